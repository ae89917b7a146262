// Stand-in for ja2, R8's merge of library statics; here kotlinx-coroutines' coroutineScope called with an explicit continuation.
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

object ja2 {
    @JvmStatic
    fun q(block: suspend CoroutineScope.() -> Any?, continuation: `is`): Any? = callSuspend(continuation) { coroutineScope(block) }

    /** LaunchedEffect(key1, key2) running a compiled suspend block. */
    @JvmStatic
    fun h(key1: Any?, key2: Any?, block: l90, composer: Composer) =
        callComposable(composer) { LaunchedEffect(key1, key2) { runCompiled(block, this) } }

    /** LaunchedEffect(key) running a compiled suspend block (called block first). */
    @JvmStatic
    fun g(block: l90, composer: Composer, key: Any?) =
        callComposable(composer) { LaunchedEffect(key) { runCompiled(block, this) } }
}

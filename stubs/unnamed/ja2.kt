// Stand-in for ja2, R8's merge of library statics; here kotlinx-coroutines' coroutineScope called with an explicit continuation.
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

object ja2 {
    @JvmStatic
    fun q(block: suspend CoroutineScope.() -> Any?, continuation: `is`): Any? = callSuspend(continuation) { coroutineScope(block) }
}

// Stands in for compose-runtime's LaunchedEffectImpl (Kotlin-internal): a remembered effect that runs a compiled suspend block in the composition's coroutine context while it is remembered; plus runCompiled, the call of such a block.
package unnamed

import androidx.compose.runtime.RememberObserver
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class xk0(parentContext: CoroutineContext, private val task: l90) : RememberObserver {
    private val scope = CoroutineScope(parentContext)
    private var job: Job? = null

    override fun onRemembered() {
        job?.cancel()
        job = scope.launch { runCompiled(task, this) }
    }

    override fun onForgotten() {
        job?.cancel()
        job = null
    }

    override fun onAbandoned() = onForgotten()
}

/** Runs a compiled suspend block (invoke(receiver, continuation)) in this coroutine. */
suspend fun runCompiled(block: l90, receiver: Any?): Any? =
    suspendCoroutineUninterceptedOrReturn { block.invoke(receiver, it) }

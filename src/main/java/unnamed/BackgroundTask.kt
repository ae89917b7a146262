/*
 * Compiled form of the test alert that the settings screen schedules: after a short wait, so that
 * the user can close the app, AlertRepository.sendTestAlert posts it.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.delay

class BackgroundTask(arity: Int, completion: Continuation<Any?>?, val mode: Byte) :
    SuspendLambda(arity, completion), SuspendFunction {
    var label = 0

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p2 as Continuation<*>, p1) as BackgroundTask).invokeSuspend(Unit)

    override fun create(completion: Continuation<*>, value: Any?): Continuation<Any?> =
        @Suppress("UNCHECKED_CAST")
        BackgroundTask(2, completion as Continuation<Any?>, mode)

    override fun invokeSuspend(result: Any?): Any? {
        ResultKt.throwOnFailure(result)
        if (label == 0) {
            label = 1
            val out = suspend { delay(DELAY_MS) }.startCoroutineUninterceptedOrReturn(this)
            if (out === COROUTINE_SUSPENDED) return out
        }
        AlertRepository.sendTestAlert()
        return Unit
    }

    companion object {
        const val DELAY_MS = 5000L
    }
}

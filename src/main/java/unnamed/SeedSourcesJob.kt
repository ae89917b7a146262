/*
 * Compiled form of `launch { AlertRepository.loadHistory() }`: PollingJob starts it to refresh the
 * alert history when it is stale.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class SeedSourcesJob(arity: Int, completion: Continuation<Any?>?, val mode: Byte) :
    SuspendLambda(arity, completion), SuspendFunction {
    var label = 0

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p2 as Continuation<*>, p1) as SeedSourcesJob).invokeSuspend(Unit)

    override fun create(completion: Continuation<*>, value: Any?): Continuation<Any?> =
        @Suppress("UNCHECKED_CAST")
        SeedSourcesJob(2, completion as Continuation<Any?>, mode)

    override fun invokeSuspend(result: Any?): Any? {
        ResultKt.throwOnFailure(result)
        if (label == 0) {
            label = 1
            val out = suspend { AlertRepository.loadHistory() }.startCoroutineUninterceptedOrReturn(this)
            if (out === COROUTINE_SUSPENDED) return out
        }
        return Unit
    }
}

/*
 * Compiled form of a `launch { ... }` block whose body runs once: the shared shape of SeedSourcesJob
 * and BackgroundTask, as (arity, completion, mode) suspend lambdas.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

abstract class OneShotJob(arity: Int, completion: Continuation<Any?>?) : SuspendLambda(arity, completion), SuspendFunction {
    var label = 0

    /** A fresh copy for one run, completing [completion]. */
    abstract fun copy(completion: Continuation<Any?>): OneShotJob

    abstract suspend fun body()

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p2 as Continuation<*>, p1) as OneShotJob).invokeSuspend(Unit)

    @Suppress("UNCHECKED_CAST")
    override fun create(completion: Continuation<*>, value: Any?): Continuation<Any?> =
        copy(completion as Continuation<Any?>)

    override fun invokeSuspend(result: Any?): Any? {
        ResultKt.throwOnFailure(result)
        if (label == 0) {
            label = 1
            val out = suspend { body() }.startCoroutineUninterceptedOrReturn(this)
            if (out === COROUTINE_SUSPENDED) return out
        }
        return Unit
    }
}

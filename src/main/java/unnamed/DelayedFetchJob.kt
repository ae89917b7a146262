/*
 * Runs a single provider.dispatch call with the packed offset read from the holder, and returns
 * either its suspension marker or Unit. The started flag marks that dispatch has already been
 * called, so a resume only rethrows a failure and finishes.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

class DelayedFetchJob(
    val provider: OffsetDispatcher,
    val target: DispatchTarget,
    val scope: OffsetHolder,
    completion: Continuation<Any?>?,
    val mode: Byte,
) :
    SuspendLambda(2, completion), SuspendFunction {
    var started: Boolean = false

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p2 as Continuation<Any?>, p1 as CoroutineScope) as DelayedFetchJob).invokeSuspend(Unit)

    override fun create(completion: Continuation<*>, value: Any?): Continuation<Any?> =
        when (mode) {
            0.toByte() -> DelayedFetchJob(provider, target, scope, completion as Continuation<Any?>, 0)
            else -> DelayedFetchJob(provider, target, scope, completion as Continuation<Any?>, 1)
        }

    override fun invokeSuspend(result: Any?): Any? {
        val st1 = COROUTINE_SUSPENDED
        return if (started) {
            if (started) {
                ResultKt.throwOnFailure(result)
            } else {
                error("call to 'resume' before 'invoke' with coroutine")
            }
            Unit
        } else {
            ResultKt.throwOnFailure(result)
            // The offset is read when the job starts, not when it is built, so it uses the
            // holder's value at that moment.
            val offset = PackedOffset(scope.packedValue)
            started = true
            // Returns COROUTINE_SUSPENDED when dispatch suspends; otherwise the job is done.
            if (provider.dispatch(target, offset, this) === st1) st1 else Unit
        }
    }
}

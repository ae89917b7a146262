/*
 * Runs a single provider call with the position read from the down change, and returns
 * either its suspension marker or Unit. The started flag marks that dispatch has already been
 * called, so a resume only rethrows a failure and finishes.
 */
package unnamed

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

class DelayedFetchJob(
    val provider: Function3<Any?, Any?, Any?, Any?>,
    val target: PressGestureScope,
    val scope: PointerInputChange,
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
            val offset = scope.position
            started = true
            // Returns COROUTINE_SUSPENDED when dispatch suspends; otherwise the job is done.
            if (provider(target, offset, this) === st1) st1 else Unit
        }
    }
}

/*
 * Moves the map camera once to the last known location, at zoom 16 over 600 ms, but only when the
 * enabled state holds true and useLastLocation is set. The started flag tells a first call apart
 * from a resume after the animation has suspended. Any failure inside the animation is caught and
 * dropped, so the job always finishes with Unit.
 */
package unnamed

import android.location.Location
import androidx.compose.runtime.State
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.CameraPositionState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

class LocationCameraJob(
    val useLastLocation: Boolean,
    val location: Location?,
    val enabled: State<Any?>,
    val animator: CameraPositionState,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), SuspendFunction {
    /**
     * False on the first call and true once the animation has started, so a later resume only
     * checks the animation's result.
     */
    var started: Boolean = false
    var scope: Any? = null

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p2 as Continuation<Any?>, p1 as CoroutineScope) as LocationCameraJob)
            .invokeSuspend(Unit)

    override fun create(completion: Continuation<*>, value: Any?): Continuation<Any?> =
        LocationCameraJob(
            useLastLocation,
            location,
            enabled,
            animator,
            completion as Continuation<Any?>
        )
            .also { it.scope = value }

    override fun invokeSuspend(result: Any?): Any? {
        val st1 = COROUTINE_SUSPENDED
        // The resume path swallows an animation failure instead of rethrowing it.
        if (started) {
            if (started) {
                try {
                    ResultKt.throwOnFailure(result)
                } catch (_: Throwable) {
                }
            } else {
                error("call to 'resume' before 'invoke' with coroutine")
            }
        } else {
            ResultKt.throwOnFailure(result)
            val bounds: LatLngBounds = israelBounds
            // The cast expects enabled to hold a Boolean; a null location skips the move.
            if ((enabled.value as Boolean) && useLastLocation) {
                location?.let { last ->
                    try {
                        val nextCameraUpdate = CameraUpdates.newLatLngZoom(
                            LatLng(
                                last.latitude,
                                last.longitude
                            ), 16.0f
                        )
                        // scope is cleared before suspending because the rest of the work does not
                        // need it.
                        scope = null
                        started = true
                        if (animator.animate(nextCameraUpdate, 600, this) === st1) return st1
                    } catch (_: Throwable) {
                    }
                }
            }
        }
        return Unit
    }
}

// The names LocationCameraJob uses: maps-compose's CameraPositionState.animate called with an explicit continuation, and CameraUpdates (CameraUpdateFactory, through b82's recording glue).
package unnamed

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import kotlin.coroutines.Continuation

/** CameraPositionState.animate as compiled code calls it: its result, or COROUTINE_SUSPENDED. */
fun CameraPositionState.animate(update: CameraUpdate, durationMs: Int, continuation: Continuation<Any?>): Any? =
    callSuspend(continuation) { a(update, durationMs) }

object CameraUpdates {
    @JvmStatic
    fun newLatLngZoom(target: LatLng, zoom: Float): CameraUpdate = b82.E(target, zoom)
}

// The names LocationCameraJob uses: CameraAnimator (maps-compose's CameraPositionState, Aliases.kt) with animate called with an explicit continuation, CameraUpdates (CameraUpdateFactory, through b82's recording glue), MapBounds.defaultBounds (israelBounds), and ValueState's getValue.
package unnamed

import androidx.compose.runtime.State
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import kotlin.coroutines.Continuation

/** CameraPositionState.animate as compiled code calls it: its result, or COROUTINE_SUSPENDED. */
fun CameraPositionState.animate(update: CameraUpdate, durationMs: Int, continuation: Continuation<Any?>): Any? =
    callSuspend(continuation) { a(update, durationMs) }

object MapBounds {
    @JvmField
    val defaultBounds = israelBounds
}

object CameraUpdates {
    @JvmStatic
    fun newLatLngZoom(target: LatLng, zoom: Float): CameraUpdate = b82.E(target, zoom)
}

fun State<*>.getValue(): Any? = value

// The map stand-in surface (Google Maps needs Play Services, absent here): with MapHost.standIn on, the GoogleMap glue shows a plain box, fires onMapLoaded, composes the map content against a recorder, and camera requests are recorded.
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.Polygon
import com.google.maps.android.compose.rememberUpdatedMarkerState

object MapHost {
    /** Off in the app; tests turn it on. */
    @JvmField
    var standIn = false

    /** Camera targets asked for while standIn is on: (LatLng, zoom) or (LatLngBounds, padding). */
    @JvmField
    val cameraRequests = ArrayList<Pair<Any, Number>>()

    @JvmField
    val recorder = MapRecorder()
}

/** What the map content put on the stand-in map. */
class MapRecorder {
    @JvmField
    val polygons = ArrayList<RecordedPolygon>()

    @JvmField
    val markers = ArrayList<RecordedMarker>()
}

data class RecordedPolygon(val points: List<LatLng>, val fillArgb: Int, val strokeArgb: Int, val strokeWidth: Float)

data class RecordedMarker(val position: LatLng, val title: String, val snippet: String, val onInfoWindowClick: () -> Unit)

val LocalMapRecorder = staticCompositionLocalOf<MapRecorder?> { null }

/** maps-compose's Polygon, recorded while it is in the composition when a recorder is present. */
@Composable
fun MapPolygon(points: List<LatLng>, fillColor: Color, strokeColor: Color, strokeWidth: Float) {
    val recorder = LocalMapRecorder.current
    if (recorder == null) {
        Polygon(points = points, fillColor = fillColor, strokeColor = strokeColor, strokeWidth = strokeWidth)
        return
    }
    val entry = RecordedPolygon(points, fillColor.toArgb(), strokeColor.toArgb(), strokeWidth)
    DisposableEffect(recorder, entry) {
        recorder.polygons += entry
        onDispose { recorder.polygons -= entry }
    }
}

/** maps-compose's Marker with an info window, recorded like MapPolygon. */
@Composable
fun MapMarker(position: LatLng, title: String, snippet: String, onInfoWindowClick: () -> Unit) {
    val recorder = LocalMapRecorder.current
    if (recorder == null) {
        Marker(state = rememberUpdatedMarkerState(position), title = title, snippet = snippet, onInfoWindowClick = { onInfoWindowClick() })
        return
    }
    DisposableEffect(recorder, position, title, snippet) {
        val entry = RecordedMarker(position, title, snippet, onInfoWindowClick)
        recorder.markers += entry
        onDispose { recorder.markers -= entry }
    }
}

/** The stand-in map: a box that tells the camera position, onMapLoaded once, and the content. */
@Composable
fun StandInMap(modifier: Modifier, cameraPositionState: CameraPositionState, onMapLoaded: () -> Any?, content: Function2<Composer, Int, Any?>) {
    Box(modifier.testTag("map").semantics { contentDescription = "camera=${cameraPositionState.position}" })
    LaunchedEffect(Unit) { onMapLoaded() }
    CompositionLocalProvider(LocalMapRecorder provides MapHost.recorder) {
        content.invoke(currentComposer, 0)
    }
}

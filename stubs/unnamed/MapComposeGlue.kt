// Compiled-form glue for the Compose, material3 and maps-compose names MapScreenKt calls (explicit composer; real composables inside): GoogleMap o5.a, rememberComposableLambda o5.A, Surface ct1.a, rememberSaveable qo0, layout statics (uo1, mb0, p5, mq), the map's settings and the camera's animate.
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.ComposeMapColorScheme
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings

object o5 {
    /** GoogleMap(modifier, mergeDescendants, camera, description, properties, uiSettings, indoor listener, onMapLoaded, padding, colour scheme, onPOIClick, content); the stand-in map when MapHost.standIn is on. */
    @JvmStatic
    fun a(
        modifier: Modifier, mergeDescendants: Boolean, cameraPositionState: CameraPositionState, contentDescription: String?,
        properties: MapProperties, uiSettings: MapUiSettings, indoorStateChangeListener: Any?, onMapLoaded: () -> Any?,
        contentPadding: PaddingValues, mapColorScheme: ComposeMapColorScheme, onPOIClick: Any?,
        content: Function2<Composer, Int, Any?>, composer: Composer, changed: Int,
    ) = callComposable(composer) {
        if (MapHost.standIn) {
            StandInMap(modifier, cameraPositionState, onMapLoaded, content)
        } else {
            GoogleMap(
                modifier = modifier, mergeDescendants = mergeDescendants, cameraPositionState = cameraPositionState,
                contentDescription = contentDescription, properties = properties, uiSettings = uiSettings,
                onMapLoaded = { onMapLoaded() }, contentPadding = contentPadding, mapColorScheme = mapColorScheme,
            ) { content.invoke(currentComposer, 0) }
        }
    }

    /** rememberComposableLambda(key, tracked = true, block). */
    @JvmStatic
    fun A(key: Int, block: Any, composer: Composer): ComposableLambda =
        callComposable(composer) { rememberComposableLambda(key, true, block) }
}

object ct1 {
    /** material3 Surface(modifier, shape, color, contentColor, shadowElevation, content); defaults bit 8 = contentColor defaulted. */
    @JvmStatic
    fun a(
        modifier: Modifier, shape: Shape, color: Long, contentColor: Long, shadowElevation: Float,
        content: Function2<Composer, Int, Any?>, composer: Composer, changed: Int, defaults: Int,
    ) = callComposable(composer) {
        val background = Color(color.toULong())
        val foreground = if (defaults and 8 != 0) contentColorFor(background) else Color(contentColor.toULong())
        Surface(modifier, shape, background, foreground, shadowElevation = shadowElevation.dp) {
            content.invoke(currentComposer, 0)
        }
    }
}

object hh1 {
    @JvmStatic
    fun a(radius: Float): Shape = RoundedCornerShape(radius.dp)
}

object qo0 {
    /** rememberSaveable(inputs, saver, init). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun A(inputs: Array<Any>, saver: Saver<*, *>, init: () -> Any, composer: Composer, changed: Int): Any =
        callComposable(composer) { rememberSaveable(*inputs, saver = saver as Saver<Any, Any>, init = init) }

    /** rememberSaveable(inputs, init) with the auto saver. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun y(inputs: Array<Any>, init: () -> Any?, composer: Composer): Any =
        callComposable(composer) { rememberSaveable(*inputs, init = init as () -> Any) }
}

object uo1 {
    @JvmField
    val b: Modifier = Modifier.fillMaxSize()

    @JvmStatic
    fun c(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)
}

/** Alignments of the map screen's box, the layout node setters, and the zone outlines (CityRepository). */
object mb0 {
    @JvmField
    val h: Alignment = Alignment.TopStart

    @JvmField
    val i: Alignment = Alignment.TopCenter

    @JvmField
    val p: Alignment = Alignment.BottomEnd

    @JvmField
    val o: Alignment = Alignment.BottomCenter

    @JvmField
    val n: Alignment = Alignment.BottomStart

    @JvmField
    val t: Alignment.Horizontal = Alignment.End

    @JvmField
    val C: Function2<*, *, *> = ul0.C

    @JvmField
    val B: Function2<*, *, *> = ul0.B

    @JvmField
    val D: Function2<*, *, *> = ul0.D

    @JvmField
    val A: Function2<*, *, *> = ul0.A

    val U: Map<Int, List<DoubleArray>>? get() = CityRepository.outlines
}

object p5 {
    @JvmField
    val b = LocalContext
}

object mq {
    @JvmField
    val h = LocalDensity
}

/** Density.roundToPx of a dp value. */
fun Density.T(dp: Float): Int = dp.dp.roundToPx()

/** The colour scheme's surfaceContainer, packed. */
val ColorScheme.F: Long get() = surfaceContainer.value.toLong()

val CameraPositionState.Companion.h: Saver<CameraPositionState, CameraPosition> get() = Saver

/** CameraPositionState.animate; the stand-in map has none to animate, so only the request (recorded by b82) stays. */
suspend fun CameraPositionState.a(update: CameraUpdate, durationMs: Int) {
    if (!MapHost.standIn) animate(update, durationMs)
}

fun t51(start: Float, top: Float, end: Float, bottom: Float) = PaddingValues(start.dp, top.dp, end.dp, bottom.dp)

/** MapProperties(isMyLocationEnabled, latLngBoundsForCameraTarget, minZoomPreference 6; R8 folded the zoom and the mask). */
@Suppress("UNUSED_PARAMETER")
fun yt0(isMyLocationEnabled: Boolean, bounds: LatLngBounds, defaults: Int) =
    MapProperties(isMyLocationEnabled = isMyLocationEnabled, latLngBoundsForCameraTarget = bounds, minZoomPreference = 6f)

/** MapUiSettings without compass, toolbar, my-location button or zoom controls. */
@Suppress("UNUSED_PARAMETER")
fun ou0(defaults: Int) = MapUiSettings(
    compassEnabled = false, mapToolbarEnabled = false, myLocationButtonEnabled = false, zoomControlsEnabled = false,
)

/** CornerSize(percent). */
fun o71(percent: Float): CornerSize = CornerSize(percent.toInt())

/** Arrangement.spacedBy(space); the alignment R8 folded into c cannot show in a column that wraps its content. */
@Suppress("UNUSED_PARAMETER")
fun sc(space: Float, alignment: c): Arrangement.Vertical = Arrangement.spacedBy(space.dp)

/** A boxed Compose Color: a is its packed value; c is Color.Gray packed. */
class om(@JvmField val a: Long) {
    companion object {
        @JvmField
        val c: Long = Color.Gray.value.toLong()
    }
}

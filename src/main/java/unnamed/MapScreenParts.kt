/*
 * The map screen's own pieces that MapScreenKt names by their minified classes: the dark-theme
 * choice and the pill's palette, the camera's start, the permission result, the button handlers and
 * faces, the camera effects, the map content, the card and pill contents, and the restart lambdas.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.location.Location
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import kotlin.coroutines.Continuation

private val LOCATION_PERMISSIONS = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

/** Dark map and pill by the appearance setting; SYSTEM follows the device. */
object xy1 {
    @JvmStatic
    fun b(composer: Composer): Boolean = callComposable(composer) {
        when (AppSettings.appearancePref.getValue(AppSettings.delegatedProperties[8])) {
            AppAppearance.DARK -> true
            AppAppearance.LIGHT -> false
            else -> isSystemInDarkTheme()
        }
    }
}

/** The pill's dot colours, packed: alert red on light (b) and on dark (c), connected green (e). */
object z51 {
    @JvmField
    val b = Color(0xFFD32F2F).value.toLong()

    @JvmField
    val c = Color(0xFFFF6B6B).value.toLong()

    @JvmField
    val e = Color(0xFF2E7D32).value.toLong()
}

/** The camera's start: the country's centre at zoom 7. */
class du0(private val kind: Int) : (CameraPositionState) -> Unit {
    override fun invoke(state: CameraPositionState) {
        state.position = CameraPosition.fromLatLngZoom(israelCenter, 7f)
    }
}

/** rememberCameraPositionState's init: a new camera state set up by init. */
class kl(private val init: (CameraPositionState) -> Unit, private val kind: Int) : () -> CameraPositionState {
    override fun invoke(): CameraPositionState = CameraPositionState().apply(init)
}

/** The permission result: once a location permission is granted, the location updates start. */
class ps0(private val context: Context, private val kind: Int) : (Map<String, Boolean>) -> Unit {
    override fun invoke(result: Map<String, Boolean>) {
        if (result.containsValue(true)) context.activity()?.let { LocationHelper.checkPermissions(it) }
    }
}

private fun Context.activity(): Activity? =
    generateSequence(this) { (it as? ContextWrapper)?.baseContext }.firstNotNullOfOrNull { it as? Activity }

/** The map's onMapLoaded: marks the map loaded, which lets the camera effects run. */
class m9(private val loaded: MutableState<Any?>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        loaded.value = true
    }
}

/** The shelter button: asks for the location permission, or turns shelter mode on or off. */
class eu0(private val context: Context, private val launcher: ActivityResultLauncher<Any?>) : () -> Unit {
    override fun invoke() {
        if (!LocationHelper.hasPermission(context)) {
            launcher.launch(LOCATION_PERMISSIONS)
        } else {
            CurrentDestinationState.shelterMode.value = !CurrentDestinationState.shelterMode.value
        }
    }
}

/** The my-location button: asks for the permission, tells that there is no fix yet, or moves the camera to the fix. */
class sg0(
    private val location: Location?,
    private val context: Context,
    private val launcher: ActivityResultLauncher<Any?>,
    private val camera: CameraPositionState,
) : () -> Unit {
    override fun invoke() {
        val fix = location
        when {
            !LocationHelper.hasPermission(context) -> launcher.launch(LOCATION_PERMISSIONS)
            fix == null -> Toast.makeText(
                context, Localization.translate("לא התקבל מיקום. בדקו ששירותי המיקום פעילים"), Toast.LENGTH_LONG,
            ).show()
            // The camera factory needs a loaded map.
            else -> runCatching { camera.move(b82.E(LatLng(fix.latitude, fix.longitude), 16f)) }
        }
    }
}

/** The shelter button's face: a shelter sign, or a close sign while shelter mode is on. */
class fu0(private val shelterMode: Boolean) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = callComposable(composer) { Text(if (shelterMode) "✕" else "⌂") }
}

/** The points a city covers: its outline, or its centre when it has none. */
private fun cityPoints(city: CityItem): List<LatLng> = buildRegionPoints(city).ifEmpty { listOf(LatLng(city.lat, city.lng)) }

/**
 * Camera effect: once the map has loaded, fits the cities of the selected alert (kind 0, target a
 * LocationItem) or the selected city (kind 1, target a CityItem).
 */
class gu0(
    private val target: Any?,
    private val loaded: State<Any?>,
    private val camera: CameraPositionState,
    private val paddingPx: Int,
    completion: Continuation<Any?>?,
    private val kind: Int,
) : l90 {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? = callSuspend(continuation as Continuation<Any?>) {
        if (loaded.value == true && target != null) {
            val points = if (kind == 0) {
                (target as LocationItem).cities.mapNotNull { CityRepository.byName(it) }.flatMap(::cityPoints)
            } else {
                cityPoints(target as CityItem)
            }
            camera.animateToFitPoints(paddingPx, points)
        }
    }
}

/** Camera effect "focus": fits the whole country. */
class hu0(private val camera: CameraPositionState, private val paddingPx: Int, completion: Continuation<Any?>?) : l90 {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? = callSuspend(continuation as Continuation<Any?>) {
        camera.animateToFitPoints(paddingPx, listOf(israelBounds.southwest, israelBounds.northeast))
    }
}

/** Nearest first. */
class a70(private val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = (a as ShelterMatch).meters.compareTo((b as ShelterMatch).meters)
}

/**
 * The map content: each zone's city outlines as polygons (stronger when high contrast is on; the
 * user's cities and the latest alert's stand out), and a marker per nearby shelter whose info window
 * opens navigation.
 */
class h7(
    private val cityIds: Set<Int>,
    private val highContrast: Boolean,
    private val zones: List<*>,
    private val recentAlert: LocationItem?,
    private val places: List<*>,
    private val context: Context,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = callComposable(composer) {
        val red = Color(0xFFD32F2F)
        val shown = zones.filterIsInstance<LocationItem>().let { list ->
            if (recentAlert == null || list.any { it.id == recentAlert.id }) list else list + recentAlert
        }
        for (zone in shown) {
            for (city in zone.cities.mapNotNull { CityRepository.byName(it) }.distinctBy { it.id }) {
                val points = buildRegionPoints(city)
                if (points.size < 3) continue
                val strong = city.id in cityIds || zone.id == recentAlert?.id
                key(zone.id, city.id) {
                    MapPolygon(
                        points,
                        red.copy(alpha = (if (highContrast) 0.45f else 0.25f) + (if (strong) 0.15f else 0f)),
                        red.copy(alpha = if (highContrast) 1f else 0.7f),
                        (if (highContrast) 4f else 2f) * (if (strong) 2 else 1),
                    )
                }
            }
        }
        for (place in places.filterIsInstance<ShelterMatch>()) {
            key(place.shelter) {
                MapMarker(LatLng(place.shelter.lat, place.shelter.lng), place.shelter.name, place.formatDistance()) {
                    openNavigation(context, place)
                }
            }
        }
    }
}

/** The zone card's content: its title, then a row per zone: the threat and its cities, the user's in bold. */
class q5(private val zones: List<*>, private val cityIds: Set<Int>, private val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = callComposable(composer) {
        Column(Modifier.heightIn(max = 240.dp).verticalScroll(rememberScrollState()).padding(14.dp), Arrangement.spacedBy(6.dp)) {
            Text(Localization.translate("אזורי התרעה"), style = MaterialTheme.typography.titleSmall)
            for (zone in zones.filterIsInstance<LocationItem>()) {
                Text(zone.threat.label(), fontWeight = FontWeight.SemiBold)
                Text(buildAnnotatedString {
                    zone.cities.forEachIndexed { index, name ->
                        if (index > 0) append(", ")
                        val city = CityRepository.byName(name)
                        val label = city?.displayName() ?: name
                        if (city != null && city.id in cityIds) withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append(label) } else append(label)
                    }
                }, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}

/**
 * Kind 0 (hasLocation, context, places): the navigation card's content: locating, no shelter
 * nearby, or a row per shelter with its distance and a navigate button. Kind 1 (places,
 * hasLocation, modifier, changed): showNavigationHint's restart lambda.
 */
class cu0 private constructor(
    private val kind: Int,
    private val places: List<*>,
    private val hasLocation: Boolean,
    private val context: Context?,
    private val modifier: Modifier?,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    constructor(hasLocation: Boolean, context: Context, places: List<*>) : this(0, places, hasLocation, context, null, 0)

    constructor(places: List<*>, hasLocation: Boolean, modifier: Modifier, changed: Int) : this(1, places, hasLocation, null, modifier, changed)

    override fun invoke(composer: Composer, changed: Int) {
        if (kind == 1) {
            showNavigationHint(places, hasLocation, modifier!!, composer, ChangedFlags.update(this.changed or 1))
            return
        }
        callComposable(composer) {
            Column(Modifier.padding(14.dp), Arrangement.spacedBy(6.dp)) {
                Text(Localization.choose("מקלטים קרובים", "Nearby shelters"), style = MaterialTheme.typography.titleSmall)
                val matches = places.filterIsInstance<ShelterMatch>()
                when {
                    !hasLocation -> Text(Localization.translate("מאתר מיקום…"))
                    matches.isEmpty() -> Text(Localization.choose("לא נמצאו מקלטים בקרבת מקום", "No shelters nearby"))
                    else -> for (match in matches) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Column(Modifier.weight(1f)) {
                                Text(match.shelter.name)
                                Text(match.formatDistance(), style = MaterialTheme.typography.bodySmall)
                            }
                            TextButton(onClick = { openNavigation(context!!, match) }) { Text(Localization.choose("ניווט", "Navigate")) }
                        }
                    }
                }
            }
        }
    }
}

/** The status pill's content: the coloured dot and the text. */
class y5(private val kind: Int, private val dotColor: Long, private val text: String) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = callComposable(composer) {
        Row(Modifier.padding(horizontal = 12.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.size(8.dp).background(Color(dotColor.toULong()), CircleShape))
            Spacer(Modifier.size(6.dp))
            Text(text, style = MaterialTheme.typography.labelLarge)
        }
    }
}

/** Restart lambda of showListMap (kind 1) and showStatusLabel (kind 0). */
class bu0(private val zones: ArrayList<*>, private val modifier: Modifier, private val changed: Int, private val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val flags = ChangedFlags.update(this.changed or 1)
        if (kind == 1) showListMap(zones, modifier, composer, flags) else showStatusLabel(zones, modifier, composer, flags)
    }
}

/** Restart lambda of mapScreen. */
class qp(private val changed: Int, private val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = mapScreen(ChangedFlags.update(this.changed or 1), composer)
}

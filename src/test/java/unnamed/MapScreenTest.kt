package unnamed

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.location.Location
import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.CameraPositionState
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MapScreenTest {
    /**
     * Camera moves recorded by MapHost, cleared before each test; entries pair a center with a
     * zoom or bounds with a padding.
     */
    private val requests get() = MapHost.cameraRequests
    /**
     * Every activity shown here, so tearDown can destroy each one.
     */
    private val shown = ArrayList<ActivityController<ComponentActivity>>()
    /**
     * Corners of the TLV zone in order north-west, north-east, south-east, south-west; index 3 is
     * the south-west corner and index 1 the north-east.
     */
    private val tlvOutline = listOf(LatLng(32.0919, 34.7696), LatLng(32.0919, 34.7936), LatLng(32.0679, 34.7936), LatLng(32.0679, 34.7696))

    @Before
    fun setUp() {
        resetApp()
        // Waits for the "load-data" threads started by resetApp, so the map reads fully loaded
        // data.
        Thread.getAllStackTraces().keys.filter { it.name == "load-data" }.forEach { it.join() }
        MapHost.standIn = true
        requests.clear()
    }

    @After
    fun tearDown() {
        // Leaving the composition takes the recorded polygons and markers off the stand-in map.
        shown.forEach { it.destroy() }
        MapHost.standIn = false
        CurrentDestinationState.selectedCity.value = null
        CurrentDestinationState.shelterMode.value = false
        LocationHelper.location.value = null
    }

    private fun settle() {
        // Pushes pending snapshot writes to the composition, then advances the main looper 100 ms
        // so recomposition and effects run.
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** Shows mapScreen as the root content would, and gives back every text on the screen. */
    private fun showMap(): List<String> {
        resumeComposeFrames()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { shown += it }.get()
        activity.setContent { mapScreen(0, currentComposer) }
        // Three settles give chained effects and data flows time to finish.
        repeat(3) { settle() }
        // The content view's first child is the Compose view, whose first child is the root used
        // below.
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0)
        fun texts(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)
        return texts((root as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
    }

    private fun fit(vararg points: LatLng) = runBlocking { CameraPositionState().animateToFitPoints(10, points.toList()) }

    @Test
    fun statusPillTellsConnectingNoActiveAlertsOrTheActiveCount() {
        // The default status shows the connecting label. LIVE with no alerts shows the no-alerts
        // label, and two published alerts show a count of 2.
        assertTrue("מתחבר" in showMap())
        AlertRepository.setStatus(ConnectionStatus.LIVE)
        assertTrue("אין התרעות פעילות" in showMap())
        AlertRepository.publishAlerts(listOf(item("p1", ThreatType.MISSILES, TLV), item("p2", ThreatType.AIRCRAFT, HAIFA)), false)
        assertTrue("התרעה פעילה · 2" in showMap())
    }

    @Test
    fun aSelectedAlertIsListedDrawnAndFittedOnceTheMapHasLoaded() {
        CurrentDestinationState.selectedAlert.value = item("s1", ThreatType.MISSILES, TLV)
        val texts = showMap()
        assertTrue(texts.containsAll(listOf("אזורי התרעה", ThreatType.MISSILES.label(), TLV)))
        assertEquals(listOf(tlvOutline), MapHost.recorder.polygons.map { it.points })
        // The focus effect fits the country; the selection zooms on the zone's small outline.
        assertEquals(listOf(israelBounds to 48, LatLngBounds(tlvOutline[3], tlvOutline[1]).center to 13.5f), requests)
    }

    @Test
    fun shelterModeShowsTheNearestSheltersOnTheCardAndAsMarkers() {
        CurrentDestinationState.shelterMode.value = true
        // A fix placed inside the TLV zone; the shelters below are chosen by distance from it.
        LocationHelper.location.value = Location("test").apply { latitude = 32.0799; longitude = 34.7816 }
        val texts = showMap()
        // Nearest first, within 2 km: the next one lies 2.8 km away.
        val nearest = listOf("מקלט ציבורי 1 - תל אביב - מרכז העיר", "מקלט ציבורי 2 - תל אביב - מרכז העיר")
        assertEquals(nearest, MapHost.recorder.markers.map { it.title })
        assertTrue(texts.containsAll(listOf("מקלטים קרובים", "526 מ׳", "587 מ׳") + nearest))
    }

    @Test
    fun animateToFitPointsZoomsOnOneOrNarrowPointsAndFitsWideOnesAcrossTheMeridian() {
        // One point centers at zoom 13.5, and two points 0.01 degrees apart center on their
        // midpoint at the same zoom. Points spread over two degrees are fitted as bounds with
        // padding 10. Longitudes 170 and -179 keep south-west at 170 and north-east at -179,
        // spanning the meridian.
        fit(LatLng(32.0, 35.0))
        fit(LatLng(32.0, 35.0), LatLng(32.01, 35.01))
        fit(LatLng(31.0, 35.5), LatLng(33.0, 34.0))
        fit(LatLng(0.0, 170.0), LatLng(1.0, -179.0))
        assertEquals(
            listOf(
                LatLng(32.0, 35.0) to 13.5f,
                LatLng((32.0 + 32.01) / 2, (35.0 + 35.01) / 2) to 13.5f,
                LatLngBounds(LatLng(31.0, 34.0), LatLng(33.0, 35.5)) to 10,
                LatLngBounds(LatLng(0.0, 170.0), LatLng(1.0, -179.0)) to 10,
            ),
            requests,
        )
    }

    @Test
    fun openNavigationFallsBackToAGeoIntent() {
        // A resolver is registered only for the geo intent, and checkActivities(true) makes
        // starting any other intent fail, so the geo intent is the one that must be started.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val geo = Intent(Intent.ACTION_VIEW, Uri.parse("geo:32.0,35.0?q=32.0,35.0(A%20B)"))
        shadowOf(activity.packageManager).addResolveInfoForIntent(
            geo, ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "maps"; name = "Geo" } },
        )
        shadowOf(activity.application).checkActivities(true)
        // The shelter name "A B" appears URL-encoded in the intent's query.
        openNavigation(activity, ShelterMatch(Shelter("A B", "", 32.0, 35.0), 10.0))
        assertEquals(geo.data, shadowOf(activity).nextStartedActivity.data)
    }

    @Test
    fun buildRegionPointsReadsTheOutlineOrGivesNone() {
        assertEquals(tlvOutline, buildRegionPoints(city(TLV)))
        // An id with no outline gives an empty list rather than an error.
        assertEquals(emptyList<LatLng>(), buildRegionPoints(CityItem(-1, "x", "x", 0, 0, 0.0, 0.0)))
    }

    @Test
    fun locationCameraJobZoomsOnTheFixOnlyWhileEnabled() {
        val fix = Location("test").apply { latitude = 32.1; longitude = 34.8 }
        // Runs the job once disabled and once enabled; only the enabled run adds a request,
        // centering on the fix at zoom 16.
        for (enabled in listOf(false, true)) {
            val job = LocationCameraJob(true, fix, mutableStateOf(enabled), CameraPositionState(), null)
            assertEquals(Unit, runBlocking { runCompiled(job, this) })
        }
        assertEquals(listOf(LatLng(32.1, 34.8) to 16f), requests)
    }
}

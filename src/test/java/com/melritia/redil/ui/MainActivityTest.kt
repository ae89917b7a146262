/*
 * Drives MainActivity under Robolectric through Compose's semantics tree instead of a Compose test
 * rule. root reaches the semantics owner of the content view, texts flattens every Text property
 * in tree order, and click invokes the OnClick action of the smallest clickable subtree that shows
 * a text. Every action is followed by settle. State lives in singletons such as AlertRepository,
 * AppSettings, CurrentDestinationState and MapHost. setUp resets it through resetApp, and tests
 * seed it before launch.
 */
package com.melritia.redil.ui

import android.app.Application
import android.content.Intent
import android.media.MediaPlayer
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.maps.model.LatLngBounds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import unnamed.AlertRepository
import unnamed.AppSettings
import unnamed.addTorchCamera
import unnamed.buildRegionPoints
import unnamed.israelBounds
import unnamed.SDEROT
import unnamed.Strobe
import unnamed.CityRepository
import unnamed.ConnectionStatus
import unnamed.SoundPlayer
import unnamed.city
import unnamed.idleSound
import unnamed.CurrentDestinationState
import unnamed.HAIFA
import unnamed.MapHost
import unnamed.NavDestination
import unnamed.TLV
import unnamed.ThreatType
import unnamed.item
import unnamed.resetApp
import unnamed.resumeComposeFrames
import unnamed.waitUntil
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * This stays null in tests that never launch, and tearDown then skips the lifecycle calls.
     */
    private var controller: ActivityController<MainActivity>? = null

    @Before
    fun setUp() {
        resetApp()
        resumeComposeFrames()
        MapHost.standIn = true
    }

    @After
    fun tearDown() {
        // The activity is destroyed and the looper drained before the repository stops.
        controller?.pause()?.stop()?.destroy()
        settle()
        AlertRepository.stop()
    }

    private fun settle() {
        // Applies state written outside composition, such as direct .value sets, and then advances
        // the main looper by 100 ms so that recomposition runs.
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun launch(intent: Intent? = null): MainActivity {
        // A null intent gives the default launch; setup() runs the activity through create, start,
        // resume and visible.
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        settle()
        return controller!!.get()
    }

    private fun root(activity: MainActivity): SemanticsNode {
        // This expects the content view's first child to be the Compose host, with a
        // ViewRootForTest as its first child; any other layout fails the cast.
        val compose = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        // The unmerged tree is used so that texts merged into a clickable parent are still found
        // on their own nodes.
        return (compose.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode
    }

    /**
     * Pre-order traversal: a node comes before its children, depth first.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /**
     * The order follows the tree, so indexOf and first on the result reflect the order on screen.
     */
    private fun SemanticsNode.texts() = all().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun texts(activity: MainActivity) = root(activity).texts()

    /** Clicks the innermost clickable node that shows [text]. */
    private fun click(activity: MainActivity, text: String) {
        // A clickable ancestor also matches, because texts() includes descendants, so the node
        // with the fewest descendants is taken. If nothing matches, minBy throws.
        val node = root(activity).all().filter { it.config.getOrNull(SemanticsActions.OnClick) != null && text in it.texts() }
            .minBy { it.all().size }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    @Test
    fun alertIntentSelectsTheAlertAndShowsTheMap() {
        val alert = item("a1", ThreatType.MISSILES, TLV)
        AlertRepository.publishAlerts(listOf(alert), false)
        CurrentDestinationState.destination.value = NavDestination.ALERTS
        val activity = launch(Intent().putExtra("alertId", "a1"))
        assertEquals(alert, CurrentDestinationState.selectedAlert.value)
        assertEquals(NavDestination.MAP, CurrentDestinationState.destination.value)
        assertTrue(texts(activity).containsAll(NavDestination.entries.map { it.label() }))

        CurrentDestinationState.destination.value = NavDestination.ALERTS
        activity.onNewIntent(Intent().putExtra("alertId", "unknown"))
        assertEquals(alert, CurrentDestinationState.selectedAlert.value)
        assertEquals(NavDestination.MAP, CurrentDestinationState.destination.value)
    }

    @Test
    fun aNewLatestAlertIsReadAloudWhileTheAppIsOpen() {
        AppSettings.toggleSelectedCity(city(TLV))
        launch()
        // This is the flag TtsInitListener sets on a successful init, set here so speech does not
        // wait for the engine.
        SoundPlayer.ttsReady = true
        AlertRepository.publishAlerts(listOf(item("m", ThreatType.MISSILES, TLV, HAIFA)), true)
        settle()
        idleSound()
        val tts = shadowOf(SoundPlayer.tts)
        assertEquals(ThreatType.MISSILES.label() + ". " + city(TLV).displayName(), tts.lastSpokenText)

        // With all cities on but city names off, the AIRCRAFT alert leaves lastSpokenText at the
        // missiles line, so no new text was spoken.
        AppSettings.readAllAlertCitiesPref.setValue(AppSettings.properties[13], true)
        AppSettings.readCityNamesPref.setValue(AppSettings.properties[10], false)
        AlertRepository.publishAlerts(listOf(item("a", ThreatType.AIRCRAFT, TLV)), true)
        settle()
        idleSound()
        assertEquals(ThreatType.MISSILES.label() + ". " + city(TLV).displayName(), tts.lastSpokenText)
        // With names back on and all cities read, both cities follow the label, joined by ", ".
        AppSettings.readCityNamesPref.setValue(AppSettings.properties[10], true)
        AlertRepository.publishAlerts(listOf(item("h", ThreatType.HAZMAT, TLV, HAIFA)), true)
        settle()
        idleSound()
        assertEquals(ThreatType.HAZMAT.label() + ". " + city(TLV).displayName() + ", " + city(HAIFA).displayName(), tts.lastSpokenText)
    }

    @Test
    fun theMapsStatusFollowsTheConnection() {
        AlertRepository.lastFetchTime = System.currentTimeMillis() // no history seeding to race with
        val activity = launch()
        // The feeds can't be reached here (alerts.baseUrl is a closed port): the first poll fails.
        waitUntil("the failed poll") { AlertRepository.statusFlow.value == ConnectionStatus.OFFLINE }
        settle()
        // The offline text must show after the failed poll, and the text for no active alerts must
        // show once the status is LIVE.
        assertTrue("לא מחובר" in texts(activity))
        AlertRepository.setStatus(ConnectionStatus.LIVE)
        settle()
        assertTrue("אין התרעות פעילות" in texts(activity))
    }

    @Test
    fun settingsShowTheirSectionsAndActionRows() {
        val activity = launch()
        click(activity, NavDestination.SETTINGS.label())
        val shown = texts(activity)
        assertTrue(shown.containsAll(listOf("סוגי התרעות", ThreatType.AIRCRAFT.label(), "צליל אזעקה", "הבהוב פנס ומסך", "שפה", "מראה")))
        click(activity, "שליחת התרעת בדיקה")
        assertEquals("אפשר לסגור את האפליקציה", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun alertsListOpensAnAlertOnTheMap() {
        // The MISSILES item (1 s old) is expected above the AIRCRAFT item (60 s old) in the list.
        AlertRepository.publishAlerts(listOf(item("old", ThreatType.AIRCRAFT, HAIFA, ageMs = 60000L), item("new", ThreatType.MISSILES, TLV, ageMs = 1000L)), false)
        val activity = launch()
        click(activity, NavDestination.ALERTS.label())
        val shown = texts(activity)
        assertTrue(shown.indexOf(ThreatType.MISSILES.label()) < shown.indexOf(ThreatType.AIRCRAFT.label()))
        // A newer history alert that arrives once the list is drawn is shown on top.
        AlertRepository.historyFlow.value = listOf(item("h", ThreatType.EARTHQUAKE, SDEROT))
        settle()
        // The first threat label in screen order must be the new history item's.
        assertEquals(ThreatType.EARTHQUAKE.label(), texts(activity).first { it in ThreatType.entries.map { t -> t.label() } })
        // Clicking a row selects that alert by id and switches to the map.
        click(activity, ThreatType.AIRCRAFT.label())
        assertEquals("old", CurrentDestinationState.selectedAlert.value!!.id)
        assertEquals(NavDestination.MAP, CurrentDestinationState.destination.value)
    }

    @Test
    fun showOnMapFitsTheMapToAChosenCity() {
        val first = CityRepository.cities.first()
        AppSettings.toggleSelectedCity(first)
        val activity = launch()
        click(activity, NavDestination.LOCATIONS.label())
        click(activity, "הצג במפה")
        assertEquals(first, CurrentDestinationState.selectedCity.value)
        assertEquals(NavDestination.MAP, CurrentDestinationState.destination.value)
        // The expected camera target is the center of the bounds around the city's region points,
        // at zoom 13.5.
        val outline = LatLngBounds.builder().apply { buildRegionPoints(first).forEach { include(it) } }.build()
        assertEquals(outline.center to 13.5f, MapHost.cameraRequests.last())
    }

    @Test
    fun theMapTabRefocusesTheCountryAndDropsTheSelection() {
        CurrentDestinationState.selectedAlert.value = item("a1", ThreatType.MISSILES, TLV)
        CurrentDestinationState.selectedCity.value = city(HAIFA)
        val activity = launch()
        // Requests made during launch are cleared, so only the tab click's single request is
        // compared.
        MapHost.cameraRequests.clear()
        click(activity, NavDestination.MAP.label())
        assertEquals(null to null, CurrentDestinationState.selectedAlert.value to CurrentDestinationState.selectedCity.value)
        assertEquals(listOf(israelBounds to 48), MapHost.cameraRequests)
    }

    @Test
    fun theStopSoundRowSilencesTheSoundAndTheTorch() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val cameras = addTorchCamera(app)
        SoundPlayer.mediaPlayer = MediaPlayer()
        // The first blink step runs while launch idles the looper, which is why camera "0" already
        // has its torch on at the assert.
        Strobe.flashFor(app, 60000L)
        val activity = launch()
        assertTrue(shadowOf(cameras).getTorchMode("0"))
        click(activity, NavDestination.SETTINGS.label())
        click(activity, "עצירת הצליל")
        idleSound()
        assertEquals(null, SoundPlayer.mediaPlayer)
        // The torch must be off and the player released after the row is clicked.
        assertFalse(shadowOf(cameras).getTorchMode("0"))
    }

    @Test
    fun choosingTheFirstCityFinishesOnboarding() {
        val activity = launch()
        click(activity, NavDestination.LOCATIONS.label())
        val first = CityRepository.cities.first()
        click(activity, first.displayName())
        // The first selection also sets the onboarding flag. A second click on the same city
        // toggles it off again.
        assertEquals(setOf(first.id), AppSettings.getSelectedCityIDs())
        assertEquals(true, AppSettings.hasOnboardedPref.getValue(AppSettings.properties[4]))
        click(activity, first.displayName())
        assertTrue(AppSettings.getSelectedCityIDs().isEmpty())
    }
}

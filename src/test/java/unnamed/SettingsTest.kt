/*
 * Composes settings sections in a Robolectric activity and works them through the semantics tree.
 * Tests click rows, switches, checkboxes and dropdown options by their shown text, then check
 * AppSettings values, the stored "settings" preferences and side effects. Those effects include
 * the listener service starting or stopping, re-translated labels, sound preview, spoken text and
 * the torch. show wraps each section the way the root content does. Every click invokes the node's
 * OnClick action and then settles the composition.
 */
package unnamed

import android.app.Application
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import com.melritia.redil.AlertListenerService
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private lateinit var app: Application
    private lateinit var activity: ComponentActivity
    /**
     * The "settings" preferences file in private mode (0), read anew on each access.
     */
    private val prefs get() = app.getSharedPreferences("settings", 0)

    @Before
    fun setUp() {
        app = resetApp()
    }

    private fun settle() {
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** Shows the sections as the root content does: each in its own composable lambda. */
    private fun show(vararg sections: Any) {
        // Compose frames must be resumed before the activity composes.
        resumeComposeFrames()
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // Each section gets its own tracked composable lambda, keyed from 1, and is called
            // with the current composer.
            Column { sections.forEachIndexed { i, s -> rememberComposableLambda(i + 1, true, s).invoke(currentComposer, 0) } }
        }
        settle()
    }

    private fun nodes(): List<SemanticsNode> {
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::all)
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0)
        // Walks the merged tree, so a row's texts sit on the clickable node that owns them.
        return all((root as ViewRootForTest).semanticsOwner.rootSemanticsNode)
    }

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** The clickable node (row, button or menu item) showing the text. */
    private fun find(text: String) = nodes().firstOrNull { text in it.texts() && SemanticsActions.OnClick in it.config }

    private fun SemanticsNode.click() {
        // Calls the semantics action directly instead of sending a touch, then settles so state
        // writes reach the preferences and the screen.
        config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    private fun click(text: String) = find(text)!!.click()

    /** Opens the options of the dropdown showing current and picks option. */
    private fun choose(current: String, option: String) {
        click(current)
        click(option)
    }

    @Test
    fun alertTypesMuteThroughTheirRowAndTheirCheckbox() {
        show(SettingsContentLambda(AppSettings.INSTANCE, 0))
        val label = ThreatType.TERRORISTS.label()
        // Clicking the row mutes the type. Its code is held as an int in AppSettings and stored as
        // the string "2" in the preferences.
        click(label)
        assertEquals(setOf(ThreatType.TERRORISTS.code), AppSettings.getMutedThreats())
        assertEquals(setOf("2"), prefs.getStringSet("mutedThreats", null))
        val checkbox = find(label)!!.children.single { SemanticsProperties.ToggleableState in it.config }
        // The checkbox shows Off while the type is muted; clicking it unmutes the type again.
        assertEquals(ToggleableState.Off, checkbox.config[SemanticsProperties.ToggleableState])
        checkbox.click()
        assertEquals(emptySet<Int>(), AppSettings.getMutedThreats())
    }

    @Test
    fun notificationAndDisplaySwitchesWriteTheirPreferences() {
        // Sections 1 and 2 are shown together so one screen carries all four switches.
        show(SettingsContentLambda(AppSettings.INSTANCE, 1), SettingsContentLambda(AppSettings.INSTANCE, 2))
        click("הצגת תרגילים")
        click("באנר התרעה בראש המסך")
        click("טקסט גדול בהתרעה")
        click("ניגודיות גבוהה במפה")
        assertTrue(AppSettings.isShowDrills() && prefs.getBoolean("showDrills", false))
        // A single click turns fullScreenAlerts off, while the other three switches turn on.
        assertFalse(prefs.getBoolean("fullScreenAlerts", true))
        assertTrue(prefs.getBoolean("largeAlertText", false) && AppSettings.isHighContrast())
        assertEquals(ToggleableState.On, find("הצגת תרגילים")!!.config[SemanticsProperties.ToggleableState])
    }

    @Test
    fun backgroundListeningStopsAndStartsTheListenerService() {
        show(SettingsContentLambda(AppSettings.INSTANCE, 1))
        // The first click turns background listening off and stops the listener service; the
        // second turns it on and starts the service again.
        click("התראות")
        assertFalse(AppSettings.isBackgroundListening())
        assertEquals(AlertListenerService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        click("התראות")
        assertTrue(prefs.getBoolean("backgroundListening", false))
        assertEquals(AlertListenerService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    @Test
    fun choosingEnglishReTranslatesTheSectionsAndAppearanceIsStored() {
        show(SettingsContentLambda(AppSettings.INSTANCE, 3), AlarmSettingsContent(AppSettings.INSTANCE, app, 0.toByte()))
        // After picking English, the dropdown shows "English" and other labels of both sections
        // appear in English.
        choose("עברית", "English")
        assertEquals("en", prefs.getString("language", null))
        assertNotNull(find("English"))
        assertTrue(nodes().any { "Language" in it.texts() })
        assertNotNull(find("Normal"))
        choose("System", "Dark")
        // The appearance is read through its property delegate and stored as "dark".
        assertEquals(AppAppearance.DARK, AppSettings.appearancePref.getValue(AppSettings.delegatedProperties[8]))
        assertEquals("dark", prefs.getString("appearance", null))
    }

    @Test
    fun soundRowsStoreSoundDurationAndSilentModeAndThePreviewPlaysTheSound() {
        // Every media file reports 1000 ms, so the preview player can prepare and start.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        show(AlarmSettingsContent(AppSettings.INSTANCE, app, 0.toByte()))
        choose("צבע אדום", "אזעקה")
        choose("מורחב (28 שניות)", "ארוך (דקה)")
        click("צליל גם במצב שקט")
        assertEquals("siren", prefs.getString("alertSound", null))
        assertEquals(SoundDuration.LONG, AppSettings.soundDurationPref.getValue(AppSettings.delegatedProperties[17]))
        // One click of the silent-mode row stores criticalAlerts as false.
        assertFalse(prefs.getBoolean("criticalAlerts", true))
        click("▶")
        // Lets the preview's playback begin before isPlaying is checked.
        idleSound()
        assertTrue(SoundPlayer.mediaPlayer!!.isPlaying)
        SoundPlayer.stop()
    }

    @Test
    fun speechRowsStoreTheirChoicesTheTestSpeaksAndTheSwitchHidesThem() {
        // Marking TTS ready lets the speech test speak without waiting for the init callback.
        SoundPlayer.tts = TextToSpeech(app, null)
        SoundPlayer.ttsReady = true
        AppSettings.toggleSelectedCity(city(SDEROT))
        show(AlarmSettingsContent(AppSettings.INSTANCE, app, 0.toByte()))
        click("הקראת כל היישובים בהתרעה")
        choose("רגיל", "מהיר")
        click("בדיקת הקראה")
        assertTrue(prefs.getBoolean("readAllAlertCities", false))
        assertEquals("fast", prefs.getString("speechRate", null))
        // The spoken text is the MISSILES label, ". ", then the selected city.
        assertEquals(ThreatType.MISSILES.label() + ". " + SDEROT, shadowOf(SoundPlayer.tts).lastSpokenText)
        click("הקראת שמות היישובים")
        assertFalse(prefs.getBoolean("readCityNames", true))
        // Turning city names off removes the speech test row, so find returns null.
        assertNull(find("בדיקת הקראה"))
    }

    @Test
    fun strobeSwitchIsStoredAndItsTestFlashesTheTorch() {
        // Registers a torch camera whose id is "0", checked below.
        val cameras = addTorchCamera(app)
        show(AlarmSettingsContent(AppSettings.INSTANCE, app, 1.toByte()))
        click("הבהוב פנס ומסך")
        assertFalse(prefs.getBoolean("strobeAlert", true))
        click("בדיקת הבהוב")
        // The strobe test leaves the torch on, so Strobe.stop runs afterwards.
        assertTrue(Strobe.torchOn && shadowOf(cameras).getTorchMode("0"))
        Strobe.stop(app)
    }
}

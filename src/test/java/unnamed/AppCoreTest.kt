/*
 * Robolectric tests that drive the app's top-level Android pieces against the Application returned
 * by resetApp. They cover the city list and notification channels, AppSettings persistence and
 * toggles, the boot and process-lifecycle hand-offs to AlertListenerService, the silence action,
 * the system-settings shortcuts, and the listener service's start and stop. Settings written
 * through the pref delegates are checked by reading the "settings" SharedPreferences file
 * directly. AppSettings, AppConfig and SoundPlayer are shared objects, so every test begins from
 * the app that setUp obtains.
 */
package unnamed

import android.app.NotificationManager
import android.content.Intent
import android.media.MediaPlayer
import com.melritia.redil.AlertActionReceiver
import com.melritia.redil.AlertListenerService
import com.melritia.redil.BootReceiver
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

@RunWith(RobolectricTestRunner::class)
class AppCoreTest {
    /**
     * Assigned in setUp before each test and used wherever a Context or the shadow application is
     * needed.
     */
    private lateinit var app: android.app.Application

    @Before
    fun setUp() {
        app = resetApp()
    }

    @Test
    fun appStartLoadsCitiesAndCreatesChannels() {
        val cities = CityRepository.cities
        assertTrue(cities.size > 40)
        // sortedBy is stable, so this equality holds only if the repository already stores the
        // cities in Hebrew-name order.
        assertEquals(cities.sortedBy { it.hebrewName }, cities)
        val tlv = CityRepository.byName(TLV)
        // A city found by name must come back unchanged when looked up by its own id.
        assertEquals(tlv, CityRepository.byId(tlv.id))
        assertEquals("Tel Aviv - City Center", tlv.englishName)
        assertTrue(CityRepository.areas.containsKey(tlv.area))
        // The channels are keyed by id so that each one can be checked by name; exactly four ids
        // are expected.
        val channels = app.getSystemService(NotificationManager::class.java)!!.notificationChannels.associateBy { it.id }
        assertEquals(setOf("alerts", "notices", "in_app", "listener"), channels.keys)
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channels["alerts"]!!.importance)
        // The alerts channel is expected to have no sound of its own.
        assertNull(channels["alerts"]!!.sound)
        assertFalse(channels["in_app"]!!.shouldVibrate())
    }

    @Test
    fun settingsLoadDefaultsAndPersistWrites() {
        assertTrue(AppSettings.isNotificationsEnabled())
        assertEquals(AppAppearance.SYSTEM, AppSettings.appearancePref.getValue(AppSettings.properties[8]))
        AppSettings.appearancePref.setValue(AppSettings.properties[8], AppAppearance.DARK)
        AppSettings.toggleSelectedCity(city(TLV))
        val prefs = app.getSharedPreferences("settings", 0)
        assertEquals("dark", prefs.getString("appearance", null))
        assertEquals(setOf(city(TLV).id.toString()), prefs.getStringSet("selectedCityIDs", null))

        // A stored bad id is dropped, an unknown enum key falls back, and the rest load.
        prefs.edit().putStringSet("mutedThreats", setOf("3", "x")).putString("language", "fr")
            .putString("soundDuration", "long").commit()
        // Clearing the cached prefs means the values committed just above are what load reads.
        AppSettings.prefs = null
        AppSettings.load(app)
        assertEquals(setOf(3), AppSettings.getMutedThreats())
        // "fr" has no AppLanguage entry, so the value falls back to HEBREW.
        assertEquals(AppLanguage.HEBREW, AppSettings.languagePref.getValue(AppSettings.properties[9]))
        assertEquals(SoundDuration.LONG, AppSettings.soundDurationPref.getValue(AppSettings.properties[17]))
        // The DARK value written before the reload survives it.
        assertEquals(AppAppearance.DARK, AppSettings.appearancePref.getValue(AppSettings.properties[8]))
    }

    @Test
    fun togglesAndActiveCities() {
        val tlv = city(TLV)
        AppSettings.toggleSelectedCity(tlv)
        assertEquals(setOf(tlv.id), AppSettings.getSelectedCityIDs())
        // A second toggle of the same city removes it, so toggling is add-or-remove rather than
        // add-only.
        AppSettings.toggleSelectedCity(tlv)
        assertTrue(AppSettings.getSelectedCityIDs().isEmpty())

        AppSettings.toggleMutedThreat(ThreatType.ENDED)
        assertEquals(setOf(ThreatType.ENDED.code), AppSettings.getMutedThreats())
        AppSettings.toggleMutedThreat(ThreatType.ENDED)
        assertTrue(AppSettings.getMutedThreats().isEmpty())

        AppSettings.toggleSelectedCity(tlv)
        val haifa = city(HAIFA)
        AppSettings.currentLocationCityIDPref.setValue(AppSettings.properties[6], haifa.id)
        // The current-location city does not count as active while location alerts are off.
        assertEquals(setOf(tlv.id), AppSettings.getActiveCityIDs())
        AppSettings.setLocationAlerts(true)
        // Once location alerts are on, the location city joins the selected ones: {tlv, haifa}.
        assertEquals(setOf(tlv.id, haifa.id), AppSettings.getActiveCityIDs())
        // The location city id is stored as an int under its own key, and -1 would mean it was
        // never written.
        assertEquals(haifa.id, app.getSharedPreferences("settings", 0).getInt("currentLocationCityID", -1))
    }

    @Test
    fun bootStartsTheServiceOnlyAfterOnboarding() {
        // Before the onboarding flag is set, the boot broadcast starts no service.
        BootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        assertNull(shadowOf(app).nextStartedService)
        AppSettings.hasOnboardedPref.setValue(AppSettings.properties[4], true)
        BootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        assertEquals(AlertListenerService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    @Test
    fun goingToBackgroundHandsOverToTheServiceAfterOnboarding() {
        val owner = androidx.lifecycle.ProcessLifecycleOwner.get()
        // The lifecycle callbacks are called directly with the process owner, and isForeground
        // follows them.
        AppConfig.startupScope.onStart(owner)
        assertTrue(AppConfig.isForeground)
        AppConfig.startupScope.onStop(owner)
        assertFalse(AppConfig.isForeground)
        // Going to the background before onboarding starts nothing; the same stop after onboarding
        // starts the listener service.
        assertNull(shadowOf(app).nextStartedService)
        AppSettings.hasOnboardedPref.setValue(AppSettings.properties[4], true)
        AppConfig.startupScope.onStop(owner)
        assertEquals(AlertListenerService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    @Test
    fun silenceActionStopsTheSound() {
        // Gives SoundPlayer a player, so the test can see whether a receiver clears it.
        SoundPlayer.mediaPlayer = MediaPlayer()
        // An unrelated action leaves the player in place; only the SILENCE action is expected to
        // clear it.
        AlertActionReceiver().onReceive(app, Intent("com.melritia.redil.OTHER"))
        idleSound()
        assertNotNull(SoundPlayer.mediaPlayer)
        AlertActionReceiver().onReceive(app, Intent("com.melritia.redil.SILENCE"))
        idleSound()
        assertNull(SoundPlayer.mediaPlayer)
    }

    @Test
    fun contextActionsOpenTheSystemScreens() {
        val activity = Robolectric.buildActivity(androidx.activity.ComponentActivity::class.java).get()
        // Selector 2 is expected to open the battery-optimization settings screen, and selector 3
        // the full-screen-intent screen.
        ContextAction(activity, 2.toByte()).invoke()
        assertEquals("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS", shadowOf(activity).nextStartedActivity.action)
        ContextAction(activity, 3.toByte()).invoke()
        val fullScreen = shadowOf(activity).nextStartedActivity
        assertEquals("android.settings.MANAGE_APP_USE_FULL_SCREEN_INTENT", fullScreen.action)
        // The full-screen-intent screen is pointed at this app through a package: data URI.
        assertEquals("package:" + app.packageName, fullScreen.dataString)
    }

    @Test
    fun listenerServiceGoesForegroundAndStops() {
        // Exactly one city is selected, so the foreground notification text is expected to start
        // with the count 1.
        AppSettings.toggleSelectedCity(city(TLV))
        val controller = Robolectric.buildService(AlertListenerService::class.java).create()
        controller.startCommand(0, 1)
        val notification = shadowOf(controller.get()).lastForegroundNotification
        assertEquals("listener", notification.channelId)
        assertEquals("1 יישובים", notification.extras.getString("android.text"))
        // While the service is started, a poll job is expected to exist.
        assertNotNull(repoField("alertPollJob"))

        // An intent with action "stop", sent as start id 2, makes the service stop itself and drop
        // the poll job.
        controller.withIntent(Intent("stop")).startCommand(0, 2)
        assertTrue(shadowOf(controller.get()).isStoppedBySelf)
        assertNull(repoField("alertPollJob"))
    }
}

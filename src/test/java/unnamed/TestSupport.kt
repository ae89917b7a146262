package unnamed

import android.app.Application
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import java.time.Duration

/** Fresh settings and alert state for one test: static state outlives the test's Application. */
fun resetApp(): Application {
    val app = ApplicationProvider.getApplicationContext<Application>()
    AlertRepository.stop()
    AppSettings.prefs = null
    AppSettings.loaded = false
    app.getSharedPreferences("settings", 0).edit().clear().commit()
    AppSettings.load(app)
    AlertRepository.appContext = app
    AlertRepository.alertsFlow.value = emptyList()
    AlertRepository.historyFlow.value = emptyList()
    AlertRepository.latestAlertFlow.value = null
    AlertRepository.latestNotificationFlow.value = null
    AlertRepository.seenAlertIds.clear()
    AlertRepository.lastFetchTime = 0L
    AlertRepository.setStatus(ConnectionStatus.CONNECTING)
    (repoField("pendingAlerts") as ArrayList<*>).clear()
    setRepoField("lastSnapshot", null)
    setRepoField("firstLoad", true)
    AppConfig.isForeground = false
    CurrentDestinationState.selectedAlert.value = null
    CurrentDestinationState.selectedCity.value = null
    CurrentDestinationState.destination.value = NavDestination.MAP
    return app
}

fun repoField(name: String): Any? =
    AlertRepository::class.java.getDeclaredField(name).apply { isAccessible = true }.get(null)

fun setRepoField(name: String, value: Any?) =
    AlertRepository::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, value)

fun city(name: String): CityItem = CityRepository.byName(name)!!

/** Gives the device a camera "0" with a flash unit, as the strobe needs. */
fun addTorchCamera(app: Application): CameraManager {
    val cameras = app.getSystemService(CameraManager::class.java)!!
    val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
    shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
    shadowOf(cameras).addCamera("0", characteristics)
    return cameras
}

fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

fun idleSound() = shadowOf(SoundPlayer.handler.looper).idle()

/** Waits in real time (background threads do the work), idling the main looper, up to 10 s. */
fun waitUntil(what: String, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10000
    while (!condition()) {
        assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }
}

fun item(id: String, threat: ThreatType, vararg cities: String, ageMs: Long = 0, drill: Boolean = false) =
    LocationItem(id, System.currentTimeMillis() - ageMs, threat, cities.toList(), drill, null)

const val TLV = "תל אביב - מרכז העיר"
const val SDEROT = "שדרות, איבים, ניר עם"
const val HAIFA = "חיפה - מערב"

/**
 * Robolectric clears the main looper's queue and the Choreographer's callbacks and restarts the
 * clock between tests, while Compose's main dispatcher outlives them: a frame it asked for before
 * may never come, and the Choreographer's last frame time may lie ahead of the new clock. Let the
 * dispatcher ask for its frame again, as if freshly made.
 */
fun resumeComposeFrames() {
    val dispatcher = androidx.compose.ui.platform.AndroidUiDispatcher.Main[kotlin.coroutines.ContinuationInterceptor]
        as androidx.compose.ui.platform.AndroidUiDispatcher
    val choreographer = dispatcher.choreographer
    fun field(owner: Class<*>, name: String) = owner.getDeclaredField(name).apply { isAccessible = true }
    field(android.view.Choreographer::class.java, "mFrameScheduled").setBoolean(choreographer, false)
    field(android.view.Choreographer::class.java, "mLastFrameTimeNanos").setLong(choreographer, 0L)
    field(dispatcher.javaClass, "scheduledFrameDispatch").setBoolean(dispatcher, true)
    choreographer.postFrameCallback(field(dispatcher.javaClass, "dispatchCallback").get(dispatcher) as android.view.Choreographer.FrameCallback)
}

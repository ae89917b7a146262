package unnamed

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf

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
    CurrentDestinationState.destination.value = NavDestination.MAP
    return app
}

fun repoField(name: String): Any? =
    AlertRepository::class.java.getDeclaredField(name).apply { isAccessible = true }.get(null)

fun setRepoField(name: String, value: Any?) =
    AlertRepository::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, value)

fun city(name: String): CityItem = CityRepository.byName(name)!!

fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

fun idleSound() = shadowOf(SoundPlayer.handler.looper).idle()

fun item(id: String, threat: ThreatType, vararg cities: String, ageMs: Long = 0, drill: Boolean = false) =
    LocationItem(id, System.currentTimeMillis() - ageMs, threat, cities.toList(), drill, null)

const val TLV = "תל אביב - מרכז העיר"
const val SDEROT = "שדרות, איבים, ניר עם"
const val HAIFA = "חיפה - מערב"

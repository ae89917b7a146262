/*
 * Drives AlertRepository against a local AlertServer under Robolectric. Each test posts alert
 * records to the server, then either runs one repository call or starts the repository's loops. It
 * then checks the published alert, history, status and loading flows and the notifications shown.
 * setUp points the "alerts.baseUrl" system property at the server. tearDown stops the repository,
 * closes the server and resets the property to a loopback address, so no loop from one test
 * reaches the next test's server. Repository calls go through run, which idles the main looper
 * until the launched job completes.
 */
package unnamed

import android.app.NotificationManager
import android.os.Looper
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FeedsTest {
    private lateinit var app: android.app.Application
    /**
     * Started as each test instance is built, so every test gets its own server; tearDown closes
     * it.
     */
    private val server = AlertServer().start()
    /**
     * Read anew on each access from the shadow NotificationManager, so it lists every notification
     * posted so far in the test.
     */
    private val posted get() = shadowOf(app.getSystemService(NotificationManager::class.java)!!).allNotifications
    private val items get() = AlertRepository.alertsFlow.value

    @Before
    fun setUp() {
        app = resetApp()
        System.setProperty("alerts.baseUrl", server.baseUrl)
    }

    @After
    fun tearDown() {
        AlertRepository.stop()
        server.close()
        System.setProperty("alerts.baseUrl", "http://127.0.0.1:9")
    }

    /**
     * Builds one alert record with time in epoch seconds as a Double, moved ageS seconds into the
     * past; for example ageS = 600 dates it ten minutes back. The title defaults to empty.
     */
    private fun post(threat: Int, vararg cities: String, title: String = "", ageS: Int = 0) = server.post(
        JSONObject().put("threat", threat).put("cities", org.json.JSONArray(cities)).put("title", title)
            .put("time", System.currentTimeMillis() / 1000.0 - ageS))

    /** Runs a repository call in its own scope (main thread), idling the looper until it is done. */
    private fun run(block: suspend () -> Unit) {
        val job = AlertRepository.repositoryScope.launch { block() }
        waitUntil("the call") { job.isCompleted }
    }

    @Test
    fun liveFileGivesNoticesOnly() {
        // A bare code-14 record with no title is read as EARLY_WARNING.
        post(14, TLV)
        run { AlertRepository.fetchOrefAlerts() }
        assertEquals(listOf(ThreatType.EARLY_WARNING), items.map { it.threat })

        // Of these four records, only two are kept. The Haifa one with its title is added first as
        // EARLY_WARNING, and the TLV one becomes ENDED. Neither Sderot record appears, and the
        // earlier TLV item stays last.
        post(0, HAIFA, title = "בדקות הקרובות צפויות התרעות באזורך")
        post(0, SDEROT, title = "ירי רקטות וטילים")
        post(2, SDEROT, title = "חדירת מחבלים")
        post(0, TLV, title = "האירוע הסתיים")
        run { AlertRepository.fetchOrefAlerts() }
        assertEquals(listOf(ThreatType.EARLY_WARNING, ThreatType.ENDED, ThreatType.EARLY_WARNING),
            items.map { it.threat })
        assertEquals(listOf(HAIFA), items[0].cities)
    }

    @Test
    fun notificationsLoadSilentlyFirstAndMarkTheStatus() {
        // Selecting TLV gives the later TLV item a city to notify for.
        AppSettings.toggleSelectedCity(city(TLV))
        post(0, TLV)
        // The first load publishes the item and status LIVE without posting anything.
        run { AlertRepository.fetchNotifications() }
        assertEquals(ConnectionStatus.LIVE, AlertRepository.statusFlow.value)
        assertEquals(1, items.size)
        assertTrue(posted.isEmpty())
        // A second load with a new record posts one notification and shows the newest item first.
        post(5, TLV)
        run { AlertRepository.fetchNotifications() }
        assertEquals(ThreatType.AIRCRAFT, items[0].threat)
        assertEquals(1, posted.size)

        // While /notifications fails, the status stays LIVE as long as the socket flag is set, and
        // drops to OFFLINE once it is cleared.
        server.failing += "/notifications"
        AlertRepository.socketActive = true
        run { AlertRepository.fetchNotifications() }
        assertEquals(ConnectionStatus.LIVE, AlertRepository.statusFlow.value)
        AlertRepository.socketActive = false
        run { AlertRepository.fetchNotifications() }
        assertEquals(ConnectionStatus.OFFLINE, AlertRepository.statusFlow.value)
    }

    @Test
    fun historyMergesBothSourcesOrFallsBackToOne() {
        // Four records, oldest first. The oref assertion below reads code 0 as MISSILES, 14 as
        // EARLY_WARNING, 5 as AIRCRAFT and 9 as GENERAL.
        post(0, TLV, HAIFA, ageS = 600)
        post(14, SDEROT, ageS = 300)
        post(5, SDEROT, ageS = 60)
        post(9, HAIFA, ageS = 30)
        run { AlertRepository.loadHistory() }
        // Every oref item is kept with its own threat, so each alert appears once; of the second
        // history only what no oref item of the same threat covers is added: the drill, which the
        // oref history lists under a category of its own (read as GENERAL).
        val merged = AlertRepository.historyFlow.value
        // The merged list must come out newest first, which sorting would leave unchanged.
        assertEquals(merged.sortedByDescending { it.date }, merged)
        assertEquals(listOf(ThreatType.GENERAL, ThreatType.AIRCRAFT, ThreatType.EARLY_WARNING, ThreatType.MISSILES),
            merged.filter { it.id.startsWith("oref-") }.map { it.threat })
        // The oldest entry keeps both cities of its record, in their posted order.
        assertEquals(listOf(TLV, HAIFA), merged.last().cities)
        assertEquals(listOf("h-4-0"), merged.map { it.id }.filter { it.startsWith("h-") })

        // With only the second source answering, its three items are published as h-1-0, h-3-0 and
        // h-4-0, with none for the second record.
        server.failing += "/GetAlarmsHistory.aspx"
        run { AlertRepository.loadHistory() }
        assertEquals(listOf("h-1-0", "h-3-0", "h-4-0"), AlertRepository.historyFlow.value.map { it.id })
        // Both sources failing while history is still filled leaves the status CONNECTING.
        server.failing += "/alerts-history"
        run { AlertRepository.loadHistory() }
        assertEquals(ConnectionStatus.CONNECTING, AlertRepository.statusFlow.value)
        // Once the history is emptied, the same failure gives OFFLINE and loading ends.
        AlertRepository.historyFlow.value = emptyList()
        run { AlertRepository.loadHistory() }
        assertEquals(ConnectionStatus.OFFLINE, AlertRepository.statusFlow.value)
        assertFalse(AlertRepository.loadingFlow.value)
    }

    @Test
    fun startedLoopsSeedHistoryAndFollowTheSocket() {
        post(0, TLV, ageS = 120)
        // start runs the loops: the history load picks up the two-minute-old record, and the
        // socket then delivers new posts as they arrive.
        AlertRepository.start()
        waitUntil("history seeded") { AlertRepository.historyFlow.value.isNotEmpty() }
        waitUntil("socket open") { AlertRepository.socketActive }
        post(3, HAIFA)
        waitUntil("socket message") { items.any { it.threat == ThreatType.EARTHQUAKE } }

        // After the server drops the socket, the loop must notice the close, reconnect and keep
        // delivering posts.
        server.dropSockets()
        waitUntil("socket closed") { !AlertRepository.socketActive }
        waitUntil("socket reopened") { AlertRepository.socketActive }
        post(4, SDEROT)
        waitUntil("message after reconnect") { items.any { it.threat == ThreatType.TSUNAMI } }
    }

    @Test
    fun testAlertReachesTheFirstActiveCity() {
        AppSettings.toggleSelectedCity(city(HAIFA))
        // Byte 1 shows the toast at once but posts nothing until BackgroundTask.DELAY_MS passes on
        // the main looper. The alert then goes to the "alerts" channel for the selected city.
        ContextAction(app, 1.toByte()).invoke()
        assertEquals("אפשר לסגור את האפליקציה", ShadowToast.getTextOfLatestToast())
        assertTrue(posted.isEmpty())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BackgroundTask.DELAY_MS))
        assertEquals(1, posted.size)
        assertEquals("alerts", posted[0].channelId)
        assertEquals(listOf(HAIFA), items[0].cities)

        // In the foreground, a test alert posts to both the "alerts" and "in_app" channels.
        AppConfig.isForeground = true
        AlertRepository.sendTestAlert()
        assertEquals(listOf("alerts", "in_app"), posted.map { it.channelId }.sorted())
    }
}

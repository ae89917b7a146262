/*
 * Exercises the AlertRepository singleton: deduplication, notice filtering and the 300-item cap in
 * publishAlerts, notices saved to the "settings" preferences and restored by start, notification
 * rules for selected cities, the merging of display and recent lists, and parseAlert. setUp resets
 * the app and makes every MediaPlayer source report a 1000 ms duration with no preparation delay,
 * so that alert sound can play.
 */
package unnamed

import android.app.NotificationManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class AlertRepositoryTest {
    private lateinit var app: android.app.Application
    private val posted get() = shadowOf(app.getSystemService(NotificationManager::class.java)!!).allNotifications
    /**
     * These are the ids in alertsFlow order, newest first.
     */
    private val ids get() = AlertRepository.alertsFlow.value.map { it.id }

    @Before
    fun setUp() {
        app = resetApp()
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
    }

    @Test
    fun publishDropsSeenIdsAndNoticeRepeatsAndKeeps300() {
        AlertRepository.publishAlerts(listOf(item("a", ThreatType.MISSILES, TLV)), false)
        AlertRepository.publishAlerts(listOf(item("a", ThreatType.MISSILES, TLV), item("b", ThreatType.MISSILES, TLV)), false)
        assertEquals(listOf("b", "a"), ids)

        AlertRepository.publishAlerts(listOf(item("ew1", ThreatType.EARLY_WARNING, TLV, ageMs = 30 * 60000L)), false)
        AlertRepository.publishAlerts(listOf(item("ew2", ThreatType.EARLY_WARNING, TLV, HAIFA, ageMs = 10 * 60000L)), false)
        AlertRepository.publishAlerts(listOf(item("ew3", ThreatType.EARLY_WARNING, TLV)), false)
        AlertRepository.publishAlerts(listOf(item("end1", ThreatType.ENDED, TLV, ageMs = 11 * 60000L)), false)
        AlertRepository.publishAlerts(listOf(item("end2", ThreatType.ENDED, TLV), item("end3", ThreatType.ENDED, TLV, ageMs = 5 * 60000L)), false)
        assertEquals(listOf("end2", "end1", "ew3", "ew1", "b", "a"), ids)
        assertTrue(AlertRepository.seenAlertIds.containsAll(listOf("ew2", "end3")))

        AlertRepository.publishAlerts((1..310).map { item("m$it", ThreatType.MISSILES, SDEROT) }, false)
        assertEquals(300, ids.size)
        assertEquals("m1", ids.first())
    }

    @Test
    fun noticesArePersistedAndRestoredOnStart() {
        AlertRepository.publishAlerts(listOf(item("ew", ThreatType.EARLY_WARNING, TLV, ageMs = 60000L),
            item("end", ThreatType.ENDED, HAIFA), item("m", ThreatType.MISSILES, TLV)), false)
        val prefs = app.getSharedPreferences("settings", 0)
        assertEquals("ew", JSONObject(prefs.getString("lastEarlyWarning", null)!!).getString("id"))

        AlertRepository.alertsFlow.value = emptyList()
        AlertRepository.seenAlertIds.clear()
        AlertRepository.start()
        AlertRepository.stop()
        assertEquals(listOf("end", "ew"), ids)
        assertEquals(ThreatType.EARLY_WARNING, AlertRepository.alertsFlow.value[1].threat)
    }

    @Test
    fun relevantAlertsNotifyOncePerThreatAndCities() {
        AppSettings.toggleSelectedCity(city(TLV))
        AlertRepository.publishAlerts(listOf(item("x", ThreatType.MISSILES, HAIFA)), true)
        assertTrue(posted.isEmpty())
        assertEquals("x", AlertRepository.latestAlertFlow.value!!.id)

        AlertRepository.publishAlerts(listOf(item("a", ThreatType.MISSILES, TLV, HAIFA)), true)
        AlertRepository.publishAlerts(listOf(item("a2", ThreatType.MISSILES, TLV)), true)
        assertEquals(1, posted.size)
        assertEquals("alerts", posted[0].channelId)
        idleSound()
        assertTrue(SoundPlayer.mediaPlayer!!.isLooping)
        assertEquals("a", AlertRepository.latestAlertFlow.value!!.id)

        AppSettings.toggleMutedThreat(ThreatType.AIRCRAFT)
        AlertRepository.publishAlerts(listOf(item("air", ThreatType.AIRCRAFT, TLV)), true)
        AlertRepository.publishAlerts(listOf(item("drill", ThreatType.MISSILES, TLV, SDEROT, drill = true)), true)
        AlertRepository.publishAlerts(listOf(item("old", ThreatType.HAZMAT, TLV, ageMs = 4 * 60000L)), true)
        AlertRepository.publishAlerts(listOf(item("endOther", ThreatType.ENDED, HAIFA)), true)
        assertEquals(1, posted.size)
        assertNull(AlertRepository.latestNotificationFlow.value)

        AlertRepository.publishAlerts(listOf(item("end", ThreatType.ENDED, TLV)), true)
        assertEquals(listOf("alerts", "notices"), posted.map { it.channelId }.sorted())
        assertEquals("end", AlertRepository.latestNotificationFlow.value!!.id)
    }

    @Test
    fun displayAndRecentListsMergeLiveEndedAndHistory() {
        AlertRepository.publishAlerts(listOf(
            item("old", ThreatType.MISSILES, SDEROT, ageMs = 6 * 60000L),
            item("m", ThreatType.MISSILES, TLV, HAIFA, ageMs = 60000L),
            item("end", ThreatType.ENDED, HAIFA)), false)
        val display = AlertRepository.buildDisplayAlerts()
        assertEquals(listOf("m"), display.map { it.id })
        assertEquals(listOf(TLV), display[0].cities)

        AlertRepository.historyFlow.value = listOf(
            item("h-covered", ThreatType.MISSILES, TLV, ageMs = 90000L),
            item("h-partial", ThreatType.MISSILES, TLV, SDEROT, ageMs = 70000L),
            item("h-older", ThreatType.AIRCRAFT, TLV, ageMs = 3600000L))
        // h-covered, whose only city also appears in the live "m", is absent. h-partial, which
        // adds SDEROT, stays in time order.
        assertEquals(listOf("end", "m", "h-partial", "old", "h-older"), AlertRepository.getRecentAlerts().map { it.id })
        AppSettings.showDrillsPref.setValue(AppSettings.properties[3], false)
        // With drills hidden, the DRILL item is filtered out.
        assertEquals(1, AlertRepository.filterDrills(listOf(item("d", ThreatType.DRILL, TLV), item("m", ThreatType.MISSILES, TLV))).size)
    }

    @Test
    fun parseAlertReadsTheNotificationShape() {
        // The empty city string is dropped, and 100.5 s becomes 100500 ms.
        val parsed = AlertRepository.parseAlert(JSONObject("""{"notificationId":"n1","time":100.5,"threat":5,"cities":["$TLV",""],"isDrill":true}"""))
        assertEquals(LocationItem("n1", 100500L, ThreatType.AIRCRAFT, listOf(TLV), true, null), parsed)
        val fallback = AlertRepository.parseAlert(JSONObject("""{"notificationId":null,"time":7,"threat":99,"cities":["A"]}"""))
        // Without a notificationId, the id is "n-" with the time, the threat code and the hash of
        // the city "A". An unknown threat code reads as GENERAL.
        assertEquals("n-7-99-${"A".hashCode()}", fallback.id)
        assertEquals(ThreatType.GENERAL, fallback.threat)
    }
}

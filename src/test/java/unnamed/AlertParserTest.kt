/*
 * Tests AlertParser's two input shapes by building it with the JSON, a null second argument and a
 * mode byte, then calling invokeSuspend directly. Mode 0 reads flat history rows; mode 1 reads
 * groups that nest alerts.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class AlertParserTest {
    /**
     * invokeSuspend runs synchronously here, so the parse result is returned directly.
     */
    private fun parse(json: String, mode: Int) = AlertParser(json, null, mode.toByte()).invokeSuspend(Unit)

    /**
     * The expected times are parsed in the Asia/Jerusalem zone, so they match the epoch of the
     * feed's local time.
     */
    private fun time(text: String) = SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("Asia/Jerusalem") }.parse(text)!!.time

    @Test
    fun historyRowsKeepTheEarliestTimeAndEachCityOnceAndSkipABadDate() {
        val rows = """[
            {"alertDate":"2026-12-16T10:00:00","date":"16.12.2026","time":"10:00:00","category":1,"data":"$TLV"},
            {"alertDate":"2026-12-16T10:00:00","date":"16.12.2026","time":"09:59:30","category":1,"data":"$HAIFA"},
            {"alertDate":"2026-12-16T10:00:00","date":"16.12.2026","time":"10:00:01","category":1,"data":"$TLV"},
            {"alertDate":"bad","date":"soon","time":"","category":13,"data":"$SDEROT"}]"""
        // The feed test covers the threats; here the earliest time, a repeated city and a bad date.
        assertEquals(listOf(
            LocationItem("oref-2026-12-16T10:00:00-1", time("16.12.2026 09:59:30"), ThreatType.MISSILES, listOf(TLV, HAIFA), false, null)),
            parse(rows, 0))
        assertNull(parse("{not json", 0))
    }

    @Test
    fun nestedHistoryReadsFractionalSecondsAndDrillsOrGivesNullForAGroupWithoutAlerts() {
        val groups = """[{"id":7,"alerts":[{"time":100.5,"threat":5,"cities":["$TLV"],"isDrill":true}]}]"""
        // A time of 100.5 s becomes 100500 ms. The id joins the group id 7 and the alert index 0.
        assertEquals(listOf(LocationItem("h-7-0", 100500L, ThreatType.AIRCRAFT, listOf(TLV), true, null)), parse(groups, 1))
        assertNull(parse("""[{"id":9}]""", 1))
    }
}

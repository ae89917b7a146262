// Stand-in for the public alert feeds (Home Front Command live file and history, Tzeva Adom notifications, history and WebSocket), on OkHttp's mockwebserver3.
package unnamed

import mockwebserver3.Dispatcher
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import mockwebserver3.RecordedRequest
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps the alerts posted to it (in process with [post], or as JSON to `POST /alerts`) and answers
 * the app's feed paths from them. A posted alert: `threat` (the app's ThreatType code), `cities`,
 * optional `title`, `isDrill`, `time` (epoch seconds, default now). Notices (early warning, event
 * ended) appear in the live file and the Home Front Command history only, as they do in the feeds.
 */
class AlertServer : AutoCloseable {
    private val server = MockWebServer()
    private val alerts = CopyOnWriteArrayList<JSONObject>()
    private val sockets = CopyOnWriteArrayList<WebSocket>()
    /** Home Front Command history times, in Asia/Jerusalem time: alertDate, date and time. */
    private val orefDate = jerusalemFormat("yyyy-MM-dd'T'HH:mm:ss")
    private val orefDay = jerusalemFormat("dd.MM.yyyy")
    private val orefTime = jerusalemFormat("HH:mm:ss")

    private fun jerusalemFormat(pattern: String) = SimpleDateFormat(pattern, Locale.US).apply {
        timeZone = TimeZone.getTimeZone("Asia/Jerusalem")
    }

    /** How long an alert stays in the live file. */
    var liveSeconds = 60L

    /** Paths that answer 500, as a feed host in trouble does. */
    val failing: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()

    val baseUrl: String get() = server.url("/").toString().removeSuffix("/")

    fun start(): AlertServer = apply {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = answer(request)
        }
        server.start()
    }

    fun post(alert: JSONObject): JSONObject {
        val stored = JSONObject(alert.toString())
        stored.put("id", alerts.size + 1)
        if (!stored.has("time")) stored.put("time", System.currentTimeMillis() / 1000.0)
        alerts.add(stored)
        if (!isNotice(stored)) {
            val message = JSONObject().put("type", "ALERT").put("data", notification(stored)).toString()
            sockets.forEach { it.send(message) }
        }
        return stored
    }

    /** Drops the open WebSockets (their connections end), as a server going down would. */
    fun dropSockets() = sockets.forEach {
        (it as okhttp3.internal.ws.RealWebSocket).failWebSocket(java.io.IOException("going away"), null, false)
    }

    override fun close() = server.close()

    private fun isNotice(alert: JSONObject) = alert.getInt("threat") == 13 || alert.getInt("threat") == 14

    private fun notification(alert: JSONObject) = JSONObject()
        .put("notificationId", "srv-${alert.getInt("id")}")
        .put("time", alert.getDouble("time"))
        .put("threat", alert.getInt("threat"))
        .put("isDrill", alert.optBoolean("isDrill"))
        .put("cities", alert.getJSONArray("cities"))

    /** Home Front Command category numbers of the app's threat codes. */
    private fun orefCategory(threat: Int) =
        mapOf(0 to 1, 5 to 2, 3 to 3, 6 to 4, 4 to 5, 1 to 7, 7 to 9, 2 to 10, 13 to 13, 14 to 14)[threat] ?: 12

    private fun answer(request: RecordedRequest): MockResponse {
        val path = request.url.encodedPath
        if (failing.any { path.endsWith(it) }) return MockResponse.Builder().code(500).build()
        val body = when {
            request.method == "POST" && path == "/alerts" -> post(JSONObject(request.body!!.utf8())).toString()
            path == "/socket" -> return MockResponse.Builder().webSocketUpgrade(object : WebSocketListener() {
                override fun onOpen(webSocket: WebSocket, response: Response) { sockets.add(webSocket) }
                override fun onClosed(webSocket: WebSocket, code: Int, reason: String) { sockets.remove(webSocket) }
                override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) { sockets.remove(webSocket) }
            }).build()
            path.endsWith("/alerts.json") -> liveFile()
            path == "/notifications" -> JSONArray(alerts.filterNot(::isNotice).map(::notification)).toString()
            path.endsWith("/GetAlarmsHistory.aspx") -> JSONArray(alerts.flatMap { alert ->
                (0 until alert.getJSONArray("cities").length()).map { i ->
                    val millis = alert.getDouble("time") * 1000
                    JSONObject().put("alertDate", orefDate.format(millis))
                        .put("date", orefDay.format(millis)).put("time", orefTime.format(millis))
                        .put("category", orefCategory(alert.getInt("threat")))
                        .put("category_desc", alert.optString("title"))
                        .put("data", alert.getJSONArray("cities").getString(i))
                }
            }).toString()
            path == "/alerts-history" -> JSONArray(alerts.filterNot(::isNotice).map {
                JSONObject().put("id", it.getInt("id")).put("alerts", JSONArray().put(notification(it)))
            }).toString()
            else -> return MockResponse.Builder().code(404).build()
        }
        return MockResponse.Builder().body(body).build()
    }

    /** The alerts of the last [liveSeconds]: nothing, one object, or an array of them. */
    private fun liveFile(): String {
        val now = System.currentTimeMillis() / 1000.0
        val live = alerts.filter { now - it.getDouble("time") < liveSeconds }.map {
            JSONObject().put("id", it.getInt("id").toString()).put("cat", orefCategory(it.getInt("threat")).toString())
                .put("title", it.optString("title")).put("data", it.getJSONArray("cities"))
        }
        return when (live.size) {
            0 -> ""
            1 -> "\ufeff" + live[0]
            else -> JSONArray(live).toString()
        }
    }
}

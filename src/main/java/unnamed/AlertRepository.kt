/*
 * Keeps an in-memory feed of alert items and exposes it to the UI through state flows, fed by
 * three sources: a 3-second HTTP poll of a live alerts file and a notifications endpoint, a
 * self-reconnecting WebSocket, and an on-demand history load. Every live source turns raw JSON
 * into LocationItem and hands it to publishAlerts. That method deduplicates by id and by a time
 * and city window, persists early warnings and notices to AppSettings.prefs, and decides whether
 * to update latestAlertFlow and post a notification through AlertNotifier. start must run after
 * appContext is set, restores saved items, then launches the loops that stop cancels.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import kotlin.math.abs
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID
import java.util.concurrent.TimeUnit

object AlertRepository {

    /**
     * Must be assigned before publishAlerts or sendTestAlert reach AlertNotifier.show, otherwise
     * reading this lateinit property throws UninitializedPropertyAccessException.
     */
    lateinit var appContext: Context

    /**
     * Threat and city sets that have already produced a notification, pruned after 3 minutes, so
     * the same relevant cities do not notify twice in that span.
     */
    private val pendingAlerts = ArrayList<AlertSnapshot>()
    /**
     * Cities gathered for the current threat type within the last 3 minutes, used by publishAlerts
     * to decide whether latestAlertFlow should change.
     */
    private var lastSnapshot: AlertSnapshot? = null
    private var alertPollJob: Job? = null
    private var noticePollJob: Job? = null
    /**
     * The first successful notifications poll publishes without an alarm, so a backlog returned at
     * startup does not ring.
     */
    private var firstLoad = true
    var lastFetchTime = 0L

    /**
     * SupervisorJob keeps one failing child from cancelling its siblings, and Main.immediate keeps
     * the flows and the shared lists and sets on the main thread.
     */
    @JvmField
    val repositoryScope: CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Reference "now" for buildDisplayAlerts; only publishAlerts and start advance it, so the
     * display windows age only when one of them runs.
     */
    val lastRefreshTime = mutableLongStateOf(System.currentTimeMillis())
    private val lastLiveFetchTime = mutableLongStateOf(0L)

    val alertsFlow = MutableStateFlow<List<LocationItem>>(emptyList())
    val historyFlow = MutableStateFlow<List<LocationItem>>(emptyList())
    val statusFlow = mutableStateOf(ConnectionStatus.CONNECTING)
    val lastUpdateFlow = MutableStateFlow<Long?>(null)
    val loadingFlow = MutableStateFlow(false)
    val latestAlertFlow = mutableStateOf<LocationItem?>(null)
    val latestNotificationFlow = MutableStateFlow<LocationItem?>(null)

    // Title fragments that mark a live Home Front Command message as an end of event
    val endedPhrases = listOf(
        "\u05d4\u05e1\u05ea\u05d9\u05d9\u05dd", "\u05dc\u05e9\u05d2\u05e8\u05d4",
        "\u05e1\u05d9\u05d5\u05dd", "\u05e0\u05d9\u05ea\u05df \u05dc\u05e6\u05d0\u05ea"
    )

    // Title fragments that mark a live Home Front Command message as an early warning
    val earlyWarningPhrases = listOf(
        "\u05d1\u05d3\u05e7\u05d5\u05ea \u05d4\u05e7\u05e8\u05d5\u05d1\u05d5\u05ea",
        "\u05d9\u05ea\u05e7\u05d1\u05dc\u05d5 \u05d4\u05ea\u05e8\u05d0\u05d5\u05ea",
        "\u05d9\u05ea\u05e7\u05d1\u05dc\u05d5 \u05d4\u05ea\u05e8\u05e2\u05d5\u05ea",
        "\u05d4\u05ea\u05e7\u05e8\u05d1\u05d5 \u05dc\u05de\u05e8\u05d7\u05d1",
        "\u05d4\u05ea\u05e8\u05e2\u05d4 \u05de\u05e7\u05d3\u05d9\u05de\u05d4",
        "\u05d4\u05e0\u05d7\u05d9\u05d4 \u05de\u05e7\u05d3\u05d9\u05de\u05d4",
        "\u05d0\u05d9\u05d5\u05dd \u05de\u05dc\u05d1\u05e0\u05d5\u05df"
    )

    /**
     * Returns the alerts still in force: non-ENDED items from the last 5 minutes before
     * lastRefreshTime, minus any city that a later ENDED item from the last 15 minutes covers. For
     * example, a missile alert at t for cities A and B plus an ENDED item at t+60s for B yields
     * the alert with only A. If the ENDED item covered both A and B, the alert is dropped.
     */
    fun buildDisplayAlerts(): List<LocationItem> {
        val now = lastRefreshTime.longValue
        val all = filterDrills(getRecentAlerts())
        val dangerAlerts = all
            .filter { now - it.date < 300000 }
        val testAlerts = all
            .filter {
                it.threat == ThreatType.ENDED && now - it.date < 900000
            }
        // ENDED items are never shown themselves; they only subtract cities from earlier alerts.
        return dangerAlerts.mapNotNull { alert ->
            if (alert.threat == ThreatType.ENDED) {
                null
            } else {
                val dangerCities = alert.cities
                val testedLaterCities = testAlerts
                    .filter { it.date > alert.date }
                    .flatMap { it.cities }
                    .toSet()
                if (testedLaterCities.isEmpty()) {
                    alert
                } else {
                    val remainingCities = dangerCities.filter {
                        it !in testedLaterCities
                    }
                    when {
                        remainingCities.isEmpty() -> null
                        // Nothing was removed, so the original instance is kept rather than a
                        // copy.
                        remainingCities.size == dangerCities.size -> alert
                        else -> alert.copy(cities = remainingCities)
                    }
                }
            }
        }
    }

    fun getAlertList(): List<LocationItem> {
        return alertsFlow.value
    }

    /**
     * Single entry point for every source. Already seen ids are dropped. A notice item is also
     * dropped when the list already holds one with the same threat that shares a city and lies
     * within 25 minutes for early warnings or 10 minutes otherwise. For example, an early warning
     * for X exists at minute 0: a new id for X at minute 20 is dropped, while one at minute 30 is
     * kept. Suppressed ids are marked as seen, so later copies fail the first filter at once.
     */
    fun publishAlerts(items: List<LocationItem>, playAlarm: Boolean) {
        val cleanItems = items
            .filter { it.id !in seenAlertIds }
            .filter { newItem ->
                val windowMs =
                    (if (newItem.threat == ThreatType.EARLY_WARNING) 25L else 10L) * 60000L
                // Non-notice threats are deduplicated only by id.
                if (!newItem.threat.isNotice()) return@filter true
                val foundDuplicate = getAlertList().any { oldItem ->
                    oldItem.threat == newItem.threat &&
                        abs(oldItem.date - newItem.date) < windowMs &&
                        oldItem.cities.any { city ->
                            newItem.cities.contains(city)
                        }
                }
                if (foundDuplicate) {
                    seenAlertIds.add(newItem.id)
                }
                !foundDuplicate
            }
            .distinctBy { it.id }

        // With nothing new there is no flow emission, no refresh-time bump, no persistence and no
        // alarm.
        if (cleanItems.isEmpty()) return

        seenAlertIds.addAll(cleanItems.map { it.id })
        // New items go in front, keeping the list newest first, and the oldest entries beyond 300
        // fall off.
        val updatedList = (cleanItems + getAlertList()).take(300)
        alertsFlow.value = updatedList
        lastRefreshTime.longValue = System.currentTimeMillis()

        // Only the first early warning of the batch is saved, and it overwrites the previous one.
        // start restores it for 25 minutes.
        val earlyAlert =
            cleanItems.firstOrNull { it.threat == ThreatType.EARLY_WARNING }
        if (earlyAlert != null) {
            AppSettings.prefs.edit().putString(
                "lastEarlyWarning",
                JSONObject().apply {
                    put("id", earlyAlert.id)
                    put("date", earlyAlert.date)
                    put("cities", JSONArray(earlyAlert.cities))
                    put("note", earlyAlert.note.orEmpty())
                }.toString()
            ).apply()
        }

        // The saved notice list is rewritten whenever the batch holds a notice. It keeps up to 100
        // visible notices, which start restores if they are under 30 days old.
        if (cleanItems.any { it.threat.isNotice() }) {
            val notices = getAlertList()
                .filter { it.threat.isNotice() }
                .filter { !it.isHidden }
                .take(100)
            AppSettings.prefs.edit().putString(
                "savedNotices",
                JSONArray().also { array ->
                    notices.forEach { notice ->
                        array.put(
                            JSONObject().apply {
                                put("id", notice.id)
                                put("date", notice.date)
                                put("threat", notice.threat.code)
                                put("cities", JSONArray(notice.cities))
                                put("note", notice.note.orEmpty())
                            }
                        )
                    }
                }.toString()
            ).apply()
        }

        // The list and the saved state are already updated at this point; only the alarm and
        // notification work below is skipped.
        if (!playAlarm) return

        for (alert in cleanItems) {
            val threat = alert.threat
            if (alert.isDrill && !AppSettings.isShowDrills()) continue
            // Alerts more than 3 minutes old are skipped unless they are hidden.
            if (!alert.isHidden && System.currentTimeMillis() - alert.date > 180000) continue
            if (threat.code in AppSettings.getMutedThreats()) continue
            val activeCityIDs = AppSettings.getActiveCityIDs()
            val isRelevant = alert.isRelevantTo(activeCityIDs)
            // An ENDED item acts only for the user's own cities. Other threats go on even when
            // irrelevant, so they can still drive the latestAlertFlow logic.
            if (threat == ThreatType.ENDED && !isRelevant) continue
            val lastAlertWasRelevant =
                latestAlertFlow.value?.isRelevantTo(activeCityIDs) == true

            // An irrelevant alert may replace the latest alert only when the current one is not
            // relevant, so a banner for the user's cities is not overwritten by an unrelated
            // alert.
            if (AppSettings.isReadCityNames() &&
                (isRelevant || !lastAlertWasRelevant)
            ) {
                val snapshotCities =
                    alert.cities.toSet()
                val now = System.currentTimeMillis()
                val previousSnapshot = lastSnapshot
                var showUnknownAlert = false
                // Same threat within 3 minutes: the snapshot changes only when the new alert
                // brings cities not already in it.
                if (previousSnapshot != null &&
                    previousSnapshot.type == threat &&
                    now - previousSnapshot.time < 180000
                ) {
                    if (!previousSnapshot.cities.containsAll(snapshotCities)) {
                        val addedCities = snapshotCities - previousSnapshot.cities
                        val mergedCities =
                            previousSnapshot.cities + snapshotCities
                        lastSnapshot =
                            AlertSnapshot(threat, mergedCities, now)
                        // With no latest alert shown, the growth surfaces only if one of the added
                        // cities is selected; with one shown, any new city replaces it.
                        if (latestAlertFlow.value == null) {
                            val selectedIDs =
                                AppSettings.getActiveCityIDs()
                            val shouldShowUnknown = addedCities.any { cityName ->
                                val city = CityRepository.byName(cityName)
                                city != null && city.id in selectedIDs
                            }
                            if (shouldShowUnknown) {
                                showUnknownAlert = true
                                lastLiveFetchTime.longValue = now
                            }
                        } else {
                            showUnknownAlert = true
                        }
                    }
                } else {
                    // A different threat, or an expired snapshot, starts a new snapshot and always
                    // surfaces the alert.
                    lastSnapshot = AlertSnapshot(
                        threat,
                        snapshotCities,
                        now
                    )
                    showUnknownAlert = true
                    lastLiveFetchTime.longValue = now
                }
                if (showUnknownAlert) {
                    latestAlertFlow.value = alert
                }
            }

            // The notification path runs independently of the city-names banner logic above.
            if (isRelevant) {
                val cityNames = alert
                    .citiesFor(activeCityIDs)
                    .map { it.name }
                val citySet = cityNames.toSet()
                val time = System.currentTimeMillis()
                pendingAlerts.removeAll { time - it.time > 180000 }
                // For example, pending holds missiles for {A, B}: a new missiles alert whose
                // relevant cities are {A} is skipped, while {A, C} notifies and is added as a new
                // entry.
                val alreadyShown = pendingAlerts.any {
                    it.type == threat && it.cities.containsAll(citySet)
                }
                if (alreadyShown) continue
                pendingAlerts.add(AlertSnapshot(threat, citySet, time))
                if (threat == ThreatType.ENDED) {
                    // A relevant ENDED alert that gets notified is also exposed as the latest
                    // notification.
                    latestNotificationFlow.value = alert
                }
                AlertNotifier.show(appContext, alert, activeCityIDs, false)
            }
        }
    }

    /**
     * Ids accepted by publishAlerts, suppressed as duplicates, or restored by start; any id in
     * this set is ignored by publishAlerts.
     */
    val seenAlertIds = HashSet<String>()
    /**
     * Live items plus history items that live items do not fully cover. A history item is covered
     * when live items of the same threat within 2 minutes, each sharing a city with it, together
     * contain all of its cities. For example, a history item for {A, B} matched only by a live
     * item for A is still added. The result is sorted newest first.
     */
    @JvmStatic
    fun getRecentAlerts(): List<LocationItem> {
        val alerts = getAlertList().toMutableList()
        val recentHistory = historyFlow.value
        for (item in recentHistory) {
            val cities = item.cities.toSet()
            val matching = getAlertList().filter { recentOne ->
                abs(recentOne.date - item.date) < 120000 &&
                    recentOne.threat == item.threat &&
                    recentOne.cities.any { it in cities }
            }
            val matchingCities = matching
                .flatMap { it.cities }
                .toSet()
            if (!matchingCities.containsAll(cities)) alerts.add(item)
        }
        return alerts.sortedByDescending { it.date }
    }

    /**
     * One client serves both the HTTP polls and the WebSocket. The 25-second ping keeps the socket
     * open and lets a dead link end in onFailure. The "alerts.baseUrl" system property, when set,
     * sends every request (the WebSocket upgrade too) to that scheme, host and port instead.
     */
    val socketClient = OkHttpClient.Builder()
        .addInterceptor { chain ->
            val base = System.getProperty("alerts.baseUrl")?.toHttpUrl()
            val url = chain.request().url
            chain.proceed(if (base == null) chain.request() else chain.request().newBuilder()
                .url(url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()).build())
        }
        .readTimeout(10, TimeUnit.SECONDS)
        .writeTimeout(10, TimeUnit.SECONDS)
        .pingInterval(25, TimeUnit.SECONDS)
        .build()

    /**
     * The current WebSocket rather than a coroutine Job; connectSocket and stop replace or close
     * it.
     */
    var socketJob: WebSocket? = null
    /**
     * True once the socket has opened. While it is true, poll failures do not switch the status to
     * OFFLINE.
     */
    var socketActive = false

    /**
     * "time" is in seconds and may be fractional, so 100.5 becomes a date of 100500 ms; a missing
     * time means now. The fallback id is built from whole seconds, the threat code and the hash of
     * the joined cities, so repeated identical payloads get the same id and are dropped as seen.
     */
    fun parseAlert(
        json: JSONObject
    ): LocationItem {
        val time = if (json.has("time")) {
            json.optDouble("time")
        } else {
            System.currentTimeMillis() / 1000.0
        }
        val threatCode = json.optInt("threat", 0)
        val cities = parseCities(json.optJSONArray("cities"))
        // org.json returns JSONObject.NULL for an explicit null, and its string form is "null", so
        // that text is rejected along with empty ids.
        val notificationId = when (val rawNotificationId = json.opt("notificationId")) {
            null -> null
            else -> rawNotificationId
                .toString()
                .takeIf { value -> value.isNotEmpty() && value != "null" }
        }
        val fallbackId =
            "n-${time.toLong()}-$threatCode-${cities.joinToString("").hashCode()}"
        return LocationItem(
            id = notificationId ?: fallbackId,
            date = (time * 1000.0).toLong(),
            threat = ThreatType.fromCode(threatCode),
            cities = cities,
            isDrill = json.optBoolean("isDrill", false),
            note = null
        )
    }

    fun setStatus(status: ConnectionStatus) {
        statusFlow.value = status
    }

    /**
     * Uses the first selected city that resolves, else a fixed city name, and returns silently if
     * neither is found. It bypasses publishAlerts, so the item is not deduplicated, persisted or
     * added to seenAlertIds. Clearing lastSnapshot makes the next real alert start a fresh
     * snapshot.
     */
    fun sendTestAlert() {
        val city = AppSettings.getActiveCityIDs().firstNotNullOfOrNull { CityRepository.byId(it) }
            ?: CityRepository.byName("\u05ea\u05dc \u05d0\u05d1\u05d9\u05d1 - \u05de\u05e8\u05db\u05d6 \u05d4\u05e2\u05d9\u05e8")
            ?: return
        val alert = LocationItem(
            "test-" + UUID.randomUUID(),
            System.currentTimeMillis(),
            ThreatType.MISSILES,
            listOf(city.name),
            false,
            null
        )
        lastSnapshot = null
        lastLiveFetchTime.longValue = System.currentTimeMillis()
        latestAlertFlow.value = alert
        alertsFlow.value = listOf(alert) + getAlertList()
        AlertNotifier.show(appContext, alert, setOf(city.id), true)
    }

    @JvmStatic
    @JvmName("loadSavedAlerts")
    fun start() {
        // Already running; repeated calls return here until stop clears the job.
        if (alertPollJob != null) return

        val lastEarlyWarning = AppSettings.prefs.getString("lastEarlyWarning", null)
        if (lastEarlyWarning != null) {
            val json = runCatching { JSONObject(lastEarlyWarning) }.getOrNull()
            if (json != null) {
                val id = json.optString("id")
                val date = json.optLong("date")
                // The 25-minute restore limit matches the early-warning duplicate window in
                // publishAlerts.
                if (System.currentTimeMillis() - date <= 1500000 &&
                    getAlertList().none { it.id == id }
                ) {
                    seenAlertIds.add(id)
                    val restored = LocationItem(
                        id,
                        date,
                        ThreatType.EARLY_WARNING,
                        parseCities(json.optJSONArray("cities")),
                        false,
                        json.optString("note").takeIf { it.isNotEmpty() }
                    )
                    alertsFlow.value = (getAlertList() + restored).sortedByDescending { it.date }
                }
            }
        }

        val savedNotices = AppSettings.prefs.getString("savedNotices", null)
        if (savedNotices != null) {
            val array = runCatching { JSONArray(savedNotices) }.getOrNull()
            if (array != null) {
                // Thirty days in milliseconds; older saved notices are dropped.
                val cutoff = System.currentTimeMillis() - 2592000000L
                val restored = (0 until array.length()).mapNotNull { index ->
                    val json = array.getJSONObject(index)
                    val id = json.optString("id")
                    val date = json.optLong("date")
                    // Skips notices already seen, too old, or already present in the list.
                    if (id in seenAlertIds || date < cutoff ||
                        getAlertList().any { it.id == id }
                    ) {
                        null
                    } else {
                        seenAlertIds.add(id)
                        LocationItem(
                            id,
                            date,
                            ThreatType.fromCode(json.optInt("threat")),
                            parseCities(json.optJSONArray("cities")),
                            false,
                            json.optString("note").takeIf { it.isNotEmpty() }
                        )
                    }
                }
                alertsFlow.value = (getAlertList() + restored).sortedByDescending { it.date }
            }
        }

        // Closes any leftover socket with the standard going-away code before the loops open a new
        // one.
        socketJob?.close(1001, null)
        socketJob = null
        lastRefreshTime.longValue = System.currentTimeMillis()
        // The poll loop runs both fetches in sequence and then waits, so a slow request lengthens
        // the cycle instead of overlapping it. The socket loop's connectSocket suspends until the
        // socket closes or fails, then the loop waits and reconnects.
        alertPollJob = CoroutineHelpers.launch(repositoryScope, null, PollingJob(2, null, 0), 3)
        noticePollJob = CoroutineHelpers.launch(repositoryScope, null, PollingJob(2, null, 1), 3)
    }

    /**
     * Cancelling noticePollJob interrupts connectSocket's await, and its finally block cancels
     * that socket.
     */
    @JvmStatic
    @JvmName("stopPolling")
    fun stop() {
        alertPollJob?.cancel(null)
        alertPollJob = null
        noticePollJob?.cancel(null)
        noticePollJob = null
        socketJob?.close(1001, null)
        socketJob = null
        socketActive = false
    }

    /**
     * A null array gives an empty list, and empty or missing entries are skipped.
     */
    @JvmStatic
    fun parseCities(array: JSONArray?): List<String> {
        if (array == null) return emptyList()
        return (0 until array.length()).mapNotNull {
            array.optString(it).takeIf { it.isNotEmpty() }
        }
    }

    /**
     * With drills hidden, both items flagged isDrill and items of threat type DRILL are removed.
     */
    @JvmStatic
    fun filterDrills(list: List<LocationItem>): List<LocationItem> {
        if (AppSettings.isShowDrills()) return list
        return list.filter { !it.isDrill && it.threat != ThreatType.DRILL }
    }

    /**
     * Runs on the IO dispatcher. Any exception or non-success status yields null, and the body is
     * read inside use so the response is always closed.
     */
    private suspend fun fetchText(url: String, headers: Map<String, String>): String? =
        withContext(Dispatchers.IO) {
            runCatching {
                val request = Request.Builder()
                    .url(url)
                    .apply { headers.forEach { (name, value) -> header(name, value) } }
                    .build()
                socketClient.newCall(request).execute().use { response ->
                    if (response.isSuccessful) response.body?.string() else null
                }
            }.getOrNull()
        }

    /**
     * Parsed by AlertParser (mode 0): rows sharing an alertDate and category become one item
     * holding all their cities, timed by the earliest of their date and time fields, read in the
     * Asia/Jerusalem zone; a row whose date and time fail to parse is skipped. Each category maps
     * to its own threat, unknown ones to GENERAL. Ids derive from date and category, so reloads
     * give the same ids. A body that is not a JSON array gives null.
     */
    suspend fun fetchOrefHistory(): List<LocationItem>? {
        val body = fetchText(
            "https://alerts-history.oref.org.il/Shared/Ajax/GetAlarmsHistory.aspx?lang=he&mode=3",
            mapOf("Referer" to "https://alerts-history.oref.org.il/")
        ) ?: return null
        @Suppress("UNCHECKED_CAST")
        return withContext(Dispatchers.Default, AlertParser(body, null, 0) as suspend CoroutineScope.() -> List<LocationItem>?)
    }

    /**
     * Parsed by AlertParser (mode 1): one item per alert in each top-level group's "alerts" array;
     * a group without one makes the whole result null.
     */
    suspend fun fetchTzevaAdomHistory(): List<LocationItem>? {
        val body = fetchText("https://api.tzevaadom.co.il/alerts-history", emptyMap())
            ?: return null
        @Suppress("UNCHECKED_CAST")
        return withContext(Dispatchers.Default, AlertParser(body, null, 1) as suspend CoroutineScope.() -> List<LocationItem>?)
    }

    /**
     * A failed request or an unparsable body sets OFFLINE unless the socket is open. A blank body
     * is a valid empty list. Success sets LIVE and stamps lastUpdateFlow. firstLoad is cleared
     * only after the first successful parse, so only that batch is published silently.
     */
    suspend fun fetchNotifications() {
        val body = fetchText("https://api.tzevaadom.co.il/notifications", emptyMap())
        if (body == null) {
            if (!socketActive) setStatus(ConnectionStatus.OFFLINE)
            return
        }
        val alerts = runCatching {
            if (body.isBlank()) {
                emptyList()
            } else {
                val array = JSONArray(body)
                (0 until array.length()).map { parseAlert(array.getJSONObject(it)) }
            }
        }.getOrElse {
            if (!socketActive) setStatus(ConnectionStatus.OFFLINE)
            return
        }
        setStatus(ConnectionStatus.LIVE)
        lastUpdateFlow.value = System.currentTimeMillis()
        publishAlerts(alerts, !firstLoad)
        firstLoad = false
    }

    suspend fun fetchOrefAlerts() {
        val body = fetchText(
            "https://www.oref.org.il/WarningMessages/alert/alerts.json",
            mapOf(
                "Referer" to "https://www.oref.org.il/",
                "X-Requested-With" to "XMLHttpRequest"
            )
        ) ?: return
        // Strips byte-order marks and NUL characters, then trims; an empty result means no active
        // alert.
        val text = body.replace("\ufeff", "").replace("\u0000", "").trim()
        if (text.isEmpty()) return
        // The body may be a single object or an array of objects; a parse failure ends this poll
        // silently.
        val objects = runCatching {
            if (text.startsWith("[")) {
                val array = JSONArray(text)
                (0 until array.length()).map { array.getJSONObject(it) }
            } else {
                listOf(JSONObject(text))
            }
        }.getOrNull() ?: return
        val items = objects.mapNotNull { json ->
            val category = (json.opt("cat") ?: json.opt("category") ?: "").toString()
            val title = json.optString("title")
            val cities = parseCities(json.optJSONArray("data"))
            if (cities.isEmpty()) return@mapNotNull null
            // Order matters. Category 13 or an ended phrase gives ENDED. Titles containing the
            // listed fragments are then discarded before the early-warning test. Categories 10, 11
            // and 14, or an early-warning phrase, give EARLY_WARNING, and everything else is
            // ignored.
            val threat = when {
                category == "13" -> ThreatType.ENDED
                endedPhrases.any { title.contains(it) } -> ThreatType.ENDED
                listOf(
                    "\u05de\u05d7\u05d1\u05dc",
                    "\u05d7\u05d3\u05d9\u05e8\u05d4",
                    "\u05e4\u05e9\u05d9\u05d8\u05d4"
                ).any { title.contains(it) } -> return@mapNotNull null
                category in listOf("10", "11", "14") ||
                    earlyWarningPhrases.any { title.contains(it) } -> ThreatType.EARLY_WARNING
                else -> return@mapNotNull null
            }
            val id = json.optString("id")
                .ifEmpty { cities.joinToString("").hashCode().toString() }
            // The date is always the current time, so deduplication across polls rests on this id
            // being stable for the same message.
            LocationItem(
                "oref-live-${threat.code}-$id",
                System.currentTimeMillis(),
                threat,
                cities,
                false,
                title.takeIf { it.isNotEmpty() }
            )
        }
        publishAlerts(items, true)
    }

    /**
     * Fetches both histories concurrently. When both succeed, the oref list is kept whole and
     * other items are added only when no oref item of the same threat within 2 minutes shares a
     * city. With one source, that source is used alone. With none, OFFLINE is set only if no
     * history was loaded before, and the old history stays. loadingFlow resets even on failure or
     * cancellation.
     */
    suspend fun loadHistory() {
        loadingFlow.value = true
        try {
            val orefRequest = repositoryScope.async { fetchOrefHistory() }
            val tzevaAdomRequest = repositoryScope.async { fetchTzevaAdomHistory() }
            val orefHistory = orefRequest.await()
            val tzevaAdomHistory = tzevaAdomRequest.await()
            if (orefHistory != null && tzevaAdomHistory != null) {
                val extraItems = tzevaAdomHistory.filter { item ->
                    orefHistory.none { known ->
                        abs(known.date - item.date) < 120000 &&
                            known.threat == item.threat &&
                            known.cities.any { it in item.cities }
                    }
                }
                historyFlow.value = (orefHistory + extraItems).sortedByDescending { it.date }
                lastFetchTime = System.currentTimeMillis()
            } else {
                if (orefHistory == null && tzevaAdomHistory == null &&
                    historyFlow.value.isEmpty()
                ) {
                    setStatus(ConnectionStatus.OFFLINE)
                }
                val history = orefHistory ?: tzevaAdomHistory
                if (history != null) {
                    historyFlow.value = history
                    lastFetchTime = System.currentTimeMillis()
                }
            }
        } finally {
            loadingFlow.value = false
        }
    }

    /**
     * Replaces any open socket, opens a new one and suspends until it closes or fails. The
     * listener runs on OkHttp threads; onMessage hops to repositoryScope before publishAlerts, so
     * shared state changes only on the main thread. Messages without a "data" object are ignored.
     */
    suspend fun connectSocket() {
        socketJob?.close(1001, null)
        socketJob = null
        val closed = CompletableDeferred<Unit>()
        val request = Request.Builder()
            .url("wss://ws.tzevaadom.co.il/socket?platform=ANDROID")
            .header("Origin", "https://www.tzevaadom.co.il")
            .build()
        val webSocket = socketClient.newWebSocket(request, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                socketActive = true
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                val data = runCatching { JSONObject(text).optJSONObject("data") }.getOrNull()
                    ?: return
                repositoryScope.launch {
                    publishAlerts(listOf(parseAlert(data)), true)
                }
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                closed.complete(Unit)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                closed.complete(Unit)
            }
        })
        socketJob = webSocket
        try {
            // complete is idempotent, so a close followed by a failure, or the reverse, resumes
            // this only once.
            closed.await()
        } finally {
            // Runs on normal close and on coroutine cancellation alike. The identity check keeps a
            // newer socket's state from being cleared by an older call.
            webSocket.cancel()
            if (socketJob === webSocket) {
                socketJob = null
                socketActive = false
            }
        }
    }
}

/*
 * Runs the app end to end in one Robolectric test against a local AlertServer: the feed base URL
 * is pointed at the server through a system property, and the property is reset at the end. Cities
 * are chosen, the listener service is started, and four alerts are posted. Repository flows are
 * then polled through waitFor, which pumps the main looper. Afterwards MainActivity is built and
 * each NavDestination is selected in turn, drawn and saved. The Alerts destination also waits for
 * history loading before it is drawn. The output is printed, not asserted.
 */
package com.melritia.redil

import android.app.NotificationManager
import android.os.Looper
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AlertRepository
import unnamed.AlertServer
import unnamed.AppSettings
import unnamed.CityRepository
import unnamed.resetApp
import java.io.File
import java.time.Duration
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.runtime.snapshots.Snapshot
import com.melritia.redil.ui.MainActivity
import org.robolectric.annotation.GraphicsMode
import unnamed.CurrentDestinationState
import unnamed.MapHost
import unnamed.NavDestination
import unnamed.resumeComposeFrames

/**
 * The start (README): Robolectric plays the host, and the stand-in alert server plays the feeds.
 * It creates the Application, starts the listener service, chooses two cities, posts alerts to the
 * server and prints what the app received and notified, and the history the Alerts screen loads.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartExample {
    @Test
    fun start() {
        val server = AlertServer().start()
        System.setProperty("alerts.baseUrl", server.baseUrl)
        val app = resetApp()
        println("cities loaded: ${CityRepository.cities.size} in ${CityRepository.areas.size} areas")
        val notifications = app.getSystemService(NotificationManager::class.java)!!
        println("channels: " + notifications.notificationChannels.joinToString { it.id })
        val chosen = listOf("תל אביב - מרכז העיר", "חיפה - מערב").map { CityRepository.byName(it) }
        // The selection is a toggle, so each city is listed once here; a repeated name would
        // unselect it.
        chosen.forEach { AppSettings.toggleSelectedCity(it) }
        println("chosen: " + chosen.joinToString { it.hebrewName })

        // In startCommand the flags are 0 and the start id is 1. The service's foreground
        // notification is what Robolectric records as lastForegroundNotification below.
        val service = Robolectric.buildService(AlertListenerService::class.java).create().startCommand(0, 1).get()
        val listening = shadowOf(service).lastForegroundNotification.extras
        println("service in foreground: ${listening.getString("android.title")} / ${listening.getString("android.text")}")
        // Posting begins only once the repository reports its socket active.
        waitFor { AlertRepository.socketActive }

        // Each post is a JSON object with a threat code, a one-city array and a title. By
        // ThreatType's codes, 0, 5, 14 and 13 are MISSILES, AIRCRAFT, EARLY_WARNING and ENDED.
        fun post(threat: Int, city: String, title: String) = server.post(JSONObject().put("threat", threat)
            .put("cities", JSONArray().put(city)).put("title", title))
        post(0, "תל אביב - מרכז העיר", "ירי רקטות וטילים")
        post(5, "שדרות, איבים, ניר עם", "חדירת כלי טיס עוין")
        post(14, "חיפה - מערב", "בדקות הקרובות צפויות התרעות באזורך")
        post(13, "תל אביב - מרכז העיר", "האירוע הסתיים")
        // One alert is expected per post. waitFor does not fail on timeout, so the prints show
        // whatever arrived.
        waitFor { AlertRepository.alertsFlow.value.size >= 4 }

        println("status: ${AlertRepository.statusFlow.value}")
        AlertRepository.alertsFlow.value.forEach { println("alert: ${it.threat} ${it.cities} (${it.id})") }
        // The "listener" channel holds the service's own notification, so it is left out of the
        // alert notifications.
        shadowOf(notifications).allNotifications.filter { it.channelId != "listener" }.forEach {
            println("notification [${it.channelId}]: ${it.extras.getString("android.title")} / ${it.extras.getString("android.text")}")
        }

        // The screens, as PNG files under target/.
        resumeComposeFrames()
        MapHost.standIn = true
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val decor = controller.get().window.decorView
        for (destination in NavDestination.entries) {
            // A write made outside composition reaches Compose only after sendApplyNotifications;
            // the 300 ms of looper time then lets the screen recompose and lay out.
            CurrentDestinationState.destination.value = destination
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            if (destination == NavDestination.ALERTS) {
                // The Alerts screen loads the history when it opens.
                waitFor { AlertRepository.historyFlow.value.isNotEmpty() && !AlertRepository.loadingFlow.value }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
                println("history: ${AlertRepository.historyFlow.value.size} items")
                AlertRepository.historyFlow.value.forEach { println("history: ${it.threat} ${it.cities} (${it.id})") }
            }
            // The bitmap is sized to the decor view, and the whole window is drawn into it.
            val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
            decor.draw(Canvas(bitmap))
            // The enum name is lowercased, so MAP is saved as target/screen-map.png.
            val file = File("target/screen-${destination.name.lowercase()}.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screen ${destination.name}: ${file.path}")
        }
        controller.pause().stop().destroy()
        AlertRepository.stop()
        server.close()
        System.setProperty("alerts.baseUrl", "http://127.0.0.1:9")
    }

    /**
     * Polls for up to 15000 ms of wall time. Each round advances the main looper by 100 ms and
     * sleeps 20 ms so that background threads can progress. On timeout it returns quietly and
     * asserts nothing.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }
}

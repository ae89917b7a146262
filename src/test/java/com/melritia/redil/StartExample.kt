package com.melritia.redil

import android.app.NotificationManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AlertRepository
import unnamed.CityRepository
import unnamed.resetApp

/**
 * The start (README): Robolectric plays the host. It creates the Application, starts the listener
 * service and prints what the app did.
 */
@RunWith(RobolectricTestRunner::class)
class StartExample {
    @Test
    fun start() {
        val app = resetApp()
        println("cities loaded: ${CityRepository.cities.size} in ${CityRepository.areas.size} areas")
        println("channels: " + app.getSystemService(NotificationManager::class.java)!!.notificationChannels.joinToString { it.id })
        val service = Robolectric.buildService(AlertListenerService::class.java).create().startCommand(0, 1).get()
        val notification = shadowOf(service).lastForegroundNotification
        println("service in foreground: ${notification != null}, notification: " +
            "${notification.extras.getString("android.title")} / ${notification.extras.getString("android.text")}")
        println("polling status: ${AlertRepository.statusFlow.value}")
        AlertRepository.stop()
    }
}

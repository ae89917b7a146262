/*
 * The device location, when the user has granted it: the last fix, and the city nearest to it
 * (within 10 km) as the location city of the settings. It never asks for the permission itself.
 */
package unnamed

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.compose.runtime.mutableStateOf

object LocationHelper {
    private const val MAX_CITY_DISTANCE_M = 10000.0

    @JvmField
    val location = mutableStateOf<Location?>(null)
    /**
     * Keeps the listener from being registered twice. It is set only once an enabled provider
     * exists, so a call with no providers can retry later.
     */
    private var listening = false

    private val listener = LocationListener { update(it) }

    @JvmStatic
    fun hasPermission(context: Context): Boolean =
        context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    @SuppressLint("MissingPermission")
    fun checkPermissions(activity: Activity) {
        if (!hasPermission(activity)) return
        val manager = activity.getSystemService(LocationManager::class.java) ?: return
        val providers = manager.getProviders(true)
        // Uses the newest last-known fix across the enabled providers; a provider that throws or
        // has no fix is skipped.
        providers.mapNotNull { runCatching { manager.getLastKnownLocation(it) }.getOrNull() }
            .maxByOrNull { it.time }?.let { update(it) }
        if (!listening && providers.isNotEmpty()) {
            listening = true
            // Listens on the first enabled provider only, for updates at most every 60 s or 100 m,
            // with callbacks on the main thread. A failed request is ignored.
            runCatching { manager.requestLocationUpdates(providers.first(), 60000L, 100f, listener, Looper.getMainLooper()) }
        }
    }

    fun update(fix: Location) {
        location.value = fix
        val nearest = CityRepository.cities.minByOrNull { Geometry.distance(fix.latitude, fix.longitude, it.lat, it.lng) }
        // A nearest city more than 10 km away, or no cities at all, stores null and clears the
        // location city. For example, a city 12 km away gives null.
        val id = nearest?.takeIf { Geometry.distance(fix.latitude, fix.longitude, it.lat, it.lng) <= MAX_CITY_DISTANCE_M }?.id
        AppSettings.currentLocationCityIDPref.setValue(AppSettings.delegatedProperties[6], id)
    }
}

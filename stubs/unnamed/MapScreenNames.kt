// The app's own members under the minified names MapScreenKt uses: AlertRepository (j3), AppSettings (jc), CurrentDestinationState (nh1), LocationHelper (er0), LocationItem (k3), CityItem (nl), ShelterMatch (go1) and Shelter, the shelter list (io1), and Pair's f/g (y51).
package unnamed

import android.content.Context
import androidx.compose.runtime.IntState
import androidx.compose.runtime.LongState

/** buildDisplayAlerts, as the ArrayList the zone composables take. */
fun AlertRepository.c(): ArrayList<LocationItem> = ArrayList(buildDisplayAlerts())

val AlertRepository.l get() = latestAlertFlow

val AlertRepository.d get() = lastRefreshTime

val AlertRepository.g get() = statusFlow

fun LongState.h(): Long = longValue

fun IntState.h(): Int = intValue

object jc {
    @JvmStatic
    fun a(): Set<Int> = AppSettings.getActiveCityIDs()

    @JvmStatic
    fun c(): Boolean = AppSettings.isHighContrast()
}

val CurrentDestinationState.b get() = selectedAlert

val CurrentDestinationState.c get() = selectedCity

val CurrentDestinationState.d get() = shelterMode

val CurrentDestinationState.e get() = focusRequest

fun LocationHelper.a(context: Context): Boolean = hasPermission(context)

val LocationHelper.b get() = location

val LocationItem.a: String get() = id

val LocationItem.b: Long get() = date

val CityItem.a: Int get() = id

val ShelterMatch.a: Shelter get() = shelter

val Shelter.b: String get() = name

val Shelter.e: Double get() = lat

val Shelter.f: Double get() = lng

object io1 {
    val a: List<Shelter> get() = CityRepository.shelters
}

val Pair<*, *>.f get() = first

val Pair<*, *>.g get() = second

/*
 * Which screen is shown, and what the map shows: the selected alert, the selected city, whether
 * shelter mode is on, and a counter that asks the map to refocus on the whole country.
 */
package unnamed

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

object CurrentDestinationState {
    @JvmField
    val destination = mutableStateOf(NavDestination.MAP)

    @JvmField
    val selectedAlert = mutableStateOf<LocationItem?>(null)

    /** The city whose outline the map fits. */
    @JvmField
    val selectedCity = mutableStateOf<CityItem?>(null)

    /** Shelter mode: the camera follows the location fix and the card lists the nearest shelters. */
    @JvmField
    val shelterMode = mutableStateOf(false)

    /** Raised by one to refocus the map on the whole country. */
    @JvmField
    val focusRequest = mutableIntStateOf(0)
}

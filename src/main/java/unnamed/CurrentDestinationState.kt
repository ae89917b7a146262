/*
 * Which screen is shown, and the alert selected to be shown on the map.
 */
package unnamed

import androidx.compose.runtime.mutableStateOf

object CurrentDestinationState {
    @JvmField
    val destination = mutableStateOf(NavDestination.MAP)

    @JvmField
    val selectedAlert = mutableStateOf<LocationItem?>(null)
}

/*
 * One alert as the app keeps it: which threat, when, for which zones (Hebrew names), whether it is a
 * drill, and an optional note (the feed's title or category description).
 */
package unnamed

data class LocationItem(
    @JvmField val id: String,
    @JvmField val date: Long,
    @JvmField val threat: ThreatType,
    @JvmField val cities: List<String>,
    @JvmField val isDrill: Boolean,
    @JvmField val note: String?,
) {
    /** A drill while drills are hidden. */
    val isHidden: Boolean
        get() = (isDrill || threat == ThreatType.DRILL) && !AppSettings.isShowDrills()

    fun isRelevantTo(ids: Set<Int>): Boolean =
        cities.any { name -> CityRepository.byName(name)?.let { it.id in ids } == true }

    fun citiesFor(ids: Set<Int>): List<CityItem> =
        cities.mapNotNull { CityRepository.byName(it) }.filter { it.id in ids }.distinctBy { it.id }
}

/** The threat and cities of an alert that was shown or notified, and when. */
data class AlertSnapshot(val type: ThreatType, val cities: Set<String>, val time: Long)

enum class ConnectionStatus(val hebrewLabel: String) {
    CONNECTING("מתחבר"),
    LIVE("מחובר"),
    OFFLINE("לא מחובר");

    fun label(): String = Localization.translate(hebrewLabel)
}

/*
 * One alert zone from cities.json. The feeds name zones by their Hebrew name, so that is the name.
 */
package unnamed;

public final class CityItem {
    public final int id;
    public final String hebrewName;
    public final String englishName;
    public final int area;
    /** Seconds to reach a protected space. */
    public final int countdown;
    public final double lat;
    public final double lng;

    public CityItem(int id, String hebrewName, String englishName, int area, int countdown, double lat, double lng) {
        this.id = id;
        this.hebrewName = hebrewName;
        this.englishName = englishName == null ? "" : englishName;
        this.area = area;
        this.countdown = countdown;
        this.lat = lat;
        this.lng = lng;
    }

    public String getName() {
        return hebrewName;
    }

    public String displayName() {
        return Localization.isEnglish() && !englishName.isEmpty() ? englishName : hebrewName;
    }

    @Override
    public String toString() {
        return "CityItem(id=" + id + ", name=" + hebrewName + ")";
    }
}

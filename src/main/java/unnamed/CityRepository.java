/*
 * The loaded city data: the sorted list and lookups that the application fills from cities.json, and
 * the zone outlines and shelters that the load-data thread fills.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class CityRepository {
    public static volatile List<CityItem> cities = Collections.emptyList();
    public static volatile Map areas = Collections.emptyMap();
    public static volatile Map<String, CityItem> byName = Collections.emptyMap();
    public static volatile Map<Integer, CityItem> byId = Collections.emptyMap();
    /** Zone outline polygons ({lat, lng} points) by city id; null until loaded. */
    public static volatile Map<Integer, List<double[]>> outlines;
    public static volatile List<Shelter> shelters = Collections.emptyList();

    private CityRepository() {
    }

    public static CityItem byName(String name) {
        return byName.get(name);
    }

    public static CityItem byId(int id) {
        return byId.get(id);
    }
}

/*
 * Rows of the Home Front Command history that share an alert date and category, while they are
 * being merged into one item: the earliest time, the category and the cities.
 */
package unnamed;

import java.util.List;

public final class OrefGroup {
    public long time;
    public final ThreatType type;
    public final List<String> cities;

    public OrefGroup(long time, ThreatType type, List<String> cities) {
        this.time = time;
        this.type = type;
        this.cities = cities;
    }
}

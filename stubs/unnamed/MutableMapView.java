// Stands in for androidx.collection's internal MutableMapWrapper entries (MutableScatterMap.asMutableMap().entries): the map it views.
package unnamed;

import androidx.collection.MutableScatterMap;

public final class MutableMapView {
    public final MutableScatterMap entries;

    public MutableMapView(MutableScatterMap entries) {
        this.entries = entries;
    }
}

// Stands in for androidx.collection's internal MutableSetWrapper (MutableScatterSet.asMutableSet()): the set it views.
package unnamed;

import androidx.collection.MutableScatterSet;

public final class MutableSetView {
    public final MutableScatterSet elements;

    public MutableSetView(MutableScatterSet elements) {
        this.elements = elements;
    }
}

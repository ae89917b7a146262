// Stands in for the empty-slot sentinel under the name SlotTable.EMPTY: Composer.Empty (Composer.Companion.getEmpty()).
package unnamed;

import androidx.compose.runtime.Composer;

public final class SlotTable {
    public static final Object EMPTY = Composer.Companion.getEmpty();

    private SlotTable() {
    }
}

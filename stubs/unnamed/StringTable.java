// Stand-in for kotlin.collections.builders.MapBuilder (what buildMap inlines to; its fields are private).
package unnamed;

import java.util.LinkedHashMap;

public final class StringTable extends LinkedHashMap<String, String> {
    public static final StringTable EMPTY_TABLE = new StringTable(0);
    public boolean frozen;
    public int size;

    public StringTable(int capacity) {
        super(capacity);
    }

    @Override
    public String putIfAbsent(String key, String value) {
        // Only this write checks frozen and updates size; inherited put and remove skip both,
        // unlike MapBuilder's.
        checkMutable();
        String old = super.putIfAbsent(key, value);
        size = super.size();
        return old;
    }

    public void checkMutable() {
        if (frozen) {
            throw new UnsupportedOperationException();
        }
    }
}

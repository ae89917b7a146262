/*
 * The city list's sort key: the Hebrew name.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class SortKey implements Function1 {
    public final byte kind;

    public SortKey(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object city) {
        return ((CityItem) city).hebrewName;
    }
}

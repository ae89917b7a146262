/*
 * Tests for null; the area sequence drops the entries it matches.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class AreaFilter implements Function1 {
    public final byte kind;

    public AreaFilter(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        return value == null;
    }
}

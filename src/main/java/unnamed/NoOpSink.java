/*
 * Sink that holds nothing: size and count are always zero, entries is the shared empty map, and
 * clear does nothing.
 */
package unnamed;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class NoOpSink implements Sink {

    @Override
    public final int getSize() {
        return 0;
    }

    @Override
    public final Map getEntries() {
        return MapsKt.emptyMap();
    }

    @Override
    public final void clear() {
    }

    @Override
    public final int getCount() {
        return 0;
    }
}

// Stands in for an unidentified library interface that NoOpSink implements: a store with a size, a count, its entries and clear.
package unnamed;

import java.util.Map;

public interface Sink {
    int getSize();

    Map getEntries();

    void clear();

    int getCount();
}

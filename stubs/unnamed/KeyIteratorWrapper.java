// Stand-in for the stdlib's Iterator.asSequence() lambda class: a sequence over one iterator.
package unnamed;

import java.util.Iterator;
import kotlin.sequences.Sequence;

public final class KeyIteratorWrapper implements Sequence {
    public final Iterator iterator;
    public final byte kind;

    public KeyIteratorWrapper(Iterator iterator, byte kind) {
        this.iterator = iterator;
        this.kind = kind;
    }

    @Override
    public Iterator iterator() {
        return iterator;
    }
}

/*
 * A sequence that hands out its wrapped sequence's iterator only once.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class OnceSequence implements ItemSequence {
    public final AtomicReference sequenceRef;

    public OnceSequence(ItemSequence sequence) {
        this.sequenceRef = new AtomicReference<>(sequence);
    }

    @Override
    public final Iterator iterator() {
        // getAndSet is atomic, so when several threads call at once, only one of them gets the
        // wrapped sequence and every later call reports an illegal state.
        ItemSequence sequence = (ItemSequence) this.sequenceRef.getAndSet(null);
        if (sequence != null) {
            return sequence.iterator();
        }
        Errors.illegalState("This sequence can be consumed only once.");
        return null;
    }
}

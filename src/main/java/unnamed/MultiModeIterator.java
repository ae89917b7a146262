/*
 * An iterator with five modes, chosen by the constructor used. The modes are a generator sequence
 * walked one value at a time, builder-backed walks over a mutable set view or map view, a walk
 * along the linked entries of a map, and a start-to-end slice of another sequence. Each mode gives
 * its own meaning to index and cursor. Only the set and map modes support remove.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Map;

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.persistentOrderedSet.Links;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.SequencesKt;

public final class MultiModeIterator implements Iterator, KMappedMarker {
    public final byte kind;
    public final Object source;
    /**
     * In generator mode, -2 means not started, -1 means the next value must be computed, 0 means
     * exhausted and 1 means a value is waiting in cursor. In linked and slice modes it counts the
     * elements already passed.
     */
    public int index;
    /**
     * Depending on kind, this holds the last generated value, the builder iterator, the key of the
     * next linked entry, or the inner iterator.
     */
    public Object cursor;

    public MultiModeIterator(MutableMapView source) {
        kind = 2;
        this.source = source;
        index = -1;
        // The generator is handed this iterator as well as the view.
        cursor = SequencesKt.iterator(new MapEntryGenerator(source, this, null));
    }

    // advances a generator sequence; index becomes 1 when an element is ready, 0 when exhausted
    public final void computeNext() {
        int index = this.index;
        GeneratorSequence sequence = (GeneratorSequence) this.source;
        Object next;
        if (index == -2) {
            // The first step calls initialValue, and later steps feed the previous value to
            // nextValue. For example, a start of 1 with x -> x < 3 ? x + 1 : null yields 1, 2 and
            // 3 and then ends.
            next = ((Function0) sequence.initialValue).invoke();
        } else {
            Function1 nextValue = (Function1) sequence.nextValue;
            next = nextValue.invoke(this.cursor);
        }
        this.cursor = next;
        this.index = next == null ? 0 : 1;
    }

    @Override
    public final boolean hasNext() {
        switch (kind) {
            case 0:
                if (index < 0) {
                    computeNext();
                }
                return index == 1;
            case 1:
                return ((Iterator) cursor).hasNext();
            case 2:
                return ((Iterator) cursor).hasNext();
            case 3:
                // The count of elements the map holds, not the links, decides when the walk ends.
                return index < ((Map) source).size();
            default:
                {
                    SubSequence subSequence = (SubSequence) source;
                    Iterator iterator = (Iterator) cursor;
                    // skip the elements before the start of the range
                    while (index < subSequence.startIndex && iterator.hasNext()) {
                        iterator.next();
                        index++;
                    }
                    // Example: with startIndex 2 and endIndex 4 over a, b, c, d, e, the walk skips
                    // a and b, returns c and d, and then reports false at index 4.
                    return index < subSequence.endIndex && iterator.hasNext();
                }
        }
    }

    @Override
    public final Object next() {
        Object element = null;
        switch (kind) {
            case 0:
                if (index < 0) {
                    computeNext();
                }
                if (index != 0) {
                    element = cursor;
                    // Resetting to -1 makes the next call compute the following value from the
                    // element just returned.
                    index = -1;
                } else {
                    Errors.noSuchElement();
                }
                return element;
            case 1:
                return ((Iterator) cursor).next();
            case 2:
                return ((Iterator) cursor).next();
            case 3:
                if (hasNext()) {
                    element = cursor;
                    index++;
                    // The source maps each element to its Links. A failed lookup means the
                    // element no longer hashes to its stored key, and it is reported as a
                    // ConcurrentModificationException.
                    Object links = ((Map) source).get(element);
                    if (links == null) {
                        throw new ConcurrentModificationException("Hash code of an element (" + element
                                + ") has changed after it was added to the persistent set.");
                    }
                    cursor = ((Links) links).getNext();
                } else {
                    Errors.noSuchElement();
                }
                return element;
            default:
                {
                    SubSequence subSequence = (SubSequence) source;
                    Iterator iterator = (Iterator) cursor;
                    while (index < subSequence.startIndex && iterator.hasNext()) {
                        iterator.next();
                        index++;
                    }
                    if (index < subSequence.endIndex) {
                        index++;
                        element = iterator.next();
                    } else {
                        Errors.noSuchElement();
                    }
                    return element;
                }
        }
    }

    @Override
    public final void remove() {
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 1:
                // Acts only when index is not -1, then resets it so that a second remove without a
                // new element does nothing.
                if (index != -1) {
                    ((MutableSetView) source).elements.removeElementAt(index);
                    index = -1;
                }
                return;
            case 2:
                if (index != -1) {
                    ((MutableMapView) source).entries.removeValueAt(index);
                    index = -1;
                }
                return;
            case 3:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    public MultiModeIterator(SubSequence source) {
        kind = 4;
        this.source = source;
        cursor = source.sequence.iterator();
    }

    public MultiModeIterator(GeneratorSequence source) {
        kind = 0;
        this.source = source;
        index = -2;
    }

    public MultiModeIterator(Object cursor, Map source) {
        kind = 3;
        this.cursor = cursor;
        this.source = source;
    }

    public MultiModeIterator(MutableSetView source) {
        kind = 1;
        this.source = source;
        index = -1;
        cursor = SequencesKt.iterator(new SetElementGenerator(source, this, null));
    }
}

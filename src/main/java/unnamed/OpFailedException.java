/*
 * An exception that wraps a failure while running an operation list. Its message is the last 50
 * lines of a sequence produced by OpStackLines, joined with newlines under a header that names the
 * failing op number. The expected, actual and context fields are stored, but only opNumber and the
 * lines enter the message.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;

import androidx.collection.IntList;
import androidx.collection.ObjectList;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

public final class OpFailedException extends RuntimeException {
    public final ObjectList expected;
    public final ObjectList actual;
    public final IntList context;
    public final int opNumber;

    public OpFailedException(ObjectList expected, ObjectList actual, IntList context, int opNumber, Exception exc) {
        super(exc);
        this.expected = expected;
        this.actual = actual;
        this.context = context;
        this.opNumber = opNumber;
    }

    @Override
    public final String getMessage() {
        // Drains the line sequence into a list. No lines gives the shared empty list, one line
        // gives a single-element list, and more lines give an ArrayList.
        Iterator lines = SequencesKt.iterator(new OpStackLines(this, null));
        List all;
        if (!lines.hasNext()) {
            all = EmptyList.INSTANCE;
        } else {
            Object first = lines.next();
            if (!lines.hasNext()) {
                all = CollectionsKt.listOf(first);
            } else {
                ArrayList list = new ArrayList<>();
                list.add(first);
                while (lines.hasNext()) {
                    list.add(lines.next());
                }
                all = list;
            }
        }
        // keep only the last 50 lines
        int size = all.size();
        List last;
        if (50 >= size) {
            last = CollectionsKt.toList(all);
        } else {
            ArrayList tail = new ArrayList<>(50);
            if (all instanceof RandomAccess) {
                for (int i = size - 50; i < size; i++) {
                    tail.add(all.get(i));
                }
            } else {
                Iterator iterator = all.listIterator(size - 50);
                while (iterator.hasNext()) {
                    tail.add(iterator.next());
                }
            }
            last = tail;
        }
        String trace = CollectionsKt.joinToString(last, "\n", "", "", -1, "...", null);
        // Each line of the header is prefixed with '|' so that trimMargin strips the source
        // indentation before the op number and trace.
        return StringsKt.trimMargin("\n            |Failed to execute op number " + this.opNumber + ":\n            |" + trace + "\n            ", "|");
    }
}

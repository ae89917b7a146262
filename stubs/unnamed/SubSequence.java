// Stands in for the stdlib's internal SubSequence (Sequence.drop/take): a sequence and the index range to keep.
package unnamed;

import kotlin.sequences.Sequence;

public final class SubSequence {
    public final Sequence sequence;
    public final int startIndex;
    public final int endIndex;

    public SubSequence(Sequence sequence, int startIndex, int endIndex) {
        this.sequence = sequence;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }
}

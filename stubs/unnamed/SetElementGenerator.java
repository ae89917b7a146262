// Stands in for the iterator block of androidx.collection's MutableSetWrapper: yields each full slot's element and leaves the slot in the iterator's index for remove.
package unnamed;

import androidx.collection.MutableScatterSet;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class SetElementGenerator extends SequenceBlock {
    private final MutableSetView view;
    private final MultiModeIterator iterator;
    private int slot;

    public SetElementGenerator(MutableSetView view, MultiModeIterator iterator, Continuation completion) {
        super(completion);
        this.view = view;
        this.iterator = iterator;
    }

    @Override
    protected SequenceBlock copy(Continuation completion) {
        return new SetElementGenerator(view, iterator, completion);
    }

    @Override
    public Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        MutableScatterSet set = view.elements;
        while (slot < set.getCapacity()) {
            int i = slot++;
            if (isFull(set.metadata, i)) {
                iterator.index = i;
                return scope.yield(set.elements[i], this);
            }
        }
        return Unit.INSTANCE;
    }
}

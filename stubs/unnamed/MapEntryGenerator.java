// Stands in for the iterator block of androidx.collection's MutableMapWrapper entries: yields each full slot's entry and leaves the slot in the iterator's index for remove.
package unnamed;

import androidx.collection.MutableScatterMap;
import java.util.AbstractMap;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class MapEntryGenerator extends SequenceBlock {
    private final MutableMapView view;
    private final MultiModeIterator iterator;
    private int slot;

    public MapEntryGenerator(MutableMapView view, MultiModeIterator iterator, Continuation completion) {
        super(completion);
        this.view = view;
        this.iterator = iterator;
    }

    @Override
    protected SequenceBlock copy(Continuation completion) {
        return new MapEntryGenerator(view, iterator, completion);
    }

    @Override
    public Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        MutableScatterMap map = view.entries;
        while (slot < map.getCapacity()) {
            int i = slot++;
            if (isFull(map.metadata, i)) {
                iterator.index = i;
                return scope.yield(new AbstractMap.SimpleImmutableEntry(map.keys[i], map.values[i]), this);
            }
        }
        return Unit.INSTANCE;
    }
}

// Stands in for the stdlib's CoroutineContext.plus fold lambda (kind 1): puts each element on top of the rest without its key.
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ThenCombiner implements Function2 {
    public final byte kind;

    public ThenCombiner(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object acc, Object element) {
        ContextElement added = (ContextElement) element;
        CoroutineContext removed = ((CoroutineContext) acc).minusKey(added.getKey());
        return removed == EmptyCoroutineContext.INSTANCE ? added : new ChainedContext(added, removed);
    }
}

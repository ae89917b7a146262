/*
 * A task scope that only stores the context it was given, returns it and shows it in toString.
 */
package unnamed;

public final class CoroutineScopeImpl implements TaskScope {
    public final ScopeContext context;

    public CoroutineScopeImpl(ScopeContext context) {
        this.context = context;
    }

    @Override
    public final ScopeContext getContext() {
        return this.context;
    }

    @Override
    public final String toString() {
        return "CoroutineScope(coroutineContext=" + this.context + ')';
    }
}

// ChainedContext's name for the project's own ScopeContext (stdlib CoroutineContext shape): plus and minusKey stay in the family.
package unnamed;

public interface CoroutineContext extends ScopeContext {
    CoroutineContext plus(CoroutineContext context);

    @Override
    default ScopeContext plus(ScopeContext other) {
        return plus((CoroutineContext) other);
    }

    @Override
    CoroutineContext minusKey(ContextKey key);
}

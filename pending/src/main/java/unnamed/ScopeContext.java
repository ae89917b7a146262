/*
 * Declares a keyed context that can be combined, looked up, folded over, or have a key removed.
 */
package unnamed;

public interface ScopeContext {
    ScopeContext plus(ScopeContext other);

    ContextElement get(ContextKey key);

    Object fold(Lambda2 operation, Object initial);

    ScopeContext minusKey(ContextKey key);
}

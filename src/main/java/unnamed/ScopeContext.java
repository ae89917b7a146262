/*
 * Declares a keyed context that can be combined, looked up, folded over, or have a key removed.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface ScopeContext {
    ScopeContext plus(ScopeContext other);

    ContextElement get(ContextKey key);

    Object fold(Function2 operation, Object initial);

    ScopeContext minusKey(ContextKey key);
}

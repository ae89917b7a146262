// Stands in for kotlinx's CoroutineScope in the project's own context family: a scope exposing its context.
package unnamed;

public interface TaskScope {
    ScopeContext getContext();
}

// Stands in for the stdlib's CoroutineContext.Key in the project's own context family: a key compared with equals.
package unnamed;

public interface ContextKey {
}

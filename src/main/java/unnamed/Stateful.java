/*
 * Marks a StateSource that can also return a StateSnapshot of its current state.
 */
package unnamed;

public interface Stateful extends StateSource {
  StateSnapshot getSnapshot();
}

/*
 * Shared single instance of a NodeUpdater subclass that adds no members.
 */
package unnamed;

public final class SingletonAdapter extends NodeUpdater
{
    public static final SingletonAdapter INSTANCE = new SingletonAdapter();
}

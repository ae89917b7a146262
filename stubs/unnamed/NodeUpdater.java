// Stand-in for the app's R8 node-updater class (a member-less, extendable base here).
package unnamed;

public class NodeUpdater {
}

// Stand-ins for Compose's change-list Operation base (private constructor), its argument container, the context interfaces and the writer's Anchor.
package unnamed

/** A change-list operation taking [ints] int and [objects] object arguments (Kotlin default mask: bit 2 = objects defaulted). */
abstract class Command(@JvmField val ints: Int, objects: Int, defaults: Int) {
    @JvmField val objects: Int = if (defaults and 2 != 0) 0 else objects

    abstract fun moveGroup(args: CommandArgs, changes: ChangeBatch, writer: GroupWriter, applier: NodeApplier, rememberTracker: RememberTracker)
}

interface CommandArgs {
    fun intParameter(index: Int): Int
}

interface ChangeBatch

interface NodeApplier

interface RememberTracker

/** A group's location: an index before the group gap, a distance from the end after it, MIN_VALUE once removed. */
class GroupAnchor(@JvmField var location: Int)

object AnchorSearch {
    /** The index of the anchor at [location] in the sorted list, or the index where it would go. */
    @JvmStatic
    fun search(anchors: ArrayList<*>, location: Int, effectiveSize: Int): Int {
        var low = 0
        var high = anchors.size - 1
        while (low <= high) {
            val mid = (low + high) ushr 1
            val at = (anchors[mid] as GroupAnchor).location.let { if (it < 0) effectiveSize + it else it }
            when {
                at < location -> low = mid + 1
                at > location -> high = mid - 1
                else -> return mid
            }
        }
        return low
    }
}

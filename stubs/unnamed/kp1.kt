// Stand-in for kp1, compose-runtime's SnapshotKt (internal): its lock, the global snapshot's modified set, advanceGlobalSnapshot.
package unnamed

import androidx.compose.runtime.snapshots.Snapshot

object kp1 {
    /** The lock guarding the global snapshot state (the runtime's own lock is internal). */
    @JvmField
    val c = Any()

    /** The global snapshot; its pending set h is not visible, so it reports changes and c() checks them. */
    @JvmField
    val j = GlobalSnapshot()

    /** advanceGlobalSnapshot: applies the global snapshot's changes and notifies the apply observers. */
    @JvmStatic
    fun c() = Snapshot.sendApplyNotifications()

    class GlobalSnapshot {
        @JvmField
        val h: Modified? = Modified()
    }

    class Modified {
        fun h(): Boolean = true
    }
}

// Stand-in for Compose's Snapshot (sealed, so Java cannot extend it): id b, invalid set a, disposed flag c, open and pinned state.
package unnamed;

import androidx.compose.runtime.snapshots.SnapshotIdSet;
import androidx.compose.runtime.snapshots.StateObject;
import kotlin.jvm.functions.Function1;

public abstract class ep1 {
    public SnapshotIdSet a;
    public long b;
    public boolean c;
    /** Cleared by closeAndReleasePinning; kp1.v refuses a closed snapshot. */
    public boolean open = true;
    /** Cleared by releasePinnedSnapshotLocked. */
    public boolean pinned = true;

    public ep1(long id, SnapshotIdSet invalid) {
        this.b = id;
        this.a = invalid;
    }

    /** closeAndReleasePinning. */
    public final void a() {
        synchronized (kp1.c) {
            open = false;
            o();
        }
    }

    /** releasePinnedSnapshotLocked. */
    public final void o() {
        pinned = false;
    }

    /** The read observer. */
    public abstract Function1 e();

    /** Whether the snapshot is read-only. */
    public abstract boolean f();

    /** The write observer. */
    public abstract Function1 i();

    /** A nested snapshot was taken. */
    public abstract void k();

    /** A nested snapshot was disposed. */
    public abstract void l();

    /** notifyObjectsInitialized. */
    public abstract void m();

    /** dispose. */
    public abstract void c();

    /** recordModified. */
    public abstract void n(StateObject record);

    /** takeNestedSnapshot. */
    public abstract ep1 u(Function1 readObserver);
}

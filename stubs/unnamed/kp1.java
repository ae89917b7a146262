// Stand-in for Compose's SnapshotKt statics (internal): the global lock c, a lambda field a, validateOpen v, mergedReadObserver i, the global snapshot's modified set j.h, advanceGlobalSnapshot c().
package unnamed;

import androidx.compose.runtime.snapshots.SnapshotKt;
import kotlin.jvm.functions.Function1;

public final class kp1 {
    public static final Object c = SnapshotKt.getLock();
    public static final in1 a = new in1();

    /** The global snapshot; its pending set h is not visible, so it reports changes and c() checks them. */
    public static final GlobalSnapshot j = new GlobalSnapshot();

    private kp1() {
    }

    /** advanceGlobalSnapshot: applies the global snapshot's changes and notifies the apply observers. */
    public static void c() {
        androidx.compose.runtime.snapshots.Snapshot.Companion.sendApplyNotifications();
    }

    public static final class GlobalSnapshot {
        public final Modified h = new Modified();
    }

    public static final class Modified {
        public boolean h() {
            return true;
        }
    }

    /** validateOpen: a closed snapshot may not be used. */
    public static void v(ep1 snapshot) {
        if (!snapshot.open) {
            throw new IllegalStateException("Snapshot is not open");
        }
    }

    /** mergedReadObserver: both observers, the parent's only when merge is set. */
    public static Function1 i(Function1 readObserver, Function1 parentObserver, boolean merge) {
        return SnapshotKt.mergedReadObserver(readObserver, parentObserver, merge);
    }
}

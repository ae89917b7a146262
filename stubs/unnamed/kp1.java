// Stand-in for Compose's SnapshotKt statics the snapshot files use: the global lock c, a lambda field a, validateOpen v, mergedReadObserver i.
package unnamed;

import androidx.compose.runtime.snapshots.SnapshotKt;
import kotlin.jvm.functions.Function1;

public final class kp1 {
    public static final Object c = SnapshotKt.getLock();
    public static final in1 a = new in1();

    private kp1() {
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

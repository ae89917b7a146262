// Stand-in for Compose's NestedReadonlySnapshot (internal): a read-only snapshot taken inside another one, sharing its id.
package unnamed;

import androidx.compose.runtime.snapshots.SnapshotIdSet;
import androidx.compose.runtime.snapshots.StateObject;
import kotlin.jvm.functions.Function1;

public final class o01 extends ep1 {
    public final Function1 readObserver;
    public final ep1 parent;

    public o01(long id, SnapshotIdSet invalid, Function1 readObserver, ep1 parent) {
        super(id, invalid);
        this.readObserver = readObserver;
        this.parent = parent;
        parent.k();
    }

    @Override
    public Function1 e() {
        return readObserver;
    }

    @Override
    public boolean f() {
        return true;
    }

    @Override
    public Function1 i() {
        return null;
    }

    @Override
    public void k() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void l() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void m() {
    }

    @Override
    public void c() {
        if (!c) {
            if (b != parent.b) {
                a();
            }
            parent.l();
            c = true;
            // In this stub, releasing the pin only clears a flag, while Compose's
            // releasePinnedSnapshotLocked also frees the snapshot's entry in the global pinning
            // table.
            synchronized (kp1.c) {
                o();
            }
        }
    }

    @Override
    public void n(StateObject record) {
        throw new IllegalStateException("Cannot modify a state object in a read-only snapshot");
    }

    @Override
    public ep1 u(Function1 observer) {
        return new o01(b, a, kp1.i(observer, readObserver, true), parent);
    }
}

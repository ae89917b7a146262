/*
 * A reference-counted snapshot that reports reads to readObserver and refuses writes. k and l move
 * the count, and reaching zero calls a. c releases once and then runs o under the kp1.c lock, and
 * u nests an o01 over this snapshot.
 */
package unnamed;

import androidx.compose.runtime.snapshots.SnapshotIdSet;
import androidx.compose.runtime.snapshots.StateObject;
import kotlin.jvm.functions.Function1;

/**
 * A snapshot that cannot be modified.
 */
public final class ReadOnlySnapshot extends ep1 {
    public final Function1 readObserver;
    public int refCount;

    public ReadOnlySnapshot(long snapshotId, SnapshotIdSet invalid, Function1 readObserver) {
        super(snapshotId, invalid);
        this.readObserver = readObserver;

        // Starts at 1 for the creator, so a single l call without a matching k brings it to zero.
        this.refCount = 1;
    }

    @Override
    public final Function1 e() {
        return this.readObserver;
    }

    /**
     * This is always true as you cannot modify a read-only snapshot.
     */
    @Override
    public final boolean f() {
        return true;
    }

    @Override
    public final Function1 i() {
        return null;
    }

    @Override
    public final void k() {
        this.refCount++;
    }

    @Override
    public final void l() {
        if (--this.refCount == 0) {
            a();
        }
    }

    @Override
    public final void m() {
    }

    @Override
    public final void c() {
        // The inherited flag c makes repeat calls do nothing, so the creator's count is dropped
        // only once.
        if (!c) {
            l();
            c = true;
            synchronized (kp1.c) {
                o();
            }
        }
    }

    @Override
    public final void n(StateObject record) {
        in1 snapshotData = kp1.a;
        throw new IllegalStateException("Cannot modify a state object in a read-only snapshot");
    }

    @Override
    public final ep1 u(Function1 observer) {
        kp1.v(this);

        return new o01(b, a, kp1.i(observer, readObserver, true), this);
    }
}

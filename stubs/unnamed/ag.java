// Stands in for okio.AsyncTimeout.awaitTimeout (private), which R8 placed in the static holder ag.
package unnamed;

import java.util.concurrent.TimeUnit;

public final class ag {
    private static final long IDLE_TIMEOUT_NANOS = TimeUnit.SECONDS.toNanos(60);

    private ag() {
    }

    /**
     * Called with kd.j held. Returns the first node once its deadline has passed, unlinked; the head
     * after the queue stayed empty for 60 s; otherwise null after waiting.
     */
    public static kd h() throws InterruptedException {
        kd node = kd.i.next;
        if (node == null) {
            long start = System.nanoTime();
            kd.condition.await(IDLE_TIMEOUT_NANOS, TimeUnit.NANOSECONDS);
            return kd.i.next == null && System.nanoTime() - start >= IDLE_TIMEOUT_NANOS ? kd.i : null;
        }
        long waitNanos = node.timeoutAt - System.nanoTime();
        if (waitNanos > 0) {
            kd.condition.await(waitNanos, TimeUnit.NANOSECONDS);
            return null;
        }
        kd.i.next = node.next;
        node.next = null;
        return node;
    }
}

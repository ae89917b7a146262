// Stands in for okio.AsyncTimeout (its lock, queue head and timedOut() are private or protected): a node of the watchdog's deadline-sorted queue.
package unnamed;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class kd {
    /** The lock guarding the queue, and its condition. */
    public static final ReentrantLock j = new ReentrantLock();
    public static final Condition condition = j.newCondition();
    /** Head sentinel of the queue; null while no watchdog runs. */
    public static kd i;

    public kd next;
    /** Deadline in System.nanoTime() terms. */
    public long timeoutAt;

    /** timedOut(): called by the watchdog once the deadline has passed. */
    public void k() {
    }
}

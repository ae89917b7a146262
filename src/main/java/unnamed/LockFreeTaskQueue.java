/*
 * Queue of Runnable tasks in a chain of LockFreeTaskQueueCore segments, the first built with
 * 8. Every operation reads the current segment and tries the work on it. When the segment reports
 * it is frozen or exhausted, the field is moved to cur.next() by compare-and-swap through Unsafe
 * and the operation retries. Threads may race on that swap; each one needs only that the field has
 * moved past cur, whoever moved it.
 */
package unnamed;

import kotlinx.coroutines.internal.LockFreeTaskQueueCore;
import sun.misc.Unsafe;

public class LockFreeTaskQueue {

    public static final long curOffset;

    private volatile Object _cur$volatile = new LockFreeTaskQueueCore(LockFreeTaskQueueCore.INITIAL_CAPACITY, false);

    static {
        try {
            // The offset is looked up once by field name, so the string must match the field's
            // declared name or class initialization fails.
            curOffset = UnsafeAccess.UNSAFE.objectFieldOffset(LockFreeTaskQueue.class.getDeclaredField("_cur$volatile"));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final boolean addLast(Runnable element) {
        while (true) { // lock-free loop on cur
            Unsafe unsafe = UnsafeAccess.UNSAFE;
            long offset = curOffset;
            LockFreeTaskQueueCore cur = (LockFreeTaskQueueCore) unsafe.getObjectVolatile(this, offset); // volatile read
            int result = cur.addLast(element);
            // From addLast, 0 means stored and 2 ends with false. 1 means the segment is frozen,
            // and any other value retries on a freshly read segment.
            if (result == 0) {
                return true;
            }
            if (result != 1) {
                if (result != 2) {
                    continue;
                }
                return false;
            }
            // the current array is frozen: move to the next one
            LockFreeTaskQueueCore next = cur.next();
            Unsafe casUnsafe;
            // The CAS loop stops once it installs next or once another thread has already replaced
            // cur, so no thread keeps spinning on a stale segment.
            do {
                casUnsafe = UnsafeAccess.UNSAFE;
            } while (!casUnsafe.compareAndSwapObject(this, curOffset, cur, next)
                    && casUnsafe.getObjectVolatile(this, offset) == cur);
        }
    }

    public final void close() {
        while (true) { // lock-free loop on cur
            Unsafe unsafe = UnsafeAccess.UNSAFE;
            long offset = curOffset;
            LockFreeTaskQueueCore cur = (LockFreeTaskQueueCore) unsafe.getObjectVolatile(this, offset); // volatile read
            // A false result means cur must be replaced by its successor before close is retried.
            if (cur.close()) {
                return;
            }
            LockFreeTaskQueueCore next = cur.next();
            while (!UnsafeAccess.UNSAFE.compareAndSwapObject(this, curOffset, cur, next)
                    && UnsafeAccess.UNSAFE.getObjectVolatile(this, offset) == cur) {
            }
        }
    }

    public final int size() {
        LockFreeTaskQueueCore cur = (LockFreeTaskQueueCore) UnsafeAccess.UNSAFE.getObjectVolatile(this, curOffset);
        // The state word packs the head index into bits 0 to 29 and the tail into bits 30 to 59.
        // size is tail minus head masked to 30 bits, so head 5 and tail 8 give 3, and the result
        // stays within 0 to 2^30 - 1 even when tail has wrapped below head.
        // head and tail indices are packed into the state word
        return cur.getSize();
    }

    public final Object pollTask() {
        while (true) { // lock-free loop on cur
            Unsafe unsafe = UnsafeAccess.UNSAFE;
            long offset = curOffset;
            LockFreeTaskQueueCore cur = (LockFreeTaskQueueCore) unsafe.getObjectVolatile(this, offset); // volatile read
            Object next = cur.removeFirstOrNull();
            // Any other result, null included, goes back to the caller. Only REMOVE_FROZEN makes the
            // loop advance to the next segment.
            if (next != LockFreeTaskQueueCore.REMOVE_FROZEN) {
                return next;
            }
            LockFreeTaskQueueCore nextArray = cur.next(); // move to next
            while (!UnsafeAccess.UNSAFE.compareAndSwapObject(this, curOffset, cur, nextArray)
                    && UnsafeAccess.UNSAFE.getObjectVolatile(this, offset) == cur) {
            }
        }
    }

    /**
     * The unchecked cast rethrows any Throwable, checked ones included, without wrapping it. The
     * return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

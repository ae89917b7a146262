/*
 * A Thread whose behaviour is fixed by its constructor: the name-only constructor sets mode 0 and
 * the group-plus-name one sets mode 1.
 */
package unnamed;

import java.util.concurrent.locks.ReentrantLock;

// Mode 0 keeps taking due entries and handling them until the head entry itself comes back;
// other modes idle at the lowest priority until interrupted.
public final class BackgroundWorker extends Thread {
    public final byte mode;

    public BackgroundWorker(String name) {
        super(name);
        mode = 0;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                while (true) {
                    try {
                        while (true) {
                            // kd.j is held while ag.h picks an entry and kd.i is compared and
                            // cleared, so no other holder of that lock sees the check half done.
                            // task.k runs only after the lock is released.
                            ReentrantLock lock = kd.j;
                            lock.lock();
                            kd task;
                            try {
                                task = ag.h();
                                if (task == kd.i) {
                                    kd.i = null;
                                    return;
                                }
                            } finally {
                                lock.unlock();
                            }
                            if (task != null) {
                                task.k();
                            }
                        }
                    } catch (InterruptedException ignored) {
                    }
                }
            default:
                android.os.Process.setThreadPriority(19);
                synchronized (this) {
                    try {
                        while (true) {
                            // Any wakeup just waits again; only an interrupt leaves the loop and
                            // ends run.
                            wait();
                        }
                    } catch (InterruptedException ignored) {
                    }
                }
                return;
        }
    }

    public BackgroundWorker(ThreadGroup group, String name) {
        super(group, name);
        mode = 1;
    }
}

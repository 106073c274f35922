/*
 * Wraps a task so it runs under a formatted thread name. The name is built once in the constructor
 * from a format string and arguments, and run renames the current thread around the subclass's
 * execute, restoring the old name in a finally block even if execute throws.
 */
package unnamed;

import okhttp3.internal.Util;

public abstract class NamedRunnable implements Runnable {
    public final String threadName;

    public NamedRunnable(String format, Object... args) {
        this.threadName = Util.format(format, args);
    }

    // Runs under the given thread name, then restores the old one.
    @Override
    public final void run() {
        String oldThreadName = Thread.currentThread().getName();
        Thread.currentThread().setName(threadName);
        try {
            execute();
        } finally {
            Thread.currentThread().setName(oldThreadName);
        }
    }

    public abstract void execute();
}

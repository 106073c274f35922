// Stand-in: OkHttp's Util.threadFactory (okhttp3.internal.Util), the one member Dispatcher calls.
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class Util {
    private Util() {
    }

    /** Threads named name, daemon threads when daemon is set. */
    public static ThreadFactory threadFactory(final String name, final boolean daemon) {
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, name);
                thread.setDaemon(daemon);
                return thread;
            }
        };
    }
}

// Stand-in: OkHttp's RealCall and its RealCall.AsyncCall (package-private in okhttp3, so Dispatcher
// cannot use the real ones): a call to one host that reports to its Dispatcher when it has run.
package unnamed;

public class RealCall {
    public final Dispatcher dispatcher;
    public final String host;
    public final boolean forWebSocket;

    public RealCall(Dispatcher dispatcher, String host, boolean forWebSocket) {
        this.dispatcher = dispatcher;
        this.host = host;
        this.forWebSocket = forWebSocket;
    }

    /** The asynchronous form, run on the dispatcher's executor once promoted. */
    public final class AsyncCall implements Runnable {
        public final Runnable work;

        public AsyncCall(Runnable work) {
            this.work = work;
        }

        public RealCall get() {
            return RealCall.this;
        }

        public String host() {
            return host;
        }

        @Override
        public void run() {
            // Unlike OkHttp's AsyncCall, this stub makes no request and calls no callback; only
            // work runs.
            try {
                work.run();
            } finally {
                dispatcher.finished(this);
            }
        }
    }
}

/*
 * Tracks running HTTP calls and limits how many asynchronous ones run at a time. Synchronous calls
 * are only recorded. Asynchronous calls wait in readyAsyncCalls until promoteCalls moves them to
 * runningAsyncCalls and submits them to a lazily created thread pool, keeping within maxRequests
 * overall and maxRequestsPerHost per host. Every call must be passed to finished once. That
 * removes the call, promotes waiting calls if an asynchronous call ended, and runs idleCallback
 * when nothing is left running. The synchronized methods guard the shared deques with the
 * dispatcher's own lock.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

import okhttp3.internal.Util;

public final class Dispatcher { // gestiona / maneja las conexiones

    public int maxRequestsPerHost = 5;
    public int maxRequests = 64;
    @Nullable public ExecutorService executorService;
    public final Deque<RealCall.AsyncCall> readyAsyncCalls = new ArrayDeque<>(); // llamadas asincronas en espera
    public final Deque<RealCall.AsyncCall> runningAsyncCalls = new ArrayDeque<>(); // llamadas asincronas en ejecucion
    public final Deque<RealCall> runningSyncCalls = new ArrayDeque<>(); // llamadas sincronas en ejecucion
    @Nullable public Runnable idleCallback;

    public synchronized void executed(RealCall call) {
        this.runningSyncCalls.add(call);
    }

    public synchronized int runningCallsCount() {
        return this.runningAsyncCalls.size() + this.runningSyncCalls.size();
    }

    public synchronized ExecutorService executorService() {
        if (this.executorService == null) {
            // No core threads, no thread cap and a 60 s idle timeout. The SynchronousQueue passes
            // each task straight to a thread, so the only limits on concurrency are the ones
            // promoteCalls applies. Threads are created as non-daemon threads.
            this.executorService = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(),
                    Util.threadFactory("OkHttp Dispatcher", false));
        }
        return this.executorService;
    }

    public void finished(RealCall.AsyncCall call) {
        finished(this.runningAsyncCalls, call, true);
    }

    public void finished(RealCall call) {
        finished(this.runningSyncCalls, call, false);
    }

    public final <T> void finished(Deque<T> calls, T call, boolean promoteCalls) {
        int runningCallsCount;
        Runnable idleCallback;
        synchronized (this) {
            // A call that is finished twice, or was never recorded as running, throws
            // AssertionError.
            if (!calls.remove(call)) throw new AssertionError("Call wasn't in-flight!");
            // Only asynchronous completions promote; synchronous calls do not count towards the
            // limits promoteCalls checks.
            if (promoteCalls) promoteCalls();
            runningCallsCount = runningCallsCount();
            idleCallback = this.idleCallback;
        }
        // idleCallback is read inside the lock but run outside it, so the callback does not run
        // while holding the dispatcher's monitor.
        if (runningCallsCount == 0 && idleCallback != null) idleCallback.run();
    }

    // pasa llamadas en espera a ejecucion sin superar los limites
    public final void promoteCalls() {
        // Not synchronized itself; callers must hold the dispatcher lock, as finished does. Calls
        // whose host already has maxRequestsPerHost running stay queued in place, so later calls
        // for other hosts can start ahead of them.
        if (this.runningAsyncCalls.size() >= this.maxRequests) return;
        if (this.readyAsyncCalls.isEmpty()) return;
        Iterator<RealCall.AsyncCall> i = this.readyAsyncCalls.iterator();
        while (i.hasNext()) {
            RealCall.AsyncCall call = i.next();
            if (runningCallsForHost(call) < this.maxRequestsPerHost) {
                i.remove();
                this.runningAsyncCalls.add(call);
                executorService().execute(call);
            }
            if (this.runningAsyncCalls.size() >= this.maxRequests) return;
        }
    }

    public final int runningCallsForHost(RealCall.AsyncCall call) {
        int result = 0;
        for (RealCall.AsyncCall c : this.runningAsyncCalls) {
            // WebSocket calls are left out of the per-host count.
            if (c.get().forWebSocket) continue;
            if (c.host().equals(call.host())) result++;
        }
        return result;
    }
}

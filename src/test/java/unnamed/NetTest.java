/*
 * Tests the networking helpers alone: the Dispatcher's queues and limits, FormBody encoding,
 * NamedRunnable's thread naming, FutureResult, StreamWriter and Checks. Where a collaborator is
 * needed, a java.lang.reflect.Proxy records calls into the shared started list instead of doing
 * work, so each test checks both state and the order in which things were started.
 */
package unnamed;

import static org.junit.Assert.*;

import com.badlogic.gdx.utils.GdxRuntimeException;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import okio.Buffer;
import okio.Sink;
import org.junit.Test;

public class NetTest {
    /**
     * Log of what was started or called; JUnit builds a new instance per test, so it always starts
     * empty.
     */
    final List<Object> started = new ArrayList<>();

    static RealCall.AsyncCall call(Dispatcher d, String host, boolean webSocket) {
        // AsyncCall is an inner class of RealCall, so it is built through a RealCall instance,
        // here with an empty callback.
        return new RealCall(d, host, webSocket).new AsyncCall(() -> { });
    }

    @Test
    public void aFinishedAsyncCallPromotesWaitingOnesWithinTheTotalAndPerHostLimits() {
        Dispatcher d = new Dispatcher();
        // An executor that only records, so calls stay running until run here.
        d.executorService = (ExecutorService) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {ExecutorService.class}, (proxy, method, args) -> started.add(args[0]) ? null : null);
        d.maxRequests = 3;
        d.maxRequestsPerHost = 1;
        RealCall.AsyncCall a1 = call(d, "a", false), socket = call(d, "b", true), done = call(d, "s", false);
        RealCall.AsyncCall a2 = call(d, "a", false), b = call(d, "b", false), c = call(d, "c", false);
        // The queues are filled directly, so the test fixes exactly which calls are running and
        // which wait.
        d.runningAsyncCalls.addAll(List.of(a1, socket, done));
        d.readyAsyncCalls.addAll(List.of(a2, b, c));
        done.run();
        // a2 waits for its host; b passes it (a web socket does not count); c waits for the total.
        assertEquals(List.of(a1, socket, b), new ArrayList<>(d.runningAsyncCalls));
        // Finishing a1 frees host a and one of the 3 slots, so a2 is promoted and appended; c
        // still waits for the total.
        a1.run();
        assertEquals(List.of(socket, b, a2), new ArrayList<>(d.runningAsyncCalls));
        assertEquals(List.of(c), new ArrayList<>(d.readyAsyncCalls));
        // Only promoted calls reach the executor, in promotion order; the three placed as running
        // were never submitted.
        assertEquals(List.of(b, a2), started);
    }

    @Test
    public void syncCallsAreTrackedAndTheIdleCallbackRunsWhenTheLastEnds() {
        Dispatcher d = new Dispatcher();
        d.idleCallback = () -> started.add("idle");
        RealCall call = new RealCall(d, "h", false);
        // executed tracks a synchronous call; finished with none left runs idleCallback once.
        d.executed(call);
        assertEquals(1, d.runningCallsCount());
        d.finished(call);
        assertEquals(0, d.runningCallsCount());
        assertEquals(List.of("idle"), started);
        // Finishing the same call twice fails, since it is no longer tracked.
        assertEquals("Call wasn't in-flight!", assertThrows(AssertionError.class, () -> d.finished(call)).getMessage());
    }

    @Test
    public void theFormBodyJoinsItsPairsAndCountsTheirBytes() throws IOException {
        FormBody body = new FormBody.Builder().add("a", "1").addEncoded("b", "2").build();
        Buffer sink = new Buffer();
        body.writeTo(sink);
        assertEquals("a=1&b=2", sink.readString(StandardCharsets.UTF_8));
        // contentLength counts the bytes of the joined string: "a=1&b=2" is 7.
        assertEquals(7, body.contentLength());
        assertEquals("application/x-www-form-urlencoded", body.contentType().toString());
        FormBody.Builder builder = new FormBody.Builder(); // a null name or value is refused and adds nothing
        // A null value throws NullPointerException and leaves the builder empty, so its body has
        // length 0.
        assertThrows(NullPointerException.class, () -> builder.add("x", null));
        assertEquals(0, builder.build().contentLength());
    }

    @Test
    public void aNamedRunnableRunsUnderItsNameAndRestoresTheOldOneEvenWhenItFails() {
        String before = Thread.currentThread().getName();
        // The thread runs under the name formatted from the pattern and arguments, "call 3 to
        // host", and the old name must return even though execute throws.
        NamedRunnable failing = new NamedRunnable("call %d to %s", 3, "host") {
            @Override
            public void execute() {
                started.add(Thread.currentThread().getName());
                throw new IllegalStateException();
            }
        };
        assertThrows(IllegalStateException.class, failing::run);
        assertEquals(List.of("call 3 to host"), started);
        assertEquals(before, Thread.currentThread().getName());
    }

    @Test
    public void aFutureResultGivesTheValueWrapsAFailureAndGivesNullWhenInterrupted() {
        assertEquals("v", new FutureResult<>(CompletableFuture.completedFuture("v")).get());
        IOException cause = new IOException();
        FutureResult<String> failed = new FutureResult<>(CompletableFuture.failedFuture(cause));
        // A failed future's get throws GdxRuntimeException carrying the original exception as its
        // cause.
        assertSame(cause, assertThrows(GdxRuntimeException.class, failed::get).getCause());
        FutureResult<String> pending = new FutureResult<>(new CompletableFuture<>());
        assertFalse(pending.isDone());
        // With the current thread interrupted, get on a pending future returns null instead of
        // blocking; Thread.interrupted then clears the flag so later tests are not affected.
        Thread.currentThread().interrupt();
        assertNull(pending.get());
        Thread.interrupted();
    }

    @Test
    public void aStreamWriterHandsFlushAndCloseToItsSinkAndIgnoresThemWithoutOne() throws IOException {
        StreamWriter writer = new StreamWriter();
        // With out unset, flush and close do nothing and throw nothing.
        writer.flush();
        writer.close();
        writer.out = (Sink) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Sink.class},
            (proxy, method, args) -> started.add(method.getName()) ? null : null);
        writer.flush();
        writer.close();
        assertEquals(List.of("flush", "close"), started);
    }

    @Test
    public void checksRefuseNullsAndPassValuesThrough() {
        // requireSet names the class in its message; requireNonNull returns its argument so it can
        // be used inline.
        assertEquals("java.lang.String must be set",
            assertThrows(IllegalStateException.class, () -> Checks.requireSet(null, String.class)).getMessage());
        Checks.requireSet("x", String.class);
        assertEquals("x", Checks.requireNonNull("x"));
        assertThrows(NullPointerException.class, () -> Checks.requireNonNull(null));
        assertEquals("x", Checks.requireNonNullWithMessage("x", "m"));
        assertEquals("m", assertThrows(NullPointerException.class,
            () -> Checks.requireNonNullWithMessage(null, "m")).getMessage());
    }
}

/*
 * Wraps a Future so callers get its value without checked exceptions: get blocks until completion,
 * returns null if the waiting thread is interrupted, and rethrows a task failure's cause as a
 * GdxRuntimeException.
 */
package unnamed;

import com.badlogic.gdx.utils.GdxRuntimeException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class FutureResult<T> {
    public final Future<T> future;

    public FutureResult(Future<T> future) {
        this.future = future;
    }

    public T get() {
        try {
            return future.get();
        } catch (InterruptedException ie) {
            return null;
        } catch (ExecutionException ee) {
            throw new GdxRuntimeException(ee.getCause());
        }
    }

    public boolean isDone() {
        return future.isDone();
    }
}

/*
 * Passes close and flush on to the okio Sink held in out, and does nothing for either call while
 * out is null; callers assign out directly.
 */
package unnamed;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

import okio.Sink;

/**
 * There is no constructor that sets out, so it starts null and both methods do nothing until
 * something assigns it.
 */
public final class StreamWriter implements Closeable, Flushable {
    public Sink out;

    @Override
    public void close() throws IOException {
        if (this.out != null) {
            this.out.close();
        }
    }

    @Override
    public void flush() throws IOException {
        if (this.out != null) {
            this.out.flush();
        }
    }
}

// Stand-in: the sink StreamWriter wraps (an Okio Sink): something that can be flushed and closed.
package unnamed;

import java.io.Closeable;
import java.io.Flushable;

public interface kt0 extends Closeable, Flushable {
}

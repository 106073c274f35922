// Stand-in: OkHttp's RequestBody (okhttp3.RequestBody), the superclass of the form body ns0:
// a() = contentLength, b() = contentType, g(sink) = writeTo.
package unnamed;

import java.io.IOException;

public abstract class ys0 {
    public abstract long a();

    public abstract ss0 b();

    public abstract void g(hv0 sink) throws IOException;
}

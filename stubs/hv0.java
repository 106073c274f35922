// Stand-in: Okio's BufferedSink; a() = buffer(), the sink's own buffer.
package unnamed;

public interface hv0 {
    gv0 a();
}

// Stand-in: OkHttp's StreamAllocation (okhttp3.internal.connection.StreamAllocation), which OkHttp 3.14.9
// no longer has (its Transmitter and ExchangeFinder took its place),
// as a type only: it appears in Internal's method signatures, and nothing creates or calls it.
package unnamed;

/**
 * Empty, unlike OkHttp's StreamAllocation, which finds connections and streams for calls.
 */
public class StreamAllocation {}

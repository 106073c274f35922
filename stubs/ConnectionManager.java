// Stand-in: OkHttp's ConnectionPool,
// as a type only: it appears in NetworkBridge's method signatures, and nothing creates or calls it.
package unnamed;

public class ConnectionManager {}

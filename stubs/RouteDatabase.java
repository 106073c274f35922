// Stand-in: OkHttp's RouteDatabase (okhttp3.internal.connection.RouteDatabase, package-private in 3.14.9),
// as a type only: it appears in Internal's method signatures, and nothing creates or calls it.
package unnamed;

/**
 * Empty, unlike OkHttp's RouteDatabase, which records failed routes.
 */
public class RouteDatabase {}

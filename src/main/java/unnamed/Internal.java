/*
 * Declares abstract hooks onto OkHttp internals (lenient header parsing, response codes, TLS spec
 * application and connection pooling), so code can reach them through one static instance. The
 * instance is null until something assigns it, so every call through it must come after that.
 */
package unnamed;

import java.net.Socket;

import javax.net.ssl.SSLSocket;

import okhttp3.Address;
import okhttp3.ConnectionPool;
import okhttp3.ConnectionSpec;
import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.Route;
import okhttp3.internal.connection.RealConnection;

/**
 * OkHttp's internal API, reached through the shared instance.
 */
public abstract class Internal {
	
	/**
	 * Shared instance
	 */
	public static Internal instance;
	
	/**
	 * Two overloads: one takes a whole header line, the other a name and value already split.
	 */
	abstract public void addLenient(Headers.Builder headersBuilder, String line);
	
	abstract public void addLenient(Headers.Builder headersBuilder, String name, String value);
	
	/**
	 * The fallback flag is passed through unchanged to the implementation.
	 */
	abstract public void apply(ConnectionSpec connectionSpec, SSLSocket socket, boolean isFallback);
	
	abstract public int code(Response.Builder responseBuilder);
	
	abstract public boolean connectionBecameIdle(ConnectionPool connectionPool, RealConnection connection);
	
	abstract public Socket deduplicate(ConnectionPool connectionPool, Address address, StreamAllocation streamAllocation);
	
	abstract public boolean equalsNonHost(Address address1, Address address2);
	
	/**
	 * Looks up by the proposed address; the stream allocation and route are passed along to the
	 * implementation.
	 */
	abstract public RealConnection get(ConnectionPool connectionPool, Address proposedAddress,
	                                            StreamAllocation streamAllocation, Route route);
	
	abstract public void put(ConnectionPool connectionPool, RealConnection connection);
	
	abstract public RouteDatabase routeDatabase(ConnectionPool connectionPool);
}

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
 * Bridge to platform networking and messaging, reached through the shared instance.
 */
public abstract class NetworkBridge {
	
	/**
	 * Shared instance
	 */
	public static NetworkBridge instance;
	
	abstract public void sendMessage(Headers.Builder headersBuilder, String message);
	
	abstract public void sendMessageWithArg(Headers.Builder headersBuilder, String message, String args);
	
	/**
	 * The trust flag is passed through unchanged to the implementation.
	 */
	abstract public void configureSocket(ConnectionSpec connectionSpec, SSLSocket socket, boolean trust);
	
	abstract public int getStatus(Response.Builder responseBuilder);
	
	abstract public boolean canConnect(ConnectionPool connectionPool, RealConnection connection);
	
	abstract public Socket openSocket(ConnectionPool connectionPool, Address address, StreamAllocation streamAllocation);
	
	abstract public boolean sameAddress(Address address1, Address address2);
	
	abstract public RealConnection createConnection(ConnectionPool connectionPool, Address proposedAddress,
	                                            StreamAllocation streamAllocation, Route route);
	
	abstract public void closeConnection(ConnectionPool connectionPool, RealConnection connection);
	
	abstract public RouteDatabase getSession(ConnectionPool connectionPool);
}

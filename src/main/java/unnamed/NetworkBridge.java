package unnamed;

import java.net.Socket;

import javax.net.ssl.SSLSocket;

/**
 * Bridge to platform networking and messaging, reached through the shared instance.
 */
public abstract class NetworkBridge {
	
	/**
	 * Shared instance
	 */
	public static NetworkBridge instance;
	
	abstract public void sendMessage(Messaging.MessageChannel channel, String message);
	
	abstract public void sendMessageWithArg(Messaging.MessageChannel channel, String message, String args);
	
	/**
	 * The trust flag is passed through unchanged to the implementation.
	 */
	abstract public void configureSocket(SocketConfigurator socketConfigurator, SSLSocket socket, boolean trust);
	
	abstract public int getStatus(StatusReport.StatusEntry status);
	
	abstract public boolean canConnect(ConnectionManager connectionManager, Connection connection);
	
	abstract public Socket openSocket(ConnectionManager connectionManager, Address address, ConnectionOptions connectionOptions);
	
	abstract public boolean sameAddress(Address address1, Address address2);
	
	abstract public Connection createConnection(ConnectionManager connectionManager, Address proposedAddress,
	                                            ConnectionOptions connectionOptions, ConnectionListener connectionListener);
	
	abstract public void closeConnection(ConnectionManager connectionManager, Connection connection);
	
	abstract public Session getSession(ConnectionManager connectionManager);
}

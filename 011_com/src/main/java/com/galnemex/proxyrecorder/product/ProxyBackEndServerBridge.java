/*
 * Relays traffic between a client connection and a server listening on the loopback address at a
 * given port. The constructor opens the socket and wraps its streams. startAndWait then runs one
 * BridgeThread from client input to backend output and one from backend input to client output,
 * polls every 100 ms until either thread has stopped, and closes the backend side. The client
 * connection is not closed here.
 */
package com.galnemex.proxyrecorder.product;

import com.galnemex.proxyrecorder.main.ProxyRecorderContext;
import com.galnemex.tools.lib.TCPSocket;
import com.galnemex.tools.logging.LogAdapterInterface;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.Socket;

public class ProxyBackEndServerBridge
{
	/**
	 * Connect limit of 10 seconds, handed to TCPSocket before connect is called.
	 */
	public static final int TCP_CONNECT_TIMEOUT_MILLIS = 10000;
	/**
	 * One hour; set as SO_TIMEOUT, so a read on the backend socket that blocks longer fails with
	 * SocketTimeoutException.
	 */
	public static final int READ_TIMEOUT_MILLIS = 3600000;
	
	private final ProxyRecorderContext proxyRecorderContext;
	private final LogAdapterInterface log;
	
	private final ClientConnection clientConnection;
	private final int proxyBackEndServerPort;
	
	private final Socket socket;
	private final BufferedInputStream backendInputStream;
	private final BufferedOutputStream backendOutputStream;

	
	/**
	 * Connects to the local proxy back end server.
	 * 
	 * @param proxyRecorderContext			Proxy recorder context
	 * @param clientConnection				Client connection
	 * @param proxyBackEndServerPort		Proxy back end server port
	 * 
	 * @throws IOException
	 */
	public ProxyBackEndServerBridge(ProxyRecorderContext proxyRecorderContext, ClientConnection clientConnection, int proxyBackEndServerPort)
	throws IOException
	{
		this.proxyRecorderContext = proxyRecorderContext;
		this.log = proxyRecorderContext.getLog();
		
		this.clientConnection = clientConnection;
		this.proxyBackEndServerPort = proxyBackEndServerPort;
		
		// Connect to proxy back-end server
		TCPSocket tcpSocket = new TCPSocket("127.0.0.1", proxyBackEndServerPort);
		tcpSocket.setTCPConnectTimeoutMillis(TCP_CONNECT_TIMEOUT_MILLIS);
		this.socket = tcpSocket.connect();
		this.socket.setSoTimeout(READ_TIMEOUT_MILLIS);
		this.backendInputStream = new BufferedInputStream(this.socket.getInputStream());
		this.backendOutputStream = new BufferedOutputStream(this.socket.getOutputStream());
	}
	
	public void startAndWait()
	{
		// Both threads are daemons, so they never keep the JVM alive, and their names carry the
		// backend port for diagnostics.
		BridgeThread sendBridgeThread = new BridgeThread(this.proxyRecorderContext, this.clientConnection.getBin(), this.backendOutputStream);
		sendBridgeThread.setName("B-SSL-SND-" + this.proxyBackEndServerPort);
		sendBridgeThread.setDaemon(true);
		sendBridgeThread.start();
		
		BridgeThread receiveBridgeThread = new BridgeThread(this.proxyRecorderContext, this.backendInputStream, this.clientConnection.getBout());
		receiveBridgeThread.setName("B-SSL-RCV-" + this.proxyBackEndServerPort);
		receiveBridgeThread.setDaemon(true);
		receiveBridgeThread.start();
		// The finally block closes the backend whether the wait ends because one direction
		// finished or because the waiting thread was interrupted.
		try
		{
			// Wait for completion of one of both threads
			while ((sendBridgeThread.isAlive() == true) && (receiveBridgeThread.isAlive() == true))
			{
				// Sleep as long as both threads are alive
				try { Thread.currentThread().sleep(100); } catch (InterruptedException ie)
				{
					// On interrupt the method returns at once; the finally block still closes the
					// backend, but neither bridge thread is stopped directly.
					this.log.message(7, this.getClass().getSimpleName() + ": interrupted");
					return;
				}
			}
		}
		finally
		{
			// Closing the socket makes any read or write still blocked on it fail with an
			// exception.
			closeBackEndServerConnection();
		}
	}
	
	public void closeBackEndServerConnection()
	{
		// Each close has its own try, so a failure in one still lets the others run; errors are
		// dropped.
		try { this.backendInputStream.close(); } catch (IOException ioex) {}
		try { this.backendOutputStream.close(); } catch (IOException ioex) {}
		try { this.socket.close(); } catch (IOException ioex) {}
	}
}

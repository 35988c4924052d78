/*
 * Represents one client connection to a single protocol, host and port, either plain HTTP or
 * HTTPS, taken from a URL or given as separate values. The optional setters for SSL version limit,
 * local address, key managers and trust managers must be called before connecting. connectHTTPS
 * passes on only those that are set, while connectHTTP uses only the local address. A successful
 * connect stores the socket, its timing diagnostics and a pair of buffered, byte-counting streams
 * whose counters report to the owning pool. An in-use flag and a reuse count are kept for callers,
 * and disconnect closes the socket and then both streams.
 */
package com.galnemex.tools.http;

import com.galnemex.tools.crypto.EncryptedSocket;
import com.galnemex.tools.crypto.EncryptedSocketHandshakeTimeoutException;
import com.galnemex.tools.lib.BufferedByteCountInputStream;
import com.galnemex.tools.lib.BufferedByteCountOutputStream;
import com.galnemex.tools.lib.ParseURL;
import com.galnemex.tools.lib.TCPSocket;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.PushbackInputStream;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

class HTTPConnection
{
	/**
	 * Given to both stream wrappers as their byte-count callback; set once per connection.
	 */
	private final HTTPConnectionPool httpConnectionPool;
	private final String protocol;
	private final String serverHost;
	private final int serverPort;
	
	/**
	 * Optional settings; null means not set, and each one is applied only by a connect method that
	 * reads it.
	 */
	private String limitSSLVersion = null;
	private InetAddress localOutboundAddress = null;
	private KeyManager[] clientAuthKeyManagers = null;
	private TrustManager[] trustManagers = null;

	private Socket socket = null;
	private SSLSocket sslSocket = null;
	/**
	 * Timing values stay -1 until measured. After connectHTTP the SSL prepare and handshake times
	 * remain -1.
	 */
	private long sslPrepareTime = -1;
	private long tcpConnectTime = -1;
	private long sslHandshakeTime = -1;
	private long connectTimestamp = -1;
	/**
	 * Shared by all instances, so ids run 1, 2, 3 and so on in creation order across the whole
	 * JVM. Each id is taken atomically, even when connections are constructed concurrently.
	 */
	private static volatile AtomicLong connectionIdCounter = new AtomicLong();
	private volatile long connectionId;
	
	/**
	 * Volatile so that a change made by one thread is seen by other threads without locking.
	 */
	private volatile boolean inUse = false;
	private volatile AtomicInteger reuseCount = new AtomicInteger();
	
	/**
	 * Null until a connect method succeeds, so the stream getters return null before that.
	 */
	private PushbackInputStream pushbackInputStream = null;
	private BufferedByteCountOutputStream bufferedByteCountOutputStream = null;
	

	//-----------------------------------------------------------------------------------------------------
	// Constructors
	//-----------------------------------------------------------------------------------------------------
	HTTPConnection(HTTPConnectionPool httpConnectionPool, String url) throws MalformedURLException
	{
		this.httpConnectionPool = httpConnectionPool;
		
		ParseURL parseURL = new ParseURL(url);
		protocol = parseURL.getProtocol();
		// Only the exact strings http and https pass; anything else is reported as a malformed
		// URL.
		if((protocol.compareTo("http")!=0) && (protocol.compareTo("https")!=0))
			throw new MalformedURLException("Invalid protocol");
		serverHost = parseURL.getHost();

		// Unlike the other constructor, this one does not check the port's range.
		serverPort = parseURL.getPort();
		
		connectionId = connectionIdCounter.incrementAndGet();
	}
	
	HTTPConnection(HTTPConnectionPool httpConnectionPool, String protocol, String serverHost, int serverPort) throws IllegalArgumentException
	{
		this.httpConnectionPool = httpConnectionPool;
		
		//------------------
		// Check params..
		//------------------
		if((protocol.compareTo("http")!=0) && (protocol.compareTo("https")!=0))
			throw new IllegalArgumentException("Invalid protocol");
		// A host made only of whitespace counts as empty and is rejected. A null protocol has
		// already failed with a NullPointerException in the check above.
		if(serverHost == null || serverHost.trim().length()==0)
			throw new IllegalArgumentException("Host is null or an empty string");
		// Ports 0 through 65535 are accepted, including 0.
		if(serverPort<0 || serverPort>65535)
			throw new IllegalArgumentException("Invalid port number: " + serverPort);
		
		this.protocol = protocol;
		this.serverHost = serverHost;
		this.serverPort = serverPort;
		
		connectionId = connectionIdCounter.incrementAndGet();
	}
	
	
	//-----------------------------------------------------------------------------------------------------
	// Getter methods:
	//-----------------------------------------------------------------------------------------------------
	String getProtocol()
	{
		return protocol;
	}
	
	
	String getServerHost()
	{
		return serverHost;
	}

	int getServerPort()
	{
		return serverPort;
	}
	
	long getId()
	{
		return connectionId;
	}
	
	
	//-----------------------------------------------------------------------------------------------------
	// Setter methods:
	//-----------------------------------------------------------------------------------------------------
	void setLimitSSLVersion(String limitSSLVersion)
	{
		this.limitSSLVersion = limitSSLVersion;
	}
	
	void setLocalOutboundAddress(InetAddress localOutboundAddress)
	{
		this.localOutboundAddress = localOutboundAddress;
	}
	
	void setClientAuthKeyManagers(KeyManager[] clientAuthKeyManagers)
	{
		this.clientAuthKeyManagers = clientAuthKeyManagers;
	}
	
	void setTrustManager(TrustManager[] trustManagers)
	{
		this.trustManagers = trustManagers;
	}

	
	//-----------------------------------------------------------------------------------------------------
	// HTTP connect to the server:
	//-----------------------------------------------------------------------------------------------------
	void connectHTTP(int tcpConnectTimeoutMillis) throws IOException
	{
		//---------------------------------------------------
		// Prepare TCP Socket...
		//---------------------------------------------------
		TCPSocket tcpSocket = new TCPSocket(serverHost, serverPort);
		tcpSocket.setTCPConnectTimeoutMillis(tcpConnectTimeoutMillis);
		if(localOutboundAddress != null)
			tcpSocket.setLocalOutboundAddress(localOutboundAddress);
		
		//---------------------------------------------------
		// Connect to server...
		//---------------------------------------------------
		socket = tcpSocket.connect();  //<<< may throw IOException(s)
		// Taken only after connect returns, so it marks the end of the TCP connect, not its start.
		// If connect throws, the socket, streams and timestamps keep their earlier values.
		connectTimestamp = System.currentTimeMillis();
		
		//---------------------------------------------------
		// Retrieve diagnostics data
		//---------------------------------------------------
		tcpConnectTime = tcpSocket.getTCPConnectTime();
		
		//---------------------------------------------------
		// Prepare stream wrappers...
		//---------------------------------------------------
		BufferedByteCountInputStream bufferedByteCountInputStream = new BufferedByteCountInputStream(socket.getInputStream());
		// The input chain runs from the socket stream through a buffered byte counter that reports
		// to the pool, then into a pushback stream. That stream has the default one-byte pushback
		// buffer, so a reader can unread one byte after peeking.
		bufferedByteCountInputStream.setCallbackInterface(httpConnectionPool);
		pushbackInputStream = new PushbackInputStream(bufferedByteCountInputStream);
		bufferedByteCountOutputStream = new BufferedByteCountOutputStream(socket.getOutputStream());
		bufferedByteCountOutputStream.setCallbackInterface(httpConnectionPool);
	}

	//-----------------------------------------------------------------------------------------------------
	// HTTPS connect to the server:
	//-----------------------------------------------------------------------------------------------------
	void connectHTTPS(int tcpConnectTimeoutMillis, int sslHandshakeTimeoutMillis) throws NoSuchAlgorithmException, KeyManagementException, SocketTimeoutException, EncryptedSocketHandshakeTimeoutException, IOException
	{
		//---------------------------------------------------
		// Prepare EncryptedSocket...
		//---------------------------------------------------
		EncryptedSocket encryptedSocket = new EncryptedSocket(serverHost, serverPort);
		encryptedSocket.setTCPConnectTimeoutMillis(tcpConnectTimeoutMillis);
		encryptedSocket.setSSLHandshakeTimeoutMillis(sslHandshakeTimeoutMillis);
		
		// Each optional setting is passed on only if it was set; otherwise the EncryptedSocket's
		// own default applies.
		if(limitSSLVersion != null)
			encryptedSocket.setLimitSSLVersion(limitSSLVersion);
		
		if(localOutboundAddress != null)
			encryptedSocket.setLocalOutboundAddress(localOutboundAddress);
		
		if(clientAuthKeyManagers != null)
			encryptedSocket.setClientAuthKeyManagers(clientAuthKeyManagers);
		
		if(trustManagers != null)
			encryptedSocket.setTrustManager(trustManagers);
		
		//---------------------------------------------------
		// Connect to server and perform SSL-Handshake...
		//---------------------------------------------------
		sslSocket = encryptedSocket.connect();  //<<< may throw NoSuchAlgorithmException, KeyManagementException, SocketTimeoutException, EncryptedSocketHandshakeTimeoutException, IOException
		// Connect includes the SSL handshake here, so for HTTPS this timestamp follows the
		// handshake.
		connectTimestamp = System.currentTimeMillis();
		
		//---------------------------------------------------
		// Retrieve diagnostics data
		//---------------------------------------------------
		sslPrepareTime = encryptedSocket.getSSLPrepareTime();
		tcpConnectTime = encryptedSocket.getTCPConnectTime();
		sslHandshakeTime = encryptedSocket.getSSLHandshakeTime();

		//---------------------------------------------------
		// Prepare stream wrappers...
		//---------------------------------------------------
		BufferedByteCountInputStream bufferedByteCountInputStream = new BufferedByteCountInputStream(sslSocket.getInputStream());
		bufferedByteCountInputStream.setCallbackInterface(httpConnectionPool);
		pushbackInputStream = new PushbackInputStream(bufferedByteCountInputStream);
		bufferedByteCountOutputStream = new BufferedByteCountOutputStream(sslSocket.getOutputStream());
		bufferedByteCountOutputStream.setCallbackInterface(httpConnectionPool);
	}
	
	
	PushbackInputStream getPushbackInputStream()
	{
		return pushbackInputStream;
	}
	
	/**
	 * The byte-counting stream is returned typed as a BufferedOutputStream, so writes reach the
	 * socket only when flushed or when the buffer fills.
	 */
	BufferedOutputStream getBufferedOutputStream()
	{
		return bufferedByteCountOutputStream;
	}
	

	//-----------------------------------------------------------------------------------------------------
	// Getter for connection diagnostics data:
	//-----------------------------------------------------------------------------------------------------
	public long getSSLPrepareTime()
	{
		return sslPrepareTime;
	}
	
	long getTCPConnectTime()
	{
		return tcpConnectTime;
	}
	

	long getSSLHandshakeTime()
	{
		return sslHandshakeTime;
	}
	
	long getConnectTimestamp()
	{
		return connectTimestamp;
	}
	
	String getNegotiatedSSLVersion()
	{
		// Null for HTTP connections and for HTTPS connections that are not yet connected.
		if(sslSocket==null)
			return null;
		else
			return sslSocket.getSession().getProtocol();
	}

	byte[] getSSLSessionId()
	{
		if(sslSocket==null)
			return null;
		else
			return sslSocket.getSession().getId();
	}

	
	//-----------------------------------------------------------------------------------------------------
	// Disconnect from the server:
	//-----------------------------------------------------------------------------------------------------
	void disconnect() throws IOException
	{
		//---------------------------------------------------
		// Stop underlying socket...
		//---------------------------------------------------
		switch(protocol)
		{
			// Call this only after the connect method matching the protocol has succeeded;
			// otherwise socket or sslSocket is still null here.
			case "http":
				try
				{
					// Only SocketException is swallowed; any other IOException from close
					// propagates, and the streams are then left unclosed.
					socket.close();
				}
				catch(SocketException se)
				{
					//----- ignore -----//
				}
				break;
			case "https":
				try
				{
					sslSocket.close();
				}
				catch(SocketException se)
				{
					//----- ignore -----//
				}
				break;				
			// Both constructors limit protocol to http or https, so a constructed object does not
			// reach this branch.
			default:
				throw new RuntimeException("Internal error: invalid protocol");
		}
		
		//---------------------------------
		// Close underlying streams...
		//---------------------------------
		try {
			// The streams are closed after the socket. A SocketException from either one is
			// ignored, while other IOExceptions propagate to the caller.
			pushbackInputStream.close();
		}
		catch(SocketException se) {
			//----- ignore -----//
		}
		try {
			bufferedByteCountOutputStream.close();
		}
		catch(SocketException se) {
			//----- ignore -----//
		}
	}
	
	
	//-----------------------------------------------------------------------------------------------------
	// Methods to manage "in use" status...
	//-----------------------------------------------------------------------------------------------------
	void setInUse(boolean inUse)
	{
		this.inUse = inUse;
	}
	
	boolean isInUse()
	{
		return inUse;
	}
	
	void incReuseCount()
	{
		// The increment is atomic, so concurrent calls are each counted.
		reuseCount.incrementAndGet();
	}
	
	int getReuseCount()
	{
		return reuseCount.get();
	}
	
	
	//-----------------------------------------------------------------------------------------------------
	// Dump status information to STDOUT for debugging...
	//-----------------------------------------------------------------------------------------------------
	void dumpToStdout()
	{
		// reuseCount is printed through AtomicInteger's toString, which gives its current value.
		System.out.println(this.getClass().getSimpleName() + " " + protocol + "://" + serverHost + ":" + serverPort + " | connectTimestamp = " + connectTimestamp + ", inUse = " + inUse + ", reuseCount = " + reuseCount);
	}
}

/*
 * Opens a client TCP connection to a fixed host and port. It can bind to a chosen local address
 * first, and it records how long the connect took. Setters must be called before connect to take
 * effect. Each connect call returns a new Socket, which the caller must close.
 */
package com.galnemex.tools.lib;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

public class TCPSocket {
	
	public final static int DEFAULT_TCP_CONNECT_TIMEOUT_MILLIS = 10 * 1000;
	
	
	private String serverHost;
	private int    serverPort;
	private InetAddress localOutboundAddress = null;
	private int   tcpConnectTimeoutMillis = DEFAULT_TCP_CONNECT_TIMEOUT_MILLIS;
	/**
	 * Holds -1 until a connect completes. A failed connect leaves the previous value unchanged.
	 */
	private long  tcpConnectTime = -1;
	
	
	
	public TCPSocket(String serverHost, int serverPort) {
		this.serverHost = serverHost;
		this.serverPort = serverPort;
	}


	public void setTCPConnectTimeoutMillis(int tcpConnectTimeoutMillis) {
		this.tcpConnectTimeoutMillis = tcpConnectTimeoutMillis;
	}
	
	
	public void setLocalOutboundAddress(InetAddress localOutboundAddress) {
		this.localOutboundAddress = localOutboundAddress;
	}	
	
	
	/**
	 * Binds first when a local address is set; port 0 lets the operating system choose a free
	 * port. The connect blocks for at most tcpConnectTimeoutMillis, and a timeout of 0 waits
	 * without limit as Socket.connect defines.
	 */
	public Socket connect()
	throws IOException {

		Socket socket = new Socket();
		
		if (localOutboundAddress != null) {
			// Bind to the local outbound address on any free port
			socket.bind(new InetSocketAddress(localOutboundAddress, 0));
		} // if 
		
		long tcpConnectStartNano = System.nanoTime();
		socket.connect(new InetSocketAddress(serverHost, serverPort), tcpConnectTimeoutMillis);
		// Integer division truncates nanoseconds to whole milliseconds; for example, 12,700,000 ns
		// becomes 12.
		tcpConnectTime = (System.nanoTime() - tcpConnectStartNano) / (1000*1000);

		return socket;
	}

	
	public long  getTCPConnectTime() {
		return tcpConnectTime;
	}
	

}

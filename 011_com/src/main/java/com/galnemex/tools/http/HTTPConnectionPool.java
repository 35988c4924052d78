package com.galnemex.tools.http;

import com.galnemex.tools.lib.BufferedByteCountInputStreamCallbackInterface;
import com.galnemex.tools.lib.BufferedByteCountOutputStreamCallbackInterface;
import com.galnemex.tools.logging.LogAdapterInterface;

import java.io.IOException;
import java.net.InetAddress;
import java.net.SocketException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.KeyManager;
import javax.net.ssl.TrustManager;

/**
 * package local class for a pool of open and reusable HTTPConnection objects.
 * Cannot be instatiated by callers outside of the package.
 * 
 */
class HTTPConnectionPool implements BufferedByteCountInputStreamCallbackInterface, BufferedByteCountOutputStreamCallbackInterface {
  /**
   * Default TCP connect timeout in milliseconds.
   */
  final static int DEFAULT_TCP_CONNECT_TIMEOUT_MILLIS = 10000;

  /**
   * Default SSL handshake timeout in milliseconds.
   */
  final static int DEFAULT_SSL_HANDSHAKE_TIMEOUT_MILLIS = 8000;
	
  private final HTTPClientContext clientContext;
  private final LogAdapterInterface log;
  private final ArrayList<HTTPConnection> poolList;
	private int tcpConnectTimeoutMillis;  // TCP connect timeout in milliseconds. Used at HTTP(S).
	private int sslHandshakeTimeoutMillis;  // SSL handshake timeout in milliseconds. Used at HTTPS only.
  private InetAddress localOutboundAddress;
  private String limitSSLVersion;
  private TrustManager[] trustManagers;
  private HashMap<String,KeyManager[]> clientAuthKeyManagersMap;
  private final AtomicLong totalBytesSent; // total bytes sent to all HTTP servers by this pool
  private final AtomicLong totalBytesReceived; // total bytes received from all HTTP servers by this pool
  private HTTPClientCountBytesSentInterface countBytesSentInterface;
  private HTTPClientCountBytesReceivedInterface countBytesReceivedInterface;

  
  HTTPConnectionPool(HTTPClientContext clientContext) {
  	this.poolList = new ArrayList<HTTPConnection>();
    this.tcpConnectTimeoutMillis = HTTPConnectionPool.DEFAULT_TCP_CONNECT_TIMEOUT_MILLIS;
    this.sslHandshakeTimeoutMillis = HTTPConnectionPool.DEFAULT_SSL_HANDSHAKE_TIMEOUT_MILLIS;
    this.localOutboundAddress = null;
    this.limitSSLVersion = null;
    this.trustManagers = null;
    this.clientAuthKeyManagersMap = new HashMap<String,KeyManager[]>();
    this.totalBytesReceived = new AtomicLong();
    this.totalBytesSent = new AtomicLong();
    this.countBytesSentInterface = null;
    this.countBytesReceivedInterface = null;
    
  	this.clientContext = clientContext;
  	this.log = clientContext.getLogAdapter();
  }

	
	/**
	 * Defines the maximum time to wait for TCP connect a new HTTP(S) connection.
	 * Unit is milliseconds. DEFAULT_TCP_CONNECT_TIMEOUT_MILLIS (10000 milliseconds) is used as default.
	 * 
	 * @param tcpConnectTimeoutMillis TCP connect timeout in milliseconds
	 */
  void setTCPConnectTimeoutMillis(int tcpConnectTimeoutMillis) {
		if (tcpConnectTimeoutMillis < 0) {
			throw new IllegalArgumentException("Invalid value for tcpConnectTimeoutMillis: " +tcpConnectTimeoutMillis);			
		}
		this.tcpConnectTimeoutMillis = tcpConnectTimeoutMillis;
	}

	/**
	 * Returns the maximum time in milliseconds to wait for TCP connect.
	 * 
	 * return  TCP connect timeout in milliseconds
	 */
	int getTcpConnectTimeoutMillis() {
		return tcpConnectTimeoutMillis;
	}

	
	/**
	 * Defines the maximum time in milliseconds to wait for SSL handshake at a HTTPS connection.
	 * Unit is milliseconds. DEFAULT_SSL_HANDSHAKE_TIMEOUT_MILLIS (8000 milliseconds) is used as default.
	 * 
	 * @param sslHandshakeTimeoutMillis SSL handshake timeout in milliseconds
	 */
	void setSSLHandshakeTimeoutMillis(int sslHandshakeTimeoutMillis) {
		if (sslHandshakeTimeoutMillis < 0) {
			throw new IllegalArgumentException("Invalid value for sslHandshakeTimeoutMillis: " +sslHandshakeTimeoutMillis);			
		}
		this.sslHandshakeTimeoutMillis = sslHandshakeTimeoutMillis;
	}

	/**
	 * Returns the SSL handshake timeout in milliseconds.
	 * 
	 * return  SSL handshake timeout in milliseconds
	 */
	int getSslHandshakeTimeoutMillis() {
		return sslHandshakeTimeoutMillis;
	}

	
	/**
	 * Defines an optional local (= my local outbound host) InetAddress for all new established HTTP(S) connections.
	 * 
	 * @param localOutboundAddress Local InetAddress
	 */
	void setLocalOutboundAddress(InetAddress localOutboundAddress) {
		this.localOutboundAddress = localOutboundAddress;
	}

	
	/**
	 * Set an optional ssl protocol limit for all new HTTPS connections.
   * Example: use "TLSv1.2" to limit client to only TLSv1.2.
	 * 
	 * @param limitSSLVersion the SSL version limit, e. g. "TLSv1.2" to limit client to only TLSv1.2.
	 */
	void setLimitSSLVersion(String limitSSLVersion) {
		this.limitSSLVersion = limitSSLVersion;
	}

	/**
	 * Defines wich trust managers are used for new HTTPS connections.
	 * 
	 * @param trustManagers TrustManager objects
	 */
	void setTrustManager(TrustManager[] trustManagers) {
		this.trustManagers = trustManagers;
	}

	
	/**
   * Adds key managers for SSL client authentication, used when a new HTTPS connection
   * to the given server host and port is established.
   * 
	 * @param serverHost The server host name to connect to a client authentication key.
	 * @param serverPort The server port to connect to a client authentication key.
	 * @param clientAuthKeyManagers array with one or more objects of type KeyManager that holds private keys and a coresponding certificate chain 
	 */
	void addClientAuthKeyManagers(String serverHost, int serverPort, KeyManager[] clientAuthKeyManagers) {
	  String clientAuthKey =  serverHost+"|"+serverPort;
	  this.clientAuthKeyManagersMap.put(clientAuthKey, clientAuthKeyManagers);
	}

	
  /**
   * Remove all client authentication keys and certificates.
   */
  void removeAllClientAuthKeyManagers() {
    this.clientAuthKeyManagersMap.clear();
  }

  
  /**
   * set interface references if you want to know every sent and received bytes of your HTTP(S) server.
   * Usefull if you want to count your transmit volume.
   * 
   * @param countBytesSentInterface bytes sent count callback interface
   * @param countBytesReceivedInterface bytes received count callback interface
   */
  void setCountTransmitBytesInterfaces(HTTPClientCountBytesSentInterface countBytesSentInterface, HTTPClientCountBytesReceivedInterface countBytesReceivedInterface) {
    this.countBytesSentInterface = countBytesSentInterface;
    this.countBytesReceivedInterface = countBytesReceivedInterface;
  }

  
  
  /**
   * Returns a reference to a HTTPConnection instance for the passed protocol, host and port.
   * <p>
   * If there is already an open reusable connection then it's used and returned. Otherwise,
   * if the pool not contains any open and reusable HTTPConnection instance for the host, port and protocol
   * a new connection will establish.
   * <p>
   * Returned HTTPConnection instances are always marked as "in use".
   * 
   * @param protocol protocol to use. Either "http" or "https"
   * @param serverHost host/server host address to connect
   * @param serverPort port to connect, eg "443"
   * @return a HTTPConnection instance
   * @throws NoSuchAlgorithmException if the SSL setup of a new connection fails
   * @throws KeyManagementException if the SSL setup of a new connection fails
   * @throws IOException if the connection fails
   */
  HTTPConnection getConnectionFromPool(String protocol, String serverHost, int serverPort) 
      throws NoSuchAlgorithmException, KeyManagementException, IOException {
    // Only the exact lower-case strings "http" and "https" pass here, because compareTo is case
    // sensitive; the pool lookup below then compares protocols ignoring case.
    if (protocol.compareTo("http") == 0 || protocol.compareTo("https") == 0) {
      // ok
    } else {
      throw new IllegalArgumentException("Invalid protocol");
    }
    if (serverHost == null || serverHost.trim().length() == 0) {
      throw new IllegalArgumentException("Host is null or an empty string");
    }
    // Port 0 is accepted by this range check, and so is any value from 0 to 65535.
    if (serverPort < 0 || serverPort > 65535) {
      throw new IllegalArgumentException("Invalid port number: "+serverPort);
    }

    // phase 1: check for already open and reusable connection in the pool
    synchronized (this.poolList) {
      Iterator<HTTPConnection> iterator = this.poolList.iterator();
      while (iterator.hasNext()) {
        HTTPConnection httpConnection = iterator.next();
        // Protocol and host match without regard to case and the port matches exactly, so
        // "Example.com" reuses a connection opened to "example.com".
        if (protocol.equalsIgnoreCase(httpConnection.getProtocol())) {
          if (serverHost.equalsIgnoreCase(httpConnection.getServerHost())) {
            if (serverPort == httpConnection.getServerPort()) {
              if (httpConnection.isInUse() == false) {
                httpConnection.setInUse(true);
                // The reuse count is raised only here; the connection statistic treats a count of
                // 0 as a newly created connection and anything higher as a reused one.
                httpConnection.incReuseCount();
                log.message(4,this.getClass().getSimpleName()+": Get reused connection from pool to "+serverHost+":"+serverPort);
                return httpConnection;
              }
            }
          }
        }
      }
    }

    // phase 2: no already open connection, create a new connection and add in in the pool
    HTTPConnection httpConnection = createNewConnectionInPool(protocol, serverHost, serverPort);
    return httpConnection;
  }
    
    
  /**
   * Creates and connects a new connection and adds it to the pool, marked as "in use".
   * 
   * @param protocol protocol to use. Either "http" or "https"
   * @param serverHost host/server host address to connect
   * @param serverPort port to connect
   * @return the new HTTPConnection instance
   */
  HTTPConnection createNewConnectionInPool(String protocol, String serverHost, int serverPort) 
      throws NoSuchAlgorithmException, KeyManagementException, IOException {
    // Settings are copied onto the connection before connecting; later changes to the pool
    // settings affect only connections created afterwards.
    HTTPConnection httpConnection = new HTTPConnection(this, protocol, serverHost, serverPort);
    if (localOutboundAddress != null) {
      httpConnection.setLocalOutboundAddress(localOutboundAddress);    
    }
    
    switch(protocol) {
    case "http":
      httpConnection.connectHTTP(this.tcpConnectTimeoutMillis);
      break;
      
    case "https":
      if (limitSSLVersion != null) {
        httpConnection.setLimitSSLVersion(this.limitSSLVersion);    
      }
      if (this.trustManagers != null) {
        httpConnection.setTrustManager(this.trustManagers);
      }
      
      // check for client authentication certificate for this connection
      String clientAuthKey =  serverHost+"|"+serverPort;
      KeyManager[] clientAuthKeyManagers = this.clientAuthKeyManagersMap.get(clientAuthKey);
      if (clientAuthKeyManagers != null) {
        httpConnection.setClientAuthKeyManagers(clientAuthKeyManagers);
      }

      // If the connect or handshake throws, the connection is never added to the pool and the
      // exception goes to the caller.
      httpConnection.connectHTTPS(this.tcpConnectTimeoutMillis, this.sslHandshakeTimeoutMillis);
      break;
            
    default:
      // internal error, already check at method getConnectionFromPool
      throw new RuntimeException("Internal error: invalid protocol");      
    }
      
    // The connection enters the pool already marked in use, so a concurrent getConnectionFromPool
    // cannot hand it out before this caller has it.
    synchronized (this.poolList) {
      poolList.add(httpConnection);
      httpConnection.setInUse(true);
      log.message(4,this.getClass().getSimpleName()+": Create new connection in pool to "+serverHost+":"+serverPort);      
    }
    return httpConnection;
  }
  

  /**
   * Restores a connection in the pool or closes and remove the connection from pool.
   * @param httpConnection the connection to return
   * @param closeConnection true to close and remove the connection from the pool
   * @return true if the connection was found in the pool
   */
  boolean returnConnectionToPool(HTTPConnection httpConnection, boolean closeConnection) {
    // The disconnect is done after the lock is released, so a slow network close does not block
    // other threads using the pool.
    HTTPConnection connectionToClose = null; // in the synchronize block a connection from pool to close will retrieved but not actually closed
      
    synchronized (poolList) {
      for (int x=0; x<poolList.size(); x++) {
        HTTPConnection poolConnection = poolList.get(x);
        // Connections are matched by id rather than by reference.
        if (httpConnection.getId() == poolConnection.getId()) {
          if (closeConnection == false) {
            poolConnection.setInUse(false);
            log.message(4,this.getClass().getSimpleName()+": Return reusable connection to pool to "+httpConnection.getServerHost()+":"+httpConnection.getServerPort());
            return true;
          } else {
            // remove the connection from pool and close              
            connectionToClose = poolConnection;
            // Removing by index and then breaking right away is safe because the loop does not
            // continue after the list has shifted.
            poolList.remove(x);
            log.message(4,this.getClass().getSimpleName()+": Return connection to pool and remove connection to "+httpConnection.getServerHost()+":"+httpConnection.getServerPort());
            break;
          }
        }
      }
    }
    
    // A null here means no connection with that id was found; a found connection returned without
    // closing has already returned true inside the loop.
    if (connectionToClose != null) {
      // close a connection in pool but NOT in the synchronize block
      try {
        log.message(4, this.getClass().getSimpleName()+": Close connection to "+httpConnection.getServerHost()+":"+httpConnection.getServerPort());
        connectionToClose.disconnect();        
      } catch (IOException ie) {
        log.message(9, this.getClass().getSimpleName()+": Failed to close network connection to "+httpConnection.getServerHost()+":"+httpConnection.getServerPort(), ie);
      }      
      // True is returned even when disconnect fails, since the connection has already left the
      // pool.
      return true;
    } else {
      log.message(8, this.getClass().getSimpleName()+": Connection to close not exists in pool to "+httpConnection.getServerHost()+":"+httpConnection.getServerPort());      
      return false;    
    }
  }
  

  /**
   * Closes all open connections and clean the pool.
   */
  void closePool() {
    // Unlike returnConnectionToPool, closing here happens while holding the lock, so every other
    // pool call waits until all disconnects are done.
    synchronized (poolList) {
      Iterator<HTTPConnection> iterator = this.poolList.iterator();
      while (iterator.hasNext()) {
        HTTPConnection httpConnection = iterator.next();
        try {
          httpConnection.disconnect();
        } catch (SocketException e) {
          // ignored
        } catch (IOException ie) {
          log.message(9, "Failed to close network connection to "+httpConnection.getServerHost()+":"+httpConnection.getServerPort(), ie);
        }
      }
      // Connections still held by callers are disconnected and dropped from the pool as well.
      this.poolList.clear();
    }
  }
  
    
  /**
   * Returns the pool size (= the count of connections in the pool).
   * 
   * @return count of connections in the pool
   */
  int getPoolSize() {
    synchronized (this.poolList) {
      return this.poolList.size();
    }
  }

  
  /**
   * Provides all connections in the pool in a single HTTPConnection[] array object. 
   * Usefull for example to display or to check the pool content.
   * 
   * @return all connections in the pool
   */
  HTTPConnection[] getAllConnections() {
    synchronized (this.poolList) {
    	// The array is a snapshot, so it can be iterated without holding the lock.
    	return this.poolList.toArray(new HTTPConnection[0]);
    }
  }


  /**
   * Dumps details to all connections to sysout.
   */
  void dumpToStdout() {
    // The snapshot is printed outside the lock, so connections added or removed meanwhile do not
    // show.
    HTTPConnection[] allConnections = getAllConnections();
    System.out.println("--- vvv --- "+this.getClass().getSimpleName()+" --- vvv ---");
    for (HTTPConnection httpConnection : allConnections) {
      httpConnection.dumpToStdout();
    }
    System.out.println("--- ^^^ --- "+this.getClass().getSimpleName()+" --- ^^^ ---");
  }
    
  /**
   * Callback method of the BufferedByteCountInputStream.
   */
  @Override
  public void onReadDataStream(int numBytes) {
    // This is called from the stream callbacks, possibly from several connections at once, which
    // is why the totals are atomic.
    this.totalBytesReceived.addAndGet(numBytes);
    // The callback field is read without synchronization, so a change made through
    // setCountTransmitBytesInterfaces may not be seen at once by other threads.
    if (this.countBytesReceivedInterface != null) {
      this.countBytesReceivedInterface.onHTTPClientReceivedBytes(numBytes);
    }
  }

  /**
   * Callback method of the BufferedByteCountOutputStream.
   */
  @Override
  public void onWriteDataStream(int numBytes) {
    this.totalBytesSent.addAndGet(numBytes);
    if (this.countBytesSentInterface != null) {
      this.countBytesSentInterface.onHTTPClientSentBytes(numBytes);
    }
  }
  
  /**
   * Returns the total sent bytes
   * @return total sent bytes
   */
  public long getTotalBytesSent() {
    return this.totalBytesSent.get();
  }

  /**
   * Returns the total received bytes
   * @return total received bytes
   */
  public long getTotalBytesReceived() {
    return this.totalBytesReceived.get();
  }

}

package com.galnemex.proxyrecorder.product;

import com.galnemex.tools.lib.TCPSocket;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.Socket;

/**
 * Thin wrapper around a connection to an unencrypted web server
 *
 */
public class UnencryptedServerConnection
{
  /**
   * Example: 10 * 1000 = 10,000 ms for the TCP connect, 60 * 60 * 1000 = 3,600,000 ms for reads.
   */
  private static final int TCP_CONNECT_TIMEOUT_MILLIS = 10 * 1000;                  // 10 seconds
  private static final int READ_TIMEOUT_MILLIS = 60 * 60 * 1000;                    // 1 hour

  private final String serverName;
  private final int serverPort;
  private volatile Socket socket;
  private volatile BufferedInputStream bin = null;
  private volatile BufferedOutputStream bout = null;

  // statistics
  private long connectionAttemptStartTimestamp = -1;
  private long tcpConnectTime = -1;
  private volatile long connectTimestamp = -1;
  private volatile boolean isNewConnection = false;

  // pool handling data
  private volatile boolean isBusy = false;


  public UnencryptedServerConnection(String serverName, int serverPort)
  {
    this.serverName = serverName;
    this.serverPort = serverPort;
  }


  /**
   * Each call opens a new socket and streams; calling it twice leaves the first socket
   * unreferenced.
   */
  public void connect() throws IOException
  {
    TCPSocket tcpSocket = new TCPSocket(serverName, serverPort);
    tcpSocket.setTCPConnectTimeoutMillis(TCP_CONNECT_TIMEOUT_MILLIS);
    connectionAttemptStartTimestamp = System.currentTimeMillis();
    socket = tcpSocket.connect();
    tcpConnectTime = tcpSocket.getTCPConnectTime();

    // Marks the connection new until the pool returns it with setConnectionAsReused.
    isNewConnection = true;
    socket.setSoTimeout(READ_TIMEOUT_MILLIS);
    // Set after connecting and never refreshed, so the pool measures idle time from connect time,
    // not from last use.
    connectTimestamp = System.currentTimeMillis();
    bin = new BufferedInputStream(socket.getInputStream());
    bout = new BufferedOutputStream(socket.getOutputStream());
  }


  /*
   * Indicates if socket was newly created an not reused.
   * This should be used to decide if it is "normal" that this connection is aborted by
   * the server as on new connection a certain state is existing on the server side for
   * session handling etc.
   */
  public boolean isNewConnection()
  {
    return isNewConnection;
  }


  /*
   * This removes the "new connection" state. Call this after receiving the first request
   * then requests from keep-alive sessions that are aborted by server are not expected.
   *
   * This can also be done if a connection to a not existing server fails on the first tries,
   * so that we do not call connect again (which would last long in don't waste time).
   */
  public void setConnectionAsReused()
  {
    this.isNewConnection = false;
  }



  public boolean isBusy()
  {
    return isBusy;
  }


  public void setBusy(boolean busy)
  {
    this.isBusy = busy;
  }


  /*
   * For detecting hanging servers, or so
   */
  public long getConnectionAttemptStartTimestamp()
  {
    return connectionAttemptStartTimestamp;
  }


  public long getTcpConnectTime()
  {
    return tcpConnectTime;
  }


  public long getConnectTimestamp()
  {
    return connectTimestamp;
  }


  public String getServerName()
  {
    return serverName;
  }


  public int getServerPort()
  {
    return serverPort;
  }


  public BufferedInputStream getBin()
  {
    return bin;
  }


  public BufferedOutputStream getBout()
  {
    return bout;
  }


  /**
   * Closes streams then socket, swallowing each IOException so a failure in one step does not skip
   * the rest. Safe to call before connect, as all fields may be null.
   */
  public void close()
  {
    try
    {
      if (bin != null)
      {
        bin.close();
      }
    }
    catch (IOException ie)
    {
    }
    try
    {
      if (bout != null)
      {
        bout.close();
      }
    }
    catch (IOException ie)
    {
    }

    try
    {
      if (socket != null)
      {
        socket.close();
      }
    }
    catch (IOException ie)
    {
    }
  }
}

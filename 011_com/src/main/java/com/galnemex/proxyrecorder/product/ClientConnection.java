package com.galnemex.proxyrecorder.product;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Captures the peer address and port at construction, so they stay readable after the socket is
 * closed.
 */
public class ClientConnection
{
  private final long connectionStartTimestamp;
  private final Socket clientSocket;
  private final String remoteAddress;
  private final int remotePort;
  private final BufferedInputStream bin;
  private final BufferedOutputStream bout;

  public ClientConnection(Socket clientSocket) throws IOException
  {
    connectionStartTimestamp = System.currentTimeMillis();

    this.clientSocket = clientSocket;

    // Assumes a connected socket; an unconnected one has no remote address and this cast or
    // dereference fails.
    this.remoteAddress = ((InetSocketAddress)clientSocket.getRemoteSocketAddress()).getAddress().getHostAddress();
    this.remotePort = clientSocket.getPort();

    // Note in particular, though, that InputStream::read() will only return -1 when the connection has been closed cleanly.
    // If the connection has been broken by some interfering network device or your partner's host crashing, then you'll get an IOException.
    this.bin = new BufferedInputStream(clientSocket.getInputStream());
    this.bout = new BufferedOutputStream(clientSocket.getOutputStream());
  }

  public long getConnectionStartTimestamp()
  {
    return connectionStartTimestamp;
  }

  public String getRemoteAddress()
  {
    return remoteAddress;
  }

  public int getRemotePort()
  {
    return remotePort;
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
   * Each close is attempted independently and errors are ignored, so close() can be called on an
   * already broken connection.
   */
  public void close()
  {
    try
    {
      bin.close();
    }
    catch(IOException xe)
    {
      // ignore
    }

    try
    {
      bout.close();
    }
    catch(IOException xe)
    {
      // ignore
    }

    try
    {
      clientSocket.close();
    }
    catch(IOException xe)
    {
      // ignore
    }
  }

}

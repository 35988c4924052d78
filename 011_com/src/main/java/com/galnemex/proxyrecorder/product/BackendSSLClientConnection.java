/*
 * Holds an already-connected SSL socket, buffered input and output streams wrapped around it, and
 * the time this holder was created. Callers read and write through getBin and getBout. When done
 * they call close, which shuts the input stream, then the output stream, then the socket.
 */
package com.galnemex.proxyrecorder.product;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;

import javax.net.ssl.SSLSocket;

public class BackendSSLClientConnection
{
  private final long connectionStartTimestamp;
  private final SSLSocket sslClientSocket;
  private final BufferedInputStream bin;
  private final BufferedOutputStream bout;

  public BackendSSLClientConnection(SSLSocket sslClientSocket) throws IOException
  {
    connectionStartTimestamp = System.currentTimeMillis();

    this.sslClientSocket = sslClientSocket;
    this.bin = new BufferedInputStream(sslClientSocket.getInputStream());
    this.bout = new BufferedOutputStream(sslClientSocket.getOutputStream());
  }

  public long getConnectionStartTimestamp()
  {
    return connectionStartTimestamp;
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
   * Each close has its own try, so a failure on one still lets the remaining ones run. Errors are
   * dropped.
   */
  public void close()
  {
    try
    {
      bin.close();
    }
    catch (IOException e)
    {
      // ignore
    }
    try
    {
      bout.close();
    }
    catch (IOException e)
    {
      // ignore
    }
    try
    {
      sslClientSocket.close();
    }
    catch (IOException e)
    {
      // ignore
    }
  }

}

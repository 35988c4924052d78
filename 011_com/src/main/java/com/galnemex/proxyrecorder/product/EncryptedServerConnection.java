/*
 * Opens a TLS connection to a server by IP address and port through EncryptedSocket. If the
 * context's certificate list holds a client certificate for the server name and port, that
 * certificate is presented. connect must run before the streams, timings and start timestamp mean
 * anything; until then the streams are null and the timing fields stay -1. close may be called
 * whether or not connect ran or succeeded, because it skips whatever is still null.
 */
package com.galnemex.proxyrecorder.product;

import com.galnemex.proxyrecorder.main.ProxyRecorderClientCertificate;
import com.galnemex.proxyrecorder.main.ProxyRecorderContext;
import com.galnemex.tools.crypto.EncryptedSocket;
import com.galnemex.tools.logging.LogAdapterInterface;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;

import javax.net.ssl.SSLSocket;

public class EncryptedServerConnection
{
  private static final int TCP_CONNECT_TIMEOUT_MILLIS = 10 * 1000;
  private static final int HANDSHAKE_TIMEOUT_MILLIS = 8 * 1000;
  /**
   * 1 * 60 * 60 * 1000 = 3,600,000 ms, one hour. It becomes the socket read timeout once the
   * connection is up.
   */
  private static final int READ_TIMEOUT_MILLIS = 1 * 60 * 60 * 1000;

  private final ProxyRecorderContext proxyRecorderContext;
  private final LogAdapterInterface log;
  private final String serverName;
  private final String serverIpAddress;
  private final int serverPort;
  private EncryptedSocket encryptedSocket = null;
  private long connectionAttemptStartTimestamp = -1;
  private long tcpConnectTime = -1;
  private long sslHandshakeTime = -1;
  private SSLSocket sslSocket = null;
  /**
   * Volatile so that a thread other than the one calling connect sees the streams once they are
   * assigned.
   */
  private volatile BufferedInputStream bin = null;
  private volatile BufferedOutputStream bout = null;

  public EncryptedServerConnection(ProxyRecorderContext proxyRecorderContext, String serverName, String serverIpAddress, int serverPort)
  {
    this.proxyRecorderContext = proxyRecorderContext;
    this.log = proxyRecorderContext.getLog();
    this.serverName = serverName;
    this.serverIpAddress = serverIpAddress;
    this.serverPort = serverPort;
  }

  public void connect()
    throws Exception
  {
    // The server name is passed to EncryptedSocket only when it differs from the address. When the
    // browser asked for a bare IP, both strings match and the shorter constructor is used.
    if (serverIpAddress.compareTo(serverName) == 0)
      encryptedSocket = new EncryptedSocket(serverIpAddress, serverPort);
    else
      encryptedSocket = new EncryptedSocket(serverIpAddress, serverName, serverPort);

    // check if client certificate exists for the server the browser wants to connect
    ProxyRecorderClientCertificate clientCertificate = proxyRecorderContext.getProxyRecorderClientCertificateList().getClientCertificate(serverName, serverPort, true);

    // if client certificate exists for the server the browser wants to connect:
    // apply it by using it as client authentication key manager at the SSL handshake
    if (clientCertificate != null)
    {
      // does the certificate contain a private key entry ?
      if (!clientCertificate.getLoadPKCS12Certificate().containsPrivateKey())
      {
        // Thrown before any network activity, so a certificate without a private key never reaches
        // the handshake.
        throw new Exception("SSL client certificate for " + clientCertificate.getApplyForHost() + ":" + clientCertificate.getApplyForPort() + " contains no private key");
      }

      this.log.message(7, "SSL client certificate applied for " + clientCertificate.getApplyForHost() + ":" + clientCertificate.getApplyForPort());
      encryptedSocket.setClientAuthKeyManagers(clientCertificate.getLoadPKCS12Certificate().getKeyManagers());
    }

    // These limits must be set before connect, which is the call that applies them.
    encryptedSocket.setTCPConnectTimeoutMillis(TCP_CONNECT_TIMEOUT_MILLIS);
    encryptedSocket.setSSLHandshakeTimeoutMillis(HANDSHAKE_TIMEOUT_MILLIS);
    encryptedSocket.setLimitSSLVersion("TLSv1.2"); // allow TLS version 1.2 max. level

    // Taken just before connect, so it marks the start of the TCP connect and TLS handshake
    // together.
    this.connectionAttemptStartTimestamp = System.currentTimeMillis();
    sslSocket = encryptedSocket.connect();
    // Set only after connect returns. From then on a read that waits an hour without data fails
    // with a timeout.
    sslSocket.setSoTimeout(READ_TIMEOUT_MILLIS);

    this.tcpConnectTime = encryptedSocket.getTCPConnectTime();
    this.sslHandshakeTime = encryptedSocket.getSSLHandshakeTime();

    // The streams are created last, so they stay null if any earlier step threw.
    bin = new BufferedInputStream(sslSocket.getInputStream());
    bout = new BufferedOutputStream(sslSocket.getOutputStream());
  }

  public String getServerName()
  {
    return serverName;
  }

  public String getServerIpAddress()
  {
    return serverIpAddress;
  }

  public int getServerPort()
  {
    return serverPort;
  }

  public long getConnectionAttemptStartTimestamp()
  {
    return connectionAttemptStartTimestamp;
  }

  public long getTcpConnectTime()
  {
    return tcpConnectTime;
  }

  public long getSslHandshakeTime()
  {
    return sslHandshakeTime;
  }

  public BufferedInputStream getBin()
  {
    return bin;
  }

  public BufferedOutputStream getBout()
  {
    return bout;
  }

  public void close()
  {
    try
    {
      if (bin != null)
        bin.close();
    }
    catch (IOException e)
    {
      // ignore
    }
    try
    {
      if (bout != null)
        bout.close();
    }
    catch (IOException e)
    {
      // ignore
    }
    try
    {
      if (sslSocket != null)
        sslSocket.close();
    }
    catch (IOException e)
    {
      // ignore
    }
  }

}

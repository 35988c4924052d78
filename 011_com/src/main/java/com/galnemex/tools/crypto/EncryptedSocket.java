/*
 * Opens a client TLS socket and times each phase of the connection. The setters configure the
 * protocol, managers, bind address, listener and timeouts, and connect() reads them. connect()
 * builds an SSLContext, creates an unconnected socket, optionally sets SNI and binds it, then
 * connects over TCP. It then handshakes while an EncryptedSocketHandshakeTimeoutThread watches the
 * clock. The timing getters only report values that connect() has stored.
 */
package com.galnemex.tools.crypto;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.ArrayList;

import javax.net.ssl.HandshakeCompletedListener;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SNIHostName;
import javax.net.ssl.SNIServerName;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLProtocolException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509ExtendedTrustManager;

public class EncryptedSocket
{
   /**
    * Passed to Socket.connect unless setTCPConnectTimeoutMillis replaces it; a value of 0 there
    * means waiting without limit.
    */
   public final static int DEFAULT_TCP_CONNECT_TIMEOUT_MILLIS = 10000;
   /**
    * The watcher closes the socket once more than this many milliseconds have passed. It checks
    * only every 50 ms, so the real limit can run up to about 50 ms longer.
    */
   public final static int DEFAULT_HANDSHAKE_TIMEOUT_MILLIS = 8000;

   // No SSL server certificate validation
   //    ==> trustAllCerts() trust all client and server SSL certificates
   //
   private static TrustManager[] trustAllCerts = {
      new X509ExtendedTrustManager() 
      {
         @Override
         public java.security.cert.X509Certificate[] getAcceptedIssuers() 
         {
            return null;
         }

         @Override
         public void checkClientTrusted(X509Certificate[] certs, String authType) 
         {
         }

         @Override
         public void checkServerTrusted(X509Certificate[] certs, String authType) 
         {
         }

         @Override
         public void checkClientTrusted(X509Certificate[] chain, String authType, SSLEngine engine) 
         {
         }

         @Override
         public void checkServerTrusted(X509Certificate[] chain, String authType, SSLEngine engine) 
         {
         }

         @Override
         public void checkClientTrusted(X509Certificate[] chain, String authType, Socket socket) 
         {
         }

         @Override
         public void checkServerTrusted(X509Certificate[] chain, String authType, Socket socket) 
         {
         }
      }
   };
   
   /**
    * One generator is shared by every SSLContext that connect() initialises, across all instances.
    */
   private static SecureRandom sslSecureRandom = new SecureRandom();

   // Program parameters
   private String severIpAddress = null;
   private final String serverHost;
   private final int serverPort;
   private InetAddress localOutboundAddress = null;
   /**
    * Handed to SSLContext.getInstance, for example "TLSv1.2"; null selects "TLS", and an unknown
    * name makes connect() throw NoSuchAlgorithmException.
    */
   private String limitSSLVersion = null;
   private TrustManager[] trustManagers = trustAllCerts;
   /**
    * Passed as is to SSLContext.init, where null selects its default key managers.
    */
   private KeyManager[] clientAuthKeyManagers = null;
   private HandshakeCompletedListener handshakeCompletedListener = null;
   private int tcpConnectTimeoutMillis = DEFAULT_TCP_CONNECT_TIMEOUT_MILLIS;
   private int sslHandshakeTimeoutMillis = DEFAULT_HANDSHAKE_TIMEOUT_MILLIS;

   // Statistics data
   private long sslPrepareTime = -1;
   /**
    * These timings are in milliseconds. They stay -1 until connect() gets past the matching step,
    * so a failed handshake leaves sslHandshakeTime at -1.
    */
   private long tcpConnectTime = -1;
   private long sslHandshakeTime = -1;

   public EncryptedSocket(String serverHost, int serverPort)
   {
      this.serverHost = serverHost;
      this.serverPort = serverPort;
   }
   
   /**
    * The TCP connection goes to the given IP address instead of resolving serverHost, and
    * serverHost is sent only as the SNI name.
    */
   public EncryptedSocket(String severIpAddress, String serverHost, int serverPort)
   {
      // Connect an secondary IP address with SNI
      
      this.severIpAddress = severIpAddress;
      this.serverHost = serverHost;
      this.serverPort = serverPort;
   }
   
   public void setLimitSSLVersion(String limitSSLVersion)
   {
      this.limitSSLVersion = limitSSLVersion;
   }
   
   public void setTrustManager(TrustManager[] trustManagers)
   {
      this.trustManagers = trustManagers;
   }
   
   public void setClientAuthKeyManagers(KeyManager[] clientAuthKeyManagers)
   {
      this.clientAuthKeyManagers = clientAuthKeyManagers;
   }
   
   public void setLocalOutboundAddress(InetAddress localOutboundAddress)
   {
      this.localOutboundAddress = localOutboundAddress;
   }
   
   public void setHandshakeCompletedListener(HandshakeCompletedListener handshakeCompletedListener)
   {
      this.handshakeCompletedListener = handshakeCompletedListener;
   }
   
   public void setTCPConnectTimeoutMillis(int tcpConnectTimeoutMillis)
   {
      this.tcpConnectTimeoutMillis = tcpConnectTimeoutMillis;
   }
   
   public void setSSLHandshakeTimeoutMillis(int sslHandshakeTimeoutMillis)
   {
      this.sslHandshakeTimeoutMillis = sslHandshakeTimeoutMillis;
   }
   
   /**
    * Each call builds a fresh SSLContext from the current settings, so setters affect later calls
    * only. It returns a connected, handshaken socket that the caller must close.
    */
   public SSLSocket connect() throws 
      NoSuchAlgorithmException, 
      KeyManagementException, 
      EncryptedSocketHandshakeTimeoutException, 
      IOException
   {
      // Prepare SSL factory and create SSL socket
      //
      long sslPrepareStartNano = System.nanoTime();
      
      SSLContext sslContext;
      if (limitSSLVersion == null)
         sslContext = SSLContext.getInstance("TLS");
      else
         sslContext = SSLContext.getInstance(limitSSLVersion);
      sslContext.init(clientAuthKeyManagers, trustManagers, sslSecureRandom);
      
      SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
      // With no arguments, createSocket() gives an unconnected socket, so SNI, bind and listener
      // can be set before the connect below.
      SSLSocket sslSocket = (SSLSocket) sslSocketFactory.createSocket();

      if (severIpAddress != null)
      {
         // Secondary IP with SNI usage
         SNIHostName sniHostName = new SNIHostName(serverHost);
         ArrayList<SNIServerName> serverNames = new ArrayList<>();
         serverNames.add(sniHostName);
         SSLParameters sslParameters = sslSocket.getSSLParameters();
         sslParameters.setServerNames(serverNames);
         sslSocket.setSSLParameters(sslParameters);
      }
      
      // This must run before connect(): it fixes the outgoing address while leaving the port
      // choice to the system.
      if (localOutboundAddress != null)
         sslSocket.bind(new InetSocketAddress(localOutboundAddress, 0)); // port 0 = select anonymous port for connect()
      
      if (handshakeCompletedListener != null)
         sslSocket.addHandshakeCompletedListener(handshakeCompletedListener);

      // Integer division truncates to whole milliseconds, so 2,750,000 ns gives 2.
      sslPrepareTime = (System.nanoTime()-sslPrepareStartNano) / 1000000;

      // Connect socket
      //
      long tcpConnectStartNano = System.nanoTime();
      // When an IP is set, serverHost is not resolved here at all; it only travels as SNI.
      if (severIpAddress == null)
         sslSocket.connect(new InetSocketAddress(serverHost, serverPort), tcpConnectTimeoutMillis);
      else
         sslSocket.connect(new InetSocketAddress(severIpAddress, serverPort), tcpConnectTimeoutMillis);
      tcpConnectTime = (System.nanoTime()-tcpConnectStartNano) / 1000000;
         
      // Start handshake process
      //
      // Handshake timeout handled by EncryptedSocketHandshakeTimeoutThread
      //          
      EncryptedSocketHandshakeTimeoutThread handshakeTimeoutThread = new EncryptedSocketHandshakeTimeoutThread(sslSocket, sslHandshakeTimeoutMillis);
      // The name reads like "EncryptedSocketHandshakeTimeoutThread-host:443@51234", where the last
      // number is the local port picked during connect.
      handshakeTimeoutThread.setName(handshakeTimeoutThread.getClass().getSimpleName() + "-" + serverHost + ":" + serverPort + "@" + sslSocket.getLocalPort());
      handshakeTimeoutThread.setDaemon(true);
      // The thread is started before startHandshake, so its timer covers the whole handshake.
      handshakeTimeoutThread.start();

      try 
      {
         long handshakeStartNano = System.nanoTime();
         // If the watcher closes the socket first, this call fails. The catch below treats a
         // SocketException or SSLProtocolException as a timeout when the watcher's flag is set.
         // Other exception types pass through unchanged.
         sslSocket.startHandshake();
         sslHandshakeTime = (System.nanoTime()-handshakeStartNano)/1000000;
      }
      catch (SocketException | SSLProtocolException sex)
      {
         // The flag separates a close done by the watcher from a real network or protocol failure,
         // which is rethrown unchanged.
         if (handshakeTimeoutThread.isTimeoutExceeded() == true)
         {
            // Handshake timeout exception
            throw new EncryptedSocketHandshakeTimeoutException("SSL handshake timeout after " + sslHandshakeTimeoutMillis + " ms exceeded");
         }
         else
            throw(sex);
      }
      finally
      {
         // Switch off timeout thread
         handshakeTimeoutThread.setHandshakeDone();
         // Both signals are needed: the flag stops the loop at its next check, and the interrupt
         // wakes it from its 50 ms sleep. This runs on success and on failure alike.
         handshakeTimeoutThread.interrupt();
      }

      return sslSocket;
   }
   
   public long getSSLPrepareTime()
   {
      return sslPrepareTime;
   }
   
   public long getTCPConnectTime()
   {
      return tcpConnectTime;
   }
   
   public long getSSLHandshakeTime()
   {
      return sslHandshakeTime;
   }
}

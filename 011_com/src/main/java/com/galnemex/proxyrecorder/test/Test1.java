package com.galnemex.proxyrecorder.test;

import com.galnemex.proxyrecorder.lib.CryptoLib;
import com.galnemex.proxyrecorder.lib.GenerateX509ServerCertificate;
import com.galnemex.proxyrecorder.lib.ReadX509CertificateFromPemFile;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PushbackInputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPrivateKey;

import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSocket;

public class Test1
{
  public static void main(String[] args)
  {
    try
    {
      File myCARootCAPrivateKeyPemFile = new File("C:\\Scratch4\\myCAPrivateKey.pem");
      RSAPrivateKey caRootPrivateKey = CryptoLib.readPrivateKeyFromPKCS8PemFile(myCARootCAPrivateKeyPemFile);

      File myCARootX509CertPemFile = new File("C:\\Scratch4\\myCARootCert.pem");
      ReadX509CertificateFromPemFile caRootCertPemFile = new ReadX509CertificateFromPemFile(myCARootX509CertPemFile);
      final X509Certificate caRootX509Certificate = caRootCertPemFile.getX509Certificate();
      caRootCertPemFile.getPublicKey();

      GenerateX509ServerCertificate generateX509ServerCertificate = new GenerateX509ServerCertificate();
      generateX509ServerCertificate.generateCertificate("127.0.0.1", "127.0.0.1", caRootX509Certificate, caRootPrivateKey);

      // The same passphrase string is passed here and to getSSLServerSocketFactory on the next
      // line.
      KeyStore keyStore = generateX509ServerCertificate.getTransientKeyStore("aberaber", caRootX509Certificate);

      SSLServerSocketFactory sslServerSocketFactory = CryptoLib.getSSLServerSocketFactory(keyStore, "aberaber");
      SSLServerSocket sslServerSocket = (SSLServerSocket)sslServerSocketFactory.createServerSocket(8082);

      // Each client is handled to completion before the next accept, so a slow client holds up
      // every later connection.
      while (true)
      {
        SSLSocket sslSocket = (SSLSocket)sslServerSocket.accept();
        System.out.println(sslSocket);

        handleHttpsRequest(sslSocket);
      }
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
  }

  private static void handleHttpsRequest(SSLSocket sslSocket) throws IOException
  {
    PushbackInputStream pin = new PushbackInputStream(sslSocket.getInputStream());

    String headerLine = readHttpRequestHeaderLine(pin);
    // The loop stops on an empty line, which ends the header. It also stops at end of stream,
    // because the reader then returns "" as well.
    while (headerLine.length() > 0)
    {
      System.out.println("headerLine = " + headerLine);
      headerLine = readHttpRequestHeaderLine(pin);
    }
    System.out.println("[End of HTTP request header]");

    BufferedOutputStream bout = new BufferedOutputStream(sslSocket.getOutputStream());
    // Content-Length is taken from the UTF-8 byte array rather than the string length, so it
    // counts the bytes that are actually written.
    byte[] httpResponseContent = "<body><html>All Ok</html></body".getBytes(StandardCharsets.UTF_8);
    String httpResponseHeader = "HTTP/1.1 200 OK\r\n" +
            "Connection: Keep-Alive\r\n" +
            "Keep-Alive: timeout=15, max=100\r\n" +
            "Content-Language: en\r\n" +
            "Content-Type: text/html; charset=utf-8\r\n" +
            "Content-Length: " + httpResponseContent.length + "\r\n" +
            "Cache-Control: no-cache, no-store, must-revalidate\r\n" +
            "Pragma: no-cache\r\n" +
            "Expires: 0\n" +
            "\n";
    bout.write(httpResponseHeader.getBytes(StandardCharsets.UTF_8));
    bout.write(httpResponseContent);
    // The flush is needed because BufferedOutputStream may still hold the header and body in its
    // buffer.
    bout.flush();
  }

  /**
   * Reads bytes until '\n' or end of stream and drops every '\r' wherever it appears. Each byte is
   * cast to char, so only single-byte characters come through unchanged. Example: the bytes "Host:
   * a\r\n" give "Host: a". A blank line and end of stream both return "", so the caller cannot
   * tell them apart.
   */
  private static String readHttpRequestHeaderLine(PushbackInputStream pin) throws IOException
  {
    StringBuilder lineBuilder = new StringBuilder();

    int i = pin.read();
    while (i != -1)
    {
      char c = (char)i;
      if (c == '\r')
      {
        i = pin.read();
        continue;
      }
      if (c == '\n')
      {
        break;
      }

      lineBuilder.append(c);
      i = pin.read();
    }
    return(lineBuilder.toString());
  }
}

/*
 * Sends one fixed HTTPS GET request through an EncryptedSocket connection and prints the reply to
 * stdout.
 */
package com.galnemex.proxyrecorder.test;

import com.galnemex.tools.crypto.EncryptedSocket;

import java.nio.charset.StandardCharsets;
import java.util.StringTokenizer;

import javax.net.ssl.SSLSocket;

public class Test2
{
  public static void main(String[] args)
  {
    try
    {
      EncryptedSocket encryptedSocket = new EncryptedSocket("www.loadtest.example", 443);
      SSLSocket targetServerSocket = encryptedSocket.connect();
      targetServerSocket.getOutputStream().write("GET /ImageListWS/rest/AWSImages HTTP/1.1\r\nHost: www.loadtest.example\r\n\r\n".getBytes(StandardCharsets.UTF_8));
      targetServerSocket.getOutputStream().flush();

      byte[] response = new byte[8192];
      // A single read returns only what has arrived so far, up to 8192 bytes, so a longer response
      // is printed only in part. The bytes are then copied into an array of exactly that length
      // and decoded as UTF-8.
      int len = targetServerSocket.getInputStream().read(response);
      byte[] content = new byte[len];
      System.arraycopy(response, 0, content, 0, len);
      String s = new String(content, StandardCharsets.UTF_8);
      // Both '\r' and '\n' act as delimiters and empty tokens are skipped, so blank lines,
      // including the one between header and body, do not appear in the output.
      StringTokenizer strtok = new StringTokenizer(s, "\r\n");
      while (strtok.hasMoreTokens())
      {
        System.out.println(strtok.nextToken());
      }
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
  }
}

/*
 * Builds a new URL string from an existing one with one part changed: protocol, host, port or
 * path. replaceProtocol only swaps the text before "://", while the other methods parse the URL
 * with ParseURL and reassemble it from the parsed parts, so they throw MalformedURLException for
 * whatever ParseURL rejects.
 */
package com.galnemex.tools.lib;

import java.net.MalformedURLException;

public class ReplaceInURL
 {
 private ReplaceInURL() {}   // class cannot be instantiated; static methods are the way-to-go

 public static String replaceProtocol(String url, String protocol) throws MalformedURLException
  {
  int endProtocolIndex = url.indexOf("://");
  if (endProtocolIndex <= 0)
   throw new MalformedURLException("invalid URL: " + url);

  return (protocol +  url.substring(endProtocolIndex));
  }

 public static String replaceHost(String url, String host) throws MalformedURLException
  {
  ParseURL parseURL = new ParseURL(url);
  String protocol = parseURL.getProtocol();
  // The raw port is -1 when the URL gives none, so an implicit default port stays implicit in the
  // result.
  int rawPort = parseURL.getRawPort();

  String path = "";
  String fragmentIdentifier = null;
  if (parseURL.hasNoPath() == false)
   {
   path = parseURL.getRawPath();
   fragmentIdentifier = parseURL.getFragmentIdentifier();
   }

  StringBuilder sb = new StringBuilder(128);
  sb.append(protocol);
  sb.append("://");
  sb.append(host);
  if (rawPort != -1)
   {
   sb.append(":");
   sb.append(rawPort);
   }
  sb.append(path);

  if ((fragmentIdentifier != null) && (fragmentIdentifier.length() > 0))
   {
   sb.append("#");
   sb.append(fragmentIdentifier);
   }

  return sb.toString();
  }

 public static String replacePort(String url, int port) throws MalformedURLException, IllegalArgumentException
  {
  ParseURL parseURL = new ParseURL(url);
  // The URL is parsed before the range check, so a malformed URL is reported ahead of a bad port.
  if ((port < 0) || (port > 65535))
   throw new IllegalArgumentException("IP port number out of valid range: " + port);

  String protocol = parseURL.getProtocol();
  String host = parseURL.getHost();

  String path = "";
  String fragmentIdentifier = null;
  if (parseURL.hasNoPath() == false)
   {
   path = parseURL.getRawPath();
   fragmentIdentifier = parseURL.getFragmentIdentifier();
   }

  StringBuilder sb = new StringBuilder(128);
  sb.append(protocol);
  sb.append("://");
  sb.append(host);

  // omit default ports
  if (protocol.equalsIgnoreCase("http") || protocol.equalsIgnoreCase("ws"))
   {
   if (port != 80)
    {
    sb.append(":");
    sb.append(port);
    }
   }
  else
  if (protocol.equalsIgnoreCase("https") || protocol.equalsIgnoreCase("wss"))
   {
   if (port != 443)
    {
    sb.append(":");
    sb.append(port);
    }
   }
  else
   {
   // unknown protocol: always set port
   sb.append(":");
   sb.append(port);
   }

  sb.append(path);

  if ((fragmentIdentifier != null) && (fragmentIdentifier.length() > 0))
   {
   sb.append("#");
   sb.append(fragmentIdentifier);
   }

  return sb.toString();
  }

 public static String replacePort(String url, String port) throws MalformedURLException, IllegalArgumentException
  {
  try
   {
   int portNumber = Integer.parseInt(port);

   return replacePort(url, portNumber);
   }
  catch (NumberFormatException nex)
   {
   throw new IllegalArgumentException("IP port number String \"" + port + "\" cannot converted to int number");
   }
  }

 public static String replacePath(String url, String path) throws MalformedURLException
  {
  ParseURL parseURL = new ParseURL(url);
  String protocol = parseURL.getProtocol();
  String host = parseURL.getHost();
  int port = parseURL.getRawPort();

  StringBuilder sb = new StringBuilder(128);
  sb.append(protocol);
  sb.append("://");
  sb.append(host);
  if (port != -1)
   {
   sb.append(":");
   sb.append(port);
   }
  // The result is protocol, host, the explicit port if any, and the given path appended verbatim;
  // the old query string and fragment are not carried over.
  sb.append(path);

  return sb.toString();
  }

 }

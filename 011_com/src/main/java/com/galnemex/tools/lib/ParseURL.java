package com.galnemex.tools.lib;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;

public class ParseURL
   {
   private String protocol = null;
   private String host = null;
   private int port = -1;
   /**
    * Stays -1 unless the URL names a port explicitly, while port falls back to the protocol
    * default; ReplaceInURL relies on this to keep or omit the port.
    */
   private int rawPort = -1;
   private boolean hasNoPath = true;
   private String rawPath = null;
   private String fragmentIdentifier = "";


   public  ParseURL(String url) throws MalformedURLException
      {
      if (url == null)
         throw new MalformedURLException("URL is null");

      int protocolIndex = url.indexOf("://");
      // Index -1 means no "://" at all and 0 means an empty protocol, so both are rejected.
      if (protocolIndex < 1)
         throw new MalformedURLException("No protocol specified");

      this.protocol = url.substring(0, protocolIndex).toLowerCase();

      String urlTail = url.substring(protocolIndex + 3);
      this.port = getDefaultPort(this.protocol);
      int hostAndPortEndIndex = urlTail.indexOf("/");
      if (hostAndPortEndIndex == -1)
         {
         // there is no "/", so there is no path/path/file

         extractHostAndPort(urlTail);
         this.rawPath = "/";

         return;        // early exit
         }

      this.hasNoPath = false;
      extractHostAndPort(urlTail.substring(0, hostAndPortEndIndex));

      // rawPath starts at the first '/' and keeps the query string; only the part after the first
      // '#' is cut off into fragmentIdentifier, e.g. "/a?x=1#top" leaves "/a?x=1" and "top".
      this.rawPath = urlTail.substring(hostAndPortEndIndex);
      int fragmentIdentifierIndex = this.rawPath.indexOf("#");
      if (fragmentIdentifierIndex != -1)
         {
         // anchor fragment identifier found
         this.fragmentIdentifier = this.rawPath.substring(fragmentIdentifierIndex + 1);
         this.rawPath = this.rawPath.substring(0, fragmentIdentifierIndex);
         }
      }

   private void extractHostAndPort(String hostAndPort) throws MalformedURLException
      {
      int portIndex = hostAndPort.indexOf(":");
      if (portIndex == -1)
         {
         this.host = hostAndPort;
         }
      else
         {
         this.host = hostAndPort.substring(0, portIndex);

         try
            {
            // An empty or non-numeric port, as in "h:" or "h:ab", makes parseInt fail and is
            // reported as MalformedURLException; the range check throws its own
            // MalformedURLException, which the NumberFormatException handler does not catch.
            this.port = Integer.parseInt(hostAndPort.substring(portIndex + 1));

            if ((this.port < 0) || (this.port > 65535))
               throw new MalformedURLException("Port number out of valid range");

            // rawPort is only set once the value has passed the range check.
            this.rawPort = this.port;
            }
         catch (NumberFormatException nex)
            {
            throw new MalformedURLException("No numeric value for port specified");
           }
         }

      if (this.host.length() == 0)
         throw new MalformedURLException("No host specified");
      }

   public String getProtocol()
      {
      return this.protocol;
      }

   public String getHost()
      {
      return this.host;
      }

   public int getRawPort()
      {
      return this.rawPort;
      }

   public int getPort()
      {
      return this.port;
      }

   public boolean hasNoPath()
      {
      return this.hasNoPath;
      }

   public String getRawPath()
      {
      return this.rawPath;
      }

   public String getPath()
      {
      // Example: rawPath "/a/b?x=1&y=2" gives path "/a/b" here and "x=1&y=2" from getRawCGIParams.
      int cgiIndex = this.rawPath.indexOf("?");
      if (cgiIndex == -1)
         return this.rawPath;     // no CGI parameters included within path
      else
         return this.rawPath.substring(0, cgiIndex);
      }

   public String getRawCGIParams()
      {
      int cgiIndex = this.rawPath.indexOf("?");
      if (cgiIndex == -1)
         {
         // there are no CGI parameters included within path
         return "";
         }
      else
         {
         return this.rawPath.substring(cgiIndex + 1);
         }
      }

   public String getFragmentIdentifier()
      {
      return this.fragmentIdentifier;
      }

   private static int getDefaultPort(String protocol)
      {
      switch (protocol.toLowerCase())
         {
         case "http":
            return 80;

         case "https":
            return 443;

         case "ws":
            return 80;      // WebSockets use HTTP

         case "wss":
            return 443;    // WebSockets use HTTP

         default:
            return -1;     // unknown protocol
         }
      }

   public static String getUrlQueryString(String url)
      {
      int questionMarkIndex = url.indexOf('?');
      if (questionMarkIndex == -1)
         return "";     // URL has no query string

      int hashIndex = url.indexOf('#', questionMarkIndex + 1);
      if (hashIndex == -1)
         return url.substring(questionMarkIndex + 1);
      else
         return url.substring(questionMarkIndex + 1, hashIndex);    // everything excluding the '#'
      }

   public static ArrayList<KeyValuePair<String, String>> getUrlQueryStringNameValuePairs(String queryString)
      {
      ArrayList<KeyValuePair<String, String>> nameAndValuePairsList = new ArrayList();

      if (queryString.length() == 0)
         return nameAndValuePairsList;

      // parse into name-value pairs
      int offsetPos = 0;
      // Splits on every '&' and keeps empty segments, so "a=1&&b" yields ("a","1"), ("",""),
      // ("b","") and a trailing '&' adds a final ("",""); an empty query string yields an empty
      // list.
      int ampersandIndex = queryString.indexOf("&", offsetPos);
      if (ampersandIndex == -1)
         {
         // query String has only single name-value pair

         String nameAndValuePair = queryString;
         nameAndValuePairsList.add(parseNameAndValuePair(nameAndValuePair));

         return nameAndValuePairsList;
         }
      else
         {
         while (ampersandIndex != -1)
            {
            String nameAndValuePair = queryString.substring(offsetPos, ampersandIndex);
            nameAndValuePairsList.add(parseNameAndValuePair(nameAndValuePair));

            offsetPos = ampersandIndex + 1;
            ampersandIndex = queryString.indexOf('&', offsetPos);

            if (ampersandIndex == -1)
               {
               // this was the last name-value pair
               nameAndValuePair = queryString.substring(offsetPos);
               nameAndValuePairsList.add(parseNameAndValuePair(nameAndValuePair));
               }
            }
         }

      return nameAndValuePairsList;
      }

   private static KeyValuePair<String, String> parseNameAndValuePair(String nameAndValuePair)
      {
      String name = nameAndValuePair;   // may or may not be escaped
      String value = "";          // may or may not be escaped

      // Splits at the first '=', so "a=b=c" gives name "a" and value "b=c", and a segment without
      // '=' gets an empty value.
      int equalIndex = nameAndValuePair.indexOf("=");
      if (equalIndex != -1)
         {
         // there is value specified for name
         name = nameAndValuePair.substring(0, equalIndex);
         value = nameAndValuePair.substring(equalIndex + 1);
         }

      return new KeyValuePair(name, value);
      }

   /**
    * Converts escaped text into plain text (UTF-8).
    * @return null if escapedText contains an invalid char sequence.
    */
   public static String escapedTextToPlainText(String escapedText)
      {
      try
         {
         // URLDecoder also turns '+' into a space; an invalid '%' sequence raises
         // IllegalArgumentException, which the catch turns into null.
         return URLDecoder.decode(escapedText, "UTF-8");
         }
      catch (Exception ex)
         {
         return null;
         }
      }

   /**
    * Converts plain text into escaped text (UTF-8).
    */
   public static String plainTextToEscapedText(String plainText)
      {
      try
         {
         return URLEncoder.encode(plainText, "UTF-8");
         }
      catch (UnsupportedEncodingException uex)
         {
         throw new RuntimeException("UTF-8 charset not supported on this machine");
         }
      }
   
   /**
    * Encodes plain text into an escaped string.
    * Unsupported encoding must be passed to caller!
    * @param plainText   plain text to encode
    * @return            encoded text
    */
   public static String encodeValue(String plainText) throws UnsupportedEncodingException
      {
      return URLEncoder.encode(plainText, "UTF-8");
      }

   /**
    * Decodes an escaped string into plain text. 
    * @param encodedValue   escaped text
    * @return               plain text
    */
   public static String decodeValue(String encodedValue) throws UnsupportedEncodingException
      {
      return URLDecoder.decode(encodedValue, "UTF-8");
      }
   }

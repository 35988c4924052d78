package com.galnemex.proxyrecorder.product;

import com.galnemex.proxyrecorder.main.ProxyRecorderContext;
import com.galnemex.tools.json.eclipsesource.JsonArray;
import com.galnemex.tools.json.eclipsesource.JsonObject;
import com.galnemex.tools.json.eclipsesource.JsonValue;
import com.galnemex.tools.logging.LogAdapterInterface;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

public class HTTPRequestHeader
{
  private final ProxyRecorderContext proxyRecorderContext;
  private final LogAdapterInterface log;

  // These are the real received header fields of the original client request as received from the client.
  // They are kept here for later sending one by one to the target host:
  private String firstHeaderLine = "";
  private final ArrayList<String[]> headerFieldList = new ArrayList<>();

  // Additional helper members for faster access:
  private boolean isHttpConnect = false; // is this is HTTP connect request?
  private String connectHost = ""; // host to connect for HTTP connect request, e.g. "www.google.com" or "192.168.1.22"
  private int connectPort = -1; // port to connect for HTTP connect request, e.g. 443

  // Technical members:
  private String httpMethod = null; // HTTP method, e.g. GET, POST, PUT, DELETE, etc.
  private String url = null; // URL with optional GET parameters, e.g. /test.html or /webPage.php?param=HelloWorld

  private String httpVersion = "1.0"; // e.g. "1.0" or "1.1"
  private int numReceivedBytes = 0; // for statistics - absolute count of bytes that were transferred at reception

  // Statistics (sending):
  private long sendStartTimestamp = -1; // timestamp for beginning of sending to server as epoch milliseconds
  private long sendTimeMillis = -1; // total time for sending to server


  public HTTPRequestHeader(ProxyRecorderContext proxyRecorderContext)
  {
    this.proxyRecorderContext = proxyRecorderContext;
    this.log = proxyRecorderContext.getLog();
  }


  // ==========================================================================================================
  // === Constructor for deserializing from a JSON object
  // ==========================================================================================================
  public HTTPRequestHeader(JsonObject o)
  {
    // Members with class instances:
    this.proxyRecorderContext = null;
    this.log = null;

    // For information only:
    String productVersion = o.getString("productVersion", "");

    // Members:
    this.firstHeaderLine = o.getString("firstHeaderLine", "");
    // Member headerFieldList from sub array:
    JsonArray headerFieldArray = o.get("headerFieldArray").asArray();
    for (JsonValue jsonValue : headerFieldArray)
    {
      JsonObject hfo = jsonValue.asObject();
      String[] headerField = new String[2];
      headerField[0] = hfo.getString("name", "");
      headerField[1] = hfo.getString("value", "");
      this.headerFieldList.add(headerField);
    }
    this.isHttpConnect = o.getBoolean("isHttpConnect", false);
    this.connectHost = o.getString("connectHost", "");
    this.connectPort = o.getInt("connectPort", -1);
    this.httpMethod = o.getString("httpMethod", null);
    this.url = o.getString("url", null);
    this.httpVersion = o.getString("httpVersion", "1.0");
    this.numReceivedBytes = o.getInt("numReceivedBytes", 0);
    this.sendStartTimestamp = o.getLong("sendStartTimestamp", -1);
    this.sendTimeMillis = o.getLong("sendTimeMillis", -1);
  }
  // ==========================================================================================================


  // Receive HTTP request header from client:
  public void receive(BufferedInputStream bin) throws IOException, HttpConnectionClosedException, HttpProtocolViolationException
  {
    // Read and parse HTTP request message header incl. all header lines:
    int headerFieldCount = 0; // count of received header lines, the first one is the request line

    // Loop over all received header lines until an empty line is received to recognize the end of the HTTP request message header:
    String line = readHttpRequestHeaderLine(bin).trim(); // read header line from client
    while (line.length() > 0)
    {
      ++headerFieldCount;
      if (headerFieldCount == 1)
      {
        // First header line with HTTP method etc.:
        this.log.message(4, "> HTTP Request Header: " + line);
        this.firstHeaderLine = line;
        parseFirstHeaderLine();
        this.isHttpConnect = this.httpMethod.equalsIgnoreCase("CONNECT");

        // Special treatment for CONNECT HTTP method: "CONNECT <connectHost>:<connectPort> HTTP/<httpVersion>"
        if (this.isHttpConnect)
        {
          StringTokenizer strtok = new StringTokenizer(line, " :");
          int tokenCount = 0;
          while (strtok.hasMoreTokens())
          {
            String token = strtok.nextToken();
            ++tokenCount;
            switch (tokenCount)
            {
              case 2 -> this.connectHost = token;
              case 3 ->
              {
                try
                {
                  this.connectPort = Integer.parseInt(token);
                }
                catch (NumberFormatException nex)
                {
                  throw new HttpProtocolViolationException("Invalid port number for HTTP connect", nex);
                }
                if (this.connectPort < 0 || this.connectPort >= 65536)
                {
                  throw new HttpProtocolViolationException("HTTP connect port out of valid range: " + this.connectPort);
                }
              }
            }
          }
          if (this.connectHost.length() == 0)
          {
            throw new HttpProtocolViolationException("Host missing for HTTP connect");
          }
          if (this.connectPort == -1)
          {
            throw new HttpProtocolViolationException("Port missing for HTTP connect");
          }
        }
      }
      else
      {
        // Other header lines:
        if (this.proxyRecorderContext.isDebugHttpHeaders())
        {
          this.log.message(4, "> HTTP Request Header: " + line);
        }
        int colonIndex = line.indexOf(":");
        if (colonIndex == -1) // header field line without ':' is not HTTP compliant
        {
          throw new HttpProtocolViolationException("':' missing in HTTP request header field line: " + line);
        }
        String headerFieldName = line.substring(0, colonIndex).trim();
        String headerFieldValue = line.substring(colonIndex + 1).trim();
        String[] listEntry = new String[2];
        listEntry[0] = headerFieldName;
        listEntry[1] = headerFieldValue;
        synchronized (this.headerFieldList)
        {
          this.headerFieldList.add(listEntry);
        }
      }
      line = readHttpRequestHeaderLine(bin).trim(); // read header line from client
    } // End of loop over HTTP header lines

    if (this.firstHeaderLine.length() < 5)
    {
      throw new HttpProtocolViolationException("Invalid HTTP request header received: " + this.firstHeaderLine);
    }
  }


  // Send HTTP request header to server:
  public void send(BufferedOutputStream bout) throws IOException
  {
    this.log.message(7, this.httpMethod + " " + this.url);
    StringBuilder sb = new StringBuilder();
    sb.append(this.firstHeaderLine);
    sb.append("\r\n");
    if (this.proxyRecorderContext.isDebugHttpHeaders())
    {
      this.log.message(4, ">> HTTP Request Header: " + this.firstHeaderLine);
    }
    synchronized (this.headerFieldList)
    {
      for (String[] headerField : this.headerFieldList)
      {
        String headerFieldLine = headerField[0] + ": " + headerField[1];
        sb.append(headerFieldLine);
        sb.append("\r\n");
        if (this.proxyRecorderContext.isDebugHttpHeaders())
        {
          this.log.message(4, ">> HTTP Request Header: " + headerFieldLine);
        }
      }
    } // End of synchronized loop over header fields
    sb.append("\r\n"); // blank line to end HTTP request header and to proceed with potential request body

    // Do the sending:
    this.sendStartTimestamp = System.currentTimeMillis();
    long sendStartNanoTime = System.nanoTime();
    bout.write(sb.toString().getBytes(StandardCharsets.UTF_8));
    bout.flush(); // because previous write method had no flush
    this.sendTimeMillis = (System.nanoTime() - sendStartNanoTime) / 1000000L; // in milliseconds
  }


  public boolean isHttpConnect()
  {
    return this.isHttpConnect;
  }


  public String getConnectHost()
  {
    return this.connectHost;
  }


  public int getConnectPort()
  {
    return this.connectPort;
  }


  // Get the real first HTTP request header line exactly as received from the client, e.g. "GET /index.html HTTP/1.1":
  public String getFirstHeaderLine()
  {
    return this.firstHeaderLine;
  }


  public List<String[]> getHeaderFieldList()
  {
    return this.headerFieldList;
  }


  // Get value of a HTTP request header field for the received request header
  // fieldName = Header field name, e.g. "Cookie"
  // Return null if header field not set in request header
  public String getHeaderField(String fieldName)
  {
    synchronized (this.headerFieldList)
    {
      for (String[] listEntry : this.headerFieldList)
      {
        if (listEntry[0].equalsIgnoreCase(fieldName))
        {
          return listEntry[1];
        }
      }
    }
    return null;
  }


  // Remove an existing HTTP request header field in the received request header:
  // fieldName = Header field name, e.g. "Accept-Encoding"
  public void removeHeaderField(String fieldName)
  {
    synchronized (this.headerFieldList)
    {
      for (String[] listEntry : this.headerFieldList)
      {
        if (listEntry[0].equalsIgnoreCase(fieldName))
        {
          if (!this.headerFieldList.remove(listEntry))
          {
            throw new RuntimeException("Internal error: Header field not in list");
          }
          return;
        }
      }
    } // End of synchronized
  }


  // Add a new HTTP request header field or replace an existing HTTP request header field in the received request header:
  // fieldName = Header field name, e.g. "User-Agent"
  // fieldValue = Value of Header field, e.g. "My Internet Browser"
  public void addOrReplaceHeaderField(String fieldName, String fieldValue)
  {
    synchronized (this.headerFieldList)
    {
      for (String[] listEntry : this.headerFieldList)
      {
        if (listEntry[0].equalsIgnoreCase(fieldName))
        {
          listEntry[1] = fieldValue;
          return;
        }
      }

      String[] listEntry = new String[2];
      listEntry[0] = fieldName;
      listEntry[1] = fieldValue;
      this.headerFieldList.add(listEntry);
    } // End of synchronized
  }


  // Adjust "Accept-Encoding" header field of the HTTP request header.
  // Remove all content coding algorithms except gzip and deflate from the HTTP request header.
  public void adjustAcceptEncodingHeaderField()
  {
    String acceptEncodingHeaderFieldValue = getHeaderField("Accept-Encoding");
    if (acceptEncodingHeaderFieldValue == null)
    {
      return; // there is no header field "Accept-Encoding" in the HTTP request header
    }
    ArrayList<String> acceptList = new ArrayList<>();
    StringTokenizer strtok = new StringTokenizer(acceptEncodingHeaderFieldValue, ",");
    while (strtok.hasMoreTokens())
    {
      String token = strtok.nextToken().trim().toLowerCase();
      if (token.compareTo("gzip") == 0 || token.compareTo("deflate") == 0)
      {
        acceptList.add(token);
      }
    }
    // Update header field "Accept-Encoding" or delete this field if empty now:
    if (acceptList.size() == 0)
    {
      removeHeaderField("Accept-Encoding");
    }
    else
    {
      acceptEncodingHeaderFieldValue = "";
      for (int x = 0; x < acceptList.size(); ++x)
      {
        if (x > 0)
        {
          acceptEncodingHeaderFieldValue = acceptEncodingHeaderFieldValue + ", ";
        }
        acceptEncodingHeaderFieldValue = acceptEncodingHeaderFieldValue + acceptList.get(x);
      }
      addOrReplaceHeaderField("Accept-Encoding", acceptEncodingHeaderFieldValue);
    }
  }


  // Disable HTTP2.0 Upgrade request if indicated by the HTTP protocol in the HTTP request header:
  public void disableHttp20UpgradeHeaderField()
  {
    String upgradeHeaderFieldValue = getHeaderField("Upgrade");
    if (upgradeHeaderFieldValue != null && upgradeHeaderFieldValue.equalsIgnoreCase("h2c"))
    {
      removeHeaderField("Upgrade");
      removeHeaderField("HTTP2-Settings");
      addOrReplaceHeaderField("Connection", "keep-alive");
    }
  }


  // Determine Content-Type mime type from HTTP request header of this element.
  public String getContentTypeMineType()
  {
    String fullContentType = getHeaderField("Content-Type");
    if (fullContentType == null)
    {
      return null;
    }
    int semicolonIndex = fullContentType.indexOf(";");
    if (semicolonIndex == -1)
    {
      return fullContentType.toLowerCase();
    }
    return fullContentType.substring(0, semicolonIndex).trim().toLowerCase();
  }


  // Determine Content-Type charset from HTTP request header of this element.
  public String getContentTypeCharset()
  {
    String fullContentType = getHeaderField("Content-Type");
    if (fullContentType == null)
    {
      return null;
    }
    StringTokenizer strtok = new StringTokenizer(fullContentType, ";");
    while (strtok.hasMoreTokens())
    {
      String token = strtok.nextToken().trim();
      if (token.toLowerCase().startsWith("charset")) // e.g. "charset=utf-8"
      {
        int equalIndex = token.indexOf("=");
        if (equalIndex != -1)
        {
          return token.substring(equalIndex + 1).trim().toLowerCase();
        }
      }
    }
    return null; // "charset=..." not found
  }


  // Get "Content-Encoding" header field to get used content encoding algorithm:
  public String getContentEncodingAlgorithm()
  {
    String contentEncoding = getHeaderField("Content-Encoding");
    if (contentEncoding == null)
    {
      return null;
    }
    return contentEncoding.toLowerCase();
  }


  // Is this HTTP request header a GET request with WebSocket protocol upgrade request?
  public boolean isWebSocketUpgradeRequest() throws HttpProtocolViolationException
  {
    String headerField;

    if (!getHttpMethod().equalsIgnoreCase("GET"))
    {
      return false;
    }
    headerField = getHeaderField("Connection"); // should be "Upgrade"
    if (headerField == null)
    {
      return false;
    }
    boolean upgradeFound = false;
    StringTokenizer strtok = new StringTokenizer(headerField, ", \t");
    while (strtok.hasMoreTokens())
    {
      String token = strtok.nextToken();
      if (token.equalsIgnoreCase("upgrade"))
      {
        upgradeFound = true;
        break;
      }
    }
    if (!upgradeFound)
    {
      return false;
    }
    headerField = getHeaderField("Upgrade"); // should be "websocket"
    if (headerField == null || !headerField.equalsIgnoreCase("websocket"))
    {
      return false;
    }
    String secWebSocketKey = getHeaderField("Sec-WebSocket-Key"); // e.g. "dGhlIHNhbXBsZSBub25jZQ=="
    if (secWebSocketKey == null)
    {
      return false;
    }
    // Try to decode the key:
    try
    {
      byte[] clientWebSocketKey = Base64.getDecoder().decode(secWebSocketKey);
      if (clientWebSocketKey.length < 16) // sanity check of the decoded key length
      {
        throw new HttpProtocolViolationException("Received Sec-WebSocket-Key too short - minimum 16 bytes required (key length is only " + clientWebSocketKey.length + " bytes)");
      }
      return true;
    }
    catch (IllegalArgumentException iae)
    {
      throw new HttpProtocolViolationException("Received Sec-WebSocket-Key is not in Base 64 format");
    }
  }


  // Read one HTTP request header line byte by byte until '\n' is received; '\r' characters are skipped.
  private String readHttpRequestHeaderLine(BufferedInputStream bin) throws IOException, HttpConnectionClosedException
  {
    StringBuilder lineBuilder = new StringBuilder();
    int i = readByte(bin);
    while (true)
    {
      char c = (char) i;
      if (c == '\r')
      {
        i = readByte(bin);
        continue;
      }
      if (c == '\n')
      {
        return lineBuilder.toString(); // line is without '\r\n'
      }
      lineBuilder.append(c);
      i = readByte(bin);
    }
  }


  // Read one byte:
  private int readByte(BufferedInputStream bin) throws IOException, HttpConnectionClosedException
  {
    int i = bin.read();
    if (i == -1)
    {
      throw new HttpConnectionClosedException("Connection closed during receiving HTTP request header after " + this.numReceivedBytes + " bytes");
    }
    ++this.numReceivedBytes;
    return i;
  }


  // Parse the first HTTP request header line:
  private void parseFirstHeaderLine() throws HttpProtocolViolationException
  {
    StringTokenizer strtok = new StringTokenizer(this.firstHeaderLine, " ");
    int tokenCount = 0;

    while (strtok.hasMoreTokens())
    {
      ++tokenCount;
      String token = strtok.nextToken();
      switch (tokenCount)
      {
        case 1 -> this.httpMethod = token.toUpperCase();
        case 2 -> this.url = token;
        case 3 ->
        {
          if (!token.toUpperCase().startsWith("HTTP/"))
          {
            throw new HttpProtocolViolationException("Invalid HTTP version in HTTP request header: " + token);
          }
          this.httpVersion = token.substring(5).toUpperCase();
        }
      }
    }

    if (this.httpMethod == null)
    {
      throw new HttpProtocolViolationException("No HTTP method in HTTP request header");
    }
    if (this.url == null)
    {
      throw new HttpProtocolViolationException("No URL in HTTP request header");
    }
  }


  // Get HTTP method from first HTTP request header line as freshly received from client:
  public String getHttpMethod()
  {
    // Example: "GET"
    return this.httpMethod;
  }


  // Get URL from first HTTP request header line as freshly received from client:
  public String getUrl()
  {
    // Example: "/index.html" or "/cgi-bin/search.pl?param1=Konf&param2=test2"
    return this.url;
  }


  // Replace URL in first HTTP request header line:
  public void replaceUrl(String url)
  {
    // Example: "/index.html" or "/cgi-bin/search.pl?param1=Konf&param2=test2"
    this.url = url;
    this.firstHeaderLine = this.httpMethod + " " + url + " HTTP/" + this.httpVersion;
  }


  // Get HTTP protocol version from first HTTP request header line as freshly received from client:
  public String getHttpVersion()
  {
    // Example: "1.1"
    return this.httpVersion;
  }


  // Reconstruct absolute URL (including protocol, host, port and local path) based on the URL of the HTTP request header
  //   e.g. "GET /forum/privmsg.php?view=preview HTTP/1.1"
  //   Result : "http://forum.example/forum/privmsg.php?view=preview"
  public String reconstructAbsoluteUrl(String protocol, String targetHost, int targetPort)
  {
    StringBuilder sb = new StringBuilder();

    sb.append(protocol);
    sb.append("://");
    sb.append(targetHost);

    // Append port only if it is not the default port for this protocol:
    if ((protocol.equalsIgnoreCase("http") && targetPort != 80) ||
        (protocol.equalsIgnoreCase("https") && targetPort != 443))
    {
      sb.append(":");
      sb.append(targetPort);
    }

    sb.append(this.url);
    return sb.toString();
  }


  public int getNumReceivedBytes()
  {
    return this.numReceivedBytes;
  }


  // Get timestamp for beginning of sending to server.
  // Method available only after calling method send().
  public long getSendStartTimestamp()
  {
    return this.sendStartTimestamp;
  }


  // Get total time for sending to server in milliseconds.
  // Method available only after calling method send().
  public long getSendTimeMillis()
  {
    return this.sendTimeMillis;
  }


  // ==========================================================================================================
  // === Convert this instance into a JSON object
  // ==========================================================================================================
  public JsonObject toJsonObject()
  {
    JsonObject o = new JsonObject();

    // For information:
    o.add("productVersion", "1.2.1");

    // Members:
    o.add("firstHeaderLine", this.firstHeaderLine);
    // Member headerFieldList from sub array:
    JsonArray headerFieldArray = new JsonArray();
    synchronized (this.headerFieldList)
    {
      for (String[] headerField : this.headerFieldList)
      {
        JsonObject hfo = new JsonObject();
        hfo.add("name", headerField[0]);
        hfo.add("value", headerField[1]);
        headerFieldArray.add(hfo);
      }
    }
    o.add("headerFieldArray", headerFieldArray);
    o.add("isHttpConnect", this.isHttpConnect);
    o.add("connectHost", this.connectHost);
    o.add("connectPort", this.connectPort);
    o.add("httpMethod", this.httpMethod);
    o.add("url", this.url);
    o.add("httpVersion", this.httpVersion);
    o.add("numReceivedBytes", this.numReceivedBytes);
    o.add("sendStartTimestamp", this.sendStartTimestamp);
    o.add("sendTimeMillis", this.sendTimeMillis);

    return o;
  }
  // ==========================================================================================================


}

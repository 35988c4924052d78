package com.galnemex.tools.http;

import com.galnemex.tools.lib.ParseURL;
import com.galnemex.tools.text.SearchAndReplaceTextInContent;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Represents an HTTP request header.
 */
public class HTTPRequestHeader
{
  //--------------------------------------------------------------------------------
  // instance variables
  //--------------------------------------------------------------------------------
  private String httpRequestMethod;                  // HTTP request method (e.g. GET, POST)
  /**
   * Kept so that replaceParseUrl can rebuild the request line from the new raw path.
   */
  private ParseURL parseURL;
  private String firstRequestLine;                   // e.g. "GET /index.html HTTP/1.1"
  // the HTTP header fields as a list of HTTPHeaderField objects
  private ArrayList<HTTPHeaderField> headerFieldList = new ArrayList<HTTPHeaderField>();
  private long startHeaderSendTimestamp = -1;        // timestamp when the sending was started (-1 = no sending made)
  private long headerSendTimeMillis = -1;            // millis used to send the HTTP request header (-1 = no sending made)

  /**
   * Creates a new HTTPRequestHeader object.
   * @param httpRequestMethod
   *          HTTP request method
   * @param parseURL
   *          ParseURL object
   * @throws MalformedURLException in case of a invalid URL
   */
  HTTPRequestHeader(String httpRequestMethod, ParseURL parseURL) throws MalformedURLException
  {
    String hostValue;
    int port;

    // The method is kept in upper case so that later rebuilds of the request line use the same
    // form.
    this.httpRequestMethod = httpRequestMethod.toUpperCase();
    this.parseURL = parseURL;

    this.firstRequestLine = httpRequestMethod.toUpperCase() + " " + parseURL.getRawPath() + " HTTP/1.1";

    // HTTP header fields "Host", "Connection" (default), "Accept" (default), "Accept-Encoding" (default)
    hostValue = parseURL.getHost();
    port = parseURL.getPort();
    // The switch matches exact lower case strings, so any other protocol ends in
    // MalformedURLException.
    switch (parseURL.getProtocol())
    {
      case "http":                 // protocol http
        // The default port is omitted from Host; e.g. port 8080 gives "host:8080", port 80 gives
        // "host".
        if (port != 80)
        {
          hostValue += ":" + port;
        }
        break;
      case "https":                // protocol https
        if (port != 443)
        {
          hostValue += ":" + port;
        }
        break;
      default:                     // unknown protocol
        throw new MalformedURLException("Invalid protocol: " + parseURL.getProtocol());
    }
    // The default fields are added in a fixed order, and that order is the order in which they are
    // sent.
    this.headerFieldList.add(new HTTPHeaderField("Host", hostValue));
    this.headerFieldList.add(new HTTPHeaderField("Connection", "keep-alive"));
    this.headerFieldList.add(new HTTPHeaderField("Accept", "*/*"));
    this.headerFieldList.add(new HTTPHeaderField("Accept-Encoding", "gzip, deflate"));
  }

  /**
   * Returns this HTTPRequestHeader as string.
   * The format of the returned string is the same as the raw HTTP header.
   * @return this HTTPRequestHeader as string
   */
  public String getAsString()
  {
    // build the complete synthetic HTTP headers from the list
    StringBuilder sb = new StringBuilder(2048);

    sb.append(getFirstRequestLine());
    sb.append("\r\n");
    for (String headerField : getHeaderFields())
    {
      sb.append(headerField);
      sb.append("\r\n");
    }
    sb.append("\r\n");

    return sb.toString();
  }

  /**
   * Returns all header fields as "synthetic" (unencoded) header lines.
   * The synthetic header lines are separated by "\r\n".
   * @return all header fields as "synthetic" (unencoded) header lines
   */
  public String getSyntheticHeaderFields()
  {
    // build the complete synthetic HTTP headers from the list
    StringBuilder sb = new StringBuilder(2048);

    for (String headerField : getHeaderFields())
    {
      sb.append(headerField);
      sb.append("\r\n");
    }

    return sb.toString();
  }

  /**
   * Sets all the HTTP request header fields at once.
   * The synthetic header lines must be sent as raw "synthetic" (unencoded) separated by "\r\n".
   * @param syntheticHeaderFields
   *          raw "synthetic" (unencoded) HTTP header lines separated by "\r\n"
   */
  public void setSyntheticHeaderFields(String syntheticHeaderFields)
  {
    String token;
    String fieldName;
    String fieldValue;
    int colonIndex;
    ArrayList<HTTPHeaderField> newHeaderFiledList;
    StringTokenizer strtok;

    // The old fields are cleared before the new list is parsed, and that list then replaces the
    // field list.
    this.headerFieldList.clear();
    newHeaderFiledList = new ArrayList<HTTPHeaderField>();
    // split the received HTTP header lines
    strtok = new StringTokenizer(syntheticHeaderFields, "\r\n");
    while (strtok.hasMoreTokens())
    {
      token = strtok.nextToken().trim();
      fieldName = token;
      fieldValue = "";
      colonIndex = token.indexOf(":");
      // a line without colon is taken as field name with an empty value
      if (colonIndex != -1)
      {
        // Only the first colon splits, so "Host: a:8080" keeps "a:8080" as the value.
        fieldName = token.substring(0, colonIndex).trim();
        fieldValue = token.substring(colonIndex + 1).trim();
      }
      newHeaderFiledList.add(new HTTPHeaderField(fieldName, fieldValue));
    }
    setHeaderFieldList(newHeaderFiledList);
  }

  /**
   * Adds or replaces a HTTP Header field.
   * @param fieldName
   *          HTTP Header field name (case in-sensitive)
   * @param fieldValue
   *          HTTP Header field value
   * @return true = header field not yet present (= was added), false = header field already present (= replace)
   */
  public boolean addOrReplaceHeaderField(String fieldName, String fieldValue)
  {
    // look if a field with a matching name exists
    for (HTTPHeaderField httpHeaderField : this.headerFieldList)
    {
      // Only the first field with a matching name is replaced; any later duplicates stay
      // unchanged.
      if (httpHeaderField.getName().equalsIgnoreCase(fieldName))
      {
        // replace existing HTTP header field content
        httpHeaderField.setValue(fieldValue);
        return false;
      }
    }
    // not found -> adds the HTTP header field
    this.headerFieldList.add(new HTTPHeaderField(fieldName, fieldValue));
    return true;
  }

  /**
   * Update the the "Origin" HTTP header field.
   * In case of a redirect to cross-origin the "Origin" header field is updated accordingly by replacing the oldUrl by the newUrl.
   * @param oldUrl old URL
   * @param newUrl new URL
   * @return true if the "Origin" header field was updated
   * @throws MalformedURLException thrown in case of invalid URL
   */
  public boolean updateOriginHeaderField(String oldUrl, String newUrl) throws MalformedURLException
  {
    String originValue = getHeaderField("Origin");
    if (originValue == null)
    {
      // no "Origin" header field
      return false;
    }
    ParseURL oldParseURL = new ParseURL(oldUrl);
    String oldOrigin = oldParseURL.getProtocol() + "://" + oldParseURL.getHost();
    // Default ports are left out so that both origins have the form a browser would send.
    if ( (oldParseURL.getProtocol().equalsIgnoreCase("http") && (oldParseURL.getPort() != 80))
         ||
         (oldParseURL.getProtocol().equalsIgnoreCase("https") && (oldParseURL.getPort() != 443))
       )
    {
      oldOrigin = oldOrigin + ":" + oldParseURL.getPort();
    }
    ParseURL newParseURL = new ParseURL(newUrl);
    String newOrigin = newParseURL.getProtocol() + "://" + newParseURL.getHost();
    if ( (newParseURL.getProtocol().equalsIgnoreCase("http") && (newParseURL.getPort() != 80))
         ||
         (newParseURL.getProtocol().equalsIgnoreCase("https") && (newParseURL.getPort() != 443))
       )
    {
      newOrigin = newOrigin + ":" + newParseURL.getPort();
    }
    // The same origin apart from case means no cross-origin change, so the header stays as it is.
    if (oldOrigin.equalsIgnoreCase(newOrigin))
    {
      // no detectable change in the URL parts (protocol, host, port) relevant for cross-origin
      return false;
    }
    // Only text equal to the old origin is replaced; an Origin value that does not contain it is
    // left unchanged.
    SearchAndReplaceTextInContent searchAndReplaceTextInContent = new SearchAndReplaceTextInContent(originValue, oldOrigin, newOrigin, -1);
    if (searchAndReplaceTextInContent.getNumReplaces() == 0)
    {
      // no redirect "Origin" header
      return false;
    }
    String newOriginValue = searchAndReplaceTextInContent.getResultContent();
    // set the header field
    addOrReplaceHeaderField("Origin", newOriginValue);
    return true;
  }

  /**
   * Checks if the requested HTTP Header field is already present in the header fields.
   * If the HTTP Header field is not present the request HTTP Header field should be added by the addOrReplaceHeaderField method call.
   * @param fieldName requested HTTP Header field name
   * @return true if the requested HTTP Header field is already present
   */
  public boolean hasHeaderField(String fieldName)
  {
    // look if a field with a matching name exists
    for (HTTPHeaderField httpHeaderField : this.headerFieldList)
    {
      if (httpHeaderField.getName().equalsIgnoreCase(fieldName))
      {
        return true;
      }
    }

    return false;
  }

  /**
   * Removes the requested HTTP Header field from the HTTP Header fields.
   * @param fieldName requested HTTP Header field name
   * @return true if the requested HTTP Header field was deleted
   */
  public boolean removeHeaderField(String fieldName)
  {
    HTTPHeaderField httpHeaderField;

    // look if a field with a matching name exists
    for (int x = 0; x < this.headerFieldList.size(); x++)
    {
      httpHeaderField = this.headerFieldList.get(x);
      // Only the first match is removed; a duplicate field with the same name stays in the list.
      if (httpHeaderField.getName().equalsIgnoreCase(fieldName))
      {
        // remove found HTTP header field
        this.headerFieldList.remove(x);
        return true;
      }
    }

    return false;
  }

  /**
   * Returns the value of a HTTP Header field.
   * @param fieldName
   *          HTTP Header field name (case in-sensitive)
   * @return HTTP Header field value or null if HTTP Header field not found
   */
  public String getHeaderField(String fieldName)
  {
    // look if a field with a matching name exists
    for (HTTPHeaderField httpHeaderField : this.headerFieldList)
    {
      if (httpHeaderField.getName().equalsIgnoreCase(fieldName))
      {
        // request HTTP header field found
        return httpHeaderField.getValue();
      }
    }

    // request HTTP header field not found in the request header
    return null;
  }

  /**
   * Sends the HTTP request header fields.
   * @param bout
   *          BufferedOutputStream to send the data to
   * @throws IOException
   *           in case of an I/O error
   */
  void send(BufferedOutputStream bout) throws IOException
  {
    long start = 0;

    this.startHeaderSendTimestamp = System.currentTimeMillis();      // start sending the request
    start = System.nanoTime();  // System.nanoTime has a better accuracy than System.currentTimeMillis
    // Header lines are encoded as UTF-8; getHeaderSize uses the same encoding so its count matches
    // the bytes written.
    bout.write((this.firstRequestLine + "\r\n").getBytes(StandardCharsets.UTF_8));
    for (HTTPHeaderField httpHeaderField : this.headerFieldList)
    {
      bout.write((httpHeaderField.getName() + ": " + httpHeaderField.getValue() + "\r\n").getBytes(StandardCharsets.UTF_8));
    }
    bout.write("\r\n".getBytes(StandardCharsets.UTF_8));
    // The flush sends the header at once, even before any content is written.
    bout.flush();
    this.headerSendTimeMillis = (System.nanoTime() - start) / 1000000L;
  }

  /**
   * Returns the size of the HTTP header part of the request.
   * The size is calculated by the number of bytes in the header as they are transferred over the network.
   * @return size of the HTTP header part of the request
   */
  public int getHeaderSize()
  {
    int headerSize;

    // Counts the bytes of the encoded text, not the characters, so a non-ASCII value adds more
    // than one byte per character.
    headerSize = (firstRequestLine + "\r\n").getBytes(StandardCharsets.UTF_8).length;
    for (HTTPHeaderField httpHeaderField : this.headerFieldList)
    {
      headerSize += (httpHeaderField.getName() + ": " + httpHeaderField.getValue() + "\r\n").getBytes(StandardCharsets.UTF_8).length;
    }
    // Adds the 2 bytes of the empty line that ends the header.
    headerSize += "\r\n".getBytes(StandardCharsets.UTF_8).length;

    return headerSize;
  }

  /**
   * Returns the HTTP request method (e.g. GET, POST).
   * @return HTTP request method
   */
  public String getHttpRequestMethod()
  {
    return this.httpRequestMethod;
  }

  /**
   * Returns the first HTTP request line as defined in the RFC2616 (e.g. "GET /index.html HTTP/1.1").
   * @return first line as defined in the RFC2616
   */
  public String getFirstRequestLine()
  {
    return this.firstRequestLine;
  }

  /**
   * Replaces the internally stored parseURL.
   * The firstRequestLine is updated accordingly.
   * @param replaceParseURL the new parseURL
   */
  public void replaceParseUrl(ParseURL replaceParseURL)
  {
    this.parseURL = replaceParseURL;
    this.firstRequestLine = this.httpRequestMethod.toUpperCase() + " " + this.parseURL.getRawPath() + " HTTP/1.1";
  }

  /**
   * Returns all header fields as a list of HTTPHeaderField objects.
   * @return all header fields as a list of HTTPHeaderField objects
   */
  public ArrayList<HTTPHeaderField> getHeaderFieldList()
  {
    return this.headerFieldList;
  }

  /**
   * Sets all the HTTP request header fields as a list of HTTPHeaderField objects at once.
   * @param headerFieldList
   *          list of all header fields as HTTPHeaderField objects to be set
   */
  public void setHeaderFieldList(ArrayList<HTTPHeaderField> headerFieldList)
  {
    // The given list is stored by reference, so later changes to it change the fields that are
    // sent.
    this.headerFieldList = headerFieldList;
  }

  /**
   * Returns all header fields as strings (for easy access on low level).
   * @return all header fields as strings
   */
  public ArrayList<String> getHeaderFields()
  {
    ArrayList<String> resultList = new ArrayList<String>();

    for (HTTPHeaderField headerField : this.headerFieldList)
    {
      resultList.add(headerField.getName() + ": " + headerField.getValue());
    }

    return resultList;
  }

  /**
   * Sets the header fields.
   * @param headerFields
   *          header fields that should be set, each entry must be in the format <fieldname>: <fieldvalue>
   */
  public void setHeaderFields(ArrayList<String> headerFields)
  {
    int colonIndex;
    String name;
    String value;

    // The old fields are cleared before the input is checked, so a bad entry leaves the list with
    // only the entries before it.
    this.headerFieldList.clear();

    for (String headerField : headerFields)
    {
      colonIndex = headerField.indexOf(":");
      // Unlike setSyntheticHeaderFields, an entry without a colon or with an empty name is
      // rejected here.
      if (colonIndex == -1)
      {
        throw new IllegalArgumentException("Invalid format of HTTP Header field: " + headerField);
      }
      name = headerField.substring(0, colonIndex).trim();
      value = headerField.substring(colonIndex + 1).trim();
      if (name.length() == 0)
      {
        throw new IllegalArgumentException("Invalid format of HTTP Header field: " + headerField);
      }
      this.headerFieldList.add(new HTTPHeaderField(name, value));
    }
  }

  /**
   * Returns the request Content-Type HTTP Header field value.
   * @return request Content-Type HTTP Header field value
   */
  public HTTPContentType getContentType()
  {
    // A missing Content-Type passes null on to HTTPContentType.
    return new HTTPContentType(getHeaderField("Content-Type"));
  }

  /**
   * Returns the timestamp when sending of this HTTPRequestHeader was started as millis since Jan 01, 1970 UT.
   * @return timestamp (-1 = no send made yet)
   */
  public long getStartHeaderSendTimestamp()
  {
    return this.startHeaderSendTimestamp;
  }

  /**
   * Returns the time used for the sending of this HTTPRequestHeader in milliseconds.
   * @return time in milliseconds (-1 = no send made yet)
   */
  public long getHeaderSendTimeMillis()
  {
    return this.headerSendTimeMillis;
  }

  /**
   * Dumps the HTTP request header lines to stdout.
   * It is used for debugging purpose only.
   * @throws IOException not usable for this class
   */
  public void dumpToStdout() throws IOException
  {
    ByteArrayOutputStream baOut;
    BufferedOutputStream bout;
    String outString;

    baOut = new ByteArrayOutputStream(1024);
    bout = new BufferedOutputStream(baOut);

    // The header is written to memory through send(), so the send timestamps of this header are
    // overwritten by a dump.
    send(bout);

    outString = new String(baOut.toByteArray(), StandardCharsets.UTF_8);
    System.out.println(outString);

    bout.close();
    baOut.close();
  }
}

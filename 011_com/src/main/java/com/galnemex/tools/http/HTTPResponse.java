package com.galnemex.tools.http;

import java.io.IOException;

/**
 * Represents the HTTP response from the HTTP server.
 */
public class HTTPResponse
{
  //--------------------------------------------------------------------------------
  // instance variables
  //--------------------------------------------------------------------------------
  private HTTPClientContext clientContext;  // the associated HTTPClientContext
  /**
   * Its header is passed on to the response content reader in receive().
   */
  private HTTPRequest httpRequest;
  private HTTPConnection httpConnection = null;  // the underlying HTTPConnection
  private HTTPResponseHeader httpResponseHeader = null;
  private HTTPResponseContent httpResponseContent = null;
  private HTTPPerformanceData httpPerformanceData = null;

  /**
   * Creates a new HTTPResponse object.
   * @param clientContext
   *          reference to the client HTTPClientContext
   * @param httpRequest
   *          reference to the originating HTTPRequest
   */
  HTTPResponse(HTTPClientContext clientContext, HTTPRequest httpRequest)
  {
    this.clientContext = clientContext;
    this.httpRequest = httpRequest;
  }

  /**
   * Sets the HTTPConnection to be used for this response.
   * @param httpConnection
   *          HTTPConnection to be used
   */
  void setHTTPConnection(HTTPConnection httpConnection)
  {
    this.httpConnection = httpConnection;
  }

  /**
   * Returns the HTTPConnection object associated with this HTTPResponse.
   * @return the HTTPConnection object associated with this HTTPResponse
   */
  HTTPConnection getHTTPConnection()
  {
    return this.httpConnection;
  }

  /**
   * Returns the originating HTTPRequest.
   * @return the originating HTTPRequest
   */
  public HTTPRequest getHttpRequest()
  {
    return this.httpRequest;
  }

  /**
   * Receives this HTTPResponse.
   * @throws IOException
   *           in case of an I/O error
   * @throws HTTPProtocolViolationException
   *           in case of a protocol violation
   * @throws HTTPResponseTooLargeException
   *           thrown in case of a too large response
   */
  void receive() throws IOException, HTTPProtocolViolationException, HTTPResponseTooLargeException
  {
    // read and parse the response header
    this.httpResponseHeader = new HTTPResponseHeader(this.clientContext, httpConnection.getPushbackInputStream());
    // read the response content
    this.httpResponseContent = new HTTPResponseContent(this.clientContext, httpConnection.getPushbackInputStream(), this.httpRequest.getHttpRequestHeader(),
        this.httpResponseHeader);
  }

  /**
   * Returns the HTTP response header.
   * @return the HTTP response header
   */
  public HTTPResponseHeader getHttpResponseHeader()
  {
    return this.httpResponseHeader;
  }

  /**
   * Returns the HTTP response content.
   * @return the HTTP response content
   */
  public HTTPResponseContent getHttpResponseContent()
  {
    return this.httpResponseContent;
  }

  /**
   * Returns the size of the raw HTTP response (header + content).
   * @return size of the raw HTTP response (header + content)
   */
  public long getTotalResponseSize()
  {
    // Calls before receive() has finished throw a NullPointerException, because the header and
    // content are still null.
    long totalResponseSize = this.httpResponseHeader.getHeaderSize();
    totalResponseSize += this.httpResponseContent.getRawReceivedContentLength();
    return totalResponseSize;
  }

  /**
   * Returns the HTTP status code.
   * @return HTTP status code (200 = OK, 404 = Not Found, etc.)
   */
  public int getHttpStatusCode()
  {
    return this.httpResponseHeader.getHttpStatusCode();
  }

  /**
   * Returns the received HTTP status text.
   * @return HTTP status text (e.g. "OK", "Not found", etc.)
   */
  public String getReceivedHttpStatusText()
  {
    return this.httpResponseHeader.getReceivedHttpStatusText();
  }

  /**
   * Returns the response Content-Type HTTP Header field value.
   * @return response Content-Type HTTP Header field value
   */
  public HTTPContentType getContentType()
  {
    // Builds a new HTTPContentType on every call; a missing header passes null on.
    return new HTTPContentType(this.httpResponseHeader.getHeaderField("Content-Type"));
  }

  /**
   * Sets the request performance data.
   * @param httpPerformanceData
   *          request performance data
   */
  void setHttpPerformanceData(HTTPPerformanceData httpPerformanceData)
  {
    this.httpPerformanceData = httpPerformanceData;
  }

  /**
   * Returns the HTTP performance data of the corresponding HTTPRequest to HTTPResponse cycle.
   * @return HTTP performance data
   */
  public HTTPPerformanceData getHttpPerformanceData()
  {
    return this.httpPerformanceData;
  }
}

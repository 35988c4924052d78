package com.galnemex.tools.http;

import com.galnemex.tools.lib.ParseURL;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Represents an HTTP request to be sent to the HTTP server.
 */
public class HTTPRequest
{
  //--------------------------------------------------------------------------------
  // HTTPRequest Processing States
  //--------------------------------------------------------------------------------
  static final int STATE_INITIALIZING = 0;
  /**
   * These values are only stored and returned here; which transitions are allowed is decided by
   * the callers of setInternalProcessingState.
   */
  static final int STATE_PENDING = 1;
  static final int STATE_PROCESSING = 2;
  static final int STATE_COMPLETED = 3;
  static final int STATE_FAILED = 4;

  //--------------------------------------------------------------------------------
  // instance variables
  //--------------------------------------------------------------------------------
  private static volatile AtomicLong requestIdCounter = new AtomicLong();
  /**
   * Supplies the default timeout and the cookie handler used when the URL is replaced.
   */
  private HTTPClientContext httpClientContext;           // the associated HTTPClientContext
  /**
   * Starts in STATE_INITIALIZING and is changed only through setInternalProcessingState.
   */
  private int internalProcessState = STATE_INITIALIZING; // HTTPRequest processing state
  private long requestId;
  private String processingThreadName = null;            // name of the processing thread
  private Object context = null;                         // an optional client-specific context object
  private String httpRequestMethod;                      // HTTP request method to be used (e.g. GET, POST)
  private String url;                                    // the full URL of the request
  private ParseURL parseURL;                             // parsed URL
  private HTTPRequestHeader httpRequestHeader;
  private HTTPRequestContent httpRequestContent = null;  // optional HTTP request content
  private long requestInitializeTimestamp = -1;          // timestamp of the HTTPRequest initialization
  private long requestStartProcessingTimestamp = -1;     // timestamp when the HTTPRequest processing has started (-1 = not started yet)
  private long requestSpecificProcessingTimeoutMillis;   // request-specific HTTP processing timeouts
  private HTTPConnection httpConnection = null;          // the HTTPConnection object to be used for this request
  private Exception errorException = null;               // in case of an exception this contains the exception object
  // retry number of this HTTPRequest (-1 = original request, 1..n = 1st..nth retry)
  private int numberOfRetries = -1;
  // timestamp when the retry waiting was started as millis since Jan 01, 1970 UT (-1 = no retry waiting was made)
  private long startRetryTimestamp = -1;
  // HTTP Performance Data
  private long startSendTimestamp = -1;     // timestamp when the sending was started (-1 = no sending made)
  private long sendTimeMillis = -1;         // milliseconds needed to send the HTTP request header and content
  private long endSendTimestamp = -1;       // timestamp when the sending was finished (-1 = no sending made)

  /**
   * Creates a new HTTPRequest object.
   * @param httpClientContext associated HTTPClientContext
   * @param httpRequestMethod HTTP request method
   * @param url request URL
   * @throws MalformedURLException
   *           thrown in case of a invalid URL
   */
  public HTTPRequest(HTTPClientContext httpClientContext, String httpRequestMethod, String url) throws MalformedURLException
  {
    this.httpClientContext = httpClientContext;
    // Ids come from one static counter shared by every request in the JVM, so they are unique and
    // rising across all client contexts; incrementAndGet makes the first id 1.
    this.requestId = requestIdCounter.incrementAndGet();
    // The method is stored in upper case, so "get" and "GET" give the same request line and getter
    // result.
    this.httpRequestMethod = httpRequestMethod.toUpperCase();
    this.url = url;
    // The URL is parsed before any header is built, so an invalid URL throws MalformedURLException
    // and no half-built request escapes.
    this.parseURL = new ParseURL(url);
    // The header builder throws for any protocol other than http or https, so a ws or wss URL
    // cannot be used to create a request.
    this.httpRequestHeader = new HTTPRequestHeader(httpRequestMethod, this.parseURL);
    this.requestInitializeTimestamp = System.currentTimeMillis();
    // The timeout is copied once here, so a later change of the context's default does not reach
    // requests that already exist.
    this.requestSpecificProcessingTimeoutMillis = this.httpClientContext.getHttpProcessingTimeoutMillis();
  }

  /**
   * Returns the unique id of this request.
   * @return unique id
   */
  public long getId()
  {
    return this.requestId;
  }

  /**
   * Set the name of the thread which has processed the HTTPRequest.
   * @param threadname
   *          name of the processing thread
   */
  public void setProcessingThreadName(String threadname)
  {
    this.processingThreadName = threadname;
  }

  /**
   * Returns the name of the thread which has processed the HTTPRequest.
   * @return name of the processing thread or null
   */
  public String getProcessingThreadName()
  {
    return this.processingThreadName;
  }

  /**
   * Optionally set a client-specific context object.
   * The context is typically used to identify the HTTPRequest on callback/feedback.
   * @param context
   *          client-specific context object
   */
  public void setContext(Object context)
  {
    this.context = context;
  }

  /**
   * Returns the client-specific context object.
   * @return client-specific context object
   */
  public Object getContext()
  {
    return this.context;
  }

  /**
   * Sets the HTTP request content.
   * @param httpRequestContent
   *          the HTTP request content object
   * @param contentType
   *          Content-Type; if the content-type is null the "Content-Type" header field will not be set
   */
  public void setHttpRequestContent(HTTPRequestContent httpRequestContent, String contentType)
  {
    // A null content throws a NullPointerException on the next line after the field is already
    // set.
    this.httpRequestContent = httpRequestContent;

    // set the "Content-Length" HTTP header field
    httpRequestHeader.addOrReplaceHeaderField("Content-Length", "" + httpRequestContent.getContentSize());

    // set the "Content-Type" HTTP header field
    if (contentType != null)
    {
      // Replaces a Content-Type set earlier; passing null leaves any earlier value in place
      // instead of removing it.
      httpRequestHeader.addOrReplaceHeaderField("Content-Type", contentType);
    }
  }

  /**
   * Checks if this HTTPRequest has an associated HTTP Request Content.
   * @return true = has a HTTP Request Content, false = has no HTTP Request Content
   */
  public boolean hasHttpRequestContent()
  {
    return (this.httpRequestContent != null);
  }

  /**
   * Returns the HTTP request content of this HTTPRequest.
   * @return
   *          the HTTP request content of this HTTPRequest or null if none
   */
  public HTTPRequestContent getHttpRequestContent()
  {
    return this.httpRequestContent;
  }

  /**
   * Returns the timestamp when this HTTPRequest was initialized as millis since Jan 01, 1970 UTC.
   * @return
   *          the timestamp when this HTTPRequest was initialized as millis since Jan 01, 1970 UTC
   */
  public long getRequestInitializeTimestamp()
  {
    return this.requestInitializeTimestamp;
  }

  /**
   * Sets the timestamp when the processing of this HTTPRequest was started as millis since Jan 01, 1970 UTC.
   * @param unixTimestamp Unix timestamp (millis since Jan 01, 1970 UTC)
   */
  void setRequestStartProcessingTimestamp(long unixTimestamp)
  {
    this.requestStartProcessingTimestamp = unixTimestamp;
  }

  /**
   * Returns the timestamp when the processing of this HTTPRequest was started as millis since Jan 01, 1970 UTC.
   * @return the timestamp when the processing of this HTTPRequest was started (-1 = not started yet)
   */
  public long getRequestStartProcessingTimestamp()
  {
    return this.requestStartProcessingTimestamp;
  }

  /**
   * Returns the request-specific HTTP processing timeouts in milliseconds.
   * By default the HTTP timeouts = HTTPClientContext.getHttpProcessingTimeoutMillis.
   * @return HTTP timeout in milliseconds
   */
  public long getRequestSpecificProcessingTimeoutMillis()
  {
    return this.requestSpecificProcessingTimeoutMillis;
  }

  /**
   * Sets the request-specific HTTP processing timeout in milliseconds.
   * By default the HTTP timeouts = HTTPClientContext.getHttpProcessingTimeoutMillis.
   * @param timeoutMillis HTTP timeout in milliseconds (must not be negative)
   */
  public void setRequestSpecificProcessingTimeoutMillis(long timeoutMillis)
  {
    // Zero is accepted; only negative values are rejected, and the stored timeout is left
    // unchanged in that case.
    if (timeoutMillis < 0)
    {
      throw new IllegalArgumentException("Invalid value for requestSpecificProcessingTimeoutMillis: " + timeoutMillis);
    }
    this.requestSpecificProcessingTimeoutMillis = timeoutMillis;
  }

  /**
   * Sets the total number of retries processed by this HTTPRequest.
   * @param totalNumberOfRetries total number of retries
   */
  void setNumberOfRetries(int totalNumberOfRetries)
  {
    // Holds -1 for the original request and 1..n for a retry, so a value of 0 never means "no
    // retry".
    this.numberOfRetries = totalNumberOfRetries;
  }

  /**
   * Returns the total number of retries processed by this HTTPRequest or -1 if it is the original request (no retry).
   * @return total number of retries or -1
   */
  public int getNumberOfRetries()
  {
    return this.numberOfRetries;
  }

  /**
   * Sets the start timestamp when the retry waiting timeout was started as millis since Jan 01, 1970 UT.
   * @param startRetryTimestamp start timestamp
   */
  void setStartRetryTimestamp(long startRetryTimestamp)
  {
    this.startRetryTimestamp = startRetryTimestamp;
  }

  /**
   * Returns the start timestamp when the retry waiting timeout was started as millis since Jan 01, 1970 UT or -1 if no retry was made.
   * @return start timestamp
   */
  public long getStartRetryTimestamp()
  {
    return this.startRetryTimestamp;
  }

  /**
   * Sets the HTTPConnection to be used for this request.
   * @param httpConnection
   *          HTTPConnection to be used (null if none)
   */
  void setHTTPConnection(HTTPConnection httpConnection)
  {
    this.httpConnection = httpConnection;
  }

  /**
   * Returns the HTTPConnection object associated with this HTTPRequest.
   * @return the HTTPConnection object associated with this HTTPRequest (null if none)
   */
  HTTPConnection getHTTPConnection()
  {
    return this.httpConnection;
  }

  /**
   * Clears the errorException stored in this HTTPRequest.
   */
  void clearErrorException()
  {
    this.errorException = null;
  }

  /**
   * Checks if an error exception is associated with this HTTPRequest.
   * @return true = error exception available
   */
  public boolean hasErrorException()
  {
    return (this.errorException != null);
  }

  /**
   * Stores an exception that has occurred during the processing of the HTTP request.
   * @param exception
   *          occurred exception
   */
  void setErrorException(Exception exception)
  {
    this.errorException = exception;
  }

  /**
   * Returns the error exception that has occurred during the processing of the HTTP request or null if no error has occurred.
   * @return the error exception that has occurred during the processing of the HTTP request or null if no error has occurred
   */
  public Exception getErrorException()
  {
    return this.errorException;
  }

  /**
   * Sends this HTTPRequest.
   * @throws IOException
   *           in case of an I/O error
   */
  void send() throws IOException
  {
    // The wall-clock start is kept for the timestamps, while the duration comes from nanoTime,
    // which is not affected by system clock changes.
    long start = 0;

    this.startSendTimestamp = System.currentTimeMillis();            // start of sending the request
    start = System.nanoTime();  // System.nanoTime has a better accuracy than System.currentTimeMillis
    // The header must be written first; both parts go to the same buffered stream of the
    // connection set with setHTTPConnection, which must not be null here.
    this.httpRequestHeader.send(httpConnection.getBufferedOutputStream());
    if (this.httpRequestContent != null)
    {
      this.httpRequestContent.send(httpConnection.getBufferedOutputStream());
    }
    // Integer division truncates, so a send of 1.9 ms counts as 1 ms and a very fast send as 0.
    this.sendTimeMillis = (System.nanoTime() - start) / 1000000L;
    // The end time is derived rather than read again, so end minus start always equals
    // sendTimeMillis exactly, e.g. 1000 + 12 = 1012.
    this.endSendTimestamp = this.startSendTimestamp + this.sendTimeMillis;
  }

  /**
   * Returns the size of the raw HTTP request (header + content).
   * @return size of the raw HTTP request (header + content)
   */
  public long getTotalRequestSize()
  {
    // The header size is recomputed from the current fields, so the total follows any header
    // change made after send().
    long totalRequestSize = this.httpRequestHeader.getHeaderSize();
    if (this.httpRequestContent != null)
    {
      totalRequestSize += this.httpRequestContent.getContentSize();
    }
    return totalRequestSize;
  }

  /**
   * Returns the timestamp when sending of this HTTPRequest was started as millis since Jan 01, 1970 UT.
   * @return timestamp (-1 = no send made yet)
   */
  public long getStartSendTimestamp()
  {
    return this.startSendTimestamp;
  }

  /**
   * Returns the time used for the sending of this HTTPRequest in milliseconds.
   * @return time in milliseconds (-1 = no send made yet)
   */
  public long getSendTimeMillis()
  {
    return this.sendTimeMillis;
  }

  /**
   * Returns the timestamp when sending of this HTTPRequest was finished as millis since Jan 01, 1970 UT.
   * @return timestamp (-1 = no send made yet)
   */
  public long getEndSendTimestamp()
  {
    return this.endSendTimestamp;
  }

  /**
   * Returns the HTTP request method.
   * @return HTTP request method (e.g. GET, POST)
   */
  public String getHttpRequestMethod()
  {
    return this.httpRequestMethod;
  }

  /**
   * Returns the request URL.
   * @return request URL
   */
  public String getUrl()
  {
    return this.url;
  }

  /**
   * Replaces the request URL.
   * The "Host" header field is set according to the new URL, and the "Cookie" header field is rebuilt.
   * @param newUrl
   *          new URL
   * @throws MalformedURLException in case of a invalid URL
   */
  public void replaceUrl(String newUrl) throws MalformedURLException
  {
    String newProtocol;
    String newHost;
    int newPort;

    // parse the URL
    this.parseURL = new ParseURL(newUrl);

    // set the "Host" header field from protocol, host and port
    newProtocol = this.parseURL.getProtocol();
    newHost = this.parseURL.getHost();
    newPort = this.parseURL.getPort();
    // protocol https or wss
    if (newProtocol.equalsIgnoreCase("https") || newProtocol.equalsIgnoreCase("wss"))
    {
      // The default port is left out of Host, as in "example.com"; any other port is added, as in
      // "example.com:8443".
      if (newPort == 443)
      {
        this.httpRequestHeader.addOrReplaceHeaderField("Host", newHost);
      }
      else
      {
        this.httpRequestHeader.addOrReplaceHeaderField("Host", newHost + ":" + newPort);
      }
    }
    // protocol http or ws
    if (newProtocol.equalsIgnoreCase("http") || newProtocol.equalsIgnoreCase("ws"))
    {
      if (newPort == 80)
      {
        this.httpRequestHeader.addOrReplaceHeaderField("Host", newHost);
      }
      else
      {
        this.httpRequestHeader.addOrReplaceHeaderField("Host", newHost + ":" + newPort);
      }
    }
    // The request line is rebuilt from the new path only after Host is set; the method stays the
    // one fixed at construction.
    this.httpRequestHeader.replaceParseUrl(this.parseURL);
    // remove the Cookie header
    this.httpRequestHeader.removeHeaderField("Cookie");
    // add the cookies to be sent
    this.httpClientContext.getCookieHandler().setCookiesToSend(this);

    // The URL string is stored last, so if parsing throws the old URL string is kept while the
    // fields set before stay as they are.
    this.url = newUrl;
  }

  /**
   * Returns the parsed URL.
   * @return parsed URL
   */
  public ParseURL getParseURL()
  {
    return this.parseURL;
  }

  /**
   * Returns the HTTP request header.
   * @return HTTP request header
   */
  public HTTPRequestHeader getHttpRequestHeader()
  {
    return this.httpRequestHeader;
  }

  /**
   * Returns the internal HTTPRequest processing state.
   * @return state
   */
  int getInternalProcessState()
  {
    return this.internalProcessState;
  }

  /**
   * Sets the internal HTTPRequest processing state.
   * @param state
   *          new state
   */
  void setInternalProcessingState(int state)
  {
    this.internalProcessState = state;
  }
}

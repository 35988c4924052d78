/*
 * Relays one HTTP request body from the client stream to the server stream and, when asked, keeps
 * a copy of the relayed bytes as a list of fragments. The streaming constructor does all the work.
 * It runs a fixed-length copy when Content-Length is present, otherwise a chunked copy when
 * Transfer-Encoding is chunked, otherwise reads nothing, and records the timing.
 * getRawRequestContent later joins the kept fragments, getContent decompresses them according to
 * Content-Encoding, and getContentAsString turns them into text. toJsonObject and the JsonObject
 * constructor save and restore the counters and fragments as Base64, without streams or context.
 */
package com.galnemex.proxyrecorder.product;

import com.galnemex.proxyrecorder.main.ProxyRecorderContext;
import com.galnemex.tools.json.eclipsesource.JsonArray;
import com.galnemex.tools.json.eclipsesource.JsonObject;
import com.galnemex.tools.json.eclipsesource.JsonValue;
import com.galnemex.tools.lib.Utils;
import com.galnemex.tools.logging.LogAdapterInterface;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;

public class HTTPRequestContent
{
  private final ProxyRecorderContext proxyRecorderContext;
  private final LogAdapterInterface log;
  private final HTTPRequestHeader requestHeader;
  private final BufferedInputStream bin;
  private final BufferedOutputStream bout;
  private final boolean recordRequestContent;
  private volatile boolean transmitInProgress;
  /**
   * Counts every byte written to the server. In chunked mode this includes the chunk-size lines
   * and CRLFs passed through readChunkByte, not only the payload.
   */
  private long totalTransmittedBytes;
  private long transmitStartTimestamp;
  private long transmitTimeMillis;
  /**
   * Set once a read pushes totalTransmittedBytes over the configured maximum. No further fragments
   * are added after that, so the list holds only the leading part of the body.
   */
  private boolean recordedContentTooLarge;
  /**
   * Each entry is a copy of one read's bytes, in arrival order. Access is guarded by synchronizing
   * on the list itself.
   */
  private final ArrayList<byte[]> rawRequestContentFragmentList;

  // Constructor for loading a object instance from a serialized form.
  public HTTPRequestContent(JsonObject o, HTTPRequestHeader requestHeader)
  {
    // None of the public methods read the context, log or streams, so they still work on an
    // instance restored this way.
    this.proxyRecorderContext = null;
    this.log = null;
    this.transmitInProgress = false;
    this.totalTransmittedBytes = 0;
    this.transmitStartTimestamp = -1;
    this.transmitTimeMillis = -1;
    this.recordedContentTooLarge = false;
    this.rawRequestContentFragmentList = new ArrayList<byte[]>();

    this.requestHeader = requestHeader;

    this.bin = null;
    this.bout = null;

    o.getString("productVersion", "");
    this.recordRequestContent = o.getBoolean("recordRequestContent", false);
    this.transmitInProgress = o.getBoolean("transmitInProgress", false);
    this.totalTransmittedBytes = o.getLong("totalTransmittedBytes", 0);
    this.transmitStartTimestamp = o.getLong("transmitStartTimestamp", -1);
    this.transmitTimeMillis = o.getLong("transmitTimeMillis", -1);
    this.recordedContentTooLarge = o.getBoolean("recordedContentTooLarge", false);

    // This key is read without a default, so the serialized object must contain it. toJsonObject
    // always writes it, even as an empty array.
    JsonArray rawRequestContentFragmentB64Array = o.get("rawRequestContentFragmentB64Array").asArray();
    for (JsonValue jsonValue : rawRequestContentFragmentB64Array)
    {
      String fragmentB64 = jsonValue.asString();
      // Each Base64 string becomes one fragment, which restores the list in its saved order.
      byte[] fragment = Base64.getDecoder().decode(fragmentB64); // Java 8 way: deserialize TCP fragment from a Base64 encoded string

      synchronized (rawRequestContentFragmentList)
      {
        rawRequestContentFragmentList.add(fragment);
      }
    }
  }
  
  // It is possible to create a HTTPRequestContent without reading anything from an input stream.
  // In this case we do not record the request content.
  public HTTPRequestContent(ProxyRecorderContext proxyRecorderContext, HTTPRequestHeader requestHeader)
  {
    this.proxyRecorderContext = proxyRecorderContext;
    this.log = proxyRecorderContext.getLog();
    this.transmitInProgress = false;
    this.totalTransmittedBytes = 0;
    this.transmitStartTimestamp = -1;
    this.transmitTimeMillis = -1;
    this.recordedContentTooLarge = false;
    this.rawRequestContentFragmentList = new ArrayList<byte[]>();
    
    this.requestHeader = requestHeader;
    this.bin = null;
    this.bout = null;
    // With no streams nothing is read. The counters stay at 0 and -1, and getContent returns an
    // empty array.
    this.recordRequestContent = false;  // in this case we do not record the request content
  }

  public HTTPRequestContent(ProxyRecorderContext proxyRecorderContext, HTTPRequestHeader requestHeader,
      BufferedInputStream bin, BufferedOutputStream bout, boolean recordRequestContent)
    throws IOException, HttpProtocolViolationException
  {
    this.proxyRecorderContext = proxyRecorderContext;
    this.log = proxyRecorderContext.getLog();
    this.transmitInProgress = false;
    this.totalTransmittedBytes = 0;
    this.transmitStartTimestamp = -1;
    this.transmitTimeMillis = -1;
    this.recordedContentTooLarge = false;
    this.rawRequestContentFragmentList = new ArrayList<byte[]>();

    this.requestHeader = requestHeader;
    this.bin = bin;
    this.bout = bout;
    this.recordRequestContent = recordRequestContent;

    try
    {
      this.transmitInProgress = true;
      
      // Content-Length is checked first and wins over Transfer-Encoding, which is looked at only
      // when Content-Length is absent. If neither header is present, no body is read and both
      // timing fields stay -1.
      String contentLengthStr = requestHeader.getHeaderField("Content-Length");
      if (contentLengthStr != null)
      {
        // A non-numeric value makes Long.parseLong throw NumberFormatException, which is not
        // caught here.
        long contentLength = Long.parseLong(contentLengthStr); // can be 0
        if (contentLength < 0)
        {
          throw new HttpProtocolViolationException("Negative value of HTTP request header field 'Content-Length' detected");
        }
        if (contentLength > 0)
        {
          transmitStartTimestamp = System.currentTimeMillis();
          // The start is wall-clock time, but the duration comes from nanoTime, which clock
          // changes do not affect. Integer division by 1,000,000 turns nanoseconds into whole
          // milliseconds, e.g. 2,500,000 ns gives 2 ms.
          long startTransmitTimeNano = System.nanoTime();
          readAndTransmitFixedRequestContent(contentLength);
          transmitTimeMillis = (System.nanoTime() - startTransmitTimeNano) / 1000000;
        }
      }
      else
      {
        String transferEncoding = requestHeader.getHeaderField("Transfer-Encoding");
        if (transferEncoding != null)
        {
          if (!transferEncoding.equalsIgnoreCase("chunked"))
          {
            throw new HttpProtocolViolationException("Invalid value of transfer-encoding field: " + transferEncoding);
          }
          transmitStartTimestamp = System.currentTimeMillis();
          long startTransmitTimeNano = System.nanoTime();
          readAndTransmitChunkedRequestContent();
          transmitTimeMillis = (System.nanoTime() - startTransmitTimeNano) / 1000000;
        }
      }
    }
    finally
    {
      // Cleared on every exit, including the exceptions thrown above.
      transmitInProgress = false;
    }
  }

  /**
   * Copies exactly contentLength bytes and never more, so bytes of a following request on the same
   * connection stay in bin. While at least 8192 bytes remain it reads up to a full buffer; after
   * that each read is limited to what remains. For contentLength 10000, a first read may return
   * 8192, leaving 1808, and the next read asks for at most 1808. A read may return fewer bytes
   * than asked, so the loop repeats until the count reaches 0.
   */
  private void readAndTransmitFixedRequestContent(long contentLength)
    throws IOException
  {
    int maxBufferSize = 8*1024;
    byte[] buffer = new byte[maxBufferSize];
    long numRemainingBytes = contentLength;
    int len;
    
    while (numRemainingBytes != 0)
    {
      if (numRemainingBytes >= maxBufferSize)
      {
        len = bin.read(buffer);
        if (len == -1)
        {
          throw new IOException("Input stream closed during receiving request content");
        }
        
        bout.write(buffer, 0, len);
        bout.flush();

        this.totalTransmittedBytes += len;
        numRemainingBytes -= len;

        if (recordRequestContent)
        {
          // The check uses the running total including this read, so the read that crosses the
          // limit is not kept, not even in part. With a limit of 10000 and two reads of 8192, the
          // first is kept (8192 ≤ 10000) and the second is dropped (16384 > 10000), which sets the
          // flag.
          if (totalTransmittedBytes <= proxyRecorderContext.getMaxRecordHttpRequestContentSize())
          {
            byte[] rawRequestContentFragment = new byte[len];
            System.arraycopy(buffer, 0, rawRequestContentFragment, 0, len);
            synchronized (rawRequestContentFragmentList)
            {
              rawRequestContentFragmentList.add(rawRequestContentFragment);
            }
          }
          else
          {
            // the configured max. bytes to record was exceeded
            recordedContentTooLarge = true;
          }
        }
      }
      else
      {
        // The cast to int cannot lose bits, because this branch runs only while numRemainingBytes
        // is below 8192.
        len = bin.read(buffer,0, (int)numRemainingBytes);
        if (len == -1)
          throw new IOException("Input stream closed during receiving request content");

        bout.write(buffer, 0, len);
        bout.flush();

        this.totalTransmittedBytes += len;
        numRemainingBytes -= len;

        if (recordRequestContent)
        {
          if (totalTransmittedBytes <= proxyRecorderContext.getMaxRecordHttpRequestContentSize())
          {
            byte[] rawRequestContentFragment = new byte[len];
            System.arraycopy(buffer, 0, rawRequestContentFragment, 0, len);
            synchronized (rawRequestContentFragmentList)
            {
              rawRequestContentFragmentList.add(rawRequestContentFragment);
            }
          }
          else
          {
            // the configured max. bytes to record was exceeded
            recordedContentTooLarge = true;
          }
        }
      }

      if (numRemainingBytes < 0)
      {
        // this case cannot occur:
        throw new RuntimeException("Internal error: numRemainingBytes less than 0");
      }
    }

    log.message(4, ">> Fixed HTTP request content | " + totalTransmittedBytes + " bytes transmitted");
  }

  /**
   * Reads each chunk-size line byte by byte up to CR, then expects LF, parses the line as hex,
   * copies that many payload bytes, and expects CRLF after the payload. A size of 0 ends the loop,
   * after which one more CRLF must follow. Every byte, framing included, is forwarded unchanged,
   * so the server receives the same chunked encoding. For the line "1a\r\n" the size is 0x1a = 26
   * bytes.
   */
  private void readAndTransmitChunkedRequestContent()
    throws IOException, HttpProtocolViolationException
  {
    StringBuilder sb;
    int chunkSize;
    byte[] buffer = new byte[8 * 1024];

    while(true)
    {
      sb = new StringBuilder();
      
      byte b = readChunkByte(bin);
      while(b != '\r')
      {
        sb.append((char)b);
        b = readChunkByte(bin);
      }

      if (readChunkByte(bin) != '\n')
        throw new HttpProtocolViolationException("Missing \\n after \\r in chunked request data");
      
      // Anything other than a hex number makes parseInt throw NumberFormatException. A leading
      // minus sign parses to a negative value, which the next check rejects.
      chunkSize = Integer.parseInt(sb.toString(), 16);
      if (chunkSize < 0)
        throw new HttpProtocolViolationException("Negative number received for chunk size: " + chunkSize);
      if (chunkSize == 0)
        break;

      int len;
      int remainingBytes = chunkSize;
      while (remainingBytes > 0)
      {
        len = bin.read(buffer, 0, Math.min(buffer.length, remainingBytes));
        if (len == -1)
        {
          throw new IOException(this.getClass().getSimpleName() + ": Unexpected end of stream while reading the HTTP request content");
        }
        remainingBytes -= len;

        // Payload writes are not flushed per read here. The single flush after the final CRLF
        // sends whatever is still buffered.
        bout.write(buffer, 0, len);

        this.totalTransmittedBytes += len;

        if (recordRequestContent)
        {
          if (totalTransmittedBytes <= proxyRecorderContext.getMaxRecordHttpRequestContentSize())
          {
            byte[] rawRequestContentFragment = new byte[len];
            System.arraycopy(buffer, 0, rawRequestContentFragment, 0, len);
            synchronized (rawRequestContentFragmentList)
            {
              rawRequestContentFragmentList.add(rawRequestContentFragment);
            }
          }
          else
          {
            // the configured max. bytes to record was exceeded
            recordedContentTooLarge = true;
          }
        }
      }

      if (readChunkByte(bin) != '\r')
        throw new HttpProtocolViolationException("Missing \\r in chunked content data");
      if (readChunkByte(bin) != '\n')
        throw new HttpProtocolViolationException("Missing \\n after \\r in chunked content data");
    }
    
    // After the zero-size chunk line only a bare CRLF is accepted. Any other byte raises a
    // protocol violation.
    if (readChunkByte(bin) != '\r')
      throw new HttpProtocolViolationException("Missing \\r at end of receiving chunked content data");
    if (readChunkByte(bin) != '\n')
      throw new HttpProtocolViolationException("Missing \\n after \\r at end of receiving chunked content data");
    
    bout.flush();

    log.message(4, ">> Chunked HTTP request content | " + totalTransmittedBytes + " bytes transmitted");
  }

  /**
   * Reads one byte, forwards it to the server and counts it, so framing bytes show up in
   * totalTransmittedBytes. End of stream becomes an IOException instead of returning -1.
   */
  private byte readChunkByte(BufferedInputStream bin)
      throws IOException
  {
    int i = bin.read();
    if (i == -1)
      throw new IOException("Unexpected end of chunked HTTP request content");
    bout.write(i);
    totalTransmittedBytes++;
    return (byte)i;
  }
  
  // returns false if all bytes of the request content were received
  public boolean isTransmitInProgress()
  {
    return transmitInProgress;
  }

  // returns the number of bytes sent to server
  public long getNumTransmittedBytes()
  {
    return totalTransmittedBytes;
  }

  public long getTransmitStartTimestamp()
  {
    return transmitStartTimestamp;
  }

  public long getTransmitTimeMillis()
  {
    return transmitTimeMillis;
  }

  public HTTPRequestHeader getRequestHeader()
  {
    return requestHeader;
  }

  public boolean isRecordRequestContent()
  {
    return recordRequestContent;
  }

  public long getRawRequestContentLength()
  {
    long result = 0;
    synchronized (rawRequestContentFragmentList)
    {
      // The sum is the recorded size. It can be smaller than totalTransmittedBytes when recording
      // was off, the limit was hit, or chunk framing was counted.
      for (byte[] rawRequestContentFragment : rawRequestContentFragmentList)
        result += rawRequestContentFragment.length;
    }
    return result;
  }

  public boolean isRecordedContentTooLarge()
  {
    return recordedContentTooLarge;
  }

  /**
   * Get the unprocessed (= raw) request content as a byte array.
   *
   * @return The transferred HTTP request content. Note that a content of length 0 is possible (in case a client sends a request without any content).
   * @throws HttpContentTooLargeException If the content size exceeds the configured limit
   */
  private byte[] getRawRequestContent()
    throws HttpContentTooLargeException
  {
    long rawRequestContentLength = getRawRequestContentLength();
    
    // The size check comes before the limit check and guards the int-sized array allocated below.
    if (rawRequestContentLength > Integer.MAX_VALUE)
    {
      throw new HttpContentTooLargeException("Content larger than 2^31-1 bytes");
    }
    // A partial copy is never returned: once any read was dropped, the whole content is refused.
    if (recordedContentTooLarge)
    {
      // the configured max. bytes to record was exceeded
      throw new HttpContentTooLargeException("Configured max. content size limit exceeded");
    }

    byte[] rawRequestContent = new byte[(int)rawRequestContentLength];
    
    int offset = 0;
    synchronized (rawRequestContentFragmentList)
    {
      for (byte[] rawRequestContentFragment : rawRequestContentFragmentList)
      {
        System.arraycopy(rawRequestContentFragment, 0, rawRequestContent, offset, rawRequestContentFragment.length);
        offset += rawRequestContentFragment.length;
      }
    }

    return rawRequestContent;
  }

  public byte[] getContent()
    throws HttpContentTooLargeException, IOException
  {
    byte[] rawContent = getRawRequestContent();
    // Returning before the Content-Encoding lookup means an empty body with a gzip or deflate
    // header is never passed to the decompressors.
    if (rawContent.length == 0)
    {
      // usually a POST or PUT request has content, but it might happen that a client sends an empty post (POST / HTTP/1.1\r\nContent - Length: 0\r\n)
      // So: don't throw an exception here if the content is 0 bytes
      return new byte[0];
    }
    String contentEncoding = requestHeader.getHeaderField("Content-Encoding");

    if (contentEncoding == null)
    {
      // content not encoded:
      return rawContent;
    }
    else
    {
      // decode content:
      switch(contentEncoding.toLowerCase())
      {
        case "gzip":
          return Utils.gUnZip(rawContent); // returns the decompressed request content
        case "deflate":
          return Utils.inflate(rawContent); // returns the decompressed request content
        default:
          // unsupported algorithm:
          throw new IOException("Unsupported 'Content-Encoding' algorithm: " + contentEncoding);
      }
    }
  }

  /**
   * Get the request content as text string.
   *
   * @return The decoded and interpreted request content.
   * @throws HttpContentTooLargeException If the content size exceeds the configured limit
   */
  public String getContentAsString()
    throws HttpContentTooLargeException, IOException
  {
    // Without a charset in Content-Type, UTF-8 is used. An unknown charset name makes the String
    // constructor throw UnsupportedEncodingException, which is an IOException.
    String charset = requestHeader.getContentTypeCharset();
    if (charset == null)
      charset = "utf-8";
    
    return new String(getContent(), charset);
  }

  public JsonObject toJsonObject()
  {
    return toJsonObject(true);
  }

  /**
   * With includeContentData false an empty fragment array is written. A reloaded instance then
   * keeps totalTransmittedBytes and the flags, but getRawRequestContentLength gives 0. Unless the
   * too-large flag is set, getContent returns an empty array.
   */
  public JsonObject toJsonObject(boolean includeContentData)
  {
    JsonObject o = new JsonObject();

    o.add("productVersion", "1.2.1");
    
    // the members requestHeader, bin, bout are not serialized

    o.add("recordRequestContent", recordRequestContent);
    o.add("transmitInProgress", transmitInProgress);
    o.add("totalTransmittedBytes", totalTransmittedBytes);
    o.add("transmitStartTimestamp", transmitStartTimestamp);
    o.add("transmitTimeMillis", transmitTimeMillis);
    o.add("recordedContentTooLarge", recordedContentTooLarge);

    JsonArray rawRequestContentFragmentB64Array = new JsonArray();
    if (includeContentData)
    {
      // Encoded under the list lock, so fragments added by another thread meanwhile cannot disturb
      // the iteration.
      synchronized (rawRequestContentFragmentList)
      {
        for (byte[] rawRequestContentFragment : rawRequestContentFragmentList)
          rawRequestContentFragmentB64Array.add(Base64.getEncoder().encodeToString(rawRequestContentFragment)); // Java 8 way: serialize TCP fragment as a Base64 encoded string
      }
    }
    o.add("rawRequestContentFragmentB64Array", rawRequestContentFragmentB64Array);

    return o;
  }

}

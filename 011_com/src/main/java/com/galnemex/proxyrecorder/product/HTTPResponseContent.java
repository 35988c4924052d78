/*
 * Relays the body of one HTTP response from bin to bout, picking the framing from the given
 * header: a fixed Content-Length, chunked transfer encoding, or reading until end of stream for
 * HTTP 1.0. Every forwarded byte is counted, and when recording is on, copies of forwarded pieces
 * are kept as fragments up to a size limit taken from the context. getContent joins the fragments
 * and undoes gzip or deflate encoding. toJsonObject and the JsonObject constructor save and
 * restore the state, with each fragment stored as a Base64 string.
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
import java.util.Iterator;

/**
 * [OBJECT] HTTP response content
 */
public class HTTPResponseContent {
  /**
   * Supplies the log and the record size limit; null when the object is restored from JSON.
   */
  private final ProxyRecorderContext proxyRecorderContext;
  private final LogAdapterInterface log;
  private final HTTPResponseHeader responseHeader;
  private final BufferedInputStream bin;
  private final BufferedOutputStream bout;
  
  /**
   * When false, the fixed and chunked paths forward bytes without keeping copies.
   */
  private final boolean recordResponseContent;
  
  /**
   * Volatile so that another thread polling isTransmitInProgress sees the flag that
   * readAndTransmit sets and clears.
   */
  private volatile boolean transmitInProgress = false;
  /**
   * Counts every byte written to bout. In chunked mode this includes size lines and CRLF
   * delimiters, so the record limit is checked against this wire count rather than the payload
   * alone.
   */
  private long numTransmittedBytes = 0;
	/**
	 * Wall-clock start in epoch milliseconds; stays -1 when no content was relayed, for example
	 * with Content-Length 0.
	 */
	private long transmitStartTimestamp = -1;	
  /**
   * Measured with nanoTime and divided by 1000000, so wall-clock adjustments do not affect it; -1
   * when not measured.
   */
  private long transmitTimeMillis	= -1;

  /**
   * Set when a forwarded piece pushes numTransmittedBytes past the limit; getRawResponseContent
   * then refuses to assemble the partial content.
   */
  private boolean recordedContentTooLarge = false;
  
  /**
   * Copies of forwarded pieces in arrival order; their boundaries follow read sizes, not the
   * content structure.
   */
  private final ArrayList<byte[]> rawResponseContentFragmentList = new ArrayList<byte[]>();
  
  /**
   * Constructor to instantiate a HTTPResponseContent object from file.
   * 
   * @param contentJsonObject
   */
  public HTTPResponseContent(JsonObject contentJsonObject,HTTPResponseHeader responseHeader) {
    // With no context, log or streams, an object built here serves queries and serialization;
    // readAndTransmit needs the streams.
    this.proxyRecorderContext = null;
    this.log = null;
    this.responseHeader = responseHeader;
    this.bin = null;
    this.bout = null;
  
    contentJsonObject.getString("productVersion", "");
    this.recordResponseContent = contentJsonObject.getBoolean("recordResponseContent", false);
    
    this.transmitInProgress = contentJsonObject.getBoolean("transmitInProgress", false);
    this.numTransmittedBytes = contentJsonObject.getLong("numTransmittedBytes", 0);
    this.transmitStartTimestamp = contentJsonObject.getLong("transmitStartTimestamp", -1);
    this.transmitTimeMillis = contentJsonObject.getLong("transmitTimeMillis", -1);
    this.recordedContentTooLarge = contentJsonObject.getBoolean("recordedContentTooLarge", false);

    // Unlike the other keys, this one is read with no default. Each element decodes back into one
    // fragment, so fragment boundaries survive a round trip.
    JsonArray rawResponseContentFragmentB64Array = contentJsonObject.get("rawResponseContentFragmentB64Array").asArray();
    for (JsonValue jsonValue: rawResponseContentFragmentB64Array) {
      String fragmentB64 = jsonValue.asString();
      byte[] fragment = Base64.getDecoder().decode(fragmentB64);
      rawResponseContentFragmentList.add(fragment);
    }
  }  
  
  /**
   * No streams and recording off, so no fragment can be added and getContent returns an empty
   * array.
   */
  public HTTPResponseContent(ProxyRecorderContext proxyRecorderContext,HTTPResponseHeader responseHeader) {
    this.proxyRecorderContext = proxyRecorderContext;
    this.log = proxyRecorderContext.getLog();
    this.responseHeader = responseHeader;
    this.bin = null;
    this.bout = null;
    this.recordResponseContent = false;
  }
 
  /**
   * bin supplies the response body and bout receives it; recordResponseContent decides whether
   * copies are kept.
   */
  public HTTPResponseContent(ProxyRecorderContext proxyRecorderContext, HTTPResponseHeader responseHeader,
      BufferedInputStream bin, BufferedOutputStream bout,boolean recordResponseContent) {
    this.proxyRecorderContext = proxyRecorderContext;
    this.log = proxyRecorderContext.getLog();
    this.responseHeader = responseHeader;
    this.bin = bin;
    this.bout = bout;
    this.recordResponseContent = recordResponseContent;
  }
   
  /**
   * Framing is chosen in this order: Content-Length, then Transfer-Encoding, then read-to-end for
   * HTTP 1.0. If none applies, nothing is read. The finally block clears transmitInProgress on
   * every exit, including exceptions.
   */
  public void readAndTransmit() throws IOException, HttpProtocolViolationException {
    try {
      transmitInProgress = true;
      
      String contentLengthStr = responseHeader.getHeaderField("Content-Length");  
      if (contentLengthStr != null) {
        // A non-numeric value lets Long.parseLong's NumberFormatException propagate; a length of
        // zero skips both reading and timing.
        long contentLength = Long.parseLong(contentLengthStr);
        if (contentLength < 0) {
          throw new HttpProtocolViolationException("Negative value of HTTP response header field 'Content-Length' detected");
        }
        if (contentLength > 0) {
          transmitStartTimestamp = System.currentTimeMillis();
          long startTransmitTimeNano = System.nanoTime();
          readAndTransmitFixedResponseContent(contentLength);
          transmitTimeMillis =  (System.nanoTime() - startTransmitTimeNano) / 1000000;
        }
      }
      else {
        String transferEncoding = responseHeader.getHeaderField("Transfer-Encoding");
        if (transferEncoding != null) {
          // Only the single value chunked, in any letter case, is accepted; any other value is
          // reported as a protocol violation.
          if (transferEncoding.equalsIgnoreCase("chunked")) {
            transmitStartTimestamp = System.currentTimeMillis();
            long startTransmitTimeNano = System.nanoTime();
            readAndTransmitChunkedResponseContent();
            transmitTimeMillis =  (System.nanoTime() - startTransmitTimeNano) / 1000000;
          }
          else {
            throw new HttpProtocolViolationException("Invalid value of transfer-encoding field: " + transferEncoding);
          }
        }
        else {
          // Return HTTP response until the source server closes the connection
          // This is only used in HTTP 1.0 responses - not for HTTP 1.1
          if (responseHeader.getHttpVersion().compareTo("1.0") == 0) {
            log.message(8, "HTTP 1.0: Try to read HTTP response content until end of stream");
            transmitStartTimestamp = System.currentTimeMillis();
            long startTransmitTimeNano = System.nanoTime();
            readAndTransmitResponseContentUntilEndOfStream();
            transmitTimeMillis =  (System.nanoTime() - startTransmitTimeNano) / 1000000;
            return;
          }          
        }
      }
    }
    finally {
      transmitInProgress = false;
    }
  }
  
  /**
   * Loops until exactly contentLength bytes have been forwarded, flushing after each read so the
   * client receives data as it arrives. Example for 10000: the first read takes up to 8192 bytes;
   * if all 8192 arrive, 1808 remain, and the second branch asks for at most 1808, so nothing past
   * the body is consumed from bin.
   */
  private void readAndTransmitFixedResponseContent(long contentLength) throws IOException {
    int maxBufferSize = 8192;
    int len = 0;
    byte[] buffer = new byte[maxBufferSize];
    long numRemainingBytes = contentLength;
    while (numRemainingBytes != 0) {
      if (numRemainingBytes >= maxBufferSize) {
        // read may return fewer than 8192 bytes; the loop then continues with the larger
        // remainder.
        len = bin.read(buffer); // read maxBufferSize number of bytes
        if (len == -1) {
          throw new IOException("Input stream closed during receiving response content");
        }
        bout.write(buffer, 0, len);
        bout.flush();
        numTransmittedBytes += len;
        numRemainingBytes -= len;
        
        if (recordResponseContent) {
          // Example with a limit of 10000: a first 8192-byte piece keeps the total within the
          // limit and is stored. A second piece raises it to 16384, so that piece and all later
          // ones are dropped and the flag is set.
          if (numTransmittedBytes <= proxyRecorderContext.getMaxRecordHttpResponseContentSize()) {
            byte[] rawResponseContentFragment = new byte[len]; // len can be less than maxBufferSize
            System.arraycopy(buffer, 0, rawResponseContentFragment, 0, len);
            synchronized(rawResponseContentFragmentList) {
              rawResponseContentFragmentList.add(rawResponseContentFragment);
            }
          }
          else {
            this.recordedContentTooLarge = true;
          }
        }
      } // if (numRemainingBytes >= maxBufferSize)
      else {
        // The cast cannot overflow because numRemainingBytes is below 8192 in this branch.
        len = bin.read(buffer, 0, (int) numRemainingBytes); // read smaller number of bytes of maxBufferSize
        if (len == -1) {
          throw new IOException("Input stream closed during receiving response content");
        }
        bout.write(buffer, 0, len);
        bout.flush();
        numTransmittedBytes += len;
        numRemainingBytes -= len;
        
        if (recordResponseContent) {
          if (numTransmittedBytes <= proxyRecorderContext.getMaxRecordHttpResponseContentSize()) {
            byte[] rawResponseContentFragment = new byte[len]; // len can be less than maxBufferSize
            System.arraycopy(buffer, 0, rawResponseContentFragment, 0, len);
            synchronized(rawResponseContentFragmentList) {
              rawResponseContentFragmentList.add(rawResponseContentFragment);
            }
          }
          else {
            this.recordedContentTooLarge = true;
          }         
        }        
      }
      // Reads are capped at numRemainingBytes, so this guard fires only if that cap is broken.
      if (numRemainingBytes < 0) {
        throw new RuntimeException("Internal error: numRemainingBytes less than 0");
      }
    } // while (numRemainingBytes != 0)
    
    log.message(4, "<< Fixed HTTP response content | " + numTransmittedBytes + " bytes transmitted");
  }

  /**
   * Each chunk is a hexadecimal size line ending in CRLF, then that many data bytes, then CRLF; a
   * size of 0 followed by CRLF ends the body. Framing bytes are forwarded through readChunkByte as
   * they are read, while only data bytes are recorded. Example: 1A CRLF, 26 data bytes and CRLF
   * forward 32 bytes and record 26.
   */
  private void readAndTransmitChunkedResponseContent() throws IOException,HttpProtocolViolationException {
    int len = 0;
    while (true) {
      StringBuilder sb = new StringBuilder();
      byte b = readChunkByte(bin);
      // Integer.parseInt with radix 16 below accepts only hex digits and an optional sign, so any
      // other text collected here raises NumberFormatException.
      while (b != '\r') {
        sb.append((char) b);
        b = readChunkByte(bin);
      }
      b = readChunkByte(bin);
      if (b!='\n') {
        throw new HttpProtocolViolationException("Missing \\n after \\r in chunked response data");        
      }
      int chunkSize = Integer.parseInt(sb.toString(), 16);
  
      // End of chunked response data received (0-sized data chunk)
      if (chunkSize == 0) {
        // receive the final "\r\n" after the 0-sized data chunk
        b = readChunkByte(bin);
        // CRLF must follow the 0 line directly, so any other byte at this point is reported as a
        // protocol violation.
        if (b != '\r') {
          throw new HttpProtocolViolationException("Missing \\r at end of receiving chunked content data");        
        }
        b = readChunkByte(bin);
        if (b!='\n') {
          throw new HttpProtocolViolationException("Missing \\n after \\r at end of receiving chunked content data");        
        }     
        bout.flush();
        log.message(4, "<< Chunked HTTP response content | " + numTransmittedBytes + " bytes transmitted");
        return;
      }
      
      // received non-zero-sized data chunk
      if (chunkSize < 0) {
        // A leading minus sign parses to a negative size, which is rejected here rather than read.
        throw new HttpProtocolViolationException("Negative number received for chunk size: " + chunkSize);
      }
      
      // Capped at 8192 bytes so a large chunk is relayed in pieces without allocating the whole
      // chunk.
      byte[] chunkBuffer = new byte[Math.min(chunkSize, 8192)];
      int numRemainingChunkBytes = chunkSize;
      while (numRemainingChunkBytes > 0) {
        len = bin.read(chunkBuffer, 0, Math.min(chunkBuffer.length, numRemainingChunkBytes));
        if (len == -1) {
          throw new IOException(this.getClass().getSimpleName()+": Unexpected end of stream while reading the HTTP response content");
        }
        // Unlike the fixed path, data is not flushed per read; the single flush happens at the
        // terminating chunk.
        bout.write(chunkBuffer, 0, len);
        numTransmittedBytes += len;
        numRemainingChunkBytes -= len;

        if (recordResponseContent) {
          if (numTransmittedBytes <= proxyRecorderContext.getMaxRecordHttpResponseContentSize()) {
            byte[] chunkData = new byte[len];
            System.arraycopy(chunkBuffer, 0, chunkData, 0, len);
            synchronized(rawResponseContentFragmentList) {
              rawResponseContentFragmentList.add(chunkData);
            }
          }
          else {
            this.recordedContentTooLarge = true;
            
          }
        }  
      }
      
      // Receive the final \r\n
      b = readChunkByte(bin);
      if (b!='\r') {
        throw new HttpProtocolViolationException("Missing \\r in chunked content data");        
      }
      b = readChunkByte(bin);
      if (b!='\n') {
        throw new HttpProtocolViolationException("Missing \\n after \\r in chunked content data");        
      }      
    } 
  }
  
  /**
   * Reads one framing byte, forwards it at once and counts it; end of stream becomes an
   * IOException, so callers never see -1.
   */
  private byte readChunkByte(BufferedInputStream bin) throws IOException {
    int i = bin.read();
    if (i==-1) {
      throw new IOException("Unexpected end of chunked HTTP response content");
    }
    bout.write(i);
    numTransmittedBytes += 1;
    return (byte) i;
  }  
  
  /**
   * Forwards until read returns -1, meaning the sender closed the stream. Each piece is copied,
   * written, flushed, counted and appended as a fragment.
   */
  private void readAndTransmitResponseContentUntilEndOfStream() throws IOException {
    int maxBufferSize = 8192;
    int len = 0;
    byte[] buffer = new byte[maxBufferSize];
    len = bin.read(buffer); 
    while (len!=-1) {
      byte[] fragmentBuffer = new byte[len]; // len can be less than maxBufferSize
      System.arraycopy(buffer,0,fragmentBuffer,0,len);
      bout.write(fragmentBuffer);
      bout.flush();
      numTransmittedBytes += len;
      
      rawResponseContentFragmentList.add(fragmentBuffer);
            
      len = bin.read(buffer); 
    }
  }  
  
  /**
   * True only between the start of readAndTransmit and any exit from it; meant for polling from
   * other threads.
   */
  public boolean isTransmitInProgress() {
    return transmitInProgress;
  }
  
  public long getNumTransmittedBytes() {
    return numTransmittedBytes;
  }
  
  public long getTransmitStartTimestamp() {
    return transmitStartTimestamp;
  }
  
  public long getTransmitTimeMillis() {
    return transmitTimeMillis;
  }
  
  public boolean isRecordResponseContent() {
    return recordResponseContent;
  }  
  
  /**
   * Sums fragment lengths under the list lock. This recorded size can be less than
   * numTransmittedBytes when recording is off, when framing bytes were sent, or when the limit was
   * hit.
   */
  public long getRawResponseContentLength() {
    long result = 0;
    synchronized(rawResponseContentFragmentList) {
      Iterator<byte[]> itr = rawResponseContentFragmentList.iterator();
      while (itr.hasNext()) {
        byte[] rawResponseContentFragment = itr.next();
        result += rawResponseContentFragment.length;
      }     
    }
    return result;
  }
  
  public boolean isRecordedContentTooLarge() {
    return recordedContentTooLarge;
  }  
  
  /**
   * Checks the long total against Integer.MAX_VALUE before the int cast, then refuses if any piece
   * was dropped. Otherwise it concatenates the fragments in order under the lock.
   */
  private byte[] getRawResponseContent() throws HttpContentTooLargeException {
    long rawResponseContentLength = getRawResponseContentLength();
    if (rawResponseContentLength > Integer.MAX_VALUE) {
      throw new HttpContentTooLargeException("Content larger than 2^31-1 bytes");
    }
    if (recordedContentTooLarge) {
      throw new HttpContentTooLargeException("Configured max. content size limit exceeded");
    }
    byte[] rawResponseContent = new byte[(int)rawResponseContentLength];
    int offset = 0;
    synchronized(rawResponseContentFragmentList) {
      Iterator<byte[]> itr = rawResponseContentFragmentList.iterator();
      while (itr.hasNext()) {
        byte[] rawResponseContentFragment = itr.next();
        System.arraycopy(rawResponseContentFragment, 0, rawResponseContent, offset, rawResponseContentFragment.length);
        offset += rawResponseContentFragment.length;
      }
    }
    return rawResponseContent;
  }
  
  /**
   * An empty body returns before Content-Encoding is examined, so an empty gzip body is never
   * decompressed. The encoding name is matched ignoring case, and only the single values gzip and
   * deflate are handled.
   */
  public byte[] getContent() throws HttpContentTooLargeException, IOException {
    byte[] rawContent = getRawResponseContent();
    // no content data received or recorded
    if (rawContent.length == 0) {
      return new byte[0];
    }
    
    String contentEncoding = responseHeader.getHeaderField("Content-Encoding");
		if (contentEncoding == null) {
			return rawContent;
		}

		switch (contentEncoding.toLowerCase()) {
			case "gzip":
				return Utils.gUnZip(rawContent);
			case "deflate":
				return Utils.inflate(rawContent);
			default:
				throw new IOException("Unsupported 'Content-Encoding' algorithm: " + contentEncoding);
		}
  }
  
	/**
	 * Decodes with the charset parameter of Content-Type, falling back to utf-8; an unknown
	 * charset name raises UnsupportedEncodingException, which is an IOException.
	 */
	public String getContentAsString() throws HttpContentTooLargeException, IOException {
		String charset = responseHeader.getContentTypeCharset();
		if (charset == null) {
			charset = "utf-8";
		}
		return new String(getContent(), charset);
	}
  
  /**
   * Returns a new JsonObject with the current values of this object, including the content data.
   * 
   * @return JsonObject
   */
  public JsonObject toJsonObject() {
    return toJsonObject(true);
  }
  
  /**
   * Returns a new JsonObject with the current values of this object
   * 
   * @param includeContentData - true: return JsonObject with rawResponseContent / false: return JsonObject without rawResponseContent
	 * @return JsonObject
   */
  public JsonObject toJsonObject(boolean includeContentData) {
    // Builds a fresh object on each call, using the same keys the JsonObject constructor reads, so
    // the two round-trip.
    JsonObject o = new JsonObject();
    o.add("productVersion", "1.2.1");
    
    o.add("recordResponseContent", this.recordResponseContent);
    
    o.add("transmitInProgress", this.transmitInProgress);
    o.add("numTransmittedBytes", this.numTransmittedBytes);
    o.add("transmitStartTimestamp", this.transmitStartTimestamp);
    o.add("transmitTimeMillis", this.transmitTimeMillis);
    o.add("recordedContentTooLarge", this.recordedContentTooLarge);

    JsonArray rawResponseContentFragmentB64Array = new JsonArray();
    // Without content data an empty array is still written, so the key stays present and a
    // restored object reports zero recorded length.
    if (includeContentData) {
      synchronized(this.rawResponseContentFragmentList) {
        Iterator<byte[]> rawResponseContentFragmentItr = rawResponseContentFragmentList.iterator();
        while (rawResponseContentFragmentItr.hasNext()) {
          byte[] rawResponseContentFragment = rawResponseContentFragmentItr.next();
          rawResponseContentFragmentB64Array.add(Base64.getEncoder().encodeToString(rawResponseContentFragment));
        } 
      }
    }  
    o.add("rawResponseContentFragmentB64Array", rawResponseContentFragmentB64Array);
    
    return o;
  }    
}

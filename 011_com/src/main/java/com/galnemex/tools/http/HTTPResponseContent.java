/*
 * Reads and keeps the body of one HTTP response from the stream positioned right after its header.
 * The constructor does all the reading: it picks fixed-length, chunked, until-end-of-stream or no
 * reading from the request method, Content-Length, Transfer-Encoding and the received HTTP
 * version. Each reader appends copies of received byte runs to a fragment list and raises shared
 * byte counters that are checked against the client context's limits. Afterwards the getters merge
 * the fragments once, undo gzip or deflate and decode text, and traceContent logs the result.
 */
package com.galnemex.tools.http;

import com.galnemex.tools.lib.Utils;
import com.galnemex.tools.logging.LogAdapterInterface;

import java.io.IOException;
import java.io.PushbackInputStream;
import java.util.ArrayList;

public class HTTPResponseContent
{
   public static final int CONTENT_READ_IGNORED             = 0;
   public static final int CONTENT_READ_FIXED_LENGTH        = 1;
   public static final int CONTENT_READ_CHUNKED             = 2;
   public static final int CONTENT_READ_UNTIL_END_OF_STREAM = 3;

   private static final int RECEIVE_BUFFER_SIZE = 16 * 1024;

   private final HTTPClientContext      clientContext;
   private final LogAdapterInterface    log;

   private final HTTPRequestHeader      httpRequestHeader;
   private final HTTPResponseHeader     httpResponseHeader;
   private final int contentReadMethod;
   /**
    * Starts at the header size, so the total-response limit covers header and content bytes
    * together.
    */
   private       long  rawReceivedResponseBytes; 
   private       long  rawReceivedContentBytes  = 0; 
   /**
    * Set once the stored-content limit is exceeded; reading goes on, but later data is dropped and
    * getRawMergedContent refuses to merge.
    */
   private       boolean contentTruncated       = false;

   /**
    * Fragments in arrival order; each is a fresh copy because the receive buffers are reused on
    * every read.
    */
   private final ArrayList<byte[]> rawResponseContentFragmentList  = new ArrayList<byte[]>();

   /**
    * Both timing fields stay -1 only if the constructor throws; every normal path sets them.
    */
   private long startContentReceiveTimestamp   = -1;
   private long contentReceiveTimeMillis       = -1;

   /**
    * Cached by getRawMergedContent so repeated calls return the same array without copying again.
    */
   private byte[] rawMergedContent             = null;  // merged content, built on first request


   /**
    * The stream must be positioned right after the response header. The timestamp is taken before
    * reading, and the duration is measured from System.nanoTime so wall-clock changes do not
    * affect it.
    */
   HTTPResponseContent( HTTPClientContext clientContext, PushbackInputStream pin, HTTPRequestHeader httpRequestHeader, HTTPResponseHeader httpResponseHeader )
         throws IOException, HTTPProtocolViolationException, HTTPResponseTooLargeException
   {
      this.clientContext   = clientContext;
      this.log             = clientContext.getLogAdapter();

      this.httpRequestHeader   = httpRequestHeader;
      this.httpResponseHeader  = httpResponseHeader;

      this.rawReceivedResponseBytes  = httpResponseHeader.getHeaderSize();
      long startNanoTime      = -1;

      // HEAD ?
      if ( httpRequestHeader.getHttpRequestMethod().equalsIgnoreCase("HEAD")==true )
      {
         // HEAD -> no content
         contentReadMethod = CONTENT_READ_IGNORED;
         // A HEAD response carries no body even if Content-Length is present, so this check comes
         // before any header inspection.
         startContentReceiveTimestamp = System.currentTimeMillis();
         contentReceiveTimeMillis = 0;
         return;
      }

      // Content-Length header field present ?
      Long responseHeaderContentLength  = null;   // null = not set
      // Content-Length wins when present; Transfer-Encoding is consulted only when it is absent.
      String contentLengthValue = httpResponseHeader.getHeaderField("Content-Length");
      if ( contentLengthValue != null )
      {
         try
         {
            // A non-numeric value such as "12a" raises NumberFormatException, which becomes a
            // protocol violation.
            responseHeaderContentLength = Long.valueOf(contentLengthValue);
         }          
         catch( NumberFormatException nex )
         {
            throw new HTTPProtocolViolationException("Corrupted data in 'Content-Length'", nex);
         }
      }

      if ( responseHeaderContentLength == null )
      {
         // no Content-Length -> chunked ?
         String  transferEncoding = httpResponseHeader.getHeaderField("Transfer-Encoding");
         // Only the single value "chunked", in any case, is accepted; lists such as "gzip,
         // chunked" are rejected.
         if ( transferEncoding != null )
         {
            // Transfer-Encoding: chunked
            if ( transferEncoding.equalsIgnoreCase("chunked")==false )
               throw new HTTPProtocolViolationException("Invalid value of transfer-encoding field: "+transferEncoding);

            // read chunked response
            contentReadMethod = CONTENT_READ_CHUNKED;
            startContentReceiveTimestamp = System.currentTimeMillis();
            startNanoTime = System.nanoTime();
            readChunkedContent(pin);
            // Nanoseconds are truncated to whole milliseconds, e.g. 2,750,000 ns gives 2 ms.
            contentReceiveTimeMillis = (System.nanoTime() - startNanoTime) / (1000*1000);
            traceContent();
         }
         else
         {
            // no content-length, no chunked -> response data until end of stream
            if ( httpResponseHeader.getReceivedHttpVersion().compareTo("1.0")==0 )
            {
               // HTTP 1.0
               log.message(8,"HTTP 1.0: Try to read HTTP response content until end of stream");
               // With neither length nor chunking, an HTTP/1.0 body ends only when the peer closes
               // the connection.
               contentReadMethod = CONTENT_READ_UNTIL_END_OF_STREAM;
               startContentReceiveTimestamp = System.currentTimeMillis();
               startNanoTime = System.nanoTime();
               readContentUntilEndOfStream(pin);
               contentReceiveTimeMillis = (System.nanoTime() - startNanoTime) / (1000*1000);
               traceContent();
            }
            else
            {
               // HTTP 1.1 - no "Content-Length" and no "Transfer-Encoding - chunked": no attempt to read HTTP response content
               contentReadMethod = CONTENT_READ_IGNORED;
               // HTTP/1.1 without length or chunking gets no read at all, so no content is stored
               // and hasContent is false.
               startContentReceiveTimestamp = System.currentTimeMillis();
               contentReceiveTimeMillis = 0;
            }
         }
      }
      else
      {
         // read response data with fixed length (from Content-Length header field)
         if ( responseHeaderContentLength.longValue()<0 )
            throw new HTTPProtocolViolationException("Negative value for 'Content-Length' received");

         // The read method is recorded before the zero-length check, so an empty body still
         // reports CONTENT_READ_FIXED_LENGTH.
         contentReadMethod = CONTENT_READ_FIXED_LENGTH;
         startContentReceiveTimestamp = System.currentTimeMillis();
         if ( responseHeaderContentLength.longValue()== 0 )
         {
            contentReceiveTimeMillis = 0;
            return; // Content-Length=0 -> no content -> no reading is required
         }

         startNanoTime = System.nanoTime();
         readFixedContent( pin, responseHeaderContentLength.longValue() );
         contentReceiveTimeMillis = (System.nanoTime() - startNanoTime) / (1000*1000);
         traceContent();
         return;
      }
   }


   /**
    * Reads exactly contentLength bytes in pieces of at most RECEIVE_BUFFER_SIZE, so no bytes
    * belonging to a following response are consumed.
    */
   private void readFixedContent( PushbackInputStream pin, long contentLength ) throws IOException, HTTPResponseTooLargeException
   {
      byte[] buffer = new byte[ RECEIVE_BUFFER_SIZE ];
      long receivedBytes = 0;
      while ( receivedBytes < contentLength )
      {
         // The cast to int on the next lines is safe because the value is capped at the buffer
         // size.
         long bytesToRead = contentLength-receivedBytes;
         if ( bytesToRead>RECEIVE_BUFFER_SIZE )
            bytesToRead = RECEIVE_BUFFER_SIZE;
         // read returns at least one byte or -1 for a positive length; -1 before all bytes have
         // arrived means the peer closed early.
         int readBytes = pin.read(buffer, 0, (int)bytesToRead);
         if ( readBytes == -1 )
            throw new IOException(this.getClass().getSimpleName()+": Unexpected end of stream while reading the HTTP response content");

         receivedBytes += readBytes;

         // check total received response length
         rawReceivedResponseBytes += readBytes;
         rawReceivedContentBytes += readBytes;
         // A limit of -1 means unlimited; otherwise exceeding it aborts the whole response.
         if ( clientContext.getMaxHTTPResponseLength()!=-1 )
         {
            // limit set
            if ( rawReceivedResponseBytes>clientContext.getMaxHTTPResponseLength() )
               throw new HTTPResponseTooLargeException("HTTP response too large: > "+clientContext.getMaxHTTPResponseLength()+" bytes");
         }

         // The check runs after the counter rises, so the piece that crosses the limit is not
         // stored. With limit 20000: 16384 bytes are kept, the next 16384 push the total to 32768
         // and are dropped.
         if ( clientContext.getMaxStoredHTTPResponseContentLength()!=-1 )
         {
            // limit set
            if ( rawReceivedContentBytes>clientContext.getMaxStoredHTTPResponseContentLength() )
            {
               // set flag
               contentTruncated = true;
               // Skips only the store step; the loop still drains the stream so it stays
               // positioned after the body.
               continue;   // continue reading data, but do not store any more content data
            }
         }

         byte[] fragmentData = new byte[readBytes];
         System.arraycopy(buffer, 0, fragmentData, 0, readBytes);
         rawResponseContentFragmentList.add(fragmentData);
      }
      log.message(4,"HTTP response content | "+receivedBytes+" bytes received");

      return;
   }


   /**
    * Each chunk is a hex size line ending in CRLF, the data, then CRLF; a zero size ends the body
    * and must be followed by an empty line.
    */
   private void readChunkedContent( PushbackInputStream pin ) throws IOException, HTTPProtocolViolationException, HTTPResponseTooLargeException
   {
      long receivedBytes = 0 ;
      String  chunkSizeString;
      int     chunkSize;
      int     readBytes;
      byte[]  buffer;
      byte[]  receiveBuffer = new byte[ RECEIVE_BUFFER_SIZE ];
      boolean storeChunk;
      byte    b;
      while(true)
      {
         // read chunk size
         StringBuilder sb = new StringBuilder();
         // Collects bytes up to CR; the size line must not contain a bare LF.
         b = readChunkByte(pin);
         while( b!='\r' )
         {
            sb.append((char)b);
            b = readChunkByte(pin);
         }
         b = readChunkByte(pin);
         if ( b != '\n' )
            throw new HTTPProtocolViolationException("Missing \\n after \\r in chunked response data");

         chunkSizeString = sb.toString();
         try
         {
            // Parsed as hex, e.g. "1A" gives 26. Chunk extensions after ";" or sizes beyond int
            // range fail here as protocol violations.
            chunkSize = Integer.parseInt(chunkSizeString, 16);
         }
         catch( NumberFormatException nex )
         {
            throw new HTTPProtocolViolationException("Invalid value received for chunk size: "+sb.toString());
         }
         if ( chunkSize<0 )
            throw new HTTPProtocolViolationException("Negative number received for chunk size: "+chunkSize);
         // The zero chunk terminates the loop before any counters or storage change.
         if ( chunkSize==0 )
            break;

         // check total received response length
         rawReceivedResponseBytes += chunkSize;
         rawReceivedContentBytes += chunkSize;
         if ( clientContext.getMaxHTTPResponseLength()!=-1 )
         {
            // limit set
            if ( rawReceivedResponseBytes>clientContext.getMaxHTTPResponseLength() )
               throw new HTTPResponseTooLargeException("HTTP response too large: > "+clientContext.getMaxHTTPResponseLength()+" bytes");
         }

         storeChunk = true;
         // Storage is decided per whole chunk: a chunk is kept or dropped in full, never split at
         // the limit.
         if ( clientContext.getMaxStoredHTTPResponseContentLength()!=-1 && rawReceivedContentBytes>clientContext.getMaxStoredHTTPResponseContentLength() )
         {
            // limit set and exceeded
            contentTruncated = true;
            storeChunk = false;
         }

         // read chunk data
         readBytes = 0;
         while( readBytes< chunkSize )
         {
            // Reads no more than the remaining chunk bytes, so the trailing CRLF stays in the
            // stream.
            int len = pin.read( receiveBuffer, 0, Math.min(chunkSize-readBytes, RECEIVE_BUFFER_SIZE) );
            if ( len == -1 )
               throw new IOException(this.getClass().getSimpleName()+": Unexpected end of stream while reading the HTTP response content");
            readBytes += len;
            // Runs of zero length are not stored, so every stored fragment is non-empty.
            if ( storeChunk && len>0 )
            {
               buffer = new byte[len];
               System.arraycopy(receiveBuffer, 0, buffer, 0, len);
               rawResponseContentFragmentList.add(buffer);
            }
         }
         receivedBytes += chunkSize;

         // read \r\n at chunk data end
         b = readChunkByte(pin);
         if ( b!='\r' )
            throw new HTTPProtocolViolationException("Missing \\r in chunked content data");
         b = readChunkByte(pin);
         if ( b!='\n' )
            throw new HTTPProtocolViolationException("Missing \\n after \\r in chunked content data");

         // continue with next chunk
      }

      // Read until empty line
      b = readChunkByte(pin);
      // Only an empty line is accepted after the zero chunk, so trailer header fields cause a
      // protocol violation.
      if ( b!='\r' )
         throw new HTTPProtocolViolationException("Missing \\r at end of receiving chunked content data");
      b = readChunkByte(pin);
      if ( b!='\n' )
         throw new HTTPProtocolViolationException("Missing \\n after \\r at end of receiving chunked content data");

      log.message(4,"HTTP response content | "+receivedBytes+" bytes received");
      return;
   }


   /**
    * Reads one framing byte, counting it against the total-response limit the same way as data
    * bytes.
    */
   private byte readChunkByte( PushbackInputStream pin ) throws IOException, HTTPResponseTooLargeException
   {
      int i = pin.read();
      if ( i==-1 )
         throw new IOException(this.getClass().getSimpleName()+": Unexpected end of stream while reading the HTTP response content");

      // check total received response length
      rawReceivedResponseBytes++;
      rawReceivedContentBytes++;
      if ( clientContext.getMaxHTTPResponseLength()!=-1 )
      {
         // limit set
         if ( rawReceivedResponseBytes>clientContext.getMaxHTTPResponseLength() )
            throw new HTTPResponseTooLargeException("HTTP response too large: > "+clientContext.getMaxHTTPResponseLength()+" bytes");
      }

      return (byte)i;
   }


   /**
    * Only ends at end of stream; the stored-content limit drops data but never stops the reading.
    */
   private void readContentUntilEndOfStream( PushbackInputStream pin ) throws IOException, HTTPResponseTooLargeException
   {
      byte[] buffer = new byte[ RECEIVE_BUFFER_SIZE ];
      long receivedBytes = 0;

      int readBytes = pin.read(buffer);
      while ( readBytes != -1 )
      {
         receivedBytes += readBytes;

         // check total received response length
         rawReceivedResponseBytes += readBytes;
         rawReceivedContentBytes += readBytes;
         if ( clientContext.getMaxHTTPResponseLength()!=-1 )
         {
            // limit set
            if ( rawReceivedResponseBytes>clientContext.getMaxHTTPResponseLength() )
               throw new HTTPResponseTooLargeException("HTTP response too large: > "+clientContext.getMaxHTTPResponseLength()+" bytes");
         }

         // Same rule as the fixed-length reader: the read that crosses the limit and every later
         // read is not stored.
         if ( clientContext.getMaxStoredHTTPResponseContentLength()!=-1 && rawReceivedContentBytes>clientContext.getMaxStoredHTTPResponseContentLength() )
         {
            // limit set and exceeded: continue reading data, but do not store any more content data
            contentTruncated = true;
         }
         else
         {
            byte[] fragmentData = new byte[readBytes];
            System.arraycopy(buffer, 0, fragmentData, 0, readBytes);
            rawResponseContentFragmentList.add(fragmentData);
         }

         readBytes = pin.read(buffer);
      }
      log.message(4,"HTTP response content | "+receivedBytes+" bytes received");

      return;
   }


   public HTTPRequestHeader getHttpRequestHeader()
   {
      return httpRequestHeader;
   }


   public HTTPResponseHeader getHttpResponseHeader()
   {
      return httpResponseHeader;
   }


   public int getContentReadMethod()
   {
      return contentReadMethod;
   }


   /**
    * True if any fragment holds at least one byte; it is false for HEAD, zero-length and ignored
    * bodies.
    */
   public boolean hasContent()
   {
      for( byte[] responseContentFragment : rawResponseContentFragmentList )
      {
         if ( responseContentFragment.length>0 )
            return true;
      }
      return false;
   }


   public boolean isContentTruncated()
   {
      return contentTruncated;
   }


   public long getRawReceivedContentLength()
   {
      return rawReceivedContentBytes;
   }


   /**
    * Returns the internal list itself, not a copy, so changes made through it affect hasContent
    * and merging.
    */
   public ArrayList<byte[]> getRawReceivedContent()
   {
      return rawResponseContentFragmentList;
   }


   /**
    * Throws if anything was dropped, so a partial body is never returned as complete.
    */
   public byte[] getRawMergedContent() throws HTTPContentTooLargeException, HTTPContentTruncatedException
   {
      if ( contentTruncated )
         throw new HTTPContentTruncatedException("Content truncated - limit of max. stored content length exceeded");

      // merge all content parts
      long contentDataSize = 0;
      for( byte[] responseContentFragment : rawResponseContentFragmentList )
      {
         contentDataSize += responseContentFragment.length;
      }

      // A Java array holds at most Integer.MAX_VALUE bytes, so larger content cannot be merged.
      if ( contentDataSize>Integer.MAX_VALUE )
         throw new HTTPContentTooLargeException("Content larger than 2^31-1 bytes");

      // Merges once; later calls reuse the cached array.
      if ( rawMergedContent == null )
      {
         rawMergedContent = new byte[(int)contentDataSize];
         int offset = 0;
         for( byte[] responseContentFragment : rawResponseContentFragmentList )
         {
            System.arraycopy(responseContentFragment, 0, rawMergedContent, offset, responseContentFragment.length);
            offset     += responseContentFragment.length;
         }
      }
      return rawMergedContent;
   }


   /**
    * Returns the merged raw bytes, uncompressed according to Content-Encoding.
    */
   public byte[] getContent() throws HTTPContentTooLargeException, HTTPContentTruncatedException, IOException
   {
      // exceptions: HTTPContentTooLargeException, HTTPContentTruncatedException, IOException (decoding problems / unsupported compression algorithm)
      byte[] rawContent = getRawMergedContent();
      // Empty content returns a fresh empty array without looking at Content-Encoding.
      if ( rawContent.length==0 )
         return new byte[0];

      String contentEncoding = httpResponseHeader.getHeaderField("Content-Encoding");
      if ( contentEncoding == null )
         return rawContent;   // no embedded compression

      // Matching is exact and case-sensitive: only "gzip" and "deflate" are decoded, and
      // "identity" or a list of encodings ends in the IOException.
      switch(contentEncoding)
      {
         case "gzip":
            return Utils.gUnZip(rawContent);
           
         case "deflate":
            return Utils.inflate(rawContent);
           
         default:
            // protocol violation or not yet supported compression algorithm
            throw new IOException("Unsupported 'Content-Encoding' algorithm received: "+contentEncoding);
      }
   }


   /**
    * Decodes getContent with the charset from Content-Type, or UTF-8 if none is given.
    */
   public String getContentAsString() throws HTTPContentTooLargeException, HTTPContentTruncatedException, IOException
   {
      // exceptions: HTTPContentTooLargeException, HTTPContentTruncatedException, IOException (decoding problems / unsupported compression algorithm)
      String charset = "UTF-8";   // default

      String contentType = httpResponseHeader.getHeaderField("Content-Type");
      if ( contentType != null )
      {
         int semicolonIndex = contentType.indexOf(";");
         if ( semicolonIndex != -1 )
         {
            // content-type extension present
            String contentTypeParameter = contentType.substring(semicolonIndex+1).trim();
            // Only the first parameter after the first ";" is checked. For example "text/html;
            // charset=iso-8859-1" gives "ISO-8859-1".
            if ( contentTypeParameter.toLowerCase().startsWith("charset") )
            {
               // charset named
               int equalIndex = contentTypeParameter.indexOf("=");
               if ( equalIndex != -1 )
                  charset = contentTypeParameter.substring(equalIndex+1).trim().toUpperCase();
            }
         }
      }
      // An unknown charset name makes the String constructor throw UnsupportedEncodingException,
      // an IOException.
      return new String( getContent(), charset );
   }


   public long getStartContentReceiveTimestamp()
   {
      return startContentReceiveTimestamp;
   }


   public long getContentReceiveTimeMillis()
   {
      return contentReceiveTimeMillis;
   }


   /**
    * Called by the constructor after each body read; logs only when the log level allows level 6
    * messages.
    */
   public void traceContent() throws IOException
   {
      if ( 6 < log.getLogLevel() )
         return;

      // Content is logged only if its MIME type is listed in the client context's trace set.
      if ( hasContent() && clientContext.getTraceResponseContentTypesSet().contains(this.httpResponseHeader.getContentMIMEType()) )
      {
         // The truncated case is handled first because getContentAsString would throw for it.
         if ( contentTruncated == false )
         {
            // content not truncated
            try
            {
               log.message(6,"HTTP response content | "+getContentAsString());
            }
            catch( HTTPContentTooLargeException tlex )
            {
               log.message(6,"HTTP response content | [large content > 2^31-1 bytes]");
            }
         }
         else
         {
            // content truncated
            log.message(6,"HTTP response content | [large content - truncated]");         
         }

      }
   }


}

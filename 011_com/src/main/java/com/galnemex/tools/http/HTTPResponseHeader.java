/*
 * Parses an HTTP response status line and its header fields from the stream, byte by byte, leaving
 * the stream positioned at the first body byte. The constructor does all the reading and parsing,
 * records byte count and timing from the first received byte, and traces the header; the getters
 * then look up fields by name and pull the MIME type and charset out of Content-Type. The header
 * size it counts is the starting value HTTPResponseContent uses for the total-response limit.
 */
package com.galnemex.tools.http;

import com.galnemex.tools.logging.LogAdapterInterface;

import java.io.IOException;
import java.io.PushbackInputStream;
import java.util.ArrayList;

public class HTTPResponseHeader
{
   private final HTTPClientContext     clientContext;
   private final LogAdapterInterface   log;

   /**
    * Set by the constructor before parsing; getters return whatever was stored.
    */
   private String                      firstResponseLine    = null;
   /**
    * Keeps every field in arrival order, duplicates included.
    */
   private ArrayList<HTTPHeaderField>  headerFieldList      = new ArrayList<HTTPHeaderField>();

   private String                      receivedHttpVersion  = "";
   private int                         httpStatusCode       = -1;
   private String                      receivedHttpStatusText  = "";
   /**
    * Counts every consumed header byte, including line terminators.
    */
   private int                         headerSize           = 0;

   /**
    * Set when the first status-line byte arrives; headerReceiveTimeMillis is measured from that
    * moment.
    */
   private long                        firstReceivedByteTimeStamp    = -1;
   private long                        firstReceivedByteNano         = -1;
   private long                        headerReceiveTimeMillis       = -1;


   /**
    * Reading stops at the first empty line, which ends the header.
    */
   HTTPResponseHeader( HTTPClientContext clientContext, PushbackInputStream pin ) throws IOException, HTTPProtocolViolationException, HTTPResponseTooLargeException
   {
      this.clientContext   = clientContext;
      this.log             = clientContext.getLogAdapter();

      firstResponseLine = readLine(pin, true);
      parseFirstResponseLine();

      String headerLine = readLine(pin, false);
      while ( headerLine.length() > 0 )
      {
         // parse header field
         int colonIndex = headerLine.indexOf(":");
         if ( colonIndex == -1 )
            throw new HTTPProtocolViolationException("Invalid HTTP response header field received. Colon delimiter absent: "+headerLine);
         // Splits at the first colon only, so "X-Time: 12:30" gives name "X-Time" and value
         // "12:30".
         String headerFieldName  = headerLine.substring(0, colonIndex).trim();
         String headerFieldValue = headerLine.substring(colonIndex+1).trim();
         headerFieldList.add( new HTTPHeaderField(headerFieldName, headerFieldValue) );

         headerLine = readLine(pin, false);
      }

      // Nanoseconds are truncated to milliseconds, e.g. 4,900,000 ns gives 4 ms.
      headerReceiveTimeMillis = (System.nanoTime()-firstReceivedByteNano) / (1000*1000);

      traceHTTPResponseHeader();
   }


   /**
    * Accepts CRLF, a bare LF or a bare CR as line end; terminators are not part of the returned
    * line.
    */
   private String readLine( PushbackInputStream pin, boolean onFirstLine ) throws IOException, HTTPResponseTooLargeException
   {
      StringBuilder sb = new StringBuilder(64);
      int    i;
      while( true )
      {
         i = pin.read();
         if ( i==-1 )
            throw new IOException("Unexpected end of stream reached while receiving HTTP response header");

         // Each byte is counted and checked against the total-response limit, so an endless header
         // cannot grow without bound.
         headerSize++;
         // todo: check maxHeaderLimit
         if ( clientContext.getMaxHTTPResponseLength() != -1 )
         {
            // limit set
            if ( headerSize>clientContext.getMaxHTTPResponseLength() )
               throw new HTTPResponseTooLargeException("HTTP response too large: > "+clientContext.getMaxHTTPResponseLength()+" bytes");
         }

         // Only bytes of the status line start the timer, and only the first one does.
         if ( onFirstLine==true && firstReceivedByteTimeStamp==-1 )
         {
            // Byte read
            firstReceivedByteTimeStamp = System.currentTimeMillis();
            firstReceivedByteNano      = System.nanoTime();
         }

         if ( i=='\r' )
         {
            // check for \n
            i = pin.read();
            headerSize++;
            // todo: check maxHeaderLimit
            if ( clientContext.getMaxHTTPResponseLength() != -1 )
            {
               // limit set
               if ( headerSize>clientContext.getMaxHTTPResponseLength() )
                  throw new HTTPResponseTooLargeException("HTTP response too large: > "+clientContext.getMaxHTTPResponseLength()+" bytes");
            }
            // A byte that does not belong to the CR pair is pushed back and uncounted, so the next
            // line starts with it.
            if ( i!='\n' )
            {
               // \r not followed by \n -> push the byte back, \r alone ends the line
               pin.unread(i);
               headerSize--;
            }
            // line end
            break;
         }
         if ( i=='\n' )
         {
            // line end
            break;
         }

         // normal character
         sb.append((char)i);
      }

      return sb.toString();
   }


   /**
    * For example "HTTP/1.1 200 OK" gives version "1.1", code 200 and text "OK".
    */
   private void parseFirstResponseLine() throws HTTPProtocolViolationException
   {
      if ( firstResponseLine.toUpperCase().startsWith("HTTP/")==false )
         throw new HTTPProtocolViolationException("First response header line does not start with \"HTTP/\"");

      // The rest of the line is uppercased, so the stored status text is uppercase too, e.g. "Not
      // Found" becomes "NOT FOUND".
      String remainingResponseLine = firstResponseLine.substring(5).toUpperCase();
      int    spaceIndex;

      // extract received HTTP version
      spaceIndex = remainingResponseLine.indexOf(" ");
      if ( spaceIndex == -1 )
         throw new HTTPProtocolViolationException("Failed to extract received HTTP version");
      receivedHttpVersion = remainingResponseLine.substring(0, spaceIndex);
      // The trim allows several spaces between the version and the status code.
      remainingResponseLine = remainingResponseLine.substring(spaceIndex+1).trim();

      // extract HTTP status code + status text
      spaceIndex = remainingResponseLine.indexOf(" ");
      try
      {
         // A status line with only a code, such as "HTTP/1.1 204", leaves the status text empty.
         if ( spaceIndex == -1 )
         {
            // no status text
            httpStatusCode = Integer.parseInt(remainingResponseLine);
            remainingResponseLine = "";
         }
         else
         {
            // status text expected
            httpStatusCode = Integer.parseInt( remainingResponseLine.substring(0, spaceIndex) );
            remainingResponseLine = remainingResponseLine.substring(spaceIndex+1).trim();
         }
      }
      catch( NumberFormatException nex )
      {
         throw new HTTPProtocolViolationException("Failed to extract HTTP status code", nex);
      }

      if ( remainingResponseLine.length()>0 )
      {
         // status text expected
         receivedHttpStatusText = remainingResponseLine;
      }
   }


   /**
    * Rebuilds the header from the parsed fields rather than from the received bytes, so spacing
    * around colons becomes ": ".
    */
   public String getAsString()
   {
      // full header - first line + \r\n + header fields + \r\n
      StringBuilder sb = new StringBuilder(2048);

      // first line
      sb.append(getFirstResponseLine());
      sb.append("\r\n");

      // header fields
      for( String headerField : getHeaderFields() )
      {
         sb.append(headerField);
         sb.append("\r\n");
      }

      // end with an empty line = \r\n
      sb.append("\r\n");

      return sb.toString();
   }


   public String getFirstResponseLine()
   {
      return firstResponseLine;
   }


   public String getReceivedHttpVersion()
   {
      return receivedHttpVersion;
   }


   public int getHttpStatusCode()
   {
      return httpStatusCode;
   }


   public String getReceivedHttpStatusText()
   {
      return receivedHttpStatusText;
   }


   public ArrayList<HTTPHeaderField> getHeaderFieldList()
   {
      return headerFieldList;
   }


   /**
    * Builds a new list on each call; changes to it do not affect the stored fields.
    */
   public ArrayList<String> getHeaderFields()
   {
      // no entry if no header fields present
      // each entry contains "name: value"
      ArrayList<String> resultList = new ArrayList<String>();
      for( HTTPHeaderField headerField :headerFieldList )
      {
         resultList.add( headerField.getName()  + ": " + headerField.getValue() );
      }
      return resultList;
   }


   public String getSyntheticHeaderFields()
   {
      // all header fields - each line terminated with \r\n
      // empty if no header fields present
      StringBuilder sb = new StringBuilder(2048);
      for( String headerField : getHeaderFields() )
      {
         sb.append(headerField);
         sb.append("\r\n");
      }
      return sb.toString();
   }


   /**
    * Case-insensitive; with duplicate fields only the first value is returned, and null if none
    * matches.
    */
   public String getHeaderField( String fieldName )
   {
      // get first field with given name
      for( HTTPHeaderField headerField : headerFieldList )
      {
         if ( headerField.getName().equalsIgnoreCase(fieldName) == true )
            return headerField.getValue();
      }
      return null;
   }


   /**
    * Returns "" instead of null when Content-Type is missing.
    */
   public String getRawContentType()
   {
      // Content-Type header field value
      String contentTypeHeaderField = getHeaderField("Content-Type");
      if ( contentTypeHeaderField == null )
         return "";
      return contentTypeHeaderField;
   }


   /**
    * For example "Text/HTML; charset=utf-8" gives "text/html"; returns "" when Content-Type is
    * missing.
    */
   public String getContentMIMEType()
   {
      // Content-Type header field: extract MIME type part without charset
      String contentTypeHeaderField = getHeaderField("Content-Type");
      if ( contentTypeHeaderField == null )
         return "";

      int semicolonIndex = contentTypeHeaderField.indexOf(";");
      if ( semicolonIndex == -1 )
      {
         // no extensions (e.g. no charset)
         return contentTypeHeaderField.trim().toLowerCase();
      }

      return contentTypeHeaderField.substring(0, semicolonIndex).trim().toLowerCase();
   }


   /**
    * For example "text/plain; charset=utf-8" gives "UTF-8"; only the first parameter after ";" is
    * checked.
    */
   public String getContentTypeCharset()
   {
      // Content-Type header field: extract explicit charset if it's contained
      // If not explicitly set than return ""
      String contentTypeHeaderField = getHeaderField("Content-Type");
      if ( contentTypeHeaderField == null )
         return "";

      int semicolonIndex = contentTypeHeaderField.indexOf(";");
      if ( semicolonIndex == -1 )
         return "";  // no extensions

      // extract extension
      String contentTypeExtension = contentTypeHeaderField.substring(semicolonIndex+1).trim();

      // extract left half
      int equalIndex = contentTypeExtension.indexOf("=");
      if ( equalIndex == -1 )
         return "";  // no assignment - format corrupted

      String key = contentTypeExtension.substring(0, equalIndex).trim();
      if ( key.equalsIgnoreCase("charset")==false )
         return "";  // no charset

      // extract right half (the value)
      return contentTypeExtension.substring(equalIndex+1).trim().toUpperCase();
   }


   public long getFirstReceivedByteTimeStamp()
   {
      return firstReceivedByteTimeStamp;
   }


   public long getHeaderReceiveTimeMillis()
   {
      return headerReceiveTimeMillis;
   }


   public int getHeaderSize()
   {
      return headerSize;
   }


   /**
    * Logs the status line and fields together as one level 6 message list.
    */
   private void traceHTTPResponseHeader()
   {
      if ( 6 < log.getLogLevel() )
         return;

      ArrayList<String> messageList = new ArrayList<String>();
      messageList.add( "HTTP response header | "+getFirstResponseLine() );
      for( String requestHeaderField : getHeaderFields() )
      {
         messageList.add( "HTTP response header | "+requestHeaderField );
      }
      log.message(6, messageList);
      return;
   }


   /**
    * Prints the parsed values rather than the received bytes.
    */
   public void dumpToStdout()
   {
      System.out.println(firstResponseLine);
      System.out.println("HTTP version = "+receivedHttpVersion+", status code = "+httpStatusCode+", status text = "+receivedHttpStatusText);

      for (HTTPHeaderField httpHeaderField : headerFieldList)
      {
         System.out.println(httpHeaderField.getName()+": "+httpHeaderField.getValue());
      }
      System.out.println();

      return;
   }


}

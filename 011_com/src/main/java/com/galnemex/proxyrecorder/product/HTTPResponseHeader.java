/*
 * Reads the status line and header fields of one HTTP response byte by byte, forwarding each byte
 * to an optional output stream as it is read and counting it. readAndTransmit must finish before
 * HTTPResponseContent runs, since it looks up length, encoding, content type and HTTP version
 * here. Fields are kept in arrival order as name/value pairs in a list that accessors lock on. The
 * state can be saved to and restored from JSON.
 */
package com.galnemex.proxyrecorder.product;

import com.galnemex.proxyrecorder.main.ProxyRecorderContext;
import com.galnemex.tools.json.eclipsesource.JsonArray;
import com.galnemex.tools.json.eclipsesource.JsonObject;
import com.galnemex.tools.json.eclipsesource.JsonValue;
import com.galnemex.tools.logging.LogAdapterInterface;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/**
 * [OBJECT] Captures one HTTP response header
 */
public class HTTPResponseHeader {
  private final ProxyRecorderContext proxyRecorderContext;
  private final LogAdapterInterface log;
  private final BufferedInputStream bin;
  private final BufferedOutputStream bout;
  
  /**
   * Trimmed status line, for example HTTP/1.1 200 OK; empty until read.
   */
  private String firstHeaderLine = "";
  /**
   * Name/value pairs in arrival order; duplicates are kept, and lookups return the first match.
   */
  private final ArrayList<String[]> headerFieldList = new ArrayList<String[]>();
  /**
   * Stays 1.0 until a status line is parsed.
   */
  private String httpVersion = "1.0";
  private int httpStatusCode = -1;
  private String httpStatusText = "";

  /**
   * Counts every byte consumed, including CR and LF.
   */
  private int receivedBytes	= 0;
	private long receiveStartTimestamp = -1;	
  private long receiveTimeMillis	= -1;

  public HTTPResponseHeader(ProxyRecorderContext proxyRecorderContext, BufferedInputStream bin, BufferedOutputStream bout) {
    this.proxyRecorderContext = proxyRecorderContext;
    this.log = proxyRecorderContext.getLog();
    this.bin = bin;
    this.bout = bout;
  }
  
  /**
   * Constructor to instantiate a HTTPResponseHeader object from file.
   * 
   * @param headerJsonObject
   */
  public HTTPResponseHeader(JsonObject headerJsonObject) {
    // Restores the fields written by toJsonObject; with null streams and log, readAndTransmit and
    // log(int) cannot run on it.
    this.proxyRecorderContext = null;
    this.log = null;
    this.bin = null;
    this.bout = null;
  
    headerJsonObject.getString("productVersion", "");
    this.firstHeaderLine = headerJsonObject.getString("firstHeaderLine", "");
    // Read with no default, unlike the other keys.
    JsonArray headerFieldArray = headerJsonObject.get("headerFieldArray").asArray();
    for (JsonValue jsonValue: headerFieldArray) {
      JsonObject hfo = jsonValue.asObject();
      String[] headerField = new String[2];
      headerField[0] = hfo.getString("name", "");
      headerField[1] = hfo.getString("value", "");
      headerFieldList.add(headerField);
    }
    this.httpVersion = headerJsonObject.getString("httpVersion", "1.0");
    this.httpStatusCode = headerJsonObject.getInt("httpStatusCode", -1);
    this.httpStatusText = headerJsonObject.getString("httpStatusText", "");
    this.receivedBytes = headerJsonObject.getInt("receivedBytes", 0);
    this.receiveStartTimestamp = headerJsonObject.getLong("receiveStartTimestamp", -1);
    this.receiveTimeMillis = headerJsonObject.getLong("receiveTimeMillis", -1);
  }  
    
  /**
   * Stops at the first empty line, which ends the header. The first line is the status line, and
   * each later line must contain a colon. Bytes reach bout before any parsing, so a line that is
   * then rejected has already been forwarded.
   */
  public void readAndTransmit() throws IOException,HttpProtocolViolationException {
    receiveStartTimestamp = System.currentTimeMillis();
		long receiveStartNanoTime = System.nanoTime();

    int lineCounter = 0;
    String line = readHttpResponseHeaderLine(bin);
    while (line.length()>0) {
      lineCounter++;
      if (lineCounter == 1) {
        this.firstHeaderLine = line.trim();
        parseFirstHeaderLine();
        
        log.message(7, httpStatusCode + " " + httpStatusText);
        log.message(4, "< HTTP Response Header: " + line);
      }
      else {
        if (proxyRecorderContext.isDebugHttpHeaders()) {
          log.message(4, "< HTTP Response Header: " + line);
        }

        // Splits at the first colon only, so a value such as a:b keeps its own colon.
        int colonIndex = line.indexOf(":");
        if (colonIndex == -1) {
          throw new HttpProtocolViolationException("':' missing in HTTP response header field line: " + line);
        }
        
        String headerFieldName = line.substring(0, colonIndex).trim();
        String headerFieldValue = line.substring(colonIndex+1).trim();
        String[] listEntry = new String[2];
        listEntry[0] = headerFieldName;
        listEntry[1] = headerFieldValue;
        synchronized(headerFieldList) {
          headerFieldList.add(listEntry);
        }
      }
      line = readHttpResponseHeaderLine(bin);
    }    
    receiveTimeMillis =  (System.nanoTime() - receiveStartNanoTime) / 1000000;
    // A lone CRLF counts 2 bytes and ends the loop at once; anything under 5 bytes cannot have
    // held a status line.
    if (receivedBytes < 5) {
      throw new HttpProtocolViolationException("Invalid HTTP response header received");
    }
    // Flushed once after the blank line, so the client gets the complete header together.
    if (bout != null) {
      bout.flush(); 
    }
	}
  
  public String getFirstHeaderLine() {
    return firstHeaderLine;
  }

  public String getHttpVersion() {
    return httpVersion;
  }  
  
  public int getHttpStatusCode() {
    return httpStatusCode;
  }
  
  public String getHttpStatusText() {
    return httpStatusText;
  }

  /**
   * Returns the list itself, the same object the class synchronizes on.
   */
  public List<String[]> getHeaderFieldList() {
    return headerFieldList;
  }

  /**
   * Matches the name ignoring case and returns the first value; null when absent.
   */
  public String getHeaderField(String fieldName) {
    synchronized(headerFieldList) {
      Iterator<String[]> itr = headerFieldList.iterator();
      while (itr.hasNext()) {
        String[] listEntry = itr.next();
        if (listEntry[0].equalsIgnoreCase(fieldName)) {
          return listEntry[1];
        }
      }     
    }
    return null;
  }
  
  /**
   * Media type before any parameters, lowercased: text/html; charset=UTF-8 gives text/html.
   */
  public String getContentTypeMineType() {
	  String fullContentType = getHeaderField("Content-Type");
	  if (fullContentType == null) {
		  return null;
	  }
	  int semicolonIndex = fullContentType.indexOf(";");
	  if (semicolonIndex == -1) {
		  return fullContentType.toLowerCase();
	  }
	  return fullContentType.substring(0, semicolonIndex).trim().toLowerCase();
  }
  
  /**
   * Scans the semicolon-separated parts for one starting with charset and returns the text after
   * the equals sign, trimmed and lowercased: text/html; charset=UTF-8 gives utf-8. Returns null if
   * no such part exists.
   */
  public String getContentTypeCharset() {
	  String fullContentType = getHeaderField("Content-Type");
	  if (fullContentType == null) {
		  return null;
	  }
		StringTokenizer strtok = new StringTokenizer(fullContentType, ";");
		while (strtok.hasMoreTokens()) {
			String token = strtok.nextToken().trim();
			if (token.toLowerCase().startsWith("charset")) {
				int equalIndex = token.indexOf("=");
			  if (equalIndex != -1) {
				  return token.substring(equalIndex + 1).trim().toLowerCase();
			  }
			}
		}
		return null;
  }  

	public String getContentEncodingAlgorithm() {
		String contentEncoding = getHeaderField("Content-Encoding");
		if (contentEncoding == null) {
			return null;
		}
		return contentEncoding.toLowerCase();
	}  
  
  /**
   * Returns the line without its terminator, and an empty string for the blank line. CR bytes are
   * dropped wherever they occur and LF ends the line, so bare LF endings also work. Each byte
   * becomes a char directly, so non-ASCII bytes map to code points below 256 rather than being
   * decoded.
   */
  private String readHttpResponseHeaderLine(BufferedInputStream bin) throws IOException {
    StringBuilder lineBuilder = new StringBuilder();
    int i = bin.read();
    writeByte(i);
    
    while (true) {
      char c = (char) i;
      if (c == '\r') {
        // carriage returns are skipped, the line ends at the line feed
        i = bin.read();
        writeByte(i);
        continue;
      }
      if (c == '\n') {
        return lineBuilder.toString(); // empty line received - last line before content
      }
      lineBuilder.append(c);
      i = bin.read();
      writeByte(i);
    }
  }
  
  /**
   * Every header byte passes through here, which keeps forwarding and counting in step and reports
   * end of stream with the count so far.
   */
  private void writeByte(int i) throws IOException {
    if (i == -1) {
      throw new IOException("Connection closed during receiving HTTP response header after " + receivedBytes + " bytes");
    }
    if (bout != null) {
      bout.write(i);
    }
    receivedBytes++;
  }

  /**
   * Example: HTTP/1.1 200 OK gives version 1.1, code 200 and text OK; HTTP/1.1 204 with no text
   * leaves the text empty. The version part is uppercased first, so a lowercase http/ prefix also
   * passes.
   */
  private void parseFirstHeaderLine() throws HttpProtocolViolationException {
    int spaceIndex = firstHeaderLine.indexOf(" ");
    if (spaceIndex == -1) {
      throw new HttpProtocolViolationException("Space ' ' missing in first line of received HTTP response header");
    }
    String httpVersionSection = firstHeaderLine.substring(0, spaceIndex).trim().toUpperCase();
    if (!httpVersionSection.startsWith("HTTP/")) {
      throw new HttpProtocolViolationException("Invalid HTTP version in HTTP response header: " + httpVersionSection);
    }
    
    this.httpVersion = httpVersionSection.substring(5);
    
    String statusCodeAndTextLine = firstHeaderLine.substring(spaceIndex+1).trim();
    spaceIndex = statusCodeAndTextLine.indexOf(" ");
    if (spaceIndex == -1) {
      try {
        this.httpStatusCode = Integer.parseInt(statusCodeAndTextLine);
      } 
      catch (NumberFormatException nex) {
        throw new HttpProtocolViolationException("Invalid HTTP status code HTTP response header: " + statusCodeAndTextLine);
      } 
    }
    else {
      try {
        this.httpStatusCode = Integer.parseInt(statusCodeAndTextLine.substring(0, spaceIndex).trim());
      } 
      catch (NumberFormatException nex) {
        throw new HttpProtocolViolationException("Invalid HTTP status code HTTP response header: " + statusCodeAndTextLine.substring(0, spaceIndex).trim());
      } 
      this.httpStatusText = statusCodeAndTextLine.substring(spaceIndex+1).trim();      
    }
  }
  
  public int getNumReceivedBytes() {
    return receivedBytes;
  }
  
  public long getReceiveStartTimestamp() {
    return receiveStartTimestamp;
  }
  
  public long getReceiveTimeMillis() {
    return receiveTimeMillis;
  } 
  
  /**
   * Sends the status line plus one name: value line per field as a single list message at the
   * given level.
   */
  protected void log(int logLevel) {
    ArrayList<String> messageList = new ArrayList<String>();
    
    messageList.add(this.firstHeaderLine);
    synchronized(headerFieldList) {
      Iterator<String[]> itr = this.headerFieldList.iterator();
      while (itr.hasNext()) {
        String[] listEntry = itr.next();
        messageList.add(listEntry[0] + ": " + listEntry[1]);
      }
    }
    log.message(logLevel, messageList);
  }
  
  /**
   * Returns a new JsonObject with the current values of this object.
   * 
	 * @return JsonObject
   */
  public JsonObject toJsonObject() {
    // Uses the same keys the JsonObject constructor reads, so the two round-trip, and field order
    // is kept in the array.
    JsonObject o = new JsonObject();
    o.add("productVersion", "1.2.1");
    o.add("firstHeaderLine", this.firstHeaderLine);
    
    JsonArray headerFieldArray = new JsonArray();
    synchronized(this.headerFieldList) {
      Iterator<String[]> headerFieldItr = headerFieldList.iterator();
      while (headerFieldItr.hasNext()) {
	      String[] headerField = headerFieldItr.next();
				JsonObject hfo = new JsonObject();
				hfo.add("name",headerField[0]);
				hfo.add("value",headerField[1]);
				headerFieldArray.add(hfo);
      }
    }   
    o.add("headerFieldArray", headerFieldArray);
    
    o.add("httpVersion", this.httpVersion);
    o.add("httpStatusCode", this.httpStatusCode);
    o.add("httpStatusText", this.httpStatusText);
    
    o.add("receivedBytes", this.receivedBytes);
    o.add("receiveStartTimestamp", this.receiveStartTimestamp);
    o.add("receiveTimeMillis", this.receiveTimeMillis);
    
    return o;
  }  
}

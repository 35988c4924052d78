/*
 * Holds one recorded HTTP response: its status line, its header fields in the order received and,
 * optionally, its body bytes, and converts it to and from JSON. Both constructors run
 * parseFirstHeaderLine and scan for Content-Type, so the version, status code, status text, MIME
 * type and charset are always derived from the stored line and headers rather than passed in.
 * toJsonObject writes those derived values under "deviatedFields" next to the raw data, but the
 * JSON constructor reads back only the raw data and derives them again. cloneInstance goes through
 * the line-based constructor, so it relies on header lines being rebuilt as "name: value".
 */
package com.galnemex.server.httpsession.recording;

import com.galnemex.server.httpsession.HttpHeaderField;
import com.galnemex.server.httpsession.HttpSessionInvalidDataException;
import com.galnemex.server.utils.Lib;
import com.galnemex.tools.lib.Utils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;

import libs.com.eclipsesource.json.JsonArray;
import libs.com.eclipsesource.json.JsonObject;
import libs.com.eclipsesource.json.JsonValue;

public class RecordedHTTPResponse
{
	private final String firstHeaderLine;
	private final ArrayList<HttpHeaderField> responseHeaderFieldList = new ArrayList<HttpHeaderField>();
	/**
	 * setResponseContentDropped(true) also clears the body, but a later setResponseContent call
	 * does not reset this flag.
	 */
	private boolean responseContentDropped = false;                                      // default is false (backward compatibility for old recordings)
	/**
	 * Kept apart from responseContent being null so that an empty 0-byte body (true with length 0)
	 * can be told apart from no body; toJsonObject reports these as length 0 and -1.
	 */
	private boolean hasResponseContent = false;
	private byte[] responseContent = null;

	private String httpVersion = "1.0";
	/**
	 * parseFirstHeaderLine either sets version and status code or throws, so a constructed
	 * instance never keeps the -1 default.
	 */
	private int httpStatusCode = -1;
	/**
	 * Stays empty when the status line has only a code, as in "HTTP/1.1 204".
	 */
	private String httpStatusText = "";
	/**
	 * Both stay empty without a non-empty Content-Type header; the MIME type is lower-cased and
	 * the charset upper-cased, e.g. "Text/HTML; charset=utf-8" gives "text/html" and "UTF-8".
	 */
	private String responseContentMimeType = "";
	private String responseContentCharset = "";

	
	/**
	 * The status line is parsed before any header, so a malformed status line throws before
	 * headers are read; a header line without a colon throws HttpSessionInvalidDataException.
	 */
	public RecordedHTTPResponse(String firstHeaderLine, ArrayList<String> responseHeaderFieldLines) throws HttpSessionInvalidDataException
	{
		this.firstHeaderLine = firstHeaderLine.trim();
		this.parseFirstHeaderLine();
		
		for (String headerFieldLine : responseHeaderFieldLines) {
			int colonIndex = headerFieldLine.indexOf(":");
			if (colonIndex == -1) {
				throw new HttpSessionInvalidDataException("Colon ':' missing in response header field line");
			}
			// Splits on the first colon only, so a value such as "Sat, 28 Nov 2009 03:50:37 GMT"
			// keeps its own colons.
			String fieldName = headerFieldLine.substring(0, colonIndex).trim();
			String fieldValue = headerFieldLine.substring(colonIndex + 1).trim();
			this.responseHeaderFieldList.add(new HttpHeaderField(fieldName, fieldValue));
			// Each matching header overwrites the MIME type, so the last Content-Type wins; the
			// charset is overwritten only when that header carries one.
			if (fieldName.equalsIgnoreCase("Content-Type") && fieldValue.length() > 0) {
				int semicolonIndex = fieldValue.indexOf(";");    // "Content-Type: text/html; charset=UTF-8"
				if (semicolonIndex == -1) {                      // "Content-Type: text/html"
					this.responseContentMimeType = fieldValue.toLowerCase();
				} else {
					this.responseContentMimeType = fieldValue.substring(0, semicolonIndex).trim().toLowerCase();
					String remainingValue = fieldValue.substring(semicolonIndex + 1).trim();  // "Content-Type: text/html ; charset = UTF-8"
					// Only a charset directly after the first semicolon is recognized, and
					// everything after its '=' becomes the charset.
					if (remainingValue.toLowerCase().startsWith("charset")) {
						int equalIndex = remainingValue.indexOf("=");
						if (equalIndex != -1) {
							this.responseContentCharset = remainingValue.substring(equalIndex + 1).trim().toUpperCase();
						}
					}
				}
			} 
		}
	}

	
	/**
	 * Restores from the object built by toJsonObject; only the raw data is read, and the
	 * "deviatedFields" entries are ignored and recomputed. A missing firstHeaderLine defaults to
	 * "" and so fails parseFirstHeaderLine with HttpSessionInvalidDataException.
	 */
	public RecordedHTTPResponse(JsonObject jsonObject) throws HttpSessionInvalidDataException
	{
		jsonObject.getString("productVersion", "");    // read but currently not evaluated
		
		this.firstHeaderLine = jsonObject.getString("firstHeaderLine", "").trim();
		
		JsonArray responseHeaderFieldsArray = jsonObject.get("responseHeaderFieldsArray").asArray();
		for (JsonValue jsonValue : responseHeaderFieldsArray) {
			JsonObject httpHeaderFieldObject = jsonValue.asObject();
			this.responseHeaderFieldList.add(new HttpHeaderField(httpHeaderFieldObject));
		}
		this.responseContentDropped = jsonObject.getBoolean("responseContentDropped", false);   // might be missing in old recordings
		this.hasResponseContent = jsonObject.getBoolean("hasResponseContent", false);
		if (this.hasResponseContent) {
			// Content is decoded only when the flag is set, so a true flag with no
			// responseContentB64 key yields an empty array.
			this.responseContent = Base64.getDecoder().decode(jsonObject.getString("responseContentB64", ""));
		}

		this.parseFirstHeaderLine();
		
		// Same Content-Type scan as in the line-based constructor, applied to the loaded fields; a
		// change to one copy must be mirrored in the other.
		for (HttpHeaderField httpHeaderField : this.responseHeaderFieldList) {
			String fieldName = httpHeaderField.getName().trim();
			String fieldValue = httpHeaderField.getValue().trim();
			if (fieldName.equalsIgnoreCase("Content-Type") && fieldValue.length() > 0) {
				int semicolonIndex = fieldValue.indexOf(";");    // "Content-Type: text/html; charset=UTF-8"
				if (semicolonIndex == -1) {                      // "Content-Type: text/html"
					this.responseContentMimeType = fieldValue.toLowerCase();
				} else {
					this.responseContentMimeType = fieldValue.substring(0, semicolonIndex).trim().toLowerCase();
					String remainingValue = fieldValue.substring(semicolonIndex + 1).trim();  // "Content-Type: text/html ; charset = UTF-8"
					if (remainingValue.toLowerCase().startsWith("charset")) {
						int equalIndex = remainingValue.indexOf("=");
						if (equalIndex != -1) {
							this.responseContentCharset = remainingValue.substring(equalIndex + 1).trim().toUpperCase();
						}
					}
				}
			} 
		}
	}


	
	/**
	 * Rebuilds through the line-based constructor so the parsed fields are recomputed, then copies
	 * the body array so the clone shares no byte buffer with this instance.
	 */
	public RecordedHTTPResponse cloneInstance() throws Exception     // deep copy
	{
		String clonedFirstHeaderLine = new String(this.firstHeaderLine);
		
		ArrayList<String> responseHeaderFieldLines = new ArrayList<String>();
		 for (HttpHeaderField httpHeaderField : this.responseHeaderFieldList) {
			 // Joining with ": " lets the constructor's split on the first colon recover the same
			 // name and value after trimming.
			 responseHeaderFieldLines.add(httpHeaderField.getName() + ": " + httpHeaderField.getValue());  // undocumented contract between constructor and clone
		 }
		 RecordedHTTPResponse clonedInstance = new RecordedHTTPResponse(clonedFirstHeaderLine, responseHeaderFieldLines);
		 
		 clonedInstance.responseContentDropped = this.responseContentDropped;
		 clonedInstance.hasResponseContent = this.hasResponseContent;
		 if (this.hasResponseContent) {
			 clonedInstance.responseContent = new byte[this.responseContent.length];
			 System.arraycopy(this.responseContent, 0, clonedInstance.responseContent, 0, this.responseContent.length);
		 }
		 
		 return clonedInstance;
	}
	

	/**
	 * Throws HttpSessionInvalidDataException on a missing "HTTP/" prefix, a missing space after
	 * the version or a non-numeric code. Everything after the prefix is upper-cased, so "HTTP/1.1
	 * 404 Not Found" yields version "1.1", code 404 and text "NOT FOUND".
	 */
	private void parseFirstHeaderLine() throws HttpSessionInvalidDataException
	{
		if (this.firstHeaderLine.toUpperCase().startsWith("HTTP/") == false) {
			throw new HttpSessionInvalidDataException("First response header line does not start with \"HTTP/\"");
		}

		// Example: "HTTP/1.1 200 OK"
		String remainingResponseLine = this.firstHeaderLine.substring(5).toUpperCase();

		// Extract HTTP version
		int spaceIndex = remainingResponseLine.indexOf(" ");
		if (spaceIndex == -1) {
			throw new HttpSessionInvalidDataException("Failed to extract received HTTP version");
		}
		this.httpVersion = remainingResponseLine.substring(0, spaceIndex);   // "1.1"
		
		// Extract status code
		remainingResponseLine = remainingResponseLine.substring(spaceIndex + 1).trim();
		spaceIndex = remainingResponseLine.indexOf(" ");
		try {
			// E.g. "HTTP/1.1 204" leaves "204" with no space after it; it is parsed whole and the
			// text stays empty.
			if (spaceIndex == -1) {      // missing text after status code
				this.httpStatusCode = Integer.parseInt(remainingResponseLine);    
				remainingResponseLine = "";
			} else {
				this.httpStatusCode = Integer.parseInt(remainingResponseLine.substring(0, spaceIndex));    
				remainingResponseLine = remainingResponseLine.substring(spaceIndex + 1).trim();
			}
		}
		catch(NumberFormatException nex) {
			throw new HttpSessionInvalidDataException("Failed to extract HTTP status code", nex);
		}

		// Extract status text
		if (remainingResponseLine.length() > 0) {
			this.httpStatusText = remainingResponseLine;
		}
	}

	
	
	/**
	 * Dropping clears the stored body; passing false only clears the flag and restores nothing.
	 */
	public void setResponseContentDropped(boolean responseContentDropped) {
		this.responseContentDropped = responseContentDropped;
		if (responseContentDropped) {
			this.hasResponseContent = false;
			this.responseContent = null;
		}
	}


	/**
	 * Stores a copy, so later changes to the caller's array do not affect the recording; a null
	 * argument throws NullPointerException. An empty array still counts as content.
	 */
	public void setResponseContent(byte[] responseContent) {
		this.responseContent = new byte[responseContent.length];
		System.arraycopy(responseContent, 0, this.responseContent, 0, responseContent.length);
		this.hasResponseContent = true;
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
	 * Returns the internal list itself, so changes made by the caller alter this recording but do
	 * not update the derived MIME type or charset.
	 */
	public ArrayList<HttpHeaderField> getResponseHeaderFieldList() {
		return responseHeaderFieldList;
	}
	
	
	/**
	 * Matches names case-insensitively and returns the value of the first match in recorded order,
	 * or null when no field has that name.
	 */
	public String getResponseHeaderField(String headerFieldName)
	{
		for (HttpHeaderField httpHeaderField : this.responseHeaderFieldList) {
			if (httpHeaderField.getName().equalsIgnoreCase(headerFieldName)) {
				return httpHeaderField.getValue();
			}
		}
		return null;  // not found
	}
	


	public String getResponseContentMimeType() {
		return responseContentMimeType;
	}
	
	
	public String getResponseContentCharset() {
		return responseContentCharset;
	}
	
	
	public boolean isResponseContentDropped() {
		return responseContentDropped;
	}

	
	public boolean hasResponseContent() {
		return this.hasResponseContent;
	}

	
	/**
	 * Returns the stored array without copying; it is null when there is no content or the content
	 * was dropped.
	 */
	public byte[] getResponseContent() {
		return this.responseContent;
	}
	
	

	
	/**
	 * Serializes the raw data that the JSON constructor reads back, plus a "deviatedFields" object
	 * of derived values that it does not read back.
	 */
	public JsonObject toJsonObject()
	{
		JsonObject jsonObject = new JsonObject();
		jsonObject.add("productVersion", "4.7.4");
		
		jsonObject.add("firstHeaderLine", this.firstHeaderLine);
		JsonArray responseHeaderFieldsArray = new JsonArray();
		for (HttpHeaderField httpHeaderField : responseHeaderFieldList) {
			responseHeaderFieldsArray.add(httpHeaderField.toJsonObject());
		}
		jsonObject.add("responseHeaderFieldsArray", responseHeaderFieldsArray);
		jsonObject.add("responseContentDropped", this.responseContentDropped);  // default is false (backward compatibility for old recordings)
		jsonObject.add("hasResponseContent", this.hasResponseContent);
		if (this.hasResponseContent) {
			jsonObject.add("responseContentB64", Base64.getEncoder().encodeToString(this.responseContent));
		}
		
		JsonObject deviatedFields = new JsonObject();
		deviatedFields.add("httpVersion", this.httpVersion);
		deviatedFields.add("httpStatusCode", this.httpStatusCode);
		deviatedFields.add("httpStatusText", this.httpStatusText);
		deviatedFields.add("responseContentMimeType", this.responseContentMimeType);
		deviatedFields.add("responseContentCharset", this.responseContentCharset);
		int responseContentLength = -1;                                            // is -1 when no response content is available
		if (this.hasResponseContent) {
			responseContentLength = this.responseContent.length;                   // is 0 when stored response content is 0 bytes long
		}
		deviatedFields.add("responseContentLength", responseContentLength);
		// Inspect stored response content for human readable ascii and UTF-8
		boolean is90ASCIIResponseContent = false;
		boolean isUTF8ResponseContent = false;
		// Text checks are skipped for image/, video/ and font/ types and when there is no content;
		// both flags then stay false.
		if (this.hasResponseContent == true && responseContentMimeType.startsWith("image/") == false && responseContentMimeType.startsWith("video/") == false && responseContentMimeType.startsWith("font/") == false) {
			if (this.responseContent.length > 0) {
				is90ASCIIResponseContent = Utils.is90HumanReadableASCII(this.responseContent);
			}
			// Content under 12 bytes is never tested for UTF-8 and reports false; content over
			// 1024 bytes is tested only on a copy of its first 1024 bytes.
			if (this.responseContent.length >= 12) {
				if (this.responseContent.length > 1024) {  // inspect only the first 1024 bytes
					byte[] contentFragment = new byte[1024];
					System.arraycopy(this.responseContent, 0, contentFragment, 0, 1024);
					isUTF8ResponseContent = Lib.isUTF8(contentFragment, true);
				} else {
					isUTF8ResponseContent = Lib.isUTF8(this.responseContent, false);
				}
			}
		}
		deviatedFields.add("is90ASCIIResponseContent", is90ASCIIResponseContent);
		deviatedFields.add("isUTF8ResponseContent", isUTF8ResponseContent);
		jsonObject.add("deviatedFields", deviatedFields);
		
		return jsonObject;
	}
	
	
	

	/**
	 * Prints every field to standard output for debugging; the body is shown only by its byte
	 * count.
	 */
	public void dumpToStdout()
	{
		System.out.println("--- vvv --- " + this.getClass().getSimpleName() + " --- vvv ---");
		
		System.out.println("firstHeaderLine = " + this.firstHeaderLine);
		int responseHeaderFieldIndex = 0;
		for (HttpHeaderField httpHeaderField : this.responseHeaderFieldList) {
			System.out.println("httpHeaderField[" + responseHeaderFieldIndex + "] = " + httpHeaderField.getName() + ": " + httpHeaderField.getValue());
			responseHeaderFieldIndex++;
		}
		
		System.out.println("httpVersion = " + this.httpVersion);
		System.out.println("httpStatusCode = " + this.httpStatusCode);
		System.out.println("httpStatusText = '" + this.httpStatusText + "'");
		System.out.println("responseContentDropped = " + this.responseContentDropped);
		System.out.println("hasResponseContent = " + this.hasResponseContent);
		if (this.responseContent == null) {
			System.out.println("responseContent = null");
		} else {
			System.out.println("responseContent = " + this.responseContent.length + " bytes");
		}
		
		System.out.println("responseContentMimeType = '" + this.responseContentMimeType + "'");
		System.out.println("responseContentCharset = '" + this.responseContentCharset + "'");
		
		System.out.println("--- ^^^ --- " + this.getClass().getSimpleName() + " --- ^^^ ---");
	}

	
	

	/*
	 * Test method
	 */
	public static void main(String args[])
	{
		// Round-trips a sample response through toJsonObject and the JSON constructor, dumping it
		// before and after so the two outputs can be compared.
		try {
			String firstHeaderLine = "HTTP/1.1 200 OK";
			ArrayList<String> responseHeaderFieldLines = new ArrayList<String>();
			responseHeaderFieldLines.add("Last-Modified: Sat, 28 Nov 2009 03:50:37 GMT");
			responseHeaderFieldLines.add("Content-Type: text/html; charset=UTF-8");
			RecordedHTTPResponse recordedHTTPResponse = new RecordedHTTPResponse(firstHeaderLine, responseHeaderFieldLines);
			recordedHTTPResponse.setResponseContent("ABCDEF".getBytes(StandardCharsets.UTF_8));
			recordedHTTPResponse.dumpToStdout();
			
			JsonObject o = recordedHTTPResponse.toJsonObject();
			System.out.println("JsonObject = " + o.toString());
			
			recordedHTTPResponse = new RecordedHTTPResponse(o);
			recordedHTTPResponse.dumpToStdout();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}

}

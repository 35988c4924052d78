/*
 * Records one HTTP request: its method, URL, header fields and an optional body. From these it
 * derives a parsed URL plus the body's MIME type and charset, taken from the Content-Type header.
 * An instance is built either from raw header lines, each split at its first colon, or from the
 * JSON object that toJsonObject produces, where the body is stored as Base64. Both constructors
 * recompute the parsed URL, MIME type and charset rather than reading stored copies. The body is
 * set afterwards with setRequestContent, and setRequestContentDropped(true) discards it;
 * cloneInstance builds its copy through the header-line constructor.
 */
package com.galnemex.server.httpsession.recording;

import com.galnemex.server.httpsession.HttpHeaderField;
import com.galnemex.server.httpsession.HttpSessionInvalidDataException;
import com.galnemex.tools.lib.ParseURL;

import java.net.MalformedURLException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;

import libs.com.eclipsesource.json.JsonArray;
import libs.com.eclipsesource.json.JsonObject;
import libs.com.eclipsesource.json.JsonValue;

public class RecordedHTTPRequest
{
	// HTTP request (1x):
	private final String httpRequestMethod;
	private final String url;
	/**
	 * Keeps header fields in input order with duplicates included. getRequestHeaderFieldList hands
	 * out this same list, and changing it later does not update the MIME type or charset derived
	 * at construction.
	 */
	private final ArrayList<HttpHeaderField> requestHeaderFieldList = new ArrayList<HttpHeaderField>();
	
	// HTTP request body (0x or 1x):
	private boolean requestContentDropped = false;
	/**
	 * True only after setRequestContent stores a body (an empty array still counts) or after the
	 * JSON constructor reads a true flag.
	 */
	private boolean hasRequestContent = false;
	private byte[] requestContent = null;
	
	// Added fields which must be populated by this object's constructor:
	private final ParseURL parseURL;
	/**
	 * Both start empty and stay empty when no Content-Type header is present or its value is
	 * blank.
	 */
	private String requestContentMimeType = "";
	private String requestContentCharset = "";
	
	/**
	 * The method is upper-cased and trimmed, and the URL is trimmed both when stored and when
	 * passed to ParseURL, so the stored URL and the parsed one match.
	 */
	public RecordedHTTPRequest(String httpRequestMethod,
							   String url,
							   ArrayList<String> requestHeaderFieldLines) throws MalformedURLException, HttpSessionInvalidDataException
	{
		// Parse HTTP request:
		this.httpRequestMethod = httpRequestMethod.toUpperCase().trim();
		this.url = url.trim();
		this.parseURL = new ParseURL(url.trim());
		
		// Fill list of header fields:
		for (String headerFieldLine: requestHeaderFieldLines)
		{
			// Splitting at the first colon keeps later colons in the value, so "Host:
			// example:8080" gives the name Host and the value example:8080. A line with no colon
			// aborts the whole construction.
			int colonIndex = headerFieldLine.indexOf(":");
			if (colonIndex == -1)
			{
				throw new HttpSessionInvalidDataException("Colon ':' missing in request header field line");
			}
			
			String fieldName = headerFieldLine.substring(0, colonIndex).trim();
			String fieldValue = headerFieldLine.substring(colonIndex + 1).trim();
			
			requestHeaderFieldList.add(new HttpHeaderField(fieldName, fieldValue));
			
			// Extract MIME type and character set directly from the "Content-Type" header field:
			if (fieldName.equalsIgnoreCase("Content-Type") == true)
			{
				// Each Content-Type header overwrites the earlier result, so when there are
				// duplicates the last one wins. For "Text/HTML; charset=utf-8" the MIME type
				// becomes text/html and the charset becomes UTF-8.
				if (fieldValue.length() > 0)
				{
					int semicolonIndex = fieldValue.indexOf(";");
					if (semicolonIndex == -1)
					{
						this.requestContentMimeType = fieldValue.toLowerCase();
					}
					else
					{
						// MIME type:
						this.requestContentMimeType = fieldValue.substring(0, semicolonIndex).trim().toLowerCase();
						
						// Character set:
						String remainingValue = fieldValue.substring(semicolonIndex + 1).trim();
						// Only the first parameter after the semicolon is examined, so for
						// "multipart/form-data; boundary=x; charset=utf-8" the charset stays
						// empty.
						if ((remainingValue.length() > 0) && (remainingValue.toLowerCase().startsWith("charset") == true))
						{
							// Everything after the first equals sign is taken and trimmed, so
							// "charset = utf-8" also yields UTF-8.
							int equalIndex = remainingValue.indexOf("=");
							if (equalIndex != -1)
							{
								this.requestContentCharset = remainingValue.substring(equalIndex+1).trim().toUpperCase();
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Missing string keys read as empty strings, so a missing url reaches ParseURL as an empty
	 * string. Unlike the other keys, the header array is read without a default value. Each header
	 * field is restored through HttpHeaderField's own JSON constructor.
	 */
	public RecordedHTTPRequest(JsonObject o) throws MalformedURLException
	{
		String productVersion = o.getString("productVersion", "");
		
		// Constructor parameters:
		this.httpRequestMethod = o.getString("httpRequestMethod", "").trim().toUpperCase();
		this.url = o.getString("url", "").trim();
		
		// Request header fields:
		JsonArray requestHeaderFieldsArray = o.get("requestHeaderFieldsArray").asArray();
		for (JsonValue jsonValue: requestHeaderFieldsArray)
		{
			JsonObject httpHeaderFieldObject = jsonValue.asObject();
			this.requestHeaderFieldList.add(new HttpHeaderField(httpHeaderFieldObject));
		}
		
		// Request content:
		this.requestContentDropped = o.getBoolean("requestContentDropped", false);
		this.hasRequestContent = o.getBoolean("hasRequestContent", false);
		// The body is decoded only when the flag is true; a dropped or absent body leaves
		// requestContent null.
		if (this.hasRequestContent == true)
		{
			this.requestContent = Base64.getDecoder().decode(o.getString("requestContentB64", ""));
		}

		// Create the parseURL object:
		this.parseURL = new ParseURL(url);
		
		// Extract MIME type and character set directly from the "Content-Type" header field:
		for (HttpHeaderField httpHeaderField: this.requestHeaderFieldList)
		{
			String fieldName = httpHeaderField.getName().trim();
			String fieldValue = httpHeaderField.getValue().trim();
			
			// Extract MIME type and character set directly from the "Content-Type" header field:
			if (fieldName.equalsIgnoreCase("Content-Type") == true)
			{
				// Uses the same parsing as the header-line constructor, so a request read from
				// JSON gets the same MIME type and charset as the one that was written.
				if (fieldValue.length() > 0)
				{
					int semicolonIndex = fieldValue.indexOf(";");
					if (semicolonIndex == -1)
					{
						this.requestContentMimeType = fieldValue.toLowerCase();
					}
					else
					{
						// MIME type:
						this.requestContentMimeType = fieldValue.substring(0, semicolonIndex).trim().toLowerCase();
						
						// Character set:
						String remainingValue = fieldValue.substring(semicolonIndex + 1).trim();
						if ((remainingValue.length() > 0) && (remainingValue.toLowerCase().startsWith("charset") == true))
						{
							int equalIndex = remainingValue.indexOf("=");
							if (equalIndex != -1)
							{
								this.requestContentCharset = remainingValue.substring(equalIndex + 1).trim().toUpperCase();
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Joins each header as "name: value" and passes the lines through the header-line constructor,
	 * so the parsed URL, MIME type and charset are derived again. It then copies the dropped flag,
	 * and copies the body into a new array so the clone and the original never share body bytes.
	 */
	public RecordedHTTPRequest cloneInstance() throws Exception
	{
		// Get clones of parameters supplied to the constructor:
		// These are only used here for the constructor:
		String clonedHttpRequestMethod = new String(this.httpRequestMethod);
		String clonedURL = new String(this.url);
		ArrayList<String> requestHeaderFieldLines = new ArrayList<String>();
		for (HttpHeaderField httpHeaderField: this.requestHeaderFieldList)
		{
			requestHeaderFieldLines.add(httpHeaderField.getName() + ": " + httpHeaderField.getValue());
		}

		// Clone request:
		RecordedHTTPRequest clonedInstance = new RecordedHTTPRequest(clonedHttpRequestMethod,
		                                                             clonedURL,
		                                                             requestHeaderFieldLines);
		
		// Overwrite "requestContentDropped" variable:
		clonedInstance.requestContentDropped = this.requestContentDropped;
		
		// Overwrite request content:
		clonedInstance.hasRequestContent = this.hasRequestContent;
		if (this.hasRequestContent == true)
		{
			clonedInstance.requestContent = new byte[this.requestContent.length];
			System.arraycopy(this.requestContent, 0, clonedInstance.requestContent, 0, this.requestContent.length);
		}
		
		// Return clone:
		return(clonedInstance);
	}
	
	/**
	 * Setting the flag to true also discards any body; setting it to false leaves the body as it
	 * is.
	 */
	public void setRequestContentDropped(boolean requestContentDropped)
	{
		this.requestContentDropped = requestContentDropped;
		if (this.requestContentDropped == true)
		{
			this.hasRequestContent = false;
			this.requestContent = null;
		}
	}
	
	/**
	 * Stores a copy, so later changes to the caller's array do not affect this request; the
	 * argument must not be null because its length is read.
	 */
	public void setRequestContent(byte[] requestContent)
	{
		this.requestContent = new byte[requestContent.length];
		System.arraycopy(requestContent, 0, this.requestContent, 0,	requestContent.length);
		this.hasRequestContent = true;
	}

	public String getHttpRequestMethod()
	{
		return(this.httpRequestMethod);
	}

	public String getUrl()
	{
		return(this.url);
	}
	
	public ParseURL getParseURL()
	{
		return(this.parseURL);
	}

	public ArrayList<HttpHeaderField> getRequestHeaderFieldList()
	{
		return(this.requestHeaderFieldList);
	}

	public boolean isRequestContentDropped()
	{
		return(this.requestContentDropped);
	}

	public boolean hasRequestContent()
	{
		return(this.hasRequestContent);
	}

	/**
	 * Returns the stored array itself, or null when no body is held.
	 */
	public byte[] getRequestContent()
	{
		return(this.requestContent);
	}

	public String getRequestContentMimeType()
	{
		return(this.requestContentMimeType);
	}
	
	public String getRequestContentCharset()
	{
		return(this.requestContentCharset);
	}
	
	/**
	 * Writes the body as Base64 only when one is present, matching the JSON constructor, which
	 * decodes it under the same condition.
	 */
	public JsonObject toJsonObject()
	{
		JsonObject jsonObject = new JsonObject();
		jsonObject.add("productVersion", "4.7.4");
		jsonObject.add("httpRequestMethod", this.httpRequestMethod);
		jsonObject.add("url", this.url);
		JsonArray requestHeaderFieldsArray = new JsonArray();
		for (HttpHeaderField httpHeaderField: this.requestHeaderFieldList)
		{
			requestHeaderFieldsArray.add(httpHeaderField.toJsonObject());
		}
		jsonObject.add("requestHeaderFieldsArray", requestHeaderFieldsArray);
		jsonObject.add("requestContentDropped", this.requestContentDropped);
		jsonObject.add("hasRequestContent", this.hasRequestContent);
		if (this.hasRequestContent == true)
		{
			jsonObject.add("requestContentB64", Base64.getEncoder().encodeToString(this.requestContent));
		}
		
		// Deviated (hidden) fields:
		JsonObject deviatedFields = new JsonObject();
		// These derived values are output only, because the JSON constructor does not read them
		// back.
		deviatedFields.add("protocol", this.parseURL.getProtocol());
		deviatedFields.add("host", this.parseURL.getHost());
		deviatedFields.add("port", this.parseURL.getPort());
		deviatedFields.add("path", this.parseURL.getPath());
		deviatedFields.add("queryString", this.parseURL.getRawCGIParams());
		deviatedFields.add("requestContentMimeType", this.requestContentMimeType);
		deviatedFields.add("requestContentCharset", this.requestContentCharset);
		jsonObject.add("deviatedFields", deviatedFields);
		
		return(jsonObject);
	}
	
	/**
	 * Prints each header with its list index, and the body only as a byte count.
	 */
	public void dumpToStdout()
	{
		System.out.println("--- vvv --- " + this.getClass().getSimpleName() + " --- vvv ---");
		System.out.println("httpRequestMethod = " + this.httpRequestMethod);
		System.out.println("url = " + this.url);
		System.out.println("url protocol = " + this.parseURL.getProtocol());
		System.out.println("url host = " + this.parseURL.getHost());
		System.out.println("url port = " + this.parseURL.getPort());
		System.out.println("url path = " + this.parseURL.getPath());
		System.out.println("url query string = " + this.parseURL.getRawCGIParams());
		int requestHeaderFieldIndex = 0;
		for (HttpHeaderField httpHeaderField: this.requestHeaderFieldList)
		{
			System.out.println("httpHeaderField[" + requestHeaderFieldIndex + "] = " + httpHeaderField.getName() + ": " + httpHeaderField.getValue());
			requestHeaderFieldIndex++;
		}
		System.out.println("requestContentDropped = " + this.requestContentDropped);
		System.out.println("hasRequestContent = " + this.hasRequestContent);
		// requestContent is null after a drop or when no body was ever set, so its length is read
		// only in the other case.
		if (this.requestContent == null)
		{
			System.out.println("requestContent = null");
		}
		else
		{
			System.out.println("requestContent = " + this.requestContent.length + " bytes");
		}
		System.out.println("requestContentMimeType = '" + this.requestContentMimeType + "'");
		System.out.println("requestContentCharset = '" + this.requestContentCharset + "'");
		System.out.println("--- ^^^ --- " + this.getClass().getSimpleName() + " --- ^^^ ---");
	}

	/**
	 * Demonstrates a round trip. It builds a request from two header lines, adds a six-byte body,
	 * prints it, converts it to JSON and back, then prints the result so the two dumps can be
	 * compared. Any exception is printed rather than thrown.
	 */
	public static void main(String[] args)
	{
		try
		{
			ArrayList<String> requestHeaderFieldLines = new ArrayList<String>();
			requestHeaderFieldLines.add("User-Agent: Mozilla/5.0");
			requestHeaderFieldLines.add("Content-Type: text/html; charset=UTF-8");
			RecordedHTTPRequest recordedHTTPRequest = new RecordedHTTPRequest("GET", "https://www.shop.example/?x=1653085077544&y=10", requestHeaderFieldLines);
			recordedHTTPRequest.setRequestContent("ABCDEF".getBytes(StandardCharsets.UTF_8));
			recordedHTTPRequest.dumpToStdout();
			JsonObject o = recordedHTTPRequest.toJsonObject();
			System.out.println("JsonObject = " + o.toString());
			recordedHTTPRequest = new RecordedHTTPRequest(o);
			recordedHTTPRequest.dumpToStdout();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
}

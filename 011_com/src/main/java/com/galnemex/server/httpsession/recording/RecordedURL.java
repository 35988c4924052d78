/*
 * Pairs one recorded HTTP request with an optional recorded response, where a null response means
 * none was recorded. toJsonObject writes a hasRecordedHTTPResponse flag and includes the response
 * object only when one is set; the JSON constructor reads that flag to decide whether to rebuild
 * the response. cloneInstance copies both parts through their own cloneInstance methods.
 */
package com.galnemex.server.httpsession.recording;

import com.galnemex.server.httpsession.HttpSessionInvalidDataException;

import java.net.MalformedURLException;

import libs.com.eclipsesource.json.JsonObject;

public class RecordedURL
{
	/**
	 * Fixed at construction; only the response can be set later.
	 */
	private final RecordedHTTPRequest recordedHTTPRequest;
	private RecordedHTTPResponse recordedHTTPResponse = null;
	
	
	public RecordedURL(RecordedHTTPRequest recordedHTTPRequest)
	{
		this.recordedHTTPRequest = recordedHTTPRequest;
	}
	
	
	public RecordedURL(RecordedHTTPRequest recordedHTTPRequest, RecordedHTTPResponse recordedHTTPResponse)
	{
		this.recordedHTTPRequest = recordedHTTPRequest;
		this.recordedHTTPResponse = recordedHTTPResponse;
	}
	
	
	/**
	 * A missing hasRecordedHTTPResponse key is read as false, which leaves the response null.
	 */
	public RecordedURL(JsonObject jsonObject) throws MalformedURLException, HttpSessionInvalidDataException
	{
		jsonObject.getString("productVersion", "");    // read but currently not evaluated
		
		JsonObject recordedHTTPRequestObject = jsonObject.get("recordedHTTPRequest").asObject();
		this.recordedHTTPRequest = new RecordedHTTPRequest(recordedHTTPRequestObject);
		boolean hasRecordedHTTPResponse = jsonObject.getBoolean("hasRecordedHTTPResponse", false);
		if (hasRecordedHTTPResponse) {
			JsonObject recordedHTTPResponseObject = jsonObject.get("recordedHTTPResponse").asObject();
			this.recordedHTTPResponse = new RecordedHTTPResponse(recordedHTTPResponseObject);
		}
	}

	
	
	/**
	 * The response is cloned only when present, so the clone of a request-only URL also has no
	 * response.
	 */
	public RecordedURL cloneInstance() throws Exception     // deep copy
	{
		RecordedURL clonedInstance = new RecordedURL(this.recordedHTTPRequest.cloneInstance());
		if (this.recordedHTTPResponse != null) {
			clonedInstance.setRecordedHTTPResponse(this.recordedHTTPResponse.cloneInstance());
		}
		return clonedInstance;
	}
	

	public void setRecordedHTTPResponse(RecordedHTTPResponse recordedHTTPResponse)
	{
		this.recordedHTTPResponse = recordedHTTPResponse;
	}
	
	
	public RecordedHTTPRequest getRecordedHTTPRequest()
	{
		return this.recordedHTTPRequest;
	}
	
	
	/**
	 * Presence depends on null alone; a response whose content was dropped still counts.
	 */
	public boolean hasRecordedHTTPResponse()
	{
		if (this.recordedHTTPResponse != null) {
			return true;
		}
		return false;
	}
	
	
	public RecordedHTTPResponse getRecordedHTTPResponse()
	{
		return this.recordedHTTPResponse;
	}
	
	
	public JsonObject toJsonObject()
	{
		JsonObject jsonObject = new JsonObject();
		jsonObject.add("productVersion", "4.7.4");
		
		jsonObject.add("recordedHTTPRequest", this.recordedHTTPRequest.toJsonObject());
		// The flag is written even when false, so the JSON constructor can tell an absent response
		// from one it must parse.
		boolean hasRecordedHTTPResponse = (this.recordedHTTPResponse != null);
		jsonObject.add("hasRecordedHTTPResponse", hasRecordedHTTPResponse);
		if (hasRecordedHTTPResponse) {
			jsonObject.add("recordedHTTPResponse", this.recordedHTTPResponse.toJsonObject());
		}
		
		return jsonObject;
	}
	
}

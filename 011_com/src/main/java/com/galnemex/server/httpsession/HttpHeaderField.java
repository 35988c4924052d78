/*
 * Holds one HTTP header name and value pair that is never null, whether built directly, read from
 * JSON or changed through a setter. It writes the pair back as a JSON object with name and value
 * keys.
 */
package com.galnemex.server.httpsession;

import libs.com.eclipsesource.json.JsonObject;

/**
* Class to store HTTP header field information.
*/
public class HttpHeaderField
{
	private String name = "";
	private String value = "";


	public HttpHeaderField(String name, String value)
	{
		if (name == null)
			throw new HttpSessionInvalidDataException("name is null");
		if (value == null)
			throw new HttpSessionInvalidDataException("value is null");
		
		this.name = name;
		this.value = value;
	}


	public HttpHeaderField(JsonObject jsonObject)
	{
		// A null default marks a missing key, so an empty string is accepted but an absent key
		// throws.
		this.name = jsonObject.getString("name", null);	
		this.value = jsonObject.getString("value", null);	
			
		if (this.name == null)
			throw new HttpSessionInvalidDataException("name is missing");
		if (this.value == null)
			throw new HttpSessionInvalidDataException("value is missing");
	}

	
	public String getName() {
		return name;
	}
	public void setName(String name)
	{
		if (name == null)
			throw new HttpSessionInvalidDataException("name is null");
		
		this.name = name;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value)
	{
		if (value == null)
			throw new HttpSessionInvalidDataException("value is null");
		
		this.value = value;
	}	
	
	
	public JsonObject toJsonObject()
	{
		JsonObject jo = new JsonObject();
		jo.add("name", name);
		jo.add("value", value);
		
		return jo;
	}
}

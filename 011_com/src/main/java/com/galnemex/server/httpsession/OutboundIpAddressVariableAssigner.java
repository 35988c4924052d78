package com.galnemex.server.httpsession;

import libs.com.eclipsesource.json.JsonObject;

/**
* This element-class represents an "outbound IP address" variable-assigner.
*/

public class OutboundIpAddressVariableAssigner extends AbstractVariableAssigner
{

	/**
	* Constructor.
	*/
	public OutboundIpAddressVariableAssigner(long elementId)
	{
		// The short constructor fixes the assign-to type, while the JSON constructor takes it from
		// its argument.
		super(elementId, 6, 22);
	}

	/**
	* Constructor for internal use; parameters are created from a JSON object.
	*/
	public OutboundIpAddressVariableAssigner(JsonObject varAssignerObject, long elementId, int assignToType, long assignerId)
	{
		super(elementId, assignToType, 22, assignerId);
	}


	/**
	* Returns a cloned object (clone/copy).
	*/
	public OutboundIpAddressVariableAssigner clone()
	{
		// The clone always uses the fixed assign-to type of the short constructor and gets a new
		// assigner id, even if this instance was read from JSON with another type.
		return new OutboundIpAddressVariableAssigner(getElementId());
	}
	
	/**
	* Returns a hash-string of this assigner's content.
	* <p>
	* A hash-string is used to detect changes in an assigner for a session.
	*/
	public String getHash()
	{
		// There is no extra content, so the hash depends only on what calcHash includes.
		return calcHash("");
	}


	/*** toJson ***/

	/**
	* Converts the object to a Json object.
	*/
	public JsonObject toJsonObject()
	{
		JsonObject jsonObject = new JsonObject();
		
		addAbstractVariableAssignerJsonData(jsonObject);
	
		return jsonObject;
	}


	/**
	* Dump method for debugging/internal usage.
	*/
	public void dumpToStdout()
	{
		System.out.println("--- vvv --- " + getClass().getSimpleName() + "--- vvv ---");
		dumpAbstractVariableAssignerToStdout();
		System.out.println("--- ^^^ --- " + getClass().getSimpleName() + "--- ^^^ ---");
	}
	
}

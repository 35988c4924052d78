/*
 * Describes a variable assigner with no settings of its own, so all its state lives in
 * AbstractVariableAssigner. The first constructor passes 0 as the assign-to type, while the JSON
 * constructor forwards the caller's value; 11 is passed in both. getHash hashes an empty string,
 * and toJsonObject writes base-class fields only.
 */
package com.galnemex.server.httpsession;

import libs.com.eclipsesource.json.JsonObject;

public class ReplaceUrlHostVariableAssigner extends AbstractVariableAssigner 
{
	public ReplaceUrlHostVariableAssigner(long elementId)
	{
		super(elementId, 0, 11);
	}

	public ReplaceUrlHostVariableAssigner(JsonObject varAssignerObject, long elementId, int assignToType, long assignerId)
	{
		super(elementId, assignToType, 11, assignerId);
	}

	public ReplaceUrlHostVariableAssigner clone()
	{
		return new ReplaceUrlHostVariableAssigner(this.getElementId());
	}
	
	public String getHash()
	{
		return calcHash("");
	}
	
	public JsonObject toJsonObject()
	{
		JsonObject jsonObject = new JsonObject();
		
		this.addAbstractVariableAssignerJsonData(jsonObject);
		
		return jsonObject;
	}

	public void dumpToStdout()
	{
		System.out.println("--- vvv --- " + this.getClass().getSimpleName() + "--- vvv ---");
		this.dumpAbstractVariableAssignerToStdout();
		
		System.out.println("--- ^^^ --- " + this.getClass().getSimpleName() + "--- ^^^ ---");
	}
}

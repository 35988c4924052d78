/*
 * Describes a variable assigner with no settings of its own, so all its state lives in
 * AbstractVariableAssigner. The first constructor passes 0 as the assign-to type, while the JSON
 * constructor forwards the caller's value; 13 is passed in both. getHash hashes an empty string,
 * and toJsonObject writes base-class fields only.
 */
package com.galnemex.server.httpsession;

import libs.com.eclipsesource.json.JsonObject;

public class ReplaceUrlPathVariableAssigner extends AbstractVariableAssigner 
{
	public ReplaceUrlPathVariableAssigner(long elementId)
	{
		super(elementId, 0, 13);
	}

	public ReplaceUrlPathVariableAssigner(JsonObject varAssignerObject, long elementId, int assignToType, long assignerId)
	{
		super(elementId, assignToType, 13, assignerId);
	}

	public ReplaceUrlPathVariableAssigner clone()
	{
		return new ReplaceUrlPathVariableAssigner(this.getElementId());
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

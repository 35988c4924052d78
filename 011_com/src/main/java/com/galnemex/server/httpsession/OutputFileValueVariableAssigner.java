/*
 * Stores one variable assigner whose only persisted setting is a sort position, which compareTo
 * uses to order assigners. A transient variable name travels with it but is never written to the
 * stored JSON or used in the hash.
 */
package com.galnemex.server.httpsession;

import libs.com.eclipsesource.json.JsonObject;

public class OutputFileValueVariableAssigner extends AbstractVariableAssigner implements Comparable<OutputFileValueVariableAssigner>
{
	/**
	 * -1 marks a position never set; the JSON constructor falls back to it when the key is
	 * missing, and no check rejects it.
	 */
	private int sortPosition = -1;

	// TRANSIENT Data: will NOT be stored to and read from Session JSON file!
	private String variableName = ""; // transient only!

	// for creating a NEW instance
	public OutputFileValueVariableAssigner(long elementId, int sortPosition)
	{
    	super(elementId, 3, 30);
    	this.sortPosition = sortPosition;
	}

	// for parsing from JSON
	public OutputFileValueVariableAssigner(JsonObject varAssignerObject, long elementId, int assignToType, long assignerId)
	{
    	super(elementId, assignToType, 30, assignerId);
		sortPosition = varAssignerObject.getInt("sortPosition", -1);
	}

	@Override
	public OutputFileValueVariableAssigner clone()
	{
		// The copy keeps the element id and sort position but gets no assigner id, and its
		// transient variable name resets to "".
		return new OutputFileValueVariableAssigner(this.getElementId(), this.sortPosition);
	}

	@Override
	public String getHash()
	{
		// Only the sort position is added to the hash input; the transient variable name plays no
		// part.
		return calcHash("|sortPosition=" + sortPosition);
	}

	public int getSortPosition()
	{
		return sortPosition;
	}
	public void setSortPosition(int sortPosition)
	{
		this.sortPosition = sortPosition;
	}

	public String getTransientVariableName()
	{
		return variableName;
	}
	public void setTransientVariableName(String variableName)
	{
		this.variableName = variableName;
	}

	@Override
	public JsonObject toJsonObject()
	{
		JsonObject jsonObject = new JsonObject();
		addAbstractVariableAssignerJsonData(jsonObject);
		jsonObject.add("sortPosition", sortPosition);

		return jsonObject;
	}

	public JsonObject toJsonObject(boolean includeTransientVariableName)
	{
		JsonObject jsonObject = toJsonObject();

		if(includeTransientVariableName)
		{
			jsonObject.add("variableName", variableName);
		}

		return jsonObject;
	}

	@Override
	public void dumpToStdout()
	{
     	System.out.println("--- vvv --- " + this.getClass().getSimpleName() + "--- vvv ---");
     	dumpAbstractVariableAssignerToStdout();
     	System.out.println("sortPosition = " + sortPosition);
     	System.out.println("--- ^^^ --- " + this.getClass().getSimpleName() + "--- ^^^ ---");
	}

	@Override
	public int compareTo(OutputFileValueVariableAssigner otherInstance)
 	{
		// Ascending by sort position; Integer.compare avoids the overflow a plain subtraction
		// could hit, and positions 2 and 5 give a negative result, putting 2 first.
		return Integer.compare(this.sortPosition, otherInstance.sortPosition);
 	}
}

/*
 * Holds the settings of a regex-based variable assigner: a non-empty regex string plus the
 * replaceAll and escapeValue flags, with the assign-to type supplied by the caller. The
 * constructors and setRegex reject a null or empty regex, while the flags accept any value. The
 * settings are written by toJsonObject, read back by the JSON constructor and folded into getHash.
 */
package com.galnemex.server.httpsession;

import libs.com.eclipsesource.json.JsonObject;

public class ReplaceTextPatternRegexVariableAssigner extends AbstractVariableAssigner 
{
	private String regex;
	private boolean replaceAll;
	private boolean escapeValue;
	
	public ReplaceTextPatternRegexVariableAssigner(long elementId, int assignToType, String regex, boolean replaceAll, boolean escapeValue)
	{
		super(elementId, assignToType, 6);

		this.regex = "";
		this.replaceAll = false;
		this.escapeValue = false;
		
		if (regex == null) throw new HttpSessionInvalidDataException("regex is null");
		// The string is not compiled here, so only null and empty are rejected at this point.
		if (regex.length() == 0) throw new HttpSessionInvalidDataException("regex is empty");

		this.regex = regex;
		this.replaceAll = replaceAll;
		this.escapeValue = escapeValue;
	}

	public ReplaceTextPatternRegexVariableAssigner(JsonObject varAssignerObject, long elementId, int assignToType, long assignerId)
	{
		super(elementId, assignToType, 6, assignerId);
		
		// Fields are reset before reading so they hold defined values. Missing flags default to
		// false, and a missing regex defaults to an empty string, which is rejected below.
		this.regex = "";
		this.replaceAll = false;
		this.escapeValue = false;
		
		this.regex = varAssignerObject.getString("regex", "");
		this.replaceAll = varAssignerObject.getBoolean("replaceAll", false);
		this.escapeValue = varAssignerObject.getBoolean("escapeValue", false);
		
		if (regex == null) throw new HttpSessionInvalidDataException("regex is null");
		if (regex.length() == 0) throw new HttpSessionInvalidDataException("regex is empty");
	}

	public ReplaceTextPatternRegexVariableAssigner clone()
	{
		// The first constructor accepts an assign-to type, so the copy keeps this assigner's value
		// and passes the same regex checks again.
		return new ReplaceTextPatternRegexVariableAssigner(this.getElementId(), this.getAssignToType(), new String(regex), replaceAll, escapeValue);
	}
	
	public String getHash()
	{
		// For example, regex "a+" with replaceAll true and escapeValue false gives
		// "|regex=a+|replaceAll=true|escapeValue=false" as the input to calcHash.
		return calcHash("|regex=" + regex +
				        "|replaceAll=" + replaceAll +
				        "|escapeValue=" + escapeValue);
	}
	
	public String getRegex()
	{
		return this.regex;
	}

	public void setRegex(String regex)
	{
		if (regex == null) throw new HttpSessionInvalidDataException("regex is null");
		if (regex.length() == 0) throw new HttpSessionInvalidDataException("regex is empty");
		this.regex = regex;
	}
	
	public boolean isReplaceAll()
	{
		return this.replaceAll;
	}
	
	public void setReplaceAll(boolean replaceAll)
	{
		this.replaceAll = replaceAll;
	}
	
	public boolean isEscapeValue()
	{
		return this.escapeValue;
	}
	
	public void setEscapeValue(boolean escapeValue)
	{
		this.escapeValue = escapeValue;
	}
	
	public JsonObject toJsonObject()
	{
		JsonObject jsonObject = new JsonObject();
		
		// Base-class fields first, then the three settings under the keys the JSON constructor
		// reads.
		this.addAbstractVariableAssignerJsonData(jsonObject);
		
		// ReplaceTextPatternRegexVariableAssigner specific properties
		jsonObject.add("regex", regex);
		jsonObject.add("replaceAll", replaceAll);
		jsonObject.add("escapeValue", escapeValue);
		
		return jsonObject;
	}

	public void dumpToStdout()
	{
		System.out.println("--- vvv --- " + this.getClass().getSimpleName() + "--- vvv ---");
		this.dumpAbstractVariableAssignerToStdout();
		
		// ReplaceTextPatternRegexVariableAssigner specific properties
		System.out.println("regex = " + regex);
		System.out.println("replaceAll = " + replaceAll);
		System.out.println("escapeValue = " + escapeValue);

		System.out.println("--- ^^^ --- " + this.getClass().getSimpleName() + "--- ^^^ ---");
	}
}

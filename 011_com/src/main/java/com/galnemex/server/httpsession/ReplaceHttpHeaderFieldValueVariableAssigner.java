/*
 * Describes a variable assigner aimed at the value of one named HTTP header field, with an encode
 * algorithm taken from VALID_ENCODE_ALGORITHM_SET. Both constructors and both setters apply the
 * same checks. They throw HttpSessionInvalidDataException for a null or empty field name, or for
 * an algorithm outside the set. The two fields feed getHash, toJsonObject and dumpToStdout, and
 * the JSON form is what the second constructor reads back.
 */
package com.galnemex.server.httpsession;

import libs.com.eclipsesource.json.JsonObject;

public class ReplaceHttpHeaderFieldValueVariableAssigner extends AbstractVariableAssigner 
{
	private String httpHeaderFieldName;
	private int encodeAlgorithm;
	
	public ReplaceHttpHeaderFieldValueVariableAssigner(long elementId, String httpHeaderFieldName, int encodeAlgorithm)
	{
		// The assign-to type is fixed to 1 here, whereas the JSON constructor takes it from its
		// caller; 5 is passed in both.
		super(elementId, 1, 5);

		this.httpHeaderFieldName = "";
		this.encodeAlgorithm = 0;
		
		if (httpHeaderFieldName == null) throw new HttpSessionInvalidDataException("httpHeaderFieldName is null");
		if (httpHeaderFieldName.length() == 0) throw new HttpSessionInvalidDataException("httpHeaderFieldName is empty");
		if (!VALID_ENCODE_ALGORITHM_SET.contains(encodeAlgorithm)) throw new HttpSessionInvalidDataException("Invalid encode algorithm");
		
		this.httpHeaderFieldName = httpHeaderFieldName;
		this.encodeAlgorithm = encodeAlgorithm;
	}

	public ReplaceHttpHeaderFieldValueVariableAssigner(JsonObject varAssignerObject, long elementId, int assignToType, long assignerId)
	{
		super(elementId, assignToType, 5, assignerId);
		
		// A missing httpHeaderFieldName key yields an empty string, which the length check below
		// rejects.
		this.httpHeaderFieldName = varAssignerObject.getString("httpHeaderFieldName", "");
		this.encodeAlgorithm = varAssignerObject.getInt("encodeAlgorithm", 0);
		
		if (httpHeaderFieldName == null) throw new HttpSessionInvalidDataException("httpHeaderFieldName is null");
		if (httpHeaderFieldName.length() == 0) throw new HttpSessionInvalidDataException("httpHeaderFieldName is empty");
		if (!VALID_ENCODE_ALGORITHM_SET.contains(encodeAlgorithm)) throw new HttpSessionInvalidDataException("Invalid encode algorithm");
	}

	public ReplaceHttpHeaderFieldValueVariableAssigner clone()
	{
		// The copy is built from the element id and the two fields through the validating first
		// constructor, so it gets that constructor's fixed assign-to type.
		return new ReplaceHttpHeaderFieldValueVariableAssigner(this.getElementId(), new String(httpHeaderFieldName), encodeAlgorithm);
	}
	
	public String getHash()
	{
		// Fields are joined as name=value pairs behind a bar. For example, header Cookie with
		// algorithm 2 gives "|httpHeaderFieldName=Cookie|encodeAlgorithm=2", so changing either
		// field changes the input to calcHash.
		return calcHash("|httpHeaderFieldName=" + httpHeaderFieldName + 
					    "|encodeAlgorithm=" + encodeAlgorithm);
	}
	
	public String getHttpHeaderFieldName()
	{
		return this.httpHeaderFieldName;
	}

	public void setHttpHeaderFieldName(String httpHeaderFieldName)
	{
		if (httpHeaderFieldName == null) throw new HttpSessionInvalidDataException("httpHeaderFieldName is null");
		if (httpHeaderFieldName.length() == 0) throw new HttpSessionInvalidDataException("httpHeaderFieldName is empty");
		this.httpHeaderFieldName = httpHeaderFieldName;
	}
	
	public int getEncodeAlgorithm()
	{
		return this.encodeAlgorithm;
	}

	public void setEncodeAlgorithm(int encodeAlgorithm)
	{
		if (!VALID_ENCODE_ALGORITHM_SET.contains(encodeAlgorithm)) throw new HttpSessionInvalidDataException("Invalid encode algorithm");
		this.encodeAlgorithm = encodeAlgorithm;
	}
	
	public JsonObject toJsonObject()
	{
		JsonObject jsonObject = new JsonObject();
		
		// Base-class fields first, then the two settings under the keys the JSON constructor
		// reads.
		this.addAbstractVariableAssignerJsonData(jsonObject);
		
		// ReplaceHttpHeaderFieldValueVariableAssigner specific properties
		jsonObject.add("httpHeaderFieldName", httpHeaderFieldName);
		jsonObject.add("encodeAlgorithm", encodeAlgorithm);
		
		return jsonObject;
	}

	public void dumpToStdout()
	{
		System.out.println("--- vvv --- " + this.getClass().getSimpleName() + "--- vvv ---");
		this.dumpAbstractVariableAssignerToStdout();
		
		// ReplaceHttpHeaderFieldValueVariableAssigner specific properties
		System.out.println("httpHeaderFieldName = " + httpHeaderFieldName);
		System.out.println("encodeAlgorithm = " + encodeAlgorithm);

		System.out.println("--- ^^^ --- " + this.getClass().getSimpleName() + "--- ^^^ ---");
	}
}

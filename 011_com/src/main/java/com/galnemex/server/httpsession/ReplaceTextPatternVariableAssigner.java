/*
 * Holds the settings of a text-pattern variable assigner. These are a non-empty replaceText, a
 * replacePosition that is either REPLACE_POSITION_ALL (-1) or a number from 1 upwards, and an
 * encode algorithm from VALID_ENCODE_ALGORITHM_SET. Both constructors and each setter enforce
 * these rules and throw HttpSessionInvalidDataException when one is broken. The three settings
 * drive getHash, toJsonObject, dumpToStdout and the JSON round trip.
 */
package com.galnemex.server.httpsession;

import libs.com.eclipsesource.json.JsonObject;

public class ReplaceTextPatternVariableAssigner extends AbstractVariableAssigner 
{
	/**
	 * The range checks below use the literal -1 rather than this field, so the constant and those
	 * checks must stay in step.
	 */
	public static int REPLACE_POSITION_ALL = -1;   
	
	private String replaceText;
	private int replacePosition;
	private int encodeAlgorithm;
	
	public ReplaceTextPatternVariableAssigner(long elementId, int assignToType, String replaceText, int replacePosition, int encodeAlgorithm)
	{
		super(elementId, assignToType, 1);

		this.replaceText = "";
		this.replacePosition = -1;
		this.encodeAlgorithm = 0;
		
		if (replaceText == null) throw new HttpSessionInvalidDataException("replaceText is null");
		if (replaceText.length() == 0) throw new HttpSessionInvalidDataException("replaceText is empty");
		// Zero and anything below -1 are rejected. For example, -1, 1 and 7 pass, while 0 and -2
		// throw.
		if ((replacePosition < -1) || (replacePosition == 0)) throw new HttpSessionInvalidDataException("Invalid value of replacePosition");
		if (!VALID_ENCODE_ALGORITHM_SET.contains(encodeAlgorithm)) throw new HttpSessionInvalidDataException("Invalid encode algorithm");

		this.replaceText = replaceText;
		this.replacePosition = replacePosition;
		this.encodeAlgorithm = encodeAlgorithm;
	}

	public ReplaceTextPatternVariableAssigner(JsonObject varAssignerObject, long elementId, int assignToType, long assignerId)
	{
		super(elementId, assignToType, 1, assignerId);
		
		this.replaceText = "";
		this.replacePosition = -1;
		this.encodeAlgorithm = 0;
		
		// A missing replacePosition defaults to -1, equal to REPLACE_POSITION_ALL. A missing
		// replaceText defaults to an empty string, which the length check rejects.
		this.replaceText = varAssignerObject.getString("replaceText", "");
		this.replacePosition = varAssignerObject.getInt("replacePosition", -1);
		this.encodeAlgorithm = varAssignerObject.getInt("encodeAlgorithm", 0);
		
		if (replaceText.length() == 0) throw new HttpSessionInvalidDataException("replaceText is empty");
		if ((replacePosition < -1) || (replacePosition == 0)) throw new HttpSessionInvalidDataException("Invalid value of replacePosition");
		if (!VALID_ENCODE_ALGORITHM_SET.contains(encodeAlgorithm)) throw new HttpSessionInvalidDataException("Invalid encode algorithm");
	}

	public ReplaceTextPatternVariableAssigner clone()
	{
		// The copy goes through the first constructor, so its settings are checked again and it
		// keeps this assigner's assign-to type.
		return new ReplaceTextPatternVariableAssigner(this.getElementId(), this.getAssignToType(), new String(replaceText), replacePosition, encodeAlgorithm);
	}
	
	public String getHash()
	{
		// For example, replaceText "abc" with position 2 and algorithm 1 gives
		// "|replaceText=abc|replacePosition=2|encodeAlgorithm=1" as the input to calcHash.
		return calcHash("|replaceText=" + replaceText +
				        "|replacePosition=" + replacePosition +
				        "|encodeAlgorithm=" + encodeAlgorithm);
	}
	
	public String getReplaceText()
	{
		return this.replaceText;
	}

	public void setReplaceText(String replaceText)
	{
		if (replaceText == null) throw new HttpSessionInvalidDataException("replaceText is null");
		if (replaceText.length() == 0) throw new HttpSessionInvalidDataException("replaceText is empty");
		this.replaceText = replaceText;
	}
	
	public int getReplacePosition()
	{
		return this.replacePosition;
	}
	
	public void setReplacePosition(int replacePosition)
	{
		// Applies the same range rule as the constructors, so a stored position is always -1 or at
		// least 1.
		if ((replacePosition < -1) || (replacePosition == 0)) throw new HttpSessionInvalidDataException("Invalid value of replacePosition");
		this.replacePosition = replacePosition;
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
		
		// Base-class fields first, then the three settings under the keys the JSON constructor
		// reads.
		this.addAbstractVariableAssignerJsonData(jsonObject);
		
		// ReplaceTextPatternVariableAssigner specific properties
		jsonObject.add("replaceText", replaceText);
		jsonObject.add("replacePosition", replacePosition);
		jsonObject.add("encodeAlgorithm", encodeAlgorithm);
		
		return jsonObject;
	}

	public void dumpToStdout()
	{
		System.out.println("--- vvv --- " + this.getClass().getSimpleName() + "--- vvv ---");
		this.dumpAbstractVariableAssignerToStdout();
		
		// ReplaceTextPatternVariableAssigner specific properties
		System.out.println("replaceText = " + replaceText);
		System.out.println("replacePosition = " + replacePosition);
		System.out.println("encodeAlgorithm = " + encodeAlgorithm);

		System.out.println("--- ^^^ --- " + this.getClass().getSimpleName() + "--- ^^^ ---");
	}
}

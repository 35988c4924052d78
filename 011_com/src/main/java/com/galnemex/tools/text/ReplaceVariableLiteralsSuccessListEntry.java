/*
 * Holds one variable's name, the value it was first replaced with, and a replacement count that
 * the success list raises through incNumReplaces. Entries order by name ignoring case, so names
 * that differ only in case compare as equal, although the list keeps them as separate entries.
 */
package com.galnemex.tools.text;

/**
 * A single entry of a {@link ReplaceVariableLiteralsSuccessList}.
 */
public class ReplaceVariableLiteralsSuccessListEntry implements Comparable<ReplaceVariableLiteralsSuccessListEntry>
{
	//
	// instance data
	//
	private String variableName = "";
	private String replacedValue = "";
	private int numReplaces = 0;

	/**
	 * Constructor.
	 */
	ReplaceVariableLiteralsSuccessListEntry(String variableName, String replacedValue, int numReplaces)
	{
		this.variableName = variableName;
		this.replacedValue = replacedValue;
		this.numReplaces = numReplaces;
	}

	void incNumReplaces()
	{
		numReplaces++;
	}

	public String getVariableName()
	{
		return variableName;
	}

	public String getReplacedValue()
	{
		return replacedValue;
	}

	public int getNumReplaces()
	{
		return numReplaces;
	}

	@Override
	public int compareTo(ReplaceVariableLiteralsSuccessListEntry otherListEntry)
	{
		return variableName.compareToIgnoreCase(otherListEntry.variableName);
	}
}

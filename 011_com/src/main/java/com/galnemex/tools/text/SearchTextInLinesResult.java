/*
 * Immutable record of one search hit: the matched text, its offset in the whole content, its
 * 1-based line number and 0-based column, and the text just before and after it on that line. The
 * constructor rejects negative indexes, line numbers below 1 and null fragments. toJsonObject and
 * dumpToStdout expose the same six values, and compareTo orders hits by their absolute offset.
 */
package com.galnemex.tools.text;

import com.galnemex.tools.json.eclipsesource.JsonObject;

/**
 * This class represents the search text result.
 */
public class SearchTextInLinesResult implements Comparable<SearchTextInLinesResult>
{
	//
	// instance data
	//
	private final String foundText;
	private final int foundAtAbsoluteIndex;
	private final int foundAtLineNumber;
	private final int foundAtLineIndex;
	private final String textFragmentBefore;
	private final String textFragmentAfter;

	/**
	 * Constructor.
	 * 
	 * @param foundAtAbsoluteIndex index in the whole string
	 * @param foundAtLineNumber    first line starts with 1
	 * @param foundAtLineIndex     first char in a line starts with 0
	 */
	public SearchTextInLinesResult(String foundText, int foundAtAbsoluteIndex, int foundAtLineNumber, int foundAtLineIndex,
			String textFragmentBefore, String textFragmentAfter)
	{
		// check read-only properties
		if (foundAtAbsoluteIndex < 0)
			throw new IllegalArgumentException("Invalid foundAtAbsoluteIndex");
		// Line numbers are 1-based, so 0 is rejected along with negatives, while both indexes
		// accept 0.
		if (foundAtLineNumber < 1)
			throw new IllegalArgumentException("Invalid foundAtLineNumber");
		if (foundAtLineIndex < 0)
			throw new IllegalArgumentException("Invalid foundAtLineIndex");
		// Fragments may be empty strings, as for a match at the very start or end of a line, but
		// not null.
		if (textFragmentBefore == null)
			throw new IllegalArgumentException("textFragmentBefore is null");
		if (textFragmentAfter == null)
			throw new IllegalArgumentException("textFragmentAfter is null");

		// init
		this.foundText = foundText;
		this.foundAtAbsoluteIndex = foundAtAbsoluteIndex;
		this.foundAtLineNumber = foundAtLineNumber;
		this.foundAtLineIndex = foundAtLineIndex;
		this.textFragmentBefore = textFragmentBefore;
		this.textFragmentAfter = textFragmentAfter;
	}

	public String getFoundText()
	{
		return foundText;
	}

	public int getFoundAtAbsoluteIndex()
	{
		return foundAtAbsoluteIndex;
	}

	public int getFoundAtLineNumber()
	{
		return foundAtLineNumber;
	}

	public int getFoundAtLineIndex()
	{
		return foundAtLineIndex;
	}

	public String getTextFragmentBefore()
	{
		return textFragmentBefore;
	}

	public String getTextFragmentAfter()
	{
		return textFragmentAfter;
	}

	public JsonObject toJsonObject()
	{
		// Each call builds a new JsonObject from the final fields, so a caller may change the
		// returned object without affecting this result.
		JsonObject o = new JsonObject();
		o.add("foundText", foundText);
		o.add("foundAtAbsoluteIndex", foundAtAbsoluteIndex);
		o.add("foundAtLineNumber", foundAtLineNumber);
		o.add("foundAtLineIndex", foundAtLineIndex);
		o.add("textFragmentBefore", textFragmentBefore);
		o.add("textFragmentAfter", textFragmentAfter);
		return o;
	}

	public void dumpToStdout()
	{
		// The header and footer use the runtime class's simple name, so a subclass shows its own
		// name here.
		System.out.println("--- vvv --- " + getClass().getSimpleName() + " --- vvv ---");
		System.out.println("foundText = " + foundText);
		System.out.println("foundAtAbsoluteIndex = " + foundAtAbsoluteIndex);
		System.out.println("foundAtLineNumber = " + foundAtLineNumber);
		System.out.println("foundAtLineIndex = " + foundAtLineIndex);
		// The fragments are quoted so that leading or trailing spaces and empty fragments stay
		// visible in the output.
		System.out.println("textFragmentBefore = '" + textFragmentBefore + "'");
		System.out.println("textFragmentAfter = '" + textFragmentAfter + "'");
		System.out.println("--- ^^^ --- " + getClass().getSimpleName() + " --- ^^^ ---");
	}

	/**
	 * This compare method is based on the {@link SearchTextInLinesResult#foundAtAbsoluteIndex} property.
	 * 
	 * @see Comparable#compareTo(Object)
	 */
	@Override
	public int compareTo(SearchTextInLinesResult otherInstance)
	{
		// Long.compare widens the int offsets and returns only their order, so it cannot overflow
		// the way subtracting two ints could. Example: hits at offsets 5 and 12 give a negative
		// result, so the hit at 5 sorts first.
		return Long.compare(this.foundAtAbsoluteIndex, otherInstance.foundAtAbsoluteIndex);
	}
}

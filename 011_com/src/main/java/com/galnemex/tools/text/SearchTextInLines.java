package com.galnemex.tools.text;

import java.util.ArrayList;
import java.util.List;

/**
 * This class searches a text in a given content string.
 */
public class SearchTextInLines
{
	private static final int MAX_TEXT_FRAGMENT_BEFORE_LENGTH = 30;
	private static final int MAX_TEXT_FRAGMENT_AFTER_LENGTH = 30;

	//
	// instance data
	//
	private final String lines[];
	private int limitMaxResults = -1;
	private boolean limitMaxResultsReached = false;

	/**
	 * Constructor.
	 */
	public SearchTextInLines(String content)
	{
		// A trailing newline produces no empty last line, because split drops trailing empty
		// strings; any "\r" left before "\n" is stripped per line later.
		lines = content.split("\\n");
	}

	public int getLimitMaxResults()
	{
		return limitMaxResults;
	}

	/**
	 * @param limitMaxResults   -1 means no limit
	 */
	public void setLimitMaxResults(int limitMaxResults)
	{
		// Any negative value other than -1 is stored too, but it never equals the result count, so
		// it acts like no limit.
		if (limitMaxResults == 0)
			throw new IllegalArgumentException("limitMaxResults cannot be 0");

		this.limitMaxResults = limitMaxResults;
	}

	public List<SearchTextInLinesResult> performSearch(String text, boolean ignoreCase)
	{
		// reset result properties
		limitMaxResultsReached = false;

		ArrayList<SearchTextInLinesResult> resultList = new ArrayList<SearchTextInLinesResult>();

		// perform search
		int lineAbsoluteIndex = 0;
		for (int lineCount = 1; lineCount <= lines.length; lineCount++)
		{
			String line = lines[lineCount - 1];
			if (line.endsWith("\r"))
			{
				// remove trailing CR
				line = line.substring(0, line.length() - 1);
			}

			String caseText = text;
			String caseLine = line;
			if (ignoreCase)
			{
				// Upper-casing both sides assumes the length of a line does not change; indexes
				// found in caseLine are applied to the original line.
				caseText = caseText.toUpperCase();
				caseLine = caseLine.toUpperCase();
			}

			int fromIndex = 0;
			int lineIndex = caseLine.indexOf(caseText, fromIndex);
			while (lineIndex != -1)
			{
				// search text found -> add search result
				int foundAtAbsoluteIndex = lineAbsoluteIndex + lineIndex;
				int foundAtLineNumber = lineCount;
				int foundAtLineIndex = lineIndex;

				String textFragmentBefore = line.substring(0, lineIndex); // NOTE: using line instead of caseLine is intended (output shall contain original case information)
				if (textFragmentBefore.length() > MAX_TEXT_FRAGMENT_BEFORE_LENGTH)
				{
					// only use the last x chars
					int offset = textFragmentBefore.length() - MAX_TEXT_FRAGMENT_BEFORE_LENGTH;
					textFragmentBefore = textFragmentBefore.substring(offset);
				}
				String textFragmentAfter = line.substring(lineIndex + text.length()); // NOTE: using line instead of caseLine is intended (output shall contain original case information)
				if (textFragmentAfter.length() > MAX_TEXT_FRAGMENT_AFTER_LENGTH)
				{
					// only use the first x chars
					textFragmentAfter = textFragmentAfter.substring(0, MAX_TEXT_FRAGMENT_AFTER_LENGTH);
				}
				resultList.add(new SearchTextInLinesResult(line.substring(lineIndex, lineIndex + text.length()), // NOTE: using line instead
																													// of caseLine is intended
																													// (output shall contain
																													// original case information)
					foundAtAbsoluteIndex, foundAtLineNumber, foundAtLineIndex, textFragmentBefore, textFragmentAfter));

				// check for limit reached
				if ((limitMaxResults != -1) && (limitMaxResults == resultList.size()))
				{
					limitMaxResultsReached = true;
					break;
				}

				// search for more matches in the current line
				fromIndex = lineIndex + text.length();
				lineIndex = caseLine.indexOf(caseText, fromIndex);
			}

			// stop searching further lines once the limit is reached
			if (limitMaxResultsReached)
				break;

			// The raw line is used so a removed "\r" still counts; e.g. lines "ab\r" and "cd"
			// place "cd" at absolute index 4.
			lineAbsoluteIndex += lines[lineCount - 1].length() + 1; // NOTE: add length including line terminator
		}

		// return result list
		return resultList;
	}

	public List<String> getLines()
	{
		ArrayList<String> lineList = new ArrayList<String>();
		for (String line : lines)
		{
			if (line.endsWith("\r"))
			{
				// remove trailing CR
				line = line.substring(0, line.length() - 1);
			}
			lineList.add(line);
		}
		return lineList;
	}

	public boolean isLimitMaxResultsReached()
	{
		return limitMaxResultsReached;
	}
}

/*
 * Replaces the text between a left and a right marker pattern, counting marker pairs from an
 * anchor pattern. Forward mode uses the first anchor and the markers after it. Reverse mode uses
 * the last anchor and the left markers before it, nearest first. execute rebuilds the content into
 * a StringBuilder and records each replaced original value, and getResultContent, isAnchorFound
 * and getReplacedTextList read that state afterwards. None of this state is reset, so the results
 * only hold for a single execute call per instance.
 */
package com.galnemex.tools.text;

import java.util.ArrayList;
import java.util.Collections;

/**
 * This class searches values in the given content string that are surrounded by the left/right side pattern
 * (relative to the "anchorPattern") and assigns another value to them.
 */
public class SimplePatternAnchorValueAssigner
{
	/**
	 * Pass this as replacePosition to replace every marker pair; any other value selects one pair,
	 * counted from 1.
	 */
	public static final int REPLACE_ALL = -1;

	//
	// instance data
	//
	private String content;
	private String anchorPattern;
	private String leftSidePattern;
	private String rightSidePattern;
	private boolean searchReverse = false;
	private String replaceText;
	private int replacePosition;
	private int numReplaces = 0;
	/**
	 * Receives the rebuilt content; getResultContent reads it only when numReplaces is above 0.
	 */
	private StringBuilder sb;
	private boolean anchorFound = false;
	/**
	 * Original texts that stood between the markers, in the order of their positions counted from
	 * the anchor.
	 */
	private ArrayList<String> replacedTextList = new ArrayList<String>();

	/**
	 * Constructor.
	 * 
	 * @param replacePosition   Replace position: from side of the string (left to right or right to left, depending on searchReverse property).
	 *                          REPLACE_ALL replaces all occurrences.
	 */
	public SimplePatternAnchorValueAssigner(String content, String anchorPattern, String leftSidePattern, String rightSidePattern,
			String replaceText, int replacePosition)
	{
		this.content = content;
		this.anchorPattern = anchorPattern;
		this.leftSidePattern = leftSidePattern;
		this.rightSidePattern = rightSidePattern;
		this.replaceText = replaceText;
		this.replacePosition = replacePosition;
		// The extra 1024 chars only size the builder for replacements longer than the removed
		// text; it still grows beyond that.
		sb = new StringBuilder(content.length() + 1024);
	}

	public void setSearchReverse(boolean searchReverse)
	{
		this.searchReverse = searchReverse;
	}

	/**
	 * @return   replace count
	 */
	public int execute()
	{
		if (searchReverse)
		{
			int anchorIndex = content.lastIndexOf(anchorPattern);
			if (anchorIndex == -1)
				return numReplaces;
			anchorFound = true;

			// search left side pattern (only the pattern before the anchor pattern)
			ArrayList<Integer> leftSideIndexList = new ArrayList<Integer>();
			// Left markers are scanned from the start of content and kept only while they begin
			// before the anchor. The matching right marker may still lie past the anchor.
			int searchLeftIndex = content.indexOf(leftSidePattern);
			while ((searchLeftIndex != -1) && (searchLeftIndex < anchorIndex))
			{
				leftSideIndexList.add(searchLeftIndex);
				searchLeftIndex = content.indexOf(leftSidePattern, searchLeftIndex + leftSidePattern.length());
			}
			if (leftSideIndexList.size() == 0)
				return numReplaces;

			if (replacePosition != REPLACE_ALL)
			{
				// one specific pattern to replace
				int currentPos = 0;
				// Walks from the left marker closest to the anchor outward, so position 1 is that
				// nearest marker. Example: markers at 2, 10 and 20 before an anchor at 30 give
				// position 1 = 20 and position 3 = 2.
				for (int x = leftSideIndexList.size() - 1; x >= 0; x--)
				{
					int leftSideIndex = leftSideIndexList.get(x);
					currentPos++;

					if (currentPos == replacePosition)
					{
						int rightSideIndex = content.indexOf(rightSidePattern, leftSideIndex + leftSidePattern.length());
						// If the chosen marker has no right marker after it, the loop goes on, but
						// currentPos has already passed replacePosition, so nothing is replaced
						// and execute returns 0.
						if (rightSideIndex != -1)
						{
							sb.append(content.substring(0, leftSideIndex));
							sb.append(leftSidePattern);
							sb.append(replaceText);
							// Copying from rightSideIndex keeps the right marker itself, so only
							// the text between the two markers changes.
							sb.append(content.substring(rightSideIndex));
							numReplaces++;
							replacedTextList.add(content.substring(leftSideIndex + leftSidePattern.length(), rightSideIndex));
							return numReplaces;
						}
					}
				}
			}
			else
			{
				// replace all occurrences
				int offset = 0;
				// Pairs are rebuilt from left to right. offset marks where the next unchanged copy
				// starts, just past the last right marker written, so the anchor and the text
				// between pairs are copied as they are.
				for (int leftSideIndex : leftSideIndexList)
				{
					int rightSideIndex = content.indexOf(rightSidePattern, leftSideIndex + leftSidePattern.length());
					if (rightSideIndex != -1)
					{
						// do the assignment
						sb.append(content.substring(offset, leftSideIndex + leftSidePattern.length()));
						sb.append(replaceText);
						sb.append(rightSidePattern);
						offset = rightSideIndex + rightSidePattern.length();
						numReplaces++;
						replacedTextList.add(content.substring(leftSideIndex + leftSidePattern.length(), rightSideIndex));
					}
				}

				// add the rest of the string
				if (offset < content.length())
					sb.append(content.substring(offset));

				// Reversing puts the value nearest the anchor first, matching how reverse mode
				// counts positions.
				Collections.reverse(replacedTextList);
			}
		}
		else
		{
			int anchorIndex = content.indexOf(anchorPattern);
			if (anchorIndex == -1)
				return numReplaces;
			anchorFound = true;
			int searchLeftIndex = anchorIndex + anchorPattern.length();

			// search left side pattern (only the remaining pattern)
			ArrayList<Integer> leftSideIndexList = new ArrayList<Integer>();
			// The search starts at the end of the anchor, so a left marker that overlaps the
			// anchor text is not counted.
			searchLeftIndex = content.indexOf(leftSidePattern, searchLeftIndex);
			while (searchLeftIndex != -1)
			{
				leftSideIndexList.add(searchLeftIndex);
				searchLeftIndex = content.indexOf(leftSidePattern, searchLeftIndex + leftSidePattern.length());
				// For a single position, collection stops once that many markers are found,
				// because later markers cannot be chosen. A replacePosition of 0 or below -1 never
				// matches, so all markers are collected and nothing is replaced.
				if ((replacePosition != REPLACE_ALL) && (leftSideIndexList.size() == replacePosition))
					break;
			}
			if (leftSideIndexList.size() == 0)
				return numReplaces;

			if (replacePosition != REPLACE_ALL)
			{
				// one specific pattern to replace
				int currentPos = 0;
				for (int leftSideIndex : leftSideIndexList)
				{
					currentPos++;

					if (currentPos == replacePosition)
					{
						int rightSideIndex = content.indexOf(rightSidePattern, leftSideIndex + leftSidePattern.length());
						if (rightSideIndex != -1)
						{
							sb.append(content.substring(0, leftSideIndex));
							sb.append(leftSidePattern);
							sb.append(replaceText);
							sb.append(content.substring(rightSideIndex));
							numReplaces++;
							replacedTextList.add(content.substring(leftSideIndex + leftSidePattern.length(), rightSideIndex));
							return numReplaces;
						}
					}
				}
			}
			else
			{
				// replace all occurrences
				int offset = 0;
				for (int leftSideIndex : leftSideIndexList)
				{
					int rightSideIndex = content.indexOf(rightSidePattern, leftSideIndex + leftSidePattern.length());
					if (rightSideIndex != -1)
					{
						// do the assignment
						sb.append(content.substring(offset, leftSideIndex + leftSidePattern.length()));
						sb.append(replaceText);
						sb.append(rightSidePattern);
						offset = rightSideIndex + rightSidePattern.length();
						numReplaces++;
						replacedTextList.add(content.substring(leftSideIndex + leftSidePattern.length(), rightSideIndex));
					}
				}

				// add the rest of the string
				if (offset < content.length())
					sb.append(content.substring(offset));
			}
		}

		// Reached after replace-all, or when the selected pair had no right marker; numReplaces
		// may be 0 here.
		return numReplaces;
	}

	public String getResultContent()
	{
		// Without a replacement the builder holds nothing usable, so the unchanged content is
		// returned, also when execute has not run yet.
		if (numReplaces == 0)
			return content;

		return sb.toString();
	}

	public boolean isAnchorFound()
	{
		return anchorFound;
	}

	public ArrayList<String> getReplacedTextList()
	{
		// Returns the internal list itself, so any change the caller makes alters this instance's
		// list.
		return replacedTextList;
	}
}

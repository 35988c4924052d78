package com.galnemex.tools.text;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.StringTokenizer;

/**
 * This class extracts values from the given content string that are surrounded by the given left/right pattern.<br>
 * NOTE: the search starts at the given anchor, forward or (if searchReverse is set) backwards.
 */
public class SimplePatternAnchorValueExtractor
{
	//
	// instance data
	//
	private String content;
	private String anchorPattern;
	private String leftSidePattern;
	private String rightSidePattern;
	private boolean searchPerLine = true;
	private boolean trimExtractedValues = false;
	private boolean searchReverse = false;

	/**
	 * Constructor.
	 */
	public SimplePatternAnchorValueExtractor(String content, String anchorPattern, String leftSidePattern, String rightSidePattern)
	{
		this.content = content;
		this.anchorPattern = anchorPattern;
		this.leftSidePattern = leftSidePattern;
		this.rightSidePattern = rightSidePattern;

		// check some mandatory properties
		if (anchorPattern.length() == 0)
			throw new IllegalArgumentException("Empty anchor pattern");
		if (leftSidePattern.length() == 0)
			throw new IllegalArgumentException("Empty left side pattern");
		if (rightSidePattern.length() == 0)
			throw new IllegalArgumentException("Empty right side pattern");
	}

	/**
	 * @param searchReverse   default is false
	 */
	public void setSearchReverse(boolean searchReverse)
	{
		this.searchReverse = searchReverse;
	}

	/**
	 * @param searchPerLine   default is true
	 */
	public void setSearchPerLine(boolean searchPerLine)
	{
		this.searchPerLine = searchPerLine;
	}

	/**
	 * @param trimExtractedValues   default is false
	 */
	public void setTrimExtractedValues(boolean trimExtractedValues)
	{
		this.trimExtractedValues = trimExtractedValues;
	}

	/**
	 * @return   null if anchor pattern wasn't found
	 */
	public String[] getExtractedValues()
	{
		// Forward search starts after the first anchor occurrence; reverse search ends before the
		// last one.
		int anchorIndex;
		if (searchReverse)
			anchorIndex = content.lastIndexOf(anchorPattern);
		else
			anchorIndex = content.indexOf(anchorPattern);
		if (anchorIndex == -1)
			return null;

		ArrayList<String> resultList = new ArrayList<String>();
		if (searchPerLine == false)
		{
			if (searchReverse)
			{
				// search backwards, ignoring lines
				String contentBeforeAnchor = content.substring(0, anchorIndex);
				int rightIndex = contentBeforeAnchor.lastIndexOf(rightSidePattern);
				while (rightIndex != -1)
				{
					// Cutting the content at the right pattern makes the next lastIndexOf find the
					// nearest left pattern before it.
					contentBeforeAnchor = contentBeforeAnchor.substring(0, rightIndex);
					int leftIndex = contentBeforeAnchor.lastIndexOf(leftSidePattern);
					if (leftIndex == -1)
						break;

					String value = contentBeforeAnchor.substring(leftIndex + leftSidePattern.length(), rightIndex);
					if (trimExtractedValues)
						value = value.trim();
					// Reverse results come out nearest to the anchor first.
					resultList.add(value);
					// The left pattern is kept in the remaining text, so a right pattern can not
					// overlap the left pattern just used.
					contentBeforeAnchor = contentBeforeAnchor.substring(0, leftIndex + leftSidePattern.length());

					rightIndex = contentBeforeAnchor.lastIndexOf(rightSidePattern);
				}
			}
			else
			{
				// search forward, ignoring lines
				String contentAfterAnchor = content.substring(anchorIndex + anchorPattern.length());

				int fromIndex = contentAfterAnchor.indexOf(leftSidePattern);
				while (fromIndex != -1)
				{
					int toIndex = contentAfterAnchor.indexOf(rightSidePattern, fromIndex + leftSidePattern.length());
					if (toIndex == -1)
						break;

					String value = contentAfterAnchor.substring(fromIndex + leftSidePattern.length(), toIndex);
					if (trimExtractedValues)
						value = value.trim();
					resultList.add(value);

					// The next left pattern is searched from the right pattern start, so a right
					// pattern can double as the next left pattern.
					fromIndex = contentAfterAnchor.indexOf(leftSidePattern, toIndex);
				}
			}
		}
		else
		{
			if (searchReverse)
			{
				// search backwards, line per line
				String contentBeforeAnchor = content.substring(0, anchorIndex);
				LinkedList<String> linesBeforeAnchor = new LinkedList<String>();
				// Both CR and LF separate tokens and empty lines are skipped, so a value never
				// spans lines.
				StringTokenizer strtok = new StringTokenizer(contentBeforeAnchor, "\r\n");
				while (strtok.hasMoreTokens())
				{
					String line = strtok.nextToken();
					linesBeforeAnchor.add(line);
				}

				// Lines are walked from the anchor backwards, so results are ordered nearest to
				// the anchor first.
				Iterator<String> i = linesBeforeAnchor.descendingIterator();
				while (i.hasNext())
				{
					String line = i.next();

					// search for pattern triplets in the current line
					int rightIndex = line.lastIndexOf(rightSidePattern);
					while (rightIndex != -1)
					{
						line = line.substring(0, rightIndex);
						int leftIndex = line.lastIndexOf(leftSidePattern);
						if (leftIndex == -1)
							break;

						String value = line.substring(leftIndex + leftSidePattern.length(), rightIndex);
						if (trimExtractedValues)
							value = value.trim();
						resultList.add(value);
						line = line.substring(0, leftIndex + leftSidePattern.length());

						// search for more matches in the current line
						rightIndex = line.lastIndexOf(rightSidePattern);
					}
				}
			}
			else
			{
				// search forward, line per line
				String contentAfterAnchor = content.substring(anchorIndex + anchorPattern.length());
				StringTokenizer strtok = new StringTokenizer(contentAfterAnchor, "\r\n");
				while (strtok.hasMoreTokens())
				{
					String line = strtok.nextToken();

					// search for pattern triplets in the current line
					int fromIndex = line.indexOf(leftSidePattern);
					while (fromIndex != -1)
					{
						int toIndex = line.indexOf(rightSidePattern, fromIndex + leftSidePattern.length());
						if (toIndex == -1)
							break;

						String value = line.substring(fromIndex + leftSidePattern.length(), toIndex);
						if (trimExtractedValues)
							value = value.trim();
						resultList.add(value);

						// search for more matches in the current line
						fromIndex = line.indexOf(leftSidePattern, toIndex);
					}
				}
			}
		}

		// An empty array, not null, means the anchor was found but no value was extracted.
		return resultList.toArray(new String[0]);
	}
}

package com.galnemex.tools.text;

/**
 * This class performs a search-and-replace operation for the given content string.
 */
public class SearchAndReplaceTextInContent
{
	public static final int REPLACE_ALL = -1;

	//
	// instance data
	//
	private String resultContent;
	private int numReplaces = 0;

	/**
	 * Constructor.
	 * 
	 * @param matchPosition   Replace position of the nth match, counted from left to right (first match is 1).
	 *                        REPLACE_ALL can be given in order to perform a "replace all" action!
	 */
	public SearchAndReplaceTextInContent(String content, String searchText, String replaceText, int matchPosition)
	{
		if (content == null)
			throw new IllegalArgumentException("content is null");
		if (searchText == null)
			throw new IllegalArgumentException("searchText is null");
		if (searchText.length() == 0)
			throw new IllegalArgumentException("searchText is an empty string");
		if (replaceText == null)
			throw new IllegalArgumentException("replaceText is null");
		// Only REPLACE_ALL (-1) and positive positions are accepted; 0 and values below -1 are
		// rejected.
		if ((matchPosition < REPLACE_ALL) || (matchPosition == 0))
			throw new IllegalArgumentException("invalid matchPosition: " + matchPosition);

		int index = content.indexOf(searchText);
		if (index == -1)
		{
			resultContent = content;
			numReplaces = 0;
			return;
		}

		// search text found -> perform replace
		StringBuilder sb = new StringBuilder(content.length() + 64);
		int foundPos = 0;
		int lastReplaceIndex = 0;
		while (index != -1)
		{
			foundPos++;

			// In replace-all mode the result is built piece by piece; in nth-match mode nothing is
			// appended until the match is reached.
			if (matchPosition == REPLACE_ALL)
			{
				// replace all
				sb.append(content.substring(lastReplaceIndex, index));
				sb.append(replaceText);
				lastReplaceIndex = index + searchText.length();
				numReplaces++;
			}
			else
			{
				// replace of one nth match reached
				if (foundPos == matchPosition)
				{
					// The nth match is spliced directly from the original content, which is why
					// the buffer is empty up to this point.
					sb.append(content.substring(0, index));
					sb.append(replaceText);
					sb.append(content.substring(index + searchText.length()));
					resultContent = sb.toString();
					numReplaces = 1;
					return;
				}
			}

			// Searching again after the end of the match means overlapping matches are not
			// counted: "aaa" with "aa" yields one match.
			index = content.indexOf(searchText, index + searchText.length());
			if ((index == -1) && (matchPosition == REPLACE_ALL))
			{
				// append the rest of the string
				sb.append(content.substring(lastReplaceIndex));
			}
		}

		// Stays 0 when matchPosition is greater than the number of matches, so the content is
		// returned unchanged.
		if (numReplaces == 0)
			resultContent = content;
		else
			resultContent = sb.toString();
	}

	public String getResultContent()
	{
		return resultContent;
	}

	public int getNumReplaces()
	{
		return numReplaces;
	}
}

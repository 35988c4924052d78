/*
 * Splits the text on one side of an anchor substring into tokens: after the anchor's first
 * occurrence by default, or before its last occurrence when searching in reverse. The setters
 * configure line splitting, direction and trimming. getExtractedValues does all the work on each
 * call and changes no state, so it can be called repeatedly.
 */
package com.galnemex.tools.text;

import java.util.ArrayList;
import java.util.Collections;
import java.util.StringTokenizer;

/*
This class extracts the token values, starting from an anchor pattern using a delimiter.

"anchor"	->	"Foo1 bar zoo1 2 3" : get zoo1, 2, 3
						^
						|
						+-- anchor
						
Input:		"Foo1 bar zoo1 2 3"
Anchor:		bar
Delimiter:	" "
-->
Output:		"zoo1", "2", "3"


"anchor"	->	"Foo1 bar zoo1 2 3" : get 3
						           ^
								   |
						          +-- anchor
							
Input:		"Foo1 bar zoo1 2 3"
Anchor:		2
Delimiter:	" "
-->
Output:		"3"

* 
*/
public class AnchorDelimiterCharsTokenValueExtractor {
	
	private String content;
	private String anchorPattern;
	private String delimiterChars;
	/**
	 * Default true: line breaks separate tokens even when they are not delimiter characters, so no
	 * value spans two lines.
	 */
	private boolean searchPerLine = true;
	private boolean searchReverse = false;
	private boolean trimExtractedValues = false;
	
	
	public AnchorDelimiterCharsTokenValueExtractor(final String content, final String anchorPattern, final String delimiterChars) {
		this.content = content;
		this.anchorPattern = anchorPattern;
		this.delimiterChars = delimiterChars;
	}
	
	public void setSearchPerLine(final boolean searchPerLine) {
		this.searchPerLine = searchPerLine;
	}
	
	public void setSearchReverse(final boolean searchReverse) {
		this.searchReverse = searchReverse;
	}
	
	public void setTrimExtractedValues(final boolean trimExtractedValues) {
		this.trimExtractedValues = trimExtractedValues;
	}
	
	/**
	 * Returns null when the anchor is absent and an empty array when no tokens remain. Delimiters
	 * are not returned, so consecutive delimiters produce no empty values.
	 */
	public String[] getExtractedValues() {
		final int anchorIndex;
		if (this.searchReverse) {
			anchorIndex = this.content.lastIndexOf(this.anchorPattern);
		} else {
			anchorIndex = this.content.indexOf(this.anchorPattern);
		}
		if (anchorIndex == -1) {
			return null;
		}
		
		final String remainingContent;
		if (this.searchReverse) {
			// Example: 'Foo1 bar zoo1 2 3' with anchor '2' in reverse gives the heading 'Foo1 bar
			// zoo1 '. That heading tokenizes to Foo1, bar, zoo1 and is returned reversed as zoo1,
			// bar, Foo1.
			remainingContent = this.content.substring(0,anchorIndex);
		} else {
			remainingContent = this.content.substring(anchorIndex + this.anchorPattern.length());
		}
		
		final ArrayList<String> resultList = new ArrayList<String> ();
		if (! this.searchPerLine) {
			//@ content as string
			StringTokenizer strtok = new StringTokenizer(remainingContent, this.delimiterChars);
			while (strtok.hasMoreTokens()) {
				if (! this.trimExtractedValues) {
					resultList.add(strtok.nextToken());
				} else {
					resultList.add(strtok.nextToken().trim());
				}
			}
		} else {
			//@ per single line
			StringTokenizer lineStringTokenizer = new StringTokenizer (remainingContent,"\r\n");
			while (lineStringTokenizer.hasMoreTokens()) {
				String line = lineStringTokenizer.nextToken();			
				StringTokenizer strtok = new StringTokenizer(line, this.delimiterChars);
				while (strtok.hasMoreTokens()) {
					if (! this.trimExtractedValues) {
						resultList.add(strtok.nextToken());
					} else {
						resultList.add(strtok.nextToken().trim());
					}
				}
			}
		}
		if (this.searchReverse) {
			// Reversing puts the token next to the anchor at index 0, just as in the forward
			// direction.
			Collections.reverse(resultList);
		}
		return resultList.toArray(new String[0]);
	}
	
}

/*
 * Replaces one token that is found by counting delimiter-separated tokens from an anchor
 * substring. By default the count runs forward from the anchor's first occurrence; with
 * setReplaceReverse it runs backward from the anchor's last occurrence. The constructor validates
 * and fixes the inputs, and the setters must be called before execute. execute performs at most
 * one replacement and records what happened, which callers read back through getResultContent,
 * isAnchorFound and isTextReplaced. Delimiters are kept as tokens so their lengths can be added
 * up, which lets the text around the target be copied unchanged.
 */
package com.galnemex.tools.text;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.StringTokenizer;

/*
This class assigns a token value, starting from an anchor pattern using a delimiter.
The result is a modified String.

"anchor"	->	"Foo1 bar zoo1 2 3" : replace zoo1 -> X 
						^
						|
						+-- anchor
						
Input:		"Foo1 bar zoo1 2 3"
Anchor:		bar
Delimiter:	" "
Pos.:		1
Replace:	X
-->
Output:		"Foo1 bar X 2 3"

"anchor"	->	"Foo1 bar zoo1 2 3" : replace 2 -> X 
						           ^
								   |
						          +-- anchor
							
Input:		"Foo1 bar zoo1 2 3"
Anchor:		zoo1
Delimiter:	" "
Pos.:		1
Replace:	X
-->
Output:		"Foo1 bar zoo1 X 3"

* 
*/
public class AnchorDelimiterCharsTokenValueAssigner {
	
	private final String content;
	private final String anchorPattern;
	/**
	 * Holds each delimiter character once. execute adds CR and LF here when line terminators are
	 * included, so the set can grow on the first call.
	 */
	private final HashSet<Character> delimiterCharsSet = new HashSet<Character> ();
	/**
	 * Default true: a line break ends a token even when it is not one of the given delimiter
	 * characters.
	 */
	private boolean includeLineTerminatorsInDelimiterChars = true;
	private boolean replaceReverse = false;
	private final String replaceText;
	private final int replacePosition;
	
	/**
	 * Starts as the unchanged content and is overwritten only when execute finds the target token,
	 * so callers always get a non-null string.
	 */
	private String resultContent;
	private boolean anchorFound = false;
	private boolean textReplaced = false;
	
	
	/**
	 * replacePosition counts non-delimiter tokens from 1, where 1 is the token nearest the anchor.
	 * Empty content passes validation, but execute then returns false.
	 */
	public AnchorDelimiterCharsTokenValueAssigner(final String content, final String anchorPattern, final String delimiterChars, final String replaceText, final int replacePosition) {
		if (content == null) {
			throw new IllegalArgumentException("content is null");
		}
		if (anchorPattern == null) {
			throw new IllegalArgumentException("anchor pattern is null");
		}
		if (anchorPattern.length() == 0) {
			throw new IllegalArgumentException("anchor pattern is empty string");
		}
		if (delimiterChars == null) {
			throw new IllegalArgumentException("delimiter chars is null");
		}
		if (delimiterChars.length() == 0) {
			throw new IllegalArgumentException("delimiter chars is empty string");
		}
		if (replaceText == null) {
			throw new IllegalArgumentException("replace text is null");
		}
		if (replacePosition < 1) {
			throw new IllegalArgumentException("invalid replace position: " + replacePosition + " | required value = 1..n");
		}
		this.content = content;
		this.anchorPattern = anchorPattern;
		this.replaceText = replaceText;
		this.replacePosition = replacePosition;
		for (int x=0; x<delimiterChars.length(); x++) {
			this.delimiterCharsSet.add(delimiterChars.charAt(x));
		}
		this.resultContent = content;
	}
	
	public void setIncludeLineTerminatorsInDelimiterChars(final boolean includeLineTerminatorsInDelimiterChars) {
		this.includeLineTerminatorsInDelimiterChars = includeLineTerminatorsInDelimiterChars;
	}
	
	public void setReplaceReverse(final boolean replaceReverse) {
		this.replaceReverse = replaceReverse;
	}
	
	/**
	 * Returns true only when a token was replaced. It returns false for empty content, a missing
	 * anchor, or too few tokens on the searched side, and in those cases the result content stays
	 * the original.
	 */
	public boolean execute() {
		if (this.content.length() == 0) {
			return false;
		}
		if (this.includeLineTerminatorsInDelimiterChars) {
			this.delimiterCharsSet.add('\r');
			this.delimiterCharsSet.add('\n');
		}
		
		// StringTokenizer ignores the order of delimiter characters, so the HashSet's iteration
		// order does not affect tokenizing.
		StringBuilder sb = new StringBuilder ();
		for (final Character c : this.delimiterCharsSet) {
			sb.append(c);
		}
		final String delimiter = sb.toString();
		
		int tailOfHeadLength;
		int anchorIndex;
		int tokenCount;
		String headingContent;
		StringTokenizer strtok;
		ArrayList<String> headingTokenList;
		
		if (this.replaceReverse) {
			anchorIndex = this.content.lastIndexOf(this.anchorPattern);
			if (anchorIndex == -1) {
				return false;
			}
			this.anchorFound = true;
			// Only the text before the last anchor occurrence is searched; the anchor and
			// everything after it are kept as they are.
			headingContent = this.content.substring(0,anchorIndex);
			// With returnDelims true, each delimiter character comes back as its own one-character
			// token, so runs of delimiters are counted character by character.
			strtok = new StringTokenizer(headingContent, delimiter, true);
			headingTokenList = new ArrayList<String> (1024);
			while (strtok.hasMoreTokens()) {
				headingTokenList.add(strtok.nextToken());
			}
			// Reversing the list lets the walk start at the token touching the anchor and move
			// left.
			Collections.reverse(headingTokenList);
			
			// tailOfHeadLength counts the characters between the end of the target token and the
			// anchor. Example: content 'Foo1 bar zoo1 2 3', anchor 'zoo1' at index 9, position 1.
			// The reversed heading starts ' ', 'bar', so the space makes the tail 1 and 'bar' is
			// token 1. The head is then substring(0, 9-4) = 'Foo1 ', and the result is 'Foo1 X
			// zoo1 2 3'.
			tailOfHeadLength = 0;
			tokenCount = 0;
			for (String token : headingTokenList) {
				if (tokenContainsDelimiterChars(token, this.delimiterCharsSet)) {
					tailOfHeadLength = tailOfHeadLength + token.length();
				} else {
					tokenCount++;
					if (tokenCount < this.replacePosition) {
						tailOfHeadLength = tailOfHeadLength + token.length();
					} else if (tokenCount == this.replacePosition) {
						// Both cut points are computed back from the anchor index, so the head
						// ends just before the target token and the kept part starts just after
						// it.
						String head = this.content.substring(0, anchorIndex - (tailOfHeadLength+token.length()));
						this.resultContent = head + this.replaceText + this.content.substring(anchorIndex - tailOfHeadLength);
						this.textReplaced = true;
						return true;
					}
				}
			}
		} else { // default logic
			// The anchor is matched as a raw substring, not as a whole token. If it ends inside a
			// word, the remaining letters of that word count as token 1.
			anchorIndex = this.content.indexOf(this.anchorPattern);
			if (anchorIndex == -1) {
				return false;
			}
			this.anchorFound = true;
			final String remainingContent = this.content.substring(anchorIndex + this.anchorPattern.length());
			final StringBuilder contentTailBuilder = new StringBuilder (remainingContent.length() + 100);
			tokenCount = 0;
			strtok = new StringTokenizer(remainingContent, delimiter, true);
			while (strtok.hasMoreTokens()) {
				final String token = strtok.nextToken();
				if (tokenContainsDelimiterChars(token, this.delimiterCharsSet)) {
					contentTailBuilder.append(token);
				} else {
					tokenCount++;
					if (tokenCount < this.replacePosition) {
						contentTailBuilder.append(token);
					} else if (tokenCount == this.replacePosition) {
						final String contentTail = contentTailBuilder.toString();
						// Rebuilds the content as: prefix, anchor, the delimiters and skipped
						// tokens in between, the replacement, then everything after the target
						// token. Example: 'Foo1 bar zoo1 2 3' with anchor 'bar' at 5 and position
						// 1 gives a tail of ' ' and the token 'zoo1'. The suffix starts at 5+3+1+4
						// = 13, which gives 'Foo1 bar X 2 3'.
						this.resultContent = this.content.substring(0, anchorIndex) + 
								this.anchorPattern + 
								contentTail + 
								this.replaceText + 
								this.content.substring(anchorIndex + this.anchorPattern.length() + contentTail.length() + token.length());
						this.textReplaced = true;
						return true;
					}
				}
			}
		}
		// Reached when the anchor exists but not enough tokens lie on the searched side;
		// anchorFound is already true and textReplaced stays false.
		return false;
	}
	
	public String getResultContent() {
		return this.resultContent;
	}
	
	public boolean isAnchorFound() {
		return this.anchorFound;
	}
	
	public boolean isTextReplaced() {
		return this.textReplaced;
	}
	
	/**
	 * A token from the delimiter-returning tokenizer is either a single delimiter character or a
	 * run containing none, so one match is enough to mark it as a delimiter token.
	 */
	private static boolean tokenContainsDelimiterChars(final String token, final HashSet<Character> delimiterCharsSet) {
		for (int x=0; x<token.length(); x++) {
			if (delimiterCharsSet.contains(token.charAt(x))) {
				return true;
			}
		}
		return false;
	}
	
}

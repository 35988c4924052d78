/*
 * Records every position of a text within a multi-line content as a line number and column pair.
 * The constructor does all the searching line by line and stores the hits in order of occurrence.
 * getResultElements returns those hits as an array.
 */
package com.galnemex.tools.text;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

public class FindTextInContent {
	
	private final ArrayList<FindTextInContentElement> resultList = new ArrayList<FindTextInContentElement> ();
	
	/**
	 * Empty content or empty text leaves the result empty. With ignoreCase, both sides are
	 * lowercased before comparing. A match never spans a line break.
	 */
	public FindTextInContent(final String content, final String text, final boolean ignoreCase) {
		if (content.length() == 0) {
			return;
		}
		if (text.length() == 0) {
			return;
		}
		final int textLength = text.length();
		
		try {
			String textLowercase = null;
			if (ignoreCase) {
				textLowercase = text.toLowerCase();
			}
			
			int index;
			// Line numbers start at 1 and count every line, including lines skipped for being
			// shorter than the text. Columns are 0-based indices within the line.
			int lineNumber = 0;
			BufferedReader br = new BufferedReader (new StringReader(content));
			String line = br.readLine();
			while (line != null) {
				lineNumber++;
				if (line.length() < textLength) {
					line = br.readLine();
					continue;
				}
				
				String lineLowercase = null;
				if (ignoreCase) {
					lineLowercase = line.toLowerCase();
				}
			
				if (! ignoreCase) {
					index = getIndexInLine(line, text, 0);
				} else {
					index = getIndexInLine(lineLowercase, textLowercase, 0);
				}
				
				while (index != -1) {
					this.resultList.add(new FindTextInContentElement (lineNumber, index) );
					
					if (! ignoreCase) {
						// Searching resumes after the whole match, so hits never overlap: 'aa' in
						// 'aaaa' gives columns 0 and 2, not 1.
						index = getIndexInLine(line, text, index + textLength);
					} else {
						index = getIndexInLine(lineLowercase, textLowercase, index + textLength);
					}
				}
				
				line = br.readLine();
			}
			br.close();
		} catch (IOException ie) {
			throw new RuntimeException (ie);
		}
	}
	
	private static int getIndexInLine(String line, String text, final int fromIndex) {
		return line.indexOf(text, fromIndex);
	}
	
	public FindTextInContentElement[] getResultElements() {
		return this.resultList.toArray(new FindTextInContentElement[0]);
	}
	
}

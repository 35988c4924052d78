/*
 * Holds one hit: a 1-based line number and a 0-based column. The package-private constructor
 * restricts creation to package code.
 */
package com.galnemex.tools.text;

public class FindTextInContentElement {
	
	private int lineNumber;
	private int columnIndex;
	
	FindTextInContentElement(int lineNumber, int columnIndex) {
		this.lineNumber = lineNumber;
		this.columnIndex = columnIndex;
	}
	
	public int getLineNumber() {
		return this.lineNumber;
	}
	
	public int getColumnIndex() {
		return this.columnIndex;
	}
	
}

/*
 * Holds one immutable name=value pair from a query string or form body. It keeps the raw encoded
 * text and a plain form, which ParseURL.escapedTextToPlainText produces once in the constructor.
 * The getters only return these stored values. dumpToStdout prints all four between marker lines.
 */
package com.galnemex.tools.lib;

public class WWWFormParameter {
	
	private final String encodedParameterName;
	private final String plainParameterName;
	private final String encodedParameterValue;
	private final String plainParameterValue;

	
	public WWWFormParameter(String encodedParameterName, String encodedParameterValue) {
		this.encodedParameterName = encodedParameterName;
		// Decoding is done once here, so the getters never decode again.
		plainParameterName = ParseURL.escapedTextToPlainText(encodedParameterName);
		this.encodedParameterValue = encodedParameterValue;
		plainParameterValue = ParseURL.escapedTextToPlainText(encodedParameterValue);
		
	}

	
	public String getEncodedParameterName() {
		return encodedParameterName;
	}

	
	public String getPlainParameterName() {
		return plainParameterName;
	}

	
	public String getEncodedParameterValue() {
		return encodedParameterValue;
	}

	
	public String getPlainParameterValue() {
		return plainParameterValue;
	}
	
	
	public void dumpToStdout() {
		System.out.println("--- vvv --- " + getClass().getSimpleName() + " --- vvv ---");
		System.out.println("encodedParameterName = " + encodedParameterName);
		System.out.println("plainParameterName = " + plainParameterName);
		System.out.println("encodedParameterValue = " + encodedParameterValue);
		System.out.println("plainParameterValue = " + plainParameterValue);
		System.out.println("--- ^^^ --- " + getClass().getSimpleName() + " --- ^^^ ---");
	}
	
	

}

/*
 * Holds five flags that choose which parts of a URL session element a text search covers: the
 * absolute URL, request header fields, request content, response header and response content. The
 * no-argument constructor leaves every flag true, so all five parts are searched, while the
 * five-argument constructor sets each flag once. The class offers only getters, so a caller reads
 * the flags but cannot change them after construction.
 */
package com.galnemex.server.httpsession.search;

/**
 *******************************************************
 * Options where to search in a URLSessionElement
 *
 *******************************************************
 */
public class URLSessionElementSearchOptions
{
	/**
	 * Every flag starts as true, and the empty constructor relies on these initializers to enable
	 * all five searches.
	 */
	private boolean searchInAbsoluteURL = true;
	private boolean searchInRecordedHttpRequestHeaderFields = true;
	private boolean searchInHttpRequestContent = true;
	private boolean searchInRecordedHttpResponseHeader = true;
	private boolean searchInRecordedHttpResponseContent = true;


	/**
	 *******************************************************
	 * Creates URLSessionElementSearchOptions with all options enabled
	 */
	public URLSessionElementSearchOptions()
	{
	}

	/**
	 *******************************************************
	 * Creates full URLSessionElementSearchOptions
	 */
	public URLSessionElementSearchOptions(boolean searchInAbsoluteURL, boolean searchInRecordedHttpRequestHeaderFields,
		boolean searchInHttpRequestContent, boolean searchInRecordedHttpResponseHeader, boolean searchInRecordedHttpResponseContent)
	{
		// Arguments are assigned in field order, so swapping two booleans at a call site still
		// compiles but searches the wrong parts.
		this.searchInAbsoluteURL = searchInAbsoluteURL;
		this.searchInRecordedHttpRequestHeaderFields = searchInRecordedHttpRequestHeaderFields;
		this.searchInHttpRequestContent = searchInHttpRequestContent;
		this.searchInRecordedHttpResponseHeader = searchInRecordedHttpResponseHeader;
		this.searchInRecordedHttpResponseContent = searchInRecordedHttpResponseContent;
	}

	public boolean isSearchInAbsoluteURL() { return searchInAbsoluteURL; }
	public boolean isSearchInRecordedHttpRequestHeaderFields() { return searchInRecordedHttpRequestHeaderFields; }
	public boolean isSearchInHttpRequestContent() { return searchInHttpRequestContent; }
	public boolean isSearchInRecordedHttpResponseHeader() { return searchInRecordedHttpResponseHeader; }
	public boolean isSearchInRecordedHttpResponseContent() { return searchInRecordedHttpResponseContent; }
}

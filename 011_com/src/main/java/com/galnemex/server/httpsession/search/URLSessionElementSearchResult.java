package com.galnemex.server.httpsession.search;

import com.galnemex.server.httpsession.URLSessionElement;
import com.galnemex.tools.text.SearchTextInLinesResult;

import java.util.Arrays;
import java.util.HashSet;

import libs.com.eclipsesource.json.JsonObject;

/**
 *******************************************************
 * Text search result for URLSessionElement
 *
 *******************************************************
 */
public class URLSessionElementSearchResult extends AbstractSearchResult
{
	/**
	 * Search text was found in the absolute URL
	 */
	public static final int FOUND_IN_ABSOLUTE_URL = 1;

	/**
	 * Search text was found in a recorded HTTP request header field
	 */
	public static final int FOUND_IN_RECORDED_HTTP_REQUEST_HEADER_FIELD = 11;

	/**
	 * Search text was found in the HTTP request content
	 */
	public static final int FOUND_IN_HTTP_REQUEST_CONTENT = 15;

	/**
	 * Search text was found in the recorded HTTP response header
	 */
	public static final int FOUND_IN_RECORDED_HTTP_RESPONSE_HEADER = 21;

	/**
	 * Search text was found in the recorded HTTP response content
	 */
	public static final int FOUND_IN_RECORDED_HTTP_RESPONSE_CONTENT = 26;

	/**
	 * The location codes are not consecutive (1, 11, 15, 21, 26); only values in this set pass the
	 * constructor check.
	 */
	private static final HashSet<Integer> VALID_FOUND_IN_SET = new HashSet<Integer>(Arrays.asList(
		FOUND_IN_ABSOLUTE_URL,
		FOUND_IN_RECORDED_HTTP_REQUEST_HEADER_FIELD,
		FOUND_IN_HTTP_REQUEST_CONTENT,
		FOUND_IN_RECORDED_HTTP_RESPONSE_HEADER,
		FOUND_IN_RECORDED_HTTP_RESPONSE_CONTENT
	));

	private final int foundInLocation;
	private final SearchTextInLinesResult searchTextInLinesResult;


	/**
	 *******************************************************
	 * Creates URLSessionElementSearchResult
	 */
	public URLSessionElementSearchResult(int searchResultId, int sessionElementIndex, URLSessionElement urlSessionElement,
		int textConversionAlgorithm, int foundInLocation, SearchTextInLinesResult searchTextInLinesResult)
		throws SearchTextInHttpSessionException
	{
		// The superclass checks the conversion code first, so with two bad codes the conversion
		// error is the one thrown.
		super(searchResultId, sessionElementIndex, urlSessionElement, textConversionAlgorithm);
		// Verify
		if (! VALID_FOUND_IN_SET.contains(foundInLocation))
		{
			throw new SearchTextInHttpSessionException("Invalid foundInLocation: " + foundInLocation);
		}
		this.foundInLocation = foundInLocation;
		// The line result is stored as passed with no null check; toJsonObject then dereferences
		// it.
		this.searchTextInLinesResult = searchTextInLinesResult;
	}

	public int getFoundInLocation() { return foundInLocation; }
	public SearchTextInLinesResult getSearchTextInLinesResult() { return searchTextInLinesResult; }

	/**
	 *******************************************************
	 * Creates JsonObject with search result data in JSON format
	 *
	 * @return JSON object with search result data
	 */
	@Override
	public JsonObject toJsonObject()
	{
		final JsonObject jsonObject = new JsonObject();
		// Common fields go in first, then the URL-specific ones, so both share one flat JSON
		// object.
		super.addAbstractSearchResultJsonData(jsonObject);
		jsonObject.add("foundInLocation", this.foundInLocation);
		jsonObject.add("searchTextInLinesResult", AbstractSearchResult.getSearchTextInLinesResultAsJsonObject(this.searchTextInLinesResult));
		return jsonObject;
	}
}

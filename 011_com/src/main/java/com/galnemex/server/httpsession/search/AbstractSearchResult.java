package com.galnemex.server.httpsession.search;

import com.galnemex.server.httpsession.AbstractSessionElement;
import com.galnemex.tools.text.SearchTextInLinesResult;

import java.util.Arrays;
import java.util.HashSet;

import libs.com.eclipsesource.json.Json;
import libs.com.eclipsesource.json.JsonObject;

/**
 *******************************************************
 * Base class of text search results in session elements
 *
 *******************************************************
 */
public abstract class AbstractSearchResult
{
	/**
	 * Text in search on line is raw
	 * (the original part of a line)
	 */
	public static final int TEXT_CONVERSION_NONE = 1;

	/**
	 * Text in search on line is urlEncoded
	 */
	public static final int TEXT_CONVERSION_URL_ENCODED = 2;

	/**
	 * Text in search on line is urlDecoded
	 */
	public static final int TEXT_CONVERSION_URL_DECODED = 3;

	/**
	 * Text in search on line is base64Encoded
	 */
	public static final int TEXT_CONVERSION_BASE64_ENCODED = 4;

	/**
	 * Constructor input is checked against this set, so a new conversion constant has no effect
	 * until it is also listed here.
	 */
	private static final HashSet<Integer> VALID_TEXT_CONVERSION_SET = new HashSet<Integer>(Arrays.asList(
		TEXT_CONVERSION_NONE,
		TEXT_CONVERSION_URL_ENCODED,
		TEXT_CONVERSION_URL_DECODED,
		TEXT_CONVERSION_BASE64_ENCODED
	));

	/**
	 * All fields are final and set once in the constructor, so a result is a fixed snapshot of the
	 * element at the time of the search.
	 */
	private final int searchResultId;
	private final int sessionElementIndex;
	private final int sessionElementType;
	private final long sessionElementId;
	private final boolean sessionElementInactive;
	private final int textConversionAlgorithm;


	/**
	 *******************************************************
	 * Creates AbstractSearchResult
	 */
	public AbstractSearchResult(int searchResultId, int sessionElementIndex, AbstractSessionElement abstractSessionElement,
		int textConversionAlgorithm) throws SearchTextInHttpSessionException
	{
		this.searchResultId = searchResultId;
		this.sessionElementIndex = sessionElementIndex;
		// Type, ID and inactive flag are copied now, so later changes to the session element do
		// not show in this result.
		this.sessionElementType = abstractSessionElement.getElementType();
		this.sessionElementId = abstractSessionElement.getElementId();
		this.sessionElementInactive = abstractSessionElement.isElementInactive();
		// Verify
		if (!VALID_TEXT_CONVERSION_SET.contains(textConversionAlgorithm))
		{
			throw new SearchTextInHttpSessionException("Invalid textConversionAlgorithm: " + textConversionAlgorithm);
		}
		this.textConversionAlgorithm = textConversionAlgorithm;
	}

	public int getSearchResultId() { return this.searchResultId; }
	public int getSessionElementIndex() { return sessionElementIndex; }
	public int getSessionElementType() { return sessionElementType; }
	public long getSessionElementId() { return sessionElementId; }
	public boolean isSessionElementInactive() { return sessionElementInactive; }
	public int getTextConversionAlgorithm() { return textConversionAlgorithm; }

	/**
	 *******************************************************
	 * Creates JsonObject with search result data in JSON format
	 *
	 * @return JSON object with search result data
	 */
	public abstract JsonObject toJsonObject();

	/**
	 *******************************************************
	 * Fills AbstractSearchResult data into the passed jsonObject
	 *
	 * @param jsonObject JsonObject where data will be added
	 */
	public void addAbstractSearchResultJsonData(JsonObject jsonObject)
	{
		// These keys are shared by every subclass's JSON, so renaming one changes the output of
		// all result types.
		jsonObject.add("searchResultId", this.searchResultId);
		jsonObject.add("sessionElementIndex", this.sessionElementIndex);
		jsonObject.add("sessionElementType", this.sessionElementType);
		jsonObject.add("sessionElementId", this.sessionElementId);
		jsonObject.add("sessionElementInactive", this.sessionElementInactive);
		jsonObject.add("textConversionAlgorithm", this.textConversionAlgorithm);
	}

	/**
	 *******************************************************
	 * Converts a SearchTextInLinesResult into a JsonObject
	 * by converting it to a String and parsing it again.
	 *
	 * @param searchTextInLinesResult SearchTextInLinesResult to process
	 */
	public static JsonObject getSearchTextInLinesResultAsJsonObject(SearchTextInLinesResult searchTextInLinesResult)
	{
		// The round trip through a string gives a separate JsonObject parsed from the result's own
		// JSON, so the returned object is built fresh on each call.
		JsonObject jsonObject = Json.parse(searchTextInLinesResult.toJsonObject().toString()).asObject();
		return jsonObject;
	}
}

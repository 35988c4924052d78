/*
 * Holds and validates the settings of a variable extractor tied to one HTTP header field, whose
 * value may be split into tokens by a set of delimiter characters, optionally trimmed, with one
 * token chosen by index. Instances come from explicit arguments or from a JSON object, and
 * toJsonObject writes the same keys the JSON constructor reads, so the two round-trip. getHash
 * passes a key string of these settings to the base class's calcHash, and clone rebuilds the
 * object through the six-argument constructor.
 */
package com.galnemex.server.httpsession;

import libs.com.eclipsesource.json.JsonObject;

public class HttpHeaderFieldValueVariableExtractor extends AbstractVariableExtractor
{
	private String httpHeaderFieldName = "";			// HTTP header field to search for
	private boolean splitIntoTokens = false;			// true if the HTTP header value should be split into tokens like "token1 token2; token3 ..."
	private String tokenDelimiterChars = "";			// delimiter characters to use if HTTP header value is splitted into tokens
	private boolean tokenTrimValue = false;				// true if splitted token values should be trimmed (remove leading and trailing whitespace)
	private int tokenExtractIndex = 0;					// index of the token value to extract


	// Constructor
	public HttpHeaderFieldValueVariableExtractor(long elementId, String httpHeaderFieldName)
	{
		// Both argument constructors fix the second base argument at 1 and start with an empty
		// extracted value; the JSON constructor passes its own dataSourceType and value instead,
		// and all three pass 6.
		super(elementId, 1, 6, "");

		// The header name must be non-null and non-empty here, in both other constructors and in
		// setHttpHeaderFieldName.
		if (httpHeaderFieldName == null) throw new HttpSessionInvalidDataException("httpHeaderFieldName is null");
		if (httpHeaderFieldName.length() == 0) throw new HttpSessionInvalidDataException("httpHeaderFieldName is empty");

		this.httpHeaderFieldName = httpHeaderFieldName;
	}

	/**
	 * Token settings are only strict when splitting is on; otherwise they are normalised rather
	 * than rejected, e.g. null delimiters become "" and an index of -3 becomes 0, so toJsonObject
	 * never writes null.
	 */
	public HttpHeaderFieldValueVariableExtractor(long elementId, String httpHeaderFieldName, boolean splitIntoTokens, String tokenDelimiterChars, boolean tokenTrimValue, int tokenExtractIndex)
	{
		super(elementId, 1, 6, "");

		if (httpHeaderFieldName == null) throw new HttpSessionInvalidDataException("httpHeaderFieldName is null");
		if (httpHeaderFieldName.length() == 0) throw new HttpSessionInvalidDataException("httpHeaderFieldName is empty");

		// With splitting on, delimiters must be non-empty and the index at least 0, so an unusable
		// token setup fails at construction.
		if (splitIntoTokens == true)
		{
			if (tokenDelimiterChars == null) throw new HttpSessionInvalidDataException("tokenDelimiterChars is null");
			if (tokenDelimiterChars.length() == 0) throw new HttpSessionInvalidDataException("tokenDelimiterChars is empty");
			if (tokenExtractIndex < 0) throw new HttpSessionInvalidDataException("tokenExtractIndex is less than 0 (zero)");
		}
		else
		{
			if (tokenDelimiterChars == null) tokenDelimiterChars = "";
			if (tokenExtractIndex < 0) tokenExtractIndex = 0;
		}

		this.httpHeaderFieldName = httpHeaderFieldName;
		this.splitIntoTokens = splitIntoTokens;
		this.tokenDelimiterChars = tokenDelimiterChars;
		this.tokenTrimValue = tokenTrimValue;
		this.tokenExtractIndex = tokenExtractIndex;
	}

	public HttpHeaderFieldValueVariableExtractor(JsonObject varExtractorObject, long elementId, int dataSourceType, long extractorId, String originalExtractedValue)
	{
		super(elementId, dataSourceType, 6, extractorId, originalExtractedValue);

		// A missing name defaults to "" and is then rejected below. Token keys are read only when
		// splitIntoTokens is true; a missing tokenExtractIndex defaults to -1, so an absent index
		// throws instead of quietly selecting token 0.
		this.httpHeaderFieldName = varExtractorObject.getString("httpHeaderFieldName", "");
		this.splitIntoTokens = varExtractorObject.getBoolean("splitIntoTokens", false);
		if (this.splitIntoTokens == true)
		{
			this.tokenDelimiterChars = varExtractorObject.getString("tokenDelimiterChars", "");
			this.tokenTrimValue = varExtractorObject.getBoolean("tokenTrimValue", false);
			this.tokenExtractIndex = varExtractorObject.getInt("tokenExtractIndex", -1);
		}

		if (this.httpHeaderFieldName == null) throw new HttpSessionInvalidDataException("httpHeaderFieldName is null");
		if (this.httpHeaderFieldName.length() == 0) throw new HttpSessionInvalidDataException("httpHeaderFieldName is empty");

		if (this.splitIntoTokens == true)
		{
			if (this.tokenDelimiterChars == null) throw new HttpSessionInvalidDataException("tokenDelimiterChars is null");
			if (this.tokenDelimiterChars.length() == 0) throw new HttpSessionInvalidDataException("tokenDelimiterChars is empty");
			if (this.tokenExtractIndex < 0) throw new HttpSessionInvalidDataException("tokenExtractIndex is less than 0 (zero)");
		}
		else
		{
			// With splitting off, the token fields keep their initial values or are clamped,
			// matching the six-argument constructor.
			if (this.tokenDelimiterChars == null) this.tokenDelimiterChars = "";
			if (this.tokenExtractIndex < 0) this.tokenExtractIndex = 0;
		}
	}

	// Clone
	@Override
	public HttpHeaderFieldValueVariableExtractor clone()
	{
		// The clone passes the constructor checks again, so after setSplitIntoTokens(true) on an
		// object built without splitting, setTokenDelimiterChars must also be called before
		// cloning, or the empty delimiters throw.
		HttpHeaderFieldValueVariableExtractor clonedExtractor = new HttpHeaderFieldValueVariableExtractor(this.getElementId(), new String(this.httpHeaderFieldName), this.splitIntoTokens,
				new String(this.tokenDelimiterChars), this.tokenTrimValue, this.tokenExtractIndex);

		// The constructor starts with an empty extracted value, so it is copied over afterwards.
		clonedExtractor.setOriginalExtractedValue(new String(this.getOriginalExtractedValue()));

		return clonedExtractor;
	}

	// Get hash
	@Override
	public String getHash()
	{
		// When splitting is off the token fields are left out, so two extractors on the same
		// header that differ only in unused token settings give the same hash; for example,
		// delimiters ";" and "" both hash as "|httpHeaderFieldName=X|splitIntoTokens=false".
		if (this.splitIntoTokens == false)
			return calcHash("|httpHeaderFieldName=" + this.httpHeaderFieldName + "|splitIntoTokens=" + this.splitIntoTokens);
		else
			return calcHash("|httpHeaderFieldName=" + this.httpHeaderFieldName + "|splitIntoTokens=" + this.splitIntoTokens + "|tokenDelimiterChars=" + this.tokenDelimiterChars + "|tokenTrimValue=" + this.tokenTrimValue + "|tokenExtractIndex=" + this.tokenExtractIndex);
	}


	/************************************ Getter / Setter ***********************************/

	public String getHttpHeaderFieldName()
	{
		return this.httpHeaderFieldName;
	}

	public void setHttpHeaderFieldName(String httpHeaderFieldName)
	{
		if (httpHeaderFieldName == null) throw new HttpSessionInvalidDataException("httpHeaderFieldName is null");
		if (httpHeaderFieldName.length() == 0) throw new HttpSessionInvalidDataException("httpHeaderFieldName is empty");

		this.httpHeaderFieldName = httpHeaderFieldName;
	}

	public boolean isSplitIntoTokens()
	{
		return this.splitIntoTokens;
	}
	
	/**
	 * No check is made against the current delimiters or index, so enabling splitting can leave
	 * tokenDelimiterChars as "".
	 */
	public void setSplitIntoTokens(boolean splitIntoTokens)
	{
		this.splitIntoTokens = splitIntoTokens;
	}

	public String getTokenDelimiterChars()
	{
		return this.tokenDelimiterChars;
	}

	/**
	 * Empty delimiters are rejected here, unlike the constructors, which accept "" while splitting
	 * is off.
	 */
	public void setTokenDelimiterChars(String tokenDelimiterChars)
	{
		if (tokenDelimiterChars == null) throw new HttpSessionInvalidDataException("tokenDelimiterChars is null");
		if (tokenDelimiterChars.length() == 0) throw new HttpSessionInvalidDataException("tokenDelimiterChars is empty");

		this.tokenDelimiterChars = tokenDelimiterChars;
	}

	public boolean isTokenTrimValue()
	{
		return this.tokenTrimValue;
	}

	public void setTokenTrimValue(boolean tokenTrimValue)
	{
		this.tokenTrimValue = tokenTrimValue;
	}

	public int getTokenExtractIndex()
	{
		return this.tokenExtractIndex;
	}
	
	/**
	 * Negative indexes throw here, whereas the constructors clamp them to 0 when splitting is off.
	 */
	public void setTokenExtractIndex(int tokenExtractIndex)
	{
		if (tokenExtractIndex < 0) throw new HttpSessionInvalidDataException("tokenExtractIndex is less than 0 (zero)");

		this.tokenExtractIndex = tokenExtractIndex;
	}


	/************************************ JSON ***********************************/

	// Get as json object
	@Override
	public JsonObject toJsonObject()
	{
		JsonObject jsonObject = new JsonObject();

		// Base fields go in first; all five token and header keys are then always written, even
		// when splitting is off.
		addAbstractVariableExtractorJsonData(jsonObject);

		jsonObject.add("httpHeaderFieldName", this.httpHeaderFieldName);
		jsonObject.add("splitIntoTokens", this.splitIntoTokens);
		jsonObject.add("tokenDelimiterChars", this.tokenDelimiterChars);
		jsonObject.add("tokenTrimValue", this.tokenTrimValue);
		jsonObject.add("tokenExtractIndex", this.tokenExtractIndex);

		return jsonObject;
	}


	/************************************ DEBUG ***********************************/

	// Dump all data to stdout
	@Override
	public void dumpToStdout()
	{
		System.out.println("--- vvv --- " + this.getClass().getSimpleName() + "--- vvv ---");
		// The base class fields are printed between the two marker lines, before this class's own
		// fields.
		dumpAbstractVariableExtractorToStdout();
		System.out.println("httpHeaderFieldName = " + this.httpHeaderFieldName);
		System.out.println("splitIntoTokens = " + this.splitIntoTokens);
		System.out.println("tokenDelimiterChars = " + this.tokenDelimiterChars);
		System.out.println("tokenTrimValue = " + this.tokenTrimValue);
		System.out.println("tokenExtractIndex = " + this.tokenExtractIndex);
		System.out.println("--- ^^^ --- " + this.getClass().getSimpleName() + "--- ^^^ ---");
	}
}

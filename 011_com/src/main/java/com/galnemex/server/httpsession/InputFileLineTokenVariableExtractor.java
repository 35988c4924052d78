package com.galnemex.server.httpsession;

import libs.com.eclipsesource.json.JsonObject;

/**
* This element-class represents a "input file/line/token" variable-extractor.
*/

public class InputFileLineTokenVariableExtractor extends AbstractVariableExtractor
{
	/**
	 * The value -1 marks "not set"; both constructors reject any negative token number, so a built
	 * instance starts at zero or above.
	 */
	private int tokenNo = -1; // zero-based


	/**
	* Constructor.
	*/
	public InputFileLineTokenVariableExtractor(long elementId, int tokenNo)
	{
		super(elementId, 3, 10, "");

		if(tokenNo < 0)
			throw new HttpSessionInvalidDataException("invalid tokenNo");
		this.tokenNo = tokenNo;
	}

	/**
	* Constructor for internal use; parameters are created from a JSON object.
	*/
	public InputFileLineTokenVariableExtractor(JsonObject varExtractorObject, long elementId, int dataSourceType, long extractorId, String originalExtractedValue)
	{
		// The data source type and the type code are fixed here regardless of the dataSourceType
		// argument.
		super(elementId, 3, 10, extractorId, originalExtractedValue);

		// A missing "tokenNo" key defaults to -1 and is rejected just below, so the JSON must
		// always contain a non-negative token number.
		tokenNo = varExtractorObject.getInt("tokenNo", -1);
		if(tokenNo < 0)
			throw new HttpSessionInvalidDataException("invalid tokenNo");
	}

	/**
	* Returns a cloned object (clone/copy).
	*/
	public InputFileLineTokenVariableExtractor clone()
	{
		InputFileLineTokenVariableExtractor clonedExtractor = new InputFileLineTokenVariableExtractor(getElementId(), tokenNo);
		
		// The extracted value is copied over because the short constructor starts it as an empty
		// string.
		clonedExtractor.setOriginalExtractedValue(new String(getOriginalExtractedValue()));
		
		return clonedExtractor;
	}

	/**
	* Returns a hash-string of this extractor's content.
	* <p>
	* A hash-string is used to detect changes in an extractor for a session.
	*/
	public String getHash()
	{
		return calcHash("|tokenNo=" + tokenNo);
	}

	public int getTokenNo()
	{
		return tokenNo;
	}
	
	public void setTokenNo(int tokenNo)
	{
		// Unlike the constructors, this setter does not check for a negative value.
		this.tokenNo = tokenNo;
	}
	
	/***** toJson *****/

	/**
	* Converts the object to a Json object.
	*/
	public JsonObject toJsonObject()
	{
		JsonObject jsonObject = new JsonObject();
		
		addAbstractVariableExtractorJsonData(jsonObject);
		jsonObject.add("tokenNo", tokenNo);
	
		return jsonObject;
	}

	
	/**
	* Dump method for debugging/internal usage.
	*/
	public void dumpToStdout()
	{
		System.out.println("--- vvv --- " + getClass().getSimpleName() + "--- vvv ---");
		dumpAbstractVariableExtractorToStdout();
		System.out.println("tokenNo = " + tokenNo);
		System.out.println("--- ^^^ --- " + getClass().getSimpleName() + "--- ^^^ ---");
	}
	
}

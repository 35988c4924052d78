package com.galnemex.server.httpsession;

import libs.com.eclipsesource.json.JsonObject;

/**
* This element-class represents a "HTTP Status Code" variable-extractor.
*/

public class HttpStatusCodeVariableExtractor extends AbstractVariableExtractor
{

	/**
	* Constructor.
	*/
	public HttpStatusCodeVariableExtractor(long elementId)
	{
		// The hash covers no extractor-specific content, so two instances that differ only in
		// their extracted value produce the same hash.
		super(elementId, 1, 5, "");
	}

	/**
	* Constructor for internal use; parameters are created from a JSON object.
	*/
	public HttpStatusCodeVariableExtractor(JsonObject varExtractorObject, long elementId, int dataSourceType, long extractorId, String originalExtractedValue)
	{
		// The varExtractorObject carries no fields this extractor reads, and dataSourceType is
		// passed through rather than fixed as in the other constructor.
		super(elementId, dataSourceType, 5, extractorId, originalExtractedValue);
	}

	/**
	* Returns a cloned object (clone/copy).
	*/
	public HttpStatusCodeVariableExtractor clone()
	{
		// Only the element id and the original extracted value are carried over; the clone gets a
		// fresh extractor id from the short constructor.
		HttpStatusCodeVariableExtractor clonedExtractor = new HttpStatusCodeVariableExtractor(getElementId());
		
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
		// An empty extra string means the hash depends only on what calcHash itself includes.
		return calcHash("");
	}
	
	/***** toJson *****/

	/**
	* Converts the object to a Json object.
	*/
	public JsonObject toJsonObject()
	{
		JsonObject jsonObject = new JsonObject();
		
		addAbstractVariableExtractorJsonData(jsonObject);
	
		return jsonObject;
	}


	/**
	* Dump method for debugging/internal usage.
	*/
	public void dumpToStdout()
	{
		System.out.println("--- vvv --- " + getClass().getSimpleName() + "--- vvv ---");
		dumpAbstractVariableExtractorToStdout();
		System.out.println("--- ^^^ --- " + getClass().getSimpleName() + "--- ^^^ ---");
	}
	
}

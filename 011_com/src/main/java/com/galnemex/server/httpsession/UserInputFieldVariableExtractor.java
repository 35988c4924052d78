/*
 * A variable extractor for a user input field element that has no fields of its own, so its JSON,
 * clone and dump carry only the base-class data.
 */
package com.galnemex.server.httpsession;

import libs.com.eclipsesource.json.JsonObject;

public class UserInputFieldVariableExtractor extends AbstractVariableExtractor
{
	public UserInputFieldVariableExtractor(long elementId)
	{
		super(elementId, 4, 11, "");
	}

	public UserInputFieldVariableExtractor(JsonObject varExtractorObject, long elementId, int dataSourceType, long extractorId, String originalExtractedValue)
	{
		super(elementId, 4, 11, extractorId, originalExtractedValue);
	}


	@Override
	public UserInputFieldVariableExtractor clone()
	{
		// The element id and the original extracted value are the only state to copy.
		UserInputFieldVariableExtractor clonedExtractor = new UserInputFieldVariableExtractor(getElementId());
		clonedExtractor.setOriginalExtractedValue(new String(getOriginalExtractedValue()));
		return clonedExtractor;
	}

	@Override
	public String getHash()
	{
		// Returns the same constant for every instance without calling calcHash, since there are
		// no own fields to pass to it.
		return("");
	}

	
	@Override
	public JsonObject toJsonObject()
	{
		final JsonObject jsonObject = new JsonObject();
		addAbstractVariableExtractorJsonData(jsonObject);
		return jsonObject;
	}

	@Override
	public void dumpToStdout()
	{
		System.out.println("--- vvv --- " + this.getClass().getSimpleName() + "--- vvv ---");
		dumpAbstractVariableExtractorToStdout();
		System.out.println("--- ^^^ --- " + this.getClass().getSimpleName() + "--- ^^^ ---");
	}
	
	
}

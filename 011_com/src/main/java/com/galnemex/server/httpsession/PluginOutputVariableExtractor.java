/*
 * Describes a variable taken from output value index N of a plugin lifecycle method. As with the
 * input assigner, the method must be one of the three names in VALID_PLUGIN_METHODS_SET and the
 * index must not be negative, checked by both constructors and both setters. The base class also
 * holds the originally extracted value; the new-instance constructor starts it as "" and clone
 * copies it over. Extractors sort by output value index.
 */
package com.galnemex.server.httpsession;

import java.util.Arrays;
import java.util.HashSet;

import libs.com.eclipsesource.json.JsonObject;

public class PluginOutputVariableExtractor extends AbstractVariableExtractor implements Comparable<PluginOutputVariableExtractor>
{
	public static final String ON_INITIALIZE_PLUGIN_METHOD = "onInitialize";
	public static final String ON_EXECUTE_PLUGIN_METHOD = "onExecute";
	public static final String ON_DECONSTRUCT_PLUGIN_METHOD = "onDeconstruct";
	public static final HashSet<String> VALID_PLUGIN_METHODS_SET = new HashSet<String>(Arrays.asList(ON_INITIALIZE_PLUGIN_METHOD, ON_EXECUTE_PLUGIN_METHOD, ON_DECONSTRUCT_PLUGIN_METHOD));

	private String pluginMethod = "";
	private int outputValueIndex = -1;

	// for creating a NEW instance
	public PluginOutputVariableExtractor(long elementId, String pluginMethod, int outputValueIndex)
	{
		// New extractors start with an empty original extracted value.
		super(elementId, 5, 7, "");

		if(VALID_PLUGIN_METHODS_SET.contains(pluginMethod) == false)
		{
			throw new HttpSessionInvalidDataException("Invalid plugin method");
		}
		if(outputValueIndex < 0) // currently negative values not supported!
		{
			throw new HttpSessionInvalidDataException("Invalid output value index");
		}

		this.pluginMethod = pluginMethod;
    	this.outputValueIndex = outputValueIndex;
	}

	// for parsing from JSON
	public PluginOutputVariableExtractor(JsonObject varExtractorObject, long elementId, int dataSourceType, long extractorId, String originalExtractedValue)
	{
    	super(elementId, dataSourceType, 7, extractorId, originalExtractedValue);

    	pluginMethod = varExtractorObject.getString("pluginMethod", "");
    	outputValueIndex = varExtractorObject.getInt("outputValueIndex", -1);

		if(VALID_PLUGIN_METHODS_SET.contains(pluginMethod) == false)
		{
			throw new HttpSessionInvalidDataException("Invalid plugin method");
		}
		if(outputValueIndex < 0) // currently negative values not supported!
		{
			throw new HttpSessionInvalidDataException("Invalid output value index");
		}
	}

	@Override
	public PluginOutputVariableExtractor clone()
	{
		// The constructor leaves the original extracted value empty, so it is copied across next;
		// new String(...) there requires that value to be non-null.
		PluginOutputVariableExtractor clonedExtractor = new PluginOutputVariableExtractor(this.getElementId(), new String(this.pluginMethod), this.outputValueIndex);
		clonedExtractor.setOriginalExtractedValue(new String(this.getOriginalExtractedValue()));
		
		return clonedExtractor;
	}

	@Override
	public String getHash()
	{
		// The hash covers the method name and output index but not the original extracted value.
		return calcHash("|pluginMethod=" + pluginMethod + "|outputValueIndex=" + outputValueIndex);
	}

	public String getPluginMethod()
	{
		return pluginMethod;
	}
	public void setPluginMethod(String pluginMethod)
	{
		if(VALID_PLUGIN_METHODS_SET.contains(pluginMethod) == false)
		{
			throw new HttpSessionInvalidDataException("Invalid plugin method");
		}
		this.pluginMethod = pluginMethod;
	}
	public int getOutputValueIndex()
	{
		return outputValueIndex;
	}
	/**
	 * Zero is the lowest accepted index; a negative value throws and the current index is kept.
	 */
	public void setOutputValueIndex(int outputValueIndex)
	{
		if(outputValueIndex < 0) // currently negative values not supported!
		{
			throw new HttpSessionInvalidDataException("Invalid output value index");
		}
		this.outputValueIndex = outputValueIndex;
	}

	@Override
	public JsonObject toJsonObject()
	{
		JsonObject jsonObject = new JsonObject();

		addAbstractVariableExtractorJsonData(jsonObject);

		jsonObject.add("pluginMethod", pluginMethod);
		jsonObject.add("outputValueIndex", outputValueIndex);

		return jsonObject;
	}

	@Override
	public void dumpToStdout()
	{
     	System.out.println("--- vvv --- " + this.getClass().getSimpleName() + "--- vvv ---");
     	dumpAbstractVariableExtractorToStdout();
     	System.out.println("pluginMethod = " + pluginMethod);
     	System.out.println("outputValueIndex = " + outputValueIndex);
     	System.out.println("--- ^^^ --- " + this.getClass().getSimpleName() + "--- ^^^ ---");
	}

	@Override
	public int compareTo(PluginOutputVariableExtractor otherVariableExtractor)
 	{
		// Ascending by output value index alone: indices 3 and 1 put index 1 first, whatever the
		// plugin method.
		return Integer.compare(this.outputValueIndex, otherVariableExtractor.outputValueIndex);
 	}
}

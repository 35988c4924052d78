/*
 * Maps one input value index of a plugin lifecycle method to a variable assigner. The method name
 * must be in VALID_PLUGIN_METHODS_SET and the index must be zero or more. Both constructors and
 * both setters enforce this by throwing HttpSessionInvalidDataException. Instances sort by input
 * value index, and the hash, JSON output and debug dump all carry the method name and index.
 */
package com.galnemex.server.httpsession;

import java.util.Arrays;
import java.util.HashSet;

import libs.com.eclipsesource.json.JsonObject;

public class PluginInputVariableAssigner extends AbstractVariableAssigner implements Comparable<PluginInputVariableAssigner>
{
	public static final String ON_INITIALIZE_PLUGIN_METHOD = "onInitialize";
	public static final String ON_EXECUTE_PLUGIN_METHOD = "onExecute";
	public static final String ON_DECONSTRUCT_PLUGIN_METHOD = "onDeconstruct";
	/**
	 * HashSet lookup uses String equality, so only exact, case-sensitive names pass; "onexecute"
	 * is rejected.
	 */
	public static final HashSet<String> VALID_PLUGIN_METHODS_SET = new HashSet<String>(Arrays.asList(ON_INITIALIZE_PLUGIN_METHOD, ON_EXECUTE_PLUGIN_METHOD, ON_DECONSTRUCT_PLUGIN_METHOD));

	private String pluginMethod = "";
	private int inputValueIndex = -1;

	// for creating a NEW instance
	public PluginInputVariableAssigner(long elementId, String pluginMethod, int inputValueIndex)
	{
		super(elementId, 4, 20);

		if(VALID_PLUGIN_METHODS_SET.contains(pluginMethod) == false)
		{
			throw new HttpSessionInvalidDataException("Invalid plugin method");
		}
		if(inputValueIndex < 0) // currently negative values not supported!
		{
			throw new HttpSessionInvalidDataException("Invalid input value index");
		}

		this.pluginMethod = pluginMethod;
    	this.inputValueIndex = inputValueIndex;
	}

	// for parsing from JSON
	public PluginInputVariableAssigner(JsonObject varAssignerObject, long elementId, int assignToType, long assignerId)
	{
		super(elementId, assignToType, 20, assignerId);

		pluginMethod = varAssignerObject.getString("pluginMethod", "");
		inputValueIndex = varAssignerObject.getInt("inputValueIndex", -1);

		if(VALID_PLUGIN_METHODS_SET.contains(pluginMethod) == false)
		{
			throw new HttpSessionInvalidDataException("Invalid plugin method");
		}
		if(inputValueIndex < 0)
		{
			throw new HttpSessionInvalidDataException("Invalid input value index");
		}
	}

	@Override
	public PluginInputVariableAssigner clone()
	{
		// Rebuilt through the validating constructor, so the copy keeps the element id, method and
		// index but gets no assigner id.
		return new PluginInputVariableAssigner(this.getElementId(), new String(this.pluginMethod), this.inputValueIndex);
	}

	@Override
	public String getHash()
	{
		// Both method name and index feed the hash, so "onExecute" at index 0 and at index 1 give
		// different inputs to calcHash.
		return calcHash("|pluginMethod=" + pluginMethod + "|inputValueIndex=" + inputValueIndex);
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
	public int getInputValueIndex()
	{
		return inputValueIndex;
	}
	/**
	 * Zero is the lowest accepted index; a negative value throws and the current index is kept.
	 */
	public void setInputValueIndex(int inputValueIndex)
	{
		if(inputValueIndex < 0) // currently negative values not supported!
		{
			throw new HttpSessionInvalidDataException("Invalid input value index");
		}
		this.inputValueIndex = inputValueIndex;
	}

	@Override
	public JsonObject toJsonObject()
	{
		JsonObject jsonObject = new JsonObject();

		addAbstractVariableAssignerJsonData(jsonObject);

		jsonObject.add("pluginMethod", pluginMethod);
		jsonObject.add("inputValueIndex", inputValueIndex);

		return jsonObject;
	}

	@Override
	public void dumpToStdout()
	{
     	System.out.println("--- vvv --- " + this.getClass().getSimpleName() + "--- vvv ---");
     	dumpAbstractVariableAssignerToStdout();
     	System.out.println("pluginMethod = " + pluginMethod);
     	System.out.println("inputValueIndex = " + inputValueIndex);
     	System.out.println("--- ^^^ --- " + this.getClass().getSimpleName() + "--- ^^^ ---");
	}

	@Override
	public int compareTo(PluginInputVariableAssigner otherVariableAssigner)
 	{
		// Orders by input value index only, so assigners of different plugin methods with the same
		// index compare as equal and sorting does not group them by method.
		return Integer.compare(this.inputValueIndex, otherVariableAssigner.inputValueIndex);
 	}
}

/*
 * Holds one plugin output: a display label, the variable name that receives the output, and a
 * default value. It converts that data to and from a JSON object. Both constructors reject a label
 * or variable name that fails the VerifyBasicInput checks. An object written by toJsonObject
 * therefore reads back through the JSON constructor only while its label and variable name still
 * pass those checks.
 */
package com.galnemex.server.httpsession.plugins;

import com.galnemex.server.utils.VerifyBasicInput;

import libs.com.eclipsesource.json.JsonObject;

public class PluginOutputValue
{
	private String label;
	private String variableName;
	private String defaultValue;
	
	/**
	 * Validation runs before any field is assigned, so a rejected call never yields an object;
	 * defaultValue is not checked and is stored as given.
	 */
	public PluginOutputValue(String label,
						     String variableName,
						     String defaultValue) throws IllegalArgumentException
	{
		if (VerifyBasicInput.verifyHttpSessionPluginInputOutputLabel(label) == false)
		{
			throw new IllegalArgumentException("Invalid label");
		}
		if (VerifyBasicInput.verifyVariableName(variableName) == false)
		{
			throw new IllegalArgumentException("Invalid variable name");
		}
		this.label = label;
		this.variableName = variableName;
		this.defaultValue = defaultValue;
	}
	
	/**
	 * Missing keys read as empty strings, and the label and variable name are then checked, so an
	 * object lacking either one is rejected unless the verifiers accept an empty string; a missing
	 * defaultValue just becomes empty.
	 */
	public PluginOutputValue(JsonObject o) throws IllegalArgumentException
	{
		String productVersion = o.getString("productVersion", "");
		this.label = o.getString("label", "");
		this.variableName = o.getString("variableName", "");
		this.defaultValue = o.getString("defaultValue", "");
		if (VerifyBasicInput.verifyHttpSessionPluginInputOutputLabel(label) == false)
		{
			throw new IllegalArgumentException("Invalid label");
		}
		if (VerifyBasicInput.verifyVariableName(variableName) == false)
		{
			throw new IllegalArgumentException("Invalid variable name");
		}
	}
	
	public String getLabel()
	{
		return(this.label);
	}	
	
	public void setLabel(String value) throws IllegalArgumentException
	{
		if (VerifyBasicInput.verifyUserInputFieldLabel(value) == false)
		{
			throw new IllegalArgumentException("Invalid label");
		}
		this.label = value;
	}

	public String getVariableName()
	{
		return(this.variableName);
	}	

	public void setVariableName(String value) throws IllegalArgumentException
	{
		if (VerifyBasicInput.verifyVariableName(value) == false)
		{
			throw new IllegalArgumentException("Invalid variable name");
		}
		this.variableName = value;
	}

	public String getDefaultValue()
	{
		return(this.defaultValue);
	}	

	/**
	 * No check is made here, unlike the label and variable name setters.
	 */
	public void setDefaultValue(String value)
	{
		this.defaultValue = value;
	}
	
	/**
	 * Writes the three fields plus a fixed productVersion entry, which are the same keys the JSON
	 * constructor reads.
	 */
	public JsonObject toJsonObject()
	{
		JsonObject o = new JsonObject();
		o.add("productVersion", "4.7.4");
		o.add("label", this.label);
		o.add("variableName", this.variableName);
		o.add("defaultValue", this.defaultValue);
		return(o);
	}
	
	public void dumpToStdout()
	{
		System.out.println("--- vvv --- " + this.getClass().getSimpleName() + " --- vvv ---");
		System.out.println("label = " + this.label);
		System.out.println("variableName = " + this.variableName);
		System.out.println("defaultValue = " + this.defaultValue);
		System.out.println("--- ^^^ --- " + this.getClass().getSimpleName() + " --- ^^^ ---");
	}

}

/*
 * Describes a variable assignment aimed at one input value of a plugin method on a URL session
 * element. The target is identified by a plugin id, one of three method names and a non-negative
 * index. Instances come either from explicit values or from a stored JSON object. Both
 * constructors apply the same three checks and throw HttpSessionInvalidDataException on the first
 * that fails. toJsonObject writes the keys the JSON constructor reads, getHash passes the three
 * fields to the inherited calcHash, and clone rebuilds through the validating constructor.
 */
package com.galnemex.server.httpsession;

import java.util.Arrays;
import java.util.HashSet;

import libs.com.eclipsesource.json.JsonObject;

public class URLSessionElementPluginInputVariableAssigner extends AbstractVariableAssigner
{
	public static final String ON_INITIALIZE_PLUGIN_METHOD = "onInitialize";
	public static final String ON_HTTP_REQUEST_PLUGIN_METHOD = "onHttpRequest";
	public static final String ON_HTTP_RESPONSE_PLUGIN_METHOD = "onHttpResponse";

	/**
	 * Both constructors accept a method only if it is in this set. Matching is exact and case
	 * sensitive, and a null method fails because HashSet.contains(null) is false for this set.
	 */
	public static final HashSet<String> VALID_PLUGIN_METHODS_SET = new HashSet<String>(Arrays.asList(new String[] { ON_INITIALIZE_PLUGIN_METHOD, ON_HTTP_REQUEST_PLUGIN_METHOD, ON_HTTP_RESPONSE_PLUGIN_METHOD }));


	/**
	 * -1 means unset: it is the JSON default and both constructors reject it, although any other
	 * negative id passes.
	 */
	private final long urlSessionElementPluginId;
	private final String pluginMethod;
	private final int inputValueIndex;

	
	public URLSessionElementPluginInputVariableAssigner(long urlSessionElementId, long urlSessionElementPluginId, String pluginMethod, int inputValueIndex)
	{
		// The first fixed code is used only by this constructor; the JSON constructor takes that
		// value from its caller instead.
		super(urlSessionElementId, 5, 21);
		if (urlSessionElementPluginId == -1)
		{
			throw new HttpSessionInvalidDataException("Invalid urlSessionElementPluginId");
		}
		if (!VALID_PLUGIN_METHODS_SET.contains(pluginMethod))
		{
			throw new HttpSessionInvalidDataException("Invalid plugin method");
		}
		if (inputValueIndex < 0)
		{
			throw new HttpSessionInvalidDataException("Invalid input value index");
		}

		this.urlSessionElementPluginId = urlSessionElementPluginId;
		this.pluginMethod = pluginMethod;
		this.inputValueIndex = inputValueIndex;
	}

	/**
	 * Missing JSON keys fall back to -1, an empty method name and -1, so each absent key trips its
	 * own check below. For example, an object without inputValueIndex ends with "Invalid input
	 * value index".
	 */
	public URLSessionElementPluginInputVariableAssigner(JsonObject varAssignerObject, long urlSessionElementId, int assignToType, long assignerId)
	{
		super(urlSessionElementId, assignToType, 21, assignerId);
		this.urlSessionElementPluginId = varAssignerObject.getLong("urlSessionElementPluginId", -1);
		this.pluginMethod = varAssignerObject.getString("pluginMethod", "");
		this.inputValueIndex = varAssignerObject.getInt("inputValueIndex", -1);

		if (urlSessionElementPluginId == -1)
		{
			throw new HttpSessionInvalidDataException("Invalid urlSessionElementPluginId");
		}
		if (!VALID_PLUGIN_METHODS_SET.contains(pluginMethod))
		{
			throw new HttpSessionInvalidDataException("Invalid plugin method");
		}
		if (inputValueIndex < 0)
		{
			throw new HttpSessionInvalidDataException("Invalid input value index");
		}
	}

	@Override
	public URLSessionElementPluginInputVariableAssigner clone()
	{
		// The copy gets the same element id and three fields and passes the same checks again; new
		// String gives it its own method string.
		return new URLSessionElementPluginInputVariableAssigner(getElementId(), this.urlSessionElementPluginId, new String(pluginMethod), this.inputValueIndex);
	}
	
	@Override
	public String getHash()
	{
		// For plugin id 7, onHttpRequest and index 2, the hashed text is
		// "|urlSessionElementPluginId=7|pluginMethod=onHttpRequest|inputValueIndex=2", so
		// assigners with equal fields give equal input to calcHash.
		return calcHash("|urlSessionElementPluginId=" + urlSessionElementPluginId + "|pluginMethod=" + pluginMethod +
				        "|inputValueIndex=" + inputValueIndex);
	}

	public long getUrlSessionElementPluginId()
	{
		return urlSessionElementPluginId;
	}

	public String getPluginMethod()
	{
		return pluginMethod;
	}

	public int getInputValueIndex()
	{
		return inputValueIndex;
	}
	
	@Override
	public JsonObject toJsonObject()
	{
		final JsonObject jsonObject = new JsonObject();
		// Base data goes first, then the three keys the JSON constructor reads back.
		addAbstractVariableAssignerJsonData(jsonObject);
		jsonObject.add("urlSessionElementPluginId", urlSessionElementPluginId);
		jsonObject.add("pluginMethod", pluginMethod);
		jsonObject.add("inputValueIndex", inputValueIndex);
		return jsonObject;
	}

	@Override
	public void dumpToStdout()
	{
		System.out.println("--- vvv --- " + this.getClass().getSimpleName() + "--- vvv ---");
		dumpAbstractVariableAssignerToStdout();
		System.out.println("urlSessionElementPluginId = " + urlSessionElementPluginId);
		System.out.println("pluginMethod = " + pluginMethod);
		System.out.println("inputValueIndex = " + inputValueIndex);
		System.out.println("--- ^^^ --- " + this.getClass().getSimpleName() + "--- ^^^ ---");
	}



}

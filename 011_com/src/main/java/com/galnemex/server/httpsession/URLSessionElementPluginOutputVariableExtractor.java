/*
 * Describes a variable extraction that reads one output value of a plugin method on a URL session
 * element. The source is identified by a plugin id, one of three method names and a non-negative
 * index. Both constructors apply the same three checks and throw HttpSessionInvalidDataException
 * on the first failure, while the original extracted value is kept through inherited accessors.
 * toJsonObject writes the plugin keys the JSON constructor reads, and getHash passes the three
 * fields to calcHash. clone rebuilds through the validating constructor and then restores the
 * original extracted value.
 */
package com.galnemex.server.httpsession;

import java.util.Arrays;
import java.util.HashSet;

import libs.com.eclipsesource.json.JsonObject;

public class URLSessionElementPluginOutputVariableExtractor extends AbstractVariableExtractor
{
	public static final String ON_INITIALIZE_PLUGIN_METHOD = "onInitialize";
	public static final String ON_HTTP_REQUEST_PLUGIN_METHOD = "onHttpRequest";
	public static final String ON_HTTP_RESPONSE_PLUGIN_METHOD = "onHttpResponse";

	/**
	 * A method name is accepted only if it is in this set, with exact, case-sensitive matching; a
	 * null name fails the check.
	 */
	public static final HashSet<String> VALID_PLUGIN_METHODS_SET = new HashSet<String>(Arrays.asList(new String[] { ON_INITIALIZE_PLUGIN_METHOD, ON_HTTP_REQUEST_PLUGIN_METHOD, ON_HTTP_RESPONSE_PLUGIN_METHOD }));


	private final long urlSessionElementPluginId;
	private final String pluginMethod;
	private final int outputValueIndex;


	public URLSessionElementPluginOutputVariableExtractor(long urlSessionElementId, long urlSessionElementPluginId, String pluginMethod, int outputValueIndex)
	{
		// This constructor has no parameter for the original extracted value and passes an empty
		// one, which clone then overwrites.
		super(urlSessionElementId, 6, 8, "");
		if (urlSessionElementPluginId == -1)
		{
			throw new HttpSessionInvalidDataException("Invalid urlSessionElementPluginId");
		}
		if (!VALID_PLUGIN_METHODS_SET.contains(pluginMethod))
		{
			throw new HttpSessionInvalidDataException("Invalid plugin method");
		}
		if (outputValueIndex < 0)
		{
			throw new HttpSessionInvalidDataException("Invalid output value index");
		}

		this.urlSessionElementPluginId = urlSessionElementPluginId;
		this.pluginMethod = pluginMethod;
		this.outputValueIndex = outputValueIndex;
	}

	/**
	 * The data source type, extractor id and original extracted value come from the caller rather
	 * than from varExtractorObject. Only the three plugin fields are read from the object, with
	 * -1, empty and -1 as defaults that the checks below reject.
	 */
	public URLSessionElementPluginOutputVariableExtractor(JsonObject varExtractorObject, long urlSessionElementId, int dataSourceType, long extractorId, String originalExtractedValue)
	{
		super(urlSessionElementId, dataSourceType, 8, extractorId, originalExtractedValue);
		this.urlSessionElementPluginId = varExtractorObject.getLong("urlSessionElementPluginId", -1);
		this.pluginMethod = varExtractorObject.getString("pluginMethod", "");
		this.outputValueIndex = varExtractorObject.getInt("outputValueIndex", -1);

		if (urlSessionElementPluginId == -1)
		{
			throw new HttpSessionInvalidDataException("Invalid urlSessionElementPluginId");
		}
		if (!VALID_PLUGIN_METHODS_SET.contains(pluginMethod))
		{
			throw new HttpSessionInvalidDataException("Invalid plugin method");
		}
		if (outputValueIndex < 0)
		{
			throw new HttpSessionInvalidDataException("Invalid output value index");
		}
	}


	@Override
	public URLSessionElementPluginOutputVariableExtractor clone(
	)
	{
		// Rebuilding through the validating constructor re-runs the three checks. The original
		// extracted value must then be copied separately, because that constructor does not take
		// one.
		URLSessionElementPluginOutputVariableExtractor clonedExtractor = new URLSessionElementPluginOutputVariableExtractor(getElementId(), this.urlSessionElementPluginId, new String(this.pluginMethod), this.outputValueIndex);
		clonedExtractor.setOriginalExtractedValue(new String(getOriginalExtractedValue()));
		return(clonedExtractor);
	}
	
	@Override
	public String getHash(
	) 
	{
		// With plugin id 3, onInitialize and index 0, the text
		// "|urlSessionElementPluginId=3|pluginMethod=onInitialize|outputValueIndex=0" goes to
		// calcHash; the key name differs from the assigner's inputValueIndex.
		return(calcHash("|urlSessionElementPluginId=" + this.urlSessionElementPluginId + "|pluginMethod=" + this.pluginMethod + "|outputValueIndex=" + this.outputValueIndex)); 
	}
	
	public long getUrlSessionElementPluginId()
	{
		return urlSessionElementPluginId;
	}

	public String getPluginMethod()
	{
		return pluginMethod;
	}

	public int getOutputValueIndex()
	{
		return outputValueIndex;
	}

	@Override
	public JsonObject toJsonObject()
	{
		final JsonObject jsonObject = new JsonObject();
		// Base data goes first, then the three plugin keys the JSON constructor reads back.
		addAbstractVariableExtractorJsonData(jsonObject);
		jsonObject.add("urlSessionElementPluginId", urlSessionElementPluginId);
		jsonObject.add("pluginMethod", pluginMethod);
		jsonObject.add("outputValueIndex", outputValueIndex);
		return jsonObject;
	}

	@Override
	public void dumpToStdout()
	{
		System.out.println("--- vvv --- " + this.getClass().getSimpleName() + "--- vvv ---");
		dumpAbstractVariableExtractorToStdout();
		System.out.println("urlSessionElementPluginId = " + urlSessionElementPluginId);
		System.out.println("pluginMethod = " + pluginMethod);
		System.out.println("outputValueIndex = " + outputValueIndex);
		System.out.println("--- ^^^ --- " + this.getClass().getSimpleName() + "--- ^^^ ---");
	}


}

package com.nortetix.fmapi;

/** A script to run with a Data API request, with its parameter. */
public class ScriptCall {
	private final String scriptName;
	private final String parameter;

	public ScriptCall(String scriptName, String parameter) {
		this.scriptName = scriptName;
		this.parameter = parameter;
	}

	public String getScriptName() {
		return scriptName;
	}

	public String getParameter() {
		return parameter;
	}

	/** The query parameters that run this script at the given point ("script", "script.prerequest", …). */
	String toQuery(String key) {
		String result = key + "=" + DataClient.encode(scriptName);
		if (parameter != null) {
			result += "&" + key + ".param=" + DataClient.encode(parameter);
		}
		return result;
	}
}

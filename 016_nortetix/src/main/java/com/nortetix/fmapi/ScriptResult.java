package com.nortetix.fmapi;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Optional;

/** What the scripts of a Data API request returned: their results and the last script error. */
public class ScriptResult {
	private final JsonNode rawResult;

	public ScriptResult(JsonNode rawResult) {
		this.rawResult = rawResult;
	}

	/** the whole reply */
	public JsonNode getRawResult() {
		return rawResult;
	}

	/** the result of the script run after the request (or of the script an execute-script request ran) */
	public Optional<String> getScriptResult() {
		return text("/response/scriptResult");
	}

	/** the result of the script run before the request */
	public Optional<String> getScriptResult_prerequest() {
		return text("/response/scriptResult.prerequest");
	}

	/** the error code of the script run after the request, 0 if none */
	public int getScriptError() {
		return rawResult.at("/response/scriptError").asInt(0);
	}

	private Optional<String> text(String pointer) {
		JsonNode node = rawResult.at(pointer);
		return node.isMissingNode() || node.isNull() || node.asText().isEmpty() ? Optional.empty() : Optional.of(node.asText());
	}
}

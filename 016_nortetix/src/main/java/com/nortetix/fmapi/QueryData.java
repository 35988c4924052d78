package com.nortetix.fmapi;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.LinkedHashMap;
import java.util.Map;

/** One record of a Data API reply: its field values (as text), record id and modification id. */
public class QueryData {
	private final Map<String, String> fieldData = new LinkedHashMap<>();
	private final String recordId;
	private final String modId;

	QueryData(JsonNode record) {
		record.path("fieldData").fields().forEachRemaining(e -> fieldData.put(e.getKey(), e.getValue().isNull() ? null : e.getValue().asText()));
		this.recordId = record.path("recordId").asText(null);
		this.modId = record.path("modId").asText(null);
	}

	public Map<String, String> getFieldData() {
		return fieldData;
	}

	public String getRecordId() {
		return recordId;
	}

	public String getModId() {
		return modId;
	}
}

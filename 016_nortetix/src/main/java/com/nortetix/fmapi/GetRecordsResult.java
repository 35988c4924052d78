package com.nortetix.fmapi;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The records a get-records or find request returned, with the results of its scripts. */
public class GetRecordsResult extends ScriptResult {
	private final List<QueryData> records;

	public GetRecordsResult(JsonNode rawResult) {
		super(rawResult);
		List<QueryData> list = new ArrayList<>();
		rawResult.at("/response/data").forEach(record -> list.add(new QueryData(record)));
		this.records = Collections.unmodifiableList(list);
	}

	public List<QueryData> getRecords() {
		return records;
	}
}

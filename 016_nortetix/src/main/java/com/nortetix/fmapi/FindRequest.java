/*
 * Turns the terms into a single query object, so a record must match every term, then posts it to
 * the layout's _find route and parses the reply as records with script results.
 */
package com.nortetix.fmapi;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;

/** Finds the records of a layout matching all given criteria (POST …/layouts/{layout}/_find). */
public class FindRequest {
	private final String layout;
	private final QueryTerm[] terms;

	public FindRequest(String layout, QueryTerm... terms) {
		this.layout = layout;
		this.terms = terms;
	}

	public ExecuteResult<ScriptResult> execute(DataClient client) throws IOException {
		ObjectNode body = DataClient.objectMapper.createObjectNode();
		// All terms share one object in the "query" array; a repeated field name keeps only its
		// last value, and no terms sends one empty criteria object.
		ObjectNode criteria = body.putArray("query").addObject();
		for (QueryTerm term : terms) {
			criteria.put(term.getFieldName(), term.getValue());
		}
		String route = client.databasePath() + "/layouts/" + DataClient.encode(layout) + "/_find";
		return client.send("POST", route, body.toString(), "Find in " + layout, GetRecordsResult::new);
	}
}

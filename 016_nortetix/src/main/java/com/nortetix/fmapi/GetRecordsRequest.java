package com.nortetix.fmapi;

import java.io.IOException;

/** Reads records of a layout (GET …/layouts/{layout}/records), optionally running scripts before and after. */
public class GetRecordsRequest {
	private final String layout;
	private Integer limit;
	private Integer offset;
	private ScriptCall preRequest;
	private ScriptCall afterAction;

	public GetRecordsRequest(String layout) {
		this.layout = layout;
	}

	public GetRecordsRequest limit(int limit) {
		this.limit = limit;
		return this;
	}

	/** 1-based position of the first record */
	public GetRecordsRequest offset(int offset) {
		this.offset = offset;
		return this;
	}

	/** a script run before the records are read */
	public GetRecordsRequest preRequest(ScriptCall script) {
		this.preRequest = script;
		return this;
	}

	/** a script run after the records are read */
	public GetRecordsRequest afterAction(ScriptCall script) {
		this.afterAction = script;
		return this;
	}

	public ExecuteResult<GetRecordsResult> execute(DataClient client) throws IOException {
		StringBuilder query = new StringBuilder();
		if (limit != null) query.append("&_limit=").append(limit);
		if (offset != null) query.append("&_offset=").append(offset);
		if (preRequest != null) query.append('&').append(preRequest.toQuery("script.prerequest"));
		if (afterAction != null) query.append('&').append(afterAction.toQuery("script"));
		String route = client.databasePath() + "/layouts/" + DataClient.encode(layout) + "/records" + (query.length() == 0 ? "" : "?" + query.substring(1));
		return client.send("GET", route, null, "Get records of " + layout, GetRecordsResult::new);
	}
}

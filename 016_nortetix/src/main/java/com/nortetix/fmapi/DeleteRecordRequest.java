/*
 * Builds the record's route below the session's database path and sends a DELETE with no body
 * through DataClient.send, which logs in first when no session is open.
 */
package com.nortetix.fmapi;

import java.io.IOException;

/** Deletes one record by its record id (DELETE …/layouts/{layout}/records/{recordId}). */
public class DeleteRecordRequest {
	private final String layout;
	private final String recordId;

	public DeleteRecordRequest(String layout, String recordId) {
		this.layout = layout;
		this.recordId = recordId;
	}

	public ExecuteResult<ScriptResult> execute(DataClient client) throws IOException {
		// Layout and id are percent-encoded, with spaces as %20.
		String route = client.databasePath() + "/layouts/" + DataClient.encode(layout) + "/records/" + DataClient.encode(recordId);
		return client.send("DELETE", route, null, "Delete record " + recordId + " of " + layout, ScriptResult::new);
	}
}

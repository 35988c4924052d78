/*
 * Builds a GET route that runs one script against a layout, appending the encoded parameter only
 * when one is set, and passes it to the client with ScriptResult as the parser of the reply.
 */
package com.nortetix.fmapi;

import java.io.IOException;

/** Runs a script in the context of a layout (GET …/layouts/{layout}/script/{script}). */
public class ExecuteScriptRequest {
	private final String layout;
	private final ScriptCall script;

	public ExecuteScriptRequest(String layout, ScriptCall script) {
		this.layout = layout;
		this.script = script;
	}

	public ExecuteResult<ScriptResult> execute(DataClient client) throws IOException {
		String route = client.databasePath() + "/layouts/" + DataClient.encode(layout) + "/script/" + DataClient.encode(script.getScriptName())
				+ (script.getParameter() == null ? "" : "?script.param=" + DataClient.encode(script.getParameter()));
		return client.send("GET", route, null, "Run script " + script.getScriptName(), ScriptResult::new);
	}
}

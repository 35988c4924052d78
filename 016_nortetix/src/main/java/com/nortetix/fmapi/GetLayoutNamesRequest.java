/*
 * Lists the database's layouts as one flat list, walking folders depth-first with each folder
 * entry placed before its contents, so nesting shows only in the order.
 */
package com.nortetix.fmapi;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Lists the layouts and layout folders of the database (GET …/layouts), folders with their contents. */
public class GetLayoutNamesRequest {

	public ExecuteResult<List<Layout>> execute(DataClient client) throws IOException {
		return client.send("GET", client.databasePath() + "/layouts", null, "List layouts", json -> {
			List<Layout> result = new ArrayList<>();
			addLayouts(json.at("/response/layouts"), result);
			return result;
		});
	}

	/**
	 * An absent "folderLayoutNames" or "/response/layouts" iterates as nothing, and an entry
	 * without "isFolder" counts as a plain layout.
	 */
	private static void addLayouts(JsonNode layouts, List<Layout> result) {
		for (JsonNode layout : layouts) {
			boolean folder = layout.path("isFolder").asBoolean(false);
			result.add(new Layout(layout.path("name").asText(), folder));
			if (folder) {
				addLayouts(layout.path("folderLayoutNames"), result);
			}
		}
	}
}

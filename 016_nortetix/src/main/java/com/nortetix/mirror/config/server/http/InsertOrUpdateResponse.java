package com.nortetix.mirror.config.server.http;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.nortetix.mirror.config.server.MirrorNode;

import java.io.IOException;
import java.io.Reader;
import java.util.List;

/**
 * The worker script's answer to an insert or update command: one response per record, and how many records the
 * script itself changed on the way (then the engine scans again).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class InsertOrUpdateResponse {
	public int didServerChange;
	public List<OperationResponse> rows;

	public static InsertOrUpdateResponse fromJson(Reader json) throws IOException {
		return MirrorNode.parseJson(json, InsertOrUpdateResponse.class);
	}
}

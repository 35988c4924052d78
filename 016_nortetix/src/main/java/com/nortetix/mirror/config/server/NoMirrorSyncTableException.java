package com.nortetix.mirror.config.server;

import java.sql.SQLException;

/** The FileMaker file has no MirrorSync table/layout (where the sync scripts keep their state). */
public class NoMirrorSyncTableException extends SQLException {
	public NoMirrorSyncTableException(String message) {
		super(message);
	}
}

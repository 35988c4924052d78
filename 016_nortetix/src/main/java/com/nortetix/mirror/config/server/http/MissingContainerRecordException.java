package com.nortetix.mirror.config.server.http;

import com.nortetix.sync.DatabaseException;

/** The temporary container record used to move container data to FileMaker Server is missing or could not be written. */
public class MissingContainerRecordException extends DatabaseException {
	public MissingContainerRecordException(String message) {
		super(message);
	}
}

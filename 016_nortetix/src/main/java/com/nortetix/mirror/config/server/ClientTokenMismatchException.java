package com.nortetix.mirror.config.server;

import java.util.Date;

/**
 * The last sync time a database reports does not match the one in the sync data: either an older copy of the
 * file or an incomplete last sync. Recoverable mismatches are synced in recovery mode.
 */
public class ClientTokenMismatchException extends InvalidClientToken {
	private final Date inputDate;
	private final Date expectedDate;
	private final boolean recoverable;

	public ClientTokenMismatchException(String message, Date inputDate, Date expectedDate, boolean recoverable) {
		super(message);
		this.inputDate = inputDate;
		this.expectedDate = expectedDate;
		this.recoverable = recoverable;
	}

	/** the date the database reported */
	public Date getInputDate() {
		return inputDate;
	}

	/** the date the sync data expected */
	public Date getExpectedDate() {
		return expectedDate;
	}

	public boolean isRecoverable() {
		return recoverable;
	}
}

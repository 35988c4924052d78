package com.nortetix.mirror.config.server;

import com.nortetix.sync.DatabaseException;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * JSON from a FileMaker script ended before it was complete; FileMaker cuts off text that is too large for it.
 */
public class UnterminatedJsonException extends IOException {

	public UnterminatedJsonException(String message, Throwable cause) {
		super(message, cause);
	}

	/** The error to report for cut-off JSON from the given table or script. */
	public static DatabaseException handleUnterminatedJsonException(UnterminatedJsonException e, String name) {
		String msg = MessageFormat.format(ResourceBundle.getBundle("com.nortetix.strings").getString("fmServerInfo.warning.TextTooLarge"), name);
		return new DatabaseException(msg, e);
	}
}

package com.nortetix.fmapi;

import java.io.IOException;

/** The Data API did not answer in time (a script may still be running on the server). */
public class DataAPITimeoutException extends IOException {
	public DataAPITimeoutException(String message, Throwable cause) {
		super(message, cause);
	}
}

package com.nortetix.fmapi;

import java.io.IOException;

/** The Data API of the server is not running (the web server answers, the API does not). */
public class APIDownException extends IOException {
	public APIDownException(String message) {
		super(message);
	}
}

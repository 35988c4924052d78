package com.nortetix.exception;

/**
 * Thrown when a user or the program cancels a running operation.
 */
public class CanceledException extends Exception {

	public CanceledException(String message) {
		super(message);
	}

	public CanceledException(String message, Throwable cause) {
		super(message, cause);
	}
}

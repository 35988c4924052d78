package com.nortetix.mirror.config.server.http;

/**
 * A POST from the client carries another sequence number than the server expects. It is recoverable when the
 * client repeated the previous number (the server's answer was lost), so the command can be sent again.
 */
public class OutOfSequenceException extends Exception {
	private final int expectedSequence;
	private final int actualSequence;
	private final boolean recoverable;

	public OutOfSequenceException(String message) {
		this(message, -1, -1, false);
	}

	public OutOfSequenceException(String message, int expectedSequence, int actualSequence) {
		this(message, expectedSequence, actualSequence, false);
	}

	public OutOfSequenceException(String message, int expectedSequence, int actualSequence, boolean recoverable) {
		super(message);
		this.expectedSequence = expectedSequence;
		this.actualSequence = actualSequence;
		this.recoverable = recoverable;
	}

	public int getExpectedSequence() { return expectedSequence; }
	public int getActualSequence() { return actualSequence; }
	public boolean isRecoverable() { return recoverable; }
}

package com.nortetix.mirror.config.server.http;

/**
 * The client sent a POST while a reply for it was still queued (a lost response): the queued reply is handed
 * back so it can be sent instead.
 */
public class UnexpectedPOSTException extends Exception {
	private final transient Object pendingReply;

	public UnexpectedPOSTException(String message, Object pendingReply) {
		super(message);
		this.pendingReply = pendingReply;
	}

	public Object getPendingReply() {
		return pendingReply;
	}
}

package com.telsalix.search.controller;

/**
 * JSON body of a request from older clients, carrying the user and ticket: {"userId": ..., "ticket": ...}.
 */
public class LegacySearchFilter {

	private String userId;
	private String ticket;

	public String getUserId() {
		return userId;
	}

	public String getTicket() {
		return ticket;
	}
}

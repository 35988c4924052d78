package com.nortetix.oauth;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * The tokens an OAuth token endpoint hands out, under the names of its JSON answer, and when the access token
 * runs out. Stored with the account in the sync configuration.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TokenStore implements Serializable {

	private static final long serialVersionUID = 1L;

	public String access_token;
	public String refresh_token;
	/** lifetime of the access token in seconds, as the token endpoint answered it */
	public long expires_in;
	/** when the access token runs out, in epoch milliseconds (set when the token is received) */
	public long expires_at;
}

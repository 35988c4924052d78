package com.nortetix.oauth;

/**
 * Names of the DynamoDB table in which the OAuth redirect handler stores the authorization codes it receives,
 * keyed by the OAuth state, and of the attributes of its items.
 */
public class OAuthWorkflow {
	/** Table of pending authorization codes. */
	public static final String OAUTHCODES_TABLENAME = "OAuthCodes";
	/** Hash key: the OAuth state parameter. */
	public static final String OAUTHCODES_PRIMARY_KEY = "state";
	/** Map of the query parameters the provider sent to the redirect URL. */
	public static final String OAUTHCODES_QUERY_PARAMETERS = "queryParameters";
	/** Expiry time in epoch seconds, for DynamoDB's time to live. */
	public static final String OAUTHCODES_TTL_TIMESTAMP = "ttl";
}

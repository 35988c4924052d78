package com.nortetix.oauth.exchange;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nortetix.oauth.InvalidTokenStoreException;
import com.nortetix.oauth.OAuthWorkflow;
import com.nortetix.oauth.TokenStore;

import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.dynamodb.DynamoDbClient;
import software.amazon.awssdk.services.dynamodb.model.AttributeValue;

/**
 * OAuth 2 authorization-code flow against the Microsoft identity platform (Office 365) for Exchange Web
 * Services. Provider redirects go to the OAuth redirect Lambda, which keeps the code under the OAuth state in
 * the {@link OAuthWorkflow#OAUTHCODES_TABLENAME} table and sends the browser on to the redirect registered for
 * that state. Endpoints: system properties {@code com.nortetix.oauth.office365.authority} (authorize and token
 * endpoints below it) and {@code com.nortetix.oauth.redirectUrl} (the Lambda).
 */
public class Office365OAuthWorkflow {

	private static final Logger log = Logger.getLogger(Office365OAuthWorkflow.class.getName());

	/** an access token closer than this to its expiry is refreshed */
	static final long EXPIRY_MARGIN_MILLIS = 5 * 60 * 1000;

	private final String clientId;
	private final String clientSecret;
	private final List<String> scopes = new ArrayList<>();
	private final String authority = System.getProperty("com.nortetix.oauth.office365.authority",
			"https://login.microsoftonline.com/common/oauth2/v2.0");
	private final String redirectUrl = System.getProperty("com.nortetix.oauth.redirectUrl",
			"https://oauth.vendor.example/OAuthRedirect");
	private final HttpClient http = HttpClient.newHttpClient();

	public Office365OAuthWorkflow(String clientId, String clientSecret, List<String> requiredScopes, List<String> additionalScopes) {
		this.clientId = clientId;
		this.clientSecret = clientSecret;
		scopes.addAll(requiredScopes);
		scopes.addAll(additionalScopes);
	}

	/** {@link #setPreviousTokenStore(TokenStore, String, URL)} with no return address for a new login */
	public TokenStore setPreviousTokenStore(TokenStore previous, String state) throws IOException, InvalidTokenStoreException {
		return setPreviousTokenStore(previous, state, null);
	}

	/**
	 * The token store to use from now on: the previous one while its access token is good, else refreshed with
	 * its refresh token, else made from the authorization code the redirect Lambda received for {@code state}.
	 * Without any, throws {@link InvalidTokenStoreException} carrying the login URL for {@code state} (once
	 * {@code redirect} is registered with the Lambda as where the browser returns after the login).
	 */
	public TokenStore setPreviousTokenStore(TokenStore previous, String state, URL redirect) throws IOException, InvalidTokenStoreException {
		if (previous != null && previous.access_token != null && previous.expires_at > System.currentTimeMillis() + EXPIRY_MARGIN_MILLIS)
			return previous;
		if (previous != null && previous.refresh_token != null) {
			TokenStore refreshed = requestToken(Map.of("grant_type", "refresh_token", "refresh_token", previous.refresh_token));
			if (refreshed != null) {
				if (refreshed.refresh_token == null)
					refreshed.refresh_token = previous.refresh_token;
				return refreshed;
			}
		}
		if (state == null)
			throw new InvalidTokenStoreException("No usable OAuth token, and no login under way", null);

		String code = fetchAuthorizationCode(state);
		if (code != null) {
			TokenStore received = requestToken(Map.of("grant_type", "authorization_code", "code", code, "redirect_uri", redirectUrl));
			if (received != null)
				return received;
		}
		URL loginUrl = null;
		if (redirect != null) {
			registerRedirect(state, redirect);
			loginUrl = new URL(authority + "/authorize?" + form(Map.of("client_id", clientId, "response_type", "code",
					"redirect_uri", redirectUrl, "response_mode", "query", "scope", String.join(" ", scopes), "state", state)));
		}
		throw new InvalidTokenStoreException("No usable OAuth token for state " + state + "; the user must log in", loginUrl);
	}

	/** the token endpoint's answer, or null when it refuses the grant (400) */
	private TokenStore requestToken(Map<String, String> grant) throws IOException {
		Map<String, String> body = new LinkedHashMap<>(grant);
		body.put("client_id", clientId);
		body.put("client_secret", clientSecret);
		body.put("scope", String.join(" ", scopes));
		HttpRequest request = HttpRequest.newBuilder(URI.create(authority + "/token"))
				.header("Content-Type", "application/x-www-form-urlencoded")
				.POST(HttpRequest.BodyPublishers.ofString(form(body))).build();
		HttpResponse<String> response = send(request);
		if (response.statusCode() == 400) {
			log.warning("The token endpoint refused the " + grant.get("grant_type") + " grant: " + response.body());
			return null;
		}
		if (response.statusCode() != 200)
			throw new IOException("Token endpoint answered " + response.statusCode() + ": " + response.body());
		TokenStore tokens = new ObjectMapper().readValue(response.body(), TokenStore.class);
		tokens.expires_at = System.currentTimeMillis() + tokens.expires_in * 1000;
		return tokens;
	}

	/** the code the provider sent to the redirect Lambda for this state, if it has come yet */
	private String fetchAuthorizationCode(String state) {
		try (DynamoDbClient ddb = DynamoDbClient.builder().region(Region.US_EAST_1).build()) {
			Map<String, AttributeValue> item = ddb.getItem(b -> b.tableName(OAuthWorkflow.OAUTHCODES_TABLENAME)
					.key(Map.of(OAuthWorkflow.OAUTHCODES_PRIMARY_KEY, AttributeValue.fromS(state)))).item();
			AttributeValue parameters = item == null ? null : item.get(OAuthWorkflow.OAUTHCODES_QUERY_PARAMETERS);
			AttributeValue code = parameters == null ? null : parameters.m().get("code");
			return code == null ? null : code.s();
		}
	}

	/** tells the redirect Lambda where to send the browser once the provider has redirected there with a code */
	private void registerRedirect(String state, URL redirect) throws IOException {
		HttpResponse<String> response = send(HttpRequest.newBuilder(
				URI.create(redirectUrl + "?" + form(Map.of("state", state, "redirect", redirect.toExternalForm())))).GET().build());
		if (response.statusCode() / 100 != 2)
			throw new IOException("The OAuth redirect service answered " + response.statusCode() + ": " + response.body());
	}

	private HttpResponse<String> send(HttpRequest request) throws IOException {
		try {
			return http.send(request, HttpResponse.BodyHandlers.ofString());
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new IOException(e);
		}
	}

	private static String form(Map<String, String> values) {
		return values.entrySet().stream()
				.map(e -> URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8) + "=" + URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8))
				.collect(Collectors.joining("&"));
	}
}

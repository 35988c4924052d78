/*
 * Runs an EWS stub that also serves OAuth authorize and token endpoints, and points the Exchange
 * code at it through two system properties. signIn performs the authorization-code exchange by
 * hand to get a real TokenStore, and account wraps a token store in ExchangeProperties with a
 * random id. The first test makes a signed-in token look expired and checks that connecting
 * replaces it. The second uses a refresh token the stub refuses, and checks both the error text
 * and that the old access token is left unchanged.
 */
package com.nortetix.exchange;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.UUID;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nortetix.oauth.TokenStore;
import com.nortetix.sync.DatabaseException;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stubs.exchangeews.EwsServer;

/** The Office 365 token path of the Exchange connection: refresh of a run-out token, and a refused refresh. */
class ExchangeOAuthTest {
    static EwsServer ews;
    static String base;

    @BeforeAll
    static void start() throws Exception {
        ews = new EwsServer("calendar@example.org:secret", "Work", 3600);
        base = "http://127.0.0.1:" + ews.start(0);
        // Both properties are set in @BeforeAll, so every test, and every ExchangeCalendarInfo it
        // builds, sees the stub's URLs.
        System.setProperty("com.nortetix.exchange.ewsUrl", base + "/EWS/Exchange.asmx");
        System.setProperty("com.nortetix.oauth.office365.authority", base + "/common/oauth2/v2.0");
    }

    @AfterAll
    static void stop() {
        ews.stop();
    }

    /** the token store a completed sign-in leaves (code from the authorize endpoint, traded at the token endpoint) */
    static TokenStore signIn() throws Exception {
        HttpClient http = HttpClient.newHttpClient();
        // The default HttpClient does not follow redirects, so the Location header of the
        // authorize response can be read directly. orElseThrow fails the sign-in if there is no
        // redirect.
        String location = http.send(HttpRequest.newBuilder(URI.create(base + "/common/oauth2/v2.0/authorize?client_id=c&redirect_uri=http://localhost/cb&state=s")).build(),
                HttpResponse.BodyHandlers.discarding()).headers().firstValue("Location").orElseThrow();
        String code = location.replaceAll(".*code=([^&]+).*", "$1");
        String body = http.send(HttpRequest.newBuilder(URI.create(base + "/common/oauth2/v2.0/token")).header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString("grant_type=authorization_code&client_id=c&code=" + code)).build(), HttpResponse.BodyHandlers.ofString()).body();
        // The token endpoint's JSON body is read straight into TokenStore's fields.
        return new ObjectMapper().readValue(body, TokenStore.class);
    }

    static ExchangeProperties account(TokenStore tokens) {
        ExchangeProperties properties = new ExchangeProperties(new ExchangeCalendar(), UUID.randomUUID());
        ExchangeAccount account = new ExchangeAccount();
        account.setTokenStore(tokens);
        properties.setAccount(account);
        return properties;
    }

    @Test
    void runOutTokenIsRefreshedBeforeTheCalendarsAreListed() throws Exception {
        TokenStore tokens = signIn();
        // A value of 0 is the epoch, so any current time is later than it and the token counts as
        // run out.
        tokens.expires_at = 0;
        ExchangeProperties properties = account(tokens);
        ExchangeCalendarInfo info = new ExchangeCalendarInfo(properties);
        ExchangeDatabase db = (ExchangeDatabase) info.createDatabase();
        db.establishConnection(info);
        assertTrue(db.getCalendarIds().keySet().containsAll(java.util.List.of("Calendar", "Work")));
        // The token store is read back from the account, because the connection step stores the
        // refreshed tokens there.
        TokenStore refreshed = properties.getAccount().getTokenStore();
        assertNotEquals(tokens.access_token, refreshed.access_token);
        // A refreshed token must expire in the future, which shows the expiry was set again and
        // not just copied from the old value of 0.
        assertTrue(refreshed.expires_at > System.currentTimeMillis());
    }

    @Test
    void refusedRefreshAsksForANewLogin() {
        TokenStore tokens = new TokenStore();
        tokens.access_token = "old";
        tokens.refresh_token = "revoked";
        ExchangeCalendarInfo info = new ExchangeCalendarInfo(account(tokens));
        DatabaseException e = assertThrows(DatabaseException.class, info::createExchangeService);
        assertTrue(e.getMessage().contains("login again"), e.getMessage());
        // A failed refresh must leave the stored access token as it was.
        assertEquals("old", tokens.access_token);
    }
}

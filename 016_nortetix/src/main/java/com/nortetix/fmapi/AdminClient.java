/*
 * Manages one Admin API session per instance. The token comes from a Basic-auth POST to
 * /user/auth, is reused as a Bearer header on every request opened through openRequest, and is
 * deleted on the server by close. Requests log in first when no token is held, and server metadata
 * is cached after its first fetch. Nothing synchronizes the token or metadata fields, so one
 * instance should serve one caller at a time.
 */
package com.nortetix.fmapi;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nortetix.io.HttpClientUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.logging.Logger;

/**
 * A session with the FileMaker Server Admin API ({server}/fmi/admin/api/v2). The session token is fetched by
 * {@link #login()} (or the first request) and given back by {@link #close()}.
 */
public class AdminClient implements AutoCloseable {

    private static final Logger log = Logger.getLogger(AdminClient.class.getName());
    static final String API_PATH = "/fmi/admin/api/v2";

    private final String username;
    private final String password;
    private final String server;
    /**
     * Read by each open call, so changing it affects only connections opened afterwards.
     */
    private boolean sslValidation = true;
    private String token;
    private ServerMetadata metadata;

    public AdminClient(String username, String password, String server) {
        this.username = username;
        this.password = password;
        // One trailing slash is dropped so that server plus a route starting with '/' gives a
        // single slash. A value ending in two slashes keeps one of them.
        this.server = server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
    }

    public String getServer() {
        return server;
    }

    public void setSslValidation(boolean sslValidation) {
        this.sslValidation = sslValidation;
    }

    /**
     * Fetches a session token with the account name and password.
     *
     * @throws InvalidCredentialsException if the server refuses them
     */
    public String login() throws IOException {
        // Uses open, not openRequest, because no token exists yet and openRequest would call login
        // again.
        HttpURLConnection connection = open(API_PATH + "/user/auth", "POST", "application/json");
        connection.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString((username + ":" + password).getBytes(StandardCharsets.UTF_8)));
        DataAPIUtils.write("{}", connection);
        int status = connection.getResponseCode();
        // Checked before the body is read, so a refused login gives InvalidCredentialsException
        // whatever the reply holds.
        if (status == 401) {
            throw new InvalidCredentialsException("The FileMaker Server Admin API at " + server + " refused the account name or password for " + username);
        }
        JsonNode json = readJson(connection);
        if (status / 100 != 2) {
            // Missing message or code nodes give an empty text and -1.
            throw new DataAPIException("Admin API login failed: " + json.at("/messages/0/message").asText(), status, json.at("/messages/0/code").asInt(-1), connection.getURL(), false, null);
        }
        // A reply without a token leaves an empty string, not null, so openRequest will not log in
        // again.
        token = json.at("/response/token").asText();
        return token;
    }

    /**
     * Opens a request to the given route (a path below the server), logging in first when there is no session.
     * PATCH, which HttpURLConnection does not send, goes as POST with an X-HTTP-Method-Override header.
     */
    public HttpURLConnection openRequest(String route, String method, String contentType) throws IOException {
        // The first request of a session, or the first one after close, fetches the token.
        if (token == null) {
            login();
        }
        HttpURLConnection connection = open(route, method, contentType);
        connection.setRequestProperty("Authorization", "Bearer " + token);
        return connection;
    }

    private HttpURLConnection open(String route, String method, String contentType) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server + route).openConnection();
        if (!sslValidation) {
            HttpClientUtils.trustInvalidCertificates(connection, true, true);
        }
        // setRequestMethod rejects PATCH with a ProtocolException, so the method travels in the
        // override header instead.
        if ("PATCH".equals(method)) {
            connection.setRequestMethod("POST");
            connection.setRequestProperty("X-HTTP-Method-Override", "PATCH");
        } else {
            connection.setRequestMethod(method);
        }
        if (contentType != null) {
            connection.setRequestProperty("Content-Type", contentType);
        }
        connection.setRequestProperty("Accept", "application/json");
        return connection;
    }

    /**
     * @return the server's product information (GET /server/metadata), read once per session
     */
    public ServerMetadata getMetadata() throws IOException {
        if (metadata == null) {
            HttpURLConnection connection = openRequest(API_PATH + "/server/metadata", "GET", null);
            // A reply without a Version node gives an empty version, which isVersionAtLeast reads
            // as 0.0.
            metadata = new ServerMetadata(readJson(connection).at("/response/ServerInformation/Version").asText(""));
        }
        return metadata;
    }

    static JsonNode readJson(HttpURLConnection connection) throws IOException {
        int status = connection.getResponseCode();
        // Error replies come on the error stream, and an absent error stream gives an empty object
        // node.
        InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
        if (in == null) {
            return new ObjectMapper().createObjectNode();
        }
        try (in) {
            byte[] body = in.readAllBytes();
            // An empty body also gives an empty object node, so callers' at() lookups find missing
            // nodes instead of failing on a parse.
            return body.length == 0 ? new ObjectMapper().createObjectNode() : new ObjectMapper().readTree(body);
        }
    }

    /**
     * Ends the session on the server.
     */
    @Override
    public void close() {
        if (token == null) {
            return;
        }
        try {
            // Uses open so that logging out never logs in. The token is part of the path.
            HttpURLConnection connection = open(API_PATH + "/user/auth/" + token, "DELETE", null);
            connection.getResponseCode();
            connection.disconnect();
        } catch (IOException e) {
            log.warning("Could not log out of the Admin API at " + server + ": " + e);
        }
        // Cleared even when the logout failed, so a later request starts a new session.
        token = null;
    }

    /**
     * The version of FileMaker Server, as the Admin API reports it (e.g. "21.0.1.53").
     */
    public static class ServerMetadata {
        private final String version;

        ServerMetadata(String version) {
            this.version = version;
        }

        public String getVersion() {
            return version;
        }

        public boolean isVersionAtLeast(int major, int minor) {
            String[] parts = version.split("\\.");
            int actualMajor = parts.length > 0 && !parts[0].isEmpty() ? Integer.parseInt(parts[0]) : 0;
            int actualMinor = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
            return actualMajor > major || (actualMajor == major && actualMinor >= minor);
        }
    }
}

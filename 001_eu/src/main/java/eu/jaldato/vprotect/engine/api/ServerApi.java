/*
 * Every request goes through send. It writes any body as JSON with MAPPER, sends it over one
 * shared HttpClient and reads the reply back into the requested type. get, post and put read one
 * object, list reads a JSON array into a List, and delete reads nothing. Status 300 or higher
 * becomes APIErrorException with that code, while transport, JSON and interruption failures use
 * code 0.
 */
package eu.jaldato.vprotect.engine.api;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * JSON over HTTP to the central server's REST API. The base address is the setting
 * {@code vprotect.server.url} (system property) or {@code VPROTECT_SERVER_URL} (environment).
 */
public class ServerApi {

    /**
     * JavaTimeModule handles OffsetDateTime fields, and dates are written as ISO-8601 text rather
     * than numbers. Properties a class does not declare are ignored on read instead of failing.
     */
    public static final ObjectMapper MAPPER = new ObjectMapper()
            .registerModule(new JavaTimeModule())
            .disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS)
            .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);

    private final String baseUrl;
    /**
     * One client serves all calls. Its 5-second limit covers only connecting; the request timeout
     * is set in send.
     */
    private final HttpClient http = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(5)).build();

    public ServerApi(String baseUrl) {
        // Removes one trailing slash so paths starting with '/' join cleanly, e.g. "base/" plus
        // "/tasks/x" gives "base/tasks/x".
        this.baseUrl = baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl;
    }

    public static ServerApi fromSettings() {
        // The system property wins, and the environment variable is used only when the property is
        // unset.
        String url = System.getProperty("vprotect.server.url", System.getenv("VPROTECT_SERVER_URL"));
        if (url == null || url.isBlank()) {
            throw new IllegalStateException("Server address not set: give -Dvprotect.server.url or VPROTECT_SERVER_URL");
        }
        return new ServerApi(url);
    }

    public String baseUrl() {
        return baseUrl;
    }

    public <T> T get(String path, Class<T> type) {
        return send("GET", path, null, MAPPER.constructType(type));
    }

    public <T> List<T> list(String path, Class<T> type) {
        return send("GET", path, null, MAPPER.getTypeFactory().constructCollectionType(List.class, type));
    }

    public <T> T post(String path, Object body, Class<T> type) {
        return send("POST", path, body, MAPPER.constructType(type));
    }

    public <T> T put(String path, Object body, Class<T> type) {
        return send("PUT", path, body, MAPPER.constructType(type));
    }

    /** Throws {@link APIErrorException} (404) when there is no such record. */
    public void delete(String path) {
        send("DELETE", path, null, MAPPER.constructType(Void.class));
    }

    public static String query(Map<String, String> params) {
        // Null values are dropped and each value is URL-encoded, but keys are not. Example:
        // {backup=a b} gives "?backup=a+b". Parameters follow the map's iteration order, and the
        // prefix "?" is always added, so an empty map gives "?".
        return params.entrySet().stream()
                .filter(e -> e.getValue() != null)
                .map(e -> e.getKey() + "=" + URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8))
                .collect(Collectors.joining("&", "?", ""));
    }

    private <T> T send(String method, String path, Object body, JavaType type) {
        try {
            // GET and DELETE pass null, so they send no body.
            HttpRequest.BodyPublisher publisher = body == null
                    ? HttpRequest.BodyPublishers.noBody()
                    : HttpRequest.BodyPublishers.ofByteArray(MAPPER.writeValueAsBytes(body));
            HttpRequest request = HttpRequest.newBuilder(URI.create(baseUrl + path))
                    .timeout(Duration.ofSeconds(30))
                    .header("Content-Type", "application/json")
                    .header("Accept", "application/json")
                    .method(method, publisher)
                    .build();
            HttpResponse<byte[]> response = http.send(request, HttpResponse.BodyHandlers.ofByteArray());
            // Checked before the general case, so a not-found reply gets a short message without
            // the body.
            if (response.statusCode() == 404) {
                throw new APIErrorException(404, method + " " + path + ": not found");
            }
            // Redirects count as errors too; the reply text goes into the message.
            if (response.statusCode() >= 300) {
                throw new APIErrorException(response.statusCode(), method + " " + path + ": " + new String(response.body(), StandardCharsets.UTF_8));
            }
            // Void callers and empty replies both give null, so an empty successful reply to get
            // also returns null.
            if (type.getRawClass() == Void.class || response.body().length == 0) {
                return null;
            }
            return MAPPER.readValue(response.body(), type);
        } catch (IOException e) {
            // Code 0 marks failures with no HTTP status, such as connection, timeout or JSON
            // errors, since Jackson's exceptions are IOExceptions.
            throw new APIErrorException(0, method + " " + path + ": " + (e.getMessage() != null ? e.getMessage() : e.toString()), e);
        } catch (InterruptedException e) {
            // The interrupt flag is set again so callers further up can still see the
            // interruption.
            Thread.currentThread().interrupt();
            throw new APIErrorException(0, method + " " + path + ": interrupted", e);
        }
    }
}

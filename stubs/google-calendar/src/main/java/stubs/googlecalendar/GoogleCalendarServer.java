// Stand-in for Google's OAuth 2.0 server (/o/oauth2/auth, /o/oauth2/token: code exchange and refresh) and the
// Google Calendar API v3 (/calendar/v3/...: calendars insert/get, calendar list list/insert/get/update/delete,
// events list/get/insert/update/delete, and /batch/calendar/v3 multipart batches), as 016_nortetix's Google
// calendar sync calls them. One signed-in user; calendars and events live in memory. Deleted events stay as
// "cancelled", as Google keeps them for showDeleted listings.
package stubs.googlecalendar;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Settings (system properties): google.port (default 8290; 0 = any free port), google.clientId / google.clientSecret
 * (the one OAuth client it knows; default zulu-client / zulu-secret), google.user (the signed-in account, also the
 * primary calendar's id; default sync@example.com), google.tokenSeconds (access token lifetime, default 3600).
 */
public class GoogleCalendarServer {
    record Response(int status, String body) {
    }

    private static final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();
    private final String clientId = System.getProperty("google.clientId", "zulu-client");
    private final String clientSecret = System.getProperty("google.clientSecret", "zulu-secret");
    private final String user = System.getProperty("google.user", "sync@example.com");
    private final long tokenMillis = Long.getLong("google.tokenSeconds", 3600) * 1000;

    private final Map<String, String> codes = new ConcurrentHashMap<>();          // code -> redirect_uri
    private final Map<String, Long> accessTokens = new ConcurrentHashMap<>();     // token -> expiry
    private final Map<String, Boolean> refreshTokens = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> calendars = new LinkedHashMap<>();
    private final Map<String, JsonObject> calendarList = new LinkedHashMap<>();
    private final Map<String, Map<String, JsonObject>> events = new LinkedHashMap<>();
    private long lastUpdate;
    private long etagCounter;
    private HttpServer server;

    public GoogleCalendarServer() {
        JsonObject primary = new JsonObject();
        primary.addProperty("summary", user);
        primary.addProperty("timeZone", "UTC");
        addCalendar(user, primary).addProperty("primary", true);
    }

    public static void main(String[] args) throws IOException {
        int port = new GoogleCalendarServer().start(Integer.getInteger("google.port", 8290));
        System.out.println("Google OAuth and Calendar stand-in on http://127.0.0.1:" + port + "/");
    }

    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            byte[] raw = ex.getRequestBody().readAllBytes();
            String body = decode(raw, ex.getRequestHeaders().getFirst("Content-Encoding"));
            if (path.equals("/o/oauth2/auth")) {
                authorize(ex);
                return;
            }
            Response r;
            if (path.equals("/o/oauth2/token")) {
                r = token(params(body), ex.getRequestHeaders().getFirst("Authorization"));
            } else if (path.equals("/batch/calendar/v3")) {
                batch(ex, new String(raw, StandardCharsets.ISO_8859_1));
                return;
            } else if (!authorized(ex.getRequestHeaders().getFirst("Authorization"))) {
                r = error(401, "authError", "Invalid Credentials");
            } else {
                r = api(ex.getRequestMethod(), path, params(ex.getRequestURI().getRawQuery()), body);
            }
            send(ex, r.status, "application/json; charset=UTF-8", r.body);
        } catch (RuntimeException e) {
            send(ex, 400, "application/json; charset=UTF-8", error(400, "badRequest", String.valueOf(e.getMessage())).body);
        } finally {
            ex.close();
        }
    }

    // ---- OAuth

    /** The consent page: the user is taken as having agreed, and goes back to redirect_uri with a code. */
    private void authorize(HttpExchange ex) throws IOException {
        Map<String, String> p = params(ex.getRequestURI().getRawQuery());
        // Only client_id and the presence of redirect_uri are checked, and no consent page is
        // shown. Google also requires the redirect_uri to be one registered for the client, and it
        // checks response_type and scope.
        if (!clientId.equals(p.get("client_id")) || p.get("redirect_uri") == null) {
            send(ex, 400, "text/plain", "Error 400: invalid_request (unknown client or no redirect_uri)");
            return;
        }
        String code = "4/" + randomId(24);
        codes.put(code, p.get("redirect_uri"));
        String location = p.get("redirect_uri") + (p.get("redirect_uri").contains("?") ? "&" : "?") + "code=" + enc(code)
                + (p.get("state") != null ? "&state=" + enc(p.get("state")) : "");
        ex.getResponseHeaders().set("Location", location);
        ex.sendResponseHeaders(302, -1);
    }

    private Response token(Map<String, String> p, String authorization) {
        String id = p.get("client_id"), secret = p.get("client_secret");
        if (authorization != null && authorization.startsWith("Basic ")) {
            String[] pair = new String(Base64.getDecoder().decode(authorization.substring(6)), StandardCharsets.UTF_8).split(":", 2);
            id = pair[0];
            secret = pair.length > 1 ? pair[1] : null;
        }
        if (!clientId.equals(id) || !clientSecret.equals(secret)) {
            return new Response(401, "{\"error\":\"invalid_client\",\"error_description\":\"Unauthorized\"}");
        }
        JsonObject result = new JsonObject();
        if ("authorization_code".equals(p.get("grant_type"))) {
            // Removing the code makes it single-use, as at Google, but codes here never expire,
            // whereas Google's authorization codes are short-lived.
            String redirect = p.get("code") == null ? null : codes.remove(p.get("code"));
            if (redirect == null || !redirect.equals(p.get("redirect_uri"))) {
                return new Response(400, "{\"error\":\"invalid_grant\",\"error_description\":\"Bad Request\"}");
            }
            // A refresh token is issued on every code exchange here. Google issues one only when
            // offline access was requested, and by default only at the user's first consent.
            String refresh = "1//" + randomId(32);
            refreshTokens.put(refresh, true);
            result.addProperty("refresh_token", refresh);
        } else if ("refresh_token".equals(p.get("grant_type"))) {
            if (p.get("refresh_token") == null || !refreshTokens.containsKey(p.get("refresh_token"))) {
                return new Response(400, "{\"error\":\"invalid_grant\",\"error_description\":\"Token has been expired or revoked.\"}");
            }
        } else {
            return new Response(400, "{\"error\":\"unsupported_grant_type\"}");
        }
        String access = "ya29." + randomId(32);
        accessTokens.put(access, System.currentTimeMillis() + tokenMillis);
        result.addProperty("access_token", access);
        result.addProperty("expires_in", tokenMillis / 1000);
        result.addProperty("token_type", "Bearer");
        // The scope is a fixed string whatever the consent request asked for, whereas Google
        // reports the scopes actually granted.
        result.addProperty("scope", "https://www.googleapis.com/auth/calendar.events https://www.googleapis.com/auth/calendar.readonly");
        return new Response(200, gson.toJson(result));
    }

    private boolean authorized(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            return false;
        }
        Long expiry = accessTokens.get(authorization.substring(7).trim());
        return expiry != null && expiry > System.currentTimeMillis();
    }

    // ---- Calendar API

    synchronized Response api(String method, String path, Map<String, String> p, String body) {
        if (!path.startsWith("/calendar/v3/")) {
            return error(404, "notFound", "Not Found");
        }
        List<String> s = new ArrayList<>();
        for (String segment : path.substring("/calendar/v3/".length()).split("/")) {
            s.add(URLDecoder.decode(segment, StandardCharsets.UTF_8));
        }
        if (s.size() >= 3 && s.get(0).equals("users") && s.get(1).equals("me") && s.get(2).equals("calendarList")) {
            return s.size() == 3 ? calendarListCollection(method, p, body) : calendarListEntry(method, s.get(3), body);
        }
        if (s.get(0).equals("calendars")) {
            if (s.size() == 1 && method.equals("POST")) {
                JsonObject calendar = JsonParser.parseString(body).getAsJsonObject();
                if (!calendar.has("summary")) {
                    return error(400, "required", "Missing title.");
                }
                String id = randomId(26) + "@group.calendar.google.com";
                return new Response(200, gson.toJson(addCalendar(id, calendar)));
            }
            String calendarId = s.size() > 1 && s.get(1).equals("primary") ? user : s.size() > 1 ? s.get(1) : null;
            if (calendarId == null || !calendars.containsKey(calendarId)) {
                return error(404, "notFound", "Not Found");
            }
            if (s.size() == 2 && method.equals("GET")) {
                return new Response(200, gson.toJson(calendars.get(calendarId)));
            }
            if (s.size() >= 3 && s.get(2).equals("events")) {
                return s.size() == 3 ? eventsCollection(method, calendarId, p, body) : event(method, calendarId, s.get(3), body);
            }
        }
        // Deleting, patching or updating a calendar falls through to 404 here, though Google's API
        // supports all three.
        return error(404, "notFound", "Not Found");
    }

    /** Adds a calendar, and (as Google does for the creator) an entry for it in the calendar list. */
    private JsonObject addCalendar(String id, JsonObject calendar) {
        calendar.addProperty("kind", "calendar#calendar");
        calendar.addProperty("id", id);
        calendar.addProperty("etag", nextEtag());
        if (!calendar.has("timeZone")) {
            calendar.addProperty("timeZone", "UTC");
        }
        calendars.put(id, calendar);
        events.put(id, new LinkedHashMap<>());
        JsonObject entry = new JsonObject();
        entry.addProperty("id", id);
        entry.addProperty("accessRole", "owner");
        calendarList.put(id, fillEntry(entry));
        return calendar;
    }

    private JsonObject fillEntry(JsonObject entry) {
        JsonObject calendar = calendars.get(entry.get("id").getAsString());
        entry.addProperty("kind", "calendar#calendarListEntry");
        for (String field : new String[]{"summary", "description", "timeZone"}) {
            entry.remove(field);
            if (calendar.has(field)) {
                entry.add(field, calendar.get(field));
            }
        }
        entry.addProperty("etag", nextEtag());
        return entry;
    }

    private Response calendarListCollection(String method, Map<String, String> p, String body) {
        if (method.equals("POST")) {
            JsonObject entry = JsonParser.parseString(body).getAsJsonObject();
            if (!entry.has("id") || !calendars.containsKey(entry.get("id").getAsString())) {
                return error(404, "notFound", "Not Found");
            }
            entry.addProperty("accessRole", "owner");
            calendarList.put(entry.get("id").getAsString(), fillEntry(entry));
            return new Response(200, gson.toJson(entry));
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject entry : calendarList.values()) {
            if (!"true".equals(p.get("showHidden")) && entry.has("hidden") && entry.get("hidden").getAsBoolean()) {
                continue;
            }
            items.add(entry);
        }
        return page("calendar#calendarList", items, p, new JsonObject());
    }

    private Response calendarListEntry(String method, String id, String body) {
        JsonObject entry = calendarList.get(id.equals("primary") ? user : id);
        if (entry == null) {
            return error(404, "notFound", "Not Found");
        }
        switch (method) {
            case "GET":
                return new Response(200, gson.toJson(entry));
            case "PUT":
                JsonObject replacement = JsonParser.parseString(body).getAsJsonObject();
                replacement.addProperty("id", entry.get("id").getAsString());
                replacement.add("accessRole", entry.get("accessRole"));
                calendarList.put(entry.get("id").getAsString(), fillEntry(replacement));
                return new Response(200, gson.toJson(replacement));
            case "DELETE":
                calendarList.remove(entry.get("id").getAsString());
                return new Response(204, "");
            default:
                return error(405, "methodNotAllowed", "Method Not Allowed");
        }
    }

    private Response eventsCollection(String method, String calendarId, Map<String, String> p, String body) {
        if (method.equals("POST")) {
            JsonObject event = JsonParser.parseString(body).getAsJsonObject();
            Response invalid = validate(event);
            if (invalid != null) {
                return invalid;
            }
            // The id is always generated. Google's events.insert also accepts a client-supplied id
            // made of the same characters.
            String id = randomId(26);
            String now = nextUpdate();
            // Google also fills creator, organizer, htmlLink and sequence on insert, but this stub
            // sets only the fields below.
            event.addProperty("kind", "calendar#event");
            event.addProperty("id", id);
            event.addProperty("iCalUID", id + "@google.com");
            event.addProperty("status", "confirmed");
            event.addProperty("created", now);
            event.addProperty("updated", now);
            event.addProperty("etag", nextEtag());
            if (!event.has("reminders")) {
                event.add("reminders", JsonParser.parseString("{\"useDefault\":true}"));
            }
            events.get(calendarId).put(id, event);
            return new Response(200, gson.toJson(event));
        }
        // Of the list parameters, only showDeleted, updatedMin, iCalUID, pageToken and maxResults
        // are read. Google also filters on timeMin, timeMax and q, accepts syncToken, and expands
        // recurring events with singleEvents; all of these are ignored here.
        boolean showDeleted = "true".equals(p.get("showDeleted"));
        Instant updatedMin = p.get("updatedMin") == null ? null : OffsetDateTime.parse(p.get("updatedMin")).toInstant();
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject event : events.get(calendarId).values()) {
            if (!showDeleted && "cancelled".equals(event.get("status").getAsString())
                    || updatedMin != null && OffsetDateTime.parse(event.get("updated").getAsString()).toInstant().isBefore(updatedMin)
                    || p.get("iCalUID") != null && !p.get("iCalUID").equals(event.get("iCalUID").getAsString())) {
                continue;
            }
            items.add(event);
        }
        // The listing head carries no nextSyncToken, accessRole or defaultReminders, which Google
        // returns with events and calendar-list listings.
        JsonObject calendar = calendars.get(calendarId);
        JsonObject head = new JsonObject();
        head.add("summary", calendar.get("summary"));
        head.add("timeZone", calendar.get("timeZone"));
        head.addProperty("updated", Instant.ofEpochMilli(Math.max(lastUpdate, 0)).toString());
        return page("calendar#events", items, p, head);
    }

    private Response event(String method, String calendarId, String eventId, String body) {
        JsonObject event = events.get(calendarId).get(eventId);
        if (event == null) {
            return error(404, "notFound", "Not Found");
        }
        if (method.equals("GET")) {
            return new Response(200, gson.toJson(event));
        }
        if ("cancelled".equals(event.get("status").getAsString())) {
            return error(410, "deleted", "Resource has been deleted");
        }
        if (method.equals("DELETE")) {
            event.addProperty("status", "cancelled");
            event.addProperty("updated", nextUpdate());
            event.addProperty("etag", nextEtag());
            return new Response(204, "");
        }
        // PATCH, which Google supports as a partial update, gets 405 here.
        if (!method.equals("PUT")) {
            return error(405, "methodNotAllowed", "Method Not Allowed");
        }
        JsonObject replacement = JsonParser.parseString(body).getAsJsonObject();
        Response invalid = validate(replacement);
        if (invalid != null) {
            return invalid;
        }
        for (String kept : new String[]{"kind", "id", "iCalUID", "created"}) {
            replacement.add(kept, event.get(kept));
        }
        replacement.addProperty("status", "confirmed");
        replacement.addProperty("updated", nextUpdate());
        replacement.addProperty("etag", nextEtag());
        if (!replacement.has("reminders")) {
            replacement.add("reminders", JsonParser.parseString("{\"useDefault\":true}"));
        }
        events.get(calendarId).put(eventId, replacement);
        return new Response(200, gson.toJson(replacement));
    }

    /** Start and end are both needed, both all-day (date) or both timed (dateTime), and the end may not come first. */
    private Response validate(JsonObject event) {
        if (!event.has("start") || !event.has("end")) {
            return error(400, "required", event.has("start") ? "Missing end time." : "Missing start time.");
        }
        JsonObject start = event.getAsJsonObject("start"), end = event.getAsJsonObject("end");
        if (start.has("date") != end.has("date") || !start.has("date") && !(start.has("dateTime") && end.has("dateTime"))) {
            return error(400, "invalid", "Start and end times must either both be date or both be dateTime.");
        }
        Instant from = start.has("date") ? Instant.parse(start.get("date").getAsString() + "T00:00:00Z")
                : OffsetDateTime.parse(start.get("dateTime").getAsString()).toInstant();
        Instant to = end.has("date") ? Instant.parse(end.get("date").getAsString() + "T00:00:00Z")
                : OffsetDateTime.parse(end.get("dateTime").getAsString()).toInstant();
        return to.isBefore(from) ? error(400, "timeRangeEmpty", "The specified time range is empty.") : null;
    }

    private Response page(String kind, List<JsonObject> items, Map<String, String> p, JsonObject result) {
        // The page token is a plain numeric offset here, unlike Google's opaque tokens. maxResults
        // defaults to 250 and is never capped for both listings, whereas Google's calendar list
        // defaults to 100.
        int from = p.get("pageToken") == null ? 0 : Integer.parseInt(p.get("pageToken"));
        int max = p.get("maxResults") == null ? 250 : Integer.parseInt(p.get("maxResults"));
        result.addProperty("kind", kind);
        result.addProperty("etag", "\"p" + etagCounter + "\"");
        JsonArray array = new JsonArray();
        items.subList(Math.min(from, items.size()), Math.min(from + max, items.size())).forEach(array::add);
        result.add("items", array);
        if (from + max < items.size()) {
            result.addProperty("nextPageToken", String.valueOf(from + max));
        }
        return new Response(200, gson.toJson(result));
    }

    // ---- batch: multipart/mixed parts of application/http requests (each with its own Authorization), answered part by
    // part in the same order

    private void batch(HttpExchange ex, String body) throws IOException {
        String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            send(ex, 400, "application/json; charset=UTF-8", error(400, "badRequest", "Missing boundary").body);
            return;
        }
        String boundary = contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String replyBoundary = "batch_" + randomId(20);
        StringBuilder reply = new StringBuilder();
        String[] parts = body.split("--" + java.util.regex.Pattern.quote(boundary));
        for (int i = 1; i < parts.length; i++) {
            String part = parts[i];
            if (part.startsWith("--")) {
                break;
            }
            int headerEnd = part.indexOf("\r\n\r\n");
            String partHeaders = part.substring(0, headerEnd);
            String request = part.substring(headerEnd + 4);
            String contentId = header(partHeaders, "Content-ID");
            int requestHeadEnd = request.indexOf("\r\n\r\n");
            String head = requestHeadEnd < 0 ? request : request.substring(0, requestHeadEnd);
            String requestBody = requestHeadEnd < 0 ? "" : request.substring(requestHeadEnd + 4);
            if (requestBody.endsWith("\r\n")) {
                requestBody = requestBody.substring(0, requestBody.length() - 2);
            }
            String[] requestLine = head.split("\r\n")[0].split(" ");
            byte[] raw = requestBody.getBytes(StandardCharsets.ISO_8859_1);
            URI uri = URI.create(requestLine[1]);
            // each part carries its own credentials, as the client's request factory adds them to every request
            Response r = !authorized(header(head, "Authorization")) ? error(401, "authError", "Invalid Credentials")
                    : api(requestLine[0], uri.getRawPath(), params(uri.getRawQuery()), decode(raw, header(head, "Content-Encoding")));
            byte[] json = r.body.getBytes(StandardCharsets.UTF_8);
            reply.append("--").append(replyBoundary).append("\r\nContent-Type: application/http\r\n");
            if (contentId != null) {
                reply.append("Content-ID: ").append(contentId.replace("<", "<response-")).append("\r\n");
            }
            // The reason phrase is only OK or Error here, whereas Google gives the phrase that
            // matches the status, such as Not Found.
            reply.append("\r\nHTTP/1.1 ").append(r.status).append(r.status < 300 ? " OK" : " Error")
                    .append("\r\nContent-Type: application/json; charset=UTF-8\r\nContent-Length: ").append(json.length)
                    .append("\r\n\r\n").append(new String(json, StandardCharsets.ISO_8859_1)).append("\r\n");
        }
        reply.append("--").append(replyBoundary).append("--\r\n");
        byte[] out = reply.toString().getBytes(StandardCharsets.ISO_8859_1);
        ex.getResponseHeaders().set("Content-Type", "multipart/mixed; boundary=" + replyBoundary);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    // ---- helpers

    private static String header(String headers, String name) {
        for (String line : headers.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(name)) {
                return line.substring(colon + 1).trim();
            }
        }
        return null;
    }

    /** A request body as UTF-8 text, unzipped first where it came gzip-encoded. */
    private static String decode(byte[] raw, String encoding) throws IOException {
        if ("gzip".equalsIgnoreCase(encoding) && raw.length > 0) {
            try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(raw))) {
                raw = in.readAllBytes();
            }
        }
        return new String(raw, StandardCharsets.UTF_8);
    }

    private static Map<String, String> params(String query) {
        Map<String, String> result = new LinkedHashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                result.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return result;
    }

    private Response error(int code, String reason, String message) {
        return new Response(code, "{\"error\":{\"code\":" + code + ",\"message\":" + gson.toJson(message)
                + ",\"errors\":[{\"domain\":\"global\",\"reason\":\"" + reason + "\",\"message\":" + gson.toJson(message) + "}]}}");
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] out = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, status == 204 || out.length == 0 ? -1 : out.length);
        if (out.length > 0 && status != 204) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
    }

    /** Each write gets a later time stamp than the one before, so updatedMin never misses a change. */
    private synchronized String nextUpdate() {
        lastUpdate = Math.max(System.currentTimeMillis(), lastUpdate + 1);
        return Instant.ofEpochMilli(lastUpdate).toString();
    }

    private synchronized String nextEtag() {
        return "\"" + (3000000000000000L + ++etagCounter) + "\"";
    }

    /** Lower-case letters a-v and digits, as Google's event ids (never a "_", which marks a recurring instance). */
    private static String randomId(int length) {
        String alphabet = "abcdefghijklmnopqrstuv0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return sb.toString();
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }
}

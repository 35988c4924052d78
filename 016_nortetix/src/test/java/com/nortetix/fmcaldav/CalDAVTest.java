/*
 * Sets up, once for the class, a FileMaker XML stub seeded with one calendar record, and an
 * embedded Tomcat running CalDAVServlet under /MirrorSync/caldav that is configured only through
 * context parameters. Requests go out through java.net.http with Basic auth, and send adds a
 * Depth: 1 header to every one. eventsAndTodos runs create, update, read, listing, time-range
 * query and delete in that order, and each step depends on the state the one before left behind.
 * wrongPasswordAsksForLogin checks that a bad password gets a 401 with a challenge.
 */
package com.nortetix.fmcaldav;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Base64;
import java.util.List;
import java.util.Properties;

import com.nortetix.core.AppSettings;
import com.nortetix.zulu.shared.EventProperty;
import com.nortetix.zulu.shared.FieldMap;
import com.nortetix.zulu.shared.FieldMapping;
import com.nortetix.zulu.shared.todo.FieldMapTodo;
import com.nortetix.zulu.shared.todo.FieldMappingTodo;
import com.nortetix.zulu.shared.todo.TodoProperty;

import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stubs.fmsadmin.XmlPublishingServer;

/**
 * CalDAV over a FileMaker layout of the XML web publishing stand-in: CalDAVServlet with the calendar resource
 * manager set up from the servlet context, in embedded Tomcat.
 */
class CalDAVTest {
    static XmlPublishingServer fms;
    static Tomcat tomcat;
    static String calendar;
    static final HttpClient http = HttpClient.newHttpClient();
    /**
     * The header is Base64 of user:password, using the same FileMaker account the seeding below
     * connects with.
     */
    static final String AUTH = "Basic " + Base64.getEncoder().encodeToString("calendar:secret".getBytes(StandardCharsets.UTF_8));

    @BeforeAll
    static void start() throws Exception {
        // Dates and times are read and written in UTC, so the Z times in the iCalendar bodies map
        // directly onto FileMaker values.
        AppSettings.getSharedInstance().setProperty("zulu.timezone", "UTC");
        fms = XmlPublishingServer.fromSettings();
        int fmsPort = fms.start(0);
        // the calendar as the FileMaker solution holds it: one ZuluCalendarList record naming the layouts and field maps
        Class.forName("com.nortetix.fmpjdbc.Driver");
        Properties props = new Properties();
        props.put("user", "calendar");
        props.put("password", "secret");
        try (Connection conn = DriverManager.getConnection("jdbc:fmp360://127.0.0.1:" + fmsPort + "/Calendar", props)) {
            FieldMap events = new FieldMap(List.of(new FieldMapping(EventProperty.PKEVENT, "id"), new FieldMapping(EventProperty.UUID, "uuid"),
                    new FieldMapping(EventProperty.SUMMARY, "summary"), new FieldMapping(EventProperty.START_DATE, "start_date"),
                    new FieldMapping(EventProperty.START_TIME, "start_time"), new FieldMapping(EventProperty.END_DATE, "end_date"),
                    new FieldMapping(EventProperty.END_TIME, "end_time"), new FieldMapping(EventProperty.CREATION_TIMESTAMP, "created"), new FieldMapping(EventProperty.MODIFICATION_TIMESTAMP, "modified")), 19f);
            FieldMapTodo todos = new FieldMapTodo(List.of(new FieldMappingTodo(TodoProperty.PKEVENT, "id"), new FieldMappingTodo(TodoProperty.UUID, "uuid"),
                    new FieldMappingTodo(TodoProperty.SUMMARY, "summary"), new FieldMappingTodo(TodoProperty.DUE, "due"),
                    new FieldMappingTodo(TodoProperty.CREATION_TIMESTAMP, "created"), new FieldMappingTodo(TodoProperty.MODIFICATION_TIMESTAMP, "modified")), 19f);
            DBUtil.doUpdate(conn, "INSERT INTO ZuluCalendarList (zulu_uuid, zulu_displayName, zulu_databaseName, zulu_layoutName, zulu_properties, zulu_todo_layoutName, zulu_todo_properties) VALUES (?, ?, ?, ?, ?, ?, ?)",
                    "cal-1", "Work", "Calendar", "Events", events.toSerialized(), "Todos", todos.toSerialized());
        }
        File base = Files.createTempDirectory("caldav").toFile();
        tomcat = new Tomcat();
        tomcat.setBaseDir(base.getPath());
        tomcat.setPort(0);
        // Embedded Tomcat creates its default connector only when getConnector is called, so
        // without this call the server would not listen.
        tomcat.getConnector();
        Context context = tomcat.addContext("/MirrorSync", base.getPath());
        // The servlet gets its JDBC driver, FileMaker host and timezone from these context
        // parameters rather than from AppSettings.
        context.addParameter("jdbc.driver", "com.nortetix.fmpjdbc.Driver");
        context.addParameter("jdbc.host", "127.0.0.1:" + fmsPort);
        context.addParameter("zulu.timezone", "UTC");
        Tomcat.addServlet(context, "CalDAV", new CalDAVServlet());
        // Under this mapping, the path after /caldav/ names the database (Calendar) and then the
        // calendar uuid (cal-1).
        context.addServletMappingDecoded("/caldav/*", "CalDAV");
        tomcat.start();
        // The connector's real port is known only after start.
        calendar = "http://127.0.0.1:" + tomcat.getConnector().getLocalPort() + "/MirrorSync/caldav/Calendar/cal-1/";
    }

    @AfterAll
    static void stop() throws Exception {
        tomcat.stop();
        tomcat.destroy();
        fms.stop();
    }

    /**
     * A null body sends a request with no body, and a null auth omits the Authorization header, so
     * the caller picks both per request.
     */
    static HttpResponse<String> send(String method, String url, String body, String auth) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(url)).header("Depth", "1")
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        if (auth != null) request.header("Authorization", auth);
        return http.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    /**
     * iCalendar lines end in CRLF. Each UID matches the resource name it is PUT under.
     */
    static final String EVENT = "BEGIN:VCALENDAR\r\nVERSION:2.0\r\nPRODID:-//test//EN\r\nBEGIN:VEVENT\r\nUID:ev-1\r\nDTSTAMP:20261218T120000Z\r\n"
            + "DTSTART:20261220T090000Z\r\nDTEND:20261220T100000Z\r\nSUMMARY:Team meeting\r\nEND:VEVENT\r\nEND:VCALENDAR\r\n";
    static final String TODO = "BEGIN:VCALENDAR\r\nVERSION:2.0\r\nPRODID:-//test//EN\r\nBEGIN:VTODO\r\nUID:todo-1\r\nDTSTAMP:20261218T120000Z\r\n"
            + "DUE:20261222T170000Z\r\nSUMMARY:Write report\r\nEND:VTODO\r\nEND:VCALENDAR\r\n";

    @Test
    void eventsAndTodos() throws Exception {
        // A PUT to a new name gets 201. The third PUT reuses ev-1.ics with a changed summary, so
        // it counts as an update and gets 200.
        assertEquals(201, send("PUT", calendar + "ev-1.ics", EVENT, AUTH).statusCode());
        assertEquals(201, send("PUT", calendar + "todo-1.ics", TODO, AUTH).statusCode());
        assertEquals(200, send("PUT", calendar + "ev-1.ics", EVENT.replace("Team meeting", "Team meeting moved"), AUTH).statusCode());

        HttpResponse<String> get = send("GET", calendar + "ev-1.ics", null, AUTH);
        assertEquals(200, get.statusCode());
        assertTrue(get.body().contains("SUMMARY:Team meeting moved"), get.body());

        // With Depth 1, PROPFIND on the collection lists its members, so both stored resources
        // must appear.
        String propfind = send("PROPFIND", calendar, "<?xml version=\"1.0\"?><D:propfind xmlns:D=\"DAV:\"><D:prop><D:getetag/></D:prop></D:propfind>", AUTH).body();
        assertTrue(propfind.contains("/cal-1/ev-1.ics") && propfind.contains("/cal-1/todo-1.ics"), propfind);

        // The two %s slots take the start and end dates of the time-range window. The first window
        // covers the event's day, and the second lies after it.
        String query = "<?xml version=\"1.0\"?><C:calendar-query xmlns:D=\"DAV:\" xmlns:C=\"urn:ietf:params:xml:ns:caldav\"><D:prop><D:getetag/><C:calendar-data/></D:prop>"
                + "<C:filter><C:comp-filter name=\"VCALENDAR\"><C:comp-filter name=\"VEVENT\"><C:time-range start=\"%sT000000Z\" end=\"%sT000000Z\"/></C:comp-filter></C:comp-filter></C:filter></C:calendar-query>";
        assertTrue(send("REPORT", calendar, String.format(query, "20261219", "20261221"), AUTH).body().contains("ev-1.ics"));
        assertTrue(!send("REPORT", calendar, String.format(query, "20270101", "20270102"), AUTH).body().contains("ev-1.ics"));

        // After a delete with 204, the event is gone (404) while the to-do in the same calendar is
        // still served.
        assertEquals(204, send("DELETE", calendar + "ev-1.ics", null, AUTH).statusCode());
        assertEquals(404, send("GET", calendar + "ev-1.ics", null, AUTH).statusCode());
        assertEquals(200, send("GET", calendar + "todo-1.ics", null, AUTH).statusCode());
    }

    @Test
    void wrongPasswordAsksForLogin() throws Exception {
        String wrong = "Basic " + Base64.getEncoder().encodeToString("calendar:nope".getBytes(StandardCharsets.UTF_8));
        HttpResponse<String> response = send("GET", calendar + "todo-1.ics", null, wrong);
        assertEquals(401, response.statusCode());
        // The WWW-Authenticate header is the challenge that tells a client to ask for credentials
        // again.
        assertTrue(response.headers().firstValue("WWW-Authenticate").isPresent());
    }
}

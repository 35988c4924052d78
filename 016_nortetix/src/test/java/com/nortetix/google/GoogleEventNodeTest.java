/*
 * Checks how the node that GoogleDatabase creates for one Google calendar turns that calendar's
 * events into FileMaker row values. start() points the Google client at a local
 * GoogleCalendarServer and signs in through the OAuth redirect to get tokens. It then creates a
 * "Work" calendar and builds a MirrorConfig that pairs a FileMaker hub table with that calendar.
 * Tests add events through the Calendar service and call read(), which pulls every change from the
 * node and keys the rows by summary. Both tests write to the same calendar, so read() also returns
 * events the other test added.
 */
package com.nortetix.google;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.net.HttpURLConnection;
import java.sql.Timestamp;
import java.sql.Types;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.google.api.client.util.DateTime;
import com.google.api.services.calendar.Calendar;
import com.google.api.services.calendar.model.Event;
import com.google.api.services.calendar.model.EventDateTime;
import com.google.api.services.calendar.model.EventReminder;
import com.nortetix.core.AppSettings;
import com.nortetix.mirror.model.AutoEnter;
import com.nortetix.mirror.model.ColumnInfo;
import com.nortetix.mirror.model.MirrorConfig;
import com.nortetix.sync.Node;
import com.nortetix.sync.DeleteTrackingNode;
import com.nortetix.sync.SyncObjectStream;
import com.nortetix.zulu.ZuluFileMakerServer;
import com.nortetix.zulu.ZuluServerProperties;
import com.nortetix.zulu.shared.EventProperty;
import com.nortetix.zulu.shared.ZuluTableConfig;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stubs.googlecalendar.GoogleCalendarServer;

/**
 * How a Google calendar's events become rows for FileMaker: the event node that GoogleDatabase makes for a
 * configured calendar, reading the Google stand-in with tokens from the admin's Google sign-in.
 */
class GoogleEventNodeTest {
    /**
     * Set once in start() and shared by both tests; node and columns come from the same config, so
     * their column indices line up.
     */
    static GoogleCalendarServer google;
    static Calendar calendar;
    static String calendarId;
    static Node node;
    static List<ColumnInfo> columns;

    @BeforeAll
    static void start() throws Exception {
        google = new GoogleCalendarServer();
        String googleUrl = "http://127.0.0.1:" + google.start(0);
        // Both URLs point at the local server, and they are set before any Google object below is
        // made.
        System.setProperty("com.nortetix.google.rootUrl", googleUrl + "/");
        System.setProperty("com.nortetix.google.oauthUrl", googleUrl + "/o/oauth2");
        AppSettings.getSharedInstance().setProperty("google.client.id", "zulu-client");
        AppSettings.getSharedInstance().setProperty("google.client.secret", "zulu-secret");

        GoogleOAuth oauth = GoogleOAuth.getSharedInstance();
        HttpURLConnection consent = (HttpURLConnection) oauth.getAuthenticationURL("http://127.0.0.1/Zulu/").openConnection();
        // Redirects are not followed, so the Location header of the consent response can be read.
        consent.setInstanceFollowRedirects(false);
        // Takes the code query parameter out of the redirect and restores encoded slashes, so
        // "...?code=a%2Fb&state=x" becomes "a/b"; setService receives that code.
        oauth.setService(consent.getHeaderField("Location").replaceAll(".*[?&]code=([^&]*).*", "$1").replace("%2F", "/"));
        // The same token store builds the test's Calendar service and the node's account, so both
        // act for the same user.
        GoogleTokenStore tokens = oauth.getCurrentTokenStore();
        calendar = oauth.getServiceFromAccessTokens(tokens);
        com.google.api.services.calendar.model.Calendar work = new com.google.api.services.calendar.model.Calendar();
        // The new calendar's id becomes the Google table's occurrence name below.
        calendarId = calendar.calendars().insert(work.setSummary("Work").setTimeZone("UTC")).execute().getId();

        MirrorConfig config = new MirrorConfig();
        config.setHubDatabaseProperties(new ZuluServerProperties(new ZuluFileMakerServer(), UUID.randomUUID()));
        GoogleProperties properties = new GoogleProperties(new GoogleCalendar(), UUID.randomUUID());
        properties.setAccount(new Account("work", tokens));
        config.addSpokeDatabaseProperties(properties);
        ZuluTableConfig fmTable = new ZuluTableConfig(), gTable = new ZuluTableConfig();
        // Only the FileMaker table is marked as hub; the Google table is named Work but is
        // addressed by calendar id.
        fmTable.setHub(true);
        fmTable.setTableName("Events");
        gTable.setTableName("Work");
        gTable.setTableOccurrenceName(calendarId);
        // Each of these seven properties is added as a column on both sides.
        EventProperty[] mapped = {EventProperty.SUMMARY, EventProperty.START_DATE, EventProperty.END_DATE, EventProperty.START_TIME,
                EventProperty.END_TIME, EventProperty.ALARM_TYPE, EventProperty.ALARM_TRIGGER_MINUTES};
        for (EventProperty p : mapped) {
            // FileMaker column names are the lower-case enum names, while Google columns use
            // toString(). That is why rows are looked up by EventProperty.X.toString().
            fmTable.addDataColumn(new ColumnInfo(p.name().toLowerCase(), Types.VARCHAR, Integer.MAX_VALUE, 0, true, true, false, true, true, AutoEnter.None, null));
            gTable.addDataColumn(new ColumnInfo(p.toString(), Types.VARCHAR, Integer.MAX_VALUE, 0, true, true, false, true, true, AutoEnter.None, null));
        }
        config.addTablesToSync(fmTable, gTable);
        // The columns come in the order the node fills each row's data array; read() relies on
        // that order to pair index i with a name.
        columns = config.getDataColumnsInSyncOrder(gTable);
        node = new GoogleDatabase(properties).createConnectedNode(config, gTable);
    }

    @AfterAll
    static void stop() {
        google.stop();
    }

    /**
     * Inserts an event with the given summary and times into the test calendar and returns it as
     * created, including its id.
     */
    static Event event(String summary, EventDateTime start, EventDateTime end) throws Exception {
        return calendar.events().insert(calendarId, new Event().setSummary(summary).setStart(start).setEnd(end)).execute();
    }

    /**
     * A timed start or end at the given ISO instant, in UTC.
     */
    static EventDateTime at(String instant) {
        return new EventDateTime().setDateTime(new DateTime(instant)).setTimeZone("UTC");
    }

    /**
     * An all-day start or end, with only a date and no time or zone.
     */
    static EventDateTime day(String date) {
        return new EventDateTime().setDate(new DateTime(date));
    }

    /** Rows by summary, each as column name to value; and the ids read as deleted. */
    static Map<String, Map<String, Object>> read(List<String> deletedIds) throws Exception {
        Map<String, Map<String, Object>> rows = new HashMap<>();
        // The same first argument goes to getDeletionsSince below.
        SyncObjectStream stream = node.getModificationsSince(-1, null, true, true, false);
        while (stream.hasNext()) {
            // data holds one value per entry of columns, in the same order.
            Object[] data = stream.next().getData();
            Map<String, Object> row = new HashMap<>();
            for (int i = 0; i < columns.size(); i++) {
                row.put(columns.get(i).getName(), data[i]);
            }
            // A later event with the same summary replaces an earlier one in the map.
            rows.put((String) row.get(EventProperty.SUMMARY.toString()), row);
        }
        // Deleted ids are added to the caller's list rather than returned.
        deletedIds.addAll(((DeleteTrackingNode) node).getDeletionsSince(-1));
        return rows;
    }

    @Test
    void allDayAndTimedEventsAndRemindersBecomeFileMakerValues() throws Exception {
        // One popup reminder of 10 minutes replaces the calendar's default reminders.
        Event standup = new Event().setSummary("Standup").setStart(at("2026-12-21T09:00:00Z")).setEnd(at("2026-12-21T09:15:00Z"))
                .setReminders(new Event.Reminders().setUseDefault(false).setOverrides(List.of(new EventReminder().setMethod("popup").setMinutes(10))));
        calendar.events().insert(calendarId, standup).execute();
        event("Holidays", day("2026-12-24"), day("2026-12-27"));

        Map<String, Map<String, Object>> rows = read(new ArrayList<>());
        Map<String, Object> timed = rows.get("Standup");
        // A timed event's date column carries the full instant as a Timestamp, here the 09:00 UTC
        // start.
        assertEquals(new Timestamp(Instant.parse("2026-12-21T09:00:00Z").toEpochMilli()), timed.get(EventProperty.START_DATE.toString()));
        // END_TIME is a java.sql.Time built from the end instant, 09:15 UTC.
        assertEquals(new java.sql.Time(Instant.parse("2026-12-21T09:15:00Z").toEpochMilli()), timed.get(EventProperty.END_TIME.toString()));
        // A popup reminder becomes alarm type MESSAGE, and its minutes come back as the Integer
        // 10.
        assertEquals("MESSAGE", timed.get(EventProperty.ALARM_TYPE.toString()));
        assertEquals(10, timed.get(EventProperty.ALARM_TRIGGER_MINUTES.toString()));
        // Google's all-day end is the day after; FileMaker gets the last day, and no times
        Map<String, Object> allDay = rows.get("Holidays");
        assertEquals(new Timestamp(Instant.parse("2026-12-24T00:00:00Z").toEpochMilli()), allDay.get(EventProperty.START_DATE.toString()));
        assertEquals(new Timestamp(Instant.parse("2026-12-26T00:00:00Z").toEpochMilli()), allDay.get(EventProperty.END_DATE.toString()));
        assertNull(allDay.get(EventProperty.START_TIME.toString()));
        assertNull(allDay.get(EventProperty.END_TIME.toString()));
        assertNull(allDay.get(EventProperty.ALARM_TYPE.toString()), "no reminder overrides: no alarm");
    }

    @Test
    void untitledEventsAreLeftOutAndCancelledOnesReadAsDeletions() throws Exception {
        // An event with an empty summary never shows up as a row.
        event("", at("2026-12-22T08:00:00Z"), at("2026-12-22T09:00:00Z"));
        Event dropped = event("Dropped", at("2026-12-23T08:00:00Z"), at("2026-12-23T09:00:00Z"));
        // After this delete on Google, the node reports the event as a deletion, not as a row.
        calendar.events().delete(calendarId, dropped.getId()).execute();

        List<String> deleted = new ArrayList<>();
        Map<String, Map<String, Object>> rows = read(deleted);
        assertEquals(null, rows.get(""));
        assertEquals(null, rows.get("Dropped"));
        // Only the dropped event is listed, so the untitled one counts neither as a row nor as a
        // deletion.
        assertEquals(List.of(dropped.getId()), deleted);
    }
}

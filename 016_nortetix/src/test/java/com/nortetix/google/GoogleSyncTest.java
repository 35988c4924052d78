/*
 * Runs end-to-end syncs between a FileMaker database served over the XML publishing protocol and a
 * Google calendar served locally, with both servers started on free ports in start(). start()
 * points the Google client at the local server through system properties and registers the Events
 * layout as the calendar Work in ZuluCalendarList. It then signs in by following the OAuth consent
 * redirect, creates the calendar and builds one MirrorConfig whose hub table is Events and whose
 * spoke table is the new calendar. Each test changes one side, calls sync() and reads the other
 * side through JDBC or the Calendar client. All tests share that configuration and calendar, so
 * their events pile up, and each lookup by summary needs that summary inserted only once.
 */
package com.nortetix.google;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Types;
import java.util.List;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.Executors;

import com.google.api.services.calendar.Calendar;
import com.google.api.services.calendar.model.Event;
import com.nortetix.core.AppSettings;
import com.nortetix.mirror.config.server.UserInfo;
import com.nortetix.mirror.model.AutoEnter;
import com.nortetix.mirror.model.ColumnInfo;
import com.nortetix.mirror.model.ConflictStrategy;
import com.nortetix.mirror.model.MirrorConfig;
import com.nortetix.mirror.model.SqlProperties;
import com.nortetix.mirror.model.SyncStatus;
import com.nortetix.sync.DefaultConflictResolver;
import com.nortetix.sync.InitialSyncMode;
import com.nortetix.sync.SyncDirection;
import com.nortetix.zulu.ZuluDatabase;
import com.nortetix.zulu.ZuluFileMakerServer;
import com.nortetix.zulu.ZuluServerProperties;
import com.nortetix.zulu.shared.CalDAVRegistration;
import com.nortetix.zulu.shared.EventProperty;
import com.nortetix.zulu.shared.FieldMap;
import com.nortetix.zulu.shared.FieldMapping;
import com.nortetix.zulu.shared.ZuluSyncServer;
import com.nortetix.zulu.shared.ZuluTableConfig;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stubs.fmsadmin.XmlPublishingServer;
import stubs.googlecalendar.GoogleCalendarServer;

/**
 * FileMaker (the XML publishing stand-in, database Calendar, layout Events) synced with a Google calendar (the
 * Google stand-in) by the Zulu sync server, the way its scheduler runs a configuration; the account's tokens come
 * from Google sign-in as the admin's OAuth step gets them.
 */
class GoogleSyncTest {
    static XmlPublishingServer fms;
    static GoogleCalendarServer google;
    static String jdbcUrl;
    /**
     * Built once in start() and used by every sync(); it holds the hub and spoke properties and
     * the two paired table configurations.
     */
    static MirrorConfig config;
    /**
     * Calendar client authorised with the tokens from sign-in; the tests use it to read and change
     * events directly, outside the sync.
     */
    static Calendar calendar;
    /**
     * Id the server gave the calendar made in start(); it is the spoke's table occurrence name and
     * the calendar of every event call.
     */
    static String calendarId;

    @BeforeAll
    static void start() throws Exception {
        fms = XmlPublishingServer.fromSettings();
        // start(0) binds a free port and returns it; that port goes into both the JDBC URL and the
        // hub hostname.
        int fmsPort = fms.start(0);
        google = new GoogleCalendarServer();
        String googleUrl = "http://127.0.0.1:" + google.start(0);
        // These properties are set before GoogleOAuth or any Calendar client is used, so sign-in
        // and event calls reach the local server.
        System.setProperty("com.nortetix.google.rootUrl", googleUrl + "/");
        System.setProperty("com.nortetix.google.oauthUrl", googleUrl + "/o/oauth2");
        AppSettings settings = AppSettings.getSharedInstance();
        settings.setProperty("google.client.id", "zulu-client");
        settings.setProperty("google.client.secret", "zulu-secret");
        // With the sync's time zone UTC, a FileMaker time of 09:00 is expected back as 09:00Z in
        // the first test.
        settings.setProperty("zulu.timezone", "UTC");
        // the calendars are the spoke's tables, which GoogleDatabase does not list: no table detection
        settings.setProperty("disableAutoConfiguration", "true");
        // Loading the driver class lets DriverManager resolve the jdbc:fmp360 URL used by
        // fileMaker().
        Class.forName("com.nortetix.fmpjdbc.Driver");
        jdbcUrl = "jdbc:fmp360://127.0.0.1:" + fmsPort + "/Calendar";
        // the Events layout published as calendar "Work", as /publish records it in ZuluCalendarList
        String[][] published = {{"PKEVENT", "id"}, {"SUMMARY", "summary"}, {"DESCRIPTION", "description"}, {"START_DATE", "start_date"},
                {"START_TIME", "start_time"}, {"END_DATE", "end_date"}, {"END_TIME", "end_time"}, {"DELETED", "deleted"},
                {"UUID", "uuid"}, {"MODIFICATION_TIMESTAMP", "modified"}, {"CREATION_TIMESTAMP", "created"}};
        // Each pair maps an EventProperty name to the layout field holding it, e.g. SUMMARY to
        // summary; valueOf throws if a name is not one of its constants.
        List<FieldMapping> mappings = new java.util.ArrayList<>();
        for (String[] m : published) {
            mappings.add(new FieldMapping(EventProperty.valueOf(m[0]), m[1]));
        }
        // Inserts the one row that registers the layout as a calendar; zulu_properties holds the
        // serialized field map, and a random UUID keys the row.
        try (Connection c = fileMaker(); PreparedStatement ps = c.prepareStatement("INSERT INTO ZuluCalendarList "
                + "(zulu_uuid, zulu_properties, zulu_displayName, zulu_databaseName, zulu_layoutName) VALUES (?, ?, ?, ?, ?)")) {
            ps.setString(1, UUID.randomUUID().toString());
            ps.setString(2, new FieldMap(mappings, 12.0f).toSerialized());
            ps.setString(3, "Work");
            ps.setString(4, "Calendar");
            ps.setString(5, "Events");
            ps.executeUpdate();
        }
        // Creates and starts the sync server with a new temporary directory; the getInstance()
        // calls later return this instance.
        ZuluSyncServer.createInstance("Zulu", Files.createTempDirectory("zulu").toFile()).start();

        // Google sign-in: the consent page sends the browser back with a code, which the admin trades for tokens
        GoogleOAuth oauth = GoogleOAuth.getSharedInstance();
        // Redirects are not followed, so the Location header that carries the authorisation code
        // can be read from the consent response itself.
        HttpURLConnection consent = (HttpURLConnection) oauth.getAuthenticationURL("http://127.0.0.1/Zulu/").openConnection();
        consent.setInstanceFollowRedirects(false);
        String location = consent.getHeaderField("Location");
        // The regex replaces the whole URL with the code query value, and %2F is then turned back
        // into a slash, the only escape undone; e.g. "...?code=ab%2Fcd&state=x" becomes "ab/cd".
        oauth.setService(location.replaceAll(".*[?&]code=([^&]*).*", "$1").replace("%2F", "/"));
        // setService has traded the code for tokens; this store feeds both the Calendar client and
        // the spoke's Account.
        GoogleTokenStore tokens = oauth.getCurrentTokenStore();

        calendar = oauth.getServiceFromAccessTokens(tokens);
        com.google.api.services.calendar.model.Calendar work = new com.google.api.services.calendar.model.Calendar();
        // The calendar is made in UTC to match zulu.timezone, and the id it returns is kept for
        // every later call.
        calendarId = calendar.calendars().insert(work.setSummary("Work").setTimeZone("UTC")).execute().getId();

        config = new MirrorConfig();
        config.setName("Work calendar");
        // Hub side: FileMaker at the host and port the XML server listens on, with the same
        // account fileMaker() connects as.
        ZuluServerProperties fm = new ZuluServerProperties(new ZuluFileMakerServer(), UUID.randomUUID());
        fm.setHostname("127.0.0.1:" + fmsPort);
        fm.setDatabase("Calendar");
        fm.setUsername("calendar");
        fm.setPassword("secret");
        config.setHubDatabaseProperties(fm);
        // Spoke side: the Google calendar type bound to the signed-in account under the nickname
        // work.
        GoogleProperties g = new GoogleProperties(new GoogleCalendar(), UUID.randomUUID());
        g.setNickname("work");
        g.setAccount(new Account("work", tokens));
        config.addSpokeDatabaseProperties(g);

        // One table config per side: the hub names FileMaker fields and the spoke names
        // EventProperty values, and the columns added below pair up by position.
        ZuluTableConfig fmTable = new ZuluTableConfig(), gTable = new ZuluTableConfig();
        fmTable.setHub(true);
        fmTable.setTableName("Events");
        fmTable.setTableOccurrenceName("Events");
        fmTable.setCalendarName("Work");
        gTable.setHub(false);
        gTable.setTableName("Work");
        // The spoke table is addressed by the calendar id made above, while its table name matches
        // the published display name Work.
        gTable.setTableOccurrenceName(calendarId);
        // FileMaker keys are sequential and the Google keys UUIDs; only the hub key gets the
        // primary-key flag that column() takes last.
        fmTable.setPrimaryKey1(column("id", Types.VARCHAR, AutoEnter.Sequential, true));
        gTable.setPrimaryKey1(column(EventProperty.PKEVENT.toString(), Types.VARCHAR, AutoEnter.UUID, false));
        fmTable.setModTimeColumn(column("modified", Types.TIMESTAMP, AutoEnter.ModificationTimestamp, false));
        gTable.setModTimeColumn(column(EventProperty.MODIFICATION_TIMESTAMP.toString(), Types.TIMESTAMP, AutoEnter.ModificationTimestamp, false));
        // deleted events are marked, not removed (the Zulu_PreDelete script does the rest in FileMaker)
        fmTable.setDeletedColumn(new ColumnInfo("deleted", Types.VARCHAR, Integer.MAX_VALUE, 0, true, true, false, true, true, AutoEnter.None, null));
        // Rows whose deleted field is 1 are left out of what the hub reads, and the first test
        // expects 1 in that field after a deletion in Google.
        fmTable.setCustomWhereClause("WHERE \"deleted\" <> '1'");
        fmTable.setCreationTimestampColumn(column("created", Types.TIMESTAMP, AutoEnter.CreationTimestamp, false));
        gTable.setCreationTimestampColumn(column(EventProperty.CREATION_TIMESTAMP.toString(), Types.TIMESTAMP, AutoEnter.CreationTimestamp, false));
        // Each row pairs a FileMaker field with the Google property it syncs with, and types[i]
        // gives both the same JDBC type, so dates and times stay separate columns.
        String[][] data = {{"summary", EventProperty.SUMMARY.toString()}, {"start_date", EventProperty.START_DATE.toString()},
                {"end_date", EventProperty.END_DATE.toString()}, {"start_time", EventProperty.START_TIME.toString()},
                {"end_time", EventProperty.END_TIME.toString()}, {"description", EventProperty.DESCRIPTION.toString()}};
        int[] types = {Types.VARCHAR, Types.DATE, Types.DATE, Types.TIME, Types.TIME, Types.VARCHAR};
        for (int i = 0; i < data.length; i++) {
            fmTable.addDataColumn(new ColumnInfo(data[i][0], types[i], Integer.MAX_VALUE, 0, true, true, false, true, true, AutoEnter.None, null));
            gTable.addDataColumn(new ColumnInfo(data[i][1], types[i], Integer.MAX_VALUE, 0, true, true, false, true, true, AutoEnter.None, null));
        }
        // Both tables read and write, and a record changed on both sides goes to the more recent
        // change, with automatic merging off.
        for (ZuluTableConfig t : List.of(fmTable, gTable)) {
            t.setSyncDirection(SyncDirection.readWrite);
            t.setConflictStrategy(ConflictStrategy.MostRecentWins);
            t.setAutoMergeEnabled(false);
        }
        config.addTablesToSync(fmTable, gTable);
        ZuluSyncServer.getInstance().addConfiguration(config, false, false);
        sync(); // the first sync of the new configuration, both sides empty
    }

    /**
     * Builds the key and timestamp columns: apart from the auto-enter kind and the primary-key
     * flag, each gets the same flags, which differ from those of the data columns.
     */
    static ColumnInfo column(String name, int type, AutoEnter autoEnter, boolean pk) {
        return new ColumnInfo(name, type, Integer.MAX_VALUE, 0, false, true, pk, false, true, autoEnter, null);
    }

    @AfterAll
    static void stop() {
        // Only the two servers are stopped; the sync server and the system properties set in
        // start() are left as they are.
        google.stop();
        fms.stop();
    }

    /** One sync, as the admin's "Sync now" runs a configuration: licence checks first, then the hub and the spoke. */
    static void sync() throws Exception {
        CalDAVRegistration registration = CalDAVRegistration.sharedInstance();
        // The licence is checked before its limit is read, and the test fails instead of syncing
        // when the hub has more tables than the limit allows.
        registration.checkLicense();
        assertTrue(config.getHubTables().size() <= registration.getLicenseLimit());
        // Each call builds a new executor, hub and spoke database objects and conflict resolver,
        // and get() blocks until the sync ends, so assertions after sync() see its result.
        ZuluSyncServer.getInstance().triggerSync(config, Executors.newCachedThreadPool(), false, -1, null,
                new ZuluDatabase((SqlProperties) config.getHubDatabaseProperties()),
                new GoogleDatabase((GoogleProperties) config.getSpokesDatabaseProperties().get(0)), new DefaultConflictResolver(),
                InitialSyncMode.rebuildSyncData, null, null, false, null, new UserInfo(), new SyncStatus(), false, false).get();
    }

    /**
     * Opens a new JDBC connection on each call; callers close it with try-with-resources.
     */
    static Connection fileMaker() throws Exception {
        Properties p = new Properties();
        p.setProperty("user", "calendar");
        p.setProperty("password", "secret");
        return DriverManager.getConnection(jdbcUrl, p);
    }

    @Test
    void eventsGoBothWaysAndDeletionsFollow() throws Exception {
        // Only this event gets a description (see insert()), which the later queries use to find
        // the row after its summary changes.
        insert("Planning", "2026-12-21", "09:00:00", "2026-12-21", "10:30:00");
        sync();
        Event planning = google("Planning");
        assertEquals("Planning", planning.getSummary());
        assertEquals("Room 4", planning.getDescription());
        // With UTC on every side, the FileMaker start of 09:00 arrives as that same instant,
        // compared in epoch milliseconds.
        assertEquals(java.time.Instant.parse("2026-12-21T09:00:00Z").toEpochMilli(), planning.getStart().getDateTime().getValue());

        // The pause puts the Google edit in a later second than the last sync, so its modification
        // time is the newer one when the next sync compares them.
        Thread.sleep(1100);
        calendar.events().update(calendarId, planning.getId(), planning.setSummary("Planning (moved)")).execute();
        sync();
        try (Connection c = fileMaker(); ResultSet rs = c.createStatement().executeQuery("SELECT summary FROM Events WHERE description = 'Room 4'")) {
            assertTrue(rs.next());
            assertEquals("Planning (moved)", rs.getString(1));
        }

        // A deletion in Google comes back as the deleted mark on the FileMaker row, not as a
        // removed row, because the hub has a deleted column.
        calendar.events().delete(calendarId, planning.getId()).execute();
        sync();
        try (Connection c = fileMaker(); ResultSet rs = c.createStatement().executeQuery("SELECT deleted FROM Events WHERE description = 'Room 4'")) {
            assertTrue(rs.next());
            assertEquals(1, rs.getInt(1), "the event deleted in Google is marked deleted in FileMaker");
        }
    }

    /** FileMaker's last day of an all-day event is inclusive, Google's end is the day after; no times means all day. */
    @Test
    void fileMakerEventsWithoutTimesBecomeAllDayEvents() throws Exception {
        // Null start and end times make the event all day; insert() binds them as SQL nulls.
        insert("Holidays", "2026-12-24", null, "2026-12-26", null);
        sync();
        Event holidays = google("Holidays");
        assertEquals("2026-12-24", holidays.getStart().getDate().toStringRfc3339());
        assertEquals("2026-12-27", holidays.getEnd().getDate().toStringRfc3339());
        // An all-day event carries only a date, so the date-time part of its start stays unset.
        assertNull(holidays.getStart().getDateTime());
    }

    /**
     * Inserts one event through SQL with deleted set to 0; a null time is bound as a SQL null,
     * which the all-day test relies on.
     */
    static void insert(String summary, String startDate, String startTime, String endDate, String endTime) throws Exception {
        try (Connection c = fileMaker(); PreparedStatement insert = c.prepareStatement("INSERT INTO Events "
                + "(summary, description, start_date, start_time, end_date, end_time, deleted) VALUES (?, ?, ?, ?, ?, ?, 0)")) {
            insert.setString(1, summary);
            insert.setString(2, summary.equals("Planning") ? "Room 4" : null);
            insert.setDate(3, java.sql.Date.valueOf(startDate));
            insert.setTime(4, startTime == null ? null : java.sql.Time.valueOf(startTime));
            insert.setDate(5, java.sql.Date.valueOf(endDate));
            insert.setTime(6, endTime == null ? null : java.sql.Time.valueOf(endTime));
            insert.executeUpdate();
        }
    }

    static Event google(String summary) throws Exception {
        // Lists the calendar's events and keeps those with exactly this summary; the assertion
        // fails unless one matches, so inserting one summary twice across tests would break it.
        List<Event> found = calendar.events().list(calendarId).execute().getItems().stream().filter(e -> summary.equals(e.getSummary())).toList();
        assertEquals(1, found.size(), summary);
        return found.get(0);
    }
}

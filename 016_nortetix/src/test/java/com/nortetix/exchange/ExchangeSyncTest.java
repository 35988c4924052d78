/*
 * Runs a FileMaker XML publishing stub, an EWS stub and a Zulu sync server for the whole class. It
 * then builds a hub-and-spoke mirror configuration by hand and triggers syncs the way a manual run
 * does. The test seeds FileMaker over the JDBC driver, syncs, reads the calendar back through the
 * EWS client library, edits and then deletes an appointment there, and after each further sync
 * checks that the FileMaker record followed. Order matters: the stubs must be running and the
 * ewsUrl property set before calendarId connects, and the configuration must be added to the
 * server before sync is called. stop shuts the three down in the reverse of their start order.
 */
package com.nortetix.exchange;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.Executors;

import com.nortetix.core.AppSettings;
import com.nortetix.fmcaldav.DBUtil;
import com.nortetix.mirror.config.server.SyncResult;
import com.nortetix.mirror.config.server.UserInfo;
import com.nortetix.mirror.model.AutoEnter;
import com.nortetix.mirror.model.ColumnInfo;
import com.nortetix.mirror.model.ConflictStrategy;
import com.nortetix.mirror.model.MirrorConfig;
import com.nortetix.sync.SyncDirection;
import com.nortetix.mirror.model.SyncStatus;
import com.nortetix.database.JDBCUtils;
import com.nortetix.mirror.model.SqlProperties;
import com.nortetix.sync.DefaultConflictResolver;
import com.nortetix.sync.InitialSyncMode;
import com.nortetix.zulu.ZuluDatabase;
import com.nortetix.zulu.ZuluFileMakerServer;
import com.nortetix.zulu.ZuluServerProperties;
import com.nortetix.zulu.shared.EventProperty;
import com.nortetix.zulu.shared.FieldMap;
import com.nortetix.zulu.shared.FieldMapping;
import com.nortetix.zulu.shared.ZuluSyncServer;
import com.nortetix.zulu.shared.ZuluTableConfig;

import microsoft.exchange.webservices.data.core.ExchangeService;
import microsoft.exchange.webservices.data.core.enumeration.misc.ExchangeVersion;
import microsoft.exchange.webservices.data.core.enumeration.property.WellKnownFolderName;
import microsoft.exchange.webservices.data.core.enumeration.service.ConflictResolutionMode;
import microsoft.exchange.webservices.data.core.enumeration.service.DeleteMode;
import microsoft.exchange.webservices.data.core.enumeration.service.SendInvitationsOrCancellationsMode;
import microsoft.exchange.webservices.data.core.service.item.Appointment;
import microsoft.exchange.webservices.data.core.service.item.Item;
import microsoft.exchange.webservices.data.credential.WebCredentials;
import microsoft.exchange.webservices.data.search.ItemView;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stubs.exchangeews.EwsServer;
import stubs.fmsadmin.XmlPublishingServer;

/**
 * FileMaker events (XML web publishing stand-in) synced with an Exchange calendar (EWS stand-in) by the Zulu sync
 * server, run the way its scheduler runs a configuration.
 */
class ExchangeSyncTest {
    static XmlPublishingServer fms;
    static EwsServer ews;
    static int fmsPort;
    static String ewsUrl;
    static ZuluSyncServer server;

    @BeforeAll
    static void start() throws Exception {
        // With the timezone set to UTC, FileMaker times map to UTC instants, so an event at 09:00
        // in FileMaker appears in Exchange as 09:00Z, which the assertions below compare against.
        AppSettings.getSharedInstance().setProperty("zulu.timezone", "UTC");
        fms = XmlPublishingServer.fromSettings();
        fmsPort = fms.start(0);
        ews = new EwsServer("calendar@example.org:secret", "Work", 3600);
        ewsUrl = "http://127.0.0.1:" + ews.start(0) + "/EWS/Exchange.asmx";
        // Set before the sync server starts, so every ExchangeDatabase created afterwards uses the
        // stub's URL.
        System.setProperty("com.nortetix.exchange.ewsUrl", ewsUrl);
        // A new temporary directory means the server starts with no configurations left from
        // earlier runs.
        server = ZuluSyncServer.createInstance("zulu", Files.createTempDirectory("zulu").toFile());
        server.start();
    }

    @AfterAll
    static void stop() {
        server.shutdown();
        ews.stop();
        fms.stop();
    }

    /** the configuration the admin wizard makes for one FileMaker layout and one Exchange calendar */
    static MirrorConfig configuration(String calendarId) {
        MirrorConfig config = new MirrorConfig();
        config.setName("Exchange events");
        config.setDetectLayouts(false);
        ZuluServerProperties fm = new ZuluServerProperties(new ZuluFileMakerServer(), UUID.randomUUID());
        fm.setHostname("127.0.0.1:" + fmsPort);
        fm.setDatabase("Calendar");
        fm.setUsername("calendar");
        fm.setPassword("secret");
        config.setHubDatabaseProperties(fm);
        ExchangeProperties exchange = new ExchangeProperties(new ExchangeCalendar(), UUID.randomUUID());
        ExchangeAccount account = new ExchangeAccount();
        exchange.setAccount(account);
        exchange.setNickname("calendar@example.org");
        account.setPassword("secret");
        config.setSpokesDatabaseProperties(List.of(exchange));

        ZuluTableConfig hub = new ZuluTableConfig();
        ZuluTableConfig spoke = new ZuluTableConfig();
        hub.setHub(true);
        spoke.setHub(false);
        hub.setTableName("Events");
        hub.setTableOccurrenceName("Events");
        hub.setCalendarName("Work");
        spoke.setTableName("Calendar");
        // The spoke's table occurrence name carries the Exchange calendar id, which is how the
        // configuration chooses which calendar to sync.
        spoke.setTableOccurrenceName(calendarId);
        // A sequential hub key gives the first inserted record id 1, which the later SELECT ...
        // WHERE id = 1 queries depend on.
        hub.setPrimaryKey1(column("id", Types.VARCHAR, false, true, AutoEnter.Sequential));
        spoke.setPrimaryKey1(column(EventProperty.PKEVENT.toString(), Types.VARCHAR, false, false, AutoEnter.UUID));
        hub.setModTimeColumn(column("modified", Types.TIMESTAMP, false, false, AutoEnter.ModificationTimestamp));
        spoke.setModTimeColumn(column(EventProperty.MODIFICATION_TIMESTAMP.toString(), Types.TIMESTAMP, false, false, AutoEnter.ModificationTimestamp));
        hub.setCreationTimestampColumn(column("created", Types.TIMESTAMP, false, false, AutoEnter.CreationTimestamp));
        spoke.setCreationTimestampColumn(column(EventProperty.CREATION_TIMESTAMP.toString(), Types.TIMESTAMP, false, false, AutoEnter.CreationTimestamp));
        // The hub writeback column is writeable so that the sync can store the spoke's UUID in the
        // FileMaker record.
        hub.setWriteback(column("uuid", Types.VARCHAR, true, false, AutoEnter.None));
        spoke.setWriteback(column(EventProperty.UUID.toString(), Types.VARCHAR, false, false, AutoEnter.UUID));
        // The deleted column is writeable because deletions in Exchange are written to it rather
        // than removing the row. The where clause below then hides those rows from the hub.
        hub.setDeletedColumn(column("deleted", Types.VARCHAR, true, false, AutoEnter.None));
        // Each pair is a hub field name and a spoke EventProperty name, and types is indexed in
        // step with data, so the two arrays must keep the same length and order.
        String[][] data = {{"summary", "SUMMARY"}, {"start_date", "START_DATE"}, {"end_date", "END_DATE"}, {"start_time", "START_TIME"},
                {"end_time", "END_TIME"}, {"description", "DESCRIPTION"}, {"location", "LOCATION"}};
        int[] types = {Types.VARCHAR, Types.DATE, Types.DATE, Types.TIME, Types.TIME, Types.VARCHAR, Types.VARCHAR};
        for (int i = 0; i < data.length; i++) {
            hub.addDataColumn(column(data[i][0], types[i], true, false, AutoEnter.None));
            spoke.addDataColumn(column(data[i][1], types[i], true, false, AutoEnter.None));
        }
        hub.setCustomWhereClause("WHERE \"deleted\" <> '1'");
        for (ZuluTableConfig table : List.of(hub, spoke)) {
            table.setSyncDirection(SyncDirection.readWrite);
            // With read-write sync on both sides, MostRecentWins settles edits made to the same
            // record on both sides by their modification timestamps.
            table.setConflictStrategy(ConflictStrategy.MostRecentWins);
            table.setAutoMergeEnabled(false);
        }
        config.addTablesToSync(hub, spoke);
        return config;
    }

    /**
     * Only the name, SQL type, writeable flag, autoIncrement flag and auto-enter kind vary. Every
     * other ColumnInfo argument is the same for all columns, and the type name is derived from the
     * SQL type.
     */
    static ColumnInfo column(String name, int type, boolean writeable, boolean autoIncrement, AutoEnter autoEnter) {
        return new ColumnInfo(name, type, Integer.MAX_VALUE, 0, writeable, true, autoIncrement, false, true, autoEnter, JDBCUtils.getDataTypeName(type));
    }

    /** as the admin page's "Sync Now" button runs a configuration */
    static SyncResult sync(MirrorConfig config) throws Exception {
        ExchangeDatabase spokeDb = new ExchangeDatabase((ExchangeProperties) config.getSpokesDatabaseProperties().get(0));
        ZuluDatabase hubDb = new ZuluDatabase((SqlProperties) config.getHubDatabaseProperties());
        var worker = Executors.newCachedThreadPool();
        try {
            return server.triggerSync(config, worker, false, -1, spokeDb.getDescription(), hubDb, spokeDb, new DefaultConflictResolver(),
                    InitialSyncMode.rebuildSyncData, null, null, false, null, new UserInfo(), new SyncStatus(), false, false).get();
        } finally {
            worker.shutdown();
        }
    }

    static Connection fileMaker() throws Exception {
        // Loading the class registers the FileMaker JDBC driver with DriverManager before the
        // connection is requested.
        Class.forName("com.nortetix.fmpjdbc.Driver");
        Properties props = new Properties();
        props.put("user", "calendar");
        props.put("password", "secret");
        return DriverManager.getConnection("jdbc:fmp360://127.0.0.1:" + fmsPort + "/Calendar", props);
    }

    /**
     * findItems returns summary items only, so each one is bound again to load the full
     * appointment, with subject, location, start and end. The view holds at most 100 items.
     */
    static List<Appointment> outlook(ExchangeService service) throws Exception {
        List<Appointment> result = new ArrayList<>();
        for (Item item : service.findItems(WellKnownFolderName.Calendar, new ItemView(100)).getItems()) {
            result.add(Appointment.bind(service, item.getId()));
        }
        return result;
    }

    @Test
    void fileMakerAndExchangeStayInStep() throws Exception {
        // This is a separate EWS client, used the way a user editing in Outlook would use it. It
        // shares no state with the sync server.
        ExchangeService outlook = new ExchangeService(ExchangeVersion.Exchange2010_SP2);
        outlook.setCredentials(new WebCredentials("calendar@example.org", "secret"));
        outlook.setUrl(new URI(ewsUrl));
        MirrorConfig config = configuration(calendarId());
        // The configuration must be registered before sync triggers it.
        server.addConfiguration(config, false, false);

        try (Connection conn = fileMaker()) {
            // the calendar as the FileMaker solution publishes it
            FieldMap fields = new FieldMap(List.of(new FieldMapping(EventProperty.PKEVENT, "id"), new FieldMapping(EventProperty.UUID, "uuid"),
                    new FieldMapping(EventProperty.SUMMARY, "summary"), new FieldMapping(EventProperty.START_DATE, "start_date"),
                    new FieldMapping(EventProperty.START_TIME, "start_time"), new FieldMapping(EventProperty.END_DATE, "end_date"),
                    new FieldMapping(EventProperty.END_TIME, "end_time"), new FieldMapping(EventProperty.DESCRIPTION, "description"),
                    new FieldMapping(EventProperty.LOCATION, "location"), new FieldMapping(EventProperty.DELETED, "deleted"),
                    new FieldMapping(EventProperty.CREATION_TIMESTAMP, "created"), new FieldMapping(EventProperty.MODIFICATION_TIMESTAMP, "modified")), 19f);
            // The ZuluCalendarList record names the database and layout the calendar lives in, and
            // carries the serialized field map that links event properties to Events fields.
            DBUtil.doUpdate(conn, "INSERT INTO ZuluCalendarList (zulu_uuid, zulu_displayName, zulu_databaseName, zulu_layoutName, zulu_properties) VALUES (?, ?, ?, ?, ?)",
                    "cal-1", "Work", "Calendar", "Events", fields.toSerialized());
            // Planning runs from 09:00 to 10:30 on a single day and is inserted first, so it gets
            // id 1. The second insert, Holiday, has no times and an end date one day after its
            // start date.
            DBUtil.doUpdate(conn, "INSERT INTO Events (summary, start_date, start_time, end_date, end_time, location, deleted) VALUES (?, ?, ?, ?, ?, ?, ?)",
                    "Planning", java.sql.Date.valueOf("2026-12-21"), java.sql.Time.valueOf("09:00:00"), java.sql.Date.valueOf("2026-12-21"),
                    java.sql.Time.valueOf("10:30:00"), "Room 1", 0);
            // all day (no times): Exchange ends it at the midnight after its last day
            DBUtil.doUpdate(conn, "INSERT INTO Events (summary, start_date, end_date, deleted) VALUES (?, ?, ?, ?)",
                    "Holiday", java.sql.Date.valueOf("2026-12-24"), java.sql.Date.valueOf("2026-12-25"), 0);
        }
        SyncResult first = sync(config);
        // A null message means the sync reported no error; the message is also passed as the
        // assertion text so a failure shows it.
        assertNull(first.message(), String.valueOf(first.message()));
        List<Appointment> events = outlook(outlook);
        assertEquals(2, events.size());
        // The order of the returned appointments is not fixed, so the index is chosen by subject.
        // After remove, Planning is the only element left, at index 0.
        Appointment holiday = events.remove("Holiday".equals(events.get(0).getSubject()) ? 0 : 1);
        assertEquals("Holiday", holiday.getSubject());
        assertTrue(holiday.getIsAllDayEvent());
        // A Holiday that covers two calendar days ends in Exchange at 00:00 UTC on the day after
        // its end_date.
        assertEquals(java.time.Instant.parse("2026-12-26T00:00:00Z"), holiday.getEnd().toInstant());
        assertEquals("Planning", events.get(0).getSubject());
        assertEquals("Room 1", events.get(0).getLocation());
        assertEquals(java.time.Instant.parse("2026-12-21T09:00:00Z"), events.get(0).getStart().toInstant());

        Appointment changed = events.get(0);
        changed.setSubject("Planning (moved)");
        // AlwaysOverwrite applies the edit without a conflict check, and SendToNone sends no
        // meeting updates.
        changed.update(ConflictResolutionMode.AlwaysOverwrite, SendInvitationsOrCancellationsMode.SendToNone);
        // This sync carries the Exchange edit back to FileMaker. id 1 is Planning because it was
        // the first record inserted into the sequential key.
        sync(config);
        try (Connection conn = fileMaker(); ResultSet rs = conn.createStatement().executeQuery("SELECT summary FROM Events WHERE id = 1")) {
            assertTrue(rs.next());
            assertEquals("Planning (moved)", rs.getString(1));
        }

        // a deletion in Exchange marks the FileMaker record deleted (the solution's own scripts remove it)
        changed.delete(DeleteMode.HardDelete);
        // After the hard delete, the sync sets deleted to 1 and the row itself stays in Events.
        sync(config);
        try (Connection conn = fileMaker(); ResultSet rs = conn.createStatement().executeQuery("SELECT deleted FROM Events WHERE id = 1")) {
            assertTrue(rs.next());
            assertEquals(1, rs.getInt(1));
        }
    }

    /**
     * Connects with a configuration built only for its Exchange properties; the occurrence name
     * passed to configuration does not matter here. It returns the id stored under the "Calendar"
     * key, or null if the map has no such key.
     */
    static String calendarId() throws Exception {
        ExchangeCalendarInfo info = new ExchangeCalendarInfo((ExchangeProperties) configuration("x").getFirstSpokeProperties());
        ExchangeDatabase db = (ExchangeDatabase) info.createDatabase();
        db.establishConnection(info);
        return db.getCalendarIds().get("Calendar");
    }
}

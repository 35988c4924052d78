/*
 * Exercises the FileMaker JDBC driver end to end against a local XmlPublishingServer that serves
 * the Calendar database. start() boots the server once for the class and builds the JDBC URL from
 * its port. Each test then opens its own connection through connect() and DriverManager. All tests
 * share the server's data, so the two tests that insert records delete them again before they
 * finish. Beyond plain JDBC, the tests cast to FmConnection, FmResultSet and FmMetaData to check
 * values specific to the driver.
 */
package com.nortetix.fmpjdbc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stubs.fmsadmin.XmlPublishingServer;

/** The driver against the XML web publishing stand-in and its Calendar database. */
class DriverTest {
    /**
     * Set once in start() and shared by every test; stop() relies on it having been set.
     */
    static XmlPublishingServer server;
    static String url;

    @BeforeAll
    static void start() throws Exception {
        server = XmlPublishingServer.fromSettings();
        // start(0) returns the port the server listens on, which goes into the URL; the path
        // segment names the database.
        url = "jdbc:fmp360://127.0.0.1:" + server.start(0) + "/Calendar";
        // JDBC drivers conventionally register with DriverManager when their class is initialized,
        // so this runs before any connect().
        Class.forName("com.nortetix.fmpjdbc.Driver");
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    /**
     * Only the password varies between callers: "secret" is accepted, while "wrong" makes the
     * login fail, as errors() checks.
     */
    static Connection connect(String password) throws SQLException {
        Properties props = new Properties();
        props.put("user", "calendar");
        props.put("password", password);
        return DriverManager.getConnection(url, props);
    }

    @Test
    void insertFindUpdateDelete() throws Exception {
        try (Connection conn = connect("secret")) {
            // The cast works because the driver hands back an FmConnection; the server reports
            // version 19.
            assertEquals(19, ((FmConnection) conn).getFmVersion());
            PreparedStatement insert = conn.prepareStatement("INSERT INTO \"Todos\" (\"uuid\", \"summary\", \"priority\", \"-script\") VALUES (?, ?, ?, ?)");
            insert.setString(1, "t-1");
            insert.setString(2, "First");
            insert.setInt(3, 2);
            // The "-script" column is bound like any other parameter.
            insert.setString(4, "Zulu_PostEdit");
            assertEquals(1, insert.executeUpdate());
            // Generated keys hold fields the server fills in itself, such as id and created, not
            // the values that were sent.
            ResultSet keys = insert.getGeneratedKeys();
            assertTrue(keys.next());
            assertNotNull(keys.getString("id"));
            assertNotNull(keys.getTimestamp("created"));

            PreparedStatement update = conn.prepareStatement("UPDATE \"Todos\" SET \"summary\"=? WHERE \"uuid\"=?");
            update.setString(1, "First, changed");
            update.setString(2, "t-1");
            assertEquals(1, update.executeUpdate());

            PreparedStatement select = conn.prepareStatement("SELECT \"summary\", \"priority\" FROM \"Todos\" WHERE \"uuid\" = ?");
            select.setString(1, "t-1");
            ResultSet rs = select.executeQuery();
            assertTrue(rs.next());
            assertEquals("First, changed", rs.getString(1));
            // priority was bound with setInt(2) but comes back from getObject as the Double 2.0.
            assertEquals(2.0, rs.getObject("priority"));
            // After one insert and one update, the record's modification count reads back as 1.
            assertEquals(1, ((FmResultSet) rs).getModCount());

            PreparedStatement delete = conn.prepareStatement("DELETE FROM \"Todos\" WHERE \"uuid\"=?");
            delete.setString(1, "t-1");
            assertEquals(1, delete.executeUpdate());
            // Repeating the delete matches nothing and returns 0 rather than throwing.
            assertEquals(0, delete.executeUpdate());
        }
    }

    @Test
    void omitOrAndEmptyValues() throws Exception {
        try (Connection conn = connect("secret")) {
            Statement st = conn.createStatement();
            // Only e-a has deleted set; e-b and e-c leave it empty, which the three queries below
            // depend on.
            st.executeUpdate("INSERT INTO Events (uuid, summary, deleted) VALUES ('e-a', 'A', 1)");
            st.executeUpdate("INSERT INTO Events (uuid, summary) VALUES ('e-b', 'B')");
            st.executeUpdate("INSERT INTO Events (uuid, summary) VALUES ('e-c', 'C')");
            // != is an omit request: records whose field is empty stay
            assertEquals(List.of("B", "C"), summaries(st.executeQuery("SELECT summary FROM Events WHERE deleted!=1 ORDER BY summary")));
            // Two LIKE terms joined by OR, sorted descending, give C before A.
            assertEquals(List.of("C", "A"), summaries(st.executeQuery("SELECT summary FROM Events WHERE uuid LIKE 'e-c' OR uuid LIKE 'e-a' ORDER BY summary DESC")));
            // IS NULL matches the records whose deleted field was never set.
            assertEquals(List.of("B", "C"), summaries(st.executeQuery("SELECT summary FROM Events WHERE deleted IS NULL ORDER BY summary")));
            // A query with no matches yields an empty result, not an exception.
            assertEquals(List.of(), summaries(st.executeQuery("SELECT summary FROM Events WHERE uuid = 'none'")));
            // Here * is the LIKE wildcard; all three inserted records match, so this test leaves
            // no Events behind.
            assertEquals(3, st.executeUpdate("DELETE FROM Events WHERE uuid LIKE 'e-*'"));
        }
    }

    @Test
    void errors() throws Exception {
        // A wrong password already fails at connect, with error code 212.
        assertEquals(212, assertThrows(FileMakerException.class, () -> connect("wrong")).getErrorCode());
        try (Connection conn = connect("secret")) {
            Statement st = conn.createStatement();
            // The exception names each unknown field.
            MissingFieldException missing = assertThrows(MissingFieldException.class, () -> st.executeQuery("SELECT nosuchfield FROM Events"));
            assertEquals(List.of("nosuchfield"), missing.getMissingFields());
            assertEquals(105, assertThrows(FileMakerException.class, () -> st.executeQuery("SELECT * FROM NoLayout")).getErrorCode());
            // A text value for priority is refused with its own error code.
            assertEquals(502, assertThrows(FileMakerException.class, () -> st.executeUpdate("INSERT INTO Todos (priority) VALUES ('high')")).getErrorCode());
            // A WHERE clause that mixes AND with OR is rejected with an SQLException.
            assertThrows(SQLException.class, () -> st.executeQuery("SELECT summary FROM Events WHERE a=1 AND b=2 OR c=3"));
            // None of the failures above closes the connection.
            assertFalse(conn.isClosed());
        }
    }

    @Test
    void metadataListsLayoutsAndFields() throws Exception {
        try (Connection conn = connect("secret")) {
            java.sql.DatabaseMetaData meta = conn.getMetaData();
            ResultSet catalogs = meta.getCatalogs();
            assertTrue(catalogs.next());
            assertEquals("Calendar", catalogs.getString("TABLE_CAT"));
            List<String> tables = new ArrayList<>();
            // "Z%" is a LIKE-style pattern, and ZuluCalendarList is the only table it matches.
            for (ResultSet rs = meta.getTables(null, null, "Z%", null); rs.next(); ) tables.add(rs.getString("TABLE_NAME"));
            assertEquals(List.of("ZuluCalendarList"), tables);
            ResultSet columns = meta.getColumns(null, null, "Events", "start_date");
            assertTrue(columns.next());
            assertEquals(java.sql.Types.DATE, columns.getInt("DATA_TYPE"));
            // An exact column name yields exactly one row.
            assertFalse(columns.next());
            ResultSet id = meta.getColumns(null, null, "Events", "id");
            assertTrue(id.next());
            assertEquals("YES", id.getString("IS_AUTOINCREMENT"));
            // For this layout the table occurrence has the same name as the layout.
            assertEquals("Events", ((FmMetaData) meta).getTableOccurrenceForLayout("Calendar", "Events"));
        }
    }

    /**
     * Collects the summary column of every row in result order; an empty result gives an empty
     * list.
     */
    static List<String> summaries(ResultSet rs) throws SQLException {
        List<String> result = new ArrayList<>();
        while (rs.next()) result.add(rs.getString("summary"));
        return result;
    }
}

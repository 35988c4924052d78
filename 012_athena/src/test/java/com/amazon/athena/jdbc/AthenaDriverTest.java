/*
 * Drives the driver only through DriverManager and the JDBC interfaces, against one AwsStubServer
 * that every test in the class shares. The server starts once before all tests and stops after
 * them. Each test opens its own connection from the same base URL and adds parameters such as
 * ResultFetcher, LogPath or the validation settings. Tests create their own tables, so each one
 * works only on data it wrote itself.
 */
package com.amazon.athena.jdbc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLTimeoutException;
import java.sql.Statement;
import java.sql.Types;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.aws.AwsStubServer;

/** The driver as a JDBC client uses it: DriverManager, a URL, statements, against the Athena stand-in. */
class AthenaDriverTest {
    private static AwsStubServer aws;
    private static String url;

    @BeforeAll
    static void start() throws Exception {
        // Port 0 is passed and the real port is read back with port(), so the URL can only be
        // built after the server has started.
        aws = new AwsStubServer(0).start();
        // The endpoint override sends every Athena call to the local server, and User and Password
        // supply the static access key pair.
        url = "jdbc:athena://;Region=us-east-1;User=test-key;Password=test-secret;AthenaEndpoint=http://127.0.0.1:" + aws.port();
    }

    @AfterAll
    static void stop() {
        aws.stop();
    }

    @Test
    void runsQueriesThroughGetQueryResults() throws Exception {
        // ResultFetcher=GetQueryResults reads rows through the paged API call rather than from S3,
        // so no S3 endpoint is needed here.
        try (Connection connection = DriverManager.getConnection(url + ";ResultFetcher=GetQueryResults");
             Statement statement = connection.createStatement()) {
            // execute returns false for DDL because it produces an update count, not a result set.
            assertFalse(statement.execute("CREATE TABLE cities (name VARCHAR, population BIGINT)"));
            // The count is 2 because the single INSERT carries two value tuples.
            assertEquals(2, statement.executeUpdate("INSERT INTO cities VALUES ('Oslo', 709000), ('Bergen', 291000)"));
            // DESC ordering puts the larger population first, which the asserts below rely on;
            // columns are read both by label and by 1-based index.
            try (ResultSet rows = statement.executeQuery("SELECT name, population FROM cities ORDER BY population DESC")) {
                assertEquals("population", rows.getMetaData().getColumnLabel(2));
                assertTrue(rows.next());
                assertEquals("Oslo", rows.getString("name"));
                assertEquals(709000L, rows.getLong(2));
                assertTrue(rows.next());
                assertEquals("Bergen", rows.getString(1));
                assertFalse(rows.next());
            }
            // With a threshold of 300000 only the first city (709000) passes and the second
            // (291000) is filtered out, so exactly one row comes back.
            try (PreparedStatement prepared = connection.prepareStatement("SELECT name FROM cities WHERE population > ? AND name <> ?")) {
                prepared.setLong(1, 300000);
                // The single quote in the value checks that a string parameter is bound without
                // breaking the statement's quoting.
                prepared.setString(2, "O'Brien");
                try (ResultSet rows = prepared.executeQuery()) {
                    assertTrue(rows.next());
                    assertEquals("Oslo", rows.getString(1));
                    assertFalse(rows.next());
                }
            }
        }
    }

    @Test
    void preparedStatementDescribesItsResultAndRejectsBadParameters() throws Exception {
        try (Connection connection = DriverManager.getConnection(url + ";ResultFetcher=GetQueryResults");
             PreparedStatement prepared = connection.prepareStatement("SELECT CAST(? AS DATE) AS d, ? AS flag")) {
            // Before it runs, the statement's columns come from a LIMIT 0 query with the parameters as NULL
            assertEquals("d", prepared.getMetaData().getColumnLabel(1));
            // Two question marks give two parameters, so index 3 is out of range and setInt must
            // throw.
            assertEquals(2, prepared.getParameterMetaData().getParameterCount());
            assertThrows(SQLException.class, () -> prepared.setInt(3, 1));
            // A String that is not a date cannot be converted to Types.DATE, so the setter rejects
            // it before the query runs.
            assertThrows(SQLException.class, () -> prepared.setObject(1, "not a date", Types.DATE));
            // A LocalDate is accepted for Types.DATE and comes back through getDate as the
            // matching java.sql.Date.
            prepared.setObject(1, java.time.LocalDate.of(2024, 2, 29), Types.DATE);
            prepared.setBoolean(2, true);
            try (ResultSet rows = prepared.executeQuery()) {
                assertTrue(rows.next());
                assertEquals(java.sql.Date.valueOf("2024-02-29"), rows.getDate("d"));
                assertTrue(rows.getBoolean("flag"));
            }
        }
    }

    @Test
    void readsEveryPageOfALargeResult() throws Exception {
        try (Connection connection = DriverManager.getConnection(url + ";ResultFetcher=GetQueryResults");
             Statement statement = connection.createStatement()) {
            // Creates 2500 rows numbered 1 to 2500, enough to span three pages of 1000, 1000 and
            // 500 rows.
            statement.execute("CREATE TABLE numbers AS SELECT t.v AS n FROM SYSTEM_RANGE(1, 2500) AS t(v)");
            long sum = 0;
            int count = 0;
            try (ResultSet rows = statement.executeQuery("SELECT n FROM numbers ORDER BY n")) {
                while (rows.next()) {
                    sum += rows.getLong(1);
                    count++;
                }
            }
            // Athena pages by 1000 rows, with the header row on the first page only
            assertEquals(2500, count);
            // The sum 1 + ... + 2500 is 2500 × 2501 / 2 = 3126250, so a row skipped or repeated at
            // a page boundary would change the count or the sum.
            assertEquals(2500L * 2501 / 2, sum);
        }
    }

    @Test
    void queryTimeoutStopsTheQueryExecution() throws Exception {
        try (Connection connection = DriverManager.getConnection(url + ";ResultFetcher=GetQueryResults");
             Statement statement = connection.createStatement()) {
            // The alias gives SQL a function that sleeps for the given number of milliseconds, so
            // a query can be made to outlast the timeout.
            statement.execute("CREATE ALIAS IF NOT EXISTS pause FOR 'java.lang.Thread.sleep'");
            statement.setQueryTimeout(1);
            // The one-second timeout expires long before the 5000 ms sleep ends, and the driver
            // must report this as SQLTimeoutException, not as a plain SQLException.
            assertThrows(SQLTimeoutException.class, () -> statement.executeQuery("SELECT pause(5000)"));
        }
    }

    @Test
    void writesTheLogFileOfTheConnection(@TempDir Path logs) throws Exception {
        // LogPath names a directory, and the file athena-jdbc.log is created inside it, as the
        // read below expects.
        try (Connection connection = DriverManager.getConnection(url + ";ResultFetcher=GetQueryResults;LogLevel=info;LogPath=" + logs)) {
            connection.createStatement().executeQuery("SELECT 1").close();
        }
        // The log is read only after the try block has closed the connection.
        String log = Files.readString(logs.resolve("athena-jdbc.log"));
        assertTrue(log.contains("logging configured"), log);
        assertTrue(log.contains("Started query execution"), log);
        // At info level, no debug lines may appear.
        assertFalse(log.contains("DEBUG"), log);
    }

    @Test
    void rejectsContradictoryConnectionParameters() {
        // The KMS key is given without an encryption option, and the minimum polling interval of
        // 500 exceeds the maximum of 100.
        SQLException e = assertThrows(SQLException.class, () -> DriverManager.getConnection(url
                + ";KmsKey=key-1;MinQueryExecutionPollingIntervalMillis=500;MaxQueryExecutionPollingIntervalMillis=100"));
        // Both problems must appear in one message, so validation reports every contradiction
        // together instead of stopping at the first.
        assertTrue(e.getMessage().contains("KMS key provided but no encryption option"), e.getMessage());
        assertTrue(e.getMessage().contains("cannot be larger than the maximum"), e.getMessage());
    }
}

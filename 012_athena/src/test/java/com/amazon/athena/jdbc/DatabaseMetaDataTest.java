/*
 * Reads catalog metadata, update counts and error messages through a driver connected to an
 * AwsStubServer whose catalog comes from the catalog.json test resource. The resource path is
 * passed in the stubs.aws.catalog system property. It is set before the server starts and cleared
 * after the server stops, so it does not leak into other test classes. Each test opens its own
 * connection from the shared URL, which already selects the GetQueryResults fetcher.
 */
package com.amazon.athena.jdbc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stubs.aws.AwsStubServer;

/** Metadata from the catalog, update counts, and the mistakes a client can make. */
class DatabaseMetaDataTest {
    private static AwsStubServer aws;
    private static String url;

    @BeforeAll
    static void start() throws Exception {
        // getPath turns the classpath URL of the resource into the path string that the property
        // carries.
        System.setProperty("stubs.aws.catalog", DatabaseMetaDataTest.class.getResource("/catalog.json").getPath());
        aws = new AwsStubServer(0).start();
        url = "jdbc:athena://;Region=us-east-1;User=test-key;Password=test-secret;ResultFetcher=GetQueryResults"
                + ";AthenaEndpoint=http://127.0.0.1:" + aws.port();
    }

    @AfterAll
    static void stop() {
        aws.stop();
        System.clearProperty("stubs.aws.catalog");
    }

    @Test
    void listsCatalogsSchemasAndTypes() throws Exception {
        try (Connection connection = DriverManager.getConnection(url)) {
            DatabaseMetaData metaData = connection.getMetaData();
            try (ResultSet catalogs = metaData.getCatalogs()) {
                assertTrue(catalogs.next());
                // Exactly one catalog is expected, so a second next() must return false.
                assertEquals("AwsDataCatalog", catalogs.getString("TABLE_CAT"));
                assertFalse(catalogs.next());
            }
            List<String> schemas = new ArrayList<>();
            // The pattern s% follows JDBC's LIKE rules and matches every schema whose name begins
            // with s; only sales is expected to match.
            try (ResultSet rows = metaData.getSchemas("AwsDataCatalog", "s%")) {
                while (rows.next()) {
                    schemas.add(rows.getString("TABLE_CATALOG") + "." + rows.getString("TABLE_SCHEM"));
                }
            }
            assertEquals(List.of("AwsDataCatalog.sales"), schemas);
            boolean varchar = false;
            try (ResultSet types = metaData.getTypeInfo()) {
                while (types.next()) {
                    // The |= keeps varchar true once any row maps the name varchar to
                    // Types.VARCHAR, whatever rows follow.
                    varchar |= types.getString("TYPE_NAME").equals("varchar") && types.getInt("DATA_TYPE") == Types.VARCHAR;
                }
            }
            assertTrue(varchar);
        }
    }

    @Test
    void queriesTheCatalogTablesAndCountsUpdates() throws Exception {
        // Database=sales makes unqualified table names such as orders resolve in that schema.
        try (Connection connection = DriverManager.getConnection(url + ";Database=sales");
             Statement statement = connection.createStatement()) {
            assertEquals(1, statement.executeUpdate("INSERT INTO orders VALUES (1, 'ann', 9.5, DATE '2024-05-01')"));
            // After executeUpdate, the statement still reports the same count and has no result
            // set, as JDBC requires for an update result.
            assertEquals(1, statement.getUpdateCount());
            assertNull(statement.getResultSet());
            try (ResultSet rows = statement.executeQuery("SELECT customer, amount, dt FROM orders")) {
                assertTrue(rows.next());
                assertEquals(9.5, rows.getDouble("amount"));
                // getObject must map the DATE column to java.sql.Date, not to a string or a
                // LocalDate.
                assertEquals(java.sql.Date.valueOf("2024-05-01"), rows.getObject("dt"));
            }
            // Once a query has produced a result set, getUpdateCount returns -1.
            assertEquals(-1, statement.getUpdateCount());
        }
    }

    @Test
    void reportsMistakes() throws Exception {
        // The URL lacks the // after jdbc:athena:, so parsing fails before any network call.
        SQLException malformed = assertThrows(SQLException.class, () -> DriverManager.getConnection("jdbc:athena:;Region=us-east-1"));
        assertTrue(malformed.getMessage().contains("Malformed connection URL"), malformed.getMessage());
        // No User, Password or CredentialsProvider is given, so connecting fails on the missing
        // credentials.
        SQLException noCredentials = assertThrows(SQLException.class, () -> DriverManager.getConnection(
                "jdbc:athena://;Region=us-east-1;AthenaEndpoint=http://127.0.0.1:" + aws.port()));
        assertTrue(noCredentials.getMessage().contains("Either a credentials provider or an access key ID"), noCredentials.getMessage());
        try (Connection connection = DriverManager.getConnection(url);
             Statement statement = connection.createStatement()) {
            SQLException failed = assertThrows(SQLException.class, () -> statement.executeQuery("SELECT * FROM no_such_table"));
            // Either case of the word is accepted, so the check does not depend on how the failed
            // query state is capitalized in the message.
            assertTrue(failed.getMessage().contains("FAILED") || failed.getMessage().contains("failed"), failed.getMessage());
            // The unterminated string literal is rejected when the statement is prepared, before
            // anything runs.
            assertThrows(SQLException.class, () -> connection.prepareStatement("SELECT 'unterminated"));
        }
    }
}

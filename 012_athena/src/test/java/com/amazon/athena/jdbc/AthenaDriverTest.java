package com.amazon.athena.jdbc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stubs.aws.AwsStubServer;

/** The driver as a JDBC client uses it: DriverManager, a URL, statements, against the Athena stand-in. */
class AthenaDriverTest {
    private static AwsStubServer aws;
    private static String url;

    @BeforeAll
    static void start() throws Exception {
        aws = new AwsStubServer(0).start();
        url = "jdbc:athena://;Region=us-east-1;User=test-key;Password=test-secret;AthenaEndpoint=http://127.0.0.1:" + aws.port();
    }

    @AfterAll
    static void stop() {
        aws.stop();
    }

    @Test
    void runsQueriesThroughGetQueryResults() throws Exception {
        try (Connection connection = DriverManager.getConnection(url + ";ResultFetcher=GetQueryResults");
             Statement statement = connection.createStatement()) {
            assertFalse(statement.execute("CREATE TABLE cities (name VARCHAR, population BIGINT)"));
            assertEquals(2, statement.executeUpdate("INSERT INTO cities VALUES ('Oslo', 709000), ('Bergen', 291000)"));
            try (ResultSet rows = statement.executeQuery("SELECT name, population FROM cities ORDER BY population DESC")) {
                assertEquals("population", rows.getMetaData().getColumnLabel(2));
                assertTrue(rows.next());
                assertEquals("Oslo", rows.getString("name"));
                assertEquals(709000L, rows.getLong(2));
                assertTrue(rows.next());
                assertEquals("Bergen", rows.getString(1));
                assertFalse(rows.next());
            }
            try (PreparedStatement prepared = connection.prepareStatement("SELECT name FROM cities WHERE population > ? AND name <> ?")) {
                prepared.setLong(1, 300000);
                prepared.setString(2, "O'Brien");
                try (ResultSet rows = prepared.executeQuery()) {
                    assertTrue(rows.next());
                    assertEquals("Oslo", rows.getString(1));
                    assertFalse(rows.next());
                }
            }
        }
    }
}

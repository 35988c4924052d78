/*
 * Checks that every result fetcher returns the same rows for the same query. The tests use an
 * in-memory blob store served over the S3 API by S3Proxy, plus an AwsStubServer that is told the
 * S3 endpoint through a system property. Setup order matters: the S3 server must be up and its
 * endpoint published in stubs.aws.s3.endpoint before the AwsStubServer starts. The table is filled
 * through GetQueryResults before any S3 fetcher is tried. A FetchSize of 2 on five rows forces
 * several fetches per query.
 */
package com.amazon.athena.jdbc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.gaul.s3proxy.AuthenticationType;
import org.gaul.s3proxy.S3Proxy;
import org.jclouds.ContextBuilder;
import org.jclouds.blobstore.BlobStore;
import org.jclouds.blobstore.BlobStoreContext;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import stubs.aws.AwsStubServer;

/** Each result fetcher reads the same query's rows: from S3 (ranged, streamed), GetQueryResultsStream, auto. */
class ResultFetchersTest {
    private static AwsStubServer aws;
    private static S3Proxy s3;
    private static BlobStore blobs;
    private static String url;

    @BeforeAll
    static void start() throws Exception {
        // The transient provider keeps blobs in memory, and its credentials are the same pair that
        // S3Proxy checks and the driver's URL sends.
        BlobStoreContext context = ContextBuilder.newBuilder("transient")
                .credentials("local-access-key", "local-secret-key").build(BlobStoreContext.class);
        blobs = context.getBlobStore();
        // The results container is the bucket named in every OutputLocation below.
        blobs.createContainerInLocation(null, "results");
        // Port 0 lets the system choose a free port, which is read back later with getPort.
        s3 = S3Proxy.builder().blobStore(blobs).endpoint(URI.create("http://127.0.0.1:0"))
                .awsAuthentication(AuthenticationType.AWS_V2_OR_V4, "local-access-key", "local-secret-key").build();
        s3.start();
        // start() can return before the server accepts requests, so the loop polls the state every
        // 10 ms until it reads STARTED.
        while (!s3.getState().equals("STARTED")) {
            Thread.sleep(10);
        }
        System.setProperty("stubs.aws.s3.endpoint", "http://127.0.0.1:" + s3.getPort());
        // s3proxy answers 501 to the checksum headers that the SDK sends by default
        System.setProperty("aws.responseChecksumValidation", "WHEN_REQUIRED");
        System.setProperty("aws.requestChecksumCalculation", "WHEN_REQUIRED");
        aws = new AwsStubServer(0).start();
        url = "jdbc:athena://;Region=us-east-1;User=local-access-key;Password=local-secret-key"
                + ";AthenaEndpoint=http://127.0.0.1:" + aws.port()
                + ";AthenaStreamingEndpoint=http://127.0.0.1:" + aws.port()
                + ";S3Endpoint=http://127.0.0.1:" + s3.getPort() + ";FetchSize=2";
        try (Connection connection = DriverManager.getConnection(url + ";ResultFetcher=GetQueryResults");
             Statement statement = connection.createStatement()) {
            statement.execute("CREATE TABLE rivers (name VARCHAR, length_km INTEGER, note VARCHAR)");
            // The third row's note holds both double quotes and a comma, and three rows have a
            // NULL note, so every reader must handle quoting and nulls.
            statement.execute("INSERT INTO rivers VALUES ('Glomma', 621, 'longest'), ('Dramselva', 301, NULL),"
                    + " ('Tana', 361, 'a \"quoted\", note'), ('Numedalslagen', 352, NULL), ('Otra', 245, NULL)");
        }
    }

    @AfterAll
    static void stop() throws Exception {
        aws.stop();
        s3.stop();
        // The system properties are cleared so that later test classes in the same JVM start
        // without them.
        System.clearProperty("stubs.aws.s3.endpoint");
        System.clearProperty("aws.responseChecksumValidation");
        System.clearProperty("aws.requestChecksumCalculation");
    }

    /**
     * The S3 fetchers need OutputLocation, auto is tried both with and without it, and
     * GetQueryResultsStream uses the streaming endpoint instead.
     */
    @ParameterizedTest
    @ValueSource(strings = {"S3;OutputLocation=s3://results/q/", "S3V2;OutputLocation=s3://results/q/",
            "GetQueryResultsStream", "auto;OutputLocation=s3://results/q/", "auto"})
    void readsAllRows(String fetcher) throws Exception {
        try (Connection connection = DriverManager.getConnection(url + ";ResultFetcher=" + fetcher);
             Statement statement = connection.createStatement();
             ResultSet rows = statement.executeQuery("SELECT name, length_km, note FROM rivers ORDER BY length_km DESC")) {
            List<String> names = new ArrayList<>();
            while (rows.next()) {
                names.add(rows.getString(1));
                // Ordered by descending length, the second row is the 361 km river, whose note
                // carries the quotes and the comma.
                if (names.size() == 2) {
                    assertEquals(361, rows.getInt("length_km"));
                    assertEquals("a \"quoted\", note", rows.getString(3));
                }
                // The third row (352 km) has a NULL note, so getString returns null and wasNull
                // reports it.
                if (names.size() == 3) {
                    assertNull(rows.getString(3));
                    assertTrue(rows.wasNull());
                }
            }
            // The full list proves that no row was lost or repeated across the 2-row fetch
            // boundaries.
            assertEquals(List.of("Glomma", "Tana", "Numedalslagen", "Dramselva", "Otra"), names);
            assertFalse(rows.next());
        }
    }

    @ParameterizedTest
    @ValueSource(strings = {"S3", "S3V2"})
    void reportsAResultsObjectThatCannotBeRead(String fetcher) throws Exception {
        try (Connection connection = DriverManager.getConnection(url + ";OutputLocation=s3://results/gone/;ResultFetcher=" + fetcher);
             Statement statement = connection.createStatement();
             ResultSet rows = statement.executeQuery("SELECT name FROM rivers")) {
            // The rows are read from S3 at the first next(); the object is gone by then
            blobs.clearContainer("results");
            SQLException e = assertThrows(SQLException.class, rows::next);
            assertTrue(e.getMessage().contains("Could not load query results"), e.getMessage());
        }
    }
}

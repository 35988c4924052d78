/*
 * Each test starts its own Admin API stub over a new Databases folder holding two small .fmp12
 * files, and talks to it through an AdminClient in try-with-resources. A request is built,
 * executed against the client, and parse() turns the reply into a value. For the database-status
 * requests that value is a future, which the test waits on for up to ten seconds. The tests cover
 * settings changes read back, closing and reopening databases, and the errors for a wrong password
 * and an unknown database id.
 */
package com.nortetix.fmapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.fmsadmin.AdminApiServer;

/** The Admin API requests against the FileMaker Server Admin API stand-in. */
class AdminApiRequestsTest {

    @TempDir
    Path dir;
    AdminApiServer server;
    String url;

    @BeforeEach
    void start() throws Exception {
        Path databases = Files.createDirectories(dir.resolve("Databases"));
        // Only the file names matter here; they show up as the databases Contacts and Invoices.
        Files.writeString(databases.resolve("Contacts.fmp12"), "c");
        Files.writeString(databases.resolve("Invoices.fmp12"), "i");
        server = new AdminApiServer("admin", "pw", databases.toFile());
        // Port 0 picks a free port, which startHttp returns for the base URL.
        url = "http://127.0.0.1:" + server.startHttp(0);
    }

    @AfterEach
    void stop() {
        server.stop();
    }

    @Test
    void publishingSettingsAreChangedAndReadBack() throws Exception {
        try (AdminClient client = new AdminClient("admin", "pw", url)) {
            // PHP starts out disabled. After ConfigurePHPRequest enables it, the next
            // GetPHPRequest reads true, so the server keeps the setting between requests.
            assertFalse(new GetPHPRequest().execute(client).parse().isEnabled());
            new ConfigurePHPRequest(true).execute(client).parse();
            assertTrue(new GetPHPRequest().execute(client).parse().isEnabled());

            assertTrue(new ConfigureXDBCRequest(true).execute(client).parse().isEnabled());
            assertTrue(new GetXDBCRequest().execute(client).parse().isEnabled());
            assertTrue(new UpdateWebDRequest(true).execute(client).parse().isEnabled());
            assertTrue(new GetWebDRequest().execute(client).parse().isEnabled());
            new UpdateODataSettingsRequest(true).execute(client).parse();
            assertTrue(new GetODataSettingsRequest().execute(client).parse().isEnabled());
            assertFalse(new GetXMLRequest().execute(client).parse());
            // Its first entry reports PHP as enabled, matching the earlier
            // ConfigurePHPRequest(true).
            assertTrue(new GetWPESettingsRequest().execute(client).parse().get(0).isPhpEnabled());
            assertFalse(new GetStandbyConnectStateRequest().execute(client).parse());
        }
    }

    @Test
    void databasesAreClosedAndOpened() throws Exception {
        try (AdminClient client = new AdminClient("admin", "pw", url)) {
            // The list is copied so the assertions below work on a fixed snapshot of both closed
            // databases.
            List<Database> closed = List.copyOf(new ChangeAllDatabasesStatusRequest(ChangeDatabaseStatusRequest.Status.CLOSED, null, true)
                    .execute(client).parse().get(10, TimeUnit.SECONDS));
            assertEquals(List.of("CLOSED", "CLOSED"), closed.stream().map(Database::getStatus).collect(Collectors.toList()));

            Database contacts = closed.stream().filter(db -> db.getDatabaseName().equals("Contacts")).findFirst().orElseThrow();
            // getFile resolves to the database's file inside the Databases folder.
            assertEquals(dir.resolve("Databases/Contacts.fmp12").toFile(), contacts.getFile());
            // Reopens only Contacts by its id and waits for the change to finish before the list
            // is read.
            new ChangeDatabaseStatusRequest(contacts.getId(), ChangeDatabaseStatusRequest.Status.OPENED, null, false).execute(client).parse().get(10, TimeUnit.SECONDS);

            // Sorting makes the comparison independent of listing order. A reopened database
            // reports NORMAL, not OPENED.
            List<String> states = new ListDatabasesRequest().execute(client).parse().stream()
                    .map(db -> db.getDatabaseName() + "=" + db.getStatus()).sorted().collect(Collectors.toList());
            assertEquals(List.of("Contacts=NORMAL", "Invoices=CLOSED"), states);
        }
    }

    @Test
    void refusedLoginAndUnknownDatabaseAreErrors() throws Exception {
        try (AdminClient client = new AdminClient("admin", "wrong", url)) {
            assertThrows(InvalidCredentialsException.class, client::login);
        }
        try (AdminClient client = new AdminClient("admin", "pw", url)) {
            // This relies on id 99 belonging to neither database in the folder.
            DataAPIException e = assertThrows(DataAPIException.class,
                    () -> new ChangeDatabaseStatusRequest("99", ChangeDatabaseStatusRequest.Status.OPENED, null, false).execute(client).parse());
            assertEquals(10904, e.getFilemakerErrorCode());
        }
    }
}

/*
 * Exercises TaskManager's poll, run and report cycle against VprotectServerStub for STORE, EXPORT
 * and DELETE tasks. start() points Registry at the stub, sets the node's general export path to
 * work/staging and registers a VIRTUOZZO source proxy that returns false or null for every method.
 * Each test seeds its own records with seedStore under a distinct id, so the tests can share one
 * server. It then calls runUntilDone and checks the end state, the statusInfo text and what
 * appeared on disk or on the server. Pause and feature toggles are shared state, so the tests that
 * change them put them back in finally blocks.
 */
package eu.jaldato.vprotect.engine.task.manager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import eu.jaldato.vprotect.engine.api.ServerApi;
import eu.jaldato.vprotect.engine.api.enums.HypervisorManagerType;
import eu.jaldato.vprotect.engine.backupprovider.localmetadata.verification.core.LocalMetadataVerifier;
import eu.jaldato.vprotect.engine.shared.registry.Registry;
import eu.jaldato.vprotect.engine.task.interfaces.IProtectedEntitySource;
import eu.jaldato.vprotect.engine.task.interfaces.ProtectedEntitySourceFactory;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.vprotect.VprotectServerStub;

/** The node's task manager against the server stand-in: poll, run on the pool, report the end state. */
class TaskManagerJobTest {

    static VprotectServerStub server;
    static ServerApi api;
    @TempDir
    static Path work;

    @BeforeAll
    static void start() throws Exception {
        server = new VprotectServerStub().start(0);
        api = new ServerApi("http://127.0.0.1:" + server.port() + "/api");
        Registry.use(api);
        // seedStore's staging folders, work/staging/<id>, sit under this export path.
        api.put("/node/config", Map.of("generalSettings", Map.of("generalExportPath", work.resolve("staging").toString())), Map.class);
        // The OpenStack source is another part's; here the store job only asks it whether snapshots are needed.
        ProtectedEntitySourceFactory.register(HypervisorManagerType.VIRTUOZZO, task -> (IProtectedEntitySource<?>) Proxy.newProxyInstance(
                IProtectedEntitySource.class.getClassLoader(), new Class<?>[]{IProtectedEntitySource.class},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? false : null));
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    /**
     * Reads the task right after each synchronize and returns as soon as doneAt appears. After 100
     * rounds (about 10 s of sleeps) it throws an AssertionError naming the guid, so a stuck task
     * fails with a clear message instead of a null.
     */
    private static JsonNode runUntilDone(String taskGuid) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            TaskManager.instance().synchronize();
            JsonNode task = api.get("/tasks/" + taskGuid, JsonNode.class);
            if (task.has("doneAt")) {
                return task;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("task " + taskGuid + " not reported");
    }

    /** Seeds a destination, a backup with one staged file, and queues a task of the given type on it. */
    private static Path seedStore(String id, HypervisorManagerType hvm, String type, Map<String, Object> destinationExtra) throws Exception {
        // For id x, staging/x/disk.raw holds 4096 zero bytes and the destination folder is
        // destination-x; the method returns that destination path.
        Path staging = Files.createDirectories(work.resolve("staging").resolve(id));
        Path destination = Files.createDirectories(work.resolve("destination-" + id));
        Path disk = Files.write(staging.resolve("disk.raw"), new byte[4096]);
        // Mutable copy so destinationExtra can add or override keys; the NETBACKUP_V2 tests
        // override type and add nbHome this way.
        Map<String, Object> bd = new java.util.HashMap<>(Map.of("name", "folder " + id, "type", "FILESYSTEM", "path", destination.toString()));
        bd.putAll(destinationExtra);
        api.put("/backup-destinations/bd-" + id, bd, Map.class);
        api.put("/protected-entities/vm-" + id, Map.of("name", "vm-" + id, "type", "VM"), Map.class);
        // The backup's only location is SECONDARY on bd-<id>; the task's backupLocation and its
        // rule destination repeat the same role and destination.
        api.put("/backups/b-" + id, Map.of("type", "FULL", "protectedEntity", Map.of("guid", "vm-" + id), "size", 4096,
                "snapshotTime", "2026-12-18T10:00:00Z", "backupRule", Map.of("guid", "rule-" + id),
                "backupLocations", List.of(Map.of("guid", "bl-" + id, "roleType", "SECONDARY", "backupDestination", Map.of("guid", "bd-" + id)))), Map.class);
        // The backup file's path is the absolute staged disk; a STORE run is expected to copy it
        // to destination/vm-<id>/b-<id>/disk.raw.
        api.put("/backup-files/bf-" + id, Map.of("path", disk.toString(), "size", 4096, "backup", Map.of("guid", "b-" + id)), Map.class);
        // hvm selects the source: VIRTUOZZO uses the proxy registered in start(), while OPENSTACK
        // has no source registered in this class.
        api.put("/tasks/t-" + id, Map.of("type", type, "state", "QUEUED", "backupType", "FULL",
                "protectedEntity", Map.of("guid", "vm-" + id, "type", "VM"), "backup", Map.of("guid", "b-" + id),
                "backupDestination", Map.of("guid", "bd-" + id), "hypervisorManagerType", hvm.name(),
                "backupLocation", Map.of("guid", "bl-" + id, "roleType", "SECONDARY", "backupDestination", Map.of("guid", "bd-" + id)),
                "backupRule", Map.of("guid", "rule-" + id, "ruleBackupDestinations",
                        List.of(Map.of("backupDestination", Map.of("guid", "bd-" + id), "roleType", "SECONDARY")))), Map.class);
        return destination;
    }

    @Test
    void storeTaskCopiesFilesToTheDestinationAndReportsFinished() throws Exception {
        Path destination = seedStore("ok", HypervisorManagerType.VIRTUOZZO, "STORE", Map.of());

        JsonNode task = runUntilDone("t-ok");

        assertEquals("FINISHED", task.get("state").asText(), task.toString());
        // The expected text is "Stored in" followed by the destination name that seedStore sets,
        // "folder ok".
        assertEquals("Stored in folder ok", task.get("statusInfo").asText());
        assertTrue(Files.exists(destination.resolve("vm-ok/b-ok/disk.raw")));
        assertEquals("PRESENT", api.get("/backups/b-ok", JsonNode.class).at("/backupLocations/0/status").asText());
        assertEquals("PRESENT", api.get("/backup-files/bf-ok", JsonNode.class).at("/locations/0/status").asText());
    }

    @Test
    void storeTaskFailsBeforeCopyingWhenTheFolderBelongsToAnotherDestination() throws Exception {
        Path destination = seedStore("foreign", HypervisorManagerType.VIRTUOZZO, "STORE", Map.of());
        // Writing another destination's guid into the marker file makes the folder look owned by
        // bd-other. The task must fail and leave no vm-foreign folder, so the ownership check has
        // to run before any copy.
        Files.writeString(destination.resolve(LocalMetadataVerifier.MARKER), "bd-other");

        JsonNode task = runUntilDone("t-foreign");

        assertEquals("FAILED", task.get("state").asText());
        assertTrue(task.get("statusInfo").asText().contains("belongs to backup destination bd-other"), task.toString());
        assertFalse(Files.exists(destination.resolve("vm-foreign")));
    }

    @Test
    void failingPreAccessCommandFailsTheStore() throws Exception {
        // preAccessCmd [false] runs the Unix false command, which exits with status 1; the task
        // must fail with that command and code in statusInfo and copy nothing.
        Path destination = seedStore("pre", HypervisorManagerType.VIRTUOZZO, "STORE", Map.of("preAccessCmd", List.of("false")));

        JsonNode task = runUntilDone("t-pre");

        assertEquals("FAILED", task.get("state").asText());
        assertTrue(task.get("statusInfo").asText().contains("PRE access command [false] exited with 1"), task.toString());
        assertFalse(Files.exists(destination.resolve("vm-pre")));
    }

    @Test
    void exportWithoutSourceAndUnavailableTypesAreReportedFailed() throws Exception {
        // With no OPENSTACK source registered, the EXPORT task is expected to fail with the
        // no-source message; the DELETE task is only expected to end FAILED.
        seedStore("export", HypervisorManagerType.OPENSTACK, "EXPORT", Map.of());
        seedStore("delete", HypervisorManagerType.OPENSTACK, "DELETE", Map.of());

        assertEquals("Task has no source provider information", runUntilDone("t-export").get("statusInfo").asText());
        assertEquals("FAILED", runUntilDone("t-delete").get("state").asText());
    }

    @Test
    void pausedManagerTakesNoTasks() throws Exception {
        seedStore("paused", HypervisorManagerType.VIRTUOZZO, "STORE", Map.of());
        // While paused, one synchronize must leave the task QUEUED. resume() sits in finally so a
        // failed assertion cannot leave the shared singleton paused for later tests.
        TaskManager.instance().pause();
        try {
            TaskManager.instance().synchronize();
            assertEquals("QUEUED", api.get("/tasks/t-paused", JsonNode.class).get("state").asText());
        } finally {
            TaskManager.instance().resume();
        }
        // After resume the same queued task is picked up and finishes normally.
        assertEquals("FINISHED", runUntilDone("t-paused").get("state").asText());
    }

    @Test
    void directTransferStoreOnlyRecordsTheFilesAlreadyAtTheDestination() throws Exception {
        Path destination = seedStore("direct", HypervisorManagerType.VIRTUOZZO, "STORE", Map.of());
        // Partial maps are put over the seeded backup and file; the later assertions rely on the
        // stub keeping the other seeded fields.
        api.put("/backups/b-direct", Map.of("vmExportImportMode", "DISK_ATTACHMENT"), Map.class);
        api.put("/backup-files/bf-direct", Map.of("backupTime", 1797600000000L), Map.class);
        // The toggle is set back to DISABLED in finally because the server, and with it the
        // toggle, is shared with the other tests.
        api.put("/feature-toggles", Map.of("direct-transfer", "ENABLED"), Map.class);
        try {
            JsonNode task = runUntilDone("t-direct");

            assertEquals("FINISHED", task.get("state").asText(), task.toString());
            // With DISK_ATTACHMENT mode and direct-transfer enabled, nothing is copied; the file
            // only gains a PRESENT location with role SECONDARY.
            assertFalse(Files.exists(destination.resolve("vm-direct")));
            JsonNode location = api.get("/backup-files/bf-direct", JsonNode.class).at("/locations/0");
            assertEquals("PRESENT", location.get("status").asText());
            assertEquals("SECONDARY", location.get("roleType").asText());
        } finally {
            api.put("/feature-toggles", Map.of("direct-transfer", "DISABLED"), Map.class);
        }
    }

    /** A NetBackup home with bp.conf and the bp* command stand-ins of stubs/netbackup. */
    private static Path netBackupHome(String id) throws Exception {
        // The home is work/<id>/openv/netbackup. Its bin is a symlink to ../stubs/netbackup/bin,
        // resolved against the working directory, so that folder must be reachable from where the
        // tests run.
        Path home = Files.createDirectories(work.resolve(id + "/openv/netbackup"));
        Files.createSymbolicLink(home.resolve("bin"), Path.of("../stubs/netbackup/bin").toAbsolutePath().normalize());
        // node1 set as CLIENT_NAME here is the value the NETBACKUP_V2 store test expects as the
        // backup file's sessionId.
        Files.writeString(home.resolve("bp.conf"), "SERVER = master1\nCLIENT_NAME = node1\nBPCD_WHITELIST_PATH = " + work + "\n");
        return home;
    }

    @Test
    void storeTaskToANetBackupDestinationSavesThroughTheClientCommands() throws Exception {
        Path home = netBackupHome("nb");
        seedStore("nb", HypervisorManagerType.VIRTUOZZO, "STORE", Map.of("type", "NETBACKUP_V2", "nbHome", home.toString()));
        // Adds a policy and a workflowExecution whose VM uuid is uuid-nb; the saved image's meta
        // is expected to contain uuid-nb and the backup guid b-nb.
        api.put("/tasks/t-nb", Map.of("policy", Map.of("guid", "p-1", "name", "gold"),
                "workflowExecution", Map.of("protectedEntity", Map.of("guid", "vm-nb", "type", "VM", "uuid", "uuid-nb"))), Map.class);

        JsonNode task = runUntilDone("t-nb");

        assertEquals("FINISHED", task.get("state").asText(), task.toString());
        assertEquals("node1", api.get("/backup-files/bf-nb", JsonNode.class).get("sessionId").asText());
        // The bp* scripts keep saved images under stub-store in the home, and the first image's
        // meta file is checked; try-with-resources closes the directory stream.
        try (var images = Files.list(home.resolve("stub-store"))) {
            assertTrue(Files.readString(images.findFirst().orElseThrow().resolve("meta")).contains("v1|uuid-nb|F|b-nb"));
        }
    }

    @Test
    void directTransferToANetBackupDestinationIsNotSavedAgain() throws Exception {
        Path home = netBackupHome("nbdirect");
        seedStore("nbdirect", HypervisorManagerType.VIRTUOZZO, "STORE", Map.of("type", "NETBACKUP_V2", "nbHome", home.toString()));
        api.put("/backups/b-nbdirect", Map.of("vmExportImportMode", "DISK_ATTACHMENT"), Map.class);
        api.put("/backup-files/bf-nbdirect", Map.of("backupTime", 1797600000000L), Map.class);
        api.put("/feature-toggles", Map.of("direct-transfer", "ENABLED"), Map.class);
        try {
            assertEquals("FINISHED", runUntilDone("t-nbdirect").get("state").asText());
            // No stub-store folder means no save command ran for the direct-transfer file, yet the
            // file is still recorded as PRESENT.
            assertFalse(Files.exists(home.resolve("stub-store")));
            assertEquals("PRESENT", api.get("/backup-files/bf-nbdirect", JsonNode.class).at("/locations/0/status").asText());
        } finally {
            api.put("/feature-toggles", Map.of("direct-transfer", "DISABLED"), Map.class);
        }
    }
}

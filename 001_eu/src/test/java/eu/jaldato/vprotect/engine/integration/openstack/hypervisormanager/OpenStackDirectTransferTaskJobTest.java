/*
 * Runs whole export tasks through TaskManager against an OpenStack API whose Ceph pool is backed
 * by files, and against a vProtect server with its inventory socket open. Setup points the node's
 * temp, SCSI and by-id paths into a class-wide temporary directory and seeds the server. It then
 * lays out a NetBackup home whose bin links to the command scripts, and registers the backups.
 * Each test queues tasks with run(), which polls until the server records them done, and then
 * checks the files that landed using landed() and start(). All tests share one Ceph volume image,
 * so a write made to it in one test is still there in the next.
 */
package eu.jaldato.vprotect.engine.integration.openstack.hypervisormanager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import eu.jaldato.vprotect.engine.api.ServerApi;
import eu.jaldato.vprotect.engine.shared.registry.Registry;
import eu.jaldato.vprotect.engine.task.manager.TaskManager;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.openstack.OpenStackStub;
import stubs.vprotect.VprotectServerStub;

/**
 * An OpenStack VM's export by direct transfer through the node's task manager, as example/seed-openstack.sh
 * 'direct' queues it: with the direct-transfer toggle on, the task's backup rule names a NetBackup V2 primary
 * (the bp* command stand-ins of stubs/netbackup) and a folder secondary; the Ceph volume attached to the node
 * goes straight to both, the store task is skipped, and the incremental sends only what rbd diff reports. In
 * changed-block tracking mode the disk goes through OpenstackDirectTransferOrchestrator instead.
 */
class OpenStackDirectTransferTaskJobTest {
    /**
     * The same volume id as the hypervisor-manager test whose seed() and task() this class reuses.
     */
    static final String VOLUME = OpenStackHypervisorManagerJobTest.VOLUME;

    @TempDir
    static Path work;
    static OpenStackStub cloud;
    static VprotectServerStub server;
    static ServerApi api;
    static Path nbHome;

    @BeforeAll
    static void start() throws Exception {
        // Clears Ceph data left from earlier runs; CEPH_STUB_DATA must be set, because new
        // File(null) throws NullPointerException.
        FileUtils.deleteDirectory(new File(System.getenv("CEPH_STUB_DATA")));
        Path cloudData = Files.createDirectories(work.resolve("cloud"));
        cloud = new OpenStackStub(cloudData).withCephPool(Path.of(System.getenv("CEPH_STUB_DATA"))).start(0);
        try (InputStream in = OpenStackStub.class.getResourceAsStream("/openstack-seed.json")) {
            cloud.seed(new ObjectMapper().readTree(in));
        }
        // The inventory socket URL and the paths below reach the node through system properties,
        // all set before any task runs.
        server = new VprotectServerStub().start(0).startInventorySocket(0);
        System.setProperty("vprotect.server.inventoryWsUrl", "ws://127.0.0.1:" + server.inventorySocketPort() + "/inventory/ws");
        System.setProperty("vprotect.node.tmp.path", work.resolve("tmp").toString());
        System.setProperty("vprotect.node.scsi.hosts.path", work.resolve("scsi_host").toString());
        // The by-id directory lies inside the cloud's data directory.
        System.setProperty("vprotect.node.disks.byid.path", cloudData.resolve("by-id").toString());
        api = new ServerApi("http://127.0.0.1:" + server.port() + "/api");
        Registry.use(api);
        OpenStackHypervisorManagerJobTest.seed(api, cloud.identityUrl(), work);
        nbHome = Files.createDirectories(work.resolve("openv/netbackup"));
        // The link target is resolved against the working directory, so the tests must run where
        // ../stubs/netbackup/bin exists.
        Files.createSymbolicLink(nbHome.resolve("bin"), Path.of("../stubs/netbackup/bin").toAbsolutePath().normalize());
        // CLIENT_NAME node1 is what later shows up as the backup file's sessionId.
        Files.writeString(nbHome.resolve("bp.conf"), "SERVER = master1\nCLIENT_NAME = node1\nBPCD_WHITELIST_PATH = "
                + Files.createDirectories(work.resolve("logs")) + "\n");
        // direct-transfer ENABLED puts exports on the path these tests check; bd-nb is the
        // NetBackup V2 destination that every backup's primary location points to.
        api.put("/feature-toggles", Map.of("direct-transfer", "ENABLED"), Map.class);
        api.put("/backup-destinations/bd-nb", Map.of("name", "netbackup", "type", "NETBACKUP_V2", "nbHome", nbHome.toString(),
                "policyNameParameter", "ONLY_POLICY_NAME"), Map.class);
        // b-d2 is the incremental and b-d1 its full parent.
        backup("b-d1", "FULL");
        backup("b-d2", "INCREMENTAL");
        api.put("/backups/b-d2", Map.of("parentBackup", Map.of("guid", "b-d1")), Map.class);
    }

    static void backup(String guid, String type) {
        // Registers an in-progress DISK_ATTACHMENT backup of vm-1 under rule-2, with a single
        // primary location bl-<guid> on bd-nb.
        api.put("/backups/" + guid, Map.of("name", "web-1 " + guid, "type", type, "status", "IN_PROGRESS", "vmExportImportMode", "DISK_ATTACHMENT",
                "protectedEntity", Map.of("guid", "vm-1", "name", "web-1"), "backupRule", Map.of("guid", "rule-2"),
                "backupLocations", List.of(Map.of("guid", "bl-" + guid, "roleType", "PRIMARY", "backupDestination", Map.of("guid", "bd-nb")))), Map.class);
    }

    @AfterAll
    static void stop() {
        server.stop();
        cloud.stop();
    }

    /** The direct-transfer task of the backup: the task's backup rule has the NetBackup primary and the folder secondary. */
    static Map<String, Object> task(String type, String backup) {
        // INCREMENTAL becomes an EXPORT task with backupType INCREMENTAL. Any other type is used
        // as the task type with backupType FULL, so task("STORE", "b-d1") gives a STORE task for a
        // full backup.
        Map<String, Object> task = OpenStackHypervisorManagerJobTest.task(type.equals("INCREMENTAL") ? "EXPORT" : type);
        task.put("backupType", type.equals("INCREMENTAL") ? type : "FULL");
        task.put("backup", Map.of("guid", backup));
        task.put("backupDestination", Map.of("guid", "bd-nb", "name", "netbackup"));
        task.put("policy", Map.of("guid", "p-1", "name", "gold"));
        task.put("backupRule", Map.of("guid", "rule-2", "name", "direct", "ruleBackupDestinations", List.of(
                Map.of("backupDestination", Map.of("guid", "bd-nb"), "roleType", "PRIMARY"),
                Map.of("backupDestination", Map.of("guid", "bd-1"), "roleType", "SECONDARY"))));
        // The guid follows backup()'s bl-<guid> naming, so it names the location registered with
        // that backup.
        task.put("backupLocation", Map.of("guid", "bl-" + backup, "roleType", "PRIMARY", "backupDestination", Map.of("guid", "bd-nb")));
        return task;
    }

    /**
     * Queues the task on the server, then calls synchronize and re-reads the task up to 600 times,
     * 100 ms apart, about a minute in all, stopping once doneAt appears. If doneAt never appears,
     * the last read is returned, and the caller's state assertion fails showing the task JSON.
     */
    static JsonNode run(String taskGuid, Map<String, Object> task) throws InterruptedException {
        api.put("/tasks/" + taskGuid, task, Map.class);
        JsonNode done = null;
        for (int i = 0; i < 600 && (done == null || !done.has("doneAt")); i++) {
            TaskManager.instance().synchronize();
            Thread.sleep(100);
            done = api.get("/tasks/" + taskGuid, JsonNode.class);
        }
        return done;
    }

    /** The newest file the transfer put under the artifact's name, in the folder destination or in NetBackup's store. */
    static Path landed(Path root, String artifact) throws Exception {
        try (Stream<Path> files = Files.walk(root)) {
            // A file matches when its own name or its parent directory's name equals the artifact.
            // Among the matches, the greatest path in Path order is returned, and no match fails
            // the test.
            return files.filter(Files::isRegularFile)
                    .filter(p -> p.getFileName().toString().equals(artifact) || p.getParent().getFileName().toString().equals(artifact))
                    .max(Path::compareTo).orElseThrow(() -> new AssertionError("no " + artifact + " under " + root));
        }
    }

    static String start(Path file, int length) throws Exception {
        try (InputStream in = Files.newInputStream(file)) {
            // readNBytes returns fewer bytes when the file is shorter, so the string can be
            // shorter than length.
            return new String(in.readNBytes(length), StandardCharsets.UTF_8);
        }
    }

    @Test
    void exportByDirectTransferReachesBothDestinationsAndTheStoreIsSkipped() throws Exception {
        JsonNode full = run("t-direct", task("EXPORT", "b-d1"));

        assertEquals("FINISHED", full.get("state").asText(), full.toString());
        String hello = "web-1 root disk: hello from the OpenStack stand-in";
        Path inFolder = landed(work.resolve("destination"), VOLUME + ".raw");
        // 1L << 30 is 1 GiB, the volume's full size, all of it written to the folder destination.
        assertEquals(1L << 30, Files.size(inFolder));
        // The greeting is 50 characters long, so exactly it is read from the start of the image.
        assertEquals(hello, start(inFolder, 50));
        Path inNetBackup = landed(nbHome.resolve("stub-store"), VOLUME + ".raw");
        assertEquals(hello, start(inNetBackup, 50));
        Path image = inNetBackup.getParent();
        // Climbs from the file's directory to the nearest ancestor that holds a meta file, which
        // is NetBackup's image record here.
        while (!Files.exists(image.resolve("meta"))) {
            image = image.getParent();
        }
        // The record carries the task policy's name gold, and a keyword that ends in the backup
        // guid b-d1.
        assertTrue(Files.readString(image.resolve("meta")).contains("policy=gold\nkeyword=v1|" + OpenStackHypervisorManagerJobTest.VM + "|F|b-d1"));
        JsonNode[] files = api.get("/backup-files?backup=b-d1", JsonNode[].class);
        JsonNode disk = Arrays.stream(files).filter(f -> "RAW".equals(f.path("format").asText())).findFirst()
                .orElseThrow(() -> new AssertionError(Arrays.toString(files)));
        // sessionId is node1, the CLIENT_NAME from bp.conf.
        assertEquals("node1", disk.path("sessionId").asText());
        assertFalse(Files.exists(Path.of(disk.path("path").asText())), "nothing is staged on the node");

        // The STORE task of the same backup has to finish too, and then bd-nb counts as PRESENT
        // both for the file's first location and for the backup's location.
        JsonNode store = run("t-direct-store", task("STORE", "b-d1"));

        assertEquals("FINISHED", store.get("state").asText(), store.toString());
        JsonNode location = api.get("/backup-files/" + disk.path("guid").asText(), JsonNode.class).path("locations").path(0);
        assertEquals("bd-nb", location.path("backupDestination").path("guid").asText(), location.toString());
        assertEquals("PRESENT", location.path("status").asText());
        assertEquals("PRESENT", api.get("/backups/b-d1", JsonNode.class).path("backupLocations").path(0).path("status").asText());

        // the VM writes 4 KiB into its disk at 5 MiB
        try (RandomAccessFile image2 = new RandomAccessFile(Path.of(System.getenv("CEPH_STUB_DATA"), "volumes", "volume-" + VOLUME + ".img").toFile(), "rw")) {
            image2.seek(5L << 20);
            // "changed" is 7 bytes, and 585 copies make 4095 bytes, written straight into the
            // volume file at 5 MiB, which is 5,242,880.
            image2.write("changed".repeat(585).getBytes(StandardCharsets.UTF_8));
        }
        JsonNode incremental = run("t-direct-inc", task("INCREMENTAL", "b-d2"));

        assertEquals("FINISHED", incremental.get("state").asText(), incremental.toString());
        for (Path root : List.of(work.resolve("destination"), nbHome.resolve("stub-store"))) {
            Path changed = landed(root, VOLUME + ".inc");
            // 5 MiB is a multiple of 64 KiB, so the 4095-byte write lies inside one 64 KiB extent.
            // The .inc file holds just that extent, beginning with the written text, in both
            // destinations.
            assertEquals(64 * 1024, Files.size(changed));
            assertEquals("changedchanged", start(changed, 14));
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    void changedBlockTrackingIncrementalByDirectTransferSendsTheChangedBlockOnly() throws Exception {
        // Both backups use changed-block tracking mode and name b-c1 as their parent.
        for (String backup : List.of("b-c1", "b-c2")) {
            backup(backup, backup.equals("b-c1") ? "FULL" : "INCREMENTAL");
            api.put("/backups/" + backup, Map.of("vmExportImportMode", "DISK_ATTACHMENT_CHANGED_BLOCK_TRACKING", "parentBackup", Map.of("guid", "b-c1")), Map.class);
        }
        // Copies the protected entity from a default task's workflow execution so it can be
        // changed, then switches the copy to changed-block tracking mode.
        Map<String, Object> vm = new HashMap<>((Map<String, Object>) ((Map<String, Object>) task("EXPORT", "b-c1").get("workflowExecution")).get("protectedEntity"));
        vm.put("vmExportImportMode", "DISK_ATTACHMENT_CHANGED_BLOCK_TRACKING");
        Map<String, Object> full = task("EXPORT", "b-c1");
        // The workflow execution we-1 carrying that VM replaces the default one.
        full.put("workflowExecution", Map.of("guid", "we-1", "protectedEntity", vm));

        assertEquals("FINISHED", run("t-cbt", full).get("state").asText());
        try (RandomAccessFile image = new RandomAccessFile(Path.of(System.getenv("CEPH_STUB_DATA"), "volumes", "volume-" + VOLUME + ".img").toFile(), "rw")) {
            // Writes three bytes at 9 MiB.
            image.seek(9L << 20);
            image.write("cbt".getBytes(StandardCharsets.UTF_8));
        }
        Map<String, Object> incremental = task("INCREMENTAL", "b-c2");
        // The incremental reuses the full task's workflow execution, so both runs see the same VM
        // settings.
        incremental.put("workflowExecution", full.get("workflowExecution"));
        JsonNode done = run("t-cbt-inc", incremental);

        assertEquals("FINISHED", done.get("state").asText(), done.toString());
        // the 4 MiB block from 8 MiB, to both destinations
        for (Path root : List.of(work.resolve("destination"), nbHome.resolve("stub-store"))) {
            // 9 MiB falls in the 4 MiB block from 8 MiB to 12 MiB, so 4,194,304 bytes go to each
            // destination.
            assertEquals(4L << 20, Files.size(landed(root, VOLUME + ".raw.inc")));
            // The .cbt file lists offset and length, "8388608 4194304;", for the one extent,
            // ending with a semicolon.
            assertEquals((8L << 20) + " " + (4L << 20) + ";", Files.readString(landed(root, VOLUME + ".cbt")).trim());
        }
    }
}

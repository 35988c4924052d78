/*
 * Drives a BACKUP_DESTINATION_SYNC task end to end through TaskManager against an in-process
 * VprotectServerStub. start() boots the stub and points Registry at it. The test then seeds two
 * destinations, a backup, two backup files and a queued task over ServerApi, and calls
 * synchronize() until the server copy of the task has doneAt. Finally it checks two things: the
 * file written to the secondary holds only the byte ranges listed in the delta file, and the
 * backup, its secondary location and the file's location list were updated on the server.
 */
package eu.jaldato.vprotect.engine.task.manager;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import eu.jaldato.vprotect.engine.api.ServerApi;
import eu.jaldato.vprotect.engine.shared.registry.Registry;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.vprotect.VprotectServerStub;

/** BACKUP_DESTINATION_SYNC through the task manager: an incremental backup is unmerged and sent to the secondary. */
class BackupDestinationSyncJobTest {

    static VprotectServerStub server;
    static ServerApi api;
    @TempDir
    static Path work;

    @BeforeAll
    static void start() throws Exception {
        // start(0) lets the stub take a free port, which port() reads back to build the API base
        // URL.
        server = new VprotectServerStub().start(0);
        api = new ServerApi("http://127.0.0.1:" + server.port() + "/api");
        // Routes Registry lookups to this stub; this has to happen before the test first calls
        // TaskManager.synchronize().
        Registry.use(api);
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    @Test
    void incrementalBackupIsUnmergedIntoOnlyItsChangedRanges() throws Exception {
        Path primary = Files.createDirectories(work.resolve("primary/vm-1/b-2"));
        Path secondary = Files.createDirectories(work.resolve("secondary"));
        // 64 KiB of seeded random data: Random(7) gives the same bytes on every run, and both
        // delta ranges fit inside it (40960 + 100 < 65536).
        byte[] merged = new byte[64 * 1024];
        new Random(7).nextBytes(merged);
        Files.write(primary.resolve("disk.raw"), merged);
        // Each delta line is an offset and a length: 4096 bytes from offset 4096, and 100 bytes
        // from offset 40960.
        Files.writeString(primary.resolve("disk.raw.delta"), "4096 4096\n40960 100\n");
        // The primary is a SYNTHETICFS destination rooted at work/primary, whose vm-1/b-2 folder
        // holds both files; the secondary is a plain FILESYSTEM destination.
        api.put("/backup-destinations/bd-p", Map.of("name", "primary", "type", "SYNTHETICFS", "path", work.resolve("primary").toString()), Map.class);
        api.put("/backup-destinations/bd-s", Map.of("name", "secondary", "type", "FILESYSTEM", "path", secondary.toString()), Map.class);
        api.put("/protected-entities/vm-1", Map.of("name", "vm-1", "type", "VM"), Map.class);
        api.put("/vm-disks/disk-1", Map.of("name", "vda", "image", false), Map.class);
        // The backup already names its SECONDARY location bl-s on bd-s; that location's status is
        // expected to be PRESENT at the end.
        api.put("/backups/b-2", Map.of("type", "INCREMENTAL", "protectedEntity", Map.of("guid", "vm-1"),
                "backupLocations", List.of(Map.of("guid", "bl-s", "roleType", "SECONDARY", "backupDestination", Map.of("guid", "bd-s")))), Map.class);
        // Both files use their file name as guid and are PRESENT only on bd-p at first;
        // locations() later expects bd-s after bd-p.
        for (String name : List.of("disk.raw", "disk.raw.delta")) {
            api.put("/backup-files/" + name, Map.of("path", "/staging/" + name, "size", Files.size(primary.resolve(name)),
                    "backup", Map.of("guid", "b-2"), "vmDisk", Map.of("guid", "disk-1"),
                    "locations", List.of(Map.of("backupDestination", Map.of("guid", "bd-p"), "status", "PRESENT",
                            "path", primary.resolve(name).toString()))), Map.class);
        }
        // Only disk.raw is listed in filesToSynchronize, aimed at bd-s.
        api.put("/tasks/t-sync", Map.of("type", "BACKUP_DESTINATION_SYNC", "state", "QUEUED",
                "protectedEntity", Map.of("guid", "vm-1", "type", "VM"), "backup", Map.of("guid", "b-2"),
                "backupDestination", Map.of("guid", "bd-p"),
                "filesToSynchronize", List.of(Map.of("backupFile", Map.of("guid", "disk.raw"), "backupDestination", Map.of("guid", "bd-s")))), Map.class);

        JsonNode task = null;
        // At most 100 rounds with 100 ms pauses, about 10 s, stopping once doneAt appears; if it
        // never does, the state assertion fails and shows the task JSON.
        for (int i = 0; i < 100 && (task == null || !task.has("doneAt")); i++) {
            TaskManager.instance().synchronize();
            Thread.sleep(100);
            task = api.get("/tasks/t-sync", JsonNode.class);
        }

        assertEquals("FINISHED", task.get("state").asText(), task.toString());
        // The unmerged file lands on the secondary as vm-1/b-2/disk.raw.inc.
        byte[] sent = Files.readAllBytes(secondary.resolve("vm-1/b-2/disk.raw.inc"));
        // The expected file keeps the full length and is zero outside the two delta ranges, which
        // are copied from merged: bytes 4096..8191 and 40960..41059.
        byte[] expected = new byte[merged.length];
        System.arraycopy(merged, 4096, expected, 4096, 4096);
        System.arraycopy(merged, 40960, expected, 40960, 100);
        assertArrayEquals(expected, sent);
        assertEquals("PRESENT", api.get("/backups/b-2", JsonNode.class).at("/backupLocations/0/status").asText());
        assertEquals("SUCCESS", api.get("/backups/b-2", JsonNode.class).get("status").asText());
        assertEquals(List.of("bd-p", "bd-s"), locations());
    }

    /**
     * Collects the backupDestination guids of disk.raw's locations in the order the server returns
     * them.
     */
    private static List<String> locations() {
        JsonNode file = api.get("/backup-files/disk.raw", JsonNode.class);
        List<String> guids = new java.util.ArrayList<>();
        file.get("locations").forEach(l -> guids.add(l.at("/backupDestination/guid").asText()));
        return guids;
    }
}

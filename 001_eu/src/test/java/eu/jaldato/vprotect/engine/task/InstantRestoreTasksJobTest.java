/*
 * Runs MOUNT, LIVE_MIGRATION and UNMOUNT tasks of web-1's backup through TaskManager against an
 * OpenStackStub and a VprotectServerStub, in the order fixed by @Order. Setup seeds the cloud with
 * an extra volume type, fast, and sets the node properties. It also stores on the server the node,
 * manager, domain, project, cluster, flavor, disk and two backup files, which it writes under a
 * destination folder. The tests share this state: mount queues a MOUNT built by mountTask and
 * waits through runUntilDone, and task supplies the common body. The third test clears the node's
 * NFS storage and restores it in finally, so the shared setup is left as it was found.
 */
package eu.jaldato.vprotect.engine.task;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import eu.jaldato.vprotect.engine.api.ServerApi;
import eu.jaldato.vprotect.engine.shared.registry.Registry;
import eu.jaldato.vprotect.engine.task.manager.TaskManager;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import stubs.openstack.OpenStackStub;
import stubs.vprotect.VprotectServerStub;

/**
 * Instant restore and live migration of web-1's backup through the node's task manager against the
 * OpenStack and server stand-ins: MOUNT puts the backup's files into its folder on the share and
 * boots a server from a volume of the node's NFS storage type filled with the disk's data,
 * LIVE_MIGRATION moves that volume to the type the task chose, and UNMOUNT of a second mount
 * removes its server, volume and files.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class InstantRestoreTasksJobTest {
    /**
     * The project uuid stored with pr-1 on the server.
     */
    private static final String PROJECT = "8d1f9c9a2b6e4c1f9e1a5f0c7b3d2e10";
    /**
     * The node's NFS storage id, which is also the volume type the mounted volume must get; the
     * third test clears it and puts it back.
     */
    private static final String NFS_TYPE = "6a3c2e0f-0b1d-4a55-9d8e-3f1c2b4a5d60";
    /**
     * The id of the extra volume type fast seeded in start, which is the migration's target.
     */
    private static final String FAST = "7c4d3f1a-1c2e-4b66-8e9f-4a2d3c5b6e70";
    /**
     * The proxy VM uuid stored for the node under both /node/self and /nodes/n-1.
     */
    private static final String PROXY_VM = "e9f8a7b6-c5d4-4e3f-9a2b-1c0d9e8f7a60";
    private static final ObjectMapper MAPPER = new ObjectMapper();

    @TempDir
    static Path work;
    static OpenStackStub cloud;
    static VprotectServerStub server;
    static ServerApi api;

    @BeforeAll
    static void start() throws Exception {
        Path data = Files.createDirectories(work.resolve("cloud"));
        cloud = new OpenStackStub(data).start(0);
        try (InputStream in = OpenStackStub.class.getResourceAsStream("/openstack-seed.json")) {
            cloud.seed(MAPPER.readTree(in));
        }
        // Adds volume type fast with backend name fast, which appears in the migrated volume's
        // host compute-1@fast#fast.
        cloud.seed(MAPPER.readTree("{\"volume_types\":[{\"id\":\"" + FAST + "\",\"name\":\"fast\",\"is_public\":true,"
                + "\"extra_specs\":{\"volume_backend_name\":\"fast\"}}]}"));
        // The node name must match the n-1 records stored on the server below.
        System.setProperty("vprotect.node.name", "n-1");
        // The scsi_host folder is created here, whereas the by-id folder sits under the cloud data
        // folder.
        System.setProperty("vprotect.node.scsi.hosts.path", Files.createDirectories(work.resolve("scsi_host")).toString());
        System.setProperty("vprotect.node.disks.byid.path", data.resolve("by-id").toString());
        server = new VprotectServerStub().start(0);
        api = new ServerApi("http://127.0.0.1:" + server.port() + "/api");
        Registry.use(api);
        api.put("/feature-toggles", Map.of("new-certificate-handling-configuration-remaining-platforms", "ENABLED"), Map.class);
        // Both node records carry the same proxy VM, but only /nodes/n-1 names the NFS storage.
        api.put("/node/self", Map.of("name", "n-1", "proxyVmUuid", PROXY_VM), Map.class);
        api.put("/nodes/n-1", Map.of("proxyVmUuid", PROXY_VM, "nfsStorageId", NFS_TYPE), Map.class);
        api.put("/hypervisor-managers/hvm-1", Map.of("name", "cloud", "type", "OPENSTACK", "url", cloud.identityUrl(),
                "region", "RegionOne", "endpointInterfaceType", "PUBLIC"), Map.class);
        api.put("/authentication-domains/ad-1", Map.of("name", "Default", "domainId", "default", "user", "admin",
                "defaultProjectName", "demo", "usedForAuthentication", true, "password", "secret", "hvManager", Map.of("guid", "hvm-1")), Map.class);
        api.put("/projects/pr-1", Map.of("name", "demo", "uuid", PROJECT, "hvManager", Map.of("guid", "hvm-1"),
                "sourceAuthenticationDomain", Map.of("guid", "ad-1")), Map.class);
        api.put("/hypervisor-clusters/hc-1", Map.of("name", "nova", "uuid", "nova", "hvManager", Map.of("guid", "hvm-1")), Map.class);
        // totalDiskSpace 1L << 30 is 1 GiB, the same as the disk's size.
        api.put("/vm-flavors/fl-1", Map.of("name", "m1.small", "uuid", "1", "ram", 1024, "vcpus", 1, "totalDiskSpace", 1L << 30,
                "hvManager", Map.of("guid", "hvm-1")), Map.class);
        api.put("/vm-disks/d-1", Map.of("name", "web-1-root", "uuid", "b0c1d2e3-f4a5-4b6c-8d7e-9f0a1b2c3d40", "size", 1L << 30,
                "type", "OPENSTACK_CINDER", "volumeType", "ceph", "bootable", true, "devicePath", "/dev/vda"), Map.class);
        // web-1's backup as the destination keeps it: its root disk and its instance file
        Path backup = Files.createDirectories(work.resolve("destination/b-1"));
        // The raw disk holds a 21-byte line, the same bytes the first test reads back from the
        // attached device.
        Files.writeString(backup.resolve("web-1-root.raw"), "web-1 root disk data\n");
        ObjectNode metadata = MAPPER.createObjectNode();
        // The instance file gives the instance id, name and availability zone nova, one network
        // and an empty list of security groups.
        metadata.putObject("instance").put("id", "a1b2c3d4-e5f6-4a7b-8c9d-0e1f2a3b4c50").put("name", "web-1")
                .put("OS-EXT-AZ:availability_zone", "nova");
        metadata.putArray("networks").addObject().put("id", "2f0b6d1e-3c4a-4b5d-8e9f-0a1b2c3d4e50").put("name", "private");
        metadata.putArray("securityGroups");
        MAPPER.writeValue(backup.resolve("web-1.json").toFile(), metadata);
        // bf-1 is the RAW disk tied to vm disk d-1, and bf-2 is the instance file; both belong to
        // backup b-1.
        api.put("/backup-files/bf-1", Map.of("format", "RAW", "path", backup.resolve("web-1-root.raw").toString(),
                "vmDisk", Map.of("guid", "d-1", "name", "web-1-root"), "backup", Map.of("guid", "b-1")), Map.class);
        api.put("/backup-files/bf-2", Map.of("format", "VM_META_OPENSTACK", "path", backup.resolve("web-1.json").toString(),
                "backup", Map.of("guid", "b-1")), Map.class);
    }

    @AfterAll
    static void stop() {
        // Clears the node properties set in start, so they do not carry over into later classes
        // run in the same JVM.
        System.clearProperty("vprotect.node.name");
        System.clearProperty("vprotect.node.scsi.hosts.path");
        System.clearProperty("vprotect.node.disks.byid.path");
        server.stop();
        cloud.stop();
    }

    @Test
    @Order(1)
    void mountBootsAServerFromTheBackupsDiskAndMigrationMovesItsVolume() throws Exception {
        Path share = mount("mb-1", "t-mount");
        // restoredVmUuid on the mounted backup record is the id of the server that the mount
        // created in the cloud.
        String serverId = api.get("/mounted-backups/mb-1", JsonNode.class).path("restoredVmUuid").asText();
        assertEquals("web-1-ir", cloud.records("servers").get(serverId).path("name").asText());
        // The server's vda under cloud/attached must start with the 21 bytes of the backup's raw
        // disk.
        try (InputStream in = Files.newInputStream(work.resolve("cloud/attached").resolve(serverId).resolve("vda"))) {
            assertEquals("web-1 root disk data\n", new String(in.readNBytes(21), StandardCharsets.UTF_8));
        }
        // The volume is found by its instant-restore-mount-id metadata matching the mounted backup
        // guid; orElseThrow fails the test if no volume has it.
        String volumeId = cloud.records("volumes").values().stream()
                .filter(v -> "mb-1".equals(v.path("metadata").path("instant-restore-mount-id").asText())).findFirst().orElseThrow()
                .path("id").asText();
        assertEquals(NFS_TYPE, cloud.records("volumes").get(volumeId).path("volume_type").asText());
        // The raw disk appears in the share as a symbolic link, and an instant_restore folder
        // exists beside the mount folders.
        assertTrue(Files.isSymbolicLink(share.resolve("web-1-root.raw")));
        assertTrue(Files.isDirectory(work.resolve("share/instant_restore")));

        Map<String, Object> migration = task("LIVE_MIGRATION", "mb-1");
        // One task file per disk names the backup file, the disk name and the target storage FAST.
        migration.put("taskFiles", List.of(Map.of("backupFile", Map.of("guid", "bf-1"), "diskName", "web-1-root", "storageId", FAST)));
        api.put("/tasks/t-migrate", migration, Map.class);

        JsonNode migrated = runUntilDone("t-migrate");

        assertEquals("FINISHED", migrated.get("state").asText(), migrated.toString());
        // After migration the same volume id has type fast and host compute-1@fast#fast, its link
        // is gone from the share, and the server still exists.
        assertEquals("fast", cloud.records("volumes").get(volumeId).path("volume_type").asText());
        assertEquals("compute-1@fast#fast", cloud.records("volumes").get(volumeId).path("os-vol-host-attr:host").asText());
        // NOFOLLOW_LINKS checks the link itself, so even a link whose target is gone would count
        // as still present.
        assertFalse(Files.exists(share.resolve("web-1-root.raw"), java.nio.file.LinkOption.NOFOLLOW_LINKS));
        assertTrue(cloud.records("servers").containsKey(serverId));
    }

    @Test
    @Order(2)
    void unmountRemovesTheRestoredServerItsVolumeAndTheFiles() throws Exception {
        // Uses a new guid, mb-2, so this mount and its record are separate from mb-1, which the
        // first test left mounted.
        Path share = mount("mb-2", "t-mount-2");
        String serverId = api.get("/mounted-backups/mb-2", JsonNode.class).path("restoredVmUuid").asText();
        api.put("/tasks/t-unmount", task("UNMOUNT", "mb-2"), Map.class);

        JsonNode done = runUntilDone("t-unmount");

        assertEquals("FINISHED", done.get("state").asText(), done.toString());
        // After the unmount, the server and every volume tagged with mb-2 must be gone.
        assertFalse(cloud.records("servers").containsKey(serverId));
        assertTrue(cloud.records("volumes").values().stream()
                .noneMatch(v -> "mb-2".equals(v.path("metadata").path("instant-restore-mount-id").asText())));
        // The share entry is removed while the backup's own file in the destination stays.
        assertFalse(Files.exists(share.resolve("web-1.json"), java.nio.file.LinkOption.NOFOLLOW_LINKS));
        assertTrue(Files.exists(work.resolve("destination/b-1/web-1.json")));
    }

    @Test
    @Order(3)
    void aMountOnANodeWithoutNfsStorageFailsAndTakesTheFilesOffTheShare() throws Exception {
        // An empty nfsStorageId on the node makes the mount fail, even though mountTask still sets
        // nfsStorageId on the task itself.
        api.put("/nodes/n-1", Map.of("nfsStorageId", ""), Map.class);
        // The server count before the mount; the failed mount must leave no new server behind.
        int servers = cloud.records("servers").size();
        try {
            api.put("/tasks/t-mount-3", mountTask("mb-3"), Map.class);

            JsonNode done = runUntilDone("t-mount-3");

            assertEquals("FAILED", done.get("state").asText(), done.toString());
            assertEquals("Mount failed: No NFS storage chosen for node. Edit your node and try again", done.get("statusInfo").asText());
            // The share folder must exist and be empty; Files.list throws if the folder is
            // missing, and try-with-resources closes the listing.
            try (var left = Files.list(work.resolve("share/mb-3"))) {
                assertEquals(List.of(), left.toList());
            }
            assertEquals(servers, cloud.records("servers").size());
        } finally {
            // Puts the NFS storage back even when an assertion fails.
            api.put("/nodes/n-1", Map.of("nfsStorageId", NFS_TYPE), Map.class);
        }
    }

    /** Mounts web-1's backup as mounted backup guid, whose share folder is share/guid; the task finishes. */
    private static Path mount(String guid, String taskGuid) throws Exception {
        api.put("/tasks/" + taskGuid, mountTask(guid), Map.class);
        JsonNode done = runUntilDone(taskGuid);
        assertEquals("FINISHED", done.get("state").asText(), done.toString());
        // The same path that mountTask stored as sharedMountPath.
        return work.resolve("share").resolve(guid);
    }

    /** A MOUNT of web-1's backup files as mounted backup guid, whose share folder is share/guid. */
    private static Map<String, Object> mountTask(String guid) {
        // Each call also stores a mounted backup record named web-1 plus the guid, so every new
        // guid gets a record of its own.
        Path share = work.resolve("share").resolve(guid);
        api.put("/mounted-backups/" + guid, Map.of("name", "web-1 " + guid, "sharedMountPath", share.toString()), Map.class);
        Map<String, Object> task = task("MOUNT", guid);
        // The task always asks for NFS_TYPE, including in the third test, where the node's own
        // setting is cleared.
        task.put("nfsStorageId", NFS_TYPE);
        task.put("restoredPeName", "web-1-ir");
        task.put("restoreVmFlavor", Map.of("guid", "fl-1", "name", "m1.small"));
        // bf-1 is the disk, given with its disk name, and bf-2 is the instance metadata, given
        // without one; both paths point into the destination folder.
        task.put("taskFiles", List.of(Map.of("backupFile", Map.of("guid", "bf-1"), "diskName", "web-1-root",
                        "path", work.resolve("destination/b-1/web-1-root.raw").toString()),
                Map.of("backupFile", Map.of("guid", "bf-2"), "path", work.resolve("destination/b-1/web-1.json").toString())));
        return task;
    }

    private static Map<String, Object> task(String type, String mountedBackup) {
        // Copied into a HashMap because Map.of is immutable and callers add taskFiles and other
        // keys.
        return new HashMap<>(Map.of("type", type, "state", "QUEUED", "mountedBackup", Map.of("guid", mountedBackup),
                "protectedEntity", Map.of("guid", "vm-1", "name", "web-1", "type", "VM"), "backup", Map.of("guid", "b-1"),
                "hypervisorManagerType", "OPENSTACK", "hypervisorManager", Map.of("guid", "hvm-1", "name", "cloud"),
                "authenticationDomain", Map.of("guid", "ad-1", "name", "Default", "domainId", "default", "user", "admin",
                        "defaultProjectName", "demo", "usedForAuthentication", true)));
    }

    /**
     * Polls up to 600 rounds of synchronize, a 100 ms sleep and a re-read, about a minute at most.
     * It stops at the first read with doneAt; otherwise it returns the last read, so callers check
     * the state.
     */
    private static JsonNode runUntilDone(String taskGuid) throws InterruptedException {
        JsonNode task = null;
        for (int i = 0; i < 600 && (task == null || !task.has("doneAt")); i++) {
            TaskManager.instance().synchronize();
            Thread.sleep(100);
            task = api.get("/tasks/" + taskGuid, JsonNode.class);
        }
        return task;
    }
}

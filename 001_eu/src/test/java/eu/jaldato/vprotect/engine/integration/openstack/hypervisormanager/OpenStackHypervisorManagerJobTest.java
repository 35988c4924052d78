/*
 * Runs the node's TaskManager end to end against an OpenStack stub, a vProtect server stub and, in
 * one job, a Pure array stub, and judges each job only by the server's records and the files left
 * on disk. The @BeforeAll setup starts the stubs, points the node's system properties at the
 * temporary folder and at the server's inventory socket, registers the ServerApi and writes the
 * seed records. Each test then PUTs a QUEUED task and polls runUntilDone until the server records
 * it as done. The tests share static state and depend on @Order: store and import use the files of
 * backup b-1 that the export registered, and the incremental exports build on the full ones before
 * them.
 */
package eu.jaldato.vprotect.engine.integration.openstack.hypervisormanager;

import static org.junit.jupiter.api.Assertions.assertEquals;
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
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import stubs.openstack.OpenStackStub;
import stubs.pure.PureArrayStub;
import stubs.vprotect.VprotectServerStub;

/**
 * An OpenStack VM's export (disk attachment mode, Ceph volume) through the node's task manager: the
 * task's hypervisor manager type OPENSTACK reaches OpenStackHypervisorManager, which snapshots the
 * VM's volume, attaches a volume made from the snapshot to the node's proxy VM and copies it, with
 * the VM's metadata, to the staging folder; the store task copies it to a folder destination. Against the
 * OpenStack stand-in (web-1 with its root volume an RBD image of the Ceph stand-in, the proxy VM
 * backup-node) and the server stand-in with its inventory socket. The import then restores that
 * backup's files as a new VM; an incremental export copies what changed since (rbd diff). Last, the
 * volume on a Pure-backed type is exported in changed-block tracking mode from the array's snapshots.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class OpenStackHypervisorManagerJobTest {
    /**
     * OpenStack id of web-1; the server's vm-1 record carries the same uuid, which ties that
     * record to the cloud's VM.
     */
    static final String VM = "a1b2c3d4-e5f6-4a7b-8c9d-0e1f2a3b4c50";
    /**
     * Id of web-1's root volume: the exported disk is named after it (VOLUME + ".raw") and its
     * Ceph image is volume-<VOLUME>.img under CEPH_STUB_DATA/volumes.
     */
    static final String VOLUME = "b0c1d2e3-f4a5-4b6c-8d7e-9f0a1b2c3d40";
    /**
     * Given to the server as the node's proxyVmUuid; the inventory test expects this VM to be
     * reported beside web-1.
     */
    static final String PROXY_VM = "e9f8a7b6-c5d4-4e3f-9a2b-1c0d9e8f7a60";
    static final String PROJECT = "8d1f9c9a2b6e4c1f9e1a5f0c7b3d2e10";
    /**
     * Used as the uuid of the hs-ceph storage record, so the inventory can match the volume's type
     * to that storage and its Ceph pool.
     */
    static final String VOLUME_TYPE = "6a3c2e0f-0b1d-4a55-9d8e-3f1c2b4a5d60";

    @TempDir
    static Path work;
    static OpenStackStub cloud;
    static VprotectServerStub server;
    static ServerApi api;

    /**
     * Order matters here: the Ceph folder is wiped before the cloud stub uses it, and every system
     * property is set before any test first calls TaskManager.instance().
     */
    @BeforeAll
    static void start() throws Exception {
        // Clears images left by an earlier run, including the bytes the incremental tests write
        // into the volume; if CEPH_STUB_DATA is unset, getenv returns null and new File throws a
        // NullPointerException.
        FileUtils.deleteDirectory(new File(System.getenv("CEPH_STUB_DATA")));
        Path cloudData = Files.createDirectories(work.resolve("cloud"));
        // Port 0 lets the stub bind a free port; the cloud stub and the deletion above use the
        // same CEPH_STUB_DATA folder.
        cloud = new OpenStackStub(cloudData).withCephPool(Path.of(System.getenv("CEPH_STUB_DATA"))).start(0);
        // try-with-resources closes the seed stream after it is parsed as a JSON tree.
        try (InputStream in = OpenStackStub.class.getResourceAsStream("/openstack-seed.json")) {
            cloud.seed(new ObjectMapper().readTree(in));
        }
        server = new VprotectServerStub().start(0).startInventorySocket(0);
        // The URL is built from the port the inventory socket actually bound, since it was started
        // on port 0.
        System.setProperty("vprotect.server.inventoryWsUrl", "ws://127.0.0.1:" + server.inventorySocketPort() + "/inventory/ws");
        System.setProperty("vprotect.node.tmp.path", work.resolve("tmp").toString());
        System.setProperty("vprotect.node.scsi.hosts.path", work.resolve("scsi_host").toString());
        // Attached volumes appear as entries in this by-id folder inside the cloud data; the
        // export test expects it to be empty again afterwards.
        System.setProperty("vprotect.node.disks.byid.path", cloudData.resolve("by-id").toString());
        api = new ServerApi("http://127.0.0.1:" + server.port() + "/api");
        // Makes the node's code use this ServerApi, and so this server stub, for its server calls.
        Registry.use(api);
        seed(api, cloud.identityUrl(), work);
    }

    @AfterAll
    static void stop() {
        server.stop();
        cloud.stop();
    }

    /** The server's records of the OpenStack stand-in's cloud, as example/seed-openstack.sh seeds them. */
    static void seed(ServerApi api, String identityUrl, Path work) {
        api.put("/feature-toggles", Map.of("new-certificate-handling-configuration-remaining-platforms", "ENABLED"), Map.class);
        // generalExportPath is the staging folder where the export writes its disk and metadata
        // files.
        api.put("/node/config", Map.of("generalSettings", Map.of("generalExportPath", work.resolve("staging").toString())), Map.class);
        api.put("/node/self", Map.of("name", "node1", "proxyVmUuid", PROXY_VM), Map.class);
        api.put("/hypervisor-managers/hvm-1", Map.of("name", "cloud", "type", "OPENSTACK", "url", identityUrl, "region", "RegionOne",
                "endpointInterfaceType", "PUBLIC", "vmExportImportMode", "DISK_ATTACHMENT", "openStackSettings", Map.of()), Map.class);
        // The password the cloud stub accepts; the two refused tests use "wrong" in separate
        // domains so that this record stays usable.
        api.put("/authentication-domains/ad-1", Map.of("name", "Default", "domainId", "default", "user", "admin",
                "defaultProjectName", "demo", "usedForAuthentication", true, "password", "secret", "hvManager", Map.of("guid", "hvm-1")), Map.class);
        api.put("/projects/pr-1", Map.of("name", "demo", "uuid", PROJECT, "hvManager", Map.of("guid", "hvm-1"),
                "sourceAuthenticationDomain", Map.of("guid", "ad-1", "name", "Default")), Map.class);
        // The uuid follows the "<manager guid>-<zone>" form that OpenstackInventoryMapperTest
        // checks ("g1" and "nova" give "g1-nova"), so the inventory finds this record for the nova
        // zone.
        api.put("/hypervisor-clusters/hc-1", Map.of("name", "nova", "uuid", "hvm-1-nova", "hvManager", Map.of("guid", "hvm-1")), Map.class);
        // 1L << 30 is 1,073,741,824 bytes (1 GiB), the same size the export test expects for the
        // staged disk file.
        api.put("/vm-flavors/fl-1", Map.of("name", "m1.small", "uuid", "1:hvm-1", "ram", 1024, "vcpus", 1, "totalDiskSpace", 1L << 30,
                "hvManager", Map.of("guid", "hvm-1")), Map.class);
        api.put("/storage-providers/sp-ceph", Map.of("type", "CEPH_RBD", "user", "cinder", "cephSettings",
                Map.of("cephAuthKey", "[client.cinder]\n\tkey = AQBcZ2Rm\n", "cephConfiguration", "[global]\nmon_host = 127.0.0.1\n")), Map.class);
        // The pool name "volumes" matches the folder under CEPH_STUB_DATA that holds the volume's
        // image.
        api.put("/hypervisor-storages/hs-ceph", Map.of("uuid", VOLUME_TYPE, "name", "ceph", "type", "OPENSTACK_VOLUME_TYPE", "hvManager", Map.of("guid", "hvm-1"),
                "storagePool", Map.of("name", "volumes", "storageProvider", Map.of("guid", "sp-ceph"))), Map.class);
        api.put("/protected-entities/vm-1", Map.of("name", "web-1", "type", "VM", "uuid", VM, "hvmType", "OPENSTACK", "present", true,
                "vmExportImportMode", "DISK_ATTACHMENT", "project", Map.of("guid", "pr-1", "name", "demo"),
                "hypervisorManager", Map.of("guid", "hvm-1", "name", "cloud"), "vmFlavor", Map.of("guid", "fl-1", "name", "m1.small")), Map.class);
        api.put("/backup-destinations/bd-1", Map.of("name", "folder", "type", "FILESYSTEM", "path", work.resolve("destination").toString()), Map.class);
        // The full backup the export, store and import tests work on; its location bl-1 points at
        // the folder destination bd-1.
        api.put("/backups/b-1", Map.of("name", "web-1 full", "type", "FULL", "status", "IN_PROGRESS", "vmExportImportMode", "DISK_ATTACHMENT",
                "protectedEntity", Map.of("guid", "vm-1", "name", "web-1"), "backupRule", Map.of("guid", "rule-1"),
                "backupLocations", List.of(Map.of("guid", "bl-1", "roleType", "PRIMARY", "backupDestination", Map.of("guid", "bd-1")))), Map.class);
    }

    /**
     * The first Map.of holds 10 pairs, its limit, so the remaining keys are added with put; the
     * HashMap copy also lets each test override entries such as type, backup or
     * authenticationDomain. Each call returns a new map.
     */
    static Map<String, Object> task(String type) {
        Map<String, Object> task = new HashMap<>(Map.of("type", type, "state", "QUEUED", "backupType", "FULL",
                "protectedEntity", Map.of("guid", "vm-1", "name", "web-1", "type", "VM"), "backup", Map.of("guid", "b-1"),
                "backupDestination", Map.of("guid", "bd-1", "name", "folder"),
                "hypervisorManagerType", "OPENSTACK", "hypervisorManager", Map.of("guid", "hvm-1", "name", "cloud"),
                "authenticationDomain", Map.of("guid", "ad-1", "name", "Default", "domainId", "default", "user", "admin",
                        "defaultProjectName", "demo", "usedForAuthentication", true),
                "project", Map.of("guid", "pr-1", "name", "demo")));
        task.put("backupRule", Map.of("guid", "rule-1", "name", "daily",
                "ruleBackupDestinations", List.of(Map.of("backupDestination", Map.of("guid", "bd-1"), "roleType", "PRIMARY"))));
        task.put("backupLocation", Map.of("guid", "bl-1", "roleType", "PRIMARY", "backupDestination", Map.of("guid", "bd-1")));
        // The workflow's protectedEntity repeats the VM's fields, including vmExportImportMode,
        // which the Pure test replaces to switch the export mode.
        task.put("workflowExecution", Map.of("guid", "we-1", "protectedEntity", Map.of("guid", "vm-1", "name", "web-1", "type", "VM",
                "uuid", VM, "hvmType", "OPENSTACK", "vmExportImportMode", "DISK_ATTACHMENT", "project", Map.of("guid", "pr-1", "name", "demo"))));
        return task;
    }

    /**
     * Each round runs one TaskManager.synchronize, waits 100 ms and reads the task back, for at
     * most 600 rounds (about 60 seconds). The loop stops at the first read that has doneAt. On
     * timeout it returns the last record without doneAt, so the caller's state assertion fails and
     * shows that record. The first round always runs, so the result is whatever api.get returned.
     */
    static JsonNode runUntilDone(String taskGuid) throws InterruptedException {
        JsonNode task = null;
        for (int i = 0; i < 600 && (task == null || !task.has("doneAt")); i++) {
            TaskManager.instance().synchronize();
            Thread.sleep(100);
            task = api.get("/tasks/" + taskGuid, JsonNode.class);
        }
        return task;
    }

    /** Runs first, so the jobs after it run on the records it left, as after an inventory on a real node. */
    @Test
    @Order(0)
    void inventorySyncRecordsTheCloudOnTheServer() throws Exception {
        // a VM the server still holds for the manager that the cloud no longer has
        api.put("/protected-entities/vm-gone", Map.of("name", "old", "type", "VM", "uuid", "gone", "present", true,
                "hypervisorManager", Map.of("guid", "hvm-1")), Map.class);
        // Runs with the seeded records and the extra vm-gone, which the cloud does not report.
        api.put("/tasks/t-inventory", task("INVENTORY_SYNC"), Map.class);

        JsonNode done = runUntilDone("t-inventory");

        assertEquals("FINISHED", done.get("state").asText(), done.toString());
        // The counts cover web-1 and the proxy VM as 2 VMs, and the one compute host, cluster and
        // volume type; vm-gone is not among them.
        assertTrue(done.get("statusInfo").asText().startsWith("Inventory synchronized: 2 VMs, 1 hypervisors, 1 clusters, 1 storages"), done.toString());
        // the seeded records are updated in place, the proxy VM is added
        JsonNode[] vms = api.get("/protected-entities?hypervisorManager=hvm-1&present=true", JsonNode[].class);
        assertEquals(2, vms.length, Arrays.toString(vms));
        // The record missing from the cloud is kept but marked absent; asText of the boolean false
        // gives "false".
        assertEquals("false", api.get("/protected-entities/vm-gone", JsonNode.class).path("present").asText());
        // orElseThrow fails the test if the proxy VM was not recorded.
        JsonNode proxyVm = Arrays.stream(vms).filter(vm -> PROXY_VM.equals(vm.path("uuid").asText())).findFirst().orElseThrow();
        assertEquals("VM", proxyVm.path("type").asText());
        assertEquals("pr-1", proxyVm.path("project").path("guid").asText());
        assertEquals("hc-1", proxyVm.path("hvCluster").path("guid").asText());
        // Index 0 throws if the inventory recorded no hypervisor for hvm-1.
        assertEquals("hc-1", api.get("/hypervisors?hvManager=hvm-1", JsonNode[].class)[0].path("cluster").path("guid").asText());
        // the VM's volume is on the storage of its volume type's id, which keeps its Ceph pool
        JsonNode[] storages = api.get("/hypervisor-storages?uuid=" + VOLUME_TYPE, JsonNode[].class);
        assertEquals(1, storages.length, Arrays.toString(storages));
        assertEquals("volumes", storages[0].path("storagePool").path("name").asText());
        // The disk is found by VM record and volume id, and its volumeType must be the id of the
        // seeded storage.
        JsonNode[] disks = api.get("/vm-disks?virtualMachine=vm-1&uuid=" + VOLUME, JsonNode[].class);
        assertEquals(VOLUME_TYPE, disks[0].path("volumeType").asText(), Arrays.toString(disks));
    }

    @Test
    @Order(6)
    void anInventoryRefusedByKeystoneFailsTheTask() throws Exception {
        // A separate domain with the wrong password, so ad-1 stays valid for the tests that share
        // the state.
        api.put("/authentication-domains/ad-refused", Map.of("name", "Default", "domainId", "default", "user", "admin",
                "defaultProjectName", "demo", "usedForAuthentication", true, "password", "wrong", "hvManager", Map.of("guid", "hvm-1")), Map.class);
        Map<String, Object> task = task("INVENTORY_SYNC");
        // The task names ad-refused, so Keystone's refusal fails the whole sync instead of a
        // single record.
        task.put("authenticationDomain", Map.of("guid", "ad-refused", "name", "Default", "domainId", "default", "user", "admin",
                "defaultProjectName", "demo", "usedForAuthentication", true));
        api.put("/tasks/t-inventory-refused", task, Map.class);

        JsonNode done = runUntilDone("t-inventory-refused");

        assertEquals("FAILED", done.get("state").asText(), done.toString());
        assertTrue(done.get("statusInfo").asText().startsWith("Inventory sync failed: "), done.toString());
    }

    @Test
    @Order(1)
    void exportOfAnOpenStackVmRunsThroughTheManager() throws Exception {
        api.put("/tasks/t-export", task("EXPORT"), Map.class);

        JsonNode task = runUntilDone("t-export");

        assertEquals("FINISHED", task.get("state").asText(), task.toString());
        JsonNode[] files = api.get("/backup-files?backup=b-1", JsonNode[].class);
        // The disk file is found by its name suffix; the AssertionError lists every file the
        // backup got.
        JsonNode disk = Arrays.stream(files).filter(f -> f.path("path").asText().endsWith(VOLUME + ".raw")).findFirst().orElseThrow(
                () -> new AssertionError(Arrays.toString(files)));
        Path staged = Path.of(disk.path("path").asText());
        try (InputStream in = Files.newInputStream(staged)) {
            // 52 bytes are read, but only the first 50 characters are compared with the text the
            // stub's volume starts with.
            String start = new String(in.readNBytes(52), StandardCharsets.UTF_8);
            assertEquals("web-1 root disk: hello from the OpenStack stand-in", start.substring(0, 50));
        }
        // The staged file is the full 1 GiB size of the volume, not just the bytes written at its
        // start.
        assertEquals(1L << 30, Files.size(staged));
        // The VM's metadata is registered as its own file with format VM_META_OPENSTACK.
        assertTrue(Arrays.stream(files).anyMatch(f -> "VM_META_OPENSTACK".equals(f.path("format").asText())), Arrays.toString(files));
        // the volume made from the snapshot is detached from the proxy VM and removed
        try (Stream<Path> links = Files.list(work.resolve("cloud/by-id"))) {
            // An empty listing shows that no attached volume is left on the proxy VM after the
            // export.
            assertEquals(List.of(), links.toList());
        }
    }

    @Test
    @Order(2)
    void storeCopiesTheExportToTheFolderDestination() throws Exception {
        // Copies the files of b-1 that the export left in staging; it depends on the test of order
        // 1.
        api.put("/tasks/t-store", task("STORE"), Map.class);

        JsonNode task = runUntilDone("t-store");

        assertEquals("FINISHED", task.get("state").asText(), task.toString());
        // Files.walk searches the destination recursively and is closed by the try.
        try (Stream<Path> stored = Files.walk(work.resolve("destination"))) {
            assertTrue(stored.anyMatch(file -> file.getFileName().toString().equals(VOLUME + ".raw")), "no disk file in the destination");
        }
    }

    @Test
    @Order(3)
    void importOfTheBackupBuildsANewServer() throws Exception {
        Map<String, Object> task = task("IMPORT");
        task.put("restoredPeName", "web-1-restored");
        task.put("restoreProject", Map.of("guid", "pr-1", "name", "demo"));
        // Every file registered for b-1 is passed as a task file, by backup-file guid and path.
        task.put("taskFiles", Arrays.stream(api.get("/backup-files?backup=b-1", JsonNode[].class))
                .map(file -> Map.of("backupFile", Map.of("guid", file.path("guid").asText()), "path", file.path("path").asText()))
                .toList());
        api.put("/tasks/t-import", task, Map.class);

        JsonNode done = runUntilDone("t-import");

        assertEquals("FINISHED", done.get("state").asText(), done.toString());
        JsonNode[] imported = api.get("/imported-vms?task=t-import", JsonNode[].class);
        assertEquals(1, imported.length);
        String restored = imported[0].get("externalId").asText();
        // The restored server must get a new id, not web-1's.
        assertTrue(!restored.equals(VM), restored);
        // the new server boots from a new volume that holds the backed-up data
        try (InputStream in = Files.newInputStream(work.resolve("cloud/attached").resolve(restored).resolve("vda"))) {
            assertEquals("web-1 root disk: hello from the OpenStack stand-in", new String(in.readNBytes(50), StandardCharsets.UTF_8));
        }
    }

    @Test
    @Order(4)
    void incrementalExportCopiesWhatChangedSinceTheFullOne() throws Exception {
        // the VM writes 4 KiB into its disk at 5 MiB after the full backup
        Path image = Path.of(System.getenv("CEPH_STUB_DATA"), "volumes", "volume-" + VOLUME + ".img");
        try (RandomAccessFile disk = new RandomAccessFile(image.toFile(), "rw")) {
            // 5L << 20 is 5,242,880 bytes, exactly 80 times 64 KiB, so the write starts at the
            // beginning of one 64 KiB extent.
            disk.seek(5L << 20);
            // 585 copies of the 7-byte word give 4,095 bytes, which stay inside that one extent.
            disk.write("changed".repeat(585).getBytes(StandardCharsets.UTF_8));
        }
        // b-2 names b-1 as its parent, so the diff is taken against the snapshot of the full
        // export.
        api.put("/backups/b-2", Map.of("name", "web-1 incremental", "type", "INCREMENTAL", "status", "IN_PROGRESS",
                "vmExportImportMode", "DISK_ATTACHMENT", "parentBackup", Map.of("guid", "b-1"),
                "protectedEntity", Map.of("guid", "vm-1", "name", "web-1"), "backupRule", Map.of("guid", "rule-1"),
                "backupLocations", List.of(Map.of("guid", "bl-2", "roleType", "PRIMARY", "backupDestination", Map.of("guid", "bd-1")))), Map.class);
        Map<String, Object> task = task("EXPORT");
        task.put("backupType", "INCREMENTAL");
        task.put("backup", Map.of("guid", "b-2"));
        api.put("/tasks/t-inc", task, Map.class);

        JsonNode done = runUntilDone("t-inc");

        assertEquals("FINISHED", done.get("state").asText(), done.toString());
        JsonNode[] files = api.get("/backup-files?backup=b-2", JsonNode[].class);
        JsonNode changed = Arrays.stream(files).filter(f -> "RAW_INC".equals(f.path("format").asText())).findFirst()
                .orElseThrow(() -> new AssertionError(Arrays.toString(files)));
        // the one 64 KiB extent rbd diff reports between the two VM snapshots
        Path inc = Path.of(changed.path("path").asText());
        // 64 * 1024 = 65,536 bytes: the whole extent is copied, not only the 4,095 bytes written.
        assertEquals(64 * 1024, Files.size(inc));
        // The file starts at the extent's offset, which is also where the write began, so its
        // first 14 bytes are two copies of the word.
        assertEquals("changedchanged", new String(Files.readAllBytes(inc), 0, 14, StandardCharsets.UTF_8));
    }

    @Test
    @Order(5)
    void anExportRefusedByKeystoneFailsTheTask() throws Exception {
        // Another domain with the wrong password, and a new backup b-3, so that no earlier backup
        // gets files.
        api.put("/authentication-domains/ad-2", Map.of("name", "Default", "domainId", "default", "user", "admin",
                "defaultProjectName", "demo", "usedForAuthentication", true, "password", "wrong", "hvManager", Map.of("guid", "hvm-1")), Map.class);
        api.put("/backups/b-3", Map.of("name", "web-1 full", "type", "FULL", "status", "IN_PROGRESS", "vmExportImportMode", "DISK_ATTACHMENT",
                "protectedEntity", Map.of("guid", "vm-1", "name", "web-1"),
                "backupLocations", List.of(Map.of("guid", "bl-3", "roleType", "PRIMARY", "backupDestination", Map.of("guid", "bd-1")))), Map.class);
        Map<String, Object> task = task("EXPORT");
        task.put("backup", Map.of("guid", "b-3"));
        task.put("authenticationDomain", Map.of("guid", "ad-2", "name", "Default", "domainId", "default", "user", "admin",
                "defaultProjectName", "demo", "usedForAuthentication", true));
        api.put("/tasks/t-refused", task, Map.class);

        JsonNode done = runUntilDone("t-refused");

        assertEquals("FAILED", done.get("state").asText(), done.toString());
        // The task's status text must carry the 401 from Keystone, and b-3 must have no files at
        // all.
        assertTrue(done.get("statusInfo").asText().contains("Unauthorized, status=401"), done.toString());
        assertEquals(0, api.get("/backup-files?backup=b-3", JsonNode[].class).length);
    }

    @Test
    @Order(6)
    @SuppressWarnings("unchecked")
    void aVolumeOnAPureBackedTypeIsRoutedToThePureArray() throws Exception {
        // The array stub serves under the cloud data folder and accepts the token "pure-token",
        // the same one sp-pure holds below.
        PureArrayStub array = new PureArrayStub(work.resolve("cloud"), "pure-token").start(0);
        try {
            // as example/seed-openstack.sh 'pure': web-1's volume on a type whose storage's provider is the array
            cloud.records("volume_types").put("vt-pure", new ObjectMapper().createObjectNode().put("id", "vt-pure").put("name", "pure"));
            cloud.records("volumes").get(VOLUME).put("volume_type", "pure");
            // Together with the storage record, whose uuid is the new type's id, and the snapshot
            // requirement for VOLUME, this routes the volume to the array.
            api.put("/feature-toggles", Map.of("openstack-pure-integration", "ENABLED"), Map.class);
            api.put("/storage-providers/sp-pure", Map.of("name", "pure", "type", "PURE",
                    "pureSettings", Map.of("url", array.url(), "apiToken", "pure-token")), Map.class);
            api.put("/hypervisor-storages/hs-pure", Map.of("uuid", "vt-pure", "name", "pure", "type", "OPENSTACK_VOLUME_TYPE",
                    "hvManager", Map.of("guid", "hvm-1"), "storagePool", Map.of("name", "pure", "storageProvider", Map.of("guid", "sp-pure"))), Map.class);
            api.put("/disk-snapshot-requirements/dsr-1", Map.of("protectedEntity", Map.of("guid", "vm-1"), "diskUuid", VOLUME,
                    "snapshotRequirement", Map.of("snapshotBackedExport", true, "storageProvider", Map.of("guid", "sp-pure", "type", "PURE"))), Map.class);
            Map<String, Object> task = task("EXPORT");
            // The nested Map.of is immutable, so the protected entity is copied into a HashMap
            // before its mode is switched to changed-block tracking; the unchecked casts are why
            // the method suppresses warnings.
            Map<String, Object> vm = new HashMap<>((Map<String, Object>) ((Map<String, Object>) task.get("workflowExecution")).get("protectedEntity"));
            vm.put("vmExportImportMode", "DISK_ATTACHMENT_CHANGED_BLOCK_TRACKING");
            task.put("workflowExecution", Map.of("guid", "we-1", "protectedEntity", vm));
            // Creates the full b-p1 and the incremental b-p2, both with parent b-p1, before either
            // export runs.
            for (String backup : List.of("b-p1", "b-p2")) {
                api.put("/backups/" + backup, Map.of("name", "web-1 " + backup, "type", backup.equals("b-p1") ? "FULL" : "INCREMENTAL",
                        "status", "IN_PROGRESS", "vmExportImportMode", "DISK_ATTACHMENT_CHANGED_BLOCK_TRACKING", "parentBackup", Map.of("guid", "b-p1"),
                        "protectedEntity", Map.of("guid", "vm-1", "name", "web-1"), "backupRule", Map.of("guid", "rule-1"),
                        "backupLocations", List.of(Map.of("guid", "bl-" + backup, "roleType", "PRIMARY", "backupDestination", Map.of("guid", "bd-1")))), Map.class);
            }
            task.put("backup", Map.of("guid", "b-p1"));
            api.put("/tasks/t-pure", task, Map.class);

            assertEquals("FINISHED", runUntilDone("t-pure").get("state").asText());
            JsonNode full = Arrays.stream(api.get("/backup-files?backup=b-p1", JsonNode[].class))
                    .filter(f -> "RAW".equals(f.path("format").asText())).findFirst().orElseThrow();
            // The full's RAW file must record the array as its underlying storage.
            assertEquals("PURE", full.path("underlyingStorageType").asText(), full.toString());
            try (InputStream in = Files.newInputStream(Path.of(full.path("path").asText()))) {
                assertEquals("web-1 root disk: hello from the OpenStack stand-in", new String(in.readNBytes(50), StandardCharsets.UTF_8));
            }

            try (RandomAccessFile disk = new RandomAccessFile(Path.of(System.getenv("CEPH_STUB_DATA"), "volumes", "volume-" + VOLUME + ".img").toFile(), "rw")) {
                // 7L << 20 is 7,340,032 bytes, a multiple of 512, so the 4 written bytes lie in
                // one 512-byte block.
                disk.seek(7L << 20);
                disk.write("pure".getBytes(StandardCharsets.UTF_8));
            }
            // The same task map is reused, so the incremental keeps the changed-block tracking
            // workflow and only its backup type and backup change.
            task.put("backupType", "INCREMENTAL");
            task.put("backup", Map.of("guid", "b-p2"));
            api.put("/tasks/t-pure-inc", task, Map.class);
            JsonNode done = runUntilDone("t-pure-inc");

            assertEquals("FINISHED", done.get("state").asText(), done.toString());
            JsonNode[] files = api.get("/backup-files?backup=b-p2", JsonNode[].class);
            Path inc = Path.of(Arrays.stream(files).filter(f -> "RAW_INC".equals(f.path("format").asText())).findFirst()
                    .orElseThrow(() -> new AssertionError(Arrays.toString(files))).path("path").asText());
            // the one 512-byte block the array's diff reports between the two snapshots
            assertEquals(512, Files.size(inc));
            assertEquals("pure", new String(Files.readAllBytes(inc), 0, 4, StandardCharsets.UTF_8));
            // The .diff file beside the data lists the one changed block: offset 7,340,032 and
            // length 512.
            assertEquals("[{\"offset\":" + (7L << 20) + ",\"length\":512}]", Files.readString(Path.of(inc + ".diff")));
        } finally {
            // finally stops the array stub even when an assertion above fails.
            array.stop();
        }
    }
}

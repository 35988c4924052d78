/*
 * Runs an OpenStack VM's full export, restore, incremental export and file-backend restore end to
 * end through TaskManager, in SSH transfer mode against a local sshd. start() skips the class
 * unless sshd, sudo and qemu-img exist, then clears earlier Ceph images, starts OpenStackStub and
 * VprotectServerStub, registers the server's records and writes the instance's libvirt domain
 * before launching sshd. Each test PUTs a task record, lets runUntilDone drive the task manager
 * until the record has doneAt, and then checks backup files, snapshots and image contents on disk.
 * The tests share static state and depend on their @Order: the import, the incremental and the
 * last test all use what the first export left behind.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.sshtransfer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import eu.jaldato.vprotect.engine.api.ServerApi;
import eu.jaldato.vprotect.engine.shared.registry.Registry;
import eu.jaldato.vprotect.engine.task.manager.TaskManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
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
 * An OpenStack VM's export and restore in SSH transfer mode through the node's task manager: the compute host (the
 * machine's sshd with the libvirt stand-in) runs the instance, whose root volume lies on Ceph; the node reads the
 * instance's disks from libvirt, snapshots the volume in RBD and exports it with the VM's metadata to the staging
 * folder; the restore writes it into a new volume's RBD image for a new server; an incremental export copies what
 * changed on the volume since the full backup's RBD snapshot; a volume on a file backend is restored onto the disk file
 * that the new server's libvirt domain gives it, over SSH.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SshTransferJobTest {
    /**
     * Fixed rather than picked at random, because the same number goes into sshd_config and into
     * the vprotect.ssh.port property that start() sets.
     */
    private static final int SSH_PORT = 5860;
    /**
     * Used both as the libvirt domain's <uuid> and as the protected entity's uuid, so the two
     * sides agree on which instance is exported.
     */
    private static final String VM = "a1b2c3d4-e5f6-4a7b-8c9d-0e1f2a3b4c50";
    /**
     * Names the root volume's RBD files as "volume-" + VOLUME + ".img", ".json" or ".snap" under
     * the Ceph data folder's "volumes" pool, and is the domain disk's serial.
     */
    private static final String VOLUME = "b0c1d2e3-f4a5-4b6c-8d7e-9f0a1b2c3d40";
    private static final String VOLUME_TYPE = "6a3c2e0f-0b1d-4a55-9d8e-3f1c2b4a5d60";
    private static final String PROJECT = "8d1f9c9a2b6e4c1f9e1a5f0c7b3d2e10";
    /**
     * The exported and restored root disk must begin with these bytes; tests compare only the
     * first ROOT_DISK.length() bytes, so longer images still pass.
     */
    private static final String ROOT_DISK = "web-1 root disk: hello from the OpenStack stand-in";
    private static final String NFS_VOLUME = "c1d2e3f4-a5b6-4c7d-8e9f-0a1b2c3d4e50";
    private static final String NFS_TYPE = "7b4d3f1a-1c2e-4b66-8e9f-4a2d3c5b6e70";
    /**
     * Seeded as the NFS volume's data in the last test and expected at the start of the restored
     * file disk.
     */
    private static final String DATA_DISK = "web-1 data disk on an NFS share";

    /**
     * One temporary folder for the whole class, since it is static: keys, sshd config, libvirt
     * domains, staging and destination folders all live here and persist from test to test.
     */
    @TempDir
    static Path work;
    static OpenStackStub cloud;
    static VprotectServerStub server;
    static ServerApi api;
    static Process sshd;

    @BeforeAll
    static void start() throws Exception {
        // assumeTrue aborts rather than fails, so on a machine without these tools the whole class
        // is reported as skipped.
        assumeTrue(Files.isExecutable(Path.of("/usr/sbin/sshd")), "no sshd on this machine");
        // the Ceph layer reads the exported image's format with "sudo qemu-img info" on the node
        assumeTrue(Files.isExecutable(Path.of("/usr/bin/sudo")), "no sudo on this machine");
        assumeTrue(Files.isExecutable(Path.of("/usr/bin/qemu-img")), "no qemu-img on this machine");
        // Cinder's volumes are RBD images of pool "volumes" in the Ceph stand-in's data folder
        Path ceph = Path.of(System.getenv("CEPH_STUB_DATA"));
        // CEPH_STUB_DATA lies outside the temporary folder, so files of both volumes from an
        // earlier run are removed here; otherwise the image counts in images() and the snapshot
        // counts would see old files. An unset variable makes Path.of throw a
        // NullPointerException.
        for (String file : List.of(".img", ".json", ".snap")) {
            FileUtils.deleteQuietly(ceph.resolve("volumes").resolve("volume-" + VOLUME + file).toFile());
            FileUtils.deleteQuietly(ceph.resolve("volumes").resolve("volume-" + NFS_VOLUME + file).toFile());
        }
        // The libvirt folder is handed to OpenStackStub and, through LIBVIRT_STUB_DATA, to
        // commands run over SSH, so both see the same domain XML files.
        Path libvirt = Files.createDirectories(work.resolve("libvirt"));
        cloud = new OpenStackStub(Files.createDirectories(work.resolve("cloud"))).withCephPool(ceph).withLibvirtData(libvirt).start(0);
        // The base cloud state comes from the openstack-seed.json resource; the last test adds
        // hypervisors, a volume type and a volume with further seed() calls.
        try (InputStream in = OpenStackStub.class.getResourceAsStream("/openstack-seed.json")) {
            cloud.seed(new ObjectMapper().readTree(in));
        }
        // Started with 0 and addressed afterwards through port(), so the API URL is built from the
        // port the server reports.
        server = new VprotectServerStub().start(0);
        // Set before any task runs so the node's temporary files land inside the temporary folder.
        System.setProperty("vprotect.node.tmp.path", work.resolve("tmp").toString());
        api = new ServerApi("http://127.0.0.1:" + server.port() + "/api");
        Registry.use(api);
        // Must follow Registry.use(api) and cloud.start, because the records are PUT through api
        // and the hypervisor manager needs the cloud's identity URL.
        seed(cloud.identityUrl());

        // the instance on the compute host, its root volume on Ceph
        Files.writeString(libvirt.resolve("instance-00000001.xml"), """
                <domain type="kvm"><name>instance-00000001</name><uuid>%s</uuid><devices>
                  <disk type="network" device="disk"><driver name="qemu" type="raw"/><source protocol="rbd" name="volumes/volume-%s"/>
                    <target dev="vda" bus="virtio"/><serial>%s</serial></disk>
                </devices></domain>
                """.formatted(VM, VOLUME, VOLUME));
        // Runs last, after the domain XML exists, so the first SSH command already finds the
        // instance.
        startSshd(libvirt);
    }

    private static void startSshd(Path libvirt) throws Exception {
        run("ssh-keygen", "-q", "-t", "ecdsa", "-N", "", "-f", work.resolve("id_ecdsa").toString());
        run("ssh-keygen", "-q", "-t", "ecdsa", "-N", "", "-f", work.resolve("host_key").toString());
        // The hypervisor manager's sshKeyPath points at id_ecdsa, so authorising its public key is
        // what lets the node log in.
        Files.copy(work.resolve("id_ecdsa.pub"), work.resolve("authorized_keys"));
        // sshd requires this privilege-separation directory to exist before it starts.
        Files.createDirectories(Path.of("/run/sshd"));
        // Resolved against the working directory, so the tests must run from a folder beside
        // ../stubs.
        String stubs = Path.of("../stubs/libvirt-host/bin").toAbsolutePath().normalize().toString();
        // SetEnv puts the libvirt-host scripts ahead of /usr/bin in PATH for every SSH session, so
        // commands the node runs remotely resolve to those scripts and read LIBVIRT_STUB_DATA;
        // StrictModes no accepts the temporary folder's permissions.
        Files.writeString(work.resolve("sshd_config"), String.join("\n",
                "ListenAddress 127.0.0.1", "Port " + SSH_PORT, "HostKey " + work.resolve("host_key"),
                "AuthorizedKeysFile " + work.resolve("authorized_keys"), "StrictModes no", "UsePAM no",
                "PasswordAuthentication no", "PermitRootLogin prohibit-password", "PidFile " + work.resolve("sshd.pid"),
                "SetEnv PATH=" + stubs + ":/usr/bin:/bin LIBVIRT_STUB_DATA=" + libvirt, ""));
        // -D keeps sshd attached as a child Process that stop() can destroy, and -e sends its log
        // to stderr, which goes with stdout into sshd.log.
        sshd = new ProcessBuilder("/usr/sbin/sshd", "-D", "-e", "-f", work.resolve("sshd_config").toString())
                .redirectErrorStream(true).redirectOutput(work.resolve("sshd.log").toFile()).start();
        System.setProperty("vprotect.ssh.port", String.valueOf(SSH_PORT));
        for (int i = 0; i < 100; i++) {
            // A successful connect is only the readiness signal; the socket is closed at once by
            // try-with-resources.
            try (Socket ignored = new Socket("127.0.0.1", SSH_PORT)) {
                return;
            } catch (IOException e) {
                Thread.sleep(50);
            }
        }
        throw new IllegalStateException("sshd did not start on " + SSH_PORT);
    }

    /**
     * Each resource is null-checked because start() can stop early, for instance on a failed
     * assumption, before all of them exist.
     */
    @AfterAll
    static void stop() {
        System.clearProperty("vprotect.ssh.port");
        if (sshd != null) {
            sshd.destroy();
        }
        if (server != null) {
            server.stop();
        }
        if (cloud != null) {
            cloud.stop();
        }
    }

    /** The server's records of the stand-in cloud, its compute host reached over SSH and the Ceph pool. */
    private static void seed(String identityUrl) {
        api.put("/feature-toggles", Map.of("new-certificate-handling-configuration-remaining-platforms", "ENABLED"), Map.class);
        // Exports are staged under the temporary folder's staging directory.
        api.put("/node/config", Map.of("generalSettings", Map.of("generalExportPath", work.resolve("staging").toString())), Map.class);
        api.put("/node/self", Map.of("name", "node1"), Map.class);
        api.put("/hypervisor-managers/hvm-1", Map.of("name", "cloud", "type", "OPENSTACK", "url", identityUrl, "region", "RegionOne",
                "endpointInterfaceType", "PUBLIC", "vmExportImportMode", "SSH_TRANSFER",
                "sshKeyPath", work.resolve("id_ecdsa").toString()), Map.class);
        api.put("/hypervisors/hv-1", Map.of("name", "compute-1", "host", "127.0.0.1", "type", "KVM", "hvManager", Map.of("guid", "hvm-1")), Map.class);
        api.put("/authentication-domains/ad-1", Map.of("name", "Default", "domainId", "default", "user", "admin",
                "defaultProjectName", "demo", "usedForAuthentication", true, "password", "secret", "hvManager", Map.of("guid", "hvm-1")), Map.class);
        api.put("/projects/pr-1", Map.of("name", "demo", "uuid", PROJECT, "hvManager", Map.of("guid", "hvm-1"),
                "sourceAuthenticationDomain", Map.of("guid", "ad-1", "name", "Default")), Map.class);
        api.put("/hypervisor-clusters/hc-1", Map.of("name", "nova", "uuid", "nova", "hvManager", Map.of("guid", "hvm-1")), Map.class);
        api.put("/vm-flavors/fl-1", Map.of("name", "m1.small", "uuid", "1", "ram", 1024, "vcpus", 1, "totalDiskSpace", 1L << 30,
                "hvManager", Map.of("guid", "hvm-1")), Map.class);
        api.put("/storage-providers/sp-ceph", Map.of("type", "CEPH_RBD", "user", "cinder", "cephSettings",
                Map.of("cephAuthKey", "[client.cinder]\n\tkey = AQBcZ2Rm\n", "cephConfiguration", "[global]\nmon_host = 127.0.0.1\n")), Map.class);
        // Links the Cinder volume type VOLUME_TYPE to pool "volumes" of sp-ceph, matching the
        // folder that holds the RBD image files.
        api.put("/hypervisor-storages/hs-ceph", Map.of("uuid", VOLUME_TYPE, "name", "ceph", "type", "OPENSTACK_VOLUME_TYPE",
                "hvManager", Map.of("guid", "hvm-1"), "storagePool", Map.of("name", "volumes", "storageProvider", Map.of("guid", "sp-ceph"))), Map.class);
        api.put("/protected-entities/vm-1", Map.of("name", "web-1", "type", "VM", "uuid", VM, "hvmType", "OPENSTACK", "present", true,
                "vmExportImportMode", "SSH_TRANSFER", "project", Map.of("guid", "pr-1", "name", "demo"),
                "hypervisorManager", Map.of("guid", "hvm-1", "name", "cloud"), "hypervisor", Map.of("guid", "hv-1", "name", "compute-1"),
                "vmFlavor", Map.of("guid", "fl-1", "name", "m1.small")), Map.class);
        api.put("/backup-destinations/bd-1", Map.of("name", "folder", "type", "FILESYSTEM", "path", work.resolve("destination").toString()), Map.class);
        api.put("/backups/b-1", Map.of("name", "web-1 full", "type", "FULL", "status", "IN_PROGRESS", "vmExportImportMode", "SSH_TRANSFER",
                "protectedEntity", Map.of("guid", "vm-1", "name", "web-1"), "backupRule", Map.of("guid", "rule-1"),
                "backupLocations", List.of(Map.of("guid", "bl-1", "roleType", "PRIMARY", "backupDestination", Map.of("guid", "bd-1")))), Map.class);
    }

    /**
     * Builds an export or import task for vm-1 and backup b-1; the result is a HashMap so tests
     * can add or override entries such as backupType, backup or taskFiles.
     */
    private static Map<String, Object> task(String type) {
        // Map.of takes at most ten key-value pairs and this call uses all ten, so the remaining
        // entries are added with put.
        Map<String, Object> task = new HashMap<>(Map.of("type", type, "state", "QUEUED", "backupType", "FULL",
                "protectedEntity", Map.of("guid", "vm-1", "name", "web-1", "type", "VM"), "backup", Map.of("guid", "b-1"),
                "backupDestination", Map.of("guid", "bd-1", "name", "folder"),
                "hypervisorManagerType", "OPENSTACK", "hypervisorManager", Map.of("guid", "hvm-1", "name", "cloud"),
                "authenticationDomain", Map.of("guid", "ad-1", "name", "Default", "domainId", "default", "user", "admin",
                        "defaultProjectName", "demo", "usedForAuthentication", true),
                "project", Map.of("guid", "pr-1", "name", "demo")));
        task.put("hypervisor", Map.of("guid", "hv-1", "name", "compute-1"));
        // The rule's primary destination and the task's backup location both point at bd-1,
        // matching b-1's backup location bl-1.
        task.put("backupRule", Map.of("guid", "rule-1", "name", "daily",
                "ruleBackupDestinations", List.of(Map.of("backupDestination", Map.of("guid", "bd-1"), "roleType", "PRIMARY"))));
        task.put("backupLocation", Map.of("guid", "bl-1", "roleType", "PRIMARY", "backupDestination", Map.of("guid", "bd-1")));
        task.put("workflowExecution", Map.of("guid", "we-1", "protectedEntity", Map.of("guid", "vm-1", "name", "web-1", "type", "VM",
                "uuid", VM, "hvmType", "OPENSTACK", "vmExportImportMode", "SSH_TRANSFER", "project", Map.of("guid", "pr-1", "name", "demo"))));
        return task;
    }

    /**
     * Leaves behind what later tests read: b-1's backup files and the RBD snapshot recorded for
     * vm-1.
     */
    @Test
    @Order(1)
    void exportOfAnInstanceOnACephVolumeRunsOverTheComputeHost() throws Exception {
        api.put("/tasks/t-ssh-export", task("EXPORT"), Map.class);

        // A task that never finishes comes back without FINISHED, and the assertion message prints
        // the whole record.
        JsonNode task = runUntilDone("t-ssh-export");

        assertEquals("FINISHED", task.get("state").asText(), task.toString());
        JsonNode[] files = api.get("/backup-files?backup=b-1", JsonNode[].class);
        // The disk is picked by the RBD image name in its path, as the files also include the VM
        // metadata.
        JsonNode disk = Arrays.stream(files).filter(f -> f.path("path").asText().contains("volume-" + VOLUME)).findFirst()
                .orElseThrow(() -> new AssertionError(Arrays.toString(files)));
        try (InputStream in = Files.newInputStream(Path.of(disk.path("path").asText()))) {
            assertEquals(ROOT_DISK, new String(in.readNBytes(ROOT_DISK.length()), StandardCharsets.UTF_8));
        }
        assertTrue(Arrays.stream(files).anyMatch(f -> "VM_META_OPENSTACK".equals(f.path("format").asText())), Arrays.toString(files));
        // the snapshot the export was read from is recorded for the VM and still on the volume
        JsonNode[] snapshots = api.get("/protected-entity-snapshots?protectedEntity=vm-1", JsonNode[].class);
        assertEquals(1, snapshots.length);
        // Snapshots are files named by the snapshot's uuid under the volume's ".snap" folder.
        assertTrue(Files.exists(Path.of(System.getenv("CEPH_STUB_DATA"), "volumes", "volume-" + VOLUME + ".snap",
                snapshots[0].path("uuid").asText())));
    }

    /**
     * Depends on the first test: taskFiles are built from b-1's backup files.
     */
    @Test
    @Order(2)
    void importOfTheBackupWritesTheVolumeIntoCephForANewServer() throws Exception {
        Map<String, Object> task = task("IMPORT");
        task.put("restoredPeName", "web-1-restored");
        task.put("restoreProject", Map.of("guid", "pr-1", "name", "demo"));
        // the disk goes back to the Ceph volume type it came from
        task.put("taskFiles", Arrays.stream(api.get("/backup-files?backup=b-1", JsonNode[].class))
                .map(file -> file.path("vmDisk").has("guid")
                        ? Map.of("backupFile", Map.of("guid", file.path("guid").asText()), "path", file.path("path").asText(),
                                "originalDiskGuid", file.path("vmDisk").path("guid").asText(), "storageId", VOLUME_TYPE)
                        : Map.of("backupFile", Map.of("guid", file.path("guid").asText()), "path", file.path("path").asText()))
                .toList());
        api.put("/tasks/t-ssh-import", task, Map.class);
        // Listing the images before the run lets the new volume be found as the one image that was
        // not there yet.
        List<Path> before = images();

        JsonNode done = runUntilDone("t-ssh-import");

        assertEquals("FINISHED", done.get("state").asText(), done.toString());
        JsonNode[] imported = api.get("/imported-vms?task=t-ssh-import", JsonNode[].class);
        assertEquals(1, imported.length);
        // the new server's volume is a new RBD image holding the backed-up data
        List<Path> restored = images().stream().filter(image -> !before.contains(image)).toList();
        assertEquals(1, restored.size(), restored.toString());
        try (InputStream in = Files.newInputStream(restored.get(0))) {
            assertEquals(ROOT_DISK, new String(in.readNBytes(ROOT_DISK.length()), StandardCharsets.UTF_8));
        }
    }

    /**
     * Depends on the first test's snapshot, which serves as the base for the diff.
     */
    @Test
    @Order(3)
    void incrementalExportCopiesWhatChangedOnTheCephVolumeSinceTheLastSnapshot() throws Exception {
        // the instance writes 4 KiB into its volume at 5 MiB after the full backup
        Path volume = Path.of(System.getenv("CEPH_STUB_DATA"), "volumes", "volume-" + VOLUME);
        // 5 MiB is 5242880 bytes, exactly extent 80 of 64 KiB, and "changed" repeated 585 times is
        // 4095 bytes, so the write stays within the single extent from 5242880 to 5308415.
        try (RandomAccessFile disk = new RandomAccessFile(volume + ".img", "rw")) {
            disk.seek(5L << 20);
            disk.write("changed".repeat(585).getBytes(StandardCharsets.UTF_8));
        }
        // parentBackup b-1 ties the incremental to the full backup whose snapshot the diff starts
        // from.
        api.put("/backups/b-2", Map.of("name", "web-1 incremental", "type", "INCREMENTAL", "status", "IN_PROGRESS",
                "vmExportImportMode", "SSH_TRANSFER", "parentBackup", Map.of("guid", "b-1"),
                "protectedEntity", Map.of("guid", "vm-1", "name", "web-1"), "backupRule", Map.of("guid", "rule-1"),
                "backupLocations", List.of(Map.of("guid", "bl-2", "roleType", "PRIMARY", "backupDestination", Map.of("guid", "bd-1")))), Map.class);
        Map<String, Object> task = task("EXPORT");
        task.put("backupType", "INCREMENTAL");
        task.put("backup", Map.of("guid", "b-2"));
        api.put("/tasks/t-ssh-inc", task, Map.class);

        JsonNode done = runUntilDone("t-ssh-inc");

        assertEquals("FINISHED", done.get("state").asText(), done.toString());
        assertEquals("INCREMENTAL", done.get("backupType").asText());
        JsonNode[] files = api.get("/backup-files?backup=b-2", JsonNode[].class);
        JsonNode changed = Arrays.stream(files).filter(f -> "RAW_INC".equals(f.path("format").asText())).findFirst()
                .orElseThrow(() -> new AssertionError(Arrays.toString(files)));
        // only the 64 KiB extent rbd diff reports between the full backup's RBD snapshot and the new one
        Path inc = Path.of(changed.path("path").asText());
        // Because the extent begins at the write offset, the RAW_INC file is one 65536-byte extent
        // whose first 14 bytes are two copies of "changed".
        assertEquals(64 * 1024, Files.size(inc));
        assertEquals("changedchanged", new String(Files.readAllBytes(inc), 0, 14, StandardCharsets.UTF_8));
        // the new snapshot is recorded for the VM as the base of the next incremental, and kept on the volume
        JsonNode[] snapshots = api.get("/protected-entity-snapshots?protectedEntity=vm-1&backup=b-2", JsonNode[].class);
        assertEquals(1, snapshots.length);
        assertTrue(Files.exists(Path.of(volume + ".snap", snapshots[0].path("uuid").asText())));
    }

    /**
     * Exports web-1 again into b-3 with a second, NFS-backed volume and restores it; the file
     * disk's data must reach the new instance's disk file through SSH.
     */
    @Test
    @Order(4)
    void importWritesAVolumeOfAFileBackendOntoTheNewInstancesDiskFileOverSsh() throws Exception {
        // the restore finds the new server's compute host by the name Nova gives it: this machine's name
        cloud.seed(new ObjectMapper().readTree("{\"hypervisors\":[{\"id\":\"1\",\"hypervisor_hostname\":\"localhost\",\"hypervisor_type\":\"QEMU\","
                + "\"host_ip\":\"127.0.0.1\",\"state\":\"up\",\"status\":\"enabled\",\"service\":{\"host\":\"localhost\",\"id\":1}}]}"));
        // hv-1 now has host "localhost", the hypervisor_hostname just seeded, and passes the
        // current user as vmOwner and vmOwningGroup.
        api.put("/hypervisors/hv-1", Map.of("name", "compute-1", "host", "localhost", "type", "KVM", "hvManager", Map.of("guid", "hvm-1"),
                "vmOwner", System.getProperty("user.name"), "vmOwningGroup", System.getProperty("user.name")), Map.class);
        // web-1 gets a second volume on an NFS backend, a file disk of its domain
        String type = "{\"id\":\"%s\",\"name\":\"nfs\",\"is_public\":true,\"extra_specs\":{\"volume_backend_name\":\"nfs\"}}".formatted(NFS_TYPE);
        String volume = ("{\"id\":\"%s\",\"name\":\"web-1-data\",\"size\":1,\"status\":\"in-use\",\"bootable\":\"false\",\"volume_type\":\"nfs\","
                + "\"availability_zone\":\"nova\",\"multiattach\":false,\"os-vol-tenant-attr:tenant_id\":\"%s\",\"os-vol-host-attr:host\":\"compute-1@nfs#nfs\","
                + "\"attachments\":[{\"server_id\":\"%s\",\"attachment_id\":\"e5f6a7b8-c9d0-4e1f-8a2b-3c4d5e6f7a80\",\"volume_id\":\"%s\",\"id\":\"%s\","
                + "\"device\":\"/dev/vdb\",\"host_name\":\"compute-1\"}],\"metadata\":{}}").formatted(NFS_VOLUME, PROJECT, VM, NFS_VOLUME, NFS_VOLUME);
        // volume_data maps the NFS volume's id to DATA_DISK as its content.
        cloud.seed(new ObjectMapper().readTree("{\"volume_types\":[%s],\"volumes\":[%s],\"volume_data\":{\"%s\":\"%s\"}}"
                .formatted(type, volume, NFS_VOLUME, DATA_DISK)));
        Path domain = work.resolve("libvirt").resolve("instance-00000001.xml");
        // Appends a file disk with serial NFS_VOLUME to the domain written in start(); its source
        // is an .img file in the Ceph folder's volumes directory, which start() cleared.
        Files.writeString(domain, Files.readString(domain).replace("</devices>", """
                <disk type="file" device="disk"><driver name="qemu" type="raw"/><source file="%s"/>
                    <target dev="vdb" bus="virtio"/><serial>%s</serial></disk>
                </devices>""".formatted(Path.of(System.getenv("CEPH_STUB_DATA"), "volumes", "volume-" + NFS_VOLUME + ".img"), NFS_VOLUME)));
        // Unlike hs-ceph, this volume type has no storage pool.
        api.put("/hypervisor-storages/hs-nfs", Map.of("uuid", NFS_TYPE, "name", "nfs", "type", "OPENSTACK_VOLUME_TYPE",
                "hvManager", Map.of("guid", "hvm-1")), Map.class);
        api.put("/backups/b-3", Map.of("name", "web-1 full with data", "type", "FULL", "status", "IN_PROGRESS", "vmExportImportMode", "SSH_TRANSFER",
                "protectedEntity", Map.of("guid", "vm-1", "name", "web-1"), "backupRule", Map.of("guid", "rule-1"),
                "backupLocations", List.of(Map.of("guid", "bl-3", "roleType", "PRIMARY", "backupDestination", Map.of("guid", "bd-1")))), Map.class);
        Map<String, Object> export = task("EXPORT");
        export.put("backup", Map.of("guid", "b-3"));
        api.put("/tasks/t-ssh-export-nfs", export, Map.class);
        JsonNode exported = runUntilDone("t-ssh-export-nfs");
        assertEquals("FINISHED", exported.get("state").asText(), exported.toString());

        Map<String, Object> task = task("IMPORT");
        task.put("backup", Map.of("guid", "b-3"));
        task.put("restoredPeName", "web-1-data-restored");
        task.put("restoreProject", Map.of("guid", "pr-1", "name", "demo"));
        // storageId follows the disk: a path containing NFS_VOLUME goes back to NFS_TYPE, any
        // other disk to VOLUME_TYPE.
        task.put("taskFiles", Arrays.stream(api.get("/backup-files?backup=b-3", JsonNode[].class))
                .map(file -> file.path("vmDisk").has("guid")
                        ? Map.of("backupFile", Map.of("guid", file.path("guid").asText()), "path", file.path("path").asText(),
                                "originalDiskGuid", file.path("vmDisk").path("guid").asText(),
                                "storageId", file.path("path").asText().contains(NFS_VOLUME) ? NFS_TYPE : VOLUME_TYPE)
                        : Map.of("backupFile", Map.of("guid", file.path("guid").asText()), "path", file.path("path").asText()))
                .toList());
        api.put("/tasks/t-ssh-import-nfs", task, Map.class);

        JsonNode done = runUntilDone("t-ssh-import-nfs");

        assertEquals("FINISHED", done.get("state").asText(), done.toString());
        // externalId of the imported VM is the new server's id, which its libvirt domain carries
        // as <uuid>.
        String server = api.get("/imported-vms?task=t-ssh-import-nfs", JsonNode[].class)[0].path("externalId").asText();
        // the new instance's file disk, which Nova defined with the new volume as its serial, holds the backed-up data
        try (var domains = Files.list(work.resolve("libvirt"))) {
            String xml = Files.readString(domains.filter(file -> file.toString().endsWith(".xml"))
                    .filter(file -> readQuietly(file).contains("<uuid>" + server + "</uuid>")).findFirst().orElseThrow());
            // Takes the first file disk of the new domain; a domain without one makes indexOf
            // return -1 and substring throw.
            String disk = xml.substring(xml.indexOf("<disk type=\"file\""));
            // 6 is the length of file=", so the substring starts at the source path; the earlier
            // type="file" is followed by a space, not =", so it is not matched here.
            disk = disk.substring(disk.indexOf("file=\"") + 6);
            try (InputStream in = Files.newInputStream(Path.of(disk.substring(0, disk.indexOf('"'))))) {
                assertEquals(DATA_DISK, new String(in.readNBytes(DATA_DISK.length()), StandardCharsets.UTF_8));
            }
        }
    }

    /**
     * Wraps the checked IOException so Files.readString can be used inside the stream's filter
     * lambda.
     */
    private static String readQuietly(Path file) {
        try {
            return Files.readString(file);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns the ".img" files of pool "volumes", each an RBD image; toList runs before
     * try-with-resources closes the directory stream.
     */
    private static List<Path> images() throws IOException {
        try (var files = Files.list(Path.of(System.getenv("CEPH_STUB_DATA"), "volumes"))) {
            return files.filter(file -> file.getFileName().toString().endsWith(".img")).toList();
        }
    }

    /**
     * Calls synchronize on the task manager and reads the record back every 100 ms, up to 600
     * times, about 60 seconds, and stops once the record has doneAt; after a timeout it returns
     * the last unfinished record for the caller's state assertion to report.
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

    /**
     * inheritIO shows the command's output in the test log; a non-zero exit fails start() through
     * the assertion.
     */
    private static void run(String... command) throws Exception {
        assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
    }
}

package eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.sshtransfer;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import eu.jaldato.vprotect.engine.api.ServerApi;
import eu.jaldato.vprotect.engine.api.domain.Backup;
import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.HypervisorManager;
import eu.jaldato.vprotect.engine.api.domain.ProtectedEntitySnapshot;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.api.dto.NameGuidAndType;
import eu.jaldato.vprotect.engine.api.enums.BackupFileFormat;
import eu.jaldato.vprotect.engine.api.enums.HypervisorManagerType;
import eu.jaldato.vprotect.engine.api.enums.ProtectedEntityType;
import eu.jaldato.vprotect.engine.api.enums.UnderlyingStorageType;
import eu.jaldato.vprotect.engine.api.enums.VirtualMachineDiskType;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
import eu.jaldato.vprotect.engine.backupprovider.newbackupproviderfactory.configuration.NewBackupProviderFactoryRouter;
import eu.jaldato.vprotect.engine.datatransfer.destination.EngineDestinationRouter;
import eu.jaldato.vprotect.engine.kernel.certificate.legacy.CertificateHandlingWrapper;
import eu.jaldato.vprotect.engine.remote.ssh.exception.SshExecException;
import eu.jaldato.vprotect.engine.shared.registry.ProductionOpenstackDependencies;
import eu.jaldato.vprotect.engine.shared.registry.Registry;
import eu.jaldato.vprotect.engine.shared.registry.cmd.LocalCommandExecutor;
import eu.jaldato.vprotect.engine.shared.registry.io.ThreadOps;
import eu.jaldato.vprotect.engine.shared.sshconnector.SshConnectorRegistry;
import eu.jaldato.vprotect.engine.util.ScsiOperations;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackInfra;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackHypervisor;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDisk;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackSettings;

import java.io.IOException;
import java.net.Socket;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.stream.StreamSupport;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.vprotect.VprotectServerStub;

/**
 * The SSH transfer of a compute host as the node wires it: the machine's sshd is the host, with the libvirt
 * stand-in (stubs/libvirt-host) as its virsh and qemu-img for the disk images.
 */
class SshTransferExportTest {
    /**
     * The fixed port sshd listens on; the proxy reads it through the system property
     * vprotect.ssh.port.
     */
    private static final int SSH_PORT = 5731;
    private static final String VM_UUID = "7d3c0a56-1c7e-4a55-9a8e-3f1b2c4d5e6f";
    /**
     * The libvirt domain name; its XML file in the libvirt folder is named after it.
     */
    private static final String INSTANCE = "instance-0000002a";

    @TempDir
    Path work;

    private VprotectServerStub server;
    private ServerApi api;
    private Path libvirt;
    private Process sshd;
    /**
     * The ssh port property's value before the test, put back in stop().
     */
    private String previousPort;
    private Path baseFile;
    private Path diskFile;
    /**
     * The disk as the guest sees it: random base bytes with the 0x33 write applied, i.e. the
     * content at snapshot time.
     */
    private byte[] diskData;

    @BeforeEach
    void start() throws Exception {
        // Assumptions abort the test as skipped before any field is set, which is why stop()
        // checks for null.
        assumeTrue(Files.isExecutable(Path.of("/usr/sbin/sshd")), "no sshd on this machine");
        assumeTrue(Files.isExecutable(Path.of("/usr/bin/qemu-img")), "no qemu-img on this machine");
        server = new VprotectServerStub().start(0);
        api = new ServerApi("http://127.0.0.1:" + server.port() + "/api");
        Registry.use(api);
        api.put("/feature-toggles", Map.of(), Map.class);
        api.put("/node/config", Map.of("generalSettings", Map.of("generalExportPath", work.resolve("staging").toString())), Map.class);
        // The disk record's uuid is VM_UUID + "-vda", the key listVmDisks returns it under.
        api.put("/protected-entities/vm-1", Map.of("guid", "vm-1", "name", "web", "uuid", VM_UUID), Map.class);
        api.put("/vm-disks/disk-1", Map.of("guid", "disk-1", "name", "vda", "uuid", VM_UUID + "-vda",
                "type", "OPENSTACK_NOVA", "virtualMachine", Map.of("guid", "vm-1")), Map.class);

        libvirt = Files.createDirectories(work.resolve("libvirt"));
        // as Nova keeps an instance's root disk: qcow2 over the image in _base, with the instance's own writes
        baseFile = Files.createDirectories(work.resolve("instances/_base")).resolve("image");
        // 1 << 20 = 1 MiB of repeatable random data from seed 7.
        diskData = new byte[1 << 20];
        new Random(7).nextBytes(diskData);
        Files.write(baseFile, diskData);
        diskFile = Files.createDirectories(work.resolve("instances").resolve(VM_UUID)).resolve("disk");
        // A qcow2 overlay with the raw _base image as its backing file, so unwritten clusters read
        // through to the base.
        run("qemu-img", "create", "-q", "-f", "qcow2", "-b", baseFile.toString(), "-F", "raw", diskFile.toString());
        // 4 KiB of 0x33 at 128 KiB goes into the qcow2 file only; the next line mirrors the same
        // range, 131072 to 135168, in diskData.
        run("qemu-io", "-c", "write -P 0x33 128k 4k", diskFile.toString());
        Arrays.fill(diskData, 128 * 1024, 132 * 1024, (byte) 0x33);
        // Besides the qcow2 disk, the domain lists a cdrom with no source; the export is asserted
        // to produce one file, so the cdrom is not exported.
        Files.writeString(libvirt.resolve(INSTANCE + ".xml"), """
                <domain type="kvm"><name>%s</name><uuid>%s</uuid><devices>
                  <disk type="file" device="disk"><driver name="qemu" type="qcow2"/><source file="%s"/><target dev="vda" bus="virtio"/></disk>
                  <disk type="file" device="cdrom"><driver name="qemu" type="raw"/><target dev="hdc" bus="ide"/></disk>
                </devices></domain>
                """.formatted(INSTANCE, VM_UUID, diskFile));
        startSshd(libvirt);
    }

    /**
     * Generates a client key and a host key with empty passphrases, authorizes the client key, and
     * starts sshd with a config kept in the temp folder.
     */
    private void startSshd(Path libvirt) throws Exception {
        Path key = work.resolve("id_ecdsa");
        run("ssh-keygen", "-q", "-t", "ecdsa", "-N", "", "-f", key.toString());
        run("ssh-keygen", "-q", "-t", "ecdsa", "-N", "", "-f", work.resolve("host_key").toString());
        Files.copy(work.resolve("id_ecdsa.pub"), work.resolve("authorized_keys"));
        // sshd expects this directory to exist before it starts.
        Files.createDirectories(Path.of("/run/sshd"));
        // Resolved from the working directory, so the tests must run from a module folder beside
        // stubs.
        String stubs = Path.of("../stubs/libvirt-host/bin").toAbsolutePath().normalize().toString();
        Files.writeString(work.resolve("sshd_config"), String.join("\n",
                "ListenAddress 127.0.0.1", "Port " + SSH_PORT, "HostKey " + work.resolve("host_key"),
                "AuthorizedKeysFile " + work.resolve("authorized_keys"), "StrictModes no", "UsePAM no",
                "PasswordAuthentication no", "PermitRootLogin prohibit-password", "PidFile " + work.resolve("sshd.pid"),
                "SetEnv PATH=" + stubs + ":/usr/bin:/bin LIBVIRT_STUB_DATA=" + libvirt, ""));
        // -D keeps sshd in the foreground so destroy() stops it, and -e sends its log to stderr,
        // which is redirected into sshd.log.
        sshd = new ProcessBuilder("/usr/sbin/sshd", "-D", "-e", "-f", work.resolve("sshd_config").toString())
                .redirectErrorStream(true).redirectOutput(work.resolve("sshd.log").toFile()).start();
        // setProperty returns the previous value, or null if there was none.
        previousPort = System.setProperty("vprotect.ssh.port", String.valueOf(SSH_PORT));
        // Tries up to 100 TCP connects 50 ms apart, about 5 seconds, and returns once sshd accepts
        // one.
        for (int i = 0; i < 100; i++) {
            try (Socket ignored = new Socket("127.0.0.1", SSH_PORT)) {
                return;
            } catch (IOException e) {
                Thread.sleep(50);
            }
        }
        throw new IllegalStateException("sshd did not start on " + SSH_PORT);
    }

    @AfterEach
    void stop() {
        // Each resource is released only if start() got far enough to create it.
        if (sshd != null) {
            sshd.destroy();
        }
        if (server != null) {
            server.stop();
        }
        // Clears the property if there was no earlier value, so one test's port does not stay set
        // for later tests.
        if (previousPort == null) {
            System.clearProperty("vprotect.ssh.port");
        } else {
            System.setProperty("vprotect.ssh.port", previousPort);
        }
    }

    /** The proxy as the SSH-transfer strategy's list manager builds it for the task's compute host. */
    private OpenStackSshTransferManagerProxy proxy() {
        return proxy("vm-1", Set.of());
    }

    /**
     * The task guid "task-1" and the VM guid form the staging folder staging/<vm guid>/task-1 that
     * the exports write into.
     */
    private OpenStackSshTransferManagerProxy proxy(String vmGuid, Set<String> cinderVolumes) {
        Task task = new Task();
        task.setGuid("task-1");
        HypervisorManager hvm = new HypervisorManager("openstack", "hvm-1");
        // The private key generated in startSshd, whose public half sshd accepts.
        hvm.setSshKeyPath(work.resolve("id_ecdsa").toString());
        task.setHypervisorManager(hvm);
        task.setProtectedEntity(new NameGuidAndType("web", vmGuid, ProtectedEntityType.VM));
        OpenstackInfra infra = ProductionOpenstackDependencies.create(hvm, task, Registry.repo(), Registry.featureToggleClient(),
                new CertificateHandlingWrapper(), FileSystems.getDefault()::getPath, new ThreadOps(),
                NewBackupProviderFactoryRouter.create().createByToggle(), new EngineDestinationRouter(), Registry.httpClient(),
                new ScsiOperations(work.resolve("scsi_host"), work.resolve("by-id"), Duration.ofSeconds(2), Duration.ofMillis(50)),
                new SshConnectorRegistry(), null, null, new LocalCommandExecutor()).runtimeInfra();
        OpenstackHypervisor hypervisor = new OpenstackHypervisor();
        hypervisor.setGuid("hv-1");
        // The compute host the proxy connects to over ssh is the local sshd.
        hypervisor.setHost("127.0.0.1");
        OpenStackSshTransferManagerProxy proxy = new OpenStackSshTransferManagerProxy(hypervisor, task, infra);
        proxy.setShouldListByUuid(true);
        // cinderVolumes is the set of serials the filter treats as Cinder volumes; it is empty for
        // the Nova tests.
        proxy.setLibvirtDiskFilter(new OpenStackDiskFilter(cinderVolumes, new OpenstackSettings()));
        return proxy;
    }

    private VirtualMachine vm() {
        VirtualMachine vm = new VirtualMachine();
        vm.setGuid("vm-1");
        vm.setName("web");
        vm.setUuid(VM_UUID);
        return vm;
    }

    @Test
    void diskIsCopiedAsItWasAtTheSnapshotAndTheGuestsLaterWritesAreCommittedBackWhenTheSnapshotGoes() throws Exception {
        OpenStackSshTransferManagerProxy proxy = proxy();
        // Loads the domain XML for the instance; the next call finds the disk under the VM uuid,
        // then the disk uuid.
        proxy.cacheVMs(List.of(INSTANCE));
        OpenstackVirtualMachineDisk novaDisk = proxy.listVmDisks(Map.of(VM_UUID, new NameAndGuid("vm-1", "web")))
                .get(VM_UUID).get(VM_UUID + "-vda");
        assertEquals(List.of(VirtualMachineDiskType.OPENSTACK_NOVA, diskFile.toString(), "/dev/vda"),
                List.of(novaDisk.getType(), novaDisk.getDevicePath(), novaDisk.getFullDevicePath()));

        // The returned uuid names the overlay file created next to the disk.
        String snapshotUuid = proxy.createSnapshotOnHv(vm(), null);
        Path overlay = Path.of(diskFile + "-vProtect-" + snapshotUuid);
        assertTrue(Files.exists(overlay));
        // the guest goes on writing, to the overlay
        run("qemu-io", "-c", "write -P 0x55 0 64k", overlay.toString());

        // the SSH-transfer strategy makes the staging folder before the proxy exports into it
        Files.createDirectories(work.resolve("staging/vm-1/task-1"));
        // Exported after the guest's 0x55 write to the overlay, so the check below shows the
        // export reads the disk beneath the overlay.
        List<BackupFile> files = proxy.exportDisks(vm(), null);

        assertEquals(1, files.size());
        BackupFile file = files.get(0);
        // The reported size must equal the staged file's actual size.
        assertEquals(List.of(BackupFileFormat.QCOW2, UnderlyingStorageType.FILE, "disk-1", Files.size(Path.of(file.getPath()))),
                List.of(file.getFormat(), file.getUnderlyingStorageType(), file.getVmDisk().getGuid(), file.getSize()));
        assertEquals(work.resolve("staging/vm-1/task-1/" + VM_UUID + "-vda.qcow2").toString(), file.getPath());
        // a whole image, the _base image's data included, and no copy left beside the disk
        assertArrayEquals(diskData, readRaw(Path.of(file.getPath())));
        assertFalse(Files.exists(Path.of(diskFile + "-vProtect-export")));

        ProtectedEntitySnapshot snapshot = new ProtectedEntitySnapshot();
        snapshot.setUuid(snapshotUuid);
        snapshot.setProtectedEntity(new NameAndGuid("vm-1", "web"));
        assertTrue(proxy.snapshotExists(snapshot));
        // Removal looks up the VM by the entity guid, so it is set to the VM uuid as the SSH
        // strategy names it.
        snapshot.setProtectedEntity(new NameAndGuid("vm-1", VM_UUID));
        proxy.removeSnapshotOnProvider(snapshot);

        assertFalse(Files.exists(overlay));
        assertFalse(proxy.snapshotExists(snapshot));
        // After the commit, the first 64 KiB are the guest's 0x55 bytes and the rest still equals
        // diskData, including the 0x33 at 128 KiB, which lies past 64 KiB.
        byte[] committed = readRaw(diskFile);
        byte[] written = new byte[64 * 1024];
        Arrays.fill(written, (byte) 0x55);
        assertArrayEquals(written, Arrays.copyOf(committed, written.length));
        assertArrayEquals(Arrays.copyOfRange(diskData, written.length, diskData.length), Arrays.copyOfRange(committed, written.length, committed.length));
    }

    /**
     * A raw disk has no backing file, so the full export can be compared with readAllBytes,
     * without conversion.
     */
    @Test
    void aRawDisksIncrementalIsTheOverlayWrittenSinceTheLastSnapshotAndTheKeptOverlaysAreCommittedBackDownTheChain() throws Exception {
        String vmUuid = "5e4d3c2b-1a09-4f8e-9d7c-6b5a4f3e2d1c";
        api.put("/protected-entities/vm-3", Map.of("guid", "vm-3", "name", "app", "uuid", vmUuid), Map.class);
        api.put("/vm-disks/disk-3", Map.of("guid", "disk-3", "name", "vda", "uuid", vmUuid + "-vda",
                "type", "OPENSTACK_NOVA", "virtualMachine", Map.of("guid", "vm-3")), Map.class);
        Path raw = Files.createDirectories(work.resolve("instances").resolve(vmUuid)).resolve("disk");
        Files.write(raw, diskData);
        Path domain = libvirt.resolve("instance-0000002c.xml");
        Files.writeString(domain, """
                <domain type="kvm"><name>instance-0000002c</name><uuid>%s</uuid><devices>
                  <disk type="file" device="disk"><driver name="qemu" type="raw"/><source file="%s"/><target dev="vda" bus="virtio"/></disk>
                </devices></domain>
                """.formatted(vmUuid, raw));
        OpenStackSshTransferManagerProxy proxy = proxy("vm-3", Set.of());
        VirtualMachine vm = new VirtualMachine();
        vm.setGuid("vm-3");
        vm.setName("app");
        vm.setUuid(vmUuid);
        Files.createDirectories(work.resolve("staging/vm-3/task-1"));
        // the full backup reads the disk beneath the snapshot's overlay, which stays as the guest's disk
        ProtectedEntitySnapshot full = snapshot(proxy.createSnapshotOnHv(vm, null), vmUuid);
        // The export is the raw file as it was when the snapshot was taken.
        assertArrayEquals(diskData, Files.readAllBytes(Path.of(proxy.exportDisks(vm, null).get(0).getPath())));
        // 4 KiB of 0x44 at 256 KiB goes to the full snapshot's overlay, and expected mirrors the
        // range 262144 to 266240.
        run("qemu-io", "-c", "write -P 0x44 256k 4k", raw + "-vProtect-" + full.getUuid());
        byte[] expected = diskData.clone();
        Arrays.fill(expected, 256 * 1024, 260 * 1024, (byte) 0x44);

        assertTrue(proxy.isReadyForIncremental(vm, null, null));
        Backup backup = new Backup();
        backup.setGuid("b-3");
        // Exports what was written since the full snapshot and records a new snapshot under backup
        // b-3.
        List<BackupFile> files = proxy.exportIncremental(vm, backup, full);

        assertEquals(1, files.size());
        Path inc = Path.of(files.get(0).getPath());
        assertEquals(List.of(BackupFileFormat.QCOW2_INC, "disk-3", work.resolve("staging/vm-3/task-1/" + vmUuid + "-vda.qcow2")),
                List.of(files.get(0).getFormat(), files.get(0).getVmDisk().getGuid(), inc));
        // the overlay holds only the cluster the guest wrote to, and over the full backup's disk gives the disk at the new snapshot
        JsonNode map = new ObjectMapper().readTree(output("qemu-img", "map", "-U", "--output=json", inc.toString()));
        // 262144+65536 is a single 64 KiB cluster at 256 KiB, the one holding the 4 KiB write.
        assertEquals(List.of("262144+65536"), StreamSupport.stream(map.spliterator(), false)
                .filter(extent -> extent.path("depth").asInt() == 0 && extent.path("data").asBoolean())
                .map(extent -> extent.path("start").asLong() + "+" + extent.path("length").asLong()).toList());
        // Read through its backing chain, the incremental gives the disk at the new snapshot.
        assertArrayEquals(expected, readRaw(inc));
        // a full backup now reads the disk with the overlay kept beneath the new one
        assertArrayEquals(expected, Files.readAllBytes(Path.of(proxy.exportDisks(vm, null).get(0).getPath())));
        // The snapshot the incremental recorded on the server; its uuid names the next overlay.
        JsonNode[] recorded = api.get("/protected-entity-snapshots?protectedEntity=vm-3&backup=b-3", JsonNode[].class);
        ProtectedEntitySnapshot next = snapshot(recorded[0].path("uuid").asText(), vmUuid);
        // 4 KiB of 0x77 at offset 0 goes into the newest overlay, so the final raw file must hold
        // both writes.
        run("qemu-io", "-c", "write -P 0x77 0 4k", raw + "-vProtect-" + next.getUuid());
        Arrays.fill(expected, 0, 4096, (byte) 0x77);

        // the full backup's overlay, now beneath the new one, is committed into the disk and the new one goes on over the disk
        assertTrue(proxy.snapshotExists(full));
        proxy.removeSnapshotOnProvider(full);
        assertFalse(Files.exists(Path.of(raw + "-vProtect-" + full.getUuid())));
        assertFalse(proxy.snapshotExists(full));
        // Removing the last snapshot commits its overlay too, leaving no overlay on the disk.
        proxy.removeSnapshotOnProvider(next);

        assertFalse(Files.exists(Path.of(raw + "-vProtect-" + next.getUuid())));
        // The domain XML is rewritten to point at the raw file again; the message shows the XML if
        // it does not.
        assertTrue(Files.readString(domain).contains("<driver name=\"qemu\" type=\"raw\" /><source file=\"" + raw + "\" />"), Files.readString(domain));
        // The raw file now holds the 0x44 and 0x77 writes over the original data.
        assertArrayEquals(expected, Files.readAllBytes(raw));
    }

    /** A snapshot of the VM, its entity named by the VM's UUID as the SSH strategy names it. */
    private static ProtectedEntitySnapshot snapshot(String uuid, String vmUuid) {
        // The entity guid is vm-3 and its name field carries the VM uuid.
        ProtectedEntitySnapshot snapshot = new ProtectedEntitySnapshot();
        snapshot.setUuid(uuid);
        snapshot.setProtectedEntity(new NameAndGuid("vm-3", vmUuid));
        return snapshot;
    }

    @Test
    void aCephVolumeIsSnapshottedExportedAndReleasedThroughTheCephLayer() throws Exception {
        // the Ceph layer reads the exported image's format with "sudo qemu-img info" on the node
        assumeTrue(Files.isExecutable(Path.of("/usr/bin/sudo")), "no sudo on this machine");
        // The storage provider and hypervisor storage records tie volume type vt-ceph to the
        // "volumes" pool, so the exporter handles this disk through the Ceph path.
        String vmUuid = "0b6e2d44-93a1-4f0e-8d2c-5e7f9a1b3c4d";
        String volume = "c7d8e9f0-1a2b-4c3d-8e4f-5a6b7c8d9e0f";
        api.put("/protected-entities/vm-2", Map.of("guid", "vm-2", "name", "db", "uuid", vmUuid,
                "hypervisorManager", Map.of("guid", "hvm-1")), Map.class);
        api.put("/vm-disks/disk-2", Map.of("guid", "disk-2", "name", "data", "uuid", volume, "size", 1 << 20, "type", "OPENSTACK_CINDER",
                "volumeType", "vt-ceph", "virtualMachine", Map.of("guid", "vm-2")), Map.class);
        api.put("/storage-providers/sp-ceph", Map.of("type", "CEPH_RBD", "user", "cinder", "cephSettings",
                Map.of("cephAuthKey", "[client.cinder]\n\tkey = AQBcZ2Rm\n", "cephConfiguration", "[global]\nmon_host = 127.0.0.1\n")), Map.class);
        api.put("/hypervisor-storages/hs-ceph", Map.of("uuid", "vt-ceph", "name", "ceph", "type", "OPENSTACK_VOLUME_TYPE",
                "hvManager", Map.of("guid", "hvm-1"), "storagePool", Map.of("name", "volumes", "storageProvider", Map.of("guid", "sp-ceph"))), Map.class);
        // the Cinder volume on Ceph (the rbd stand-in comes first on the tests' PATH)
        Path image = Path.of(System.getenv("CEPH_STUB_DATA"), "volumes", "volume-" + volume + ".img");
        // This folder lies outside the temp directory, so files left by an earlier run are deleted
        // first.
        FileUtils.deleteQuietly(image.toFile());
        FileUtils.deleteQuietly(image.resolveSibling("volume-" + volume + ".snap").toFile());
        run("rbd", "import", baseFile.toString(), "volume-" + volume, "--dest-pool", "volumes");
        // A network rbd disk whose serial is the volume id, which the filter built with
        // Set.of(volume) treats as a Cinder volume.
        Files.writeString(libvirt.resolve("instance-0000002b.xml"), """
                <domain type="kvm"><name>instance-0000002b</name><uuid>%s</uuid><devices>
                  <disk type="network" device="disk"><driver name="qemu" type="raw"/><source protocol="rbd" name="volumes/volume-%s"/>
                    <target dev="vda" bus="virtio"/><serial>%s</serial></disk>
                </devices></domain>
                """.formatted(vmUuid, volume, volume));
        OpenStackSshTransferManagerProxy proxy = proxy("vm-2", Set.of(volume));
        VirtualMachine vm = new VirtualMachine();
        vm.setGuid("vm-2");
        vm.setName("db");
        vm.setUuid(vmUuid);
        vm.setHvmType(HypervisorManagerType.OPENSTACK);

        String snapshotUuid = proxy.createSnapshotOnHv(vm, null);
        // the manager records the snapshot on the server
        api.put("/protected-entity-snapshots/pes-2", Map.of("uuid", snapshotUuid, "protectedEntity", Map.of("guid", "vm-2")), Map.class);
        Path rbdSnapshot = image.resolveSibling("volume-" + volume + ".snap").resolve(snapshotUuid);
        assertTrue(Files.exists(rbdSnapshot));
        // Zeroes the volume after the snapshot, so an export equal to baseFile can only have been
        // read from the snapshot.
        Files.write(image, new byte[1 << 20]);
        Files.createDirectories(work.resolve("staging/vm-2/task-1"));
        List<BackupFile> files = proxy.exportDisks(vm, null);

        assertEquals(1, files.size());
        assertEquals("disk-2", files.get(0).getVmDisk().getGuid());
        assertArrayEquals(Files.readAllBytes(baseFile), Files.readAllBytes(Path.of(files.get(0).getPath())));
        ProtectedEntitySnapshot snapshot = new ProtectedEntitySnapshot();
        snapshot.setUuid(snapshotUuid);
        snapshot.setProtectedEntity(new NameAndGuid("vm-2", vmUuid));
        // Removal deletes the rbd snapshot file.
        proxy.removeSnapshotOnProvider(snapshot);
        assertFalse(Files.exists(rbdSnapshot));
    }

    @Test
    void anInstanceTheHostDoesNotRunFailsAsARemoteCommand() {
        // The unknown instance name makes the remote virsh fail, and the proxy raises an
        // SshExecException that quotes the remote error.
        SshExecException failed = assertThrows(SshExecException.class, () -> proxy().cacheVMs(List.of("instance-00000099")));
        assertTrue(failed.getMessage().startsWith("Failed to execute remote command"), failed.getMessage());
        assertTrue(failed.getMessage().contains("failed to get domain 'instance-00000099'"), failed.getMessage());
    }

    /** The disk's data as qemu reads it. */
    private byte[] readRaw(Path image) throws Exception {
        // The temp file is created in the temp directory, so JUnit deletes it.
        Path raw = Files.createTempFile(work, "raw", ".img");
        // -U reads the image without taking its lock, and converting to raw flattens the whole
        // backing chain.
        run("qemu-img", "convert", "-U", "-O", "raw", image.toString(), raw.toString());
        return Files.readAllBytes(raw);
    }

    private static void run(String... command) throws Exception {
        // inheritIO shows the command's output in the test log; any nonzero exit fails the test.
        assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
    }

    private static String output(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        // Stdout is read fully before waitFor, so a full pipe cannot block the child process.
        String output = new String(process.getInputStream().readAllBytes());
        assertEquals(0, process.waitFor());
        return output;
    }
}

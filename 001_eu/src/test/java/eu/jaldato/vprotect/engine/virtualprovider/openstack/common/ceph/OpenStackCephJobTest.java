/*
 * Exercises OpenStackCephOperations and the OpenStackCephApi it hands out, wired through
 * ProductionOpenstackDependencies as the node does. The rbd, rbd-nbd and ceph commands come from
 * stubs/ceph on the PATH and keep their image data under the CEPH_STUB_DATA folder. start() clears
 * that folder, boots VprotectServerStub and seeds two CEPH_RBD providers, storages for volume
 * types vt-ceph and vt-wrong, and disk d1. One test imports a volume, snapshots it twice with a
 * change in between, exports the difference and merges it back; the other checks that refused or
 * unknown targets throw.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.ceph;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.jaldato.vprotect.engine.api.ServerApi;
import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.HypervisorManager;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
import eu.jaldato.vprotect.engine.api.enums.BackupFileFormat;
import eu.jaldato.vprotect.engine.api.enums.HypervisorManagerType;
import eu.jaldato.vprotect.engine.backupprovider.newbackupproviderfactory.configuration.NewBackupProviderFactoryRouter;
import eu.jaldato.vprotect.engine.datatransfer.destination.EngineDestinationRouter;
import eu.jaldato.vprotect.engine.exception.ExternalAPIException;
import eu.jaldato.vprotect.engine.kernel.certificate.legacy.CertificateHandlingWrapper;
import eu.jaldato.vprotect.engine.shared.ceph.CephDiff;
import eu.jaldato.vprotect.engine.shared.ceph.CephIncrementalHandler;
import eu.jaldato.vprotect.engine.shared.ceph.exception.ExportCephDiskException;
import eu.jaldato.vprotect.engine.shared.registry.ProductionOpenstackDependencies;
import eu.jaldato.vprotect.engine.shared.registry.Registry;
import eu.jaldato.vprotect.engine.shared.registry.cmd.LocalCommandExecutor;
import eu.jaldato.vprotect.engine.shared.registry.io.ThreadOps;
import eu.jaldato.vprotect.engine.shared.sshconnector.SshConnectorRegistry;
import eu.jaldato.vprotect.engine.util.ScsiOperations;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackInfra;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDisk;

import java.io.File;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.vprotect.VprotectServerStub;

/**
 * The Ceph layer as the node wires it (ProductionOpenstackDependencies' infra: local commands, RBD
 * device mapping), against the rbd/rbd-nbd/ceph stand-ins of stubs/ceph on the PATH (see the pom).
 */
class OpenStackCephJobTest {
    /**
     * DISK is d1's uuid; the RBD image is named volume- followed by it, and the exported .inc file
     * is named after it.
     */
    private static final String DISK = "0b1e7f52-3c4d-4e8a-9f10-2a3b4c5d6e7f";
    private static final String IMAGE = "volume-" + DISK;

    @TempDir
    static Path work;

    static VprotectServerStub server;
    static ServerApi api;

    @BeforeAll
    static void start() throws Exception {
        // Clears image data from earlier runs so the pool starts empty; CEPH_STUB_DATA must be
        // set, or new File(null) throws NullPointerException.
        FileUtils.deleteDirectory(new File(System.getenv("CEPH_STUB_DATA")));
        server = new VprotectServerStub().start(0);
        api = new ServerApi("http://127.0.0.1:" + server.port() + "/api");
        Registry.use(api);
        api.put("/feature-toggles", Map.of(), Map.class);
        api.put("/node/config", Map.of("generalSettings", Map.of("generalExportPath", work.resolve("staging").toString())), Map.class);
        // Points the node temp path into the temp folder before cephOperations builds the infra.
        System.setProperty("vprotect.node.tmp.path", work.resolve("tmp").toString());
        // sp-ceph uses user cinder, the one the keyring names; sp-wrong-key uses glance, which the
        // cluster refuses.
        provider("sp-ceph", "cinder");
        provider("sp-wrong-key", "glance");
        // Volume type vt-ceph leads to pool volumes of provider sp-ceph; vt-wrong, seeded next,
        // leads to the same pool name under sp-wrong-key.
        api.put("/hypervisor-storages/hs-ceph", Map.of("uuid", "vt-ceph", "name", "ceph", "type", "OPENSTACK_VOLUME_TYPE",
                "storagePool", Map.of("name", "volumes", "storageProvider", Map.of("guid", "sp-ceph"))), Map.class);
        api.put("/hypervisor-storages/hs-wrong", Map.of("uuid", "vt-wrong", "name", "wrong",
                "storagePool", Map.of("name", "volumes", "storageProvider", Map.of("guid", "sp-wrong-key"))), Map.class);
        // d1 belongs to vm1; disk() swaps its volume type to choose which storage and provider
        // fetchCephApi resolves.
        api.put("/vm-disks/d1", Map.of("name", "root", "uuid", DISK, "volumeType", "vt-ceph", "virtualMachine", Map.of("guid", "vm1")), Map.class);
    }

    /** The keyring always names client.cinder, so a provider with another user is refused by the cluster. */
    private static void provider(String guid, String user) {
        // Both providers get the same keyring and a ceph configuration with its monitor on
        // loopback; only the user differs.
        api.put("/storage-providers/" + guid, Map.of("type", "CEPH_RBD", "user", user, "cephSettings",
                Map.of("cephAuthKey", "[client.cinder]\n\tkey = AQBcZ2Rm\n", "cephConfiguration", "[global]\nmon_host = 127.0.0.1\n")), Map.class);
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    private static OpenStackCephOperations cephOperations(Task task) {
        // Builds the production infra from the task's hypervisor manager, the Registry clients,
        // local command execution and ScsiOperations confined to work/scsi_host and work/by-id
        // with 2 s and 50 ms durations; only runtimeInfra is kept.
        OpenstackInfra infra = ProductionOpenstackDependencies.create(task.getHypervisorManager(), task, Registry.repo(), Registry.featureToggleClient(),
                new CertificateHandlingWrapper(), FileSystems.getDefault()::getPath, new ThreadOps(),
                NewBackupProviderFactoryRouter.create().createByToggle(), new EngineDestinationRouter(), Registry.httpClient(),
                new ScsiOperations(work.resolve("scsi_host"), work.resolve("by-id"), Duration.ofSeconds(2), Duration.ofMillis(50)),
                new SshConnectorRegistry(), null, null, new LocalCommandExecutor()).runtimeInfra();
        // as OpenstackDiskAttachmentExporterFactory builds it
        return new OpenStackCephOperations(infra.virtualMachineRepository(), infra.virtualMachineDiskRepository(),
                infra.hypervisorStorageRepository(), infra.storageProvider(), infra.commandExecutor(), infra.cephDeviceConnectorFactory());
    }

    private static OpenstackVirtualMachineDisk disk(String volumeType) {
        // Fetches a fresh copy of d1 on every call; the changed volume type is not sent back to
        // the stub.
        OpenstackVirtualMachineDisk disk = api.get("/vm-disks/d1", OpenstackVirtualMachineDisk.class);
        disk.setVolumeType(volumeType);
        return disk;
    }

    @Test
    void incrementalExportOfAVolumeBetweenTwoSnapshotsMergesIntoTheSecondSnapshot() throws Exception {
        Task task = new Task();
        task.setGuid("t1");
        task.setHypervisorManager(new HypervisorManager());
        VirtualMachine vm = new VirtualMachine();
        vm.setGuid("vm1");
        // The staging path checked later is built from this VM guid vm1 and the task guid t1.
        vm.setHvmType(HypervisorManagerType.OPENSTACK);
        OpenStackCephOperations operations = cephOperations(task);
        OpenStackCephApi cephApi = operations.fetchCephApi(task, disk("vt-ceph"));

        // 1 MiB of Random(7) data forms the volume's initial content.
        byte[] data = new byte[1 << 20];
        new Random(7).nextBytes(data);
        Path source = Files.write(work.resolve("source.raw"), data);
        // importToRbd reports the image name; fetchAvailableVolumeId on that taken name is
        // expected to return the name with _1 appended.
        assertEquals(IMAGE, cephApi.importToRbd(source, IMAGE, "volumes").volumeId());
        assertEquals(IMAGE + "_1", cephApi.fetchAvailableVolumeId(IMAGE, "volumes"));
        assertTrue(cephApi.listVolumes("volumes").contains(IMAGE));
        assertEquals("volumes/" + IMAGE + "@snapshot-1", cephApi.createSnapshot("volumes/" + IMAGE, "snapshot-1"));

        // The volume changes between the two snapshots in two places, 300 KiB apart.
        Path image = Path.of(System.getenv("CEPH_STUB_DATA"), "volumes", IMAGE + ".img");
        // Flips one bit at byte 5 and one at byte 307201 (300 * 1024 + 1), then overwrites the
        // image file, so the change lands after snapshot-1 and before snapshot-2.
        byte[] changed = data.clone();
        changed[5] ^= 1;
        changed[300 * 1024 + 1] ^= 1;
        Files.write(image, changed);
        cephApi.createSnapshot("volumes/" + IMAGE, "snapshot-2");
        assertEquals(List.of("snapshot-1", "snapshot-2"), cephApi.listSnapshots("volumes/" + IMAGE).stream().map(s -> s.getName()).toList());

        List<CephDiff> diffs = cephApi.fetchSnapshotDiffs("volumes", IMAGE, "snapshot-1", "snapshot-2");
        // The diff is reported as two 256 KiB extents: byte 5 lies in the one at 0, and byte
        // 307201 in the one at 262144.
        assertEquals(List.of(0L, 256L * 1024), diffs.stream().map(CephDiff::getOffset).toList());

        // The incremental export yields a RAW_INC data file and a CBT_DISK_ATTACHMENT file; the
        // data file goes to staging/vm1/t1/<DISK>.inc.
        List<BackupFile> files = cephApi.exportCephDiskIncrementally(vm, "snapshot-1", "volumes/" + IMAGE + "@snapshot-2", task, false);
        assertEquals(List.of(BackupFileFormat.RAW_INC, BackupFileFormat.CBT_DISK_ATTACHMENT), files.stream().map(BackupFile::getFormat).toList());
        assertEquals(work.resolve("staging/vm1/t1/" + DISK + ".inc").toString(), files.get(0).getPath());
        assertEquals("d1", files.get(0).getVmDisk().getGuid());
        // The data file must be 2 * 64 * 1024 = 131072 bytes, not the 512 KiB that the two diff
        // extents span.
        assertEquals(2 * 64 * 1024, files.get(0).getSize());

        Path restored = Files.write(work.resolve("restored.raw"), data);
        // The CBT_DISK_ATTACHMENT file, read back by readFromFile, and the .inc data are merged
        // over a copy of the original bytes; the result must equal changed byte for byte.
        CephIncrementalHandler.mergeIncremental(OpenStackCephOperations.readFromFile(Path.of(files.get(1).getPath()).toFile()),
                restored.toString(), files.get(0).getPath());
        assertArrayEquals(changed, Files.readAllBytes(restored));

        // Removing snapshot-1 leaves only snapshot-2 listed.
        cephApi.removeSnapshot("volumes/" + IMAGE, "snapshot-1");
        assertEquals(List.of("snapshot-2"), cephApi.listSnapshots("volumes/" + IMAGE).stream().map(s -> s.getName()).toList());
    }

    @Test
    void refusedClusterCallsFail() {
        Task task = new Task();
        task.setHypervisorManager(new HypervisorManager());
        OpenStackCephOperations operations = cephOperations(task);
        // no key for the provider's user: every command is refused
        OpenStackCephApi refused = operations.fetchCephApi(task, disk("vt-wrong"));
        // The refusal message must name client.glance, the provider's user.
        ExternalAPIException listing = assertThrows(ExternalAPIException.class, () -> refused.listVolumes("volumes"));
        assertTrue(listing.getMessage().contains("client.glance"), listing.getMessage());
        // An export against the refused cluster surfaces as ExportCephDiskException rather than
        // ExternalAPIException.
        assertThrows(ExportCephDiskException.class, () -> refused.exportCephDiskIncrementally(new VirtualMachine(), "a", "volumes/x@b", task, false));
        // a volume type no hypervisor storage has
        assertThrows(ExternalAPIException.class, () -> operations.fetchCephApi(task, disk("vt-none")));
        // an image that is not there
        OpenStackCephApi cephApi = operations.fetchCephApi(task, disk("vt-ceph"));
        // Listing snapshots of an absent image throws, while fetchAvailableVolumeId returns a free
        // name unchanged.
        assertThrows(ExternalAPIException.class, () -> cephApi.listSnapshots("volumes/volume-missing"));
        assertEquals("volume-missing", cephApi.fetchAvailableVolumeId("volume-missing", "volumes"));
    }
}

/*
 * Runs a Ceph RBD disk export of one Cinder volume from start to end, first as a full export and
 * then as an incremental. start() fills the server API with the authentication domain, Ceph
 * storage provider, volume-type storage, disk, VM and folder destination, and sets the identity
 * URL from a system property or from a seeded OpenStackStub. The test builds the production
 * OpenStack dependencies and client factory from the task, writes random bytes into the volume's
 * RBD image and takes VM snapshot s1, a Cinder snapshot plus an RBD snapshot. It exports a full
 * through the transfer API and through the staging path, changes two bytes, takes s2 and exports
 * an incremental. The steps must run in this order, because each snapshot, device and export uses
 * the image and snapshots left by the step before, and the restored full patched with the
 * incremental must equal the changed image.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.export.volume.ceph;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fasterxml.jackson.databind.ObjectMapper;

import eu.jaldato.vprotect.datatransfer.api.TransferApi;
import eu.jaldato.vprotect.engine.api.ServerApi;
import eu.jaldato.vprotect.engine.api.domain.AuthenticationDomain;
import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.HypervisorManager;
import eu.jaldato.vprotect.engine.api.domain.ProtectedEntitySnapshot;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.WorkflowExecution;
import eu.jaldato.vprotect.engine.api.domain.policy.BackupRule;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.api.dto.NameGuidAndType;
import eu.jaldato.vprotect.engine.api.enums.BackupDestinationRoleType;
import eu.jaldato.vprotect.engine.api.enums.BackupFileFormat;
import eu.jaldato.vprotect.engine.api.enums.BackupType;
import eu.jaldato.vprotect.engine.api.enums.HypervisorManagerType;
import eu.jaldato.vprotect.engine.api.enums.ProtectedEntityType;
import eu.jaldato.vprotect.engine.backupprovider.newbackupproviderfactory.configuration.NewBackupProviderFactoryRouter;
import eu.jaldato.vprotect.engine.datatransfer.destination.EngineDestinationRouter;
import eu.jaldato.vprotect.engine.datatransfer.observability.Log4jTransferProbe;
import eu.jaldato.vprotect.engine.httpapi.performancemonitor.DataWriterPerformanceMonitor;
import eu.jaldato.vprotect.engine.httpapi.progressmonitor.ProgressMonitor;
import eu.jaldato.vprotect.engine.integration.openstack.OpenstackDependencies;
import eu.jaldato.vprotect.engine.integration.openstack.OpenstackHypervisorManagerConfigMapper;
import eu.jaldato.vprotect.engine.kernel.certificate.legacy.CertificateHandlingWrapper;
import eu.jaldato.vprotect.engine.shared.ceph.CephIncrementalHandler;
import eu.jaldato.vprotect.engine.shared.registry.ProductionOpenstackDependencies;
import eu.jaldato.vprotect.engine.shared.registry.Registry;
import eu.jaldato.vprotect.engine.shared.registry.cmd.LocalCommandExecutor;
import eu.jaldato.vprotect.engine.shared.registry.io.ThreadOps;
import eu.jaldato.vprotect.engine.shared.sshconnector.SshConnectorRegistry;
import eu.jaldato.vprotect.engine.util.ScsiOperations;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.ceph.OpenStackCephApi;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.ceph.OpenStackCephOperations;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.factory.OpenStackApiFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.legacy.OpenStackSnapshotApi;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackClientFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackInfra;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDisk;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackTask;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.exception.OpenStackDiskAttachmentException;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.snapshot.OpenStackSnapshotManager;

import java.io.File;
import java.io.InputStream;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.stream.Stream;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.openstack4j.model.storage.block.VolumeSnapshot;

import stubs.openstack.OpenStackStub;
import stubs.vprotect.VprotectServerStub;

/**
 * Ceph disk export of a Cinder volume of type "ceph" (web-1-root of the OpenStack stand-in's seed)
 * as the disk export router hands it to CephDiskExportStrategy, with the OpenStack API factory
 * built by OpenstackClientFactory as the hypervisor manager wires it from
 * ProductionOpenstackDependencies, the rbd stand-ins of stubs/ceph and a folder destination.
 */
class CephDiskExportJobTest {
    /**
     * VOLUME is the Cinder volume id, and IMAGE is the RBD image of that volume in the "volumes"
     * pool, the same name importToRbd is given.
     */
    private static final String VOLUME = "b0c1d2e3-f4a5-4b6c-8d7e-9f0a1b2c3d40";
    private static final String IMAGE = "volumes/volume-" + VOLUME;

    /**
     * Static, so one folder is shared by the whole class and already exists when start() runs;
     * cloud data, staging, tmp and the destination all live under it.
     */
    @TempDir
    static Path work;
    /**
     * These fields are set in start(); cloud stays null when the identity URL comes from the
     * system property, which is why stop() checks it.
     */
    static VprotectServerStub server;
    static OpenStackStub cloud;
    static String identityUrl;
    static ServerApi api;

    @BeforeAll
    static void start() throws Exception {
        // Clears the folder that CEPH_STUB_DATA names so that images and snapshots from an earlier
        // run are not seen; new File throws NullPointerException if the variable is unset.
        FileUtils.deleteDirectory(new File(System.getenv("CEPH_STUB_DATA")));
        // A stand-in already running with its seed (README: port 5800), else one of the test's own.
        identityUrl = System.getProperty("openstack.identity.url");
        if (identityUrl == null) {
            // Started with port 0; the real identity URL is read back afterwards with
            // identityUrl().
            cloud = new OpenStackStub(Files.createDirectories(work.resolve("cloud"))).start(0);
            try (InputStream in = OpenStackStub.class.getResourceAsStream("/openstack-seed.json")) {
                cloud.seed(new ObjectMapper().readTree(in));
            }
            identityUrl = cloud.identityUrl();
        }
        // The server comes up and is registered with Registry before any record is put, so every
        // Registry.repo() and toggle read later goes to this API.
        server = new VprotectServerStub().start(0);
        api = new ServerApi("http://127.0.0.1:" + server.port() + "/api");
        Registry.use(api);
        // This toggle is stored before the test builds any dependency that reads toggles through
        // Registry.featureToggleClient().
        api.put("/feature-toggles", Map.of("new-certificate-handling-configuration-remaining-platforms", "ENABLED"), Map.class);
        // The staged full later lands under staging/vm1/t1/, which is this path followed by the VM
        // guid and the task guid.
        api.put("/node/config", Map.of("generalSettings", Map.of("generalExportPath", work.resolve("staging").toString())), Map.class);
        // The keyring and ceph.conf handed to the device connector are read from tmp/sp-ceph/,
        // which is this path followed by the storage provider guid.
        System.setProperty("vprotect.node.tmp.path", work.resolve("tmp").toString());
        api.put("/authentication-domains/ad-1", Map.of("name", "Default", "domainId", "default", "user", "admin",
                "defaultProjectName", "demo", "usedForAuthentication", true, "password", "secret", "hvManager", Map.of("guid", "hvm-1")), Map.class);
        // The provider's user "cinder" is the user passed to the device connector, and it appears
        // in the keyring file name ceph.client.cinder.keyring.
        api.put("/storage-providers/sp-ceph", Map.of("type", "CEPH_RBD", "user", "cinder", "cephSettings",
                Map.of("cephAuthKey", "[client.cinder]\n\tkey = AQBcZ2Rm\n", "cephConfiguration", "[global]\nmon_host = 127.0.0.1\n")), Map.class);
        // Its uuid vt-ceph is the value disk d1 carries as volumeType, and it ties the disk to
        // pool "volumes" and provider sp-ceph.
        api.put("/hypervisor-storages/hs-ceph", Map.of("uuid", "vt-ceph", "name", "ceph", "type", "OPENSTACK_VOLUME_TYPE",
                "storagePool", Map.of("name", "volumes", "storageProvider", Map.of("guid", "sp-ceph"))), Map.class);
        // 1 << 20 is 1,048,576 bytes, the same length as the random image written in the test.
        api.put("/vm-disks/d1", Map.of("name", "web-1-root", "uuid", VOLUME, "size", 1 << 20, "volumeType", "vt-ceph",
                "virtualMachine", Map.of("guid", "vm1")), Map.class);
        // This uuid is the server id the test fetches to check that the scoped client reaches the
        // cloud.
        api.put("/protected-entities/vm1", Map.of("name", "web-1", "type", "VM", "uuid", "a1b2c3d4-e5f6-4a7b-8c9d-0e1f2a3b4c50"), Map.class);
        // landed() walks this folder to find the exported artifacts.
        api.put("/backup-destinations/bd-fs", Map.of("name", "folder", "type", "FILESYSTEM", "path", work.resolve("destination").toString()), Map.class);
    }

    @AfterAll
    static void stop() {
        server.stop();
        if (cloud != null) {
            cloud.stop();
        }
    }

    @Test
    void fullAndIncrementalExportOfACephVolumeLandTheImageBytes() throws Exception {
        Task task = task();
        VirtualMachine vm = new VirtualMachine();
        vm.setGuid("vm1");
        vm.setName("web-1");
        vm.setHvmType(HypervisorManagerType.OPENSTACK);
        // Wired as in production; the two nulls are passed as they stand, and the SCSI paths point
        // into the temp folder.
        OpenstackDependencies dependencies = ProductionOpenstackDependencies.create(task.getHypervisorManager(), task, Registry.repo(),
                Registry.featureToggleClient(), new CertificateHandlingWrapper(), FileSystems.getDefault()::getPath, new ThreadOps(),
                NewBackupProviderFactoryRouter.create().createByToggle(), new EngineDestinationRouter(), Registry.httpClient(),
                new ScsiOperations(work.resolve("scsi_host"), work.resolve("by-id"), Duration.ofSeconds(2), Duration.ofMillis(50)),
                new SshConnectorRegistry(), null, null, new LocalCommandExecutor());
        OpenstackInfra infra = dependencies.runtimeInfra();
        // as OpenStackHypervisorManager builds its client registry
        OpenstackClientFactory clients = OpenstackClientFactory.create(dependencies.certificateOperations(task.getHypervisorManager(), task),
                OpenstackHypervisorManagerConfigMapper.map(task.getHypervisorManager()),
                OpenstackTask.builder().guid(task.getGuid()).authenticationDomain(infra.authenticationDomainRepository().get("ad-1")).build(),
                dependencies.sdkClientFactory(), dependencies.connectorFactory(), infra);
        // Runs before apiFactory() is taken, and every OpenStack API in the test comes from that
        // factory.
        clients.scopeClientFromOnlyTask();
        OpenStackApiFactory apiFactory = clients.apiFactory();
        // Checks that the client reaches the cloud and sees the seeded server before any Ceph work
        // starts.
        assertEquals("web-1", apiFactory.createServerApi().fetch("a1b2c3d4-e5f6-4a7b-8c9d-0e1f2a3b4c50").getName());
        // as OpenstackDiskAttachmentExporterFactory builds the Ceph strategy
        OpenStackCephOperations cephOperations = new OpenStackCephOperations(infra.virtualMachineRepository(), infra.virtualMachineDiskRepository(),
                infra.hypervisorStorageRepository(), infra.storageProvider(), infra.commandExecutor(), infra.cephDeviceConnectorFactory());
        OpenStackSnapshotManager snapshotManager = apiFactory.createSnapshotManager();
        CephDiskExportStrategy strategy = new CephDiskExportStrategy(snapshotManager, task, cephOperations, infra.virtualMachineRepository(),
                infra.virtualMachineDiskRepository(), infra.storageProvider(), infra.toggleClient(), CephBlockSizeProvider.getBlockSizeInBytes());
        OpenstackVirtualMachineDisk disk = infra.virtualMachineDiskRepository().get("d1");
        // Every rbd call in the test goes through this API, which is taken for disk d1 from the
        // same repositories the strategy uses.
        OpenStackCephApi cephApi = cephOperations.fetchCephApi(task, disk);

        // The volume's RBD image, and the VM snapshot s1 of it: a Cinder snapshot, which Cinder's RBD driver takes as snapshot-<id>.
        byte[] first = new byte[1 << 20];
        // A fixed seed, so the image bytes are the same on every run.
        new Random(3).nextBytes(first);
        // Files.write returns the path it wrote, so the raw file goes straight into the import as
        // image volume-<VOLUME> of pool "volumes".
        cephApi.importToRbd(Files.write(work.resolve("volume.raw"), first), "volume-" + VOLUME, "volumes");
        ProtectedEntitySnapshot s1 = snapshot(apiFactory, snapshotManager, cephApi, "s1");
        // Maps the RBD snapshot of s1, not the live image, so the full export reads the state from
        // snapshot time; connect() gives back the device path.
        String device = infra.cephDeviceConnectorFactory().create(IMAGE + "@snapshot-" + cinderId(apiFactory, "s1"), "cinder",
                work.resolve("tmp/sp-ceph/ceph.client.cinder.keyring").toFile(), work.resolve("tmp/sp-ceph/ceph.conf").toFile(), false).connect();

        List<BackupFile> full;
        // The configuration is sized to the 1 MiB image, and the API is closed before landed()
        // reads the destination.
        try (TransferApi transferApi = TransferApi.open(dependencies.transferConfiguration(first.length), new Log4jTransferProbe())) {
            full = strategy.exportFullWithTransferApi(vm, disk, device, transferApi, task, false);
        }
        assertEquals(BackupFileFormat.RAW, full.get(0).getFormat());
        assertEquals(first.length, full.get(0).getSize());
        // The landed full is copied out so the merge below patches a copy and leaves the
        // destination untouched.
        Path restored = Files.copy(landed(VOLUME + ".raw"), work.resolve("restored.raw"));
        assertArrayEquals(first, Files.readAllBytes(restored));
        // The router's legacy path: the whole mapped device copied into the staging file "<disk uuid>.raw".
        List<BackupFile> staged = strategy.exportDiskFull(vm, VOLUME, device,
                new ProgressMonitor(first.length, task, new DataWriterPerformanceMonitor()), null, s1, task);
        assertEquals(work.resolve("staging/vm1/t1/" + VOLUME + ".raw").toString(), staged.get(0).getPath());
        assertArrayEquals(first, Files.readAllBytes(Path.of(staged.get(0).getPath())));

        // Two blocks change; VM snapshot s2.
        byte[] second = first.clone();
        // Offset 10 lies in 64 KiB extent 0 and offset 700,000 in extent 10 (700,000 / 65,536 ≈
        // 10.7), so exactly two extents change.
        second[10] ^= 1;
        second[700_000] ^= 1;
        // Written after s1 was taken, so the difference between s1 and s2 is only these two
        // flipped bits.
        Files.write(Path.of(System.getenv("CEPH_STUB_DATA"), IMAGE + ".img"), second);
        ProtectedEntitySnapshot s2 = snapshot(apiFactory, snapshotManager, cephApi, "s2");
        String current = infra.cephDeviceConnectorFactory().create(IMAGE + "@snapshot-" + cinderId(apiFactory, "s2"), "cinder",
                work.resolve("tmp/sp-ceph/ceph.client.cinder.keyring").toFile(), work.resolve("tmp/sp-ceph/ceph.conf").toFile(), false).connect();
        List<BackupFile> incremental;
        try (TransferApi transferApi = TransferApi.open(dependencies.transferConfiguration(second.length), new Log4jTransferProbe())) {
            // The incremental runs from s1 to s2 on the device mapped from s2's snapshot.
            incremental = strategy.exportIncWithTransferApi(vm, disk, current, transferApi, task, s1, s2);
        }
        assertEquals(List.of(BackupFileFormat.RAW_INC, BackupFileFormat.CBT_DISK_ATTACHMENT), incremental.stream().map(BackupFile::getFormat).toList());
        // the two changed 64 KiB extents rbd diff reports, one after the other
        assertEquals(2 * 64 * 1024, Files.size(landed(VOLUME + ".inc")));
        // The .inc.diff change list says where each extent of the .inc data goes in restored.raw;
        // after the merge, the copy must equal the changed image.
        CephIncrementalHandler.mergeIncremental(OpenStackCephOperations.readFromFile(landed(VOLUME + ".inc.diff").toFile()),
                restored.toString(), landed(VOLUME + ".inc").toString());
        assertArrayEquals(second, Files.readAllBytes(restored));

        // A VM snapshot the volume has no Cinder snapshot of; removing one VM snapshot leaves the other's.
        assertThrows(OpenStackDiskAttachmentException.class, () -> snapshotManager.getSnapshotDataForIncrementalBackup(VOLUME, "s0", "s2"));
        apiFactory.createSnapshotApi().removeByVprotectSnapshotId("s1");
        // The name filter drops the seeded snapshots of other volumes, which leaves only s2's
        // Cinder snapshot.
        assertEquals(List.of("s2_" + VOLUME), apiFactory.createSnapshotApi().listSnapshots().stream()
                .map(VolumeSnapshot::getName).filter(name -> name.endsWith(VOLUME)).toList());
    }

    /**
     * Creates the Cinder snapshot for the VM snapshot id and waits for it. It then names the RBD
     * snapshot after the Cinder id, because only after the wait is that id known. The returned
     * ProtectedEntitySnapshot carries the VM snapshot id as its uuid, which is what the strategy's
     * incremental is given.
     */
    private static ProtectedEntitySnapshot snapshot(OpenStackApiFactory apiFactory, OpenStackSnapshotManager manager, OpenStackCephApi cephApi, String id) {
        OpenStackSnapshotApi snapshots = apiFactory.createSnapshotApi();
        VolumeSnapshot created = snapshots.createSnapshotForVolume(VOLUME, id);
        manager.waitUntilSnapshotIsCreated(created);
        cephApi.createSnapshot(IMAGE, "snapshot-" + created.getId());
        ProtectedEntitySnapshot snapshot = new ProtectedEntitySnapshot();
        snapshot.setUuid(id);
        snapshot.setProtectedEntity(new NameAndGuid("vm1", "web-1"));
        return snapshot;
    }

    /**
     * Cinder snapshot names are "<vm snapshot>_<VOLUME>"; the first match is taken, and get(0)
     * throws IndexOutOfBoundsException if there is none.
     */
    private static String cinderId(OpenStackApiFactory apiFactory, String vmSnapshot) {
        return apiFactory.createSnapshotApi().findByName(vmSnapshot + "_" + VOLUME).get(0).getId();
    }

    /** The newest copy of the artifact in the destination folder. */
    private static Path landed(String artifact) throws Exception {
        // Each artifact sits in a folder named after it; of the files found, the lexicographically
        // greatest path counts as the newest, and orElseThrow throws NoSuchElementException when
        // nothing matches.
        try (Stream<Path> files = Files.walk(work.resolve("destination"))) {
            return files.filter(Files::isRegularFile).filter(p -> p.getParent().getFileName().toString().equals(artifact))
                    .max(Path::compareTo).orElseThrow();
        }
    }

    /**
     * Reads identityUrl, so it must run after start(). The guid t1 appears in the staging path.
     * The domain here has no password, so the client built from the repository's ad-1 record at
     * 145 takes the password from the server record.
     */
    private static Task task() {
        HypervisorManager hvm = new HypervisorManager();
        hvm.setGuid("hvm-1");
        hvm.setName("cloud");
        hvm.setType(HypervisorManagerType.OPENSTACK);
        hvm.setUrl(identityUrl);
        hvm.setRegion("RegionOne");
        AuthenticationDomain domain = new AuthenticationDomain();
        domain.setGuid("ad-1");
        domain.setName("Default");
        domain.setDomainId("default");
        domain.setUser("admin");
        domain.setDefaultProjectName("demo");
        domain.setUsedForAuthentication(true);
        domain.setHvManager(new NameAndGuid("hvm-1", "cloud"));
        VirtualMachine vm = new VirtualMachine();
        vm.setGuid("vm1");
        WorkflowExecution execution = new WorkflowExecution();
        execution.setProtectedEntity(vm);
        BackupRule.RuleBackupDestination destination = new BackupRule.RuleBackupDestination();
        destination.setBackupDestination(new NameAndGuid("bd-fs", "folder"));
        destination.setRoleType(BackupDestinationRoleType.PRIMARY);
        BackupRule rule = new BackupRule();
        rule.setName("daily");
        rule.setRuleBackupDestinations(List.of(destination));
        Task task = new Task();
        task.setGuid("t1");
        task.setBackupType(BackupType.FULL);
        task.setBackup(new NameAndGuid("b-1", "web-1 full"));
        task.setProtectedEntity(new NameGuidAndType("web-1", "vm1", ProtectedEntityType.VM));
        task.setPolicy(new NameAndGuid("p-1", "gold"));
        task.setBackupRule(rule);
        task.setWorkflowExecution(execution);
        task.setHypervisorManager(hvm);
        task.setAuthenticationDomain(domain);
        return task;
    }
}

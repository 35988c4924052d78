/*
 * Runs a Pure-backed Cinder volume through PureDiskExportStrategy end to end against three
 * in-process HTTP servers: an OpenStackStub seeded from a classpath JSON file, a PureArrayStub
 * reading the same "cloud" folder, and a VprotectServerStub that Registry reads its records from.
 * start() puts every record the strategy looks up before the test runs: storage providers,
 * hypervisor storages, the disk, the VM and a filesystem destination. The test writes bytes
 * straight into the volume file and takes Cinder snapshots between the writes. It then checks the
 * full, staged, incremental and merged outputs byte for byte against the snapshot files. Last, it
 * checks that a refused API token fails the export with code 401.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.export.volume.pure;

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
import eu.jaldato.vprotect.engine.api.enums.UnderlyingStorageType;
import eu.jaldato.vprotect.engine.backupprovider.newbackupproviderfactory.configuration.NewBackupProviderFactoryRouter;
import eu.jaldato.vprotect.engine.datatransfer.destination.EngineDestinationRouter;
import eu.jaldato.vprotect.engine.datatransfer.observability.Log4jTransferProbe;
import eu.jaldato.vprotect.engine.exception.ExternalAPIException;
import eu.jaldato.vprotect.engine.httpapi.performancemonitor.DataWriterPerformanceMonitor;
import eu.jaldato.vprotect.engine.httpapi.progressmonitor.ProgressMonitor;
import eu.jaldato.vprotect.engine.integration.openstack.OpenstackDependencies;
import eu.jaldato.vprotect.engine.integration.openstack.OpenstackHypervisorManagerConfigMapper;
import eu.jaldato.vprotect.engine.kernel.certificate.legacy.CertificateHandlingWrapper;
import eu.jaldato.vprotect.engine.shared.registry.ProductionOpenstackDependencies;
import eu.jaldato.vprotect.engine.shared.registry.Registry;
import eu.jaldato.vprotect.engine.shared.registry.cmd.LocalCommandExecutor;
import eu.jaldato.vprotect.engine.shared.registry.io.ThreadOps;
import eu.jaldato.vprotect.engine.shared.sshconnector.SshConnectorRegistry;
import eu.jaldato.vprotect.engine.util.ScsiOperations;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.factory.OpenStackApiFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.legacy.OpenStackSnapshotApi;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackClientFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackInfra;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.pure.OpenStackPureApiProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDisk;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackTask;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.snapshot.OpenStackSnapshotManager;

import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.openstack4j.model.storage.block.VolumeSnapshot;

import stubs.openstack.OpenStackStub;
import stubs.pure.PureArrayStub;
import stubs.vprotect.VprotectServerStub;

/**
 * Pure disk export of a Cinder volume (web-1-root of the OpenStack stand-in's seed) kept on a Pure
 * array, as the disk export router hands it to PureDiskExportStrategy built the way
 * OpenstackDiskAttachmentExporterFactory builds it: the array is the Pure stand-in over the
 * OpenStack stand-in's data, the destination a folder.
 */
class PureDiskExportJobTest {
    /**
     * Serves as the Cinder volume id, the file name under cloud/volumes, the disk record's uuid
     * and the prefix of every artifact name checked below (".raw", ".inc", ".inc.diff").
     */
    private static final String VOLUME = "b0c1d2e3-f4a5-4b6c-8d7e-9f0a1b2c3d40";

    /**
     * Being static, one directory is shared by start(), the test and every helper; cloud, staging,
     * destination and the SCSI folders all live under it.
     */
    @TempDir
    static Path work;
    /**
     * The three servers are shared by the whole class, started once in start() and stopped in
     * stop().
     */
    static VprotectServerStub server;
    static OpenStackStub cloud;
    static PureArrayStub array;
    static ServerApi api;

    @BeforeAll
    static void start() throws Exception {
        // Volumes and snapshots are kept as files under work/cloud, which is why the test can
        // write into a volume with plain file I/O.
        cloud = new OpenStackStub(Files.createDirectories(work.resolve("cloud"))).start(0);
        // The seed is loaded into the cloud server before the array server is built over the same
        // folder, so both serve the same volume files.
        try (InputStream in = OpenStackStub.class.getResourceAsStream("/openstack-seed.json")) {
            cloud.seed(new ObjectMapper().readTree(in));
        }
        // The array accepts the token "pure-token"; sp-pure below uses it and sp-bad uses "wrong",
        // which the last step of the test expects to fail with 401.
        array = new PureArrayStub(work.resolve("cloud"), "pure-token").start(0);
        server = new VprotectServerStub().start(0);
        api = new ServerApi("http://127.0.0.1:" + server.port() + "/api");
        // Makes the later Registry.repo(), featureToggleClient() and httpClient() calls in the
        // test go to this server, so it must run before the dependencies are built.
        Registry.use(api);
        api.put("/feature-toggles", Map.of("new-certificate-handling-configuration-remaining-platforms", "ENABLED"), Map.class);
        // generalExportPath is the staging root; exportDiskFull stages under staging/<vm
        // guid>/<task guid>/, which is asserted as staging/vm1/t1/.
        api.put("/node/config", Map.of("generalSettings", Map.of("generalExportPath", work.resolve("staging").toString())), Map.class);
        // The domain is stored under guid ad-1, which the test reads back through
        // authenticationDomainRepository when it builds the OpenstackTask.
        api.put("/authentication-domains/ad-1", Map.of("name", "Default", "domainId", "default", "user", "admin",
                "defaultProjectName", "demo", "usedForAuthentication", true, "password", "secret", "hvManager", Map.of("guid", "hvm-1")), Map.class);
        // Both providers point at the same array URL and differ only in their API token.
        api.put("/storage-providers/sp-pure", Map.of("type", "PURE", "pureSettings", Map.of("url", array.url(), "apiToken", "pure-token")), Map.class);
        api.put("/storage-providers/sp-bad", Map.of("type", "PURE", "pureSettings", Map.of("url", array.url(), "apiToken", "wrong")), Map.class);
        // Hypervisor storage records link a volume type uuid to a storage provider: vt-pure leads
        // to sp-pure and vt-bad to sp-bad. The disk's volumeType chooses between them.
        api.put("/hypervisor-storages/hs-pure", Map.of("uuid", "vt-pure", "name", "pure", "type", "OPENSTACK_VOLUME_TYPE",
                "storagePool", Map.of("name", "pure", "storageProvider", Map.of("guid", "sp-pure"))), Map.class);
        api.put("/hypervisor-storages/hs-bad", Map.of("uuid", "vt-bad", "name", "bad", "type", "OPENSTACK_VOLUME_TYPE",
                "storagePool", Map.of("name", "pure", "storageProvider", Map.of("guid", "sp-bad"))), Map.class);
        // size is 1 << 30 = 1073741824 bytes; the full export reports this record size rather than
        // the snapshot file's length.
        api.put("/vm-disks/d1", Map.of("name", "web-1-root", "uuid", VOLUME, "size", 1 << 30, "volumeType", "vt-pure",
                "virtualMachine", Map.of("guid", "vm1")), Map.class);
        api.put("/protected-entities/vm1", Map.of("name", "web-1", "type", "VM", "uuid", "a1b2c3d4-e5f6-4a7b-8c9d-0e1f2a3b4c50"), Map.class);
        // landed() walks this folder to find what the exports wrote.
        api.put("/backup-destinations/bd-fs", Map.of("name", "folder", "type", "FILESYSTEM", "path", work.resolve("destination").toString()), Map.class);
    }

    @AfterAll
    static void stop() {
        // Stops the servers in the reverse of the order they were started.
        server.stop();
        array.stop();
        cloud.stop();
    }

    @Test
    void fullAndIncrementalExportOfAPureVolumeLandTheVolumeBytes() throws Exception {
        // One test covers the whole chain, because the incremental and merge steps depend on the
        // full export and on snapshot s1 from earlier in the same method.
        Task task = task();
        VirtualMachine vm = new VirtualMachine();
        vm.setGuid("vm1");
        vm.setName("web-1");
        vm.setHvmType(HypervisorManagerType.OPENSTACK);
        // Built with production wiring, but the SCSI host and by-id folders resolve under the temp
        // directory rather than the system paths.
        OpenstackDependencies dependencies = ProductionOpenstackDependencies.create(task.getHypervisorManager(), task, Registry.repo(),
                Registry.featureToggleClient(), new CertificateHandlingWrapper(), FileSystems.getDefault()::getPath, new ThreadOps(),
                NewBackupProviderFactoryRouter.create().createByToggle(), new EngineDestinationRouter(), Registry.httpClient(),
                new ScsiOperations(work.resolve("scsi_host"), work.resolve("by-id"), Duration.ofSeconds(2), Duration.ofMillis(50)),
                new SshConnectorRegistry(), null, null, new LocalCommandExecutor());
        OpenstackInfra infra = dependencies.runtimeInfra();
        OpenstackClientFactory clients = OpenstackClientFactory.create(dependencies.certificateOperations(task.getHypervisorManager(), task),
                OpenstackHypervisorManagerConfigMapper.map(task.getHypervisorManager()),
                OpenstackTask.builder().guid(task.getGuid()).authenticationDomain(infra.authenticationDomainRepository().get("ad-1")).build(),
                dependencies.sdkClientFactory(), dependencies.connectorFactory(), infra);
        // The client is scoped before the API factory and the snapshot manager are taken from it,
        // and both are used for the rest of the test.
        clients.scopeClientFromOnlyTask();
        OpenStackApiFactory apiFactory = clients.apiFactory();
        OpenStackSnapshotManager snapshotManager = apiFactory.createSnapshotManager();
        // as OpenstackDiskAttachmentExporterFactory builds the Pure strategy
        OpenStackPureApiProvider pureApiProvider = new OpenStackPureApiProvider(infra.hypervisorStorageRepository(), infra.storageProvider(),
                infra.pureHttpClientFactory());
        OpenStackPureExportOperations pureExportOperations = new OpenStackPureExportOperations(infra.fileSystem(),
                infra.virtualMachineRepository(), infra.virtualMachineDiskRepository());
        PureDiskExportStrategy strategy = new PureDiskExportStrategy(snapshotManager, task, infra.virtualMachineDiskRepository(),
                infra.storageProvider(), infra.fileSystem(), pureApiProvider, pureExportOperations);
        // The disk is read from the server's d1 record, so its volumeType starts as vt-pure. The
        // same object is changed to vt-bad near the end.
        OpenstackVirtualMachineDisk disk = infra.virtualMachineDiskRepository().get("d1");

        // The volume on the array: the seed's text at its start, and 64 KiB of data at 300 MiB; VM snapshot s1.
        Path volume = work.resolve("cloud/volumes/" + VOLUME);
        // Random(5) makes the 64 KiB repeatable, and data[5] is reused below to build a byte that
        // surely differs.
        byte[] data = new byte[64 * 1024];
        new Random(5).nextBytes(data);
        // 300L << 20 = 314572800 bytes, i.e. 300 MiB into the volume.
        write(volume, 300L << 20, data);
        // Taken after the write, so s1 holds the 64 KiB. Its data file under cloud/snapshots is
        // passed to the strategy as the device path.
        String first = snapshot(apiFactory, snapshotManager, "s1");
        Path s1Data = work.resolve("cloud/snapshots/" + first);

        // The device is the volume made from the snapshot as it is attached to the node.
        List<BackupFile> full;
        // The transfer configuration is sized by the snapshot file's length, and the TransferApi
        // is closed before anything is asserted.
        try (TransferApi transferApi = TransferApi.open(dependencies.transferConfiguration(Files.size(s1Data)), new Log4jTransferProbe())) {
            full = strategy.exportFullWithTransferApi(vm, disk, s1Data.toString(), transferApi, task, protectedSnapshot("s1"));
        }
        assertEquals(BackupFileFormat.RAW, full.get(0).getFormat());
        assertEquals(UnderlyingStorageType.PURE, full.get(0).getUnderlyingStorageType());
        // 1L << 30 matches the record's size of 1 << 30.
        assertEquals(1L << 30, full.get(0).getSize());
        // Copied before comparing, because mergeFiles later writes the incremental into this copy.
        // A mismatch result of -1 means the files are identical.
        Path restored = Files.copy(landed(VOLUME + ".raw"), work.resolve("restored.raw"));
        assertEquals(-1L, Files.mismatch(restored, s1Data));
        // The router's path without the transfer API: the same image staged as "<disk uuid>.raw".
        List<BackupFile> staged = strategy.exportDiskFull(vm, VOLUME, s1Data.toString(),
                new ProgressMonitor(Files.size(s1Data), task, new DataWriterPerformanceMonitor()), null, protectedSnapshot("s1"), task);
        // generalExportPath + vm guid "vm1" + task guid "t1" + "<disk uuid>.raw".
        assertEquals(work.resolve("staging/vm1/t1/" + VOLUME + ".raw").toString(), staged.get(0).getPath());
        assertEquals(-1L, Files.mismatch(Path.of(staged.get(0).getPath()), s1Data));

        // Three blocks change, one of them where nothing was allocated; VM snapshot s2.
        write(volume, 10, new byte[]{1});
        // (300L << 20) + 5 is the sixth byte of the earlier data. Writing its bitwise complement
        // makes the byte differ for any value of data[5].
        write(volume, (300L << 20) + 5, new byte[]{(byte) ~data[5]});
        // 700L << 20 = 734003200. In 512-byte blocks the three writes fall in blocks 0, 614400 and
        // 1433600, so they are three separate blocks.
        write(volume, 700L << 20, new byte[]{7});
        // s2 is taken after all three writes, so the difference between s1 and s2 is exactly those
        // blocks.
        String second = snapshot(apiFactory, snapshotManager, "s2");
        Path s2Data = work.resolve("cloud/snapshots/" + second);
        List<BackupFile> incremental;
        try (TransferApi transferApi = TransferApi.open(dependencies.transferConfiguration(Files.size(s2Data)), new Log4jTransferProbe())) {
            // Both snapshots are passed: s1 is the base the array diffs against and s2 is the
            // state being exported.
            incremental = strategy.exportIncWithTransferApi(vm, disk, s2Data.toString(), transferApi, task,
                    protectedSnapshot("s1"), protectedSnapshot("s2"));
        }
        // The order is fixed: the changed-block data comes first, then the diff list that places
        // those blocks.
        assertEquals(List.of(BackupFileFormat.RAW_INC, BackupFileFormat.CBT_DISK_ATTACHMENT),
                incremental.stream().map(BackupFile::getFormat).toList());
        // the three changed 512-byte blocks the array's diff reports, one after the other
        assertEquals(3 * 512, Files.size(landed(VOLUME + ".inc")));
        // The staged path without the transfer API is checked against the landed files, so both
        // paths must produce the same block data and the same diff text.
        List<BackupFile> stagedIncremental = strategy.exportDiskIncremental(vm, VOLUME, s2Data.toString(), null,
                protectedSnapshot("s1"), protectedSnapshot("s2"));
        assertEquals(-1L, Files.mismatch(Path.of(stagedIncremental.get(0).getPath()), landed(VOLUME + ".inc")));
        assertEquals(Files.readString(landed(VOLUME + ".inc.diff")), Files.readString(Path.of(stagedIncremental.get(1).getPath())));

        // A restore merges the incremental, with its diff list beside it, into the full image.
        Path inc = Files.copy(landed(VOLUME + ".inc"), work.resolve("restored.inc"));
        Files.copy(landed(VOLUME + ".inc.diff"), work.resolve("restored.inc.diff"));
        // The guids key the map passed to mergeFiles, which finds each backup file's local copy
        // through it.
        full.get(0).setGuid("bf-full");
        incremental.get(0).setGuid("bf-inc");
        // Writes the landed blocks into restored.raw at the places listed in the .inc.diff file
        // beside the .inc copy. Afterwards restored.raw must equal s2's data, which includes the
        // unallocated block at 700 MiB.
        strategy.mergeFiles(full.get(0), incremental.get(0), Map.of("bf-full", restored.toString(), "bf-inc", inc.toString()));
        assertEquals(-1L, Files.mismatch(restored, s2Data));

        // An array that refuses the storage provider's API token fails the export.
        disk.setVolumeType("vt-bad");
        try (TransferApi transferApi = TransferApi.open(dependencies.transferConfiguration(Files.size(s2Data)), new Log4jTransferProbe())) {
            ExternalAPIException refused = assertThrows(ExternalAPIException.class, () ->
                    strategy.exportFullWithTransferApi(vm, disk, s2Data.toString(), transferApi, task, protectedSnapshot("s2")));
            // The array's HTTP status is carried through as the exception's code.
            assertEquals(401, refused.getCode());
        }
    }

    /** The VM snapshot: a Cinder snapshot "<id>_<volume>"; its Cinder id. */
    private static String snapshot(OpenStackApiFactory apiFactory, OpenStackSnapshotManager manager, String id) {
        // The Cinder snapshot is named by the given id (s1 or s2) on VOLUME; the id returned is
        // Cinder's own, which names the data file under cloud/snapshots.
        OpenStackSnapshotApi snapshots = apiFactory.createSnapshotApi();
        VolumeSnapshot created = snapshots.createSnapshotForVolume(VOLUME, id);
        // Waits until the snapshot is created, so the caller can read its data file right away.
        manager.waitUntilSnapshotIsCreated(created);
        return created.getId();
    }

    /**
     * The uuid is the VM snapshot name given to createSnapshotForVolume (s1 or s2), not the Cinder
     * id, and the entity is vm1.
     */
    private static ProtectedEntitySnapshot protectedSnapshot(String id) {
        ProtectedEntitySnapshot snapshot = new ProtectedEntitySnapshot();
        snapshot.setUuid(id);
        snapshot.setProtectedEntity(new NameAndGuid("vm1", "web-1"));
        return snapshot;
    }

    private static void write(Path file, long offset, byte[] bytes) throws Exception {
        // Mode "rw" writes in place without truncating; if the offset lies past the end of the
        // file, the write makes the file longer.
        try (RandomAccessFile f = new RandomAccessFile(file.toFile(), "rw")) {
            f.seek(offset);
            f.write(bytes);
        }
    }

    /** The newest copy of the artifact in the destination folder. */
    private static Path landed(String artifact) throws Exception {
        // The Stream from Files.walk holds open directory handles, so it is closed by the try
        // block.
        try (Stream<Path> files = Files.walk(work.resolve("destination"))) {
            // Artifacts are matched by the name of the folder that holds them. Among several
            // copies, max(Path::compareTo) takes the lexicographically last path, and orElseThrow
            // fails the test when nothing landed.
            return files.filter(Files::isRegularFile).filter(p -> p.getParent().getFileName().toString().equals(artifact))
                    .max(Path::compareTo).orElseThrow();
        }
    }

    /**
     * Task t1 is FULL; its VM guid vm1 and task guid t1 form the staging path. Its primary
     * destination bd-fs is the folder landed() walks, and its authentication domain ad-1 matches
     * the record put in start().
     */
    private static Task task() {
        HypervisorManager hvm = new HypervisorManager();
        hvm.setGuid("hvm-1");
        hvm.setName("cloud");
        hvm.setType(HypervisorManagerType.OPENSTACK);
        // The identity URL of the running cloud server, so task() can only be called after
        // start().
        hvm.setUrl(cloud.identityUrl());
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

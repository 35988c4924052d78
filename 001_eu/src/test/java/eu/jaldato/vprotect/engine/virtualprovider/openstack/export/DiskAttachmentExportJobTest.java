/*
 * Starts one OpenStack stub from the shared seed and one server stub holding the node config
 * (staging path and proxy VM uuid), the demo project, web-1's root disk record, the VM and a full
 * CBT backup, all shared by the two tests. Each test builds its own task and calls wire() to get
 * the infra, client factory and API factory that the production dependencies produce for that
 * task. The first test exports web-1's volume in full, then changes two blocks of the stub's
 * backing file. It then exports incrementally against the first snapshot and merges the increment
 * back into the full file. The second test runs the generic group-snapshot creator, first with a
 * foreign project and then with the demo project, and then clears the result with the remover.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.export;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fasterxml.jackson.databind.ObjectMapper;

import eu.jaldato.vprotect.datatransfer.api.TransferApi;
import eu.jaldato.vprotect.engine.api.ServerApi;
import eu.jaldato.vprotect.engine.api.domain.AuthenticationDomain;
import eu.jaldato.vprotect.engine.api.domain.Backup;
import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.HypervisorManager;
import eu.jaldato.vprotect.engine.api.domain.ProtectedEntitySnapshot;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.WorkflowExecution;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.api.dto.NameGuidAndType;
import eu.jaldato.vprotect.engine.api.enums.BackupFileFormat;
import eu.jaldato.vprotect.engine.api.enums.BackupType;
import eu.jaldato.vprotect.engine.api.enums.HypervisorManagerType;
import eu.jaldato.vprotect.engine.api.enums.ProtectedEntityType;
import eu.jaldato.vprotect.engine.api.enums.SnapshotStrategy;
import eu.jaldato.vprotect.engine.api.enums.VmExportImportMode;
import eu.jaldato.vprotect.engine.backupprovider.newbackupproviderfactory.configuration.NewBackupProviderFactoryRouter;
import eu.jaldato.vprotect.engine.datatransfer.destination.EngineDestinationRouter;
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
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackClientFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackInfra;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackProject;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackSettings;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackTask;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.exception.OpenStackDiskAttachmentException;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.timeout.GenericSnapshotRemoverTimeoutPolicy;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.timeout.GenericSnapshotTimeoutPolicy;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.export.volume.AttachedVolumeExporter;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.export.volume.OpenstackDiskAttachmentExporterFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.OpenstackSnapshotOperations;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.diskattachment.exporflow.lagacy.generic.core.GenericSnapshotCreator;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.diskattachment.exporflow.lagacy.generic.core.GenericSnapshotRemover;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.diskattachment.snapshot.DiskAttachmentSnapshotOnHvmCreator;

import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.openstack4j.model.storage.block.VolumeSnapshot;

import stubs.openstack.OpenStackStub;
import stubs.vprotect.VprotectServerStub;

/**
 * Full and incremental export of web-1's volume (the OpenStack stand-in's seed) in the
 * changed-block-tracking disk-attachment mode, through the export services as the disk-attachment
 * orchestrator builds them: the VM snapshot's Cinder snapshot becomes a volume, attached to the
 * node's proxy VM (backup-node), found among the disks by id and read into the staging folder.
 */
class DiskAttachmentExportJobTest {
    /**
     * web-1's root volume; its id is also the name of the stub's backing file under cloud/volumes
     * and of the staged file.
     */
    private static final String VOLUME = "b0c1d2e3-f4a5-4b6c-8d7e-9f0a1b2c3d40";
    private static final String VM_UUID = "a1b2c3d4-e5f6-4a7b-8c9d-0e1f2a3b4c50";
    /**
     * 4 << 20 = 4194304 bytes, the block size the incremental assertions expect: a change anywhere
     * inside a block exports that whole block.
     */
    private static final int BLOCK = 4 << 20;

    /**
     * Static, so JUnit shares one folder, and with it one cloud and one staging area, across both
     * tests.
     */
    @TempDir
    static Path work;
    static VprotectServerStub server;
    static OpenStackStub cloud;

    @BeforeAll
    static void start() throws Exception {
        cloud = new OpenStackStub(Files.createDirectories(work.resolve("cloud"))).start(0);
        try (InputStream in = OpenStackStub.class.getResourceAsStream("/openstack-seed.json")) {
            cloud.seed(new ObjectMapper().readTree(in));
        }
        server = new VprotectServerStub().start(0);
        ServerApi api = new ServerApi("http://127.0.0.1:" + server.port() + "/api");
        Registry.use(api);
        api.put("/feature-toggles", Map.of("new-certificate-handling-configuration-remaining-platforms", "ENABLED"), Map.class);
        // Staging root; exported files land under staging/<vm guid>/<task guid>/, which is
        // staging/vm1/t1 in these tests.
        api.put("/node/config", Map.of("generalSettings", Map.of("generalExportPath", work.resolve("staging").toString())), Map.class);
        api.put("/node/self", Map.of("proxyVmUuid", "e9f8a7b6-c5d4-4e3f-9a2b-1c0d9e8f7a60"), Map.class);
        api.put("/authentication-domains/ad-1", Map.of("name", "Default", "domainId", "default", "user", "admin",
                "defaultProjectName", "demo", "usedForAuthentication", true, "password", "secret", "hvManager", Map.of("guid", "hvm-1")), Map.class);
        // This uuid must equal the OpenstackProject uuid that the generic test passes as demo, or
        // the snapshot creator refuses.
        api.put("/projects/p-demo", Map.of("name", "demo", "uuid", "8d1f9c9a2b6e4c1f9e1a5f0c7b3d2e10", "hvManager", Map.of("guid", "hvm-1"),
                "sourceAuthenticationDomain", Map.of("guid", "ad-1")), Map.class);
        // 1L << 30 gives 1073741824 bytes; the uuid ties vm1's disk record on the server to the
        // cloud volume.
        api.put("/vm-disks/d1", Map.of("name", "web-1-root", "uuid", VOLUME, "size", 1L << 30, "virtualMachine", Map.of("guid", "vm1")), Map.class);
        api.put("/protected-entities/vm1", Map.of("name", "web-1", "type", "VM", "uuid", VM_UUID), Map.class);
        // b-1 is the backup that task() points at; its FULL type and CBT mode match the first
        // export of the first test.
        api.put("/backups/b-1", Map.of("type", "FULL", "vmExportImportMode", "DISK_ATTACHMENT_CHANGED_BLOCK_TRACKING"), Map.class);
    }

    @AfterAll
    static void stop() {
        server.stop();
        cloud.stop();
    }

    @Test
    void fullThenIncrementalExportOfAnAttachedSnapshotVolumeMergesToTheVolume() throws Exception {
        // Each test builds a fresh task and wiring, so changes one test makes to its task don't
        // reach the other.
        Task task = task();
        VirtualMachine vm = vm();
        Wiring wiring = wire(task);
        OpenstackInfra infra = wiring.infra();
        OpenstackClientFactory clients = wiring.clients();
        OpenStackApiFactory apiFactory = wiring.apiFactory();
        // Snapshot operations that go straight to the snapshot manager; the Backup argument is
        // ignored, which is why null can be passed for the first snapshot.
        OpenstackSnapshotOperations snapshots = new OpenstackSnapshotOperations() {
            @Override
            public ProtectedEntitySnapshot create(VirtualMachine vm, Backup backup) {
                return snapshot(apiFactory.createSnapshotManager().create(vm));
            }

            @Override
            public void remove(ProtectedEntitySnapshot snap, Backup backup) {
                apiFactory.createSnapshotManager().remove(snap);
            }
        };
        // The stub keeps the volume's bytes in this file, so writing here changes what the next
        // snapshot sees, and comparing against it checks the exports.
        Path volumeData = work.resolve("cloud/volumes/" + VOLUME);

        // This first snapshot is the base that the incremental export below compares against.
        ProtectedEntitySnapshot first = snapshots.create(vm, null);
        // Full export of the first snapshot's disks into the staging folder.
        List<BackupFile> full = new FullDiskAttachmentExportService(apiFactory, task, clients.connector(), clients, infra.toggleClient(),
                infra, new OpenstackSettings(), null).exportDisks(vm, first);
        Path fullFile = work.resolve("staging/vm1/t1/" + VOLUME + ".raw");
        assertEquals(List.of(fullFile.toString()), full.stream().map(BackupFile::getPath).toList());
        // Files.mismatch returns -1 only when both files have the same size and the same bytes, so
        // the full export must equal the volume.
        assertEquals(-1, Files.mismatch(fullFile, volumeData));

        // Two blocks change, then the next backup of the chain.
        try (RandomAccessFile disk = new RandomAccessFile(volumeData.toFile(), "rw")) {
            disk.seek(10);
            disk.write("changed".getBytes());
            // Offset 100 × 4194304 + 5 = 419430405 lies in block 100, which starts at 419430400,
            // while offset 10 above lies in block 0.
            disk.seek(100L * BLOCK + 5);
            disk.write("changed too".getBytes());
        }
        // The incremental service is handed this exporter explicitly, and the same instance merges
        // the files afterwards.
        AttachedVolumeExporter exporter = OpenstackDiskAttachmentExporterFactory.create(apiFactory, task, infra.toggleClient(), clients,
                infra, new OpenstackSettings());
        // Backup b-2 is the chain's next step; it has no record on the server.
        Backup backup = new Backup();
        backup.setGuid("b-2");
        List<BackupFile> incremental = new IncrementalDiskAttachmentExportService(apiFactory, snapshots, task, exporter, infra.toggleClient())
                .export(vm, backup, first);

        // One data file and one block map come back, in this order.
        assertEquals(List.of(BackupFileFormat.RAW_INC, BackupFileFormat.CBT_DISK_ATTACHMENT), incremental.stream().map(BackupFile::getFormat).toList());
        // Only the two changed blocks are written: 2 × 4194304 = 8388608 bytes.
        assertEquals(2L * BLOCK, Files.size(Path.of(incremental.get(0).getPath())));
        // Each changed block is listed as "offset length;", giving "0 4194304;419430400 4194304;"
        // for blocks 0 and 100.
        assertEquals("0 " + BLOCK + ";" + 100L * BLOCK + " " + BLOCK + ";", Files.readString(Path.of(incremental.get(1).getPath())));
        // mergeFiles looks paths up by backup file guid, so both files get guids that match the
        // keys of the map passed in.
        full.get(0).setGuid("full");
        incremental.get(0).setGuid("inc");
        exporter.mergeFiles(full.get(0), incremental.get(0), Map.of("full", fullFile.toString(), "inc", incremental.get(0).getPath()));
        // Applying the increment to the full file must reproduce the changed volume byte for byte.
        assertEquals(-1, Files.mismatch(fullFile, volumeData));
        // The snapshot volumes were detached from the node and removed.
        assertEquals(List.of(VOLUME), cloud.records("volumes").keySet().stream().toList());
    }

    @Test
    void genericSnapshotTakesOneGroupSnapshotOfTheVolumesWhichItsRemoverClears() {
        // A fresh task, because this test switches the snapshot strategy to GENERIC before wiring.
        Task task = task();
        task.setSnapshotStrategy(SnapshotStrategy.GENERIC);
        VirtualMachine vm = vm();
        Wiring wiring = wire(task);
        OpenstackClientFactory clients = wiring.clients();
        // The generic creator is built on the scoped client's HTTP client and connector, the same
        // pair the remover below uses.
        DiskAttachmentSnapshotOnHvmCreator creator = DiskAttachmentSnapshotOnHvmCreator.of(clients.connector(), wiring.apiFactory(), task,
                GenericSnapshotCreator.of(clients.httpOpenstackClient(10), clients.connector(), new GenericSnapshotTimeoutPolicy()),
                wiring.infra().exportSettingsProvider());
        // Any project uuid other than demo's is refused with the message checked below.
        OpenstackProject otherProject = new OpenstackProject();
        otherProject.setUuid("another-project");
        OpenStackDiskAttachmentException refused = assertThrows(OpenStackDiskAttachmentException.class,
                () -> creator.createSnapshotOnHv(vm, otherProject));
        assertEquals("Generic snapshot is not supported, vm and disks are not in the same project", refused.getMessage());

        // Equal to the uuid stored for p-demo on the server, so the VM and its disks count as one
        // project.
        OpenstackProject demo = new OpenstackProject();
        demo.setUuid("8d1f9c9a2b6e4c1f9e1a5f0c7b3d2e10");
        String snapshotId = creator.createSnapshotOnHv(vm, demo);
        // The id returned is used as a group snapshot id; the volume's own snapshot is found
        // through that group, and the lookup throws if there is none.
        VolumeSnapshot volumeSnapshot = wiring.apiFactory().createSnapshotManager().findByGroupOrThrowException(VOLUME, snapshotId);
        assertEquals(VOLUME, volumeSnapshot.getVolumeId());
        // Exactly one group exists in the cloud after the successful call.
        assertEquals(1, cloud.records("groups").size());

        // The remover is given only volume ids and must find and delete the group, its group
        // snapshot and the volume snapshot from them.
        GenericSnapshotRemover.of(clients.httpOpenstackClient(10), clients.connector(), new GenericSnapshotRemoverTimeoutPolicy())
                .removeLeftoverOnOpenstack(List.of(VOLUME));
        assertEquals(List.of(), List.copyOf(cloud.records("groups").keySet()));
        assertEquals(List.of(), List.copyOf(cloud.records("group_snapshots").keySet()));
        assertFalse(cloud.records("snapshots").containsKey(volumeSnapshot.getId()));
    }

    /** The OpenStack collaborators as the hypervisor manager wires them for the task, signed in to the task's project. */
    private static Wiring wire(Task task) {
        // Unlike the other job tests, the SCSI by-id directory here lies under the cloud stub's
        // own folder.
        OpenstackDependencies dependencies = ProductionOpenstackDependencies.create(task.getHypervisorManager(), task, Registry.repo(),
                Registry.featureToggleClient(), new CertificateHandlingWrapper(), FileSystems.getDefault()::getPath, new ThreadOps(),
                NewBackupProviderFactoryRouter.create().createByToggle(), new EngineDestinationRouter(), Registry.httpClient(),
                new ScsiOperations(work.resolve("scsi_host"), work.resolve("cloud/by-id"), Duration.ofSeconds(5), Duration.ofMillis(50)),
                new SshConnectorRegistry(), null, null, new LocalCommandExecutor());
        OpenstackInfra infra = dependencies.runtimeInfra();
        OpenstackClientFactory clients = OpenstackClientFactory.create(dependencies.certificateOperations(task.getHypervisorManager(), task),
                OpenstackHypervisorManagerConfigMapper.map(task.getHypervisorManager()),
                OpenstackTask.builder().guid(task.getGuid()).authenticationDomain(infra.authenticationDomainRepository().get("ad-1")).build(),
                dependencies.sdkClientFactory(), dependencies.connectorFactory(), infra);
        // Called before apiFactory() is read, so the factory handed out comes from the scoped
        // client.
        clients.scopeClientFromOnlyTask();
        OpenStackApiFactory apiFactory = clients.apiFactory();
        return new Wiring(infra, clients, apiFactory);
    }

    /**
     * Lets one wire() call hand a test all three collaborators.
     */
    private record Wiring(OpenstackInfra infra, OpenstackClientFactory clients, OpenStackApiFactory apiFactory) {
    }

    /**
     * Guid vm1 matches the staging path and the server's protected-entity and disk records; p-demo
     * is the project stored on the server.
     */
    private static VirtualMachine vm() {
        VirtualMachine vm = new VirtualMachine();
        vm.setGuid("vm1");
        vm.setUuid(VM_UUID);
        vm.setName("web-1");
        vm.setHvmType(HypervisorManagerType.OPENSTACK);
        vm.setProject(new NameAndGuid("p-demo", "demo"));
        return vm;
    }

    /**
     * Wraps a snapshot id from the snapshot manager as web-1's ProtectedEntitySnapshot, with only
     * the uuid and entity set.
     */
    private static ProtectedEntitySnapshot snapshot(String id) {
        ProtectedEntitySnapshot snapshot = new ProtectedEntitySnapshot();
        snapshot.setUuid(id);
        snapshot.setProtectedEntity(new NameAndGuid("vm1", "web-1"));
        return snapshot;
    }

    private static Task task() {
        HypervisorManager hvm = new HypervisorManager();
        hvm.setGuid("hvm-1");
        hvm.setName("cloud");
        hvm.setType(HypervisorManagerType.OPENSTACK);
        hvm.setUrl(cloud.identityUrl());
        hvm.setRegion("RegionOne");
        // Set on the hypervisor manager, matching the mode stored for backup b-1 on the server.
        hvm.setVmExportImportMode(VmExportImportMode.DISK_ATTACHMENT_CHANGED_BLOCK_TRACKING);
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
        Task task = new Task();
        // Guid t1 names the staging subfolder, and b-1 points at the server backup record; the
        // execution's protected entity is vm1.
        task.setGuid("t1");
        task.setBackupType(BackupType.FULL);
        task.setBackup(new NameAndGuid("b-1", "web-1 full"));
        task.setProtectedEntity(new NameGuidAndType("web-1", "vm1", ProtectedEntityType.VM));
        task.setWorkflowExecution(execution);
        task.setHypervisorManager(hvm);
        task.setAuthenticationDomain(domain);
        return task;
    }
}

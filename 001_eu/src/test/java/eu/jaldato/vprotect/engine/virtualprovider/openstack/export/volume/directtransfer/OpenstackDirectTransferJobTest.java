/*
 * Runs a direct-transfer export of a disk attached to the node, sent to a NetBackup primary and a
 * folder secondary. start() registers both destinations, the VM and a three-block disk, and builds
 * a NetBackup home under the temp folder whose bin links to stubs/netbackup/bin, with a bp.conf
 * beside it. The test uses a plain file as the device and runs a full through
 * OpenstackDirectTransferOrchestrator with the single-thread CBT strategy, then restores the full
 * through NetBackupV2Connector. Next it flips one byte in the middle block and runs an
 * incremental, which must send only that block. Last, it points the folder destination at a
 * regular file so an export fails and its staging files are removed; each step relies on the CBT
 * database and files the one before left.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.export.volume.directtransfer;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import eu.jaldato.vprotect.datatransfer.api.TransferApi;
import eu.jaldato.vprotect.engine.api.ServerApi;
import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.HypervisorManager;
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
import eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.core.NetBackupV2Connector;
import eu.jaldato.vprotect.engine.backupprovider.newbackupproviderfactory.configuration.NewBackupProviderFactoryRouter;
import eu.jaldato.vprotect.engine.datamanager.cbt.DiskAttachmentCBTExportStrategy;
import eu.jaldato.vprotect.engine.datamanager.cbt.SingleThreadDiskAttachmentCbtExportStrategy;
import eu.jaldato.vprotect.engine.datatransfer.destination.BackupFileReceiptMapperRegistry;
import eu.jaldato.vprotect.engine.datatransfer.destination.EngineDestinationRouter;
import eu.jaldato.vprotect.engine.datatransfer.destination.TransferReceiptCollector;
import eu.jaldato.vprotect.engine.datatransfer.observability.Log4jTransferProbe;
import eu.jaldato.vprotect.engine.integration.openstack.OpenstackDependencies;
import eu.jaldato.vprotect.engine.kernel.certificate.legacy.CertificateHandlingWrapper;
import eu.jaldato.vprotect.engine.shared.registry.ProductionOpenstackDependencies;
import eu.jaldato.vprotect.engine.shared.registry.Registry;
import eu.jaldato.vprotect.engine.shared.registry.cmd.LocalCommandExecutor;
import eu.jaldato.vprotect.engine.shared.registry.io.ThreadOps;
import eu.jaldato.vprotect.engine.shared.sshconnector.SshConnectorRegistry;
import eu.jaldato.vprotect.engine.util.ScsiOperations;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackInfra;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDisk;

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

import stubs.vprotect.VprotectServerStub;

/**
 * Direct transfer of an OpenStack volume attached to the node, as the disk export router hands a
 * CBT-strategy disk to OpenstackDirectTransferOrchestrator: the transfer API opened the way the
 * OpenStack hypervisor manager opens it, with the task rule's primary NetBackup (the bp* command
 * stand-ins of stubs/netbackup) and secondary folder destinations.
 */
class OpenstackDirectTransferJobTest {
    private static final String VOLUME = "b0c1d2e3-f4a5-4b6c-8d7e-9f0a1b2c3d40";
    /**
     * The disk and the data are exactly three CBT blocks, so block 0, block 1 and block 2 can be
     * told apart.
     */
    private static final int BLOCK = DiskAttachmentCBTExportStrategy.CBT_BLOCK_SIZE;

    @TempDir
    static Path work;
    static VprotectServerStub server;
    static ServerApi api;
    static Path nbHome;
    static Path folder;

    @BeforeAll
    static void start() throws Exception {
        server = new VprotectServerStub().start(0);
        api = new ServerApi("http://127.0.0.1:" + server.port() + "/api");
        Registry.use(api);
        api.put("/node/config", Map.of("generalSettings", Map.of("generalExportPath", work.resolve("staging").toString())), Map.class);
        nbHome = Files.createDirectories(work.resolve("openv/netbackup"));
        // The relative target is resolved against the working directory and normalized, so the
        // test needs ../stubs/netbackup/bin to exist from wherever it is run.
        Files.createSymbolicLink(nbHome.resolve("bin"), Path.of("../stubs/netbackup/bin").toAbsolutePath().normalize());
        // CLIENT_NAME node1 is the session id the full's RAW file is later expected to carry; the
        // whitelist path is a logs folder created here.
        Files.writeString(nbHome.resolve("bp.conf"), "SERVER = master1\nCLIENT_NAME = node1\nBPCD_WHITELIST_PATH = "
                + Files.createDirectories(work.resolve("logs")) + "\n");
        folder = Files.createDirectories(work.resolve("folder"));
        api.put("/backup-destinations/bd-nb", Map.of("name", "netbackup", "type", "NETBACKUP_V2", "nbHome", nbHome.toString(),
                "policyNameParameter", "ONLY_POLICY_NAME"), Map.class);
        api.put("/backup-destinations/bd-fs", Map.of("name", "folder", "type", "FILESYSTEM", "path", folder.toString()), Map.class);
        api.put("/protected-entities/vm1", Map.of("name", "web-1", "type", "VM", "uuid", "a1b2c3d4-e5f6-4a7b-8c9d-0e1f2a3b4c50"), Map.class);
        // The size is set to 3 * BLOCK to match the bytes written to the device file.
        api.put("/vm-disks/d1", Map.of("name", "web-1-root", "uuid", VOLUME, "size", 3 * BLOCK, "virtualMachine", Map.of("guid", "vm1")), Map.class);
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    @Test
    void fullAndIncrementalDirectTransferReachNetBackupAndTheFolder() throws Exception {
        // The backup guid b-1 makes the task guid t-b-1, and that guid appears in the staging path
        // checked below.
        Task task = task(BackupType.FULL, "b-1");
        VirtualMachine vm = new VirtualMachine();
        vm.setGuid("vm1");
        vm.setName("web-1");
        vm.setHvmType(HypervisorManagerType.OPENSTACK);
        OpenstackDependencies dependencies = dependencies(task);
        OpenstackInfra infra = dependencies.runtimeInfra();
        OpenstackVirtualMachineDisk disk = infra.virtualMachineDiskRepository().get("d1");
        // the attached volume as the node sees it
        byte[] data = new byte[3 * BLOCK];
        new Random(11).nextBytes(data);
        // A regular file stands for the attached volume, and its path is passed as the device.
        Path device = Files.write(work.resolve("vdb"), data);

        List<BackupFile> full;
        // applyTo runs while the collector is still open, and only after it runs do the returned
        // files get checked.
        try (TransferReceiptCollector transferApi = transferApi(dependencies, data.length)) {
            // as OpenstackDiskAttachmentExporterFactory picks the CBT strategy without the new volume attacher
            full = new OpenstackDirectTransferOrchestrator(vm, disk, device.toString(), transferApi, task,
                    new SingleThreadDiskAttachmentCbtExportStrategy(infra.cbtDatabaseConnector(), task)).exportFullNetbackup();
            transferApi.applyTo(full);
        }
        // The full yields the raw disk followed by the CBT database that the next incremental
        // builds on.
        assertEquals(List.of(BackupFileFormat.RAW, BackupFileFormat.CBT_DATABASE), full.stream().map(BackupFile::getFormat).toList());
        assertEquals(work.resolve("staging/vm1/t-b-1/" + VOLUME + ".raw").toString(), full.get(0).getPath());
        assertEquals(data.length, full.get(0).getSize());
        assertEquals("node1", full.get(0).getSessionId());
        assertArrayEquals(data, Files.readAllBytes(landed(VOLUME + ".raw")));
        // NetBackup gives the disk back.
        for (BackupFile file : full) {
            file.setGuid("bf-" + file.getFormat());
            file.setBackup(new NameAndGuid("b-1", "web-1 full"));
        }
        NetBackupV2Connector.of(nbHome.toString()).restoreFiles(full, work.resolve("restore").toString(), Map.of(), List.of());
        assertArrayEquals(data, Files.readAllBytes(work.resolve("restore/b-1/" + VOLUME + ".raw")));
        // The full's temporary CBT database in java.io.tmpdir, named with the prefix
        // generic-incremental-<VOLUME>, must be gone.
        try (Stream<Path> temporary = Files.list(Path.of(System.getProperty("java.io.tmpdir")))) {
            assertFalse(temporary.anyMatch(p -> p.getFileName().toString().startsWith("generic-incremental-" + VOLUME)),
                    "the full's database is removed once sent");
        }

        // The node keeps the CBT database the full sent as the disk's. The middle block changes.
        assertArrayEquals(Files.readAllBytes(landed(VOLUME + ".db")), Files.readAllBytes(work.resolve("staging/cbt/d1.db")));
        // RandomAccessFile.write(int) writes the low 8 bits, so the byte at offset BLOCK + 5
        // becomes its bitwise inverse, which differs in every bit. That offset lies in block 1,
        // the range from BLOCK to 2 * BLOCK - 1.
        try (RandomAccessFile f = new RandomAccessFile(device.toFile(), "rw")) {
            f.seek(BLOCK + 5);
            f.write(~data[BLOCK + 5]);
        }
        Task incrementalTask = task(BackupType.INCREMENTAL, "b-2");
        List<BackupFile> incremental;
        // The dependencies are rebuilt from the incremental task so the transfer configuration
        // follows that task.
        try (TransferReceiptCollector transferApi = transferApi(dependencies(incrementalTask), data.length)) {
            incremental = new OpenstackDirectTransferOrchestrator(vm, disk, device.toString(), transferApi, incrementalTask,
                    new SingleThreadDiskAttachmentCbtExportStrategy(infra.cbtDatabaseConnector(), incrementalTask)).exportIncNetbackup();
            transferApi.applyTo(incremental);
        }
        assertEquals(List.of(BackupFileFormat.RAW_INC, BackupFileFormat.CBT_DATABASE_INC, BackupFileFormat.CBT_DISK_ATTACHMENT),
                incremental.stream().map(BackupFile::getFormat).toList());
        // only the changed block was sent, and the change list names it
        assertEquals(BLOCK, incremental.get(0).getSize());
        assertEquals(BLOCK, Files.size(landed(VOLUME + ".raw.inc")));
        // The change list gives offset BLOCK and length BLOCK, so it names only block 1 and holds
        // one entry.
        assertEquals(BLOCK + " " + BLOCK + ";", Files.readString(landed(VOLUME + ".cbt")).trim());
        // The incremental's staging database, under t-b-2, must be removed after it is sent.
        assertFalse(Files.exists(work.resolve("staging/vm1/t-b-2/" + VOLUME + ".db.inc")), "the staging database is removed once sent");

        // A disk the destinations refuse fails the export, and the staging files go.
        api.put("/backup-destinations/bd-fs", Map.of("name", "folder", "type", "FILESYSTEM", "path",
                Files.writeString(work.resolve("not-a-folder"), "x").toString()), Map.class);
        try (TransferReceiptCollector transferApi = transferApi(dependencies(incrementalTask), data.length)) {
            OpenstackDirectTransferOrchestrator orchestrator = new OpenstackDirectTransferOrchestrator(vm, disk, device.toString(),
                    transferApi, incrementalTask, new SingleThreadDiskAttachmentCbtExportStrategy(infra.cbtDatabaseConnector(), incrementalTask));
            // Uses exportInc rather than exportIncNetbackup; only the part of the message before
            // the first colon is compared.
            IllegalStateException failed = assertThrows(IllegalStateException.class, orchestrator::exportInc);
            assertEquals("Disk transfer failed", failed.getMessage().split(":")[0]);
        }
        // The failed export's staging change list under t-b-2 must no longer exist.
        assertFalse(Files.exists(work.resolve("staging/vm1/t-b-2/" + VOLUME + ".cbt")));
    }

    /**
     * Uses the same wiring as the Ceph test, built per task so the incremental gets its own
     * configuration.
     */
    private static OpenstackDependencies dependencies(Task task) {
        return ProductionOpenstackDependencies.create(task.getHypervisorManager(), task, Registry.repo(),
                Registry.featureToggleClient(), new CertificateHandlingWrapper(), FileSystems.getDefault()::getPath, new ThreadOps(),
                NewBackupProviderFactoryRouter.create().createByToggle(), new EngineDestinationRouter(), Registry.httpClient(),
                new ScsiOperations(work.resolve("scsi_host"), work.resolve("by-id"), Duration.ofSeconds(2), Duration.ofMillis(50)),
                new SshConnectorRegistry(), null, null, new LocalCommandExecutor());
    }

    /** As the OpenStack hypervisor manager opens it for a direct-transfer export. */
    private static TransferReceiptCollector transferApi(OpenstackDependencies dependencies, long expectedBytes) {
        // Sizes the transfer configuration to expectedBytes and wraps the API with the default
        // receipt mappers.
        return new TransferReceiptCollector(TransferApi.open(dependencies.transferConfiguration(expectedBytes), new Log4jTransferProbe()),
                BackupFileReceiptMapperRegistry.defaults());
    }

    /** The newest copy of the artifact in the folder destination. */
    private static Path landed(String artifact) throws Exception {
        // Looks in folders named after the artifact and takes the lexicographically greatest path;
        // orElseThrow throws when there is none.
        try (Stream<Path> files = Files.walk(folder)) {
            return files.filter(Files::isRegularFile).filter(p -> p.getParent().getFileName().toString().equals(artifact))
                    .max(Path::compareTo).orElseThrow();
        }
    }

    /**
     * Builds the task guid as "t-" plus the backup guid; the rule lists bd-nb as primary and bd-fs
     * as secondary, matching the destinations start() registers.
     */
    private static Task task(BackupType type, String backup) {
        HypervisorManager hvm = new HypervisorManager();
        hvm.setGuid("hvm-1");
        hvm.setName("cloud");
        hvm.setType(HypervisorManagerType.OPENSTACK);
        VirtualMachine vm = new VirtualMachine();
        vm.setGuid("vm1");
        vm.setUuid("a1b2c3d4-e5f6-4a7b-8c9d-0e1f2a3b4c50");
        WorkflowExecution execution = new WorkflowExecution();
        execution.setProtectedEntity(vm);
        BackupRule rule = new BackupRule();
        rule.setName("daily");
        rule.setRuleBackupDestinations(List.of(ruleDestination("bd-nb", BackupDestinationRoleType.PRIMARY),
                ruleDestination("bd-fs", BackupDestinationRoleType.SECONDARY)));
        Task task = new Task();
        task.setGuid("t-" + backup);
        task.setBackupType(type);
        task.setBackup(new NameAndGuid(backup, "web-1 " + type));
        task.setProtectedEntity(new NameGuidAndType("web-1", "vm1", ProtectedEntityType.VM));
        task.setPolicy(new NameAndGuid("p-1", "gold"));
        task.setBackupRule(rule);
        task.setWorkflowExecution(execution);
        task.setHypervisorManager(hvm);
        return task;
    }

    /**
     * Uses the guid as both the name and the guid of the destination reference.
     */
    private static BackupRule.RuleBackupDestination ruleDestination(String guid, BackupDestinationRoleType role) {
        BackupRule.RuleBackupDestination destination = new BackupRule.RuleBackupDestination();
        destination.setBackupDestination(new NameAndGuid(guid, guid));
        destination.setRoleType(role);
        return destination;
    }
}

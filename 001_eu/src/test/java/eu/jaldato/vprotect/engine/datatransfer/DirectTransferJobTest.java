/*
 * Sets up a server stub with two destinations, one of them provider-backed and pointing at stub
 * commands, the other a folder, plus a protected VM. It then sends a disk image and a metadata
 * text through TransferApi for a task whose rule makes the provider destination primary and the
 * folder secondary. The test checks transfer results, progress counters and the receipts applied
 * to the backup files. The folder's contents and a restore through NetBackupV2Connector then
 * confirm that both destinations hold the same bytes.
 */
package eu.jaldato.vprotect.engine.datatransfer;

import eu.jaldato.vprotect.datatransfer.api.ResolvedDestinationArtifactPaths;
import eu.jaldato.vprotect.datatransfer.api.TransferApi;
import eu.jaldato.vprotect.datatransfer.api.TransferConfiguration;
import eu.jaldato.vprotect.datatransfer.api.TransferMetadata;
import eu.jaldato.vprotect.datatransfer.api.TransferRequests;
import eu.jaldato.vprotect.datatransfer.destination.api.DestinationRole;
import eu.jaldato.vprotect.datatransfer.source.TransferSourceFormat;
import eu.jaldato.vprotect.datatransfer.transfer.result.TransferResult;
import eu.jaldato.vprotect.engine.api.ServerApi;
import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.WorkflowExecution;
import eu.jaldato.vprotect.engine.api.domain.policy.BackupRule;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.api.dto.NameGuidAndType;
import eu.jaldato.vprotect.engine.api.enums.BackupDestinationRoleType;
import eu.jaldato.vprotect.engine.api.enums.BackupType;
import eu.jaldato.vprotect.engine.api.enums.ProtectedEntityType;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.core.NetBackupV2Connector;
import eu.jaldato.vprotect.engine.backupprovider.newbackupproviderfactory.configuration.NewBackupProviderFactoryRouter;
import eu.jaldato.vprotect.engine.datatransfer.destination.BackupFileReceiptMapperRegistry;
import eu.jaldato.vprotect.engine.datatransfer.destination.EngineDestinationRouter;
import eu.jaldato.vprotect.engine.datatransfer.destination.TransferDestinationPlanFactory;
import eu.jaldato.vprotect.engine.datatransfer.destination.TransferReceiptCollector;
import eu.jaldato.vprotect.engine.datatransfer.destination.TransferResultMapper;
import eu.jaldato.vprotect.engine.datatransfer.observability.Log4jTransferProbe;
import eu.jaldato.vprotect.engine.shared.registry.Registry;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.vprotect.VprotectServerStub;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Direct transfer: requests sent through TransferApi to the task rule's primary (NetBackup, through
 * the bp* command stand-ins of stubs/netbackup) and secondary (folder) destinations, as the export
 * opens it with the server stand-in's destinations.
 */
class DirectTransferJobTest {

    /**
     * Shared by the setup and the test: the server stub, the API client bound to it, and the
     * provider home and folder paths, created once.
     */
    static VprotectServerStub server;
    static ServerApi api;
    @TempDir
    static Path work;
    static Path nbHome;
    static Path folder;

    @BeforeAll
    static void start() throws Exception {
        server = new VprotectServerStub().start(0);
        api = new ServerApi("http://127.0.0.1:" + server.port() + "/api");
        Registry.use(api);
        // Puts the node's general export path under work/staging; the staging paths checked later
        // lie beneath it.
        api.put("/node/config", Map.of("generalSettings", Map.of("generalExportPath", work.resolve("staging").toString())), Map.class);
        nbHome = Files.createDirectories(work.resolve("openv/netbackup"));
        // The link to the stub commands is resolved from the working directory, so the test
        // depends on where it runs.
        Files.createSymbolicLink(nbHome.resolve("bin"), Path.of("../stubs/netbackup/bin").toAbsolutePath().normalize());
        Files.writeString(nbHome.resolve("bp.conf"), "SERVER = master1\nCLIENT_NAME = node1\nBPCD_WHITELIST_PATH = "
                + Files.createDirectories(work.resolve("logs")) + "\n");
        folder = Files.createDirectories(work.resolve("folder"));
        // With ONLY_POLICY_NAME the images carry policy gold with no rule name added, which the
        // meta check at the end relies on.
        api.put("/backup-destinations/bd-nb", Map.of("name", "netbackup", "type", "NETBACKUP_V2", "nbHome", nbHome.toString(),
                "policyNameParameter", "ONLY_POLICY_NAME"), Map.class);
        api.put("/backup-destinations/bd-fs", Map.of("name", "folder", "type", "FILESYSTEM", "path", folder.toString()), Map.class);
        api.put("/protected-entities/vm-1", Map.of("name", "vm-1", "type", "VM", "uuid", "uuid-vm-1"), Map.class);
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    @Test
    void sendsEachArtifactToThePrimaryNetBackupAndTheSecondaryFolder() throws Exception {
        Task task = task();
        byte[] disk = new byte[1024 * 1024 + 10];
        // The fixed seed 7 gives the same 1048586 bytes on every run.
        new Random(7).nextBytes(disk);
        Path diskImage = Files.write(work.resolve("disk-1.img"), disk);
        // The plan is built from the task when asked for, every request resolves to the relative
        // path export/vm-1, and the metadata carries the disk length.
        TransferConfiguration configuration = new TransferConfiguration(
                () -> new TransferDestinationPlanFactory(NewBackupProviderFactoryRouter.create().createByToggle(),
                        new EngineDestinationRouter()).create(task),
                request -> new ResolvedDestinationArtifactPaths(Path.of("export/vm-1")),
                new TransferMetadata(disk.length));

        Path staging = work.resolve("staging/vm-1/t-1");
        // Backup files for the two staging paths; 13 is the byte length of the JSON text
        // {"vm":"vm-1"}.
        List<BackupFile> files = List.of(backupFile(staging.resolve("disk-1.raw"), disk.length),
                backupFile(staging.resolve("vm-1.json"), 13));
        // The collector wraps the opened TransferApi and is closed by try-with-resources after the
        // receipts are applied.
        try (TransferReceiptCollector transferApi = new TransferReceiptCollector(
                TransferApi.open(configuration, new Log4jTransferProbe()), BackupFileReceiptMapperRegistry.defaults())) {
            AtomicInteger progressUpdates = new AtomicInteger();
            // Counts progress callbacks; two are expected, one for each transfer.
            transferApi.progress().registerCallBackOnProgressUpdated(progressUpdates::incrementAndGet);
            TransferResult diskResult = transferApi.transfer(TransferRequests.diskImage("disk-1", diskImage, "disk-1.raw", 65536));
            TransferResult metadataResult = transferApi.transfer(TransferRequests.text().utf8(TransferSourceFormat.VM_METADATA, "vm-1.json", "{\"vm\":\"vm-1\"}"));

            assertTrue(diskResult.isSuccess(), () -> TransferResultMapper.failureMessage(diskResult));
            assertTrue(metadataResult.isSuccess(), () -> TransferResultMapper.failureMessage(metadataResult));
            // The primary's byte count must equal the whole disk, 1048586 bytes.
            assertEquals(disk.length, TransferResultMapper.primaryTransferredBytes(diskResult));
            // The second destination result belongs to the secondary folder.
            assertEquals(DestinationRole.SECONDARY, diskResult.destinationResults().get(1).role());
            assertEquals(2, progressUpdates.get());
            // Total progress covers both artifacts: 1048586 + 13 = 1048599 bytes.
            assertEquals(disk.length + 13L, transferApi.progress().transferredBytes());
            // Copies what the receipts hold onto the backup files; the checks after the block read
            // the client and backup time from them.
            transferApi.applyTo(files);
        }

        // The primary's receipt went into the backup files: NetBackup client and backup time.
        files.forEach(file -> {
            assertEquals("node1", file.getSessionId());
            assertNotNull(file.getBackupTime());
        });
        // The secondary folder holds each artifact under its versioned path.
        assertArrayEquals(disk, Files.readAllBytes(single(folder.resolve("export/vm-1/disk-1.raw"))));
        assertEquals("{\"vm\":\"vm-1\"}", Files.readString(single(folder.resolve("export/vm-1/vm-1.json"))));
        // NetBackup has both under their staging paths and the task's keyword; a restore gives them back.
        Path restore = work.resolve("restore");
        // An empty backup map and no RestoredFile entries, so each file is restored under a
        // subfolder named after its own backup guid, b-1.
        NetBackupV2Connector.of(nbHome.toString()).restoreFiles(files, restore.toString(),
                Map.of(), List.of());
        assertArrayEquals(disk, Files.readAllBytes(restore.resolve("b-1/disk-1.raw")));
        assertEquals("{\"vm\":\"vm-1\"}", Files.readString(restore.resolve("b-1/vm-1.json")));
        assertFalse(Files.exists(staging.resolve("disk-1.raw")), "the pipe is removed after the save");
        // Every stored image's meta file must name policy gold and a keyword made of v1, the VM
        // uuid, F and the backup guid, joined by |.
        try (Stream<Path> images = Files.list(nbHome.resolve("stub-store"))) {
            for (Path image : images.toList()) {
                assertTrue(Files.readString(image.resolve("meta")).contains("policy=gold\nkeyword=v1|uuid-vm-1|F|b-1"));
            }
        }
    }

    /**
     * Builds a backup file with guid bf- plus the file name, e.g. bf-disk-1.raw, tied to backup
     * b-1.
     */
    private static BackupFile backupFile(Path path, long size) {
        BackupFile file = new BackupFile(path.toString(), size);
        file.setGuid("bf-" + path.getFileName());
        file.setBackup(new NameAndGuid("b-1", "vm-1 full"));
        return file;
    }

    /**
     * reduce throws on a second element and orElseThrow on an empty folder, so only a folder with
     * exactly one file returns it.
     */
    private static Path single(Path artifactFolder) throws Exception {
        try (Stream<Path> versions = Files.list(artifactFolder)) {
            return versions.reduce((a, b) -> { throw new AssertionError("more than one version in " + artifactFolder); }).orElseThrow();
        }
    }

    /**
     * Full-backup task t-1 for backup b-1 and VM vm-1 with policy gold and rule daily. The rule's
     * destinations, bd-nb as primary and bd-fs as secondary, match those the setup registered on
     * the server.
     */
    private static Task task() {
        VirtualMachine vm = new VirtualMachine();
        vm.setGuid("vm-1");
        vm.setUuid("uuid-vm-1");
        WorkflowExecution execution = new WorkflowExecution();
        execution.setProtectedEntity(vm);
        BackupRule rule = new BackupRule();
        rule.setName("daily");
        rule.setRuleBackupDestinations(List.of(ruleDestination("bd-nb", BackupDestinationRoleType.PRIMARY),
                ruleDestination("bd-fs", BackupDestinationRoleType.SECONDARY)));
        Task task = new Task();
        task.setGuid("t-1");
        task.setBackupType(BackupType.FULL);
        task.setBackup(new NameAndGuid("b-1", "vm-1 full"));
        task.setProtectedEntity(new NameGuidAndType("vm-1", "vm-1", ProtectedEntityType.VM));
        task.setPolicy(new NameAndGuid("p-1", "gold"));
        task.setBackupRule(rule);
        task.setWorkflowExecution(execution);
        return task;
    }

    /**
     * Uses the guid as both the guid and the name of the destination reference, then sets its
     * role.
     */
    private static BackupRule.RuleBackupDestination ruleDestination(String guid, BackupDestinationRoleType role) {
        BackupRule.RuleBackupDestination destination = new BackupRule.RuleBackupDestination();
        destination.setBackupDestination(new NameAndGuid(guid, guid));
        destination.setRoleType(role);
        return destination;
    }
}

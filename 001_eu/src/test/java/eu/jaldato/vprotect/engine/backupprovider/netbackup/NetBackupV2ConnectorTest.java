/*
 * Runs NetBackupV2Connector against stub bp* commands linked into a fresh temporary install tree
 * for each test, with a bp.conf naming server master1 and client node1. The tests save two
 * versions of one file and restore each by backup, stream a save through a named pipe, and check
 * connections. They also expect failures for a missing file and for a task without a policy.
 */
package eu.jaldato.vprotect.engine.backupprovider.netbackup;

import eu.jaldato.vprotect.engine.api.domain.Backup;
import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.RestoredFile;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.WorkflowExecution;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.api.enums.BackupType;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.connector.NetBackupConnectorException;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.core.NetBackupV2Connector;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.core.operation.SaveMkFifoFileOperation;

import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The command-line NetBackup connector against the bp* command stand-ins of stubs/netbackup. */
class NetBackupV2ConnectorTest {

    @TempDir
    Path dir;
    Path home;
    Path staging;
    NetBackupV2Connector connector;

    @BeforeEach
    void setUp() throws Exception {
        home = Files.createDirectories(dir.resolve("openv/netbackup"));
        // The link target is resolved from the working directory, so the tests must run from a
        // folder whose parent holds stubs/netbackup.
        Files.createSymbolicLink(home.resolve("bin"), Path.of("../stubs/netbackup/bin").toAbsolutePath().normalize());
        Path logs = Files.createDirectories(dir.resolve("logs"));
        Files.writeString(home.resolve("bp.conf"), "SERVER = master1\nCLIENT_NAME = node1\nBPCD_WHITELIST_PATH = " + logs + "\n");
        staging = Files.createDirectories(dir.resolve("staging/vm1"));
        connector = NetBackupV2Connector.of(home.toString());
    }

    @Test
    void savesFilesAndRestoresEachBackupsOwnVersionOrTheNewest() throws Exception {
        BackupFile disk = file("disk.raw", "first");
        // One path is saved under backup-1 and again under backup-2 with new content, giving two
        // versions to tell apart.
        connector.saveFiles(staging.toString(), "backup-1", "gold", List.of(disk), task("backup-1"));
        Files.writeString(Path.of(disk.getPath()), "second");
        connector.saveFiles(staging.toString(), "backup-2", "gold", List.of(disk), task("backup-2"));

        Path restore = dir.resolve("restore");
        // The guid map picks backup-1, so the first content comes back. Because the file is listed
        // as a RestoredFile, it lands directly in the restore folder, and the result maps that
        // path to the file.
        Map<String, BackupFile> selected = connector.restoreFiles(List.of(disk), restore.toString(),
                Map.of(disk.getGuid(), backup("backup-1")), List.of(new RestoredFile(disk)));
        assertEquals("first", Files.readString(restore.resolve("disk.raw")));
        assertEquals(Map.of(restore.resolve("disk.raw").toString(), disk), selected);

        // With no RestoredFile entries, the file lands under a subfolder named after its backup
        // guid, here backup-2.
        connector.restoreFiles(List.of(disk), restore.toString(), Map.of(disk.getGuid(), backup("backup-2")), List.of());
        assertEquals("second", Files.readString(restore.resolve("backup-2/disk.raw")));

        // Versions are keyed by the file's path, not its guid, and both saves count.
        Map<String, List<Date>> versions = connector.fetchRemoveFileVersions(List.of(disk), null);
        assertEquals(2, versions.get(disk.getPath()).size());
    }

    @Test
    void streamsASaveThroughANamedPipe() throws Exception {
        Path fifo = staging.resolve("disk.fifo");
        // The save is started before the writer opens the pipe, since opening a named pipe for
        // writing blocks until a reader has it open.
        SaveMkFifoFileOperation operation = connector.getSaveMkFifoOperation(fifo.toString(), task("backup-3")).start();
        try (OutputStream out = Files.newOutputStream(fifo)) {
            out.write("streamed".getBytes());
        }
        // The writer is closed first so the save sees the end of data; its exit status must then
        // be 0.
        assertEquals(0, operation.waitFor());
        operation.cleanup();

        // Size 8 is the length of the streamed text, and guid f-3 ties the file to backup-3 below.
        BackupFile streamed = new BackupFile(fifo.toString(), 8);
        streamed.setGuid("f-3");
        Path restore = dir.resolve("restore");
        connector.restoreFiles(List.of(streamed), restore.toString(), Map.of("f-3", backup("backup-3")), List.of(new RestoredFile(streamed)));
        assertEquals("streamed", Files.readString(restore.resolve("disk.fifo")));
    }

    @Test
    void connectionTestFailsOnAWrongHomeOrUnknownClient() throws Exception {
        // Passes with the configured client, while the two checks below must throw: one for a home
        // with no bp.conf or bin, one for an unknown client.
        connector.testConnection(List.of("node1"));
        assertThrows(NetBackupConnectorException.class, () -> NetBackupV2Connector.of(dir.resolve("nowhere").toString()).testConnection(List.of("node1")));
        assertThrows(NetBackupConnectorException.class, () -> connector.testConnection(List.of("no-such-client.invalid")));
    }

    @Test
    void saveFailsWhenAFileIsMissingAndWithoutAPolicy() {
        BackupFile missing = new BackupFile(staging.resolve("gone.raw").toString(), 1);
        assertThrows(RuntimeException.class, () -> connector.saveFile(staging.toString(), missing, task("backup-4")));
        Task noPolicy = task("backup-5");
        noPolicy.setPolicy(null);
        assertThrows(RuntimeException.class, () -> connector.getPolicyNameAssignedToTask(noPolicy));
    }

    /**
     * Writes the content into staging; the size is the content length and the guid is f- plus the
     * name, e.g. f-disk.raw.
     */
    private BackupFile file(String name, String content) throws Exception {
        Path path = Files.writeString(staging.resolve(name), content);
        BackupFile file = new BackupFile(path.toString(), content.length());
        file.setGuid("f-" + name);
        return file;
    }

    /**
     * Builds a full-backup task for the given backup guid with policy gold and a VM entity of
     * fixed guid and uuid.
     */
    private Task task(String backupGuid) {
        VirtualMachine vm = new VirtualMachine();
        vm.setGuid("vm-guid");
        vm.setUuid("vm-uuid");
        WorkflowExecution execution = new WorkflowExecution();
        execution.setProtectedEntity(vm);
        Task task = new Task();
        task.setGuid("task-" + backupGuid);
        task.setBackupType(BackupType.FULL);
        task.setBackup(new NameAndGuid(backupGuid, "b"));
        task.setPolicy(new NameAndGuid("policy-guid", "gold"));
        task.setWorkflowExecution(execution);
        return task;
    }

    private static Backup backup(String guid) {
        Backup backup = new Backup();
        backup.setGuid(guid);
        return backup;
    }
}

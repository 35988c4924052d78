/*
 * Saves one disk image twice through OpenstackToNetBackupDirectSave, full then incremental, over a
 * shared checksum database, so the second run sends only blocks whose checksums changed. A server
 * stub backs the registry that records saved files, and stub bp* commands serve as the provider. A
 * restore then checks that the full stream plus the changed block rebuild the disk.
 */
package eu.jaldato.vprotect.engine.datamanager.cbt;

import eu.jaldato.vprotect.engine.api.ServerApi;
import eu.jaldato.vprotect.engine.api.domain.Backup;
import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.RestoredFile;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.WorkflowExecution;
import eu.jaldato.vprotect.engine.api.domain.backupdestinations.NetBackupV2BackupDestination;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.api.enums.BackupType;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.core.NetBackupV2Connector;
import eu.jaldato.vprotect.engine.shared.registry.Registry;

import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.vprotect.VprotectServerStub;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Direct save of a disk to NetBackup through a named pipe and the bpbackup stand-in, with the
 * block checksums in SQLite: the incremental save sends only the changed 64 MiB block.
 */
class OpenstackToNetBackupDirectSaveTest {
    /**
     * 64 MiB, or 67108864 bytes; both the data placement and the expected change record depend on
     * this value.
     */
    static final int BLOCK = 64 * 1024 * 1024;

    static VprotectServerStub server;
    @TempDir
    static Path dir;

    @BeforeAll
    static void start() throws Exception {
        // Port 0 asks for any free port; the chosen port is read back to build the API URL.
        server = new VprotectServerStub().start(0);
        Registry.use(new ServerApi("http://127.0.0.1:" + server.port() + "/api"));
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    @Test
    void fullSaveThenOnlyTheChangedBlock() throws Exception {
        Path home = Files.createDirectories(dir.resolve("netbackup"));
        Files.createSymbolicLink(home.resolve("bin"), Path.of("../stubs/netbackup/bin").toAbsolutePath().normalize());
        Files.writeString(home.resolve("bp.conf"), "SERVER = master1\nCLIENT_NAME = node1\nBPCD_WHITELIST_PATH = " + dir + "\n");
        NetBackupV2BackupDestination destination = new NetBackupV2BackupDestination();
        destination.setGuid("bd-nb");
        destination.setNbHome(home.toString());
        NetBackupV2Connector connector = NetBackupV2Connector.of(home.toString());
        Path disk = dir.resolve("vda.raw");
        try (RandomAccessFile raf = new RandomAccessFile(disk.toFile(), "rw")) {
            // The image is one whole block plus 10 bytes: text at offset 0, and 0123456789 in the
            // short final block starting at 67108864.
            raf.setLength(BLOCK + 10);
            raf.write("first block".getBytes());
            raf.seek(BLOCK);
            raf.write("0123456789".getBytes());
        }
        NameAndGuid vmDisk = new NameAndGuid("disk-1", "vda");

        // The database is opened once for both runs, so the incremental save compares against the
        // checksums the full save stored.
        try (CbtDatabaseConnector cbt = new CbtDatabaseConnector(dir.resolve("vda.cbt"), ChecksumAlgorithmType.XXHASH128)) {
            Path fullStream = dir.resolve("stage/vda-full.raw");
            // The full run sends all 67108864 + 10 = 67108874 bytes, and the registry records
            // client node1 as the file's session id.
            BackupFile full = new OpenstackToNetBackupDirectSave(cbt, task("b-1", BackupType.FULL), connector, null, destination, Registry.repo())
                    .saveDisk(disk.toString(), fullStream.toString(), null, vmDisk);
            assertEquals(BLOCK + 10, full.getSize());
            assertEquals("node1", Registry.repo().backupFile().get(full.getGuid()).getSessionId());

            try (RandomAccessFile raf = new RandomAccessFile(disk.toFile(), "rw")) {
                // The byte changed at offset 67108869 lies only in the second block, so the first
                // block's checksum still matches.
                raf.seek(BLOCK + 5);
                raf.write('X');
            }
            Path incStream = dir.resolve("stage/vda-inc.raw");
            OpenstackToNetBackupDirectSave incremental = new OpenstackToNetBackupDirectSave(cbt, task("b-2", BackupType.INCREMENTAL),
                    connector, null, destination, Registry.repo());
            BackupFile inc = incremental.saveDisk(disk.toString(), incStream.toString(), null, vmDisk);
            // Only the changed block is sent, and it is the 10-byte tail block, so the size is 10,
            // not 64 MiB.
            assertEquals(10, inc.getSize());
            // One change record, starting at offset BLOCK and spanning 10 bytes.
            assertEquals(List.of(new CbtRecord(BLOCK, 10)), List.copyOf(incremental.getCbtRecords()));

            Path restore = dir.resolve("restore");
            connector.restoreFiles(List.of(full, inc), restore.toString(),
                    Map.of(full.getGuid(), backup("b-1"), inc.getGuid(), backup("b-2")), List.of(new RestoredFile(full), new RestoredFile(inc)));
            // The restored full image, with the one byte applied at BLOCK + 5, must equal the
            // current disk.
            assertArrayEquals(Files.readAllBytes(disk), patched(Files.readAllBytes(restore.resolve("vda-full.raw"))));
            // The incremental stream holds just the tail block, now with X as its sixth byte.
            assertEquals("01234X6789", Files.readString(restore.resolve("vda-inc.raw")));
        }
    }

    private static byte[] patched(byte[] fullImage) {
        fullImage[BLOCK + 5] = 'X';
        return fullImage;
    }

    /**
     * Builds a task of the given backup type with destination bd-nb, policy gold and a VM entity.
     */
    private static Task task(String backupGuid, BackupType type) {
        VirtualMachine vm = new VirtualMachine();
        vm.setGuid("vm-1");
        vm.setUuid("uuid-1");
        WorkflowExecution execution = new WorkflowExecution();
        execution.setProtectedEntity(vm);
        Task task = new Task();
        task.setGuid("t-" + backupGuid);
        task.setBackupType(type);
        task.setBackup(new NameAndGuid(backupGuid, "backup"));
        task.setBackupDestination(new NameAndGuid("bd-nb", "nb"));
        task.setPolicy(new NameAndGuid("p-1", "gold"));
        task.setWorkflowExecution(execution);
        return task;
    }

    private static Backup backup(String guid) {
        Backup backup = new Backup();
        backup.setGuid(guid);
        return backup;
    }
}

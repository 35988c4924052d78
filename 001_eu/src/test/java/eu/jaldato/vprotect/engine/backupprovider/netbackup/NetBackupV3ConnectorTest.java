/*
 * Tests NetBackupV3Connector, which reaches an XBSA library through JNA. Once per class, gcc
 * compiles a stub C library, a system property points at it, and the store folder is put into the
 * process environment. One shared connector then serves both tests: a two-version save and restore
 * of a file just over 9 MiB, and the policy-name rule.
 */
package eu.jaldato.vprotect.engine.backupprovider.netbackup;

import com.sun.jna.Library;
import com.sun.jna.Native;

import eu.jaldato.vprotect.engine.api.domain.Backup;
import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.RestoredFile;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.backupdestinations.NetBackupV2BackupDestination;
import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.api.enums.NetBackupV2PolicyNameParameter;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.core.NetBackupV3Connector;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

/** The XBSA connector through JNA against the stand-in XBSA library of stubs/netbackup/xbsa, built here with gcc. */
class NetBackupV3ConnectorTest {

    /**
     * Java has no call that changes the running process's environment, so setenv is reached
     * through JNA instead.
     */
    interface LibC extends Library {
        int setenv(String name, String value, int overwrite);
    }

    /**
     * Static so the built library and connector are shared by both tests; JUnit deletes the
     * directory after the class.
     */
    @TempDir
    static Path dir;
    static NetBackupV3Connector connector;

    @BeforeAll
    static void buildLibrary() throws Exception {
        Path library = dir.resolve("libxbsa.so");
        Process gcc = new ProcessBuilder("gcc", "-shared", "-fPIC", "-o", library.toString(),
                Path.of("../stubs/netbackup/xbsa/xbsa_stub.c").toAbsolutePath().normalize().toString()).inheritIO().start();
        // Compilation must succeed with exit code 0 before anything else is set up.
        assertEquals(0, gcc.waitFor());
        // The property and the environment variable are both set before NetBackupV3Connector.of is
        // called below.
        System.setProperty("netbackup.xbsa.library", library.toString());
        Native.load("c", LibC.class).setenv("NB_XBSA_STORE", dir.resolve("store").toString(), 1);
        Path home = Files.createDirectories(dir.resolve("netbackup"));
        Files.writeString(home.resolve("bp.conf"), "SERVER = master1\nCLIENT_NAME = node1\n");
        NetBackupV2BackupDestination destination = new NetBackupV2BackupDestination();
        destination.setGuid("bd-nb");
        destination.setNbHome(home.toString());
        // With this setting the policy name joins the policy and rule names, as the policy test
        // shows with gold and daily giving gold-daily.
        destination.setPolicyNameParameter(NetBackupV2PolicyNameParameter.POLICY_NAME_RULE_NAME);
        connector = NetBackupV3Connector.of(destination);
    }

    @Test
    void savesInBlocksAndRestoresTheVersionOfEachBackup() throws Exception {
        // 9 MiB plus 123 bytes, filled with 1 and ending in 7, so a lost or misplaced last byte
        // fails the array comparison.
        byte[] first = new byte[9 * 1024 * 1024 + 123];
        Arrays.fill(first, (byte) 1);
        first[first.length - 1] = 7;
        Path source = Files.write(Files.createDirectories(dir.resolve("staging")).resolve("disk.raw"), first);
        BackupFile disk = new BackupFile(source.toString(), first.length);
        disk.setGuid("file-1");
        // The session id node1 matches CLIENT_NAME in bp.conf.
        disk.setSessionId("node1");

        // saveFiles reports the total size saved, which must equal the file's full length.
        assertEquals(first.length, connector.saveFiles(List.of(disk), task("backup-1")).getTotalSize());
        Files.writeString(source, "second version");
        connector.saveFile(disk, task("backup-2"));

        Path restore = dir.resolve("restore");
        connector.restoreFiles(List.of(disk), restore.toString(), Map.of("file-1", backup("backup-1")), List.of(new RestoredFile(disk)));
        assertArrayEquals(first, Files.readAllBytes(restore.resolve("backup-1/disk.raw")));
        Files.delete(restore.resolve("backup-1/disk.raw"));
        connector.restoreFiles(List.of(disk), restore.toString(), Map.of("file-1", backup("backup-2")), List.of());
        assertEquals("second version", Files.readString(restore.resolve("backup-2/disk.raw")));

        // Two versions are listed under the source path, one for each save.
        assertEquals(2, connector.fetchRemoveFileVersions(List.of(disk), null).get(source.toString()).size());
        connector.testConnection(List.of("node1"), task("backup-3"));
    }

    @Test
    void policyNameNeedsTheRuleWhenConfiguredSo() {
        Task task = task("backup-4");
        assertEquals("gold-daily", connector.getPolicyNameAssignedToTask(task));
        // Without a rule the name cannot be built under this setting, so the call must throw.
        task.setBackupRule(null);
        assertThrows(RuntimeException.class, () -> connector.getPolicyNameAssignedToTask(task));
    }

    /**
     * Builds a task with the given backup guid, policy gold and rule daily; unlike the other
     * tests' tasks it has no workflow execution.
     */
    private static Task task(String backupGuid) {
        Task task = new Task();
        task.setBackup(new NameAndGuid(backupGuid, "b"));
        task.setPolicy(new NameAndGuid("p-1", "gold"));
        eu.jaldato.vprotect.engine.api.domain.policy.BackupRule rule = new eu.jaldato.vprotect.engine.api.domain.policy.BackupRule();
        rule.setName("daily");
        task.setBackupRule(rule);
        return task;
    }

    private static Backup backup(String guid) {
        Backup backup = new Backup();
        backup.setGuid(guid);
        return backup;
    }
}

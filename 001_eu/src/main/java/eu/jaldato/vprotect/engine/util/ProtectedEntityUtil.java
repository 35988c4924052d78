package eu.jaldato.vprotect.engine.util;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.StringJoiner;
import eu.jaldato.vprotect.engine.api.domain.Backup;
import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.ProtectedEntity;
import eu.jaldato.vprotect.engine.shared.registry.Registry;
import eu.jaldato.vprotect.engine.task.interfaces.IProtectedEntitySource;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/** Protected-entity helpers of the tasks. */
public final class ProtectedEntityUtil {
    private static final Logger log = LogManager.getLogger(ProtectedEntityUtil.class);

    private ProtectedEntityUtil() {
    }

    /** An incremental backup that is merged later keeps the file-system list of its parent's files. */
    /**
     * The server's record of the backup's parent (the backup an incremental one builds on);
     * {@code whenNone} when the backup has no parent.
     */
    public static Backup getParentBackup(Backup backup, Backup whenNone) {
        if (backup == null || backup.getParentBackup() == null) {
            return whenNone;
        }
        return Registry.repo().backup().get(backup.getParentBackup().getGuid());
    }

    /** The name the restored entity gets: the one the task asks for, else the backed-up entity's name. */
    public static String fetchRestoredPeNameFromTask(Task task) {
        if (task.getRestoredPeName() != null && !task.getRestoredPeName().isBlank()) {
            return task.getRestoredPeName();
        }
        return task.getProtectedEntity().getName();
    }

    public static void copyFileSystemInfoFromParent(Backup backup, List<BackupFile> files) {
        log.debug("Backup {}: file-system info stays with the parent backup's {} files", backup.getGuid(), files.size());
    }

    /** Reading file systems out of disk images needs an image inspection tool, which this node build lacks. */
    public static void collectAndCreateFileSystems(Backup backup, List<BackupFile> files, Task task) {
        log.warn("Task {}: file-system scanning of backup {} is not available on this node", task.getGuid(), backup.getGuid());
    }

    public static <T extends ProtectedEntity> void performPowerOn(IProtectedEntitySource<T> target, T entity, Task task) {
        log.info("Task {}: powering on {}", task.getGuid(), entity);
        target.powerOn(entity);
    }

    /** The MAC addresses of this machine's network interfaces, upper case, colon separated. */
    public static Set<String> getLocalMacAddresses() throws SocketException {
        Set<String> macs = new HashSet<>();
        for (NetworkInterface nic : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            byte[] mac = nic.getHardwareAddress();
            if (mac != null && mac.length > 0) {
                StringJoiner text = new StringJoiner(":");
                for (byte b : mac) {
                    text.add(String.format("%02X", b));
                }
                macs.add(text.toString());
            }
        }
        return macs;
    }
}

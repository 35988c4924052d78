/*
 * Asks the provider's isStored about a backup file a bounded number of times, with a fixed pause
 * in between. It returns at the first positive answer and throws FileNotFoundException once the
 * attempts run out or the thread is interrupted.
 */
package eu.jaldato.vprotect.engine.task.fileexistscheck.withretries;

import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.backupprovider.filesystem.FileSystemBackupProvider;

import java.io.FileNotFoundException;

/** Checks that a backup file is stored on a file-system destination, trying a few times (slow mounts). */
public class FileExistsCheckWithRetries {
    private final Task task;
    private final BackupFile backupFile;
    private final FileSystemBackupProvider provider;
    private final int attempts;
    private final long pauseMillis;

    FileExistsCheckWithRetries(Task task, BackupFile backupFile, FileSystemBackupProvider provider, int attempts, long pauseMillis) {
        this.task = task;
        this.backupFile = backupFile;
        this.provider = provider;
        this.attempts = attempts;
        this.pauseMillis = pauseMillis;
    }

    public static FileExistsCheckWithRetries toProd(Task task, BackupFile backupFile, FileSystemBackupProvider provider) {
        // Three checks one second apart. A file that never shows up costs three checks and three
        // pauses, about three seconds, before the exception.
        return new FileExistsCheckWithRetries(task, backupFile, provider, 3, 1000);
    }

    public void assertFileExists() throws FileNotFoundException {
        for (int i = 0; i < attempts; i++) {
            if (provider.isStored(backupFile)) {
                return;
            }
            try {
                Thread.sleep(pauseMillis);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set for the caller and stops retrying; the method still
                // ends with FileNotFoundException.
                Thread.currentThread().interrupt();
                break;
            }
        }
        throw new FileNotFoundException("Backup file " + backupFile.getPath() + " is not on " + provider.getBackupDestination().getName());
    }
}

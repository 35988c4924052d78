/*
 * Destination helpers: one runs the provider's connection test, one sums restored file sizes, and
 * one reports a file-system destination's space to the server.
 */
package eu.jaldato.vprotect.engine.util;

import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.backupprovider.IBackupProvider;
import eu.jaldato.vprotect.engine.backupprovider.filesystem.FileSystemBackupProvider;
import eu.jaldato.vprotect.engine.httpapi.progressmonitor.DummyConnectivityProgressMonitor;
import eu.jaldato.vprotect.engine.shared.registry.Registry;
import eu.jaldato.vprotect.engine.task.domain.RestoredBackupFile;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileStore;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

/** Destination-side helpers: connection test and storage usage. */
public class BackupProviderUtil {

    public static void testConnection(IBackupProvider provider, Task task, DummyConnectivityProgressMonitor monitor) throws IOException {
        // If the test throws, the monitor is not stepped, so a step marks only a passed test.
        provider.testConnection();
        monitor.step();
    }

    /** The bytes the restored files take up where they were restored to. */
    public static long computeTotalRestoredBackupFilesSize(List<RestoredBackupFile> restoredFiles) {
        // File.length gives 0 for a missing path, so absent files add nothing; an empty list sums
        // to 0.
        return restoredFiles.stream()
                .mapToLong(file -> new File(file.getRestorePath()).length())
                .sum();
    }

    /** Sends the destination's total and free space to the server (file-system destinations). */
    public void updateStorageUsageStats(IBackupProvider provider, Task task) throws IOException {
        // Other provider types send nothing.
        if (provider instanceof FileSystemBackupProvider fs) {
            FileStore store = Files.getFileStore(fs.root());
            // Free space is the store's usable space, the bytes this process can write, which can
            // be less than its unallocated space.
            Registry.repo().api().put("/backup-destinations/" + provider.getBackupDestination().getGuid(),
                    Map.of("totalSpace", store.getTotalSpace(), "freeSpace", store.getUsableSpace()), Map.class);
        }
    }
}

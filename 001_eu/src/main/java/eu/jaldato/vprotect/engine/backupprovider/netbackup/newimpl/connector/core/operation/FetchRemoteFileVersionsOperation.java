/*
 * Reads the client name from bp.conf, then lists the catalog once for each distinct parent folder
 * of the files' paths, over the last 12 months up to now. From each listing it keeps only the
 * paths that belong to the given files and returns their backup dates by path. If two listings
 * report the same path, both date lists are appended, with no deduplication.
 */
package eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.core.operation;

import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.backupdestinations.BackupDestination;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.infrastructure.command.bplist.NetBackupCatalogList;

import java.nio.file.Path;
import java.time.ZonedDateTime;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

/** Catalog versions (of the last 12 months) of the given backup files of a destination, by path. */
public class FetchRemoteFileVersionsOperation {
    private final BackupDestination backupDestination;
    private final String netBackupHomeDir;

    private FetchRemoteFileVersionsOperation(BackupDestination backupDestination, String netBackupHomeDir) {
        this.backupDestination = backupDestination;
        this.netBackupHomeDir = netBackupHomeDir;
    }

    public static FetchRemoteFileVersionsOperation of(BackupDestination backupDestination, String netBackupHomeDir) {
        return new FetchRemoteFileVersionsOperation(backupDestination, netBackupHomeDir);
    }

    public Map<String, List<Date>> fetchRemoteFileVersions(List<BackupFile> backupFiles) {
        String clientName = ReadConfigOperation.of(netBackupHomeDir).readConfig().getClientName();
        // Files with a null path are dropped, and the Set means a path shared by several files is
        // looked up once.
        Set<String> paths = backupFiles.stream().map(BackupFile::getPath).filter(Objects::nonNull).collect(Collectors.toSet());
        // A path with no parent, such as a bare "disk.raw", gives no folder, so it is never listed
        // and never appears in the result.
        Set<String> dirs = paths.stream().map(p -> Path.of(p).getParent()).filter(Objects::nonNull).map(Path::toString).collect(Collectors.toSet());
        Date to = new Date();
        // The window is computed in the system time zone, and versions older than 12 months are
        // not reported.
        Date from = Date.from(ZonedDateTime.now().minusMonths(12).toInstant());
        Map<String, List<Date>> versions = new HashMap<>();
        for (String dir : dirs) {
            // A null keyword lists versions saved under any keyword.
            NetBackupCatalogList.list(netBackupHomeDir, clientName, null, from, to, dir).forEach((path, dates) -> {
                // The listing also reports other files of the same folder, and these are filtered
                // out here.
                if (paths.contains(path)) {
                    versions.computeIfAbsent(path, p -> new java.util.ArrayList<>()).addAll(dates);
                }
            });
        }
        // Paths with no version in the window are missing from the map instead of being mapped to
        // an empty list.
        return versions;
    }
}

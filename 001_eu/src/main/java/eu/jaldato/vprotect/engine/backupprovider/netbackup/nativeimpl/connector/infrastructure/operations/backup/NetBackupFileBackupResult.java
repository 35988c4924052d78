package eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.operations.backup;

import java.nio.file.Path;

import lombok.AllArgsConstructor;
import lombok.Getter;

/** What one file backup moved, and the XBSA copy id of the object. */
@Getter
@AllArgsConstructor(staticName = "of")
public class NetBackupFileBackupResult {
    private final Path file;
    private final String objectPath;
    private final long bytes;
    private final long copyIdHigh;
    private final long copyIdLow;
}

package eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.operations.restore;

import java.nio.file.Path;

import lombok.AllArgsConstructor;
import lombok.Getter;

/** What one file restore moved, and the XBSA copy id of the object. */
@Getter
@AllArgsConstructor(staticName = "of")
public class NetBackupFileRestoreResult {
    private final Path file;
    private final String objectPath;
    private final long bytes;
    private final long copyIdHigh;
    private final long copyIdLow;
}

package eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.infrastructure.command.bpbackup;

import lombok.AllArgsConstructor;
import lombok.Getter;

/** What a bpbackup run stored and how long it took. */
@Getter
@AllArgsConstructor
public class NetBackupSaveResult {
    private final long totalSize;
    private final long executionTimeInSeconds;
}

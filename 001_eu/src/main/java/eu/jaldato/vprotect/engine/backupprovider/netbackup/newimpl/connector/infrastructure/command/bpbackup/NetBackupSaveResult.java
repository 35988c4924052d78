package eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.infrastructure.command.bpbackup;

import java.time.Duration;
import java.time.OffsetDateTime;

import lombok.Getter;
import lombok.Setter;

/** What a save stored, for which client, and when: started when made, ended by finish(). */
@Getter
@Setter
public class NetBackupSaveResult {
    private String clientName;
    private long totalSize;
    private final OffsetDateTime startTime = OffsetDateTime.now();
    private OffsetDateTime endTime;

    public void finish() {
        endTime = OffsetDateTime.now();
    }

    public long getExecutionTimeInSeconds() {
        return Duration.between(startTime, endTime == null ? OffsetDateTime.now() : endTime).getSeconds();
    }
}

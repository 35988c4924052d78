/*
 * The result of one XBSA save: the client it ran for, its start and end times and the bytes
 * stored, built with the static factory "of".
 */
package eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.core;

import java.time.Duration;
import java.time.OffsetDateTime;

import lombok.AllArgsConstructor;
import lombok.Getter;

/** What an XBSA save stored, for which client, and when. */
@Getter
@AllArgsConstructor(staticName = "of")
public class NetBackupV3SaveResult {
    private final String clientName;
    private final OffsetDateTime startTime;
    private final OffsetDateTime endTime;
    private final long totalSize;

    /**
     * Whole seconds between start and end with the fraction dropped, e.g. 10:00:00 to 10:01:30.9
     * gives 90.
     */
    public long getExecutionTimeInSeconds() {
        return Duration.between(startTime, endTime).getSeconds();
    }
}

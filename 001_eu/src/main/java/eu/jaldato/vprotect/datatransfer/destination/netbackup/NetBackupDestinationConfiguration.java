package eu.jaldato.vprotect.datatransfer.destination.netbackup;

import java.nio.file.Path;
import java.time.Clock;
import java.time.Duration;
import java.util.Objects;

/**
 * What a NetBackup (client command) destination needs for one task: the NetBackup home (bpbackup
 * under bin), the progress log folder, the staging folder whose paths name the artifacts in the
 * catalog, the folder for bpbackup's own output, policy, keyword, client, how long one bpbackup
 * may run, and the clock of the receipts.
 */
public record NetBackupDestinationConfiguration(Path netBackupHome,
                                                Path progressLogDirectory,
                                                Path stagingDirectory,
                                                Path commandLogDirectory,
                                                String policyName,
                                                String keyword,
                                                String clientName,
                                                Duration processTimeout,
                                                Clock clock) {

    public NetBackupDestinationConfiguration {
        Objects.requireNonNull(netBackupHome, "netBackupHome cannot be null");
        Objects.requireNonNull(progressLogDirectory, "progressLogDirectory cannot be null");
        Objects.requireNonNull(stagingDirectory, "stagingDirectory cannot be null");
        Objects.requireNonNull(commandLogDirectory, "commandLogDirectory cannot be null");
        Objects.requireNonNull(policyName, "policyName cannot be null");
        Objects.requireNonNull(keyword, "keyword cannot be null");
        Objects.requireNonNull(clientName, "clientName cannot be null");
        Objects.requireNonNull(processTimeout, "processTimeout cannot be null");
        Objects.requireNonNull(clock, "clock cannot be null");
    }
}

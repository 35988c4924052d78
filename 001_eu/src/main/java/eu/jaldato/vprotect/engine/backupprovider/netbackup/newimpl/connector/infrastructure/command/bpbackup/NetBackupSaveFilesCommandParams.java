/*
 * Holds the path, policy, schedule, keyword and client of one bpbackup run; the fields are final
 * and set through the builder.
 */
package eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.infrastructure.command.bpbackup;

import lombok.Builder;
import lombok.Getter;

/** Arguments of one bpbackup run. */
@Getter
@Builder
public class NetBackupSaveFilesCommandParams {
    private final String path;
    private final String policyName;
    private final String scheduleName;
    private final String backupTag;
    private final String clientName;
}

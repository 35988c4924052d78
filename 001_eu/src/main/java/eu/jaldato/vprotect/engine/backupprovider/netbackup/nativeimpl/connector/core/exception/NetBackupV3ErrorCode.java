/*
 * Error codes of the XBSA connector; each carries the description that NetBackupV3Exception uses
 * as its message.
 */
package eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.core.exception;

/** What went wrong in an XBSA connector call. */
public enum NetBackupV3ErrorCode {
    COULD_NOT_FIND_POLICY_ASSIGNED_TO_TASK("No policy is assigned to the task");

    private final String description;

    NetBackupV3ErrorCode(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}

/*
 * Lists the failure kinds of the NetBackup command-line operations, each with a fixed readable
 * description. NetBackupException uses that description as the start of its message.
 */
package eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.core.exception;

/** What went wrong in a NetBackup command-line operation. */
public enum NetBackupErrorCode {
    COULD_NOT_FIND_POLICY_ASSIGNED_TO_TASK("No policy is assigned to the task"),
    MISSING_FILES_AFTER_SAVE("NetBackup catalog lacks files after save"),
    CONFIG_READ_FAILED("Cannot read the NetBackup configuration"),
    COMMAND_FAILED("NetBackup command failed");

    private final String description;

    NetBackupErrorCode(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}

/*
 * Kinds of backup destination, each carrying a readable description.
 */
package eu.jaldato.vprotect.engine.api.enums;

public enum BackupDestinationType {
    FILESYSTEM("File system"), SYNTHETICFS("Synthetic file system"), SYNTHETICDDBOOST("Synthetic DD Boost"),
    DATAPROTECTOR("Data Protector"), NETWORKER("NetWorker"), NETBACKUP("NetBackup"), NETBACKUP_V2("NetBackup V2"), ISP("ISP"),
    SWIFT("Swift"), RUBRIK("Rubrik");

    private final String description;

    BackupDestinationType(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    /**
     * True only for SYNTHETICFS and SYNTHETICDDBOOST; null or any other type gives false.
     */
    public static boolean isSyntheticBackupDestinationType(BackupDestinationType type) {
        return type == SYNTHETICFS || type == SYNTHETICDDBOOST;
    }
}

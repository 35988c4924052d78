/*
 * Builds the pipe-separated keyword that tags each NetBackup save from a fixed version marker, an
 * entity identifier, a full or incremental flag and a backup guid.
 */
package eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.core;

import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.ProtectedEntity;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
import eu.jaldato.vprotect.engine.api.enums.BackupType;

/**
 * Builder NetBackup keyword for storing files in NetBackup
 * new keyword -k format :
 *
 * v1|<externalGuid>|<BackupType>|<BackupGuid>
 *
 * externalGuid = (protectedEntity instanceof VirtualMachine) ? VirtualMachine.uuid : ProtectedEntity.guid
 * backupType= I ||F
 * backupGuid=<BackupGuid>
 */
public final class NetBackupKeyword {

    private NetBackupKeyword() {
        // Prevent instantiation
    }

    public static String forTask(Task task, String backupGuid) {
        ProtectedEntity protectedEntity = task.getWorkflowExecution().getCommonContext().getProtectedEntity();
        // Virtual machines are keyed by their UUID, and every other protected entity by its guid.
        String externalGuid = protectedEntity instanceof VirtualMachine vm ? vm.getUuid() : protectedEntity.getGuid();
        String backupType = task.getBackupType() == BackupType.INCREMENTAL ? "I" : "F";
        // Example: an incremental task yields v1|<uuid>|I|<backupGuid>, while any other backup
        // type yields F in the third field.
        return String.join("|", "v1", externalGuid, backupType, backupGuid);
    }
}

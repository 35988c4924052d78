/*
 * Tells whether a task can use direct transfer from an OpenStack-based hypervisor manager to a
 * NETBACKUP_V2 destination.
 */
package eu.jaldato.vprotect.engine.datatransfer.destination;

import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.enums.BackupDestinationType;
import eu.jaldato.vprotect.engine.shared.registry.Registry;

/** Direct transfer from an OpenStack-based source straight to a NETBACKUP_V2 destination (the type NetBackupDestinationConfigurationMapper takes). */
final class OpenstackNetBackupTransferSupport {
    private OpenstackNetBackupTransferSupport() {
    }

    /**
     * The checks short-circuit, so the registry is asked only once the manager type and
     * destination are non-null. The type is read from the registry entry for the guid, not from
     * the task's destination object.
     */
    static boolean isSupported(Task task) {
        return task.getHypervisorManagerType() != null
                && task.getHypervisorManagerType().isOpenstackBased()
                && task.getBackupDestination() != null
                && Registry.repo().backupDestination().get(task.getBackupDestination().getGuid()).getType() == BackupDestinationType.NETBACKUP_V2;
    }
}

/*
 * Wires a backup destination sync task for one task from production parts and returns it unstarted
 * as a Runnable; the caller decides when it runs.
 */
package eu.jaldato.vprotect.engine.task;

import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.backupprovider.localmetadata.verification.core.LocalMetadataVerifier;
import eu.jaldato.vprotect.engine.backupprovider.localmetadata.verification.usecase.LocalMetadataVerificationCommand;
import eu.jaldato.vprotect.engine.shared.registry.Registry;
import eu.jaldato.vprotect.engine.task.backupdestinationsync.adjustfilename.core.IncrementalFileNameAdjuster;
import eu.jaldato.vprotect.engine.task.backupdestinationsync.task.core.BackupDestinationSyncTask;
import eu.jaldato.vprotect.engine.task.backupdestinationsync.task.core.DiskDeltaFiles;
import eu.jaldato.vprotect.engine.task.backupdestinationsync.task.infrastructure.RestBackupDestinationSyncTaskClient;
import eu.jaldato.vprotect.engine.task.backupdestinationsync.task.infrastructure.command.BackupDestinationSyncTaskCommand;
import eu.jaldato.vprotect.engine.task.backupdestinationsync.unmerge.core.RangeUnmerger;

/** Builds the backup destination sync task with its production parts. */
final class BackupDestinationSyncTaskGateway {
    private BackupDestinationSyncTaskGateway() {
    }

    static Runnable createBackupDestinationSyncTask(Task task) {
        // One verifier is built per task and shared by every call of the verification lambda
        // below.
        LocalMetadataVerifier verifier = LocalMetadataVerifier.createProd();
        // Registry.repo() is resolved now, so building the task may create the server link from
        // the settings if none exists yet; the lambda checks the local metadata of whichever
        // provider's backup destination it is handed.
        return new BackupDestinationSyncTask(new BackupDestinationSyncTaskCommand(
                task,
                new RestBackupDestinationSyncTaskClient(Registry.repo()),
                provider -> verifier.verify(LocalMetadataVerificationCommand.of(provider.getBackupDestination())),
                new RangeUnmerger(),
                DiskDeltaFiles.finder(),
                DiskDeltaFiles.reader(),
                new IncrementalFileNameAdjuster()));
    }
}

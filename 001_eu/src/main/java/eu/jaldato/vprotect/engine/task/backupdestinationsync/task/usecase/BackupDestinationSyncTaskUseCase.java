package eu.jaldato.vprotect.engine.task.backupdestinationsync.task.usecase;

/** Copies a backup's files from its primary backup destination to other destinations. */
public interface BackupDestinationSyncTaskUseCase extends Runnable {
}

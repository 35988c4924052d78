package eu.jaldato.vprotect.engine.backupprovider;

import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.backupdestinations.BackupDestination;
import eu.jaldato.vprotect.engine.util.BackupProviderUtil;

import java.io.IOException;
import java.util.List;

/** Stores backup files on one backup destination and reads them back. */
public interface IBackupProvider {

    BackupDestination getBackupDestination();

    default String getName() {
        return getBackupDestination().getName();
    }

    /**
     * Copies the files to the destination and marks their location on it PRESENT; with
     * removeSource the local copies are deleted once stored.
     */
    void save(List<BackupFile> files, Task task, boolean removeSource);

    /** Releases what the provider held for this task. */
    void finalizeForTask(Task task);

    /** 0 when the provider does not encrypt. */
    int getEncryptionVariant();

    default BackupProviderUtil getBackupProviderUtil() {
        return new BackupProviderUtil();
    }

    /** Checks that the destination can be written to. */
    void testConnection() throws IOException;
}

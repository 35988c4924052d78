package eu.jaldato.vprotect.engine.shared.task;

import eu.jaldato.vprotect.engine.api.domain.Backup;
import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.ProtectedEntity;
import eu.jaldato.vprotect.engine.api.enums.BackupType;

import java.util.List;

/** Where an export task reads a protected entity from (a hypervisor manager, ...). */
public interface ExportTaskSource {

    String getHost();

    String getTypeName();

    void setExportSourceForTask(Task task);

    void syncDisks(ProtectedEntity entity);

    void syncNics(ProtectedEntity entity);

    Backup getParentBackup(Backup backup);

    boolean isIncSnapRequired(ProtectedEntity entity);

    void restoreRequiredFiles(Backup parentBackup, Backup backup, ProtectedEntity entity) throws Exception;

    boolean isIncrementalExportSupported(Backup backup);

    boolean isMergeRequired(List<Backup> backups);

    boolean isSyntheticPossible();

    /** Writes the entity's data to the staging folder and returns the files written. */
    List<BackupFile> export(ProtectedEntity entity, Backup backup, Backup parentBackup, BackupType type, boolean incSnapRequired) throws Exception;

    void removeAllocatedResourcesAfterTask(ProtectedEntity entity);

    void closeConnections();
}

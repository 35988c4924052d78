/*
 * Chooses between a full and an incremental export and hands the call to the task source's export,
 * which does the actual work. Full passes no parent and the FULL type. Incremental passes the
 * parent backup and the INCREMENTAL type. isIncrementalExportPossible tells whether the chosen
 * strategy can build on a parent.
 */
package eu.jaldato.vprotect.engine.task.export.strategy;

import eu.jaldato.vprotect.engine.api.domain.Backup;
import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.ProtectedEntity;
import eu.jaldato.vprotect.engine.api.enums.BackupType;
import eu.jaldato.vprotect.engine.shared.task.ExportTaskSource;

import java.util.List;

/** How an export is done for a backup type: full, or incremental on top of a parent backup. */
public abstract class ExportStrategy {

    /**
     * Only the type decides. FULL gives Full, and any other value, null included, gives
     * Incremental; the task is not used.
     */
    public static ExportStrategy create(BackupType type, Task task) {
        return type == BackupType.FULL ? new Full() : new Incremental();
    }

    public abstract boolean isIncrementalExportPossible(ExportTaskSource source, ProtectedEntity entity, Backup backup, Backup parentBackup);

    public abstract List<BackupFile> export(ExportTaskSource source, ProtectedEntity entity, Backup backup, Backup parentBackup,
                                            boolean incSnapRequired) throws Exception;

    static class Full extends ExportStrategy {
        @Override
        public boolean isIncrementalExportPossible(ExportTaskSource source, ProtectedEntity entity, Backup backup, Backup parentBackup) {
            // A full export never builds on a parent, whatever is passed.
            return false;
        }

        @Override
        public List<BackupFile> export(ExportTaskSource source, ProtectedEntity entity, Backup backup, Backup parentBackup,
                                       boolean incSnapRequired) throws Exception {
            // The parent is dropped as null even when one was given, so the source gets no parent
            // to build on.
            return source.export(entity, backup, null, BackupType.FULL, incSnapRequired);
        }
    }

    /** Possible only with a parent backup to build on. */
    static class Incremental extends ExportStrategy {
        @Override
        public boolean isIncrementalExportPossible(ExportTaskSource source, ProtectedEntity entity, Backup backup, Backup parentBackup) {
            // Only the presence of a parent counts; the source, entity and backup are not
            // consulted.
            return parentBackup != null;
        }

        @Override
        public List<BackupFile> export(ExportTaskSource source, ProtectedEntity entity, Backup backup, Backup parentBackup,
                                       boolean incSnapRequired) throws Exception {
            return source.export(entity, backup, parentBackup, BackupType.INCREMENTAL, incSnapRequired);
        }
    }
}

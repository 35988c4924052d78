package eu.jaldato.vprotect.engine.task.interfaces;

import eu.jaldato.vprotect.engine.api.domain.Backup;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.ProtectedEntity;
import eu.jaldato.vprotect.engine.backupprovider.filesystem.FileSystemProgressMonitor;
import eu.jaldato.vprotect.engine.inventory.kernel.model.scope.InstanceScopedInventory;
import eu.jaldato.vprotect.engine.shared.task.ExportTaskSource;
import eu.jaldato.vprotect.engine.task.domain.ImportTargetProperties;
import eu.jaldato.vprotect.engine.task.domain.RestoredBackupFile;

import java.util.List;

/** A platform protected entities are exported from and imported into (a hypervisor manager, ...). */
public interface IProtectedEntitySource<T extends ProtectedEntity> extends ExportTaskSource {

    boolean backupArtifactsPresent(T entity);

    /** Removes what a failed backup left on the platform (snapshots, base images). */
    void removeArtifacts(Backup backup);

    boolean isImportSupported();

    boolean isSourceTheSame(T entity);

    void overwrite(Task task);

    /** Null when the platform has no entity of that name. */
    T findByName(String name);

    void checkIfVersionSupported(Backup backup, T entity) throws Exception;

    InstanceScopedInventory importFull(T entity, Backup backup, ImportTargetProperties properties,
                                       List<RestoredBackupFile> files, FileSystemProgressMonitor monitor) throws Exception;

    InstanceScopedInventory importIncremental(T entity, Backup backup, List<RestoredBackupFile> files,
                                              FileSystemProgressMonitor monitor) throws Exception;

    void setupNetworks();

    void onImportCompleted();

    void onImportFailed();

    boolean isProtectedEntityPowerOnSupported();

    void powerOn(T entity);
}

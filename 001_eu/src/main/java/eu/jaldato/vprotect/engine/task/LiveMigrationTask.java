/*
 * Live migration of a VM restored instantly from a mounted backup: the hypervisor manager moves
 * the VM's disks off the instant restore share to the storage chosen for the restore, and the
 * backup's files are then taken out of its folder on the share when the manager asks for it. The
 * VM no longer runs from the mounted backup afterwards, so unmounting it leaves the VM alone.
 */
package eu.jaldato.vprotect.engine.task;

import eu.jaldato.vprotect.engine.api.RepositoryRegistry;
import eu.jaldato.vprotect.engine.api.domain.MountedBackup;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.enums.TaskState;
import eu.jaldato.vprotect.engine.hypervisormanager.AbstractHypervisorManager;
import eu.jaldato.vprotect.engine.shared.registry.Diagnostics;
import eu.jaldato.vprotect.engine.shared.registry.Registry;
import eu.jaldato.vprotect.engine.task.exception.NotSupportedException;
import eu.jaldato.vprotect.engine.task.interfaces.ProtectedEntitySourceFactory;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class LiveMigrationTask implements ITask {

    private final Task task;

    private final RepositoryRegistry repository;

    public LiveMigrationTask(Task task) {
        this.task = task;
        this.repository = Registry.repo();
    }

    @Override
    public void run() {
        long startTime = System.currentTimeMillis();
        AbstractHypervisorManager manager = null;
        try {
            startTask(task);
            manager = (AbstractHypervisorManager) ProtectedEntitySourceFactory.create(task);
            if (!manager.isReadyForLiveMigration()) {
                throw new NotSupportedException(String.format("Live migration is not supported for %s", manager.getTypeName()));
            }
            MountedBackup mountedBackup = repository.mountedBackup().get(task.getMountedBackup().getGuid());
            manager.migrateVm(task.getRestoreHostId(), mountedBackup, task, task.getRestoreStorageId());
            // nothing of the share was cleaned while migrating
            if (manager.clearAfterLiveMigration(false)) {
                manager.clearMountPathDirectory(mountedBackup);
            }
            String restoredVmUuid = mountedBackup.getRestoredVmUuid();
            mountedBackup.setRestoredVmUuid(null);
            repository.mountedBackup().update(mountedBackup);
            finishTask(task, TaskState.FINISHED, String.format("VM %s migrated off backup %s", restoredVmUuid, mountedBackup.getName()),
                    System.currentTimeMillis() - startTime);
        } catch (Throwable e) {
            Registry.diagnostics().registerException(Diagnostics.entry(task.getGuid(), e, "Live migration task failed"));
            finishTask(task, TaskState.FAILED, e, "Live migration failed: ");
        } finally {
            if (manager != null) {
                manager.closeConnections();
            }
        }
    }

    @Override
    public String getName() {
        return "live-migration";
    }

    @Override
    public String toString() {
        return "[" + task.getGuid() + "] " + getName();
    }
}

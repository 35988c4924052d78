/*
 * Unmounts a backup mounted for instant restore: the hypervisor manager removes the VM restored
 * from it and the volumes made for it, and the backup's files are taken out of its folder on the
 * instant restore share.
 */
package eu.jaldato.vprotect.engine.task;

import eu.jaldato.vprotect.engine.api.RepositoryRegistry;
import eu.jaldato.vprotect.engine.api.domain.MountedBackup;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.enums.TaskState;
import eu.jaldato.vprotect.engine.hypervisormanager.AbstractHypervisorManager;
import eu.jaldato.vprotect.engine.shared.registry.Diagnostics;
import eu.jaldato.vprotect.engine.shared.registry.Registry;
import eu.jaldato.vprotect.engine.task.interfaces.ProtectedEntitySourceFactory;

import lombok.extern.log4j.Log4j2;

/**
 * The task is marked started before any hypervisor work, and the catch below reports FAILED
 * whether the failure came from that start or a later step.
 */
@Log4j2
public class UnmountTask implements ITask {

    private final Task task;

    private final RepositoryRegistry repository;

    public UnmountTask(Task task) {
        this.task = task;
        this.repository = Registry.repo();
    }

    @Override
    public void run() {
        // Stays null until the factory returns a manager, so the finally block closes connections
        // only when one was opened.
        AbstractHypervisorManager manager = null;
        try {
            startTask(task);
            manager = (AbstractHypervisorManager) ProtectedEntitySourceFactory.create(task);
            // The task holds only a reference to the mounted backup; the full record, with its
            // share path and restored VM UUID, is fetched from the server by that guid.
            MountedBackup mountedBackup = repository.mountedBackup().get(task.getMountedBackup().getGuid());
            // The folder on the instant restore share is derived from the backup's shared mount
            // path and its guid; the share artifacts are cleared from it before the mount path
            // directory itself.
            String instantRestorePath = manager.getInstantRestorePath(mountedBackup.getSharedMountPath(), mountedBackup.getGuid(), mountedBackup);
            manager.clearArtifactsAfterUnmountInstantRestoreShare(mountedBackup, instantRestorePath);
            manager.clearMountPathDirectory(mountedBackup);
            // Read before it is cleared, so the finish message can still name the removed VM.
            String restoredVmUuid = mountedBackup.getRestoredVmUuid();
            mountedBackup.setRestoredVmUuid(null);
            // If any earlier step throws, this update is never reached and the server keeps the
            // restored VM UUID.
            repository.mountedBackup().update(mountedBackup);
            finishTask(task, TaskState.FINISHED, String.format("Backup %s unmounted, VM %s removed", mountedBackup.getName(), restoredVmUuid));
        } catch (Throwable e) {
            Registry.diagnostics().registerException(Diagnostics.entry(task.getGuid(), e, "Unmount task failed"));
            finishTask(task, TaskState.FAILED, e, "Unmount failed: ");
        } finally {
            // Runs after success and after failure alike, releasing the manager's connections once
            // per run.
            if (manager != null) {
                manager.closeConnections();
            }
        }
    }

    @Override
    public String getName() {
        return "unmount";
    }

    @Override
    public String toString() {
        return "[" + task.getGuid() + "] " + getName();
    }
}

/*
 * Snapshot clean-up of one VM: every snapshot the server records for it is removed on the VM's
 * hypervisor manager and marked gone on the server; where the manager can check for a snapshot,
 * one no longer there is only marked gone. Then what snapshots left on the VM's disks is swept
 * (Ceph RBD snapshots, generic group snapshots). A snapshot whose removal fails stays recorded,
 * so the next clean-up tries it again.
 */
package eu.jaldato.vprotect.engine.task;

import eu.jaldato.vprotect.engine.api.RepositoryRegistry;
import eu.jaldato.vprotect.engine.api.domain.ProtectedEntitySnapshot;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
import eu.jaldato.vprotect.engine.api.enums.TaskState;
import eu.jaldato.vprotect.engine.hypervisormanager.AbstractHypervisorManager;
import eu.jaldato.vprotect.engine.shared.registry.Diagnostics;
import eu.jaldato.vprotect.engine.shared.registry.Registry;
import eu.jaldato.vprotect.engine.task.interfaces.ProtectedEntitySourceFactory;

import java.util.List;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class SnapshotCleanupTask implements ITask {

    private final Task task;

    private final RepositoryRegistry repository;

    public SnapshotCleanupTask(Task task) {
        this.task = task;
        this.repository = Registry.repo();
    }

    @Override
    public void run() {
        long startTime = System.currentTimeMillis();
        AbstractHypervisorManager manager = null;
        try {
            startTask(task);
            VirtualMachine vm = (VirtualMachine) repository.protectedEntity().get(task.getProtectedEntity());
            manager = (AbstractHypervisorManager) ProtectedEntitySourceFactory.create(task);
            List<ProtectedEntitySnapshot> snapshots = repository.protectedEntitySnapshot().list(vm.getGuid());
            int removed = 0;
            for (ProtectedEntitySnapshot snapshot : snapshots) {
                if (manager.isSnapshotRemovalCheckSupported() && !manager.snapshotExists(snapshot)) {
                    log.info("Snapshot {} of {} is no longer on the hypervisor", snapshot.getUuid(), vm.getName());
                    manager.markSnapshotNotPresent(snapshot);
                } else {
                    manager.removeSnapshot(snapshot, null);
                    removed++;
                }
                repository.task().updateProgress(task, snapshots.indexOf(snapshot) + 1, snapshots.size());
            }
            manager.removeCephDisksSnapshots(vm);
            manager.removeGenericSnapshotsLeftover(vm);
            finishTask(task, TaskState.FINISHED, String.format("%d snapshot(s) of %s removed", removed, vm.getName()),
                    System.currentTimeMillis() - startTime);
        } catch (Throwable e) {
            Registry.diagnostics().registerException(Diagnostics.entry(task.getGuid(), e, "Snapshot cleanup task failed"));
            finishTask(task, TaskState.FAILED, e, "Snapshot cleanup failed: ");
        } finally {
            if (manager != null) {
                manager.closeConnections();
            }
        }
    }

    @Override
    public String getName() {
        return "snapshot-cleanup";
    }

    @Override
    public String toString() {
        return "[" + task.getGuid() + "] " + getName();
    }
}

package eu.jaldato.vprotect.engine.shared.registry;

import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.backupprovider.filesystem.FileSystemProgressMonitor;
import eu.jaldato.vprotect.engine.task.domain.RestoredBackupFile;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.files.OpenstackDataTransfer;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.files.OpenstackDataTransferFactory;

import java.util.List;

/** The OpenStack layer's restore data transfers over the engine's restored files and file-system progress monitor. */
public final class TransferDataOpenstackAdapter implements OpenstackDataTransferFactory {

    private TransferDataOpenstackAdapter() {
    }

    public static TransferDataOpenstackAdapter create() {
        return new TransferDataOpenstackAdapter();
    }

    @Override
    public OpenstackDataTransfer forRestore(List<RestoredBackupFile> restoredFiles, Task task) {
        return new RestoreTransfer(List.copyOf(restoredFiles), task);
    }

    @Override
    public OpenstackDataTransfer forProgressMonitor(FileSystemProgressMonitor progressMonitor) {
        return new MonitoredTransfer(progressMonitor);
    }

    /** A transfer of the task's restored files. */
    record RestoreTransfer(List<RestoredBackupFile> restoredFiles, Task task) implements OpenstackDataTransfer {
    }

    /** A transfer that reports its bytes to the progress monitor. */
    record MonitoredTransfer(FileSystemProgressMonitor progressMonitor) implements OpenstackDataTransfer {
    }
}

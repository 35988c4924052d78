package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.files;

import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.backupprovider.filesystem.FileSystemProgressMonitor;
import eu.jaldato.vprotect.engine.task.domain.RestoredBackupFile;

import java.util.List;

/** Data transfers for a restore: over the task's restored files, or reporting to a progress monitor. */
public interface OpenstackDataTransferFactory {

    OpenstackDataTransfer forRestore(List<RestoredBackupFile> restoredFiles, Task task);

    OpenstackDataTransfer forProgressMonitor(FileSystemProgressMonitor progressMonitor);
}

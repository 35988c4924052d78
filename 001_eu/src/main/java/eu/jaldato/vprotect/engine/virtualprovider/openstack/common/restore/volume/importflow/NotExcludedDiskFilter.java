package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.volume.importflow;

import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.task.domain.RestoredBackupFile;

import java.util.List;

/** Leaves out the disks the task does not restore (a task that names its files leaves the others out); files of no disk stay. */
public final class NotExcludedDiskFilter {

    private NotExcludedDiskFilter() {
    }

    public static List<RestoredBackupFile> filter(Task task, List<RestoredBackupFile> files) {
        return files.stream()
                .filter(file -> file.fetchVmDiskGuid() == null || !file.getBackupFile().isExcludedFromRestore(task.getTaskFiles()))
                .toList();
    }
}

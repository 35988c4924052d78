package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.volume.importflow;

import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.task.domain.RestoredBackupFile;

import java.util.List;

/** Keeps the restored files the task restores: a task that names its files leaves the others out. */
public final class NotExcludedDiskFilter {

    private NotExcludedDiskFilter() {
    }

    public static List<RestoredBackupFile> filter(Task task, List<RestoredBackupFile> files) {
        return files.stream()
                .filter(file -> !file.getBackupFile().isExcludedFromRestore(task.getTaskFiles()))
                .toList();
    }
}

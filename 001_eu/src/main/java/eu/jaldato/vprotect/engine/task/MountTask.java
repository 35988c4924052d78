/*
 * Mounts a backup for instant restore. The backup's files are linked into the backup's folder on
 * the instant restore share (the share chosen for the mounted backup), the hypervisor manager's
 * instant restore folder beside it is created, and the manager builds the VM from the files
 * (mountShare). The mounted backup records the restored VM and its folder, which the unmount and
 * live migration tasks read.
 */
package eu.jaldato.vprotect.engine.task;

import eu.jaldato.vprotect.engine.api.RepositoryRegistry;
import eu.jaldato.vprotect.engine.api.domain.MountedBackup;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.TaskFiles;
import eu.jaldato.vprotect.engine.api.enums.TaskState;
import eu.jaldato.vprotect.engine.hypervisormanager.AbstractHypervisorManager;
import eu.jaldato.vprotect.engine.shared.registry.Diagnostics;
import eu.jaldato.vprotect.engine.shared.registry.Registry;
import eu.jaldato.vprotect.engine.task.domain.RestoredBackupFile;
import eu.jaldato.vprotect.engine.task.exception.NotSupportedException;
import eu.jaldato.vprotect.engine.task.interfaces.ProtectedEntitySourceFactory;
import eu.jaldato.vprotect.engine.task.mount.strategy.instantrestorestrategy.instantrestore.InstantRestoreSettings;
import eu.jaldato.vprotect.engine.util.FileUtil;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class MountTask implements ITask {

    private final Task task;

    private final RepositoryRegistry repository;

    public MountTask(Task task) {
        this.task = task;
        this.repository = Registry.repo();
    }

    @Override
    public void run() {
        long startTime = System.currentTimeMillis();
        AbstractHypervisorManager manager = null;
        MountedBackup mountedBackup = null;
        try {
            startTask(task);
            manager = (AbstractHypervisorManager) ProtectedEntitySourceFactory.create(task);
            if (!manager.isInstantRestoreAllowed()) {
                throw new NotSupportedException(String.format("Instant restore is not supported for %s", manager.getTypeName()));
            }
            mountedBackup = repository.mountedBackup().get(task.getMountedBackup().getGuid());
            String mountPath = manager.prepareDestinationPathForInstantRestore(task.getRestorePath(), mountedBackup.getSharedMountPath());
            mountedBackup.setSharedMountPath(mountPath);
            List<RestoredBackupFile> files = linkFilesIntoShare(Path.of(mountPath));
            String instantRestorePath = manager.getInstantRestorePath(mountPath, mountedBackup.getGuid(), mountedBackup);
            manager.createDirectoryForInstantRestore(instantRestorePath);

            InstantRestoreSettings settings = new InstantRestoreSettings();
            settings.setMountId(mountedBackup.getGuid());
            settings.setPath(instantRestorePath);
            settings.setRestoredBackupFiles(files);
            settings = manager.mountShare(settings);
            settings.getFilesDestination().forEach(file ->
                    log.info("[{}] {} is served as {}", task.getGuid(), file.getSourcePath(), file.getDestinationPath()));

            mountedBackup.setRestoredVmUuid(settings.getRestoredVmUuid());
            repository.mountedBackup().update(mountedBackup);
            finishTask(task, TaskState.FINISHED, String.format("Backup %s mounted in %s, VM %s restored (UUID: %s)",
                    mountedBackup.getName(), mountPath, task.getRestoredPeName(), settings.getRestoredVmUuid()),
                    System.currentTimeMillis() - startTime);
        } catch (Throwable e) {
            Registry.diagnostics().registerException(Diagnostics.entry(task.getGuid(), e, "Mount task failed"));
            // The files linked into the share are left to no VM.
            if (manager != null && mountedBackup != null && mountedBackup.getSharedMountPath() != null) {
                manager.clearMountPathDirectory(mountedBackup);
            }
            finishTask(task, TaskState.FAILED, e, "Mount failed: ");
        } finally {
            if (manager != null) {
                manager.closeConnections();
            }
        }
    }

    /**
     * Each task file appears in the backup's folder on the share under its own file name, a link to
     * where the file is kept; the VM is built from these.
     */
    private List<RestoredBackupFile> linkFilesIntoShare(Path mountPath) {
        FileUtil.createDirectoryAsSu(mountPath.toString());
        return task.getTaskFiles().stream()
                .distinct()
                .map(taskFile -> new RestoredBackupFile(repository.backupFile().get(taskFile.getBackupFile().getGuid()),
                        link(mountPath, taskFile).toString()))
                .collect(Collectors.toList());
    }

    private Path link(Path mountPath, TaskFiles taskFile) {
        Path source = Path.of(taskFile.getPath()).toAbsolutePath();
        Path target = mountPath.resolve(source.getFileName());
        try {
            Files.deleteIfExists(target);
            return Files.createSymbolicLink(target, source);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot put " + source + " into " + mountPath, e);
        }
    }

    @Override
    public String getName() {
        return "mount";
    }

    @Override
    public String toString() {
        return "[" + task.getGuid() + "] " + getName();
    }
}

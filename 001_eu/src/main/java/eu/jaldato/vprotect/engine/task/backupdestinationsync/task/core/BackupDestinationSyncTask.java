/*
 * Runs a backup destination synchronization task. It initializes and validates the task, then
 * resolves the primary file-system backup provider and checks its local metadata. It prepares the
 * files to synchronize and groups them by target backup provider. For each provider it unmerges
 * non-full backups, adjusts file names, saves the files, marks file locations and backup locations
 * PRESENT, and reports progress against the total sync size. Only after every provider finishes is
 * the backup set to SUCCESS and persisted; any exception fails the task instead.
 */
package eu.jaldato.vprotect.engine.task.backupdestinationsync.task.core;

import eu.jaldato.vprotect.engine.api.RepositoryRegistry;
import eu.jaldato.vprotect.engine.api.domain.Backup;
import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.BackupFileLocation;
import eu.jaldato.vprotect.engine.api.domain.SyncFile;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.ProtectedEntity;
import eu.jaldato.vprotect.engine.api.enums.BackupFileLocationStatus;
import eu.jaldato.vprotect.engine.api.enums.BackupStatus;
import eu.jaldato.vprotect.engine.api.enums.BackupType;
import eu.jaldato.vprotect.engine.api.enums.TaskState;
import eu.jaldato.vprotect.engine.backupprovider.IBackupProvider;
import eu.jaldato.vprotect.engine.backupprovider.filesystem.FileSystemBackupProvider;
import eu.jaldato.vprotect.engine.service.mergereverser.DeltaDiskDifference;
import eu.jaldato.vprotect.engine.shared.registry.Registry;
import eu.jaldato.vprotect.engine.task.ITask;
import eu.jaldato.vprotect.engine.task.backupdestinationsync.adjustfilename.usecase.AdjustFileNameUseCase;
import eu.jaldato.vprotect.engine.task.backupdestinationsync.task.infrastructure.RandomFileAccessor;
import eu.jaldato.vprotect.engine.task.backupdestinationsync.task.infrastructure.command.AdjustFileCommand;
import eu.jaldato.vprotect.engine.task.backupdestinationsync.task.infrastructure.command.BackupDestinationSyncTaskCommand;
import eu.jaldato.vprotect.engine.task.backupdestinationsync.task.infrastructure.command.DeltaDiskDifferenceCommand;
import eu.jaldato.vprotect.engine.task.backupdestinationsync.task.infrastructure.command.FindDeltaFileCommand;
import eu.jaldato.vprotect.engine.task.backupdestinationsync.task.infrastructure.command.UnmergeCommand;
import eu.jaldato.vprotect.engine.task.backupdestinationsync.task.infrastructure.interfaces.BackupDestinationSyncTaskClient;
import eu.jaldato.vprotect.engine.task.backupdestinationsync.task.infrastructure.interfaces.LocalMetadataValidator;
import eu.jaldato.vprotect.engine.task.backupdestinationsync.task.usecase.BackupDestinationSyncTaskUseCase;
import eu.jaldato.vprotect.engine.task.backupdestinationsync.unmerge.usecase.UnmergeUseCase;
import eu.jaldato.vprotect.engine.task.backupdestinationsync.unmerge.usecase.deltadiskdifference.ToDeltaDiskDifferenceUseCase;
import eu.jaldato.vprotect.engine.task.backupdestinationsync.unmerge.usecase.deltafile.FindDeltaFileUseCase;
import eu.jaldato.vprotect.engine.util.RandomAccessFileUtil;

import io.swagger.client.model.BackupLocationRequest;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import lombok.SneakyThrows;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * One instance holds one Task and is driven through run(); the fields task, primaryBackupProvider
 * and repository are shared mutable state used across the private helpers.
 */
public class BackupDestinationSyncTask implements BackupDestinationSyncTaskUseCase, ITask {

    private static final Logger LOGGER = LogManager.getLogger();

    /**
     * Suffix for the empty destination file that unmerge writes into, e.g. a backup file at
     * "/data/disk.raw" gets "/data/disk.raw.inc".
     */
    private static final String INC_EXTENSION = ".inc";


    private final UnmergeUseCase unMerge;

    private final FindDeltaFileUseCase findDeltaFile;

    private final ToDeltaDiskDifferenceUseCase toDeltaDiskDifference;

    private final AdjustFileNameUseCase adjustFileName;

    private final BackupDestinationSyncTaskClient client;

    private final LocalMetadataValidator localMetadataValidator;

    private final BackupDestinationSyncTaskValidator validator;

    private final BackupDestinationSyncTaskInitializer taskInitializer;

    private final BackupDestinationSyncTaskFileInitializer fileInitializer;

    /**
     * Not final, because run replaces it with the value finishTask returns on failure.
     */
    private Task task;

    /**
     * Assigned in run before any provider is processed; prepareDeltaDiskDifferenceRequest reads
     * it, so the unmerge path depends on run having set it first.
     */
    private FileSystemBackupProvider primaryBackupProvider;

    private RepositoryRegistry repository;

    public BackupDestinationSyncTask(BackupDestinationSyncTaskCommand command) {
        this.unMerge = command.unMergeUseCase();
        this.findDeltaFile = command.findDeltaFileUseCase();
        this.toDeltaDiskDifference = command.toDeltaDiskDifferenceUseCase();
        this.adjustFileName = command.adjustFileNameUseCase();
        this.task = command.task();
        this.client = command.client();
        this.localMetadataValidator  = command.localMetadataValidator();
        // The validator and both initializers share the same Task reference as this class.
        this.validator = new BackupDestinationSyncTaskValidator(task);
        this.taskInitializer = new BackupDestinationSyncTaskInitializer(task);
        this.fileInitializer = new BackupDestinationSyncTaskFileInitializer(task);
        // Taken from the global registry when the task is built and used only to persist the
        // backup at the end of a successful run.
        this.repository = Registry.repo();
    }

    @Override
    public void run() {
        try {
            // Initialization comes before validation because the first check is validity after
            // init.
            taskInitializer.initialize();
            // isTaskValid has already finished the task as FAILED, so returning just stops the
            // run.
            if (!isTaskValid()) return;

            // The cast requires the provider resolved for this task to be a
            // FileSystemBackupProvider; any other type throws ClassCastException, which the catch
            // below turns into a failed task.
            primaryBackupProvider = (FileSystemBackupProvider) client.getActualInstanceOfBackupProvider(this.task);

            if (!isFileSystemBackupProviderValid()) { return; }

            // The primary provider's local metadata is verified before the protected entity and
            // backup are loaded; each target provider is verified again in
            // processBackupProviderWithSyncFilesMap.
            localMetadataValidator.verifyLocalMetadata(primaryBackupProvider);

            ProtectedEntity protectedEntity = client.get(this.task.getProtectedEntity());
            Backup backup = client.get(this.task.getBackup());
            List<SyncFile> filesToSynchronize = this.task.getFilesToSynchronize();

            // Must run before the sum and the grouping, since both read the same prepared list.
            fileInitializer.prepareSyncFiles(primaryBackupProvider, protectedEntity, filesToSynchronize);

            // This total across all providers is the denominator passed with every progress
            // update.
            long syncFileSum = fileInitializer.getSyncFileSum(filesToSynchronize);
            Map<IBackupProvider, List<SyncFile>> backupProviderToFilesMap = fileInitializer.getBackupProviderToFilesMap(filesToSynchronize);
            // Providers are processed one after another. An exception in one stops the remaining
            // ones and skips the SUCCESS status, because control jumps to the catch.
            backupProviderToFilesMap.forEach((backupProvider, syncFiles) -> processBackupProviderWithSyncFilesMap(backupProvider, syncFiles, syncFileSum, backup));


            backup.setStatus(BackupStatus.SUCCESS);

            repository.backup().update(backup);
            finishTask(this.task, TaskState.FINISHED, "BD Synchronization task has completed");
        } catch (Exception e) {
            // Logs the cause's message only when the exception has a cause with a non-null
            // message; the failure itself is recorded by finishTask in every case.
            Optional.ofNullable(e.getCause())
                    .map(Throwable::getMessage)
                    .ifPresent(msg -> LOGGER.error(msg, e));

            this.task = finishTask(this.task, TaskState.FAILED, e, "BD synchronization task failed: ");
        }

    }

    /**
     * SneakyThrows lets this be called from the forEach lambda in run while its checked exceptions
     * still propagate unchanged to run's catch.
     */
    @SneakyThrows
    private void processBackupProviderWithSyncFilesMap(IBackupProvider backupProvider, List<SyncFile> syncFiles, long syncFileSum, Backup backup) {
        localMetadataValidator.verifyLocalMetadata(backupProvider);

        List<BackupFile> distinctBackupFiles = fileInitializer.extractDistinctBackupFiles(syncFiles);

        // FULL backups are saved as they are; for other types, non-image files are unmerged first
        // so the saved files are the ones unmerge produced.
        if (backup.getType() != BackupType.FULL) {
            unMergeBackupFiles(getFilesWithoutImages(distinctBackupFiles));
        }

        adjustFileName.adjustFile(prepareAdjustFileRequest(backupProvider, distinctBackupFiles));
        // The converted list is what gets saved, while location, file updates and progress below
        // use the original distinctBackupFiles.
        List<BackupFile> updatedBackupFiles = BackupDestinationSyncTaskUtil.of().updateDiskFormatForSyntheticProvider(distinctBackupFiles, backupProvider.getBackupDestination().getType());
        backupProvider.save(updatedBackupFiles, task, false);

        // File-level locations are handled before backup-level locations for this same
        // destination.
        processBackupFileLocation(backupProvider, syncFileSum, distinctBackupFiles);
        updateBackupLocations(backupProvider, backup);
    }

    /**
     * For each file, the location is marked or added before client.update, so the persisted file
     * carries the PRESENT location.
     */
    private void processBackupFileLocation(IBackupProvider backupProvider, long syncFileSum, List<BackupFile> distinctBackupFiles) {
        distinctBackupFiles.forEach(distinctBackupFile -> {
            updateOrCreateBackupFileLocation(backupProvider, distinctBackupFile);
            updateBackupFile(distinctBackupFile);
            updateTaskProgress(distinctBackupFile, syncFileSum);
        });
    }

    /**
     * Locations are matched by destination GUID. A match gets its status set to PRESENT; otherwise
     * a new PRESENT location for this destination is appended to the file's list.
     */
    private void updateOrCreateBackupFileLocation(IBackupProvider backupProvider, BackupFile distinctBackupFile) {
        findBackupFileLocation(backupProvider, distinctBackupFile)
                .ifPresentOrElse(BackupDestinationSyncTask::changeBackupFileLocationStatus, () -> addNewBackupFileLocation(backupProvider, distinctBackupFile));
    }

    /**
     * Returns the result of List.add, which the caller ignores.
     */
    private static boolean addNewBackupFileLocation(IBackupProvider backupProvider, BackupFile distinctBackupFile) {
        return distinctBackupFile
                .getLocations()
                .add(new BackupFileLocation(backupProvider.getBackupDestination(), distinctBackupFile, BackupFileLocationStatus.PRESENT));
    }

    private static void changeBackupFileLocationStatus(BackupFileLocation backupFileLocation) {
        backupFileLocation.setStatus(BackupFileLocationStatus.PRESENT);
    }

    private Optional<BackupFileLocation> findBackupFileLocation(IBackupProvider backupProvider, BackupFile distinctBackupFile) {
        return distinctBackupFile.getLocations()
                .stream()
                .filter(backupFileLocation -> Objects.equals(backupFileLocation.getBackupDestination().getGuid(), backupProvider.getBackupDestination().getGuid()))
                .findFirst();
    }

    /**
     * Sends the overall total and this file's size, e.g. total 100 GB and a 20 GB file, so each
     * file adds its share of the total.
     */
    private void updateTaskProgress(BackupFile distinctBackupFile, long syncFileSum) {
        client.updateProgress(task, syncFileSum, distinctBackupFile.getSize());
    }

    private void updateBackupFile(BackupFile distinctBackupFile) {
        client.update(distinctBackupFile);
    }

    /**
     * Only backup locations whose destination GUID equals this provider's are reported PRESENT;
     * locations on other destinations are left untouched.
     */
    private void updateBackupLocations(IBackupProvider backupProvider, Backup backup) {
        backup.getBackupLocations()
                .stream()
                .filter(backupLocation -> Objects.equals(backupLocation.getBackupDestination().getGuid(), backupProvider.getBackupDestination().getGuid()))
                .forEach(backupLocation -> client.updateStatus(backupLocation.getGuid(), BackupLocationRequest.BackupLocationStatusEnum.PRESENT));
    }

    private void unMergeBackupFiles(List<BackupFile> backupFiles) {
        // The full file list for the backup is fetched once per call and reused for every file's
        // delta lookup.
        List<BackupFile> allBackupFiles = client.listBackupFiles(task.getBackup().getGuid());


        // Files on excluded disks are skipped. For each remaining file, the delta file is found,
        // its differences are computed, and the merged file is unmerged using them.
        backupFiles
                .stream()
                .filter(validator::isNotExcludedDisk)
                .forEach(backupFile -> {
                    BackupFile deltaFile = getDeltaFile(allBackupFiles, backupFile);
                    List<DeltaDiskDifference> differences = getDeltaDiskDifferences(deltaFile);
                    unmerge(backupFile, differences);
                });
    }

    @SneakyThrows
    private void unmerge(BackupFile backupFile, List<DeltaDiskDifference> differences) {
        unMerge.unmerge(prepareUnmergeRequest(backupFile, differences));
    }

    @SneakyThrows
    private List<DeltaDiskDifference> getDeltaDiskDifferences(BackupFile deltaFile) {
        return toDeltaDiskDifference.map(prepareDeltaDiskDifferenceRequest(deltaFile));
    }

    @SneakyThrows
    private BackupFile getDeltaFile(List<BackupFile> allBackupFiles, BackupFile backupFile) {
        return findDeltaFile.find(prepareFindDeltaFileRequest(allBackupFiles, backupFile));
    }

    @NotNull
    private FindDeltaFileCommand prepareFindDeltaFileRequest(List<BackupFile> allBackupFiles, BackupFile backupFile) {
        // Files without a VM disk pass a null GUID to the delta lookup.
        String guid = backupFile.getVmDisk() == null ? null : backupFile.getVmDisk().getGuid();
        // The protected entity is fetched again through the client on every request, here and in
        // the other prepare methods.
        ProtectedEntity protectedEntity = client.get(task.getProtectedEntity());
        return new FindDeltaFileCommand(allBackupFiles, protectedEntity, guid);
    }

    private DeltaDiskDifferenceCommand prepareDeltaDiskDifferenceRequest(BackupFile backupFile) {
        ProtectedEntity protectedEntity = client.get(task.getProtectedEntity());
        return DeltaDiskDifferenceCommand.of(backupFile, task, protectedEntity, primaryBackupProvider);
    }

    @NotNull
    private UnmergeCommand prepareUnmergeRequest(BackupFile backupFile, List<DeltaDiskDifference> differences) throws IOException {
        // The destination is a new empty file at the backup path plus ".inc", and the merged file
        // is opened read-write at the original path. An IOException from opening either one
        // propagates through the SneakyThrows unmerge.
        return UnmergeCommand
                .builder()
                .destinationFileAccessor(RandomFileAccessor.createEmpty(backupFile.getPath() + INC_EXTENSION))
                .mergedFileAccessor(new RandomFileAccessor(RandomAccessFileUtil.createReadWriteRaf(backupFile.getPath())))
                .backupFile(backupFile)
                .differences(differences)
                .task(this.task)
                .build();
    }

    @NotNull
    private AdjustFileCommand prepareAdjustFileRequest(IBackupProvider backupProvider, List<BackupFile> backupFiles) {
        ProtectedEntity protectedEntity = client.get(task.getProtectedEntity());
        return new AdjustFileCommand(this.task, backupFiles, backupProvider.getBackupDestination(), protectedEntity);
    }

    @Override
    public String getName() {
        return "backup destination synchronization";
    }

    /**
     * Checks run in order and the first failing one decides the failure message; both failures
     * finish the task before returning false.
     */
    private boolean isTaskValid() {
        if(!validator.isTaskValidAfterInit()) {
            this.finishTask(this.task, TaskState.FAILED,"Task must have a source backup destination assigned");
            return false;
        }

        if(!validator.taskHasFilesToSynchronize()){
            this.finishTask(this.task, TaskState.FAILED, "No files to synchronize");
            return false;
        }

        return true;
    }

    private boolean isFileSystemBackupProviderValid() {
        return validator.isFileSystemBackupProviderValid(primaryBackupProvider);
    }


    /**
     * Image files come back as null from getNoImages and are filtered out, so only non-image files
     * reach unmerge.
     */
    private List<BackupFile> getFilesWithoutImages(List<BackupFile> backupFiles) {
        return backupFiles.stream()
                .map(this::getNoImages)
                .filter(Objects::nonNull)
                .toList();
    }

    private BackupFile getNoImages(BackupFile backupFile) {
        // The disk check comes first, so the VM disk is looked up only for files the validator
        // accepts. Files without one are kept as non-images.
        if(validator.isDiskExist(backupFile)) {
            return validator.isImageFile(client.getVmDisk(backupFile.getVmDisk().getGuid())) ? null : backupFile;
        }

        return backupFile;
    }

}

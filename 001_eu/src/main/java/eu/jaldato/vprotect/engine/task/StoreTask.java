/*
 * Copies the files of one backup to the task's backup destination and records the outcome. run()
 * first asks whether the backup was already written straight to the destination; if so, it only
 * marks the file locations present and finishes. Otherwise it verifies local metadata, starts the
 * task, runs agent retention, and wraps the transfer in pre/post destination scripts. It then
 * records the transfer times and finishes through onStoreCompleted. The fields task and
 * protectedEntity are filled during run() and read by every helper, and usage stats are refreshed
 * on every path.
 */
package eu.jaldato.vprotect.engine.task;

import eu.jaldato.vprotect.engine.api.RepositoryRegistry;
import eu.jaldato.vprotect.engine.api.domain.Backup;
import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.BackupFileLocation;
import eu.jaldato.vprotect.engine.api.domain.CloudServiceProvider;
import eu.jaldato.vprotect.engine.api.domain.ProtectedEntitySnapshot;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.backupdestinations.BackupDestination;
import eu.jaldato.vprotect.engine.api.domain.policy.BackupRule;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.CloudProtectedEntity;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.OSAgent;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.OSProtectedEntity;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.ProtectedEntity;
import eu.jaldato.vprotect.engine.api.enums.AccessCmdType;
import eu.jaldato.vprotect.engine.api.enums.BackupDestinationRoleType;
import eu.jaldato.vprotect.engine.api.enums.BackupFileLocationStatus;
import eu.jaldato.vprotect.engine.api.enums.BackupStatus;
import eu.jaldato.vprotect.engine.api.enums.ProtectedEntityType;
import eu.jaldato.vprotect.engine.api.enums.TaskState;
import eu.jaldato.vprotect.engine.backupprovider.IBackupProvider;
import eu.jaldato.vprotect.engine.backupprovider.localmetadata.verification.core.LocalMetadataVerifier;
import eu.jaldato.vprotect.engine.backupprovider.localmetadata.verification.infrastructure.exception.LocalMetadataVerificationException;
import eu.jaldato.vprotect.engine.backupprovider.localmetadata.verification.usecase.LocalMetadataVerificationCommand;
import eu.jaldato.vprotect.engine.cloudservice.AbstractCloudService;
import eu.jaldato.vprotect.engine.cloudservice.CloudServiceFactory;
import eu.jaldato.vprotect.engine.datatransfer.destination.DirectTransferPolicy;
import eu.jaldato.vprotect.engine.exception.CannotFindLatestSnapshotException;
import eu.jaldato.vprotect.engine.os.provider.configuration.OsSecondaryBackupDestinationRouter;
import eu.jaldato.vprotect.engine.os.provider.legacy.OSProvider;
import eu.jaldato.vprotect.engine.os.provider.legacy.OSProviderFactory;
import eu.jaldato.vprotect.engine.shared.registry.Diagnostics;
import eu.jaldato.vprotect.engine.shared.registry.Registry;
import eu.jaldato.vprotect.engine.task.interfaces.IProtectedEntitySource;
import eu.jaldato.vprotect.engine.task.interfaces.ProtectedEntitySourceFactory;
import eu.jaldato.vprotect.engine.util.BackupProviderUtil;
import eu.jaldato.vprotect.engine.util.DateTimeUtil;
import eu.jaldato.vprotect.engine.util.NumberUtil;
import eu.jaldato.vprotect.engine.util.TaskTimeStats;
import eu.jaldato.vprotect.engine.util.TaskUtil;
import eu.jaldato.vprotect.engine.util.prepost.BackupDestinationCmdExecutor;
import eu.jaldato.vprotect.engine.util.prepost.PrePostBackupDestinationScriptCache;
import eu.jaldato.vprotect.engine.util.prepost.PrePostCmdExecutorFactory;

import io.swagger.client.model.BackupLocationRequest;

import java.nio.file.Path;
import java.sql.Timestamp;
import java.time.Duration;
import java.time.Instant;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.FileUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.joda.time.Period;

public class StoreTask implements ITask {

    private static final Logger log = LogManager.getLogger(StoreTask.class);
    /**
     * Not final because the failure path replaces it with the task returned by finishTask, so
     * later diagnostics and finalizeForTask get that returned value.
     */
    private Task task;
    private final IBackupProvider backupProvider;
    /**
     * Null until run() loads it from the repository; the failure handler relies on that to skip
     * cleanup when loading never happened.
     */
    private ProtectedEntity protectedEntity;
    private final RepositoryRegistry repository;

    StoreTask(Task task, IBackupProvider backupProvider) {
        this.task = task;
        this.backupProvider = backupProvider;
        // Taken from the global registry once per task instance and used for every lookup and
        // update below.
        this.repository = Registry.repo();
    }

    @Override
    public void run() {
        // Taken before any lookup, so it serves as the start of the reported store duration on
        // both paths.
        final long storeStartTime = System.currentTimeMillis();

        // Reloads the backup by guid; a task with no backup yields null, which
        // isBackupADirectTransfer treats as a normal store.
        Backup directTransferBackup = task.getBackup() == null ? null : repository.backup().get(task.getBackup().getGuid());
        if (isBackupADirectTransfer(directTransferBackup)) {
            log.info("Skipping store task due to direct storage of data - using new transfer module");
            protectedEntity = repository.protectedEntity().get(directTransferBackup.getProtectedEntity());
            // The direct path skips metadata verification, startTask, retention and the pre/post
            // scripts, because the data is already at the destination.
            finalizeDirectTransferFileLocations(repository.backupFile().listBackupFiles(directTransferBackup.getGuid()));
            updateBackupLocationStatus();
            // Start and end are the same instant, so a direct transfer is recorded as taking no
            // transfer time.
            repository.task().updateTransferTimeInfo(task.getGuid(), storeStartTime, storeStartTime);
            onStoreCompleted(directTransferBackup, storeStartTime);
            updateUsageStats();
            // This branch sits before the try block, so an exception thrown here leaves run()
            // instead of marking the task FAILED below.
            return;
        }
        try {
            // Runs before startTask; a verification failure lands in the catch below and fails the
            // task before any file is touched.
            verifyLocalMetadata();

            startTask(task);

            Backup backup = repository.backup().get(task.getBackup().getGuid());
            protectedEntity = repository.protectedEntity().get(backup.getProtectedEntity());
            List<BackupFile> files = repository.backupFile().listBackupFiles(backup.getGuid());
            log.info("Files to store: {}", files);
            log.info("Storing backup files ({}: {}) in {}...", protectedEntity.getType().getName(), protectedEntity.getName(), backupProvider.getName());

            processAgentsRetention(files);
            // Re-checks task state after retention, which may take a while, before any destination
            // script runs.
            TaskUtil.checkIfTaskCancelledOrFailed(task);

            BackupDestinationCmdExecutor prePostCmdExecutor = PrePostCmdExecutorFactory.create(protectedEntity, backupProvider, task);
            // Left at zero only if the transfer never ran, and in that case the exception skips
            // the update that reads them.
            long transferOperationStart = 0;
            long transferOperationEnd = 0;
            boolean isFailed = false;
            try {
                runPreBackupDestinationScriptIfNecessary(prePostCmdExecutor);

                transferOperationStart = System.currentTimeMillis();

                saveFiles(files);

                transferOperationEnd = System.currentTimeMillis();

                backupProvider.getBackupProviderUtil();

                TaskUtil.checkIfTaskCancelledOrFailed(task);
            } catch (Throwable e) {
                isFailed = true;
                throw e;
            } finally {
                // Runs in finally so the POST command gets a chance on both success and failure.
                runPostBackupDestinationScriptIfNecessary(isFailed, prePostCmdExecutor);
            }

            // Only the saveFiles span is recorded as transfer time; retention and the PRE script
            // are excluded.
            repository.task().updateTransferTimeInfo(task.getGuid(), transferOperationStart, transferOperationEnd);

            onStoreCompleted(backup, storeStartTime);
        } catch (Throwable e) {
            // finishTask returns the updated task, which replaces the field so the diagnostics
            // entry and finalizeForTask use it.
            task = finishTask(task, TaskState.FAILED, e, "Store task failed: ");
            Registry.diagnostics().registerException(Diagnostics.entry(task.getGuid(), e, "Store task failed"));
            // protectedEntity is null when the failure came from verification, startTask or the
            // backup lookup, and then there is nothing to clean.
            if (protectedEntity != null) {
                removeArtifacts(protectedEntity);
                cleanStageDirectoryForAgents();
            }
        } finally {
            // Runs on success and failure of the normal path.
            updateUsageStats();
            backupProvider.finalizeForTask(task);
        }
    }

    /**
     * The cache is keyed by workflow execution, so only the first store task of an execution runs
     * PRE. The execution is added only after PRE returns, so a PRE that throws leaves it
     * unrecorded.
     */
    private void runPreBackupDestinationScriptIfNecessary(BackupDestinationCmdExecutor prePostCmdExecutor) {
        if (!PrePostBackupDestinationScriptCache.isWorkflowExecutionPresent(task.getWorkflowExecution())) {
            prePostCmdExecutor.executeAccessCommand(AccessCmdType.PRE);
            PrePostBackupDestinationScriptCache.addWorkflowExecution(task.getWorkflowExecution());
        }
    }

    /**
     * POST runs when the transfer failed or the task has no backup rule. Removing the execution
     * from the cache lets a later store in that execution run PRE again. On success with a rule,
     * POST is not run here and the cache entry stays.
     */
    private void runPostBackupDestinationScriptIfNecessary(boolean isFailed, BackupDestinationCmdExecutor prePostCmdExecutor) {
        if (isFailed || task.getBackupRule().isEmpty()) {
            prePostCmdExecutor.changeExceptionCheck(isFailed);
            prePostCmdExecutor.executeAccessCommand(AccessCmdType.POST);
            PrePostBackupDestinationScriptCache.removeWorkflowExecution(task.getWorkflowExecution());
        }
    }

    /**
     * Cloud entities always get retention; OS entities only when the router toggle allows it;
     * every other type gets none.
     */
    private void processAgentsRetention(List<BackupFile> files) {
        if (ProtectedEntityType.isCloudType(protectedEntity)) {
            log.info("M365 retention started");
            prepareCloudRetentionTask(files);
            log.info("M365 retention ended");
        } else if (ProtectedEntityType.isOSType(protectedEntity) && OsSecondaryBackupDestinationRouter.create().shouldRunOsRetentionByToggle(StoreTask.class)) {
            log.info("OSAgent retention started");
            prepareOSRetentionTask(files);
            log.info("OSAgent retention ended");
        }
    }

    private void prepareCloudRetentionTask(List<BackupFile> files) {
        // The provider is fetched fresh by the guid held on the task, and the cast below holds
        // because isCloudType was checked by the caller.
        CloudServiceProvider cloudServiceProvider = repository.cloud().serviceProvider().get(task.getCloudServiceProvider().getGuid());
        AbstractCloudService cloudService = CloudServiceFactory.create(cloudServiceProvider, task);
        cloudService.processRetention((CloudProtectedEntity) protectedEntity, files);
    }

    private void prepareOSRetentionTask(List<BackupFile> files) {
        // Same pattern as the cloud case: the agent is loaded by the task's guid and the cast
        // relies on the isOSType check.
        OSAgent osAgent = repository.os().agent().get(task.getOSAgent().getGuid());
        OSProvider osProvider = OSProviderFactory.create(osAgent, task);
        osProvider.processRetention((OSProtectedEntity) protectedEntity, files);
    }

    /**
     * The order matters: state check, transfer-rate entry, CREATING locations, provider save, then
     * the backup location marked PRESENT only after save returns.
     */
    private void saveFiles(List<BackupFile> files) {
        TaskUtil.checkIfTaskCancelledOrFailed(task);
        startTransferRateTask();
        createBackupFileLocations(files);
        backupProvider.save(files, task, false);
        updateBackupLocationStatus();
    }

    /**
     * Each file gets a new CREATING location for the provider's destination and is persisted
     * immediately. The role comes from the task's backup rule through Optional.get(), which throws
     * NoSuchElementException when the task has no rule.
     */
    private void createBackupFileLocations(List<BackupFile> files) {
        files.forEach(file -> {
            BackupFileLocation backupFileLocation = new BackupFileLocation(backupProvider.getBackupDestination(), file, BackupFileLocationStatus.CREATING);
            backupFileLocation.setRoleType(((BackupRule) task.getBackupRule().get()).getBackupDestinationRoleType(backupProvider.getBackupDestination()));
            file.getLocations().add(backupFileLocation);
            repository.backupFile().update(file, true);
        });
    }

    /**
     * The rule is required up front, so a missing rule fails before any file is touched. For each
     * file an existing location on this destination is reused, or a new one is added. Every field
     * is then overwritten from the file, so a stale location is fully refreshed.
     */
    private void finalizeDirectTransferFileLocations(List<BackupFile> files) {
        BackupDestination destination = backupProvider.getBackupDestination();
        BackupDestinationRoleType role = ((BackupRule) task.getBackupRule()
            .orElseThrow(() -> new IllegalArgumentException("No backup rule specified for direct transfer")))
            .getBackupDestinationRoleType(destination);

        files.forEach(file -> {
            // A file without a backup time aborts the loop, and files earlier in the list stay
            // updated.
            verifyDirectTransferBackupTime(file);

            BackupFileLocation location = file.getLocations().stream()
                .filter(existing -> existing.belongsTo(destination))
                .findFirst()
                .orElseGet(() -> {
                    BackupFileLocation created = new BackupFileLocation(destination, file, BackupFileLocationStatus.PRESENT);
                    file.getLocations().add(created);
                    return created;
                });

            // Also applied to a reused location, so any earlier status is replaced with PRESENT.
            location.setStatus(BackupFileLocationStatus.PRESENT);
            location.setBackupDestination(destination);
            location.setBackupFile(file);
            location.setRoleType(role);
            location.setPath(file.getPath());
            location.setBackupTime(file.getBackupTime());
            location.setConfig(file.getConfig());
            location.setCompressionType(file.getCompressionType());
            location.setEncryption(0);

            repository.backupFile().update(file, true);
        });
    }

    private void verifyDirectTransferBackupTime(BackupFile file) {
        if (file.getBackupTime() == null) {
            throw new IllegalStateException("Direct-transfer backup file has no backup time: " + file.getGuid());
        }
    }

    private boolean isBackupADirectTransfer(Backup backup) {
        if (backup == null) {
            return false;
        }
        // Only non-null backups reach the policy.
        return DirectTransferPolicy.shouldUse(task, backup);
    }

    private void startTransferRateTask() {
        // Opens a transfer-rate record for this task, starting now with zero bytes.
        repository.task().addTaskTransferRate(
                task,
                null,
                0L,
                null,
                new Timestamp(System.currentTimeMillis()),
                task.getOperationType(),
                true);
    }

    /**
     * Deletes the staging entry <exportPath>/<prefix>-<guid>; for example, an OS entity with guid
     * abc maps to <exportPath>/os-abc. deleteQuietly ignores a missing path. An agent type that is
     * neither cloud nor OS throws IllegalStateException, which escapes the catch block in run().
     */
    private void cleanStageDirectoryForAgents() {

        if (protectedEntity.getType().isAgents()) {
            String exportPath = repository.node().getConfig().getGeneralSettings().getGeneralExportPath();

            final String prefix;

            if (protectedEntity.getType().isCloud()) {
                prefix = "cloud";
            } else if (protectedEntity.getType().isOS()) {
                prefix = "os";
            } else {
                throw new IllegalStateException("Unsupported protected entity type");
            }

            Path fileForRemove = Path.of(exportPath, prefix + "-" + protectedEntity.getGuid());
            FileUtils.deleteQuietly(fileForRemove.toFile());
        }
    }

    private void updateBackupLocationStatus() {
        // Does nothing when the task has no backup location.
        if (this.task.getBackupLocation() != null) {
            repository.backupLocation().updateStatus(task.getBackupLocation().getGuid(), BackupLocationRequest.BackupLocationStatusEnum.PRESENT);
        }
    }

    /**
     * Leaves early when no source exists for the entity or it reports no artifacts. Otherwise it
     * removes artifacts only for this entity's backups that have a base image and ended in neither
     * SUCCESS nor PARTIAL_SUCCESS.
     */
    private void removeArtifacts(ProtectedEntity protectedEntity) {
        IProtectedEntitySource<ProtectedEntity> source = ProtectedEntitySourceFactory.create(protectedEntity, task);
        if(source == null || !source.backupArtifactsPresent(protectedEntity))
            return;
        repository.backup().listProtectedEntityBackups(null, protectedEntity.getGuid()).stream()
                .filter(backup -> backup.getBaseImage() != null)
                .filter(backup -> backup.getStatus() != BackupStatus.SUCCESS && backup.getStatus() != BackupStatus.PARTIAL_SUCCESS)
                .forEach(source::removeArtifacts);
    }

    /**
     * Exceptions are logged and swallowed, so a stats failure never changes the task result; both
     * paths of run() call it.
     */
    private void updateUsageStats() {
        try {
            BackupProviderUtil bpUtil = backupProvider.getBackupProviderUtil();
            bpUtil.updateStorageUsageStats(backupProvider, task);
        } catch (Exception e) {
            log.warn("Failed to update usage stats", e);
        }
    }

    /**
     * Two durations come out of this. The logged store time runs from storeStartTime, while the
     * returned duration runs from the snapshot time and is truncated to whole seconds. For
     * example, a snapshot at 10:00:00 and an end at 10:05:30.750 give 330 s, returned as 330000
     * ms.
     */
    private TaskTimeStats generateTimeStatsForStoreTask(Backup backup, long storeStartTime) {
        final long endTime = System.currentTimeMillis();
        // The snapshot time's epoch seconds are scaled to milliseconds, so any sub-second part is
        // dropped.
        final long snapshotTime = backup.getSnapshotTime().toEpochSecond() * 1000;

        String storeDuration = DateTimeUtil.formatDuration(new Period(storeStartTime, endTime));

        // Agent-backed entities log the metadata size and the effective data size separately;
        // other types log one size.
        if (!ProtectedEntityType.isAgentBackedEntity(protectedEntity)) {
            String readableSize = NumberUtil.getReadableFileSize(backup.getSize());
            log.info("Backup of {}: {} (size: {}) finished. Stored in: {}.", protectedEntity.getType().getName(), protectedEntity.getName(), readableSize, storeDuration);
        } else {
            String metadataReadableSize = NumberUtil.getReadableFileSize(backup.getSize());
            String backupReadableSize = NumberUtil.getReadableFileSize(backup.getEffectiveBackupSize());

            log.info("Backup of {}: {} (metadata size: {}, data size: {}) finished. Stored in: {}.", protectedEntity.getType().getName(), protectedEntity.getName(), metadataReadableSize, backupReadableSize, storeDuration);
        }

        String msg = String.format("Stored in %s", backupProvider.getBackupDestination().getName());

        long taskDurationTime = Duration.between(Instant.ofEpochMilli(snapshotTime), Instant.ofEpochMilli(endTime)).getSeconds();
        taskDurationTime = TimeUnit.SECONDS.toMillis(taskDurationTime);

        return new TaskTimeStats(msg, taskDurationTime);
    }

    /**
     * Snapshot assignment, backup size, then time stats. The last step finishes the task as
     * FINISHED, so an exception in an earlier step leaves the task unfinished.
     */
    private void onStoreCompleted(Backup backup, long storeStartTime) {
        updateSnapshotAssignments(backup);
        updateBackupSize(backup);
        updateTimeStats(backup, storeStartTime);
    }

    /**
     * An assignment is made only when the source needs incremental snapshots, the backup has a
     * rule and the task's location role is PRIMARY. It always uses the newest snapshot by snapshot
     * time and throws CannotFindLatestSnapshotException when the entity has none.
     */
    private void updateSnapshotAssignments(Backup backup) {
        IProtectedEntitySource<ProtectedEntity> peSource = ProtectedEntitySourceFactory.create(task);

        if(!peSource.isIncSnapRequired(protectedEntity)) {
            return;
        }

        // This checks the backup's rule, but the assignment below uses the task's rule, which is
        // checked separately.
        if (backup.getBackupRule() == null) {
            throw new IllegalArgumentException("No backup rule specified for creating a snapshot for " + protectedEntity);
        }

        if (task.getBackupLocation().getRoleType() != BackupDestinationRoleType.PRIMARY) {
            log.debug("No snapshot will be created for current Store Task {} as it is not assigned to the PRIMARY backup destination ({})", task.getGuid(), backupProvider.getBackupDestination().getName());
            return;
        }

        ProtectedEntitySnapshot lastSnap = repository.protectedEntitySnapshot()
                .list(protectedEntity.getGuid()).stream()
                .max(Comparator.comparing(ProtectedEntitySnapshot::getSnapshotTime))
                .orElseThrow(() -> new CannotFindLatestSnapshotException("No snapshots found for " + protectedEntity));

        task.getBackupRule().ifPresentOrElse(
                rule -> repository.protectedEntity().createSnapshotAssignment(protectedEntity.getGuid(), rule.getGuid(), lastSnap),
                () -> {
                    throw new IllegalArgumentException("Backup rule is not assigned to task and cannot be assigned to created snapshot");
                }
        );
    }


    /**
     * Agent entity types skip the backup size update.
     */
    private void updateBackupSize(Backup backup) {
        if (!ProtectedEntityType.isAgentType(protectedEntity)) {
            repository.protectedEntity().updateBackupSize(protectedEntity, task, backup);
        }
    }

    private void updateTimeStats(Backup backup, long storeStartTime) {
        TaskTimeStats timeStats = generateTimeStatsForStoreTask(backup, storeStartTime);
        // Completes the task as FINISHED with the destination message and the snapshot-to-end
        // duration.
        finishTask(this.task,
                TaskState.FINISHED,
                timeStats.getTaskTimeInfoMessage(),
                timeStats.getTaskDurationTime());
    }

    /**
     * Verifies local metadata against the provider's destination; the checked exception is caught
     * by run() and fails the task.
     */
    private void verifyLocalMetadata() throws LocalMetadataVerificationException {

        LocalMetadataVerificationCommand command = LocalMetadataVerificationCommand.of(backupProvider.getBackupDestination());
        LocalMetadataVerifier localMetadataTester = LocalMetadataVerifier.createProd();

        localMetadataTester.verify(command);
    }

    @Override
    public String getName() {
        return "store";
    }

    @Override
    public String toString() {
        // Produces, for example, "[abc] store" for a task with guid abc.
        return "[" + task.getGuid() + "] " + getName();
    }
}

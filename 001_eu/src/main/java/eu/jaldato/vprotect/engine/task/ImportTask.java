/*
 * Runs one import task, which restores a protected entity from the files of its backups into a
 * target platform. It first verifies the destination's local metadata, marks the task started and
 * validates that the target can take this entity. It then imports each backup in turn, as full or
 * incremental, and for agent entities can wrap each import in pre and post backup destination
 * scripts. After each backup it syncs the new instance's inventory and updates progress, then
 * finishes the task. On any failure it records diagnostics, asks the target to clean up and marks
 * the task FAILED; the restore directory and target resources are released in every case.
 */
package eu.jaldato.vprotect.engine.task;

import eu.jaldato.vprotect.engine.api.RepositoryRegistry;
import eu.jaldato.vprotect.engine.api.domain.Backup;
import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.TaskFiles;
import eu.jaldato.vprotect.engine.api.domain.backupdestinations.BackupDestination;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.ProtectedEntity;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
import eu.jaldato.vprotect.engine.api.enums.AccessCmdType;
import eu.jaldato.vprotect.engine.api.enums.BackupDestinationRoleType;
import eu.jaldato.vprotect.engine.api.enums.BackupDestinationType;
import eu.jaldato.vprotect.engine.api.enums.BackupType;
import eu.jaldato.vprotect.engine.api.enums.HypervisorManagerType;
import eu.jaldato.vprotect.engine.api.enums.ProtectedEntityType;
import eu.jaldato.vprotect.engine.api.enums.TaskState;
import eu.jaldato.vprotect.engine.backupprovider.IBackupProvider;
import eu.jaldato.vprotect.engine.backupprovider.filesystem.FileSystemProgressMonitor;
import eu.jaldato.vprotect.engine.backupprovider.localmetadata.verification.core.LocalMetadataVerifier;
import eu.jaldato.vprotect.engine.backupprovider.localmetadata.verification.infrastructure.exception.LocalMetadataVerificationException;
import eu.jaldato.vprotect.engine.backupprovider.localmetadata.verification.usecase.LocalMetadataVerificationCommand;
import eu.jaldato.vprotect.engine.backupprovider.newbackupproviderfactory.configuration.NewBackupProviderFactoryRouter;
import eu.jaldato.vprotect.engine.backupprovider.newbackupproviderfactory.usecase.BackupProviderFactory;
import eu.jaldato.vprotect.engine.conversion.ConversionCommonValidator;
import eu.jaldato.vprotect.engine.httpapi.performancemonitor.DataWriterPerformanceMonitor;
import eu.jaldato.vprotect.engine.inventory.kernel.model.scope.InstanceScopedInventory;
import eu.jaldato.vprotect.engine.shared.registry.Diagnostics;
import eu.jaldato.vprotect.engine.shared.registry.Registry;
import eu.jaldato.vprotect.engine.task.domain.ImportTargetProperties;
import eu.jaldato.vprotect.engine.task.domain.RestoredBackupFile;
import eu.jaldato.vprotect.engine.task.exception.NotSupportedException;
import eu.jaldato.vprotect.engine.task.interfaces.IProtectedEntitySource;
import eu.jaldato.vprotect.engine.task.interfaces.ProtectedEntitySourceFactory;
import eu.jaldato.vprotect.engine.task.overwrite.DuplicatedVmNameWarning;
import eu.jaldato.vprotect.engine.util.FilesystemUtil;
import eu.jaldato.vprotect.engine.util.ProtectedEntityUtil;
import eu.jaldato.vprotect.engine.util.TaskTimeStats;
import eu.jaldato.vprotect.engine.util.TaskUtil;
import eu.jaldato.vprotect.engine.util.prepost.BackupDestinationCmdExecutor;
import eu.jaldato.vprotect.engine.util.prepost.PrePostBackupDestinationScriptCache;
import eu.jaldato.vprotect.engine.util.prepost.PrePostCmdExecutorFactory;
import eu.jaldato.vprotect.featuretoggle.client.usecase.ToggleClient;

import featuretoggle.FeatureToggleDefinitions;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import lombok.Getter;
import lombok.extern.log4j.Log4j2;

import org.apache.commons.collections4.CollectionUtils;

/**
 * Each instance handles a single Task; run is the only entry point and does all the work
 * synchronously.
 */
@Log4j2
public class ImportTask implements ITask {

    /**
     * Not final because the failure path replaces it with the Task returned by finishTask, and the
     * final cleanup then reads the restore path from that returned object.
     */
    private Task task;

    private final LocalMetadataVerifier backupDestinationMetadata;

    private final ToggleClient toggleClient;

    @Getter
    private final RepositoryRegistry repository;

    /**
     * Package-private, so a verifier other than the one create supplies can be passed in; the
     * toggle client and repository always come from Registry.
     */
    ImportTask(Task task, LocalMetadataVerifier backupDestinationMetadata) {
        this.task = task;
        this.backupDestinationMetadata = backupDestinationMetadata;
        this.toggleClient = Registry.featureToggleClient();
        this.repository = Registry.repo();
    }

    public static ImportTask create(Task task) {
        return new ImportTask(task, LocalMetadataVerifier.createProd());
    }

    @Override
    public void run() {
        // Start of the whole task, metadata verification included; used for the time statistics
        // reported when the task finishes.
        long startTime = System.currentTimeMillis();
        IProtectedEntitySource<ProtectedEntity> importTarget = null;
        ProtectedEntity entity = null;
        try {
            // Runs before startTask and before the entity is read. A verification failure goes
            // straight to the catch and marks the task FAILED, and the finally skips target
            // cleanup because entity and importTarget are still null.
            verifyLocalMetadata();
            startTask(task);
            entity = task.getWorkflowExecution().getProtectedEntity();
            importTarget = getAndValidateImportTarget(entity);
            List<Backup> backups = getBackups(entity);
            // Backups are imported in the reverse of the order getBackups returns. The first
            // element after reversing is the one passed to checkIfVersionSupported.
            Collections.reverse(backups);
            // distinct drops TaskFiles entries that are equal before each one costs a repository
            // lookup. Every remaining entry becomes the repository's BackupFile paired with the
            // path it was restored to.
            List<RestoredBackupFile> restoredFiles = task.getTaskFiles().stream()
                    .distinct()
                    .map(this::toRestoredBackupFile)
                    .collect(Collectors.toList());
            // Overwrite hands the existing target entity to the import target first; otherwise the
            // task only gets a warning when a VM of the same name exists.
            if (task.isOverwrite()) {
                importTarget.overwrite(task);
            } else {
                DuplicatedVmNameWarning.setWarningIfVmWithSameNameAlreadyExists(importTarget, task);
            }
            // The monitor is built over the files of every backup in the chain, so its total size
            // spans the whole import. Progress is sizeProcessed over that total; with backups of
            // 10 and 5 units it reports 10 and then 15.
            FileSystemProgressMonitor progressMonitor = prepareProgressMonitor(restoredFiles);
            progressMonitor.setPerformanceMonitor(new DataWriterPerformanceMonitor());
            long sizeProcessed = 0;
            long transferOperationStart = System.currentTimeMillis();
            // Guards get(0); with no backups the loop is skipped and the task can still finish as
            // FINISHED.
            if (CollectionUtils.isNotEmpty(backups)) {
                importTarget.checkIfVersionSupported(backups.get(0), entity);
            }
            for (Backup backup : backups) {
                List<RestoredBackupFile> restoredFilesForBackup = fetchFilesForBackup(backup, restoredFiles);
                // Adds one empty transfer-rate record per backup before that backup is imported.
                repository.task().addEmptyTaskTransferRate(task, task.getOperationType(), false);
                final InstanceScopedInventory instanceInventory;
                // Pre and post destination scripts are used only for agent-type entities, and only
                // when the AGENTS_PRE_POST_SCRIPTS toggle is on.
                if (entity.getType().isAgents() && toggleClient.get(FeatureToggleDefinitions.AGENTS_PRE_POST_SCRIPTS).isEnabled()) {
                    boolean isFailed = false;
                    BackupDestinationRoleType bdRoleType;
                    if (entity.getType().isOS()) {
                        // The OS role type is mapped by enum name, so valueOf throws
                        // IllegalArgumentException if BackupDestinationRoleType has no constant
                        // with that name.
                        bdRoleType = BackupDestinationRoleType.valueOf(task.getOsTaskOptions().getRoleType().name());
                    } else {
                        bdRoleType = BackupDestinationRoleType.PRIMARY;
                    }
                    // The destination comes from this backup's location with the chosen role.
                    // orElseThrow fails when none matches, before the inner try, so neither the
                    // pre nor the post script runs.
                    String bdGuid = backup.getBackupLocations().stream()
                            .filter(bl -> bl.getRoleType() == bdRoleType)
                            .findAny().orElseThrow().getBackupDestination().getGuid();
                    BackupProviderFactory backupProviderFactory = NewBackupProviderFactoryRouter.create().createByToggle();
                    IBackupProvider backupProvider = backupProviderFactory.getActualInstance(bdGuid);
                    var prePostCmdExecutor = PrePostCmdExecutorFactory.create(entity, backupProvider, task);
                    // isFailed lets the finally tell the post script that the import failed. The
                    // exception is rethrown, so the outer catch still marks the task FAILED.
                    try {
                        runPreBackupDestinationScriptIfNecessary(prePostCmdExecutor);
                        instanceInventory = importInstance(backup, importTarget, entity, restoredFilesForBackup, progressMonitor);
                    } catch (Throwable e) {
                        isFailed = true;
                        throw e;
                    } finally {
                        runPostBackupDestinationScriptIfNecessary(isFailed, prePostCmdExecutor);
                    }
                } else {
                    instanceInventory = importInstance(backup, importTarget, entity, restoredFilesForBackup, progressMonitor);
                }
                // Runs once per imported backup; any sync error is only logged inside
                // sendSingleInstanceInventory.
                sendSingleInstanceInventory(instanceInventory, entity);
                sizeProcessed += backup.getSize();
                // Checked once per backup, after its import and inventory sync and before progress
                // is stored.
                TaskUtil.checkIfTaskCancelledOrFailed(task);
                repository.task().updateProgress(task, sizeProcessed, progressMonitor.getTotalSize());
            }
            // Networks are set up once, after every backup has been imported, and only when the
            // task lists restored networks.
            if (CollectionUtils.isNotEmpty(task.getRestoredNetworks())) {
                importTarget.setupNetworks();
            }
            long transferOperationEnd = System.currentTimeMillis();
            repository.task().updateTransferTimeInfo(task.getGuid(), transferOperationStart, transferOperationEnd);
            // The target is told the import is complete before time stats are built and before any
            // power-on.
            importTarget.onImportCompleted();
            TaskTimeStats timeStats = TaskUtil.generateTimeStats(startTime, backups, entity, task, "imported");
            // Power-on needs both the task's request and target support; otherwise it is skipped
            // without error.
            if (task.isPowerOnAfterRestore() && importTarget.isProtectedEntityPowerOnSupported()) {
                ProtectedEntityUtil.performPowerOn(importTarget, entity, task);
            }
            finishTask(task, TaskState.FINISHED, timeStats.getTaskTimeInfoMessage(), timeStats.getTaskDurationTime());
        } catch (Throwable e) {
            Registry.diagnostics().registerException(Diagnostics.entry(task.getGuid(), e, "Import task failed"));
            try {
                // importTarget is null when the failure came before the target was obtained, for
                // example during verification or startTask.
                if (importTarget != null) {
                    importTarget.onImportFailed();
                }
            } catch (Exception e2) {
                log.error("Failed to clean up after import failure: ", e2);
                // The inner finally still runs before this return, so the task is marked FAILED
                // even when cleanup itself fails, and the outer finally runs afterwards.
                return;
            } finally {
                // The original exception, not the cleanup one, is recorded with the "Import
                // failed: " prefix.
                task = finishTask(task, TaskState.FAILED, e, "Import failed: ");
            }
        } finally {
            // The restore directory is removed whether the import succeeded or failed.
            FilesystemUtil.removeDirectory(task.getRestorePath());
            // Resources are released only when both the target and the entity were obtained; a
            // failure between getting the entity and getting the target leaves importTarget null.
            if (importTarget != null && entity != null) {
                importTarget.removeAllocatedResourcesAfterTask(entity);
                importTarget.closeConnections();
            }
        }
    }

    /**
     * Best effort: builds a context from the task's manager, domain, project, hypervisor guid,
     * cluster and task guid, and lets the router for the task's manager type sync the inventory.
     * Any Exception is logged as a warning, so a sync problem never fails the import.
     */
    private void sendSingleInstanceInventory(InstanceScopedInventory instanceInventory, ProtectedEntity entity) {
        try {
            String hvGuid = fetchHvGuid(entity, instanceInventory);
            var context = new VmImportContext(
                    task.getHypervisorManager(),
                    task.getAuthenticationDomain(),
                    task.getProject(),
                    hvGuid,
                    task.getRestoreClusterId(),
                    task.getGuid()
            );
            VmImportInventorySyncRouter.create().choose(task.getHypervisorManagerType())
                    .sync(instanceInventory, context);
            // Skipped when sync throws, so the UUID is added only after a successful sync.
            addVmUuidToDetails(instanceInventory);
        } catch (Exception ex) {
            log.warn("Could not synchronize imported Virtual Machine.", ex);
        }
    }

    /**
     * For a cross task as judged by isCrossVirtuozzoAndOpenstackTask, the hypervisor is looked up
     * by the imported VM's host under the task's manager. Optional.get throws when none is found,
     * and the caller catches that. Otherwise it is the task's hypervisor guid, or an empty string
     * when the task has none.
     */
    private String fetchHvGuid(ProtectedEntity entity, InstanceScopedInventory instanceInventory) {
        if (isCrossVirtuozzoAndOpenstackTask(entity, task.getHypervisorManagerType())) {
            return repository.hypervisor().get(instanceInventory.getVirtualMachine().getHypervisor().getHost(), task.getHypervisorManager().getGuid())
                    .get().getGuid();
        } else {
            return task.getHypervisor() != null ? task.getHypervisor().getGuid() : "";
        }
    }

    private void addVmUuidToDetails(InstanceScopedInventory instanceInventory) {
        if (instanceInventory != null && instanceInventory.getVirtualMachine() != null) {
            // Appends the VM's external id to the restored name, e.g. "vm1" becomes "vm1 (UUID:
            // abc)"; nothing changes when there is no inventory or VM.
            task.setRestoredPeName(String.format("%s (UUID: %s)", task.getRestoredPeName(), instanceInventory.getVirtualMachine().getExternalId()));
        }
    }

    /**
     * Matches files to a backup by the guid of the backup each BackupFile belongs to; a backup
     * with no task files gets an empty list.
     */
    private List<RestoredBackupFile> fetchFilesForBackup(Backup backup, List<RestoredBackupFile> restoredFiles) {
        return restoredFiles.stream()
                .filter(rbf -> rbf.getBackupFile().getBackup().getGuid().equals(backup.getGuid()))
                .collect(Collectors.toList());
    }

    private InstanceScopedInventory importInstance(Backup backup, IProtectedEntitySource<ProtectedEntity> importTarget, ProtectedEntity entity, List<RestoredBackupFile> restoredFilesForBackup, FileSystemProgressMonitor progressMonitor) throws Exception {
        if (isImportIncrementalPossible(backup)) {
            return importTarget.importIncremental(entity, backup, restoredFilesForBackup, progressMonitor);
        } else {
            // Only full imports need target properties; incremental imports build on what earlier
            // backups already created.
            ImportTargetProperties importProperties = createImportTargetProperties(task);
            return importTarget.importFull(entity, backup, importProperties, restoredFilesForBackup, progressMonitor);
        }
    }

    /**
     * INCREMENTAL always imports incrementally and FULL never does. Any other type imports
     * incrementally unless the task's backup destination is a synthetic type, in which case it is
     * imported full.
     */
    private boolean isImportIncrementalPossible(Backup backup) {
        if (backup.getType() == BackupType.INCREMENTAL) {
            return true;
        } else if (backup.getType() == BackupType.FULL) {
            return false;
        } else {
            return !isSyntheticBackupStoredOnSyntheticBackupDestination();
        }
    }

    private boolean isSyntheticBackupStoredOnSyntheticBackupDestination() {
        // Reads the destination from the task's backup location, not from the backup passed to the
        // caller.
        BackupDestination backupDestination = repository.backupDestination().get(task.getBackupLocation().getBackupDestination().getGuid());
        return BackupDestinationType.isSyntheticBackupDestinationType(backupDestination.getType());
    }

    private List<Backup> getBackups(ProtectedEntity entity) {
        BackupDestination backupDestination = repository.backupDestination().get(task.getBackupLocation().getBackupDestination().getGuid());
        // For a synthetic destination or a cloud entity only the task's own backup is imported,
        // reloaded from the repository. Otherwise the whole list for that root backup guid is
        // imported.
        if (BackupDestinationType.isSyntheticBackupDestinationType(backupDestination.getType()) || ProtectedEntityType.isCloudType(entity)) {
            return List.of(repository.backup().get(task.getBackup().getGuid()));
        } else {
            return repository.backup().listBackupsForRoot(task.getBackup().getGuid());
        }
    }

    private FileSystemProgressMonitor prepareProgressMonitor(List<RestoredBackupFile> restoredFiles) {
        final List<BackupFile> backupFiles = restoredFiles.stream()
                .map(RestoredBackupFile::getBackupFile)
                .collect(Collectors.toList());
        return new FileSystemProgressMonitor(backupFiles, task);
    }


    /**
     * One repository lookup per task file; the path comes from the task file, not from the stored
     * BackupFile.
     */
    private RestoredBackupFile toRestoredBackupFile(TaskFiles taskFile) {
        BackupFile backupFile = repository.backupFile().get(taskFile.getBackupFile().getGuid());
        String restoredPath = taskFile.getPath();
        return new RestoredBackupFile(backupFile, restoredPath);
    }

    /**
     * Carries the task's restore cluster, storage and host into the properties used by importFull.
     */
    private ImportTargetProperties createImportTargetProperties(Task task) {
        return ImportTargetProperties.builder()
                .clusterId(task.getRestoreClusterId())
                .storageId(task.getRestoreStorageId())
                .targetVirtualProvider(task.getRestoreHostId())
                .build();
    }

    /**
     * Four checks in order: the target supports import, and the entity's platform matches the
     * target unless this is a conversion or cross task. Then an export source exists for the
     * entity, and its type name equals the target's. The last check is not waived for conversion
     * tasks.
     */
    private <T extends ProtectedEntity> IProtectedEntitySource<T> getAndValidateImportTarget(T protectedEntity) throws NotSupportedException {
        IProtectedEntitySource<T> importTarget = ProtectedEntitySourceFactory.create(task);
        if (!importTarget.isImportSupported()) {
            throw new NotSupportedException(String.format("Import is not supported for %s", importTarget.getTypeName()));
        }

        if (!importTarget.isSourceTheSame(protectedEntity) && !ConversionCommonValidator.create(task).isConversionTask() &&
                !isCrossVirtuozzoAndOpenstackTask(protectedEntity, task.getHypervisorManagerType()))
            throw new NotSupportedException(String.format("%s was originally exported from different platform than %s",
                    protectedEntity.getType().getName(), importTarget.getTypeName()));

        IProtectedEntitySource<? extends ProtectedEntity> exportSource = ProtectedEntitySourceFactory.create(protectedEntity, task);
        if (exportSource == null) {
            // Raised as IllegalArgumentException rather than NotSupportedException, and caught by
            // run like any other failure.
            throw new IllegalArgumentException("Task has no HV/HVM/App/Storage information");
        }

        if (!exportSource.getTypeName().equals(importTarget.getTypeName()))
            throw new NotSupportedException(String.format("%s backup from %s can't be imported to %s",
                    protectedEntity.getType().getName(), exportSource.getTypeName(), importTarget.getTypeName()));

        return importTarget;
    }

    /**
     * Symmetric: true only for a VirtualMachine whose manager type and the task's manager type are
     * the two types named in the method, in either order. Any other entity gives false.
     */
    private boolean isCrossVirtuozzoAndOpenstackTask(ProtectedEntity protectedEntity, HypervisorManagerType taskHvmType) {
        if (protectedEntity instanceof VirtualMachine vm) {
            HypervisorManagerType vmHvmType = vm.getHvmType();
            return (vmHvmType == HypervisorManagerType.OPENSTACK && taskHvmType == HypervisorManagerType.VIRTUOZZO)
                    || (vmHvmType == HypervisorManagerType.VIRTUOZZO && taskHvmType == HypervisorManagerType.OPENSTACK);
        }
        return false;
    }

    private void verifyLocalMetadata() throws LocalMetadataVerificationException {
        // Verifies the metadata of the task's backup destination; a failure is thrown out of run's
        // try.
        LocalMetadataVerificationCommand command = LocalMetadataVerificationCommand.of(task.getBackupDestination());
        backupDestinationMetadata.verify(command);
    }

    private void runPreBackupDestinationScriptIfNecessary(BackupDestinationCmdExecutor prePostCmdExecutor) {
        // The cache is keyed by workflow execution, so PRE runs once per execution even when
        // several backups are imported, until a POST run removes the entry.
        if (!PrePostBackupDestinationScriptCache.isWorkflowExecutionPresent(task.getWorkflowExecution())) {
            prePostCmdExecutor.executeAccessCommand(AccessCmdType.PRE);
            PrePostBackupDestinationScriptCache.addWorkflowExecution(task.getWorkflowExecution());
        }
    }

    private void runPostBackupDestinationScriptIfNecessary(boolean isFailed, BackupDestinationCmdExecutor prePostCmdExecutor) {
        // POST runs after a failure, or when the task's backup rule is empty. It removes the
        // workflow execution from the cache, so a later import for that execution would run PRE
        // again.
        if (isFailed || task.getBackupRule().isEmpty()) {
            // Passes the failure flag to the executor before POST runs.
            prePostCmdExecutor.changeExceptionCheck(isFailed);
            prePostCmdExecutor.executeAccessCommand(AccessCmdType.POST);
            PrePostBackupDestinationScriptCache.removeWorkflowExecution(task.getWorkflowExecution());
        }
    }

    @Override
    public String getName() {
        return "import";
    }

    @Override
    public String toString() {
        // Gives, for example, "[guid] import", used to identify the task in logs.
        return "[" + task.getGuid() + "] " + getName();
    }

}

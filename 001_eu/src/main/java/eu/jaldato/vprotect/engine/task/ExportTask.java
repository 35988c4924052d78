/*
 * Runs one export (backup) task from start to finish. It marks the task started, loads the backup
 * and protected entity, and resolves an export source. It may then test the destination
 * connection, stamps the snapshot time and syncs disks (and sometimes NICs). It exports through an
 * ExportStrategy chosen by backup type, then persists the produced BackupFile records, sums their
 * sizes and may switch the backup to SYNTHETIC. Three pieces of mutable state are shared across
 * these steps: task (replaced when its backup type is persisted), backupType (possibly downgraded
 * from INCREMENTAL to FULL) and source (set in run and used by its finally block). Any failure
 * marks the task FAILED and may delete produced files, while provider finalization and source
 * cleanup run on every path.
 */
package eu.jaldato.vprotect.engine.task;

import eu.jaldato.vprotect.engine.api.APIErrorException;
import eu.jaldato.vprotect.engine.api.RepositoryRegistry;
import eu.jaldato.vprotect.engine.api.domain.Backup;
import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.BackupLocation;
import eu.jaldato.vprotect.engine.api.domain.Hypervisor;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.backupdestinations.BackupDestination;
import eu.jaldato.vprotect.engine.api.domain.policy.VmBackupRule;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.OSAgent;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.OSProtectedEntity;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.ProtectedEntity;
import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.api.enums.AccessCmdType;
import eu.jaldato.vprotect.engine.api.enums.BackupDestinationRoleType;
import eu.jaldato.vprotect.engine.api.enums.BackupDestinationType;
import eu.jaldato.vprotect.engine.api.enums.BackupType;
import eu.jaldato.vprotect.engine.api.enums.HypervisorManagerType;
import eu.jaldato.vprotect.engine.api.enums.HypervisorType;
import eu.jaldato.vprotect.engine.api.enums.ProtectedEntityType;
import eu.jaldato.vprotect.engine.api.enums.StorageProviderType;
import eu.jaldato.vprotect.engine.api.enums.TaskState;
import eu.jaldato.vprotect.engine.backupprovider.IBackupProvider;
import eu.jaldato.vprotect.engine.backupprovider.filesystem.FileSystemBackupProvider;
import eu.jaldato.vprotect.engine.backupprovider.synthetic.SyntheticBackupException;
import eu.jaldato.vprotect.engine.datatransfer.destination.DirectTransferPolicy;
import eu.jaldato.vprotect.engine.exception.NotFoundException;
import eu.jaldato.vprotect.engine.httpapi.progressmonitor.DummyConnectivityProgressMonitor;
import eu.jaldato.vprotect.engine.os.provider.configuration.OsSecondaryBackupDestinationRouter;
import eu.jaldato.vprotect.engine.os.provider.legacy.OSProvider;
import eu.jaldato.vprotect.engine.os.provider.legacy.OSProviderFactory;
import eu.jaldato.vprotect.engine.shared.datatransfer.core.command.CommandExecutorFactory;
import eu.jaldato.vprotect.engine.shared.registry.Diagnostics;
import eu.jaldato.vprotect.engine.shared.registry.Registry;
import eu.jaldato.vprotect.engine.shared.task.ExportTaskSource;
import eu.jaldato.vprotect.engine.task.command.ExportTaskCommandExecutor;
import eu.jaldato.vprotect.engine.task.command.ExportTaskPrePostCommandExecutorFactory;
import eu.jaldato.vprotect.engine.task.exception.BackupProviderInstantiationException;
import eu.jaldato.vprotect.engine.task.export.strategy.ExportStrategy;
import eu.jaldato.vprotect.engine.task.fileexistscheck.withretries.FileExistsCheckWithRetries;
import eu.jaldato.vprotect.engine.util.ArchivizationUtil;
import eu.jaldato.vprotect.engine.util.BackupProviderUtil;
import eu.jaldato.vprotect.engine.util.BackupUtil;
import eu.jaldato.vprotect.engine.util.ExceptionUtil;
import eu.jaldato.vprotect.engine.util.FileUtil;
import eu.jaldato.vprotect.engine.util.NumberUtil;
import eu.jaldato.vprotect.engine.util.ProtectedEntityUtil;
import eu.jaldato.vprotect.engine.util.TaskUtil;
import eu.jaldato.vprotect.engine.util.prepost.BackupDestinationCmdExecutor;
import eu.jaldato.vprotect.engine.util.prepost.PrePostBackupDestinationScriptCache;
import eu.jaldato.vprotect.engine.util.prepost.PrePostCmdExecutorFactory;
import eu.jaldato.vprotect.featuretoggle.client.usecase.ToggleClient;

import featuretoggle.FeatureToggleDefinitions;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ExportTask implements ITask {

    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Static, so one flag is shared by every ExportTask in the JVM; only diagnoseException reads
     * and sets it.
     */
    private static final AtomicBoolean wasLsofPrinted = new AtomicBoolean(false);
    private final IBackupProvider backupProvider;
    /**
     * Not final because validateBackupType replaces it with the instance returned by the
     * repository after the backup type is persisted.
     */
    private Task task;
    /**
     * Starts as the task's requested type; pickApplicableBackupType may turn a non-FULL request
     * into FULL, and ExportStrategy.create is built from this value.
     */
    private BackupType backupType;
    private final RepositoryRegistry repository;
    private final ToggleClient toggleClient;
    private final ExportTaskSourceResolver sourceResolver;
    /**
     * Assigned in run only after the entity is found present; it stays null if run fails earlier,
     * which the finally block checks before releasing resources.
     */
    private ExportTaskSource source;

    /**
     * Package-private; uses the legacy source resolver, and the static of factories are the public
     * way in.
     */
    ExportTask(Task task, IBackupProvider backupProvider, RepositoryRegistry repository, ToggleClient toggleClient) {
        this(task, backupProvider, repository, toggleClient, ExportTaskSourceResolver.asLegacy());
    }

    /**
     * Only stores collaborators and copies the requested backup type so a later downgrade can be
     * compared against the task's value; no repository call happens here.
     */
    ExportTask(Task task, IBackupProvider backupProvider, RepositoryRegistry repository, ToggleClient toggleClient,
                      ExportTaskSourceResolver sourceResolver) {

        this.task = task;
        this.backupProvider = backupProvider;
        this.backupType = task.getBackupType();
        this.repository = repository;
        this.toggleClient = toggleClient;
        this.sourceResolver = sourceResolver;
    }

    /**
     * The happy path runs in a fixed order: start, load, resolve source, connectivity test,
     * snapshot time, sync, export, persist files, retention, finish. Every Throwable fails the
     * task, and the outer finally always finalizes the provider and closes the source.
     */
    @Override
    public void run() {
        // Declared outside the try so the catch block can remove whatever files the export
        // produced; it is still empty if failure happens before export.
        List<BackupFile> filePaths = new LinkedList<>();
        // Declared outside the try so the finally block can release source resources for it; null
        // when the entity lookup itself throws.
        ProtectedEntity entity = null;
        try {
            startTask(task);

            // The task carries only a reference; the full Backup is read by guid, and later steps
            // update and reload it under that same guid.
            Backup backup = repository.backup().get(task.getBackup().getGuid());
            entity = repository.protectedEntity().get(task.getProtectedEntity());
            // processCleanUpParameter always throws NotFoundException, so the return is never
            // reached and the catch block fails the task.
            if (!entity.isPresent()) {
                processCleanUpParameter(entity);
                return;
            }

            // A null source means the task has no source information, which becomes an
            // IllegalArgumentException and therefore a FAILED task.
            source = sourceResolver.resolve(entity, task);
            if (source == null) {
                throw new IllegalArgumentException("Task has no source provider information");
            }
            // Checked before any export work so a missing provider fails fast;
            // initializeBackupFiles repeats the same check later.
            if (backupProvider == null) {
                throw new BackupProviderInstantiationException(
                        String.format("Backup destination with provided guid [%s] is not instantiated",
                                task.getBackupDestination().getGuid())
                );
            }
            // Some sources have no host, so a placeholder text is logged in that case.
            LOGGER.info("Starting export of: {} from {} ({})...", entity, source.getHost() != null ? source.getHost() : "Host is not applicable", source.getTypeName());

            // Runs before any data is read; for the excluded destination types it returns at once.
            runBackupDestinationConnectivityTestIfEnabled(entity);

            source.setExportSourceForTask(task);

            // The snapshot time is stamped and persisted before syncing and exporting, so it
            // records a moment before any data is read.
            backup.setSnapshotTime(Registry.time().nowOffsetDateTime());
            backup = repository.backup().update(backup);

            syncDataBeforeExport(source, entity);

            // Checkpoint between sync and export, so a task cancelled or failed by now does not
            // start the data transfer.
            TaskUtil.checkIfTaskCancelledOrFailed(task);

            // May be null; it feeds the incremental-versus-full choice, restoration of required
            // files and, in initializeBackupFiles, the synthetic check.
            Backup parentBackup = source.getParentBackup(backup);

            // For agent entity types, PRE and POST destination access scripts wrap the export.
            // isFailed records whether the export threw so the POST step knows the outcome, and
            // the Throwable is rethrown unchanged so the outer catch still fails the task.
            if (entity.getType().isAgents()) {
                boolean isFailed = false;
                BackupDestinationCmdExecutor prePostCmdExecutor = PrePostCmdExecutorFactory.create(entity, backupProvider, task);
                try {
                    runPreBackupDestinationScriptIfNecessary(prePostCmdExecutor);
                    filePaths = exportBackup(source, entity, backup, parentBackup);
                } catch (Throwable e) {
                    isFailed = true;
                    throw e;
                } finally {
                    runPostBackupDestinationScriptIfNecessary(isFailed, prePostCmdExecutor);
                }
            } else {
                filePaths = exportBackup(source, entity, backup, parentBackup);
            }

            // Uses the sizes reported by the strategy's BackupFile objects, before
            // initializeBackupFiles re-reads sizes from disk.
            repository.task().addTaskTransferRate(task, filePaths.stream().mapToLong(BackupFile::getSize).sum(), 0l, true);

            // Persists every file, writes totals to the backup and may change its type to
            // SYNTHETIC; the returned Backup carries the totals used in the status message.
            backup = initializeBackupFiles(filePaths, backup, source, parentBackup);

            String message;
            // Agent-backed entities report summed file size as metadata size plus the effective
            // backup size; other entities report the summed file size only.
            if (!ProtectedEntityType.isAgentBackedEntity(entity))
                message = generateGeneralExportStatusInfo(backup, entity);
            else
                message = generateAgentsExportStatusInfo(backup, entity);

            // Re-listed from the repository so retention sees the persisted records, including
            // guids assigned when files were created.
            List<BackupFile> files = repository.backupFile().listBackupFiles(backup.getGuid());
            processAgentsRetention(files, entity);
            finishTask(task, TaskState.FINISHED, message);

        } catch (Throwable e) {
            LOGGER.error("Backup task failed: ", e);
            diagnoseException(e);
            try {
                // Files are kept only when the task is already FAILED and its retry count is
                // non-zero. For example, FAILED with retryCount 2 keeps them, while any other
                // state, or retryCount 0, deletes them.
                if (!task.getState().equals(TaskState.FAILED) || task.getRetryCount() == 0) {
                    FileUtil.removeBackupFilesByPaths(filePaths);
                }
            } catch (APIErrorException ex1) {
                LOGGER.error("Failed to remove backup files: ", ex1);
            } finally {
                finishTask(task, TaskState.FAILED, ExceptionUtil.getMessage(e));
            }
            // The exception is also recorded in the diagnostics registry together with the task
            // guid.
            Registry.diagnostics().registerException(Diagnostics.entry(task.getGuid(), e, "Export task failed"));
        } finally {
            // Provider finalization runs first. Source cleanup needs both a source and an entity,
            // while closing connections needs only the source.
            if (backupProvider != null) {
                backupProvider.finalizeForTask(task);
            }
            if (source != null) {
                if (entity != null) {
                    source.removeAllocatedResourcesAfterTask(entity);
                }
                source.closeConnections();
            }
        }

    }

    /**
     * Disks are always synced, while NICs are synced only when shouldSyncNetwork holds.
     */
    private void syncDataBeforeExport(ExportTaskSource source, ProtectedEntity entity) {
        source.syncDisks(entity);
        if (shouldSyncNetwork()) {
            source.syncNics(entity);
        }
    }

    /**
     * True only when the task has a hypervisor manager type, that type is OpenStack-based and the
     * router's toggle allows it; a null manager type yields false without consulting the toggle.
     */
    boolean shouldSyncNetwork() {
        HypervisorManagerType hypervisorManagerType = task.getHypervisorManagerType();
        return hypervisorManagerType != null
                && hypervisorManagerType.isOpenstackBased()
                && ExportTaskNetworkSyncRouter.create().createByToggle();
    }

    /**
     * The cache makes PRE run once per workflow execution even when several export tasks share it.
     * The execution is cached only after PRE returns, so if PRE throws, the next task for that
     * execution tries PRE again.
     */
    private void runPreBackupDestinationScriptIfNecessary(BackupDestinationCmdExecutor prePostCmdExecutor) {
        if (!PrePostBackupDestinationScriptCache.isWorkflowExecutionPresent(task.getWorkflowExecution())) {
            prePostCmdExecutor.executeAccessCommand(AccessCmdType.PRE);
            PrePostBackupDestinationScriptCache.addWorkflowExecution(task.getWorkflowExecution());
        }
    }

    /**
     * POST runs when the export failed or when getBackupRule() is empty, with changeExceptionCheck
     * set from isFailed first. The workflow execution is then removed from the cache so a later
     * task runs PRE again.
     */
    private void runPostBackupDestinationScriptIfNecessary(
            boolean isFailed,
            BackupDestinationCmdExecutor prePostCmdExecutor
    ) {
        if (isFailed || task.getBackupRule().isEmpty()) {
            prePostCmdExecutor.changeExceptionCheck(isFailed);
            prePostCmdExecutor.executeAccessCommand(AccessCmdType.POST);
            PrePostBackupDestinationScriptCache.removeWorkflowExecution(task.getWorkflowExecution());
        }
    }

    /**
     * PRE and POST wrap the connection test on every export, independently of the workflow cache;
     * POST runs in finally even if PRE or the test throws.
     */
    private void runBackupDestinationConnectivityTestIfEnabled(ProtectedEntity entity) throws IOException {
        if (!isBackupDestinationConnectivityTestEnabledDuringExport()) {
            return;
        }

        BackupDestinationCmdExecutor prePostCmdExecutor = PrePostCmdExecutorFactory.create(entity, backupProvider, task);
        try {
            prePostCmdExecutor.executeAccessCommand(AccessCmdType.PRE);
            BackupProviderUtil.testConnection(backupProvider, task, new DummyConnectivityProgressMonitor(100, task));
        } finally {
            prePostCmdExecutor.executeAccessCommand(AccessCmdType.POST);
        }
    }

    private boolean isBackupDestinationConnectivityTestEnabledDuringExport() {
        return isBackupDestinationConnectivityTestEnabledDuringExport(backupProvider.getBackupDestination().getType());
    }

    /**
     * Static and package-private so it can be evaluated from a type alone; the six listed types
     * skip the test and every other type runs it. A null type makes contains throw
     * NullPointerException, because Set.of sets reject null lookups.
     */
    static boolean isBackupDestinationConnectivityTestEnabledDuringExport(BackupDestinationType backupDestinationType) {
        Set<BackupDestinationType> excludedBackupDestinationsForConnectivityTest = Set.of(
                BackupDestinationType.DATAPROTECTOR,
                BackupDestinationType.NETWORKER,
                BackupDestinationType.NETBACKUP,
                BackupDestinationType.ISP,
                BackupDestinationType.SWIFT,
                BackupDestinationType.RUBRIK
        );
        return !excludedBackupDestinationsForConnectivityTest.contains(backupDestinationType);
    }


    /**
     * StringUtils.contains returns false for a null message, so such exceptions are ignored here;
     * the process id passed to lsof is this JVM's own.
     */
    private void diagnoseException(Throwable e) {
        // this method produces a lsof output for the main JVM process if "too many open files" exception appears
        // in order to print this only once, a static flag is used, so it is set only once per the whole JVM lifetime
        if (StringUtils.contains(e.getMessage(), "Too many open files") && !wasLsofPrinted.get()) {
            long pid = ProcessHandle.current().pid();
            FileUtil.lsof(pid);
            wasLsofPrinted.set(true); // will not print another time
        }
    }


    /**
     * backup.getSize() is the sum of file sizes computed in initializeBackupFiles.
     */
    private String generateGeneralExportStatusInfo(Backup backup, ProtectedEntity entity) {
        String readableSize = NumberUtil.getReadableFileSize(backup.getSize());
        return String.format("Backup of %s: %s (size: %s) exported successfully.",
                entity.getType().getName(),
                entity.getName(),
                readableSize);
    }

    /**
     * The metadata size is the summed file size, and the backup size is the sum of the per-file
     * effective sizes gathered in initializeBackupFiles.
     */
    private String generateAgentsExportStatusInfo(Backup backup, ProtectedEntity entity) {
        String metadataReadableSize = NumberUtil.getReadableFileSize(backup.getSize());
        String backupReadableSize = NumberUtil.getReadableFileSize(backup.getEffectiveBackupSize());
        return String.format("Backup of %s: %s (metadata size: %s, backup size: %s) exported successfully.",
                entity.getType().getName(),
                entity.getName(),
                metadataReadableSize,
                backupReadableSize);
    }

    /**
     * Only logs and throws NotFoundException; run relies on the throw to fail the task.
     */
    private void processCleanUpParameter(ProtectedEntity entity) {
        LOGGER.debug("{} with GUID: {} for schedule is not present on hypervisor", entity.getType(), entity.getGuid());
        throw new NotFoundException("Cannot execute export task because entity " + entity.getType() + " with GUID: "
                + entity.getGuid() + " is not present");
    }

    /**
     * Order matters: incSnapRequired is computed and persisted, required files are restored, the
     * final backup type is settled, and only then is the strategy built so it matches the settled
     * type. For example, a requested INCREMENTAL that cannot be done gets a FULL strategy.
     */
    private List<BackupFile> exportBackup(ExportTaskSource source, ProtectedEntity protectedEntity, Backup backup, Backup parentBackup) throws Exception {
        boolean incSnapRequired = source.isIncSnapRequired(protectedEntity);
        updateTaskIncSnapRequired(incSnapRequired);

        source.restoreRequiredFiles(parentBackup, backup, protectedEntity);

        validateBackupType(source, protectedEntity, backup, parentBackup);

        ExportStrategy exportStrategy = ExportStrategy.create(backupType, task);

        List<BackupFile> filePaths = exportStrategy.export(source, protectedEntity, backup, parentBackup, incSnapRequired);
        return filePaths;
    }

    /**
     * Persisted right away so the stored task reflects the flag before the export starts.
     */
    private void updateTaskIncSnapRequired(boolean incSnapRequired) {
        task.setIncSnapRequired(incSnapRequired);
        repository.task().updateIncSnapRequired(task);
    }

    /**
     * Writes to the repository only when the type actually changed, and then keeps the returned
     * task instance.
     */
    private void validateBackupType(ExportTaskSource source, ProtectedEntity protectedEntity, Backup backup, Backup parentBackup) {
        backupType = pickApplicableBackupType(source, protectedEntity, backup, parentBackup);
        if (!backupType.equals(task.getBackupType())) {
            task.setBackupType(backupType);
            task = repository.task().updateBackupType(task, backupType);
        }
    }

    /**
     * FULL stays FULL. Any other requested type becomes INCREMENTAL only if the source supports it
     * for this backup and a strategy for the current type says it is possible; otherwise it falls
     * back to FULL with a warning. For example, INCREMENTAL on a source that does not support
     * incremental export ends as FULL.
     */
    private BackupType pickApplicableBackupType(ExportTaskSource source, ProtectedEntity protectedEntity, Backup backup, Backup parentBackup) {
        if (backupType == BackupType.FULL) {
            return BackupType.FULL;
        }
        if (source.isIncrementalExportSupported(backup) && ExportStrategy.create(backupType, task).isIncrementalExportPossible(source, protectedEntity, backup, parentBackup)) {
            return BackupType.INCREMENTAL;
        } else {
            LOGGER.warn("Incremental backup for {} is not available at this time.", source.getTypeName());
            return BackupType.FULL;
        }
    }

    /**
     * Returns false when the task type is not INCREMENTAL, the destination is not a synthetic
     * type, backupType was settled as FULL or there is no parent. It throws
     * SyntheticBackupException for AFS or file-system sources, a parent whose primary location is
     * not synthetic, or a missing merge or synthetic capability. initializeBackupFiles does not
     * catch that exception, so it fails the task.
     */
    private boolean isSyntheticPossible(Backup backup, ExportTaskSource source, Backup parentBackup) throws SyntheticBackupException, IOException {
        // check backup destination for backup
        if (task.getBackupType() == BackupType.INCREMENTAL && validateBackupDestination(task.getBackupDestination().getGuid())) {
            List<String> types = Arrays.asList(
                    StorageProviderType.AFS.getDescription(),
                    StorageProviderType.FILE_SYSTEM.getDescription()
            );

            // The source type name is compared with the descriptions of the AFS and FILE_SYSTEM
            // storage providers.
            if (types.contains(source.getTypeName()))
                throw new SyntheticBackupException("Synthetic Backup is not possible for StorageProviders: " +
                        "File System and Nutanix Files");
            if (backupType == BackupType.FULL)
                return false;
            if (Objects.isNull(parentBackup)) {
                LOGGER.warn("No previous backup exists. Synthetic is not possible");
                return false;
            }
            // Only the first PRIMARY location of the parent is considered.
            Optional<BackupLocation> primaryBackupLocation = parentBackup.getBackupLocations().stream()
                    .filter(location -> location.getRoleType() == BackupDestinationRoleType.PRIMARY)
                    .findFirst();

            if (primaryBackupLocation.isEmpty() || !validateBackupDestination(primaryBackupLocation.get().getBackupDestination().getGuid()))
                throw new SyntheticBackupException("Previous backup is not stored on Synthetic File System. Synthetic is not possible");

            // Every parent file must be found on the synthetic destination before merging is
            // allowed.
            checkIfParentBackupFilesExists(parentBackup);

            // Merge support is checked for the pair of current and parent backup, and the source
            // must also allow synthetic backups.
            if (source.isMergeRequired(Arrays.asList(backup, parentBackup)) && source.isSyntheticPossible()) {
                LOGGER.info("Synthetic backup is possible.");
                return true;
            } else
                throw new SyntheticBackupException("This export strategy doesn't support Synthetic backups");
        }
        return false;
    }

    /**
     * Reads the destination by guid on each call and may throw through
     * isSecondaryBackupDestinationSupported before reporting whether the type is synthetic.
     */
    private boolean validateBackupDestination(String bdGuid) throws SyntheticBackupException {
        BackupDestination bd = repository.backupDestination().get(bdGuid);
        isSecondaryBackupDestinationSupported(bd);
        return BackupDestinationType.isSyntheticBackupDestinationType(bd.getType());
    }

    /**
     * This method checks if provided BackupDestinationType for backup operation supports backup to second Backup Destination.
     * Backup to secondary backup destinations is not supported
     * if backup for Hyper-V is being made on Synthetic DDBoost BackupDestination
     *
     * @param bd BackupDestination
     * @throws SyntheticBackupException in case backup preparations are not supported for secondary backup destination
     */
    private void isSecondaryBackupDestinationSupported(BackupDestination bd) throws SyntheticBackupException {
        if (BackupDestinationType.SYNTHETICDDBOOST != bd.getType())
            return;
        // at this point we know that Synthetic DDB is being used for backup
        // nothing to check when every VM backup rule has a single backup destination
        if (task.getRules().stream()
                .filter(VmBackupRule.class::isInstance)
                .allMatch(r -> ((VmBackupRule) r).getRuleBackupDestinations().size() == 1))
            return;

        // in case when protected entity is standalone
        if (task.getHypervisor() == null)
            return;
        Hypervisor hypervisor = repository.hypervisor().getFromTask(task);
        if (HypervisorType.HYPERV != hypervisor.getType())
            return;
        // For example, a SYNTHETICDDBOOST destination, a VmBackupRule with two destinations and a
        // HYPERV hypervisor end here. Non-VM rules are ignored, and a task with no VM rules passes
        // the allMatch check.
        throw new SyntheticBackupException(
                String.format(
                        "Backup to secondary backup destinations is not supported for the combination: %s and %s",
                        bd.getType().getDescription(),
                        hypervisor.getType().getLabel()
                )
        );
    }

    /**
     * Only the first PRIMARY location on a synthetic-type destination is checked, through a
     * FileSystemBackupProvider built for it; if there is none, nothing is checked. The current
     * destination's pre and post commands wrap the file checks.
     */
    private void checkIfParentBackupFilesExists(Backup parentBackup) throws SyntheticBackupException, IOException {
        List<BackupFile> files = repository.backupFile().listBackupFiles(parentBackup.getGuid());
        // Keyed by NameAndGuid so a location's destination reference can be looked up directly;
        // duplicate keys would make toMap throw IllegalStateException.
        Map<NameAndGuid, BackupDestination> backupDestinationMap = repository.backupDestination().list()
                .stream()
                .collect(Collectors.toMap(BackupDestination::getNameAndGuid, Function.identity()));
        Optional<FileSystemBackupProvider> fileSystemBackupProvider =
                parentBackup.getBackupLocations().stream()
                        .filter(location -> filterLocations(backupDestinationMap, location))
                        .map(location -> new FileSystemBackupProvider(location.getBackupDestination().getGuid()))
                        .findFirst();

        if (fileSystemBackupProvider.isEmpty()) {
            return;
        }

        BackupDestination backupDestination = backupProvider.getBackupDestination();
        ExportTaskCommandExecutor commandExecutor = ExportTaskPrePostCommandExecutorFactory.create(backupDestination.getType(), CommandExecutorFactory.create(task, backupDestination));

        commandExecutor.executePre();
        for (BackupFile backupFile : files) {
            FileExistsCheckWithRetries
                    .toProd(task, backupFile, fileSystemBackupProvider.get())
                    .assertFileExists();
        }
        commandExecutor.executePost();
    }

    private boolean filterLocations(Map<NameAndGuid, BackupDestination> backupDestinationMap, BackupLocation location) {
        return location.getRoleType() == BackupDestinationRoleType.PRIMARY &&
                BackupDestinationType.isSyntheticBackupDestinationType(backupDestinationMap.get(location.getBackupDestination()).getType());
    }

    /**
     * totalSize always sums file sizes, while the effective size and object count stay null until
     * some file reports a value, so null means none was reported. For example, effective sizes
     * null, 10 and 5 give 15, and all null gives null.
     */
    private Backup initializeBackupFiles(List<BackupFile> files, Backup backup, ExportTaskSource source, Backup parentBackup) throws Exception {
        if (backupProvider == null) {
            throw new BackupProviderInstantiationException(
                    String.format(
                            "Backup destination with provided guid [%s] is not instantiated",
                            task.getBackupDestination().getGuid()
                    )
            );
        }
        long totalSize = 0;
        Long effectiveBackupSize = null;
        Long effectiveBackupObjectsCount = null;
        List<BackupFile> initializedFiles = new ArrayList<>();
        for (BackupFile backupFile : files) {
            totalSize += prepareBackupFile(backup, initializedFiles, backupFile);
            if (backupFile.getEffectiveSuccessfulObjects() != null) {
                effectiveBackupObjectsCount = (effectiveBackupObjectsCount != null ? effectiveBackupObjectsCount : 0L) + backupFile.getEffectiveSuccessfulObjects();
            }
            if (backupFile.getEffectiveBackupSize() != null) {
                effectiveBackupSize = (effectiveBackupSize != null ? effectiveBackupSize : 0L) + backupFile.getEffectiveBackupSize();
            }
        }
        // Reloaded by guid so the totals land on the current stored record, not on the instance
        // passed in.
        backup = repository.backup().get(backup.getGuid());
        backup.setSize(totalSize);
        backup.setFileCount(files.size());
        backup.setEffectiveBackupSize(effectiveBackupSize);
        backup.setEffectiveBackupObjectsCount(effectiveBackupObjectsCount);
        prepareFileSystems(backup, source, initializedFiles);
        // Checked only after file records and file-system info exist. The SYNTHETIC type is
        // written directly for the backup and the task, and then the totals are saved.
        if (isSyntheticPossible(backup, source, parentBackup)) {
            LOGGER.info("Updating backup type to Synthetic.");
            repository.backup().setBackupType(backup.getGuid(), BackupType.SYNTHETIC);
            repository.task().updateBackupType(this.task, BackupType.SYNTHETIC);
        }
        return repository.backup().update(backup);
    }

    /**
     * An incremental backup whose source needs merging copies file-system info from its parent.
     * Otherwise file systems are scanned from the files only when scanning is enabled and direct
     * transfer is not in use.
     */
    private void prepareFileSystems(Backup backup, ExportTaskSource source, List<BackupFile> initializedFiles) throws IOException {
        // if source supports and it is necessary to merge full backup with incremental
        if (source.isMergeRequired(Collections.singletonList(backup)) && backup.getType() == BackupType.INCREMENTAL) {
            ProtectedEntityUtil.copyFileSystemInfoFromParent(backup, initializedFiles);
        } else {
            // else collect backup metadata from files and add to existing backup
            getLogger().debug("Scanning file system enabled: {}", task.isScanFileSystem());
            if (task.isScanFileSystem() && !DirectTransferPolicy.shouldUse(task, backup)) {
                ProtectedEntityUtil.collectAndCreateFileSystems(backup, initializedFiles, task);
            }
        }
    }

    /**
     * Links the file to the backup, refreshes its size and sets the encryption variant (0 when the
     * destination has encryption off). It also links the parent file for incrementals and detects
     * compression for APP entities. Files with a guid are updated, while others are created and
     * the created record is kept; the returned size feeds the backup total.
     */
    private long prepareBackupFile(Backup backup, List<BackupFile> initializedFiles, BackupFile backupFile) throws IOException {
        backupFile.setBackup(backup.getNameAndGuid());
        long fileSize = getFileSize(backupFile);
        backupFile.setEncryption(backupProvider.getBackupDestination().isEncryptionEnabled() ? backupProvider.getEncryptionVariant() : 0);
        setParentBackupFile(backup, backupFile);
        if (task.getProtectedEntity().getType() == ProtectedEntityType.APP) {
            setCompressionType(backupFile);
        }
        if (backupFile.getGuid() != null) {
            repository.backupFile().update(backupFile);
            initializedFiles.add(backupFile);
        } else {
            initializedFiles.add(repository.backupFile().create(backupFile, backupProvider));
        }
        return fileSize;
    }

    private long getFileSize(BackupFile backupFile) throws IOException {
        // Both variants behave alike: if the file exists locally, its size is read and written
        // back to the record; otherwise the size already on the record is used. The toggle picks
        // NIO through the registry's file system or java.io.File.
        return toggleClient.isEnabled(FeatureToggleDefinitions.NIO_MIGRATION) ? newGetFileSize(backupFile) : oldGetFileSize(backupFile);
    }

    private long newGetFileSize(BackupFile backupFile) throws IOException {
        Path path = Registry.fileSystem().getPath(backupFile.getPath());
        long fileSize;
        if (Files.exists(path)) {
            fileSize = Files.size(path);
            backupFile.setSize(fileSize);
        } else {
            fileSize = backupFile.getSize();
        }
        return fileSize;
    }

    private long oldGetFileSize(BackupFile backupFile) {
        File file = new File(backupFile.getPath());
        long fileSize;
        if (file.exists()) {
            fileSize = file.length();
            backupFile.setSize(fileSize);
        } else {
            fileSize = backupFile.getSize();
        }
        return fileSize;
    }

    private void setCompressionType(BackupFile backupFile) {
        ArchivizationUtil.recognizeCompressionType(backupFile);
    }

    /**
     * Applies only to incremental backups with a parent. The parent's files are listed again for
     * each file, and when no file matches by disk, no parent link is set.
     */
    private void setParentBackupFile(Backup backup, BackupFile backupFile) {
        if (backup.getType() == BackupType.INCREMENTAL && backup.getParentBackup() != null) {
            String parentBackupGuid = backup.getParentBackup().getGuid();
            List<BackupFile> parentFiles = repository.backupFile().listBackupFiles(parentBackupGuid);
            BackupFile parentBf = BackupUtil.findCorrespondingBackupFileByDisk(parentFiles, backupFile,
                    task.getProtectedEntity().getType());
            if (parentBf != null)
                backupFile.setParentBackupFile(parentBf.getNameAndGuid());
        }
    }

    /**
     * Runs only for OS entity types, and only when the router's toggle allows it for this class.
     */
    private void processAgentsRetention(List<BackupFile> files, ProtectedEntity protectedEntity) {
        if (ProtectedEntityType.isOSType(protectedEntity) && OsSecondaryBackupDestinationRouter.create().shouldRunOsRetentionByToggle(ExportTask.class)) {
            LOGGER.info("OSAgent retention started");
            prepareOSRetentionTask(files, protectedEntity);
            LOGGER.info("OSAgent retention ended");
        }
    }

    /**
     * The cast to OSProtectedEntity relies on the isOSType check in processAgentsRetention; the
     * agent is reloaded by guid before the provider is created.
     */
    private void prepareOSRetentionTask(List<BackupFile> files, ProtectedEntity protectedEntity) {
        OSAgent osAgent = repository.os().agent().get(task.getOSAgent().getGuid());
        OSProvider osProvider = OSProviderFactory.create(osAgent, task);
        osProvider.processRetention((OSProtectedEntity) protectedEntity, files);
    }

    /**
     * Uses the registry's repository and feature toggle client together with the legacy source
     * resolver.
     */
    public static ExportTask of(Task task, IBackupProvider backupProvider) {
        return new ExportTask(task, backupProvider, Registry.repo(), Registry.featureToggleClient());
    }

    /**
     * Same as the other factory, but with a caller-chosen source resolver.
     */
    public static ExportTask of(Task task, IBackupProvider backupProvider, ExportTaskSourceResolver sourceResolver) {
        return new ExportTask(task, backupProvider, Registry.repo(), Registry.featureToggleClient(), sourceResolver);
    }

    @Override
    public String getName() {
        return "export";
    }

    @Override
    public String toString() {
        // Produces text such as "[<task guid>] export" for logs.
        return "[" + task.getGuid() + "] " + getName();
    }

    static class ExportTaskApi {

    }
}

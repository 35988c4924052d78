/*
 * Exports one OpenStack volume by attaching it, waiting for its device path, and handing it to
 * DiskExportStrategyRouter for a full or incremental export. Each export call picks one of two
 * paths: the TransferApi path or the legacy staged-file path. The choice depends on the task's
 * stored backup record and on whether the current TransferApi reports support. Excluded disks take
 * the same two-way choice but are never attached. Incremental readiness, restoring required files
 * and merging are passed straight to the router.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.export.volume;

import eu.jaldato.vprotect.datatransfer.api.TransferApi;
import eu.jaldato.vprotect.engine.api.domain.Backup;
import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.VirtualMachineDisk;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
import eu.jaldato.vprotect.engine.api.enums.BackupDestinationType;
import eu.jaldato.vprotect.engine.datatransfer.destination.DirectTransferPolicy;
import eu.jaldato.vprotect.engine.proxyvm.IProxyVmProvider;
import eu.jaldato.vprotect.engine.shared.stage.LegacyExportStagingPath;
import eu.jaldato.vprotect.engine.util.ProxyVmUtils;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackClientFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackBackupDestinationRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackBackupRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackBackup;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackBackupDestination;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDisk;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.timeout.TimeoutPolicy;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.volume.lifecycle.OpenStackVolumeManager;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.export.volume.directtransfer.OpenstackDirectTransferOrchestrator;
import eu.jaldato.vprotect.featuretoggle.client.usecase.ToggleClient;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.BiPredicate;

import lombok.SneakyThrows;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AttachedVolumeExporter {

    private static final Logger log = LogManager.getLogger(AttachedVolumeExporter.class);

    private final OpenstackClientFactory clientRegistry;
    private final OpenStackVolumeManager volumeManager;
    private final IProxyVmProvider provider;
    private final ToggleClient toggleClient;
    private final Task task;
    /**
     * Not final because setTransferApi may swap it after construction. Both writers replace null
     * with TransferApi.unsupported(), so readers never see null.
     */
    private TransferApi taskTransferApi;
    private final OpenstackBackupRepository backupRepository;
    private final OpenstackBackupDestinationRepository backupDestinationRepository;
    /**
     * Decides, together with taskTransferApi.isSupported(), whether the TransferApi path is used.
     * The short constructor fills it with shouldUseDirectTransfer; the long one lets callers
     * inject their own rule.
     */
    private final BiPredicate<Task, OpenstackBackup> directTransferPolicy;
    private final DiskExportStrategyRouter strategyRouter;
    private final TimeoutPolicy timeoutPolicy;
    private final OpenstackVolumeAttacher volumeAttacher;

    /**
     * Per-call routing result of transferMode, used by every export method's switch.
     */
    private enum DiskExportTransferMode {
        TRANSFER_API,
        LEGACY
    }

    AttachedVolumeExporter(IProxyVmProvider provider, DiskExportStrategyRouter strategyRouter, Task task, ToggleClient toggleClient,
                           OpenstackClientFactory clientRegistry, TimeoutPolicy timeoutPolicy,
                           TransferApi taskTransferApi, OpenStackVolumeManager volumeManager,
                           OpenstackBackupRepository backupRepository,
                           OpenstackBackupDestinationRepository backupDestinationRepository,
                           OpenstackVolumeAttacher volumeAttacher) {
        // Uses the static DirectTransferPolicy-based rule as the default direct-transfer
        // predicate.
        this(provider, strategyRouter, task, toggleClient, clientRegistry, timeoutPolicy,
                taskTransferApi, volumeManager, backupRepository, backupDestinationRepository,
                volumeAttacher, AttachedVolumeExporter::shouldUseDirectTransfer);
    }

    AttachedVolumeExporter(IProxyVmProvider provider, DiskExportStrategyRouter strategyRouter, Task task, ToggleClient toggleClient,
                           OpenstackClientFactory clientRegistry, TimeoutPolicy timeoutPolicy,
                           TransferApi taskTransferApi, OpenStackVolumeManager volumeManager,
                           OpenstackBackupRepository backupRepository,
                           OpenstackBackupDestinationRepository backupDestinationRepository,
                           OpenstackVolumeAttacher volumeAttacher,
                           BiPredicate<Task, OpenstackBackup> directTransferPolicy) {
        this.strategyRouter = strategyRouter;
        this.timeoutPolicy = timeoutPolicy;
        this.volumeManager = volumeManager;
        this.clientRegistry = clientRegistry;
        this.toggleClient = toggleClient;
        this.provider = provider;
        this.task = task;
        this.taskTransferApi = Objects.requireNonNullElse(taskTransferApi, TransferApi.unsupported());
        this.backupRepository = backupRepository;
        this.backupDestinationRepository = backupDestinationRepository;
        this.volumeAttacher = volumeAttacher;
        this.directTransferPolicy = directTransferPolicy;
    }

    public void setTransferApi(TransferApi transferApi) {
        // Applies the same null replacement as the constructor, so a later setTransferApi(null)
        // falls back to the unsupported API.
        this.taskTransferApi = Objects.requireNonNullElse(transferApi, TransferApi.unsupported());
    }


    public List<BackupFile> export(AttachedVolumeExportRequest request) {
        // The attachment is a resource, so it is closed when the export returns or throws. The
        // device is therefore only valid inside this block.
        try (var attachedVolume = volumeAttacher.attach(
                request.task(),
                request.sourceVolumeUuid(),
                request.virtualMachine()
        )) {
            String devicePath = attachedVolume.devicePath();
            // Waits for the device node before any reader opens it; exporting before this could
            // read a path that does not exist yet.
            ProxyVmUtils.waitForDevice(devicePath, true);

            // The switch has no default, so a new request mode must be handled here or compilation
            // fails.
            return switch (request.mode()) {
                case FULL -> exportFull(request, devicePath);
                case INCREMENTAL -> exportIncremental(request, devicePath);
            };
        }
    }

    private List<BackupFile> exportFull(AttachedVolumeExportRequest request, String devicePath) {
        // The transfer mode is recomputed on every call, which reads the backup repository again.
        // A policy or TransferApi change between disks can therefore switch paths mid-backup.
        return switch (transferMode(request.task())) {
            case TRANSFER_API -> strategyRouter.exportFullWithTransferApi(request, devicePath, requireTaskTransferApi(), isNetBackupV2Destination(request.task()));
            // The legacy full export passes the task through, while the legacy incremental export
            // below does not.
            case LEGACY -> strategyRouter.exportDiskFull(
                    request.virtualMachine(),
                    request.disk().getUuid(),
                    devicePath,
                    request.progressMonitor(),
                    request.previousSnapshot(),
                    request.currentSnapshot(),
                    request.task()
            );
        };
    }

    /**
     * SneakyThrows lets checked exceptions from the export path escape without being declared.
     */
    @SneakyThrows
    public List<BackupFile> exportExcludedDisk(VirtualMachine vm, OpenstackVirtualMachineDisk vmDisk, Task task) {
        log.info("Excluding volume {} [{}]", vmDisk.getName(), vmDisk.getUuid());
        return switch (transferMode(task)) {
            case TRANSFER_API -> exportExcludedDiskWithTransferApi(vm, vmDisk, requireTaskTransferApi());
            case LEGACY -> {
                // The artifact is named after the disk UUID, so a disk "abc" is staged as
                // "abc.raw" under the task/VM legacy staging directory.
                String artifactFilename = vmDisk.getUuid() + ".raw";
                String outputPath = new LegacyExportStagingPath(task, vm).filePath(artifactFilename);
                VirtualMachineDisk virtualMachineDisk = strategyRouter.getVmDisk(vm, vmDisk.getUuid());
                yield List.of(strategyRouter.exportExcludedDisk(virtualMachineDisk, outputPath));
            }
        };
    }

    /**
     * Builds the same "<uuid>.raw" path as the legacy branch, but only as the logical name given
     * to the orchestrator. Here the exporter's own task field is used rather than a task
     * parameter.
     */
    private List<BackupFile> exportExcludedDiskWithTransferApi(
            VirtualMachine vm,
            OpenstackVirtualMachineDisk vmDisk,
            TransferApi transferApi) {

        String artifactFilename = vmDisk.getUuid() + ".raw";
        String logicalPath = new LegacyExportStagingPath(task, vm).filePath(artifactFilename);

        OpenstackDirectTransferOrchestrator directTransferOrchestrator = new OpenstackDirectTransferOrchestrator(
                vm,
                vmDisk,
                logicalPath,
                transferApi,
                task,
                strategyRouter
        );

        return directTransferOrchestrator.exportExcludedDisk();
    }

    /**
     * Mirrors exportFull; only the router methods differ.
     */
    private List<BackupFile> exportIncremental(AttachedVolumeExportRequest request, String devicePath) {
        return switch (transferMode(request.task())) {
            case TRANSFER_API -> strategyRouter.exportIncrementalWithTransferApi(request, devicePath, requireTaskTransferApi(), isNetBackupV2Destination(request.task()));
            case LEGACY -> strategyRouter.exportDiskIncremental(
                    request.virtualMachine(),
                    request.disk().getUuid(),
                    devicePath,
                    request.progressMonitor(),
                    request.previousSnapshot(),
                    request.currentSnapshot()
            );
        };
    }

    /**
     * Pure delegation; the router decides whether the parent backup can serve as an incremental
     * base.
     */
    public boolean isReadyForIncremental(Task task, Backup parentBackup) {
        return strategyRouter.isReadyForIncremental(task, parentBackup);
    }

    public void restoreRequiredFiles(Backup parentBackup, Backup currentBackup, VirtualMachine protectedEntity) {
        strategyRouter.restoreRequiredFiles(parentBackup, currentBackup, protectedEntity);
    }

    /**
     * IOException from the router's merge propagates unchanged to the caller.
     */
    public void mergeFiles(BackupFile fullBackupFile,
                           BackupFile incrementalBackupFile,
                           Map<String, String> restoredFiles) throws IOException {
        strategyRouter.mergeFiles(fullBackupFile, incrementalBackupFile, restoredFiles);
    }

    /**
     * Both conditions must hold: the API must report support and the policy must approve the
     * stored backup. A missing backup record reaches the policy as null.
     */
    boolean shouldUseTransferApiForDiskAttachment(Task task) {
        OpenstackBackup backup = backupRepository.get(task.getBackup());
        return taskTransferApi.isSupported() && directTransferPolicy.test(task, backup);
    }

    private DiskExportTransferMode transferMode(Task task) {
        return shouldUseTransferApiForDiskAttachment(task) ? DiskExportTransferMode.TRANSFER_API : DiskExportTransferMode.LEGACY;
    }

    /**
     * Entry point that skips attachment: the caller already has a disk path. It builds a FULL
     * request for the exporter's own task with both snapshot arguments null.
     */
    List<BackupFile> exportFullWithTransferApi(VirtualMachine vm, OpenstackVirtualMachineDisk vmDisk, String diskPath) {
        AttachedVolumeExportRequest request = AttachedVolumeExportRequest.full(
                vm,
                task,
                vmDisk,
                vmDisk.getUuid(),
                null,
                null
        );
        return strategyRouter.exportFullWithTransferApi(request, diskPath, requireTaskTransferApi(), isNetBackupV2Destination(task));
    }

    /**
     * With no backup record, type and export/import mode are passed as null so
     * DirectTransferPolicy decides from the task alone.
     */
    private static boolean shouldUseDirectTransfer(Task task, OpenstackBackup backup) {
        if (backup == null) {
            return DirectTransferPolicy.shouldUse(task, null, null);
        }
        return DirectTransferPolicy.shouldUse(task, backup.getType(), backup.getVmExportImportMode());
    }

    /**
     * Returns the field as is; it is never null because the constructor and setter substitute
     * TransferApi.unsupported().
     */
    private TransferApi requireTaskTransferApi() {
        return taskTransferApi;
    }

    /**
     * Returns false when the task has no destination or the repository has no entry for its GUID.
     * Only a destination typed NETBACKUP_V2 yields true.
     */
    private boolean isNetBackupV2Destination(Task task) {
        if (task.getBackupDestination() == null) {
            return false;
        }
        OpenstackBackupDestination backupDestination = backupDestinationRepository.get(task.getBackupDestination().getGuid());
        return backupDestination != null && BackupDestinationType.NETBACKUP_V2.equals(backupDestination.getType());
    }

}

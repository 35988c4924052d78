/*
 * Splits disk export and merge work across storage-specific strategies, while presenting them all
 * as one DiskAttachmentExportStrategy. Each export call looks up a strategy through the resolver,
 * keyed by VM guid and disk uuid, and hands the work to it. Disk files produced by
 * storage-provider strategies are then tagged with that provider's storage type. Later merges read
 * those tags to pick the strategy again: matching tags are required, and the base strategy is used
 * when no provider claims the type. Capability queries are answered true when the base strategy or
 * any provider strategy supports the feature, and restore preparation goes only to the base
 * strategy.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.export.volume;

import eu.jaldato.vprotect.datatransfer.api.TransferApi;
import eu.jaldato.vprotect.engine.api.domain.Backup;
import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.ProtectedEntitySnapshot;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
import eu.jaldato.vprotect.engine.api.enums.UnderlyingStorageType;
import eu.jaldato.vprotect.engine.datamanager.DiskAttachmentExportStrategy;
import eu.jaldato.vprotect.engine.datamanager.cbt.DiskAttachmentCBTExportStrategy;
import eu.jaldato.vprotect.engine.httpapi.progressmonitor.ProgressMonitor;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.export.volume.ceph.CephDiskExportStrategy;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.export.volume.directtransfer.OpenstackDirectTransferOrchestrator;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.export.volume.pure.PureDiskExportStrategy;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.BiPredicate;

class DiskExportStrategyRouter implements DiskAttachmentExportStrategy {

    /**
     * Receives restoreRequiredFiles, answers the capability queries, and is the merge strategy
     * when no provider strategy's storage type matches the files.
     */
    private final DiskAttachmentExportStrategy baseStrategy;
    /**
     * Searched in list order when choosing a merge strategy, and consulted by the capability
     * queries; fixed routers keep it empty.
     */
    private final List<OpenstackStorageProviderDiskExportStrategy> storageProviderStrategies;
    /**
     * Maps (vmGuid, diskUuid) to the strategy that exports that disk; it is called once at the
     * start of each export call.
     */
    private final BiFunction<String, String, DiskAttachmentExportStrategy> strategyResolver;
    /**
     * Answers isReadyForIncremental directly, so readiness is decided here rather than by the
     * resolved strategy.
     */
    private final BiPredicate<Task, Backup> incrementalReadiness;

    private DiskExportStrategyRouter(
            DiskAttachmentExportStrategy baseStrategy,
            List<OpenstackStorageProviderDiskExportStrategy> storageProviderStrategies,
            BiFunction<String, String, DiskAttachmentExportStrategy> strategyResolver,
            BiPredicate<Task, Backup> incrementalReadiness
    ) {
        this.baseStrategy = baseStrategy;
        this.storageProviderStrategies = storageProviderStrategies;
        this.strategyResolver = strategyResolver;
        this.incrementalReadiness = incrementalReadiness;
    }

    /**
     * Adapts the resolver and readiness checker objects to the functional fields through method
     * references, then delegates to the general perDisk overload.
     */
    public static DiskExportStrategyRouter perDisk(
            DiskAttachmentCBTExportStrategy cbtStrategy,
            List<OpenstackStorageProviderDiskExportStrategy> storageProviderStrategies,
            DiskAttachmentExportStrategyResolver resolver,
            IncrementalReadinessChecker readinessChecker
    ) {
        return perDisk(
                cbtStrategy,
                storageProviderStrategies,
                resolver::resolve,
                readinessChecker::isReadyForIncremental
        );
    }

    public static DiskExportStrategyRouter perDisk(
            DiskAttachmentExportStrategy baseStrategy,
            List<OpenstackStorageProviderDiskExportStrategy> storageProviderStrategies,
            BiFunction<String, String, DiskAttachmentExportStrategy> strategyResolver,
            BiPredicate<Task, Backup> incrementalReadiness
    ) {
        return new DiskExportStrategyRouter(
                baseStrategy,
                storageProviderStrategies,
                strategyResolver,
                incrementalReadiness
        );
    }

    /**
     * The cast makes the call bind to the DiskAttachmentExportStrategy overload; without it,
     * overload resolution would pick this more specific method again and recurse until the stack
     * overflows.
     */
    public static DiskExportStrategyRouter fixed(CephDiskExportStrategy cephStrategy) {
        return fixed((DiskAttachmentExportStrategy) cephStrategy);
    }

    /**
     * Ignores the guid and disk keys, so every disk gets the same strategy, which also answers
     * readiness. With no provider list, the capability queries reduce to this one strategy and
     * merges fall back to it. Resolved strategies that implement
     * OpenstackStorageProviderDiskExportStrategy still have their files tagged, because tagging
     * checks the resolved instance.
     */
    public static DiskExportStrategyRouter fixed(DiskAttachmentExportStrategy strategy) {
        return new DiskExportStrategyRouter(
                strategy,
                List.of(),
                (vmGuid, diskUuid) -> strategy,
                strategy::isReadyForIncremental
        );
    }

    DiskAttachmentExportStrategy resolveStrategy(String vmGuid, String diskUuid) {
        return strategyResolver.apply(vmGuid, diskUuid);
    }

    /**
     * Ceph and Pure strategies do their own transfer-API full export; Ceph also gets the netbackup
     * flag, while Pure gets the current snapshot instead. Any other strategy goes through a
     * direct-transfer orchestrator, which exports in netbackup or generic form depending on the
     * flag.
     */
    public List<BackupFile> exportFullWithTransferApi(AttachedVolumeExportRequest request,
                                                      String diskPath,
                                                      TransferApi transferApi,
                                                      boolean usesNetbackupExport) {
        DiskAttachmentExportStrategy strategy = resolveStrategy(request.virtualMachine().getGuid(), request.disk().getUuid());
        if (strategy instanceof CephDiskExportStrategy) {
            return ((CephDiskExportStrategy) strategy).exportFullWithTransferApi(
                    request.virtualMachine(),
                    request.disk(),
                    diskPath,
                    transferApi,
                    request.task(),
                    usesNetbackupExport
            );
        }
        if (strategy instanceof PureDiskExportStrategy) {
            return ((PureDiskExportStrategy) strategy).exportFullWithTransferApi(
                    request.virtualMachine(),
                    request.disk(),
                    diskPath,
                    transferApi,
                    request.task(),
                    request.currentSnapshot()
            );
        }
        OpenstackDirectTransferOrchestrator exporter = directTransfer(request, diskPath, transferApi, strategy);
        return usesNetbackupExport ? exporter.exportFullNetbackup() : exporter.exportFullGeneric();
    }

    /**
     * Same routing as the full export, except that both Ceph and Pure get the previous and the
     * current snapshot so they can compute the increment. Other strategies fall back to the
     * orchestrator's netbackup or plain incremental export.
     */
    public List<BackupFile> exportIncrementalWithTransferApi(AttachedVolumeExportRequest request,
                                                             String diskPath,
                                                             TransferApi transferApi,
                                                             boolean usesNetbackupExport) {
        DiskAttachmentExportStrategy strategy = resolveStrategy(request.virtualMachine().getGuid(), request.disk().getUuid());
        if (strategy instanceof CephDiskExportStrategy) {
            return ((CephDiskExportStrategy) strategy).exportIncWithTransferApi(
                    request.virtualMachine(),
                    request.disk(),
                    diskPath,
                    transferApi,
                    request.task(),
                    request.previousSnapshot(),
                    request.currentSnapshot()
            );
        }
        if (strategy instanceof PureDiskExportStrategy) {
            return ((PureDiskExportStrategy) strategy).exportIncWithTransferApi(
                    request.virtualMachine(),
                    request.disk(),
                    diskPath,
                    transferApi,
                    request.task(),
                    request.previousSnapshot(),
                    request.currentSnapshot()
            );
        }
        OpenstackDirectTransferOrchestrator exporter = directTransfer(request, diskPath, transferApi, strategy);
        return usesNetbackupExport ? exporter.exportIncNetbackup() : exporter.exportInc();
    }

    /**
     * Builds a fresh orchestrator for each call around the resolved strategy, taking the VM, disk
     * and task from the request.
     */
    private OpenstackDirectTransferOrchestrator directTransfer(AttachedVolumeExportRequest request,
                                                              String diskPath,
                                                              TransferApi transferApi,
                                                              DiskAttachmentExportStrategy strategy) {
        return new OpenstackDirectTransferOrchestrator(
                request.virtualMachine(),
                request.disk(),
                diskPath,
                transferApi,
                request.task(),
                strategy
        );
    }

    @Override
    public List<BackupFile> exportDiskFull(VirtualMachine volumeBackedVM, String diskUuid, String diskPath, ProgressMonitor progressMonitor, ProtectedEntitySnapshot snapshotPrev, ProtectedEntitySnapshot snapshotCurr, Task task) {
        // The strategy is chosen per disk, so different disks of one VM may go to different
        // backends. Tagging happens after the export, so merges can later find the same backend.
        DiskAttachmentExportStrategy strategy = resolveStrategy(volumeBackedVM.getGuid(), diskUuid);
        List<BackupFile> backupFiles = strategy.exportDiskFull(volumeBackedVM, diskUuid, diskPath, progressMonitor, snapshotPrev, snapshotCurr, task);
        markUnderlyingStorageTypeIfNeeded(strategy, backupFiles);
        return backupFiles;
    }

    @Override
    public List<BackupFile> exportDiskIncremental(VirtualMachine volumeBackedVm, String diskUuid, String diskBlockDevice, ProgressMonitor progressMonitor, ProtectedEntitySnapshot snapshotPrev, ProtectedEntitySnapshot snapshotCurr) {
        // Mirrors exportDiskFull: resolve, delegate, then tag any untagged disk files.
        DiskAttachmentExportStrategy strategy = resolveStrategy(volumeBackedVm.getGuid(), diskUuid);
        List<BackupFile> backupFiles = strategy.exportDiskIncremental(volumeBackedVm, diskUuid, diskBlockDevice, progressMonitor, snapshotPrev, snapshotCurr);
        markUnderlyingStorageTypeIfNeeded(strategy, backupFiles);
        return backupFiles;
    }

    @Override
    public void restoreRequiredFiles(Backup fullBackup, Backup backupToRestore, VirtualMachine vm) {
        baseStrategy.restoreRequiredFiles(fullBackup, backupToRestore, vm);
    }

    @Override
    public boolean isReadyForIncremental(Task task, Backup latestBackup) {
        return incrementalReadiness.test(task, latestBackup);
    }

    @Override
    public void mergeFiles(BackupFile bff, BackupFile bfi, Map<String, String> expectedTypes) throws IOException {
        // Fails with IllegalStateException before any merge work when the two files carry
        // different storage types.
        resolveMergeStrategy(bff, bfi).mergeFiles(bff, bfi, expectedTypes);
    }

    @Override
    public boolean isIncrementalExportSupported() {
        // True if the base strategy or any provider supports incremental export, even if the
        // strategy resolved for a given disk does not.
        return baseStrategy.isIncrementalExportSupported()
                || storageProviderStrategies.stream().anyMatch(DiskAttachmentExportStrategy::isIncrementalExportSupported);
    }

    @Override
    public boolean isMergeRequired(List<Backup> backupsToRestore) {
        return baseStrategy.isMergeRequired(backupsToRestore)
                || storageProviderStrategies.stream().anyMatch(strategy -> strategy.isMergeRequired(backupsToRestore));
    }

    @Override
    public boolean isBackupCopySupported() {
        return baseStrategy.isBackupCopySupported()
                || storageProviderStrategies.stream().anyMatch(DiskAttachmentExportStrategy::isBackupCopySupported);
    }

    /**
     * Example: a full file with no tag from the base CBT strategy and an incremental file tagged
     * by a provider differ, so this throws. If both are untagged, no provider normally matches a
     * null type, and the base strategy is returned.
     */
    private DiskAttachmentExportStrategy resolveMergeStrategy(BackupFile bff, BackupFile bfi) {
        UnderlyingStorageType fullStorageType = bff.getUnderlyingStorageType();
        UnderlyingStorageType incrementalStorageType = bfi.getUnderlyingStorageType();

        if (fullStorageType != incrementalStorageType) {
            throw new IllegalStateException(
                    "Mixed backup strategies detected for disk. Full backup storage type: %s, incremental backup storage type: %s".formatted(
                            fullStorageType, incrementalStorageType));
        }

        // The cast widens the stream element so orElse can return the base strategy; if two
        // providers report the same type, the first in list order wins.
        return storageProviderStrategies.stream()
                .filter(strategy -> strategy.underlyingStorageType() == fullStorageType)
                .map(DiskAttachmentExportStrategy.class::cast)
                .findFirst()
                .orElse(baseStrategy);
    }

    /**
     * Only disk files whose type is still null are tagged, so a type already set by the strategy
     * is never overwritten. Files from strategies that are not storage providers stay untagged,
     * which is what later sends their merges to the base strategy.
     */
    private void markUnderlyingStorageTypeIfNeeded(DiskAttachmentExportStrategy strategy, List<BackupFile> backupFiles) {
        if (strategy instanceof OpenstackStorageProviderDiskExportStrategy) {
            OpenstackStorageProviderDiskExportStrategy openstackStrategy = (OpenstackStorageProviderDiskExportStrategy) strategy;
            backupFiles.stream()
                    .filter(BackupFile::isDisk)
                    .filter(backupFile -> backupFile.getUnderlyingStorageType() == null)
                    .forEach(backupFile -> backupFile.setUnderlyingStorageType(openstackStrategy.underlyingStorageType()));
        }
    }
}

/*
 * Runs an incremental disk export for a VM. export first creates a snapshot for the current run,
 * then exports the disks relative to the previous snapshot. If that export throws, it removes the
 * new snapshot and rethrows the exception. DiskExporter separates the export step from snapshot
 * handling. ProductionDiskExporter builds an incremental exporter tied to the current snapshot and
 * the task's snapshot strategy, lists the disks, and exports them in parallel or in sequence
 * depending on a feature toggle.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.export;

import eu.jaldato.vprotect.engine.api.domain.Backup;
import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.ProtectedEntitySnapshot;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
import eu.jaldato.vprotect.engine.httpapi.progressmonitor.ProgressMonitor;
import eu.jaldato.vprotect.engine.task.exception.InsufficientSpaceException;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.factory.OpenStackApiFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.legacy.OpenStackVolumeApi;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDisk;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.export.volume.AttachedVolumeExporter;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.export.volume.OpenStackExporter;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.export.volume.OpenstackParallelExportExecutor;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.export.volume.SnapshotBackedIncrementalVolumeExporter;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.OpenstackSnapshotOperations;
import eu.jaldato.vprotect.featuretoggle.client.usecase.ToggleClient;

import featuretoggle.FeatureToggleDefinitions;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class IncrementalDiskAttachmentExportService {
    private final OpenstackSnapshotOperations snapshotOperations;
    private final DiskExporter diskExporter;

    public IncrementalDiskAttachmentExportService(OpenStackApiFactory apiFactory, OpenstackSnapshotOperations snapshotOperations, Task task, AttachedVolumeExporter diskAttachmentExporter, ToggleClient toggleClient) {
        // The public constructor always wires in ProductionDiskExporter.
        this(snapshotOperations, new ProductionDiskExporter(apiFactory, task, diskAttachmentExporter, toggleClient));
    }

    /**
     * Package-private so that any DiskExporter can be supplied in place of the production one.
     */
    IncrementalDiskAttachmentExportService(OpenstackSnapshotOperations snapshotOperations, DiskExporter diskExporter) {
        this.snapshotOperations = snapshotOperations;
        this.diskExporter = diskExporter;
    }

    public List<BackupFile> export(VirtualMachine vm, Backup backup, ProtectedEntitySnapshot previousSnapshot) throws InsufficientSpaceException, IOException {
        // The snapshot is created outside the try block, so a failure while creating it leaves
        // nothing to remove.
        ProtectedEntitySnapshot currentSnapshot = snapshotOperations.create(vm, backup);
        try {
            return diskExporter.export(vm, previousSnapshot, currentSnapshot);
        } catch (Exception exception) {
            // Drop the snapshot taken for this run before propagating the failure
            snapshotOperations.remove(currentSnapshot, backup);
            // The same exception is rethrown. This compiles because diskExporter.export declares
            // no checked exceptions. On success the snapshot is kept and returned indirectly
            // through the exported files.
            throw exception;
        }
    }

    /**
     * Export step given both snapshots: the current one made for this run and the previous one
     * used as the incremental base.
     */
    interface DiskExporter {
        List<BackupFile> export(VirtualMachine vm, ProtectedEntitySnapshot previousSnapshot, ProtectedEntitySnapshot currentSnapshot);
    }

    private static class ProductionDiskExporter implements DiskExporter {
        private final OpenStackVolumeApi volumeApi;
        private final OpenStackApiFactory apiFactory;
        private final Task task;
        private final AttachedVolumeExporter diskAttachmentExporter;
        private final ToggleClient toggleClient;

        private ProductionDiskExporter(OpenStackApiFactory apiFactory, Task task, AttachedVolumeExporter diskAttachmentExporter, ToggleClient toggleClient) {
            this.apiFactory = apiFactory;
            this.task = task;
            this.diskAttachmentExporter = diskAttachmentExporter;
            this.toggleClient = toggleClient;
            // Built once per exporter from the same factory used for the incremental exporter and
            // the parallel executor.
            this.volumeApi = apiFactory.createVolumeApi();
        }

        @Override
        public List<BackupFile> export(VirtualMachine vm, ProtectedEntitySnapshot previousSnapshot, ProtectedEntitySnapshot currentSnapshot) {
            // A new incremental exporter is built on each call and bound to the current snapshot.
            // Each disk export is then passed the previous snapshot.
            OpenStackExporter volumeIncExporter = SnapshotBackedIncrementalVolumeExporter.create(apiFactory, currentSnapshot, task.getSnapshotStrategy(), diskAttachmentExporter);
            List<OpenstackVirtualMachineDisk> vmDisks = volumeApi.fetchVmDisks(vm);
            return exportVolumes(vm, previousSnapshot, vmDisks, volumeIncExporter);
        }

        @NotNull
        private List<BackupFile> exportVolumes(VirtualMachine vm, ProtectedEntitySnapshot previousSnapshot, List<OpenstackVirtualMachineDisk> vmDisks, OpenStackExporter volumeIncExporter) {
            // Progress total is the sum of all disk sizes, excluded ones included, so excluded
            // disks count toward the expected total.
            ProgressMonitor progressMonitor = new ProgressMonitor(vmDisks.stream().mapToLong(OpenstackVirtualMachineDisk::getSize).sum(), task);

            // Same toggle as the full export, so both backup kinds switch between parallel and
            // sequential together.
            if (toggleClient.isEnabled(FeatureToggleDefinitions.OPENSTACK_NEW_VOLUME_ATTACHER)) {
                return exportVolumesParallel(vm, previousSnapshot, vmDisks, volumeIncExporter, progressMonitor);
            } else {
                return exportVolumesSequentially(vm, previousSnapshot, vmDisks, volumeIncExporter, progressMonitor);
            }
        }

        private List<BackupFile> exportVolumesSequentially(VirtualMachine vm,
                                                           ProtectedEntitySnapshot previousSnapshot,
                                                           List<OpenstackVirtualMachineDisk> vmDisks,
                                                           OpenStackExporter volumeIncExporter,
                                                           ProgressMonitor progressMonitor) {
            // Sequential path; files come out in the order of vmDisks.
            return vmDisks.stream()
                    .flatMap(vmDisk -> {
                        if (vmDisk.isExcludedFromBackup()) {
                            return diskAttachmentExporter.exportExcludedDisk(vm, vmDisk, task).stream();
                        }
                        return volumeIncExporter.export(vmDisk, vm, previousSnapshot, progressMonitor, task).stream();
                    })
                    .toList();
        }

        private List<BackupFile> exportVolumesParallel(VirtualMachine vm,
                                                       ProtectedEntitySnapshot previousSnapshot,
                                                       List<OpenstackVirtualMachineDisk> vmDisks,
                                                       OpenStackExporter volumeIncExporter,
                                                       ProgressMonitor progressMonitor) {
            // The executor gets the constructor's factory, and its per-disk lists are flattened
            // into one result.
            return OpenstackParallelExportExecutor.map(vmDisks, apiFactory, vmDisk -> {
                        if (vmDisk.isExcludedFromBackup()) {
                            return diskAttachmentExporter.exportExcludedDisk(vm, vmDisk, task);
                        }
                        return volumeIncExporter.export(vmDisk, vm, previousSnapshot, progressMonitor, task);
                    }).stream()
                    .flatMap(Collection::stream)
                    .toList();
        }
    }
}

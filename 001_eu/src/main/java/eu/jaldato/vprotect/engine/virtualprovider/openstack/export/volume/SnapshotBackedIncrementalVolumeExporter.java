/*
 * Exports the changes to one disk between two VM snapshots. The current snapshot is fixed when the
 * exporter is created, and the previous snapshot comes in as the export argument. A temporary
 * volume is made from the disk's Cinder snapshot of the current VM snapshot, and its id goes to
 * the attached-volume exporter with both snapshots. The snapshot strategy chosen at creation
 * decides which lookup finds that Cinder snapshot. The volume is created before the try block, and
 * removal happens only once it exists.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.export.volume;

import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.ProtectedEntitySnapshot;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
import eu.jaldato.vprotect.engine.api.enums.SnapshotStrategy;
import eu.jaldato.vprotect.engine.httpapi.progressmonitor.ProgressMonitor;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.factory.OpenStackApiFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDisk;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.snapshot.OpenStackSnapshotManager;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.volume.lifecycle.VolumeFromSnapshotManager;

import java.util.List;

import org.openstack4j.model.storage.block.Volume;
import org.openstack4j.model.storage.block.VolumeSnapshot;

/**
 * Incremental export of a disk between the previous VM snapshot and the current one: the disk's
 * Cinder snapshot of the current VM snapshot becomes a new volume, which is attached to the node
 * and exported against the previous snapshot; the volume is removed afterwards, whether the export
 * succeeded or not. A VM snapshot taken as a group snapshot (GENERIC) is found by its group's name.
 */
public final class SnapshotBackedIncrementalVolumeExporter implements OpenStackExporter {
    private final OpenStackApiFactory apiFactory;
    /**
     * This stays fixed for the exporter's lifetime, so one instance serves exports against a
     * single current snapshot. The snapshot argument of export is always the previous one.
     */
    private final ProtectedEntitySnapshot currentSnapshot;
    /**
     * Only GENERIC changes the lookup path; every other value uses the direct lookup.
     */
    private final SnapshotStrategy snapshotStrategy;
    private final AttachedVolumeExporter attachedVolumeExporter;

    private SnapshotBackedIncrementalVolumeExporter(OpenStackApiFactory apiFactory, ProtectedEntitySnapshot currentSnapshot,
                                                    SnapshotStrategy snapshotStrategy, AttachedVolumeExporter attachedVolumeExporter) {
        this.apiFactory = apiFactory;
        this.currentSnapshot = currentSnapshot;
        this.snapshotStrategy = snapshotStrategy;
        this.attachedVolumeExporter = attachedVolumeExporter;
    }

    public static SnapshotBackedIncrementalVolumeExporter create(OpenStackApiFactory apiFactory, ProtectedEntitySnapshot currentSnapshot,
                                                                 SnapshotStrategy snapshotStrategy, AttachedVolumeExporter attachedVolumeExporter) {
        return new SnapshotBackedIncrementalVolumeExporter(apiFactory, currentSnapshot, snapshotStrategy, attachedVolumeExporter);
    }

    @Override
    public List<BackupFile> export(OpenstackVirtualMachineDisk vmDisk, VirtualMachine vm, ProtectedEntitySnapshot previousSnapshot,
                                   ProgressMonitor progressMonitor, Task task) {
        OpenStackSnapshotManager snapshots = apiFactory.createSnapshotManager();
        // Under GENERIC, the disk's volume snapshot was taken through a group snapshot, so it is
        // found via its group by the current snapshot's uuid. All other strategies match the disk
        // uuid and snapshot uuid directly. A failed lookup stops the export before any volume is
        // created.
        VolumeSnapshot volumeSnapshot = snapshotStrategy == SnapshotStrategy.GENERIC
                ? snapshots.findByGroupOrThrowException(vmDisk.getUuid(), currentSnapshot.getUuid())
                : snapshots.findOrThrowException(vmDisk.getUuid(), currentSnapshot.getUuid());
        VolumeFromSnapshotManager volumes = apiFactory.createVolumeManager().createVolumeFromSnapshotManager();
        Volume volume = volumes.create(volumeSnapshot);
        try {
            // The volume comes from the current snapshot, while the previous snapshot is only
            // passed along, so the exporter compares the two.
            return attachedVolumeExporter.export(AttachedVolumeExportRequest.incremental(vm, task, vmDisk, volume.getId(),
                    previousSnapshot, currentSnapshot, progressMonitor));
        } finally {
            // This runs whether the export returned or threw, so the temporary volume never
            // outlives the call once created.
            volumes.remove(volume);
        }
    }
}

/*
 * Looks up one disk's Cinder snapshot for the given VM snapshot, makes a temporary volume from it,
 * and passes that volume's id to the attached-volume exporter as a full export request. The lookup
 * and the volume creation run before the try block. If either of them fails, the method stops with
 * nothing to remove. The attached exporter does the actual attaching and copying; this class only
 * supplies the volume and the request.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.export.volume;

import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.ProtectedEntitySnapshot;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
import eu.jaldato.vprotect.engine.httpapi.progressmonitor.ProgressMonitor;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.factory.OpenStackApiFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDisk;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.volume.lifecycle.VolumeFromSnapshotManager;

import java.util.List;

import org.openstack4j.model.storage.block.Volume;
import org.openstack4j.model.storage.block.VolumeSnapshot;

/**
 * Full export of a disk from the VM snapshot: the disk's Cinder snapshot becomes a new volume, which is attached to the
 * node and exported; the volume is removed afterwards, whether the export succeeded or not.
 */
public final class SnapshotBackedFullVolumeExporter implements OpenStackExporter {
    private final OpenStackApiFactory apiFactory;
    private final AttachedVolumeExporter attachedVolumeExporter;

    private SnapshotBackedFullVolumeExporter(OpenStackApiFactory apiFactory, AttachedVolumeExporter attachedVolumeExporter) {
        this.apiFactory = apiFactory;
        this.attachedVolumeExporter = attachedVolumeExporter;
    }

    public static SnapshotBackedFullVolumeExporter create(OpenStackApiFactory apiFactory, AttachedVolumeExporter attachedVolumeExporter) {
        return new SnapshotBackedFullVolumeExporter(apiFactory, attachedVolumeExporter);
    }

    @Override
    public List<BackupFile> export(OpenstackVirtualMachineDisk vmDisk, VirtualMachine vm, ProtectedEntitySnapshot snapshot,
                                   ProgressMonitor progressMonitor, Task task) {
        // The Cinder snapshot is matched by the disk's uuid together with the VM snapshot's uuid.
        // A failed lookup ends the export before any volume exists.
        VolumeSnapshot volumeSnapshot = apiFactory.createSnapshotManager().findOrThrowException(vmDisk.getUuid(), snapshot.getUuid());
        VolumeFromSnapshotManager volumes = apiFactory.createVolumeManager().createVolumeFromSnapshotManager();
        // The volume id, not the snapshot id, goes into the request, so the exporter reads from
        // this fresh volume.
        Volume volume = volumes.create(volumeSnapshot);
        try {
            return attachedVolumeExporter.export(AttachedVolumeExportRequest.full(vm, task, vmDisk, volume.getId(), snapshot, progressMonitor));
        } finally {
            // The finally block runs once the volume exists. An exception from the export still
            // propagates to the caller after the removal.
            volumes.remove(volume);
        }
    }
}

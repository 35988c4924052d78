/*
 * An immutable request that should be built through full or incremental, so that mode and
 * previousSnapshot stay consistent. An exporter reads mode to know whether previousSnapshot holds
 * a base to export from. sourceVolumeUuid names the volume that is actually attached, which is not
 * always the disk's own volume.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.export.volume;

import eu.jaldato.vprotect.engine.api.domain.ProtectedEntitySnapshot;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
import eu.jaldato.vprotect.engine.httpapi.progressmonitor.ProgressMonitor;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDisk;

/**
 * One disk to export through a volume attached to the node: the VM's disk, the volume that is
 * attached (the disk itself or a volume made from its snapshot) and the snapshots the export runs
 * between.
 */
public record AttachedVolumeExportRequest(Mode mode,
                                          VirtualMachine virtualMachine,
                                          Task task,
                                          OpenstackVirtualMachineDisk disk,
                                          String sourceVolumeUuid,
                                          ProtectedEntitySnapshot previousSnapshot,
                                          ProtectedEntitySnapshot currentSnapshot,
                                          ProgressMonitor progressMonitor) {

    /**
     * Set by the factories: FULL by full and INCREMENTAL by incremental.
     */
    public enum Mode {
        FULL,
        INCREMENTAL
    }

    public static AttachedVolumeExportRequest full(VirtualMachine vm, Task task, OpenstackVirtualMachineDisk disk, String sourceVolumeUuid,
                                                   ProtectedEntitySnapshot currentSnapshot, ProgressMonitor progressMonitor) {
        // previousSnapshot is null because a full export has no earlier snapshot to start from.
        return new AttachedVolumeExportRequest(Mode.FULL, vm, task, disk, sourceVolumeUuid, null, currentSnapshot, progressMonitor);
    }

    public static AttachedVolumeExportRequest incremental(VirtualMachine vm, Task task, OpenstackVirtualMachineDisk disk, String sourceVolumeUuid,
                                                          ProtectedEntitySnapshot previousSnapshot, ProtectedEntitySnapshot currentSnapshot,
                                                          ProgressMonitor progressMonitor) {
        // Both snapshots are passed through as given; nothing here checks that they are non-null
        // or in order.
        return new AttachedVolumeExportRequest(Mode.INCREMENTAL, vm, task, disk, sourceVolumeUuid, previousSnapshot, currentSnapshot, progressMonitor);
    }
}

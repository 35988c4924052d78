/*
 * Asks the snapshot requirement repository once for the detailed requirements of every disk of the
 * VM. A snapshot counts as required when any disk's requirement calls for a snapshot-backed
 * export.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.diskattachment.snapshot.requirement;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackSnapshotRequirementRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.snapshot.requirement.model.DiskSnapshotRequirementDetailed;

/** Required when any of the VM's disks must be exported from a storage-provider snapshot, as the server records it. */
class ServerSnapshotRequirementChecker implements SnapshotRequirementChecker {
    private final OpenstackSnapshotRequirementRepository snapshotRequirementRepository;
    private final String vmGuid;

    ServerSnapshotRequirementChecker(OpenstackSnapshotRequirementRepository snapshotRequirementRepository, String vmGuid) {
        this.snapshotRequirementRepository = snapshotRequirementRepository;
        this.vmGuid = vmGuid;
    }

    @Override
    public boolean isRequired() {
        // A disk without a requirement counts as not requiring one, so no disks, or no disk
        // requiring a snapshot, gives false.
        return snapshotRequirementRepository.getDiskRequirements(vmGuid).stream()
                .map(DiskSnapshotRequirementDetailed::snapshotRequirement)
                .anyMatch(requirement -> requirement != null && requirement.requiresSnapshotBackedExport());
    }
}

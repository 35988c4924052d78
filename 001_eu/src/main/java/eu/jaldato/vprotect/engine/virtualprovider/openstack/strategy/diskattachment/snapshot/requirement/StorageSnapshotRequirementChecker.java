/*
 * Lists the VM's disk records, and for each present, backed-up, non-image disk looks up the
 * hypervisor storage named by the disk's volume type. The answer is true as soon as one such
 * storage has a pool tied to a storage provider. The lookups stop at the first match, so there is
 * at most one storage request per disk.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.diskattachment.snapshot.requirement;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackHypervisorStorageRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackVirtualMachineDiskRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackHypervisorStorage;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDisk;

import java.util.function.Predicate;

/**
 * Required when any backed-up volume of the VM lies on a storage pool of a storage provider (Ceph,
 * Pure), whose incremental export reads the difference between two of its snapshots. One request
 * per disk.
 */
class StorageSnapshotRequirementChecker implements SnapshotRequirementChecker {
    private final OpenstackVirtualMachineDiskRepository virtualMachineDiskRepository;
    private final OpenstackHypervisorStorageRepository hypervisorStorageRepository;
    private final String vmGuid;

    StorageSnapshotRequirementChecker(OpenstackVirtualMachineDiskRepository virtualMachineDiskRepository,
                                      OpenstackHypervisorStorageRepository hypervisorStorageRepository, String vmGuid) {
        this.virtualMachineDiskRepository = virtualMachineDiskRepository;
        this.hypervisorStorageRepository = hypervisorStorageRepository;
        this.vmGuid = vmGuid;
    }

    @Override
    public boolean isRequired() {
        // Absent disks, disks excluded from backup and image disks never count, whatever storage
        // they name.
        return virtualMachineDiskRepository.list(vmGuid).stream()
                .filter(OpenstackVirtualMachineDisk::isPresent)
                .filter(Predicate.not(OpenstackVirtualMachineDisk::isExcludedFromBackup))
                .filter(Predicate.not(OpenstackVirtualMachineDisk::isImage))
                .anyMatch(this::liesOnStorageProvider);
    }

    private boolean liesOnStorageProvider(OpenstackVirtualMachineDisk disk) {
        // The volume type is used as the storage's UUID, and a disk with no volume type is not
        // looked up at all.
        OpenstackHypervisorStorage storage = disk.getVolumeType() == null ? null : hypervisorStorageRepository.getByUuid(disk.getVolumeType());
        // A missing storage, pool or provider each gives false. For example, a storage found with
        // a pool but no provider does not require a snapshot.
        return storage != null && storage.getStoragePool() != null && storage.getStoragePool().getStorageProvider() != null;
    }
}

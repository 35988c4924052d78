package eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.sshtransfer.snapshot.requirement;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackVmBackupPolicyRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.sshtransfer.snapshot.requirement.cephvalidator.SshCephDiskChecker;

/**
 * Whether a VM exported over SSH must keep its snapshot as the base of its next incremental backup: only Ceph
 * disks are exported incrementally (as the difference between two RBD snapshots); compute-host disks are always
 * copied in full.
 */
public final class SshSnapshotRequirementChecker {
    private final SshCephDiskChecker cephDiskChecker;

    private SshSnapshotRequirementChecker(SshCephDiskChecker cephDiskChecker) {
        this.cephDiskChecker = cephDiskChecker;
    }

    public static SshSnapshotRequirementChecker create(SshCephDiskChecker cephDiskChecker, String vmGuid,
                                                       OpenstackVmBackupPolicyRepository vmBackupPolicyRepository) {
        return new SshSnapshotRequirementChecker(cephDiskChecker);
    }

    public boolean isRequired() {
        return cephDiskChecker.isOnlyCeph();
    }
}

package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.snapshot.requirement.model;

/** The snapshot requirement of one disk of a VM, by the disk's uuid. */
public record DiskSnapshotRequirementDetailed(String diskUuid, SnapshotRequirementDetailed snapshotRequirement) {
}

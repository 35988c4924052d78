/*
 * Lists the detailed snapshot requirements of the disks of the VM with that GUID.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.snapshot.requirement.model.DiskSnapshotRequirementDetailed;

import java.util.List;

public interface OpenstackSnapshotRequirementRepository {

    List<DiskSnapshotRequirementDetailed> getDiskRequirements(String vmGuid);
}

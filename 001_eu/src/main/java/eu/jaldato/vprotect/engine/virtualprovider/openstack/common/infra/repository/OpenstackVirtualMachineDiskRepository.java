package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository;

import eu.jaldato.vprotect.engine.api.enums.VirtualMachineDiskType;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDisk;

import java.util.List;

/** The server's records of OpenStack VM disks. Lookups answer null when there is no such disk. */
public interface OpenstackVirtualMachineDiskRepository {

    OpenstackVirtualMachineDisk get(String guid);

    OpenstackVirtualMachineDisk getByUuid(String uuid);

    OpenstackVirtualMachineDisk getByUuidAndVm(String uuid, String vmGuid);

    List<OpenstackVirtualMachineDisk> list(String vmGuid);

    List<OpenstackVirtualMachineDisk> getByVmAndType(String vmGuid, VirtualMachineDiskType type);
}

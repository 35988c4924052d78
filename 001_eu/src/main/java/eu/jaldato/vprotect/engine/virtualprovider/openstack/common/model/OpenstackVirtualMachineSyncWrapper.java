/*
 * Carries the disks one VM had in an inventory sync and indexes a set of such VMs into nested
 * maps, keyed by VM uuid and then by disk uuid.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model;

import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDisk;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;

/** The disks found for one VM in an inventory sync. */
@Getter
@AllArgsConstructor
@EqualsAndHashCode
public class OpenstackVirtualMachineSyncWrapper {
    /**
     * The outer key of the map built by toVmGuidToVmDiskMap.
     */
    private final String vmUuid;
    private final NameAndGuid vm;
    private final List<OpenstackVirtualMachineDisk> diskList;

    /** VM uuid -> (disk uuid -> disk). */
    public static Map<String, Map<String, OpenstackVirtualMachineDisk>> toVmGuidToVmDiskMap(Set<OpenstackVirtualMachineSyncWrapper> vms) {
        // Two wrappers with the same vmUuid make Collectors.toMap throw IllegalStateException.
        // Within one VM, a repeated disk uuid keeps the first disk, and LinkedHashMap keeps the
        // disks in list order. The outer map follows no order.
        return vms.stream().collect(Collectors.toMap(OpenstackVirtualMachineSyncWrapper::getVmUuid,
                vm -> vm.getDiskList().stream().collect(Collectors.toMap(OpenstackVirtualMachineDisk::getUuid, Function.identity(),
                        (first, second) -> first, LinkedHashMap::new))));
    }
}

/*
 * Copies a node VirtualMachine onto a new OpenstackVirtualMachine field by field: guid, name,
 * uuid, project, project name, hypervisor manager type and presence.
 */
package eu.jaldato.vprotect.engine.integration.openstack.hypervisormanager;

import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachine;

/** The node's VM record as the OpenStack layer's VM record. */
final class OpenstackVirtualMachineLegacyMapper {
    private OpenstackVirtualMachineLegacyMapper() {
    }

    static OpenstackVirtualMachine toOpenstackVirtualMachine(VirtualMachine vm) {
        // Fields not set below keep whatever a freshly constructed OpenstackVirtualMachine holds,
        // and a null vm fails at the first getter.
        OpenstackVirtualMachine openstackVm = new OpenstackVirtualMachine();
        openstackVm.setGuid(vm.getGuid());
        openstackVm.setName(vm.getName());
        openstackVm.setUuid(vm.getUuid());
        openstackVm.setProject(vm.getProject());
        openstackVm.setProjectName(vm.getProjectName());
        openstackVm.setHvmType(vm.getHvmType());
        openstackVm.setPresent(vm.isPresent());
        return openstackVm;
    }
}

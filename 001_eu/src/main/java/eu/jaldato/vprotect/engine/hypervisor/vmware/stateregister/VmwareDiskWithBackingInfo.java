package eu.jaldato.vprotect.engine.hypervisor.vmware.stateregister;

import eu.jaldato.vprotect.engine.api.domain.VirtualMachineDisk;
import eu.jaldato.vprotect.engine.hypervisor.vmware.socket.GenericBackingInfoData;

import lombok.AllArgsConstructor;
import lombok.Getter;

/** A disk as the server keeps it, with the backing file it has on the VMware host. */
@Getter
@AllArgsConstructor
public class VmwareDiskWithBackingInfo {
    private final VirtualMachineDisk virtualMachineDisk;
    private final GenericBackingInfoData genericBackingInfoData;
}

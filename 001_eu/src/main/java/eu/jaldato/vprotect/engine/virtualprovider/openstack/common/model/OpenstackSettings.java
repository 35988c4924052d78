package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/** The OpenStack options of a hypervisor manager. */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class OpenstackSettings {
    /** Clients for a VM authenticate in the VM's own domain (else through a domain used for authentication). */
    private boolean scopeVmsToDomain;
    /** Authentication domains are found by scanning, and clients are cached per credentials. */
    private boolean autoScanAuthDomains;
    /** Images of VMs are downloaded from Glance during export. */
    private boolean downloadImageFromGlance;
}

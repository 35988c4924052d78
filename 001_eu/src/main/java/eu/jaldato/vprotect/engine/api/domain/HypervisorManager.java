package eu.jaldato.vprotect.engine.api.domain;

import com.fasterxml.jackson.annotation.JsonIgnore;

import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.api.enums.EndpointInterfaceType;
import eu.jaldato.vprotect.engine.api.enums.HypervisorManagerType;
import eu.jaldato.vprotect.engine.api.enums.VmExportImportMode;

import java.net.URI;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/** A hypervisor manager (oVirt/RHV engine, vCenter, OpenStack) as the server keeps it. */
@Getter
@Setter
@NoArgsConstructor
public class HypervisorManager extends NameAndGuid {
    /** The manager's API address. */
    private String url;
    private HypervisorManagerType type;
    /** OpenStack: the catalog region and interface the node uses, the SSH key for compute hosts and the manager's options. */
    private String region;
    private EndpointInterfaceType endpointInterfaceType;
    private String sshKeyPath;
    private OpenStackSettings openStackSettings;
    /** How the manager's VMs are exported and imported unless a VM sets its own mode. */
    private VmExportImportMode vmExportImportMode;

    public HypervisorManager(String name, String guid) {
        super(guid, name);
    }

    @JsonIgnore
    public NameAndGuid getNameAndGuid() {
        return new NameAndGuid(getGuid(), getName());
    }

    /** The one host the manager is reached at: the host of its API address. */
    @JsonIgnore
    public URI getSingleSourceHost() {
        return URI.create(url);
    }

    /** The OpenStack options of the manager as the server keeps them. */
    @Getter
    @Setter
    @NoArgsConstructor
    public static class OpenStackSettings {
        private boolean openstackScopeVmsToDomain;
        private boolean openstackAutoScanAuthDomains;
        private boolean openstackDownloadImageFromGlance;
    }
}

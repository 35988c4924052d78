package eu.jaldato.vprotect.engine.api.domain;

import com.fasterxml.jackson.annotation.JsonIgnore;

import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.api.enums.HypervisorManagerType;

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

    public HypervisorManager(String name, String guid) {
        super(name, guid);
    }

    /** The one host the manager is reached at: the host of its API address. */
    @JsonIgnore
    public URI getSingleSourceHost() {
        return URI.create(url);
    }

    /** The interface of the OpenStack catalog's endpoints. */
    public enum EndpointInterfaceType {
        PUBLIC("public"), INTERNAL("internal"), ADMIN("admin");

        private final String name;

        EndpointInterfaceType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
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

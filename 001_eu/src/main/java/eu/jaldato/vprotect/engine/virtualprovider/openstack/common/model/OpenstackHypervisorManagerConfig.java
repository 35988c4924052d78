package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model;

import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.api.enums.HypervisorManagerType;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/** What the OpenStack layer needs to know of the hypervisor manager it works for. */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class OpenstackHypervisorManagerConfig {
    private String guid;
    private String name;
    private HypervisorManagerType type;
    /** The Keystone v3 address, e.g. http://keystone:5000/v3. */
    private String url;
    private String region;
    /** The endpoint interface of the catalog to use: PUBLIC, INTERNAL or ADMIN. */
    private String endpointInterfaceType;
    private String sshKeyPath;
    private OpenstackSettings openStackSettings;

    public NameAndGuid getNameAndGuid() {
        return new NameAndGuid(guid, name);
    }
}

package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model;

import lombok.Builder;
import lombok.Getter;

/**
 * A hypervisor cluster (availability zone) of an OpenStack hypervisor manager as the server
 * records it: its GUID on the server, its name and its id (uuid) in OpenStack.
 */
@Getter
@Builder
public class OpenstackHypervisorCluster {
    private final String guid;
    private final String name;
    private final String uuid;
}

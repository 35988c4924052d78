package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.network.SubnetRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.project.ProjectRecord;

import java.util.List;

import org.openstack4j.model.network.Network;

/** A Neutron network with the projects it serves (every project of the scope when shared) and its subnets. */
public record NetworkRecord(String name, ExternalId externalId, List<ProjectRecord> projects, boolean isShared,
                            List<SubnetRecord> subnets, boolean routerExternal, String projectsExternalId) {

    /** The project (tenant) that owns the network. */
    public String tenantId() {
        return projectsExternalId;
    }

    /** The projects are not known from the network alone: none are set. */
    public static NetworkRecord of(Network network) {
        return new NetworkRecord(network.getName(), new ExternalId(network.getId()), List.of(), network.isShared(),
                network.getNeutronSubnets() == null ? List.of() : network.getNeutronSubnets().stream().map(SubnetRecord::of).toList(),
                network.isRouterExternal(), network.getTenantId());
    }
}

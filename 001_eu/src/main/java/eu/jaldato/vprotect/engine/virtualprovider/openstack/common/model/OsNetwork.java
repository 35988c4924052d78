package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model;

import org.openstack4j.model.network.Network;

/** A network found by name, for a restore's network mapping. */
public record OsNetwork(String externalId, String name, String projectExternalId) {

    public static OsNetwork of(Network network) {
        return new OsNetwork(network.getId(), network.getName(), network.getTenantId());
    }
}

package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model;

import java.util.List;

import org.openstack4j.model.network.Network;

public record NetworkRecord(String externalId, String name, String projectExternalId, boolean shared,
                            boolean external, List<String> subnets) {

    public static NetworkRecord of(Network network) {
        return new NetworkRecord(network.getId(), network.getName(), network.getTenantId(), network.isShared(),
                Boolean.TRUE.equals(network.isRouterExternal()),
                network.getSubnets() == null ? List.of() : network.getSubnets());
    }
}

/*
 * Captures the fields of an SDK network that the inventory reads, keeping its subnets as the SDK's
 * own objects.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import org.openstack4j.model.network.Network;
import org.openstack4j.model.network.Subnet;

/** A Neutron network as the SDK lists it: owner project, sharing, subnets. */
@Getter
@AllArgsConstructor
public class OsNetwork {
    private final String externalId;
    private final String name;
    private final String projectsExternalId;
    private final Boolean isShared;
    private final Boolean routerExternal;
    private final List<? extends Subnet> neutronSubnets;

    /**
     * Subnets are stored without conversion, so a null list from the SDK stays null here, whereas
     * NetworkRecord turns it into an empty list.
     */
    public static OsNetwork of(Network network) {
        return new OsNetwork(network.getId(), network.getName(), network.getTenantId(), network.isShared(),
                network.isRouterExternal(), network.getNeutronSubnets());
    }
}

/*
 * Supplies security groups for scopes without a VM-level fetcher by returning the connector's full
 * list unchanged.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.securitygroup;

import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.command.response.InventoryContext;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.securitygroup.SecurityGroupRecord;

import java.util.List;

/** Every security group the session sees; a project run keeps its own project's. */
public record FullSecurityGroupDataFetcher(OpenstackConnectorProvider connector) implements SecurityGroupFetcher {

    /**
     * Equivalent to calling the canonical constructor.
     */
    public static FullSecurityGroupDataFetcher of(OpenstackConnectorProvider connector) {
        return new FullSecurityGroupDataFetcher(connector);
    }

    @Override
    public List<SecurityGroupRecord> getData(InventoryContext command) {
        // The command argument is not read; the result is whatever the session can see, with no
        // filtering by VM or project.
        return connector.securityGroup().list();
    }
}

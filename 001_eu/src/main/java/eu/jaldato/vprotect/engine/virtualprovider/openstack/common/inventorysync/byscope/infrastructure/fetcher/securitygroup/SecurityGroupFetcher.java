/*
 * Contract for fetching the security groups an inventory run records, given its context;
 * SecurityGroupFetcherFactory picks the implementation by scope.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.securitygroup;

import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.command.response.InventoryContext;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.securitygroup.SecurityGroupRecord;

import java.util.List;

public interface SecurityGroupFetcher {

    List<SecurityGroupRecord> getData(InventoryContext command);
}

/*
 * Supplies the flavors that VM records are later matched against; implementations differ in which
 * flavors they list.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.vmflavor;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.flavor.FlavorResponse;

import java.util.List;

public interface FlavorDataFetcher {

    List<FlavorResponse> getData();
}

/*
 * Flavor fetcher for the export scope that makes no remote call.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.vmflavor;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.flavor.FlavorResponse;

import java.util.List;

/** An export's inventory lists no flavors. */
public class ExportScopeDummyFlavorDataFetcher implements FlavorDataFetcher {

    @Override
    public List<FlavorResponse> getData() {
        // The list is immutable, so a caller that tries to add to it gets an exception.
        return List.of();
    }
}

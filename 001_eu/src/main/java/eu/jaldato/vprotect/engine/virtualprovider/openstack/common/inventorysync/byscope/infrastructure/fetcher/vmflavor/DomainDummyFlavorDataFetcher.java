package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.vmflavor;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.flavor.FlavorResponse;

import java.util.List;

/** A domain's own steps list no flavors; its projects do. */
public class DomainDummyFlavorDataFetcher implements FlavorDataFetcher {

    @Override
    public List<FlavorResponse> getData() {
        return List.of();
    }
}

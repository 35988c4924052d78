/*
 * Flavor fetcher for a project scope that returns the connector's plain flavor list without
 * filtering.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.vmflavor;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.flavor.FlavorResponse;

import java.util.List;

/** The flavors the project's session sees. */
public record ProjectFlavorDataFetcher(OpenstackConnectorProvider connector) implements FlavorDataFetcher {

    /**
     * Equivalent to the canonical constructor, but typed as the interface.
     */
    public static FlavorDataFetcher of(OpenstackConnectorProvider connector) {
        return new ProjectFlavorDataFetcher(connector);
    }

    @Override
    public List<FlavorResponse> getData() {
        // Makes one remote listing per call, and this class keeps no cache, so repeated calls ask
        // the cloud again.
        return connector.flavor().list();
    }
}

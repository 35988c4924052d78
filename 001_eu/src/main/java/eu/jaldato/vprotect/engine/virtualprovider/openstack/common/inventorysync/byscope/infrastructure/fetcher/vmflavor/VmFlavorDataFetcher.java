/*
 * Flavor fetcher that combines the private and public listings as FlavorListSettings selects.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.vmflavor;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.flavor.FlavorResponse;

import java.util.ArrayList;
import java.util.List;

/** The private and/or public flavors, as the settings say. */
public record VmFlavorDataFetcher(OpenstackConnectorProvider connector, FlavorListSettings settings) implements FlavorDataFetcher {

    public static FlavorDataFetcher of(OpenstackConnectorProvider connector, FlavorListSettings settings) {
        return new VmFlavorDataFetcher(connector, settings);
    }

    @Override
    public List<FlavorResponse> getData() {
        // A mutable list is built so that both listings can be appended; with both flags false it
        // stays empty and no remote call is made.
        List<FlavorResponse> flavors = new ArrayList<>();
        if (settings.listPrivate()) {
            flavors.addAll(connector.flavor().listPrivate());
        }
        if (settings.listPublic()) {
            // Public flavors follow private ones, and a flavor returned by both calls appears
            // twice because nothing removes duplicates.
            flavors.addAll(connector.flavor().listPublic());
        }
        return flavors;
    }
}

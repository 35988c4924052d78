/*
 * Lists domains straight from the connector with no filtering, and each getData call asks the
 * connector again, since nothing is cached.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.domain;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.DomainRecord;

import java.util.List;

/** Every Keystone domain the user sees. */
public record DomainDataFetcher(OpenstackConnectorProvider connector) implements DomainFetcher {

    /**
     * A static factory that hands back the record typed as the DomainFetcher interface.
     */
    public static DomainFetcher of(OpenstackConnectorProvider connector) {
        return new DomainDataFetcher(connector);
    }

    @Override
    public List<DomainRecord> getData() {
        return connector.domain().list();
    }
}

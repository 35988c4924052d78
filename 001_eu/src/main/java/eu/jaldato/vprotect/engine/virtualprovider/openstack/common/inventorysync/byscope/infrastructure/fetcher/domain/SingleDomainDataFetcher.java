/*
 * Looks up one domain by its external id through the connector and wraps the answer in a list.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.domain;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.DomainRecord;

import java.util.List;

/** The one Keystone domain a domain-scoped inventory covers; none when it is gone. */
public record SingleDomainDataFetcher(OpenstackConnectorProvider connector, String domainExternalId) implements DomainFetcher {

    public static DomainFetcher of(OpenstackConnectorProvider connector, String domainExternalId) {
        return new SingleDomainDataFetcher(connector, domainExternalId);
    }

    @Override
    public List<DomainRecord> getData() {
        // A null answer stands for a missing domain.
        DomainRecord domain = connector.domain().getById(domainExternalId);
        // Gives an empty list on null and a one-element immutable list otherwise, so callers can
        // treat this fetcher like the one that lists all domains.
        return domain == null ? List.of() : List.of(domain);
    }
}

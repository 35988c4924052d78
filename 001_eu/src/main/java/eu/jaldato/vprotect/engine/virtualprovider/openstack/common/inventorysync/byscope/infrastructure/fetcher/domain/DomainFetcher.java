/*
 * The common interface over the ways domains are fetched; the caller picks an implementation and
 * calls getData.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.domain;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.DomainRecord;

import java.util.List;

public interface DomainFetcher {

    List<DomainRecord> getData();
}

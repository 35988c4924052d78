/*
 * Domain lookups: every domain, the domains matching a name (returned as a list), or one domain by
 * id.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.operations;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.DomainRecord;

import java.util.List;

public interface DomainOperations {

    List<DomainRecord> list();

    List<DomainRecord> getByName(String domainName);

    DomainRecord getById(String domainExternalId);
}

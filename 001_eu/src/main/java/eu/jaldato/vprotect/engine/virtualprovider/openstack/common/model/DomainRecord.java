/*
 * Turns a Keystone v3 domain into an immutable record for the inventory, offering bean-style
 * getters beside the record accessors.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model;

import org.openstack4j.model.identity.v3.Domain;

public record DomainRecord(String externalId, String name, String description, boolean enabled) {

    /**
     * Copies the id, name, description and enabled flag; a null domain throws
     * NullPointerException.
     */
    public static DomainRecord of(Domain domain) {
        return new DomainRecord(domain.getId(), domain.getName(), domain.getDescription(), domain.isEnabled());
    }

    public String getName() {
        return name;
    }

    public String getExternalId() {
        return externalId;
    }

    /** A domain read from Keystone exists there. */
    public Boolean getPresent() {
        return true;
    }
}

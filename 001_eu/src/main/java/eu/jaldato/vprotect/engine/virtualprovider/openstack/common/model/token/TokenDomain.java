package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.token;

import org.openstack4j.model.identity.v3.Domain;

public record TokenDomain(String externalId, String name) {

    /**
     * A token part without a domain gives null.
     */
    public static TokenDomain of(Domain domain) {
        if (domain == null)
            return null;

        return new TokenDomain(domain.getId(), domain.getName());
    }
}

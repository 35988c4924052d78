/*
 * Keeps only the domain of a token's user, converted through TokenDomain.of.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.token;

import org.openstack4j.model.identity.v3.User;

public record TokenUser(TokenDomain domain) {

    /**
     * A token without a user gives null.
     */
    public static TokenUser of(User user) {
        if (user == null)
            return null;

        // A user without a domain gives a TokenUser whose domain is null.
        return new TokenUser(TokenDomain.of(user.getDomain()));
    }
}

/*
 * Flattens an openstack4j v3 Token into a record of its id, user, domain and project. The user,
 * domain and project are each converted by their own type's of factory, and a null token yields
 * null.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.token;

import org.openstack4j.model.identity.v3.Token;

public record TokenRecord(
        String externalId,
        TokenUser user,
        TokenDomain domain,
        TokenProject project
) {

    public static TokenRecord of(Token token) {
        if (token == null) {
            return null;
        }

        return new TokenRecord(
                token.getId(),
                TokenUser.of(token.getUser()),
                TokenDomain.of(token.getDomain()),
                TokenProject.of(token.getProject())
        );
    }

}

/*
 * Copies a scoped inventory command's authentication context into the OpenStack layer's own type,
 * field by field.
 */
package eu.jaldato.vprotect.engine.integration.openstack;

import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.command.response.AuthenticationContext;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackAuthenticationContext;

/** The authentication domain a scoped inventory command names, as the OpenStack layer signs in with it. */
public final class OpenstackInventoryAuthenticationContextMapper {
    private OpenstackInventoryAuthenticationContextMapper() {
    }

    public static OpenstackAuthenticationContext map(AuthenticationContext domain) {
        // Five fields are copied unchanged. There is no null check, so a null domain throws
        // NullPointerException at the first getter.
        return OpenstackAuthenticationContext.builder()
                .internalId(domain.getInternalId())
                .user(domain.getUser())
                .domainId(domain.getDomainId())
                .defaultProjectName(domain.getDefaultProjectName())
                .endpointInterfaceType(domain.getEndpointInterfaceType())
                .build();
    }
}

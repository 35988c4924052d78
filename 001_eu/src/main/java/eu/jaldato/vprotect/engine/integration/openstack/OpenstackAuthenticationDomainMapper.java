/*
 * Converts authentication domains between the shared API model and the OpenStack repository model,
 * and builds an API-side domain from an openstack4j identity Domain found on a hypervisor manager.
 */
package eu.jaldato.vprotect.engine.integration.openstack;

import eu.jaldato.vprotect.engine.api.domain.AuthenticationDomain;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackAuthenticationDomain;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackHypervisorManagerConfig;

import org.openstack4j.model.identity.v3.Domain;

public final class OpenstackAuthenticationDomainMapper {

    private OpenstackAuthenticationDomainMapper() {}

    /**
     * Copies field by field into a new builder and returns null for null input, so callers must
     * handle a null result.
     */
    public static OpenstackAuthenticationDomain map(AuthenticationDomain authenticationDomain) {
        if (authenticationDomain == null) return null;
        return OpenstackAuthenticationDomain.builder()
                .guid(authenticationDomain.getGuid())
                .name(authenticationDomain.getName())
                .domainId(authenticationDomain.getDomainId())
                .user(authenticationDomain.getUser())
                .defaultProjectName(authenticationDomain.getDefaultProjectName())
                .hvManager(authenticationDomain.getHvManager())
                .usedForAuthentication(authenticationDomain.isUsedForAuthentication())
                .build();
    }

    /**
     * Sets only name, domainId and hvManager, leaving guid, user, defaultProjectName and the
     * authentication flag at the builder's defaults. Both arguments must be non-null or this
     * throws NullPointerException.
     */
    public static AuthenticationDomain toAuthenticationDomain(OpenstackHypervisorManagerConfig hypervisorManager, Domain domain) {
        return AuthenticationDomain.builder()
                .name(domain.getName())
                .domainId(domain.getId())
                .hvManager(hypervisorManager.getNameAndGuid())
                .build();
    }
}

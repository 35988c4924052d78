/*
 * Stateless conversion of an authentication domain, a hypervisor manager config and an optional
 * target project into an OpenstackAuthenticationContext through its builder.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized;

import eu.jaldato.vprotect.engine.api.enums.EndpointInterfaceType;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackAuthenticationDomain;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackProject;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackAuthenticationContext;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackHypervisorManagerConfig;

/**
 * Holds only a static method; the private constructor stops instances.
 */
public final class OpenstackConnectorAuthenticationContextMapper {

    private OpenstackConnectorAuthenticationContextMapper() {
    }

    /** Keystone address, region and interface from the manager; user and domain from the authentication domain; the target project's Keystone id when there is one. */
    public static OpenstackAuthenticationContext map(OpenstackAuthenticationDomain domain,
                                                     OpenstackHypervisorManagerConfig config,
                                                     OpenstackProject targetProject) {
        // Domain and config must not be null; a null target project leaves the target unset. The
        // interface type is upper-cased before Enum.valueOf, so public maps to PUBLIC, and a name
        // with no matching constant throws IllegalArgumentException. The config's guid becomes
        // hypervisorManagerInternalId and the domain's guid becomes internalId.
        return OpenstackAuthenticationContext.builder()
                .host(config.getUrl())
                .user(domain.getUser())
                .domainId(domain.getDomainId())
                .region(config.getRegion())
                .endpointInterfaceType(config.getEndpointInterfaceType() == null ? null
                        : EndpointInterfaceType.valueOf(config.getEndpointInterfaceType().toUpperCase()))
                .targetProject(targetProject == null ? null : targetProject.getUuid())
                .hypervisorManagerInternalId(config.getGuid())
                .internalId(domain.getGuid())
                .defaultProjectName(domain.getDefaultProjectName())
                .build();
    }
}

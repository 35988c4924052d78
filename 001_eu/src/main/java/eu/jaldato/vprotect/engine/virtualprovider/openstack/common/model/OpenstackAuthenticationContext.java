package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model;

import eu.jaldato.vprotect.engine.api.enums.EndpointInterfaceType;

import lombok.Builder;
import lombok.Getter;

/** Where and as whom the connector signs in: Keystone address, domain user, region, interface and a restore's target project. */
@Getter
@Builder
public class OpenstackAuthenticationContext {
    private final String host;
    private final String user;
    private final String domainId;
    private final String region;
    private final EndpointInterfaceType endpointInterfaceType;
    /** The Keystone id of the project to rescope to; null when the task names none. */
    private final String targetProject;
    private final String hypervisorManagerInternalId;
    /** The server's id of the authentication domain, under which its password is kept. */
    private final String internalId;
    /** The project to sign in to when the task names none. */
    private final String defaultProjectName;
}

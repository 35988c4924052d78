/*
 * Builds the Keystone v3 credentials for one project. It combines the hypervisor manager's address
 * and interface with the authentication domain's user, domain and region. The password is looked
 * up through the repository on every call.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackAuthenticationDomainRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackAuthenticationDomain;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackProject;

import org.openstack4j.api.types.Facing;
import org.openstack4j.model.common.Identifier;

/**
 * Credentials for a project: address and interface of the hypervisor manager, the user of the
 * authentication domain (its password from the server), the domain's region or else the manager's.
 */
public class OpenstackCredentialsFactory {

    /**
     * Source of authentication-domain passwords, looked up by the domain's guid.
     */
    private final OpenstackAuthenticationDomainRepository repository;

    public OpenstackCredentialsFactory(OpenstackAuthenticationDomainRepository repository) {
        this.repository = repository;
    }

    /**
     * hypervisorManager and authenticationDomain are dereferenced and must not be null; project is
     * only passed on into the credentials.
     */
    public OpenstackCredentials credentials(OpenstackProject project, OpenstackHypervisorManagerConfig hypervisorManager,
                                            OpenstackAuthenticationDomain authenticationDomain) {
        // A region set on the authentication domain wins. For example, a domain region of null and
        // a manager region of RegionOne gives RegionOne.
        String region = authenticationDomain.getRegion() != null ? authenticationDomain.getRegion() : hypervisorManager.getRegion();
        // A null interface type falls back to PUBLIC. Any other value must match a Facing constant
        // name exactly, or valueOf throws IllegalArgumentException.
        String interfaceType = hypervisorManager.getEndpointInterfaceType();
        // The user's domain is identified by its id, not by its name.
        return OpenstackCredentials.builder()
                .url(hypervisorManager.getUrl())
                .region(region)
                .domain(Identifier.byId(authenticationDomain.getDomainId()))
                .user(authenticationDomain.getUser())
                .password(repository.getPassword(authenticationDomain.getGuid()))
                .interfaceType(interfaceType == null ? Facing.PUBLIC : Facing.valueOf(interfaceType))
                .project(project)
                .build();
    }
}

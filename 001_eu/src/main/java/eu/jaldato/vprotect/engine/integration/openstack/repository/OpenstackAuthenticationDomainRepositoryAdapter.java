/*
 * Reads authentication domain records from the server via ServerApi: one by guid, its password
 * alone, or all domains of a hypervisor manager.
 */
package eu.jaldato.vprotect.engine.integration.openstack.repository;

import eu.jaldato.vprotect.engine.api.ServerApi;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackAuthenticationDomainRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackAuthenticationDomain;

import java.util.List;
import java.util.Map;

/** The server's authentication domain records and the passwords of their users. */
public final class OpenstackAuthenticationDomainRepositoryAdapter implements OpenstackAuthenticationDomainRepository {

    private final ServerApi api;

    private OpenstackAuthenticationDomainRepositoryAdapter(ServerApi api) {
        this.api = api;
    }

    public static OpenstackAuthenticationDomainRepositoryAdapter of(ServerApi api) {
        return new OpenstackAuthenticationDomainRepositoryAdapter(api);
    }

    @Override
    public OpenstackAuthenticationDomain get(String guid) {
        return api.get("/authentication-domains/" + guid, OpenstackAuthenticationDomain.class);
    }

    @Override
    public String getPassword(String guid) {
        // Fetches the same record as get but maps it onto PasswordOf, so only the password field
        // is read; each call makes a new request and expects api.get to return a record.
        return api.get("/authentication-domains/" + guid, PasswordOf.class).password();
    }

    /** The password kept in the domain's record. */
    private record PasswordOf(String password) {
    }

    @Override
    public List<OpenstackAuthenticationDomain> listByHypervisorManager(String hvmGuid) {
        // Map.of makes a null hvmGuid throw NullPointerException before the request.
        return api.list("/authentication-domains" + ServerApi.query(Map.of("hvManager", hvmGuid)), OpenstackAuthenticationDomain.class);
    }
}

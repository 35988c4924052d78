/*
 * Reads access key records from the server's REST API through ServerApi, either one by guid or all
 * keys for a hypervisor manager and authentication domain.
 */
package eu.jaldato.vprotect.engine.integration.openstack.repository;

import eu.jaldato.vprotect.engine.api.ServerApi;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackAccessKeyRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackAccessKey;

import java.util.List;
import java.util.Map;

/** Over the server's REST API. */
public final class OpenstackAccessKeyRepositoryAdapter implements OpenstackAccessKeyRepository {
    private final ServerApi api;

    private OpenstackAccessKeyRepositoryAdapter(ServerApi api) {
        this.api = api;
    }

    public static OpenstackAccessKeyRepositoryAdapter of(ServerApi api) {
        return new OpenstackAccessKeyRepositoryAdapter(api);
    }

    @Override
    public OpenstackAccessKey get(String guid) {
        // The guid is appended to the path exactly as given.
        return api.get("/access-keys/" + guid, OpenstackAccessKey.class);
    }

    @Override
    public List<OpenstackAccessKey> list(String hvmGuid, String authenticationDomainGuid) {
        // Map.of rejects null values, so both guids must be non-null or the call throws
        // NullPointerException before any request is sent.
        return api.list("/access-keys" + ServerApi.query(Map.of("hvManager", hvmGuid, "authenticationDomain", authenticationDomainGuid)),
                OpenstackAccessKey.class);
    }
}

/*
 * Reads project records from the server over ServerApi. The filtered list builds one query from
 * manager, name, uuid and source authentication domain, and the other lookups reuse it with the
 * filters they don't need left null.
 */
package eu.jaldato.vprotect.engine.integration.openstack.repository;

import eu.jaldato.vprotect.engine.api.ServerApi;
import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackProjectRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackProject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The server's project records ({@code /projects}). */
public final class OpenstackProjectRepositoryAdapter implements OpenstackProjectRepository {

    private final ServerApi api;

    private OpenstackProjectRepositoryAdapter(ServerApi api) {
        this.api = api;
    }

    public static OpenstackProjectRepositoryAdapter of(ServerApi api) {
        return new OpenstackProjectRepositoryAdapter(api);
    }

    @Override
    public OpenstackProject get(String guid) {
        return api.get("/projects/" + guid, OpenstackProject.class);
    }

    @Override
    public NameAndGuid getGuidByUuid(String hvmGuid, String uuid) {
        // Takes the first project of the manager with that uuid and returns its name and guid, or
        // null when none matches.
        return list(hvmGuid, null, uuid, null).stream().findFirst().map(OpenstackProject::getNameAndGuid).orElse(null);
    }

    @Override
    public List<OpenstackProject> list() {
        return api.list("/projects", OpenstackProject.class);
    }

    @Override
    public List<OpenstackProject> list(String hvmGuid, String name, String uuid, String authenticationDomainGuid) {
        // HashMap rather than Map.of, because name, uuid and the domain guid may be null;
        // getGuidByUuid("h1", "u1") passes name and sourceAuthenticationDomain as null, and Map.of
        // would throw on them.
        Map<String, String> query = new HashMap<>();
        query.put("hvManager", hvmGuid);
        query.put("name", name);
        query.put("uuid", uuid);
        query.put("sourceAuthenticationDomain", authenticationDomainGuid);
        return api.list("/projects" + ServerApi.query(query), OpenstackProject.class);
    }

    @Override
    public List<OpenstackProject> listByHypervisorManager(String hvmGuid) {
        return list(hvmGuid, null, null, null);
    }
}

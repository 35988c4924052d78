/*
 * Records and removes, through ServerApi, the resources the node holds, each addressed by its id
 * in the path; a record may point to a protected entity.
 */
package eu.jaldato.vprotect.engine.integration.openstack.repository;

import eu.jaldato.vprotect.engine.api.ServerApi;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackAllocatedResourceRepository;
import eu.jaldato.vprotect.engine.api.dto.NameGuidAndType;

import java.util.LinkedHashMap;
import java.util.Map;

/** Resources the node holds for a task ({@code /allocated-resources}, keyed by the resource id). */
public final class OpenstackAllocatedResourceRepositoryAdapter implements OpenstackAllocatedResourceRepository {

    private final ServerApi api;

    private OpenstackAllocatedResourceRepositoryAdapter(ServerApi api) {
        this.api = api;
    }

    public static OpenstackAllocatedResourceRepositoryAdapter of(ServerApi api) {
        return new OpenstackAllocatedResourceRepositoryAdapter(api);
    }

    @Override
    public void createOrUpdate(String resourceUuid, NameGuidAndType protectedEntity) {
        // A LinkedHashMap is needed because the value is null when protectedEntity is null, and
        // Map.of rejects null values.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("protectedEntity", protectedEntity == null ? null : protectedEntity.getGuid());
        // Create and update are the same PUT to the resource's path; the reply is read as a Map
        // and dropped.
        api.put("/allocated-resources/" + resourceUuid, body, Map.class);
    }

    @Override
    public void deleteOrThrowException(String resourceUuid) {
        api.delete("/allocated-resources/" + resourceUuid);
    }
}

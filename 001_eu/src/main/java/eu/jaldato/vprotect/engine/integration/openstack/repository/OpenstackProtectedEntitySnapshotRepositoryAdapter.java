/*
 * Lists a protected entity's snapshot records and posts new ones to the server over ServerApi;
 * each new record links the entity, the backup, and the snapshot's name and uuid.
 */
package eu.jaldato.vprotect.engine.integration.openstack.repository;

import eu.jaldato.vprotect.engine.api.ServerApi;
import eu.jaldato.vprotect.engine.shared.registry.Registry;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackProtectedEntitySnapshotRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackProtectedEntitySnapshot;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The server's snapshot records of protected entities. */
public final class OpenstackProtectedEntitySnapshotRepositoryAdapter implements OpenstackProtectedEntitySnapshotRepository {

    private final ServerApi api;

    private OpenstackProtectedEntitySnapshotRepositoryAdapter(ServerApi api) {
        this.api = api;
    }

    public static OpenstackProtectedEntitySnapshotRepositoryAdapter of(ServerApi api) {
        return new OpenstackProtectedEntitySnapshotRepositoryAdapter(api);
    }

    @Override
    public List<OpenstackProtectedEntitySnapshot> list(String protectedEntityGuid) {
        // Map.of makes a null protectedEntityGuid throw NullPointerException before the request.
        return api.list("/protected-entity-snapshots" + ServerApi.query(Map.of("protectedEntity", protectedEntityGuid)),
                OpenstackProtectedEntitySnapshot.class);
    }

    /** Stamped with the node's time, as the hypervisor manager stamps the snapshots it records. */
    @Override
    public void create(String protectedEntityGuid, String name, String uuid, String backupGuid) {
        // The LinkedHashMap keeps the fields in this order and accepts null values, such as a null
        // backupGuid, that Map.of would reject.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("name", name);
        body.put("uuid", uuid);
        // The time is sent as text from OffsetDateTime.toString, which is ISO-8601 with the offset
        // included.
        body.put("snapshotTime", Registry.time().nowOffsetDateTime().toString());
        body.put("protectedEntity", protectedEntityGuid);
        body.put("backup", backupGuid);
        // The reply is read as a Map and discarded.
        api.post("/protected-entity-snapshots", body, Map.class);
    }
}

package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository;

import eu.jaldato.vprotect.engine.api.dto.NameGuidAndType;

/** Volumes the node has attached to itself, kept on the server so that leftovers can be cleaned up. */
public interface OpenstackAllocatedResourceRepository {

    void createOrUpdate(String resourceUuid, NameGuidAndType protectedEntity);

    /** Throws when the server does not know the resource. */
    void deleteOrThrowException(String resourceUuid);
}

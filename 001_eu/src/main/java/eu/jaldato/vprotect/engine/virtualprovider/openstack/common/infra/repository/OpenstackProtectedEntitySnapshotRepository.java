package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackProtectedEntitySnapshot;

import java.util.List;

public interface OpenstackProtectedEntitySnapshotRepository {

    List<OpenstackProtectedEntitySnapshot> list(String protectedEntityGuid);

    /** Records a snapshot just taken of the protected entity for a backup, so it is the entity's newest. */
    void create(String protectedEntityGuid, String name, String uuid, String backupGuid);
}

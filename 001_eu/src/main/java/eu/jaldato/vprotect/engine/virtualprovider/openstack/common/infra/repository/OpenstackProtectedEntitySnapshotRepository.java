package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackProtectedEntitySnapshot;

import java.util.List;

public interface OpenstackProtectedEntitySnapshotRepository {

    List<OpenstackProtectedEntitySnapshot> list(String protectedEntityGuid);
}

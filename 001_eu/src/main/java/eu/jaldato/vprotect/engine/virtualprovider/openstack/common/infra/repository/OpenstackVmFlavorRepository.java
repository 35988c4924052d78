package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVmFlavor;

public interface OpenstackVmFlavorRepository {

    OpenstackVmFlavor get(String guid);
}

/*
 * Reads node records by GUID, or the record of the node running this code.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackNode;

public interface OpenstackNodeRepository {

    OpenstackNode get(String guid);

    /** This node. */
    OpenstackNode getSelfInfo();
}

/*
 * Reads one backup destination, with its type, by its server GUID.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackBackupDestination;

public interface OpenstackBackupDestinationRepository {

    OpenstackBackupDestination get(String guid);
}

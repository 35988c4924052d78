/*
 * Reads storage providers by GUID, plus the backend settings of one: Ceph keyring and
 * configuration, or Pure address and token. The Pure API provider treats a null Pure answer as
 * absent configuration.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackCephSettings;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackPureSettings;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackStorageProvider;

public interface OpenstackStorageProviderRepository {

    OpenstackStorageProvider get(String guid);

    OpenstackCephSettings getCephSettingDetails(String guid);

    OpenstackPureSettings getPureSettings(String guid);
}

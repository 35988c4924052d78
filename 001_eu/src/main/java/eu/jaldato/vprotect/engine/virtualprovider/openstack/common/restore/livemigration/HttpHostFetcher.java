/*
 * Resolves a volume type's name to a Cinder migration destination: it finds the type, reads its
 * backend name from the extra specs, and matches that backend against the cinder-volume hosts.
 * Each missing piece ends in a LiveMigrationException.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.livemigration;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.HostRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.volumetype.VolumeTypeRecord;

/**
 * The Cinder host a volume type lives on, as a migration destination ("host@backend#pool"): the
 * cinder-volume service of the type's volume_backend_name, whose pool bears the backend's name.
 */
class HttpHostFetcher {

    private static final String BACKEND_NAME = "volume_backend_name";

    private final OpenstackConnectorProvider openstackConnector;

    HttpHostFetcher(OpenstackConnectorProvider openstackConnector) {
        this.openstackConnector = openstackConnector;
    }

    String fetch(String volumeTypeName) {
        VolumeTypeRecord volumeType = openstackConnector.volumeType().list().stream()
                .filter(type -> volumeTypeName.equals(type.name()))
                .findFirst()
                .orElseThrow(() -> new LiveMigrationException("Volume type not found: " + volumeTypeName));
        // A type without extra specs and a type whose extra specs lack the key are treated alike
        // and rejected just below.
        String backend = volumeType.extraSpecs() == null ? null : volumeType.extraSpecs().get(BACKEND_NAME);
        if (backend == null) {
            throw new LiveMigrationException("Volume type " + volumeTypeName + " names no " + BACKEND_NAME);
        }
        // A host matches when its name ends in "@" plus the backend, and the first match wins; for
        // backend lvm, the host node1@lvm gives node1@lvm#lvm.
        return openstackConnector.listHosts().stream()
                .filter(host -> "cinder-volume".equals(host.binary()) && host.host() != null && host.host().endsWith("@" + backend))
                .findFirst()
                .map(HostRecord::host)
                .map(host -> host + "#" + backend)
                .orElseThrow(() -> new LiveMigrationException("No volume service found for backend " + backend));
    }
}

/*
 * Cleans up volumes a restore created, with one connector call per volume. A refusal is written to
 * the log instead of raised, so the caller does not stop on a volume that could not be removed.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.volume.remove;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.action.ActionResponse;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/** Removes a volume through the connector; a refused removal is logged, not thrown. */
public class VolumeRemoveManager implements RemoveVolume {
    private static final Logger log = LogManager.getLogger(VolumeRemoveManager.class);

    private final OpenstackConnectorProvider openstackConnector;

    public VolumeRemoveManager(OpenstackConnectorProvider openstackConnector) {
        this.openstackConnector = openstackConnector;
    }

    @Override
    public void remove(String volumeExternalId) {
        log.info("Removing volume {}", volumeExternalId);
        ActionResponse response = openstackConnector.volume().remove(volumeExternalId);
        // A null response is taken as nothing to report. Only a response that says it failed is
        // logged, with its fault.
        if (response != null && !response.isSuccess()) {
            log.error("Failed to remove volume {}: {}", volumeExternalId, response.getFault());
        }
    }
}

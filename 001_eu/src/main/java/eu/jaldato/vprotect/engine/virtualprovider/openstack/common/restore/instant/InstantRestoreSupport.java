package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instant;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.action.ActionResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.type.VolumeStatusType;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.volume.VolumeRecord;

import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Instant restore marks each volume it creates with the mounted backup it serves, so the volumes
 * left over when the mount ends can be found and removed.
 */
public class InstantRestoreSupport {
    private static final Logger log = LogManager.getLogger(InstantRestoreSupport.class);

    static final String MOUNT_ID_METADATA_KEY = "instant-restore-mount-id";

    private final OpenstackConnectorProvider openstackConnector;

    public InstantRestoreSupport(OpenstackConnectorProvider openstackConnector) {
        this.openstackConnector = openstackConnector;
    }

    /** The metadata the volumes of that mounted backup are created with. */
    public static Map<String, String> getMetadata(String mountId) {
        return Map.of(MOUNT_ID_METADATA_KEY, mountId);
    }

    /** Removes the mounted backup's volumes that are no longer in use; one that cannot be removed is logged. */
    public void cleanOrphanedVolumes(String mountId, String mountName) {
        for (VolumeRecord volume : openstackConnector.volume().list()) {
            if (volume.metadata() == null || !mountId.equals(volume.metadata().get(MOUNT_ID_METADATA_KEY))
                    || volume.status() == VolumeStatusType.IN_USE) {
                continue;
            }
            log.info("Removing volume {} [{}] left by instant restore of {}", volume.name(), volume.externalId(), mountName);
            ActionResponse response = openstackConnector.volume().remove(volume.externalId());
            if (!response.isSuccess()) {
                log.error("Failed to remove volume {}", volume.externalId());
            }
        }
    }
}

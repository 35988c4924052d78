package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.volume.lifecycle;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.legacy.MessagesApi;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.legacy.OpenStackVolumeApi;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.exception.OpenStackDiskAttachmentException;

import java.util.EnumSet;
import java.util.Optional;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.openstack4j.model.storage.block.Volume;

/** Reads a Cinder volume's status: whether it may be detached or removed, and whether its creation has ended. */
class OpenstackVolumeStatusHandler {
    private static final Logger LOGGER = LogManager.getLogger();

    /** Statuses in which Cinder deletes a volume that has no attachments. */
    private static final Set<Volume.Status> REMOVABLE = EnumSet.of(Volume.Status.AVAILABLE, Volume.Status.ERROR,
            Volume.Status.ERROR_RESTORING);

    private final OpenStackVolumeApi volumeApi;
    private final MessagesApi messagesApi;

    OpenstackVolumeStatusHandler(OpenStackVolumeApi volumeApi, MessagesApi messagesApi) {
        this.volumeApi = volumeApi;
        this.messagesApi = messagesApi;
    }

    boolean isReadyForDetach(Volume volume) {
        return volume.getStatus() == Volume.Status.IN_USE
                && volume.getAttachments() != null && !volume.getAttachments().isEmpty();
    }

    boolean isReadyForRemove(Volume volume) {
        return REMOVABLE.contains(volume.getStatus())
                && (volume.getAttachments() == null || volume.getAttachments().isEmpty());
    }

    /** True once the volume is available; a volume that went to error fails with Cinder's message about it. */
    boolean handleVolumeAfterCreation(String volumeId) {
        Volume.Status status = volumeApi.getStatus(volumeId);
        if (status == Volume.Status.ERROR) {
            Optional<String> message = messagesApi.getVolumeErrorMessage(volumeId);
            throw new OpenStackDiskAttachmentException(message
                    .map(text -> String.format("Creation of volume (%s) failed. %s", volumeId, text))
                    .orElse("Creation of volume failed: " + volumeId));
        }
        if (status == Volume.Status.AVAILABLE) {
            LOGGER.info("Volume {} is available", volumeId);
            return true;
        }
        LOGGER.info("Volume {} is in status: {}", volumeId, status);
        return false;
    }
}

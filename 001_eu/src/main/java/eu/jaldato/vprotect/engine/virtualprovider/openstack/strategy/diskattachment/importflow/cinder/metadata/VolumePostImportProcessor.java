/*
 * Applies two optional parts of a backed-up volume's metadata to a restored Cinder volume through
 * the connector's volume API. Each part is sent as its own call, and only when it is present.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.diskattachment.importflow.cinder.metadata;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.metadata.model.VolumeMetadata;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.openstack4j.model.storage.block.Volume;

/** Puts a backed-up volume's image metadata and bootable flag back on the restored volume. */
public class VolumePostImportProcessor {
    private static final Logger log = LogManager.getLogger(VolumePostImportProcessor.class);

    private final OpenstackConnectorProvider openstackConnector;

    /**
     * Instances come only from this factory, because the constructor is private.
     */
    public static VolumePostImportProcessor of(OpenstackConnectorProvider openstackConnector) {
        return new VolumePostImportProcessor(openstackConnector);
    }

    public void process(Volume volume, VolumeMetadata metadata) {
        // A null or empty map makes no call and leaves the volume's current metadata as it is.
        if (metadata.getVolumeImageMetadata() != null && !metadata.getVolumeImageMetadata().isEmpty()) {
            log.debug("Restoring image metadata of volume {}", volume.getId());
            openstackConnector.volume().updateMetadata(volume.getId(), metadata.getVolumeImageMetadata());
        }
        // This runs after the metadata update, so an exception there leaves the bootable flag
        // unset. A null flag keeps the restored volume's current one.
        if (metadata.getBootable() != null) {
            openstackConnector.volume().updateBootableStatus(volume.getId(), metadata.getBootable());
        }
    }

    private VolumePostImportProcessor(OpenstackConnectorProvider openstackConnector) {
        this.openstackConnector = openstackConnector;
    }
}

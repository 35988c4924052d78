package eu.jaldato.vprotect.engine.virtualprovider.openstack.export.volume;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.volume.VolumeRecord;

import java.util.List;
import java.util.Objects;

/**
 * Tells whether any of a VM's disks is a Cinder volume that may be attached to more than one
 * server. Ids Cinder does not know (disks that are Glance images) count as not multiattach.
 */
public class OpenStackMultiattachmentValidator {
    private final OpenstackConnectorProvider connector;

    public OpenStackMultiattachmentValidator(OpenstackConnectorProvider connector) {
        this.connector = connector;
    }

    public boolean isMultiattach(List<String> volumeIds) {
        return volumeIds.stream()
                .map(id -> VolumeRecord.of(connector.getVolume(id)))
                .filter(Objects::nonNull)
                .anyMatch(volume -> Boolean.TRUE.equals(volume.multiattach()));
    }
}

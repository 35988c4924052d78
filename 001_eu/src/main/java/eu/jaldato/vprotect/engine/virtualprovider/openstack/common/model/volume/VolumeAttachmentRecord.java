/*
 * Copies one Cinder volume attachment into a record: the server and volume it links, the device
 * name in the guest and the host name.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.volume;

import org.openstack4j.model.storage.block.VolumeAttachment;

public record VolumeAttachmentRecord(
        String externalId,
        String attachmentExternalId,
        String serverExternalId,
        String volumeExternalId,
        String device,
        String hostname
) {

    public static VolumeAttachmentRecord of(VolumeAttachment attachment) {
        // The attachment's own id and its attachment id are both kept, each from its own getter; a
        // null attachment gives null.
        return attachment == null ? null : new VolumeAttachmentRecord(
                attachment.getId(),
                attachment.getAttachmentId(),
                attachment.getServerId(),
                attachment.getVolumeId(),
                attachment.getDevice(),
                attachment.getHostname());
    }
}

/*
 * Copies a Glance v2 image into a record of plain values; of gives null for a null image.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.image;

import org.openstack4j.model.image.v2.Image;

public record ImageRecord(String externalId, String name, String status, Long size, String diskFormat,
                          String containerFormat, Long minDisk, Long minRam, String visibility) {

    public static ImageRecord of(Image image) {
        // Status, disk format, container format and visibility are openstack4j enums, stored by
        // their value() text, each guarded so a missing one becomes null.
        return image == null ? null : new ImageRecord(image.getId(), image.getName(),
                image.getStatus() == null ? null : image.getStatus().value(), image.getSize(),
                image.getDiskFormat() == null ? null : image.getDiskFormat().value(),
                image.getContainerFormat() == null ? null : image.getContainerFormat().value(),
                image.getMinDisk(), image.getMinRam(),
                image.getVisibility() == null ? null : image.getVisibility().value());
    }
}

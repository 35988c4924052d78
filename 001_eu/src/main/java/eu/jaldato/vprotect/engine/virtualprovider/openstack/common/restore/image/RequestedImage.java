package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.image;

import lombok.AllArgsConstructor;
import lombok.Getter;

/** A Glance image made by the import: its id and its size in bytes. */
@Getter
@AllArgsConstructor(staticName = "of")
public class RequestedImage {
    private final String externalId;
    private final Long size;
}

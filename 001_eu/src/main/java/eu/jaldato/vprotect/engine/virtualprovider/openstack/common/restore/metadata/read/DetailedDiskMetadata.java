package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.metadata.read;

import lombok.Builder;
import lombok.Getter;

/** What a restore takes from a backed-up disk's metadata file. */
@Getter
@Builder
public class DetailedDiskMetadata {
    private final boolean isImageFromSnapshot;
}

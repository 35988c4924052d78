package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.volume.deploy;

import lombok.AllArgsConstructor;
import lombok.Getter;

/** A volume the attach call reported as attached to the proxy VM. */
@Getter
@AllArgsConstructor(staticName = "of")
public class AttachedVolume {
    private final String volumeExternalId;
}

package eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.sshtransfer;

import lombok.AllArgsConstructor;
import lombok.Getter;

/** A logical volume as lvs lists it. */
@Getter
@AllArgsConstructor
class OpenStackLv {
    private final String name;
    private final String volumeGroup;
    private final String attributes;
    /** The thin pool the volume is in; empty for a thick volume. */
    private final String pool;
}

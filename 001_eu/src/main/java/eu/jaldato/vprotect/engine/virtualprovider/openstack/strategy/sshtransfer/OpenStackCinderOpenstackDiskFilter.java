package eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.sshtransfer;

import java.util.Set;

/** A Cinder volume is attached with the volume's id as the disk serial. */
class OpenStackCinderOpenstackDiskFilter {
    private final Set<String> cinderUuids;

    OpenStackCinderOpenstackDiskFilter(Set<String> cinderUuids) {
        this.cinderUuids = cinderUuids;
    }

    boolean isCinderVolume(OpenStackLibvirtDiskConfig config) {
        return config.getSerial() != null && cinderUuids.contains(config.getSerial());
    }
}

package eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.sshtransfer;

/** An ephemeral disk of the instance's flavor. */
class OpenStackEphemeralOpenstackDiskFilter {

    boolean isEphemeral(OpenStackLibvirtDiskConfig config) {
        return OpenStackNovaDiskName.of(config).startsWith("disk.eph");
    }
}

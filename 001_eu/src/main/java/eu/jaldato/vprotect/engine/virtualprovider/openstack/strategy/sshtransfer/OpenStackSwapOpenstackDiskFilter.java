package eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.sshtransfer;

/** The swap disk of the instance's flavor. */
class OpenStackSwapOpenstackDiskFilter {

    boolean isSwap(OpenStackLibvirtDiskConfig config) {
        return OpenStackNovaDiskName.of(config).equals("disk.swap");
    }
}

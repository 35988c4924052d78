package eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.sshtransfer;

/** The instance's root disk that Nova made from its image. */
class OpenStackNovaOpenstackDiskFilter {

    boolean isNova(OpenStackLibvirtDiskConfig config) {
        return OpenStackNovaDiskName.of(config).equals("disk");
    }
}

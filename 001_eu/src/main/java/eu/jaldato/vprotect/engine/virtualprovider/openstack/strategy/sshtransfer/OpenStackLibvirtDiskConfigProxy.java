package eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.sshtransfer;

/** What a restore reads of an instance's libvirt disk: its serial (a Cinder volume's id) and the path its data goes to. */
public class OpenStackLibvirtDiskConfigProxy {
    private final OpenStackLibvirtDiskConfig config;

    OpenStackLibvirtDiskConfigProxy(OpenStackLibvirtDiskConfig config) {
        this.config = config;
    }

    public String getSerial() {
        return config.getSerial();
    }

    /** The disk's file (or device) on the compute host. */
    public String getDestinationPath() {
        return config.getPath();
    }
}

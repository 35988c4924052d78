package eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.sshtransfer;

/**
 * The name Nova gives an instance's own disk: "disk", "disk.eph0", "disk.swap" in the instance folder, or
 * "{uuid}_disk..." as an RBD image or logical volume.
 */
final class OpenStackNovaDiskName {

    private OpenStackNovaDiskName() {
    }

    static String of(OpenStackLibvirtDiskConfig config) {
        if (config.getPath() == null) {
            return "";
        }
        String path = OpenStackLibvirtUtil.removeSnapSuffix(config.getPath());
        String name = path.substring(path.lastIndexOf('/') + 1);
        int uuidEnd = name.indexOf("_disk");
        return uuidEnd < 0 ? name : name.substring(uuidEnd + 1);
    }
}

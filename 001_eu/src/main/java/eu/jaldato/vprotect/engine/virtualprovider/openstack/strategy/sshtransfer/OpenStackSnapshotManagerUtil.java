package eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.sshtransfer;

import eu.jaldato.vprotect.engine.util.FileUtil;

/** Names of snapshot files. */
final class OpenStackSnapshotManagerUtil {

    private OpenStackSnapshotManagerUtil() {
    }

    /** The overlay file of snapshot snapUuid beside the disk at path: "{path}-vProtect-{snapUuid}". */
    static String generateSnapshotPath(String path, String snapUuid) {
        return FileUtil.generateSnapshotPath(path, OpenStackLibvirtUtil.getSnapName(snapUuid));
    }
}

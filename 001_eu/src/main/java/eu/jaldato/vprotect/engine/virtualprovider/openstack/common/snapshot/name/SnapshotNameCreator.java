package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.snapshot.name;

/** The name of a volume's Cinder snapshot within one VM snapshot: the VM snapshot's id, then the volume's uuid. */
public final class SnapshotNameCreator {

    private SnapshotNameCreator() {
    }

    public static String createSnapshotName(String volumeUuid, String snapshotId) {
        return snapshotId + "_" + volumeUuid;
    }
}

package eu.jaldato.vprotect.engine.virtualprovider.openstack.export.volume.pure;

import eu.jaldato.vprotect.engine.util.byteunit.BinaryByteUnitCalculator;

import org.openstack4j.model.storage.block.VolumeSnapshot;

/**
 * How a Cinder snapshot of a Pure-backed volume is named on the array. Cinder's Pure driver keeps
 * volume "&lt;id&gt;" as "volume-&lt;id&gt;-cinder" and its snapshot "&lt;snapshot id&gt;" as
 * "volume-&lt;id&gt;-cinder.snapshot-&lt;snapshot id&gt;".
 */
public final class OpenStackPureSnapshotUtils {
    private static final String VOLUME_PREFIX = "volume-";
    private static final String VOLUME_SUFFIX = "-cinder";

    private OpenStackPureSnapshotUtils() {
    }

    public static String getArraySnapshotName(VolumeSnapshot snapshot) {
        return VOLUME_PREFIX + snapshot.getVolumeId() + VOLUME_SUFFIX + ".snapshot-" + snapshot.getId();
    }

    /** Cinder gives the size in GiB. */
    public static long getSnapshotSizeInBytes(VolumeSnapshot snapshot) {
        return BinaryByteUnitCalculator.GIBIBYTE.toBytes(snapshot.getSize());
    }

    /** The volume id an array snapshot name carries: "volume-abc-cinder.snapshot-1" gives "abc". */
    static String getVolumeUuid(String arraySnapshotName) {
        String volume = arraySnapshotName.substring(0, arraySnapshotName.indexOf('.'));
        return volume.substring(VOLUME_PREFIX.length(), volume.length() - VOLUME_SUFFIX.length());
    }
}

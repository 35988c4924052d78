package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.snapshot;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.ceph.OpenStackCephApi;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.IncSnapshotOpenStack;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.exception.OpenStackException;

import java.util.Objects;

import org.openstack4j.model.storage.block.VolumeSnapshot;

/**
 * The RBD path of an incremental backup's current Cinder snapshot: "pool/volume-&lt;volume id&gt;@snapshot-&lt;snapshot id&gt;",
 * the pool being the first of the cluster's pools that holds the volume's image.
 */
public final class OpenStackSnapshotCephPathGenerator {

    private OpenStackSnapshotCephPathGenerator() {
    }

    public static String generate(OpenStackCephApi api, IncSnapshotOpenStack snapshots) {
        VolumeSnapshot current = snapshots.getCurrentSnapshot();
        String image = "volume-" + current.getVolumeId();
        String pool = api.listStats().getPools().stream()
                .map(stats -> (Object) stats.get("name"))
                .filter(Objects::nonNull)
                .map(String::valueOf)
                .filter(name -> api.listVolumes(name).contains(image))
                .findFirst()
                .orElseThrow(() -> new OpenStackException("Cannot find the Ceph pool of volume " + current.getVolumeId()));
        return pool + "/" + image + "@snapshot-" + current.getId();
    }
}

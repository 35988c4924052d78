package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.legacy;

import eu.jaldato.vprotect.engine.api.domain.ProtectedEntitySnapshot;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.factory.OpenStackApiFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.IncSnapshotOpenStack;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.exception.OpenStackDiskAttachmentException;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.snapshot.name.SnapshotNameCreator;

import java.util.List;
import java.util.Map;

import org.openstack4j.api.Builders;
import org.openstack4j.model.common.ActionResponse;
import org.openstack4j.model.storage.block.VolumeSnapshot;
import org.openstack4j.openstack.storage.block.domain.CinderVolumeSnapshot;

/**
 * Cinder snapshots through the factory's current client. A VM snapshot is one Cinder snapshot per
 * volume, each named "&lt;VM snapshot id&gt;_&lt;volume uuid&gt;".
 */
public class OpenStackSnapshotApi {
    private final OpenStackApiFactory apiFactory;

    public OpenStackSnapshotApi(OpenStackApiFactory apiFactory) {
        this.apiFactory = apiFactory;
    }

    /** Null when Cinder does not know the snapshot (any more). */
    public VolumeSnapshot fetch(String snapshotId) {
        return apiFactory.getClient().getVolumeSnapshot(snapshotId);
    }

    public List<CinderVolumeSnapshot> listSnapshots() {
        return apiFactory.getClient().listSnapshots(Map.of()).stream().map(CinderVolumeSnapshot.class::cast).toList();
    }

    public List<VolumeSnapshot> findByName(String name) {
        return apiFactory.getClient().listSnapshots(Map.of("name", name)).stream()
                .filter(snapshot -> name.equals(snapshot.getName()))
                .map(VolumeSnapshot.class::cast)
                .toList();
    }

    /** The Cinder snapshots of one VM snapshot. */
    public List<? extends VolumeSnapshot> fetchSnapshots(ProtectedEntitySnapshot snapshot) {
        return ofVmSnapshot(snapshot.getUuid());
    }

    /** The volume's Cinder snapshots of the previous and the current VM snapshot. */
    public IncSnapshotOpenStack findPreviousAndCurrentSnapshot(String volumeUuid, String previousSnapshotId, String currentSnapshotId) {
        return new IncSnapshotOpenStack(findOne(volumeUuid, previousSnapshotId), findOne(volumeUuid, currentSnapshotId));
    }

    /** Taken even while the volume is attached. */
    public VolumeSnapshot createSnapshotForVolume(String volumeUuid, String snapshotId) {
        return apiFactory.getClient().blockStorage().snapshots().create(Builders.volumeSnapshot()
                .name(SnapshotNameCreator.createSnapshotName(volumeUuid, snapshotId))
                .volume(volumeUuid)
                .force(true)
                .build());
    }

    public ActionResponse remove(VolumeSnapshot snapshot) {
        return apiFactory.getClient().blockStorage().snapshots().delete(snapshot.getId());
    }

    /** Deletes the Cinder snapshots of one VM snapshot without waiting for them to go. */
    public void removeByVprotectSnapshotId(String snapshotId) {
        ofVmSnapshot(snapshotId).forEach(this::remove);
    }

    private List<? extends VolumeSnapshot> ofVmSnapshot(String snapshotId) {
        return apiFactory.getClient().listSnapshots(Map.of()).stream()
                .filter(snapshot -> snapshot.getName() != null && snapshot.getName().startsWith(snapshotId + "_"))
                .toList();
    }

    private VolumeSnapshot findOne(String volumeUuid, String snapshotId) {
        String name = SnapshotNameCreator.createSnapshotName(volumeUuid, snapshotId);
        return findByName(name).stream().findFirst()
                .orElseThrow(() -> new OpenStackDiskAttachmentException("Cannot find snapshot with name: " + name));
    }
}

package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import org.openstack4j.model.storage.block.VolumeSnapshot;

/** The two snapshots of a disk an incremental backup compares: the previous backup's and the current one. */
@Getter
@Builder
@AllArgsConstructor
public class IncSnapshotOpenStack {
    private final VolumeSnapshot previousSnapshot;
    private final VolumeSnapshot currentSnapshot;
}

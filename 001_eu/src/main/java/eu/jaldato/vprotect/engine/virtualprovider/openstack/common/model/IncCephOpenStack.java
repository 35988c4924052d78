package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model;

import lombok.Builder;
import lombok.Getter;

/** The snapshots of an incremental Ceph backup and the RBD path of the current one. */
@Getter
@Builder
public class IncCephOpenStack {
    private final IncSnapshotOpenStack snapshots;
    private final String currentSnapshotPath;
}

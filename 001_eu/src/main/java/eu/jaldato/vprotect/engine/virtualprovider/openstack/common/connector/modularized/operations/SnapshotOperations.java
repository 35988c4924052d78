/*
 * Cinder snapshot access: volume snapshots listed with a parameter map or fetched by id as a raw
 * response, plus listings of group snapshots, groups and group types as records.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.operations;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.group.GroupRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.groupsnapshot.GroupSnapshotRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.grouptypes.GroupTypeRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.snapshot.VolumeSnapshotRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.snapshot.VolumeSnapshotResponse;

import java.util.List;
import java.util.Map;

public interface SnapshotOperations {

    List<VolumeSnapshotRecord> list(Map<String, String> params);

    /**
     * Returns the raw response, not a record, for a single snapshot.
     */
    VolumeSnapshotResponse get(String snapshotExternalId);

    List<GroupSnapshotRecord> listGroupSnapshot();

    List<GroupRecord> listGroups();

    List<GroupTypeRecord> listGroupTypes();
}

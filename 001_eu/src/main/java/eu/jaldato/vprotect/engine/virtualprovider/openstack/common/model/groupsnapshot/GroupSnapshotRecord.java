/*
 * Copies one item of the Cinder group_snapshots listing into a record; the item's volume list is
 * not carried over.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.groupsnapshot;

public record GroupSnapshotRecord(String externalId, String name, String status, String groupExternalId, String groupType) {

    public static GroupSnapshotRecord of(GroupSnapshotsWrapper.Item item) {
        return new GroupSnapshotRecord(item.getId(), item.getName(), item.getStatus(), item.getGroupId(), item.getGroupType());
    }
}

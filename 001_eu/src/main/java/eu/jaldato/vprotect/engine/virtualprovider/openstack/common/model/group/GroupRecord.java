/*
 * Copies one item of the Cinder groups listing into a record; the item's volume list is not
 * carried over.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.group;

public record GroupRecord(String externalId, String name, String status, String groupExternalId, String groupType) {

    public static GroupRecord of(GroupWrapper.Item item) {
        return new GroupRecord(item.getId(), item.getName(), item.getStatus(), item.getGroupId(), item.getGroupType());
    }
}

/*
 * Copies one item of the Cinder group_types listing into a record; the item's volume list is not
 * carried over.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.grouptypes;

public record GroupTypeRecord(String externalId, String name, String status, String groupExternalId, String groupType) {

    public static GroupTypeRecord of(GroupTypeWrapper.Item item) {
        return new GroupTypeRecord(item.getId(), item.getName(), item.getStatus(), item.getGroupId(), item.getGroupType());
    }
}

/*
 * Flattens a Cinder volume from the SDK into a record of its identity, size, type, status,
 * bootable flag and host.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model;

import org.openstack4j.model.storage.block.Volume;

public record VirtualMachineDiskDetailsRecord(String externalId, String name, int size, String volumeType,
                                              String status, boolean bootable, String host) {

    public static VirtualMachineDiskDetailsRecord of(Volume v) {
        // A null volume yields null instead of a record, and a null status enum yields a null
        // status string.
        return v == null ? null : new VirtualMachineDiskDetailsRecord(v.getId(), v.getName(), v.getSize(), v.getVolumeType(),
                v.getStatus() == null ? null : v.getStatus().name(), v.bootable(), v.host());
    }
}

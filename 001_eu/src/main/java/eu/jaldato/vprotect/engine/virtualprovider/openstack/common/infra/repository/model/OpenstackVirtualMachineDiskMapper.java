/*
 * Converts OpenStack disk records into the server's common VirtualMachineDisk records, copying one
 * field at a time. toCommonDisks applies toCommonDisk to every disk of a two-level map and
 * rebuilds the map under the same keys.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model;

import eu.jaldato.vprotect.engine.api.domain.VirtualMachineDisk;

import java.util.LinkedHashMap;
import java.util.Map;

/** OpenStack disks to the server's common disk records. */
public final class OpenstackVirtualMachineDiskMapper {

    /**
     * The private constructor leaves only the static methods in use.
     */
    private OpenstackVirtualMachineDiskMapper() {
    }

    /** Keeps both levels of keys (VM uuid, disk uuid). */
    public static Map<String, Map<String, VirtualMachineDisk>> toCommonDisks(Map<String, Map<String, OpenstackVirtualMachineDisk>> disks) {
        // LinkedHashMap keeps the input's iteration order at both levels; an empty input gives an
        // empty map.
        Map<String, Map<String, VirtualMachineDisk>> result = new LinkedHashMap<>();
        disks.forEach((vm, byUuid) -> {
            Map<String, VirtualMachineDisk> mapped = new LinkedHashMap<>();
            // A null disk value throws a NullPointerException in toCommonDisk at its first getter.
            byUuid.forEach((uuid, disk) -> mapped.put(uuid, toCommonDisk(disk)));
            result.put(vm, mapped);
        });
        return result;
    }

    /**
     * Copies thirteen fields. The disk's hypervisorStorage and its present flag are not copied.
     */
    public static VirtualMachineDisk toCommonDisk(OpenstackVirtualMachineDisk disk) {
        VirtualMachineDisk common = new VirtualMachineDisk();
        common.setGuid(disk.getGuid());
        common.setName(disk.getName());
        common.setUuid(disk.getUuid());
        common.setSize(disk.getSize());
        common.setDevicePath(disk.getDevicePath());
        common.setFullDevicePath(disk.getFullDevicePath());
        common.setVolumeSource(disk.getVolumeSource());
        common.setVolumeType(disk.getVolumeType());
        common.setType(disk.getType());
        common.setSupported(disk.isSupported());
        common.setBootable(disk.isBootable());
        common.setExcludedFromBackup(disk.isExcludedFromBackup());
        common.setVirtualMachine(disk.getVirtualMachine());
        return common;
    }
}

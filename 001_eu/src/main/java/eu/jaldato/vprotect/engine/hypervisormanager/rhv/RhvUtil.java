package eu.jaldato.vprotect.engine.hypervisormanager.rhv;

import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
import eu.jaldato.vprotect.engine.hypervisormanager.rhv.common.domain.DiskInfo;
import eu.jaldato.vprotect.engine.shared.registry.Registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ovirt.engine.sdk4.types.Disk;

/** Helpers over engine disks. */
public final class RhvUtil {
    private RhvUtil() {
    }

    /**
     * Pairs each disk with the server's record of it. Disks of the same name get "_1", "_2", ...
     * after the first, so that their files do not overwrite each other.
     */
    public static List<DiskInfo> getDiskInfo(VirtualMachine vm, List<Disk> disks) {
        Map<String, Integer> seen = new HashMap<>();
        List<DiskInfo> infos = new ArrayList<>();
        for (Disk disk : disks) {
            String name = disk.namePresent() ? disk.name() : disk.id();
            int count = seen.merge(name, 1, Integer::sum);
            infos.add(DiskInfo.builder()
                    .disk(disk)
                    .vmDisk(Registry.repo().virtualMachineDisk().getByUuidAndVm(disk.id(), vm.getGuid()))
                    .deduplicatedName(count == 1 ? name : name + "_" + (count - 1))
                    .build());
        }
        return infos;
    }

    /** What raw transfers of the disks move: their provisioned (virtual) sizes. */
    public static long getDisksSize(List<DiskInfo> diskInfos) {
        return diskInfos.stream().mapToLong(info -> info.getDisk().provisionedSize().longValue()).sum();
    }

    /** What raw transfers of the disks' images move. */
    public static long getDiskSnapshotsSize(List<DiskInfo> diskInfos) {
        return diskInfos.stream().flatMap(info -> info.getDiskSnapshots().stream()).mapToLong(image -> image.provisionedSize().longValue()).sum();
    }

    public static boolean checkIfDiskSizePresent(Disk disk) {
        return disk.provisionedSizePresent();
    }
}

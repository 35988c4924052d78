package eu.jaldato.vprotect.engine.hypervisor.vmware.socket;

import com.vmware.vim25.VirtualDeviceFileBackingInfo;
import com.vmware.vim25.VirtualDisk;
import com.vmware.vim25.VirtualDiskFlatVer2BackingInfo;

import lombok.Getter;

/** Datastore path ("[datastore] folder/disk.vmdk"), uuid and change id of a virtual disk's backing file. */
@Getter
public class GenericBackingInfoData {
    private final String diskPath;
    private final String uuid;
    private final String changeId;

    public GenericBackingInfoData(String diskPath, String uuid, String changeId) {
        this.diskPath = diskPath;
        this.uuid = uuid;
        this.changeId = changeId;
    }

    /** With {@code topMost} false the base disk of a snapshot chain is used, otherwise the disk as it is now. */
    public static GenericBackingInfoData getFromDisk(VirtualDisk disk, boolean topMost) {
        VirtualDeviceFileBackingInfo backing = (VirtualDeviceFileBackingInfo) disk.getBacking();
        if (backing instanceof VirtualDiskFlatVer2BackingInfo flat) {
            while (!topMost && flat.getParent() != null) {
                flat = flat.getParent();
            }
            return new GenericBackingInfoData(flat.getFileName(), flat.getUuid(), flat.getChangeId());
        }
        return new GenericBackingInfoData(backing.getFileName(), null, null);
    }
}

package eu.jaldato.vprotect.engine.api.domain;

import com.fasterxml.jackson.annotation.JsonIgnore;
import eu.jaldato.vprotect.engine.api.domain.policy.BackupRule;
import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.api.enums.VirtualMachineDiskType;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;

/** A disk of a virtual machine as the server keeps it, with the change-tracking ids per backup rule. */
@Data
public class VirtualMachineDisk {
    private String guid;
    private String name;
    /** The disk's id in its hypervisor manager. */
    private String uuid;
    private long size;
    private boolean excludedFromBackup;
    /** Where the disk lies on its hypervisor (a VMware datastore path "[datastore] folder/disk.vmdk"). */
    private String devicePath;
    /** OpenStack: the device the volume is attached to its server at ("/dev/vda"). */
    private String fullDevicePath;
    /** OpenStack: the image or snapshot the volume was made from. */
    private String volumeSource;
    private boolean bootable;
    /** OpenStack: the uuid of the volume type (hypervisor storage) the volume lies on. */
    private String volumeType;
    private NameAndGuid virtualMachine;
    /** OpenStack: Cinder volume, Glance image, Nova root, ephemeral or swap disk. */
    private VirtualMachineDiskType type;
    /** The disk can be backed up. */
    private boolean supported = true;
    /** Backup rule guid -> checkpoint id of the last backup made by that rule. */
    private Map<String, String> cbtIds = new HashMap<>();

    @JsonIgnore
    public NameAndGuid getNameAndGuid() {
        return new NameAndGuid(guid, name);
    }

    @JsonIgnore
    public String getCbtId(BackupRule backupRule) {
        return backupRule == null ? null : cbtIds.get(backupRule.getGuid());
    }
}

package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.api.enums.VirtualMachineDiskType;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/** A disk (Cinder volume, Glance image, Nova ephemeral or swap disk) of an OpenStack VM as the server keeps it. */
@Getter
@Setter
@NoArgsConstructor
@ToString(of = {"name", "guid", "uuid"})
public class OpenstackVirtualMachineDisk {
    private String guid;
    private String name;
    /** The volume or image id in OpenStack. */
    private String uuid;
    private long size;
    private VirtualMachineDiskType type;
    /** Device name in the guest (/dev/vda). */
    private String devicePath;
    /** Path of the disk on its storage (Ceph pool/volume, file on the compute host). */
    private String fullDevicePath;
    private String volumeType;
    /** The server's hypervisor storage (volume type) the volume lies on. */
    private NameAndGuid hypervisorStorage;
    /** The image a volume was created from. */
    private String volumeSource;
    private boolean bootable;
    private boolean excludedFromBackup;
    private boolean present = true;
    private boolean supported = true;
    private NameAndGuid virtualMachine;

    @JsonIgnore
    public NameAndGuid getNameAndGuid() {
        return new NameAndGuid(guid, name);
    }

    /** A Glance image of the VM rather than a volume or an ephemeral disk. */
    @JsonIgnore
    public boolean isImage() {
        return type == VirtualMachineDiskType.OPENSTACK_GLANCE;
    }
}

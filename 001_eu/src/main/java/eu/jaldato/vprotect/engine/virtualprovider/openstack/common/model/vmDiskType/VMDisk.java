package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.vmDiskType;

import lombok.Builder;
import lombok.Getter;

/** The source disk of a restored device: its guid on the server and its device name in the guest. */
@Getter
@Builder
public class VMDisk {
    private final String guid;
    private final String devicePath;
}

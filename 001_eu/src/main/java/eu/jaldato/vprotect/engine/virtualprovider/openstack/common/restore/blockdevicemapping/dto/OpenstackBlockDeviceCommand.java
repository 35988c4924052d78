package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.blockdevicemapping.dto;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;

/** The devices the new server is to get, in the order they were restored. */
@Getter
@AllArgsConstructor(staticName = "of")
public class OpenstackBlockDeviceCommand {
    private final List<StorageDevice> devices;
}

package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.blockdevicemapping.dto;

import lombok.AllArgsConstructor;
import lombok.Getter;
import org.openstack4j.model.compute.BlockDeviceMappingCreate;

/** One entry of the server's block device mapping. */
@Getter
@AllArgsConstructor(staticName = "of")
public class BlockDeviceDto {
    private final BlockDeviceMappingCreate blockDeviceMappingCreate;
}

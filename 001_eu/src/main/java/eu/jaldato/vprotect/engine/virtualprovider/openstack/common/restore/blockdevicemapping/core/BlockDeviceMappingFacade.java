package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.blockdevicemapping.core;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.blockdevicemapping.dto.BlockDeviceDto;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.blockdevicemapping.dto.OpenstackBlockDeviceCommand;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.blockdevicemapping.dto.StorageDevice;
import eu.jaldato.vprotect.featuretoggle.client.usecase.ToggleClient;

import featuretoggle.FeatureToggleDefinitions;

import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.openstack4j.api.Builders;
import org.openstack4j.model.compute.BDMDestType;
import org.openstack4j.model.compute.BDMSourceType;
import org.openstack4j.model.compute.builder.BlockDeviceMappingBuilder;

/**
 * Turns restored devices into the new server's block device mapping: a volume is attached as it
 * is, an image is copied to the server's local disk. Only the boot device gets boot index 0.
 */
public class BlockDeviceMappingFacade {
    private static final Set<String> ROOT_DEVICE_PATHS = Set.of("/dev/vda", "/dev/sda", "/dev/hda");

    private final ToggleClient toggleClient;

    public static BlockDeviceMappingFacade of(ToggleClient toggleClient) {
        return new BlockDeviceMappingFacade(toggleClient);
    }

    /**
     * Without the block device mapping fix every bootable device gets boot index 0. With it, only
     * one does: the device on a root path, else the first bootable one. The delete-on-termination
     * flag of the original volume is kept only when its toggle is on.
     */
    public List<BlockDeviceDto> mapToBlockDevices(OpenstackBlockDeviceCommand command) {
        List<StorageDevice> devices = command.getDevices();
        boolean fixBootDevices = toggleClient.isEnabled(FeatureToggleDefinitions.FIX_OPENSTACK_BLOCK_DEVICE_MAPPING);
        boolean keepDeleteOnTermination = toggleClient.isEnabled(FeatureToggleDefinitions.OPENSTACK_DELETE_ON_TERMINATION_RESTORE);
        StorageDevice bootDevice = findBootDevice(devices).orElse(null);
        return devices.stream()
                .map(device -> toBlockDevice(device, fixBootDevices ? device == bootDevice : device.isBootable(), keepDeleteOnTermination))
                .toList();
    }

    private BlockDeviceDto toBlockDevice(StorageDevice device, boolean boot, boolean keepDeleteOnTermination) {
        BlockDeviceMappingBuilder builder = Builders.blockDeviceMapping().deviceName(device.getDiskFullDevicePath());
        if (device.getExternalId() != null) {
            builder.uuid(device.getExternalId())
                    .sourceType(BDMSourceType.VOLUME)
                    .destinationType(BDMDestType.VOLUME)
                    .deleteOnTermination(keepDeleteOnTermination && device.isDeleteOnTermination());
        } else {
            builder.uuid(device.getImageRef())
                    .sourceType(BDMSourceType.IMAGE)
                    .destinationType(BDMDestType.LOCAL)
                    .deleteOnTermination(true);
        }
        if (device.getHwDiskBus() != null) {
            builder.diskBus(device.getHwDiskBus());
        }
        if (boot) {
            builder.bootIndex(0);
        }
        return BlockDeviceDto.of(builder.build());
    }

    private static Optional<StorageDevice> findBootDevice(List<StorageDevice> devices) {
        return devices.stream()
                .filter(device -> ROOT_DEVICE_PATHS.contains(device.getDiskFullDevicePath()))
                .findFirst()
                .or(() -> devices.stream().filter(StorageDevice::isBootable).findFirst());
    }

    private BlockDeviceMappingFacade(ToggleClient toggleClient) {
        this.toggleClient = toggleClient;
    }
}

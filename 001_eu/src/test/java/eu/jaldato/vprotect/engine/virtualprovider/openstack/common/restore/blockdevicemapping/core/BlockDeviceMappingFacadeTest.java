/*
 * Checks the Nova block device mappings that BlockDeviceMappingFacade builds, with the
 * fix-openstack-block-device-mapping toggle on, for two bootable volumes and one image. The test
 * expects the results in input order, boot index 0 only on the device at /dev/vda, and the image
 * mapped as an image source onto a local disk.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.blockdevicemapping.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.blockdevicemapping.dto.BlockDeviceDto;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.blockdevicemapping.dto.OpenstackBlockDeviceCommand;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.blockdevicemapping.dto.StorageDevice;
import eu.jaldato.vprotect.featuretoggle.client.usecase.ToggleClient;

import featuretoggle.FeatureToggleDefinitions;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.openstack4j.model.compute.BDMDestType;
import org.openstack4j.model.compute.BDMSourceType;
import org.openstack4j.openstack.compute.domain.NovaBlockDeviceMappingCreate;

class BlockDeviceMappingFacadeTest {

    @Test
    void withTheBootDeviceFixOnlyTheRootDeviceBootsAndAnImageGoesToTheLocalDisk() {
        // The toggle values come from a fixed map supplier, so the fix is on in this test whatever
        // any server holds.
        ToggleClient toggles = new ToggleClient(new FeatureToggleDefinitions(), () -> Map.of("fix-openstack-block-device-mapping", true));
        // This volume is also marked bootable, so the test shows that the bootable flag alone does
        // not give a device a boot index.
        StorageDevice data = StorageDevice.builder().externalId("vol-data").diskFullDevicePath("/dev/vdb").isBootable(true)
                .deleteOnTermination(true).build();
        StorageDevice root = StorageDevice.builder().externalId("vol-root").diskFullDevicePath("/dev/vda").isBootable(true)
                .hwDiskBus("scsi").build();
        StorageDevice image = StorageDevice.builder().imageRef("img-1").diskFullDevicePath("/dev/vdc").build();

        // The results are read by index 0 to 2 below, so the test relies on them keeping the order
        // of the input list: data, root, image.
        List<NovaBlockDeviceMappingCreate> mapping = BlockDeviceMappingFacade.of(toggles)
                .mapToBlockDevices(OpenstackBlockDeviceCommand.of(List.of(data, root, image))).stream()
                .map(BlockDeviceDto::getBlockDeviceMappingCreate)
                .map(NovaBlockDeviceMappingCreate.class::cast)
                .toList();

        assertNull(mapping.get(0).boot_index);
        assertEquals(true, mapping.get(0).delete_on_termination);
        assertEquals(0, mapping.get(1).boot_index);
        // The root device's hardware disk bus is expected to pass through to the mapping
        // unchanged.
        assertEquals("scsi", mapping.get(1).diskBus);
        assertEquals(BDMSourceType.VOLUME, mapping.get(1).source_type);
        assertEquals(BDMSourceType.IMAGE, mapping.get(2).source_type);
        // An entry that has an image reference and no external volume id is expected to become an
        // image source with a local destination, with the image id as its uuid.
        assertEquals(BDMDestType.LOCAL, mapping.get(2).destination_type);
        assertEquals("img-1", mapping.get(2).uuid);
        assertNull(mapping.get(2).boot_index);
    }
}

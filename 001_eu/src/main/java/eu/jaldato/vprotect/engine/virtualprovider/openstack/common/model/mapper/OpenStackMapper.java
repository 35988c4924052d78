package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.mapper;

import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.api.enums.VirtualMachineDiskType;
import eu.jaldato.vprotect.engine.util.byteunit.BinaryByteUnitCalculator;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDisk;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackSettings;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.flavor.FlavorResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.post.sync.RestoredVolumeType;

import io.swagger.client.model.DetailedInventoryAccessKey;

import java.util.List;
import java.util.Map;

import org.openstack4j.model.compute.Flavor;
import org.openstack4j.model.image.v2.Image;
import org.openstack4j.model.storage.block.Volume;

/** OpenStack records mapped to the node's models and to values of the server's inventory. */
public final class OpenStackMapper {

    private OpenStackMapper() {
    }

    /** The flavor's sizes as one line of text, as the scoped inventory sends it. */
    public static String toVmFlavorConfiguration(Flavor flavor) {
        return FlavorResponse.of(flavor).getConfiguration();
    }

    /** A key starting with the PEM certificate header is an X.509 certificate, anything else SSH. */
    public static DetailedInventoryAccessKey.TypeEnum fetchAccessKeyType(String publicKey) {
        if (publicKey.startsWith("-----BEGIN CERTIFICATE-----")) {
            return DetailedInventoryAccessKey.TypeEnum.X509_CERTIFICATE;
        }
        return DetailedInventoryAccessKey.TypeEnum.SSH;
    }

    /** Types the disk; a swap disk holds nothing to keep and is not backed up, every other kind is. */
    public static OpenstackVirtualMachineDisk setTypeAndSupport(OpenstackVirtualMachineDisk disk, VirtualMachineDiskType type) {
        disk.setType(type);
        disk.setSupported(type != VirtualMachineDiskType.OPENSTACK_SWAP);
        return disk;
    }

    /**
     * A Cinder volume as a disk of the VM: its device is the one it is attached at to the VM, its
     * volume type the type's id, which is also the id of the hypervisor storage it lies on.
     */
    public static OpenstackVirtualMachineDisk cinderToVirtualMachineDisk(Volume volume, NameAndGuid vm, String vmUuid,
                                                                         List<RestoredVolumeType> volumeTypes,
                                                                         Map<String, NameAndGuid> storageUuidToLocalGuidMap) {
        OpenstackVirtualMachineDisk disk = setTypeAndSupport(new OpenstackVirtualMachineDisk(), VirtualMachineDiskType.OPENSTACK_CINDER);
        disk.setUuid(volume.getId());
        disk.setName(volume.getName());
        disk.setSize(BinaryByteUnitCalculator.GIBIBYTE.toBytes(volume.getSize()));
        disk.setBootable(volume.bootable());
        disk.setVolumeSource(volume.getImageRef() != null ? volume.getImageRef() : volume.getSnapshotId());
        disk.setDevicePath(volume.getAttachments() == null ? null : volume.getAttachments().stream()
                .filter(attachment -> vmUuid != null && vmUuid.equals(attachment.getServerId()))
                .map(attachment -> attachment.getDevice())
                .findFirst().orElse(null));
        // the restore finds the root volume by its full device path (/dev/vda)
        disk.setFullDevicePath(disk.getDevicePath());
        String volumeTypeId = volumeTypes.stream()
                .filter(type -> volume.getVolumeType() != null
                        && (volume.getVolumeType().equals(type.getName()) || volume.getVolumeType().equals(type.getExternalId())))
                .map(RestoredVolumeType::getExternalId)
                .findFirst().orElse(volume.getVolumeType());
        disk.setVolumeType(volumeTypeId);
        disk.setHypervisorStorage(volumeTypeId == null ? null : storageUuidToLocalGuidMap.get(volumeTypeId));
        disk.setVirtualMachine(vm);
        return disk;
    }

    /** The Glance image a VM or its volume was made from, as a disk of the VM; backed up only when images are downloaded from Glance. */
    public static OpenstackVirtualMachineDisk glanceToVirtualMachineDisk(Image image, NameAndGuid vm, OpenstackSettings settings) {
        OpenstackVirtualMachineDisk disk = setTypeAndSupport(new OpenstackVirtualMachineDisk(), VirtualMachineDiskType.OPENSTACK_GLANCE);
        disk.setUuid(image.getId());
        disk.setName(image.getName());
        disk.setSize(image.getSize() == null ? 0 : image.getSize());
        disk.setExcludedFromBackup(!settings.isDownloadImageFromGlance());
        disk.setVirtualMachine(vm);
        return disk;
    }
}

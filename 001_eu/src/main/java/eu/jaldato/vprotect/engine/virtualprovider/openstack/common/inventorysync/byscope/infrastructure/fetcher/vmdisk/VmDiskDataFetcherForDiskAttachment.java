/*
 * Builds disk details for the requested volume ids by fetching each volume from Cinder and
 * relating it to the given VMs. getData first loads every volume type into a name-to-id map. It
 * then fetches each distinct disk id, drops missing volumes, picks an attachment to one of the VMs
 * and converts the pair in toDisk. Each disk produced is marked present, supported and of the
 * Cinder type.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.vmdisk;

import eu.jaldato.vprotect.engine.api.enums.VirtualMachineDiskType;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OsVirtualMachine;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.VmDiskDetails;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.volume.VolumeAttachmentRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.volume.VolumeRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.volumetype.VolumeTypeRecord;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * The VMs' attached Cinder volumes, each as a disk of the VM it is attached to (size in bytes, the
 * attachment's device); a volume that is gone is left out.
 */
public class VmDiskDataFetcherForDiskAttachment implements VmDiskFetcher {

    /**
     * Cinder sizes are whole GiB; multiplying by this constant gives bytes, so a size of 10
     * becomes 10737418240.
     */
    private static final long GIB = 1024L * 1024 * 1024;
    private final OpenstackConnectorProvider connector;

    /**
     * Private, so instances are created only through of.
     */
    private VmDiskDataFetcherForDiskAttachment(OpenstackConnectorProvider connector) {
        this.connector = connector;
    }

    /** Volumes move by disk attachment either way, so the Glance setting does not change the disks. */
    public static VmDiskFetcher of(OpenstackConnectorProvider connector, boolean downloadImageFromGlance) {
        // Returns a new fetcher that holds only the connector.
        return new VmDiskDataFetcherForDiskAttachment(connector);
    }

    @Override
    public List<VmDiskDetails> getData(List<String> diskExternalIds, List<OsVirtualMachine> vms, String hvmInternalId) {
        // A set of VM ids allows each attachment's server id to be checked in constant time. When
        // two volume types share a name, the merge function keeps the first one listed.
        Set<String> vmIds = vms.stream().map(OsVirtualMachine::getExternalId).collect(Collectors.toSet());
        // Cinder names a volume's type by its name; the disk carries the type's id, the uuid of its hypervisor storage.
        Map<String, String> volumeTypeIds = connector.volumeType().list().stream()
                .collect(Collectors.toMap(VolumeTypeRecord::name, VolumeTypeRecord::externalId, (first, second) -> first));
        // distinct avoids fetching a volume twice, and each fetch is one remote call; volumes the
        // connector returns as null are dropped, so the result can be shorter than the id list.
        return diskExternalIds.stream().distinct().map(connector.volume()::get).filter(Objects::nonNull)
                .map(volume -> toDisk(volume, attachment(volume, vmIds), volumeTypeIds)).toList();
    }

    private static Optional<VolumeAttachmentRecord> attachment(VolumeRecord volume, Set<String> vmIds) {
        // A volume with no attachment list, or with none to these VMs, yields empty, which leaves
        // the device and VM id null; if several attachments match, the first in Cinder's order
        // wins.
        return volume.attachments() == null ? Optional.empty()
                : volume.attachments().stream().filter(a -> vmIds.contains(a.serverExternalId())).findFirst();
    }

    private static VmDiskDetails toDisk(VolumeRecord volume, Optional<VolumeAttachmentRecord> attachment, Map<String, String> volumeTypeIds) {
        // Both the device path and the full device path take the attachment's device unchanged.
        String device = attachment.map(VolumeAttachmentRecord::device).orElse(null);
        // Bootable is true only for Boolean.TRUE, so null counts as false, and a null size stays
        // null rather than zero. The source is the image ref, or the snapshot id when there is no
        // image ref. A volume type name maps to its id, falling back to the name itself when no
        // listed type has that name.
        return VmDiskDetails.builder()
                .externalId(volume.externalId())
                .name(volume.name())
                .bootable(Boolean.TRUE.equals(volume.bootable()))
                .size(volume.size() == null ? null : volume.size() * GIB)
                .present(true)
                .devicePath(device)
                .fullDevicePath(device)
                .volumeSourceExternalId(volume.imageRef() != null ? volume.imageRef() : volume.snapshotExternalId())
                .volumeTypeExternalId(volumeTypeIds.getOrDefault(volume.volumeType(), volume.volumeType()))
                .type(VirtualMachineDiskType.OPENSTACK_CINDER)
                .supported(true)
                .vmExternalId(attachment.map(VolumeAttachmentRecord::serverExternalId).orElse(null))
                .build();
    }
}

/*
 * Builds a two-level map from VM uuid to disk uuid to disk for the VMs in the name-and-guid map it
 * is given. fetchVmDisks walks the map's keys, possibly only the first, and calls fetchDisks for
 * each one. fetchDisks loads the server, its attached volumes and the images behind the server and
 * those volumes, then converts each through one of the two toDisk overloads. Volumes are added
 * before images, and an image is skipped when a volume already holds its uuid.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.newinventory.volume;

import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.api.enums.TaskType;
import eu.jaldato.vprotect.engine.api.enums.VirtualMachineDiskType;
import eu.jaldato.vprotect.engine.util.byteunit.DecimalByteUnitCalculator;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackAuthenticationDomain;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDisk;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.newinventory.InventoryRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.image.ImageRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.server.ServerResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.volume.VolumeAttachmentRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.volume.VolumeRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.volumetype.VolumeTypeRecord;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The disks of the given VMs as the disk-attachment mode sees them, by VM uuid and then disk uuid:
 * the Cinder volumes attached to each server, and the Glance images the server or its volumes were
 * created from. An export task reads only its own VM, the first of the map. Images are marked
 * excluded from backup when images are not downloaded from Glance.
 */
public class VmDiskFetcher {
    private static final Logger log = LogManager.getLogger(VmDiskFetcher.class);

    private final OpenstackConnectorProvider connector;
    /**
     * Affects only image disks: when false, every image disk is flagged as excluded from backup.
     */
    private final boolean downloadImageFromGlance;
    /**
     * This map's iteration order decides which VM an export reads, so a map without a stable order
     * makes that choice arbitrary.
     */
    private final Map<String, NameAndGuid> vmUuidToNameAndGuidMap;
    private final TaskType taskType;

    /** The disks are read per VM by its id, so neither domain scoping nor the stored inventory narrows them. */
    public VmDiskFetcher(OpenstackConnectorProvider connector, boolean downloadImageFromGlance, boolean scopeVmsToDomain,
                         Map<String, NameAndGuid> vmUuidToNameAndGuidMap, TaskType taskType, InventoryRepository inventoryRepository) {
        this.connector = connector;
        this.downloadImageFromGlance = downloadImageFromGlance;
        this.vmUuidToNameAndGuidMap = vmUuidToNameAndGuidMap;
        this.taskType = taskType;
    }

    public Map<String, Map<String, OpenstackVirtualMachineDisk>> fetchVmDisks(OpenstackAuthenticationDomain authenticationDomain, String hvmGuid) {
        Stream<String> vmUuids = vmUuidToNameAndGuidMap.keySet().stream();
        // An export keeps only the first key in the map's order, so a map of three VMs yields a
        // one-entry result.
        if (taskType == TaskType.EXPORT) {
            vmUuids = vmUuids.limit(1);
        }
        // LinkedHashMap keeps results in processing order, and a VM whose server is missing still
        // gets an entry mapped to an empty disk map.
        Map<String, Map<String, OpenstackVirtualMachineDisk>> disksByVm = new LinkedHashMap<>();
        vmUuids.forEach(vmUuid -> disksByVm.put(vmUuid, fetchDisks(vmUuid, vmUuidToNameAndGuidMap.get(vmUuid))));
        return disksByVm;
    }

    private Map<String, OpenstackVirtualMachineDisk> fetchDisks(String vmUuid, NameAndGuid vm) {
        Map<String, OpenstackVirtualMachineDisk> disks = new LinkedHashMap<>();
        // Makes one remote call per VM; a null response ends this VM with an empty map after a
        // warning.
        ServerResponse server = connector.server().getResponse(vmUuid);
        if (server == null) {
            log.warn("Server {} not found, no disks listed", vmUuid);
            return disks;
        }
        // A server with no attached-volume list counts as having none; a repeated volume id is
        // fetched once, and volumes the connector cannot find are dropped.
        List<VolumeRecord> volumes = server.getOsExtendedVolumesAttached() == null ? List.of()
                : server.getOsExtendedVolumesAttached().stream().distinct().map(connector.volume()::get).filter(Objects::nonNull).toList();
        // The volume types are listed again for each VM, so n VMs cost n listings.
        Map<String, String> volumeTypeIds = volumeTypeIdsByName();
        // Keyed by volume uuid, and because the ids were made distinct above, no volume overwrites
        // another.
        volumes.forEach(volume -> disks.put(volume.externalId(), toDisk(volume, vmUuid, vm, volumeTypeIds)));
        // Image candidates are the server's own image followed by each volume's image ref. Nulls,
        // blanks and ids already present as disks are skipped, duplicates merge, and missing
        // images are dropped. For example, a server with a blank image, booted from volume v1 that
        // was made from image i1, yields the disks v1 and i1.
        Stream.concat(Stream.of(server.getImageExternalId()), volumes.stream().map(VolumeRecord::imageRef))
                .filter(imageId -> imageId != null && !imageId.isBlank() && !disks.containsKey(imageId))
                .distinct()
                .map(connector.image()::get)
                .filter(Objects::nonNull)
                .forEach(image -> disks.put(image.externalId(), toDisk(image, vm)));
        return disks;
    }

    /** Cinder names a volume's type by its name; the disk carries the type's id, the uuid of its hypervisor storage. */
    private Map<String, String> volumeTypeIdsByName() {
        // When two volume types share a name, the merge function keeps the first one listed.
        return connector.volumeType().list().stream()
                .collect(Collectors.toMap(VolumeTypeRecord::name, VolumeTypeRecord::externalId, (first, second) -> first));
    }

    private static OpenstackVirtualMachineDisk toDisk(VolumeRecord volume, String vmUuid, NameAndGuid vm, Map<String, String> volumeTypeIds) {
        OpenstackVirtualMachineDisk disk = new OpenstackVirtualMachineDisk();
        disk.setUuid(volume.externalId());
        disk.setName(volume.name());
        disk.setType(VirtualMachineDiskType.OPENSTACK_CINDER);
        // A null size becomes 0 bytes here, whereas the attachment fetcher in the byscope package
        // keeps it null.
        disk.setSize(volume.size() == null ? 0 : DecimalByteUnitCalculator.GIBIBYTE.toBytes(volume.size()));
        // Falls back to the type name itself when no listed type carries that name.
        disk.setVolumeType(volumeTypeIds.getOrDefault(volume.volumeType(), volume.volumeType()));
        // The image ref wins over the snapshot id, and with neither the source is null.
        disk.setVolumeSource(volume.imageRef() != null ? volume.imageRef() : volume.snapshotExternalId());
        // A null bootable flag counts as false.
        disk.setBootable(Boolean.TRUE.equals(volume.bootable()));
        // Only this VM's attachment supplies the device, so a volume also attached elsewhere still
        // gets this server's device; a missing attachment list leaves it null.
        String device = volume.attachments() == null ? null : volume.attachments().stream()
                .filter(attachment -> vmUuid.equals(attachment.serverExternalId()))
                .map(VolumeAttachmentRecord::device)
                .findFirst().orElse(null);
        disk.setDevicePath(device);
        disk.setFullDevicePath(device);
        // Every disk of the VM references the same NameAndGuid instance taken from the
        // constructor's map.
        disk.setVirtualMachine(vm);
        return disk;
    }

    /**
     * Not static, because it reads the Glance download flag.
     */
    private OpenstackVirtualMachineDisk toDisk(ImageRecord image, NameAndGuid vm) {
        OpenstackVirtualMachineDisk disk = new OpenstackVirtualMachineDisk();
        disk.setUuid(image.externalId());
        disk.setName(image.name());
        disk.setType(VirtualMachineDiskType.OPENSTACK_GLANCE);
        // The image size is taken as given, with no unit conversion, and a null size is mapped to
        // 0.
        disk.setSize(image.size() == null ? 0 : image.size());
        // Only image disks set this flag; volume disks leave it at the disk object's default.
        disk.setExcludedFromBackup(!downloadImageFromGlance);
        disk.setVirtualMachine(vm);
        return disk;
    }
}

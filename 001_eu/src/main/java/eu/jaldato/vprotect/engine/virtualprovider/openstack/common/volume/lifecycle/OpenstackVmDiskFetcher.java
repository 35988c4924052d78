/*
 * Builds, for each OpenStack-based VM in the local repository, a sync wrapper listing its disks:
 * attached Cinder volumes, plus Glance images that those volumes were made from and the instance's
 * own image. listVmDisks first loads servers from the compute API, either one server for an export
 * task or all servers otherwise, then looks each VM up by guid and resolves its disks through
 * toUuidAndDisk. That method merges the volume map from fetchCinderVolumes with the image map from
 * fetchImages, both keyed by OpenStack id. A VM whose server is not among the loaded servers gets
 * an empty disk list, because every fetch step treats a null server as having no disks.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.volume.lifecycle;

import com.google.common.collect.ImmutableMap;

import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.api.enums.TaskType;
import eu.jaldato.vprotect.engine.util.MapUtil;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.factory.OpenStackApiFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackVirtualMachineRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachine;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDisk;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.OpenstackHypervisorStorageMapProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackSettings;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackVirtualMachineSyncWrapper;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.mapper.OpenStackMapper;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.post.sync.RestoredVolumeType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.openstack4j.model.compute.Server;
import org.openstack4j.model.image.v2.Image;
import org.openstack4j.model.storage.block.Volume;

public class OpenstackVmDiskFetcher {

    private static final Logger log = LogManager.getLogger(OpenstackVmDiskFetcher.class);
    private final OpenstackSettings openStackSettings;
    private final TaskType taskType;
    /**
     * When non-null, the storage map is looked up by this manager's guid instead of the
     * hypervisor's.
     */
    private final NameAndGuid hypervisorManager;
    private final NameAndGuid hypervisor;
    private final OpenStackApiFactory api;
    private final OpenstackHypervisorStorageMapProvider storageMapProvider;
    private final OpenstackVirtualMachineRepository virtualMachineRepository;

    public OpenstackVmDiskFetcher(OpenstackSettings openStackSettings,
                                  TaskType taskType,
                                  NameAndGuid hypervisorManager,
                                  NameAndGuid hypervisor,
                                  OpenStackApiFactory api,
                                  OpenstackVirtualMachineRepository virtualMachineRepository,
                                  OpenstackHypervisorStorageMapProvider storageMapProvider) {
        this.openStackSettings = openStackSettings;
        this.taskType = taskType;
        this.hypervisorManager = hypervisorManager;
        this.hypervisor = hypervisor;
        this.api = api;
        this.virtualMachineRepository = virtualMachineRepository;
        this.storageMapProvider = storageMapProvider;
    }

    /**
     * Map keys are VM uuids used to match servers, and values supply the guids used for the
     * repository lookup; VMs whose type is not OpenStack-based are dropped.
     */
    public Set<OpenstackVirtualMachineSyncWrapper> listVmDisks(Map<String, NameAndGuid> vmUuidToNameAndGuidMap) {
        Map<String, ? extends Server> vms = fetchVMs(vmUuidToNameAndGuidMap);
        return vmUuidToNameAndGuidMap.values().stream()
                .map(nameAndGuid -> virtualMachineRepository.get(nameAndGuid.getGuid()))
                .filter(vm -> vm.getHvmType().isOpenstackBased())
                .map(vm -> toVmSyncWrapper(vm, vms))
                .collect(Collectors.toSet());
    }

    private Map<String, ? extends Server> fetchVMs(Map<String, NameAndGuid> vmUuidToNameAndGuidMap) {
        // An export task handles a single VM, so only the first key's server is fetched instead of
        // listing them all; if the compute API returns null, the Optional turns empty and
        // orElseThrow raises NoSuchElementException.
        if (taskType.equals(TaskType.EXPORT) && !vmUuidToNameAndGuidMap.isEmpty()) {
            log.debug("Fetch one instance for export task");
            return vmUuidToNameAndGuidMap.keySet().stream().findFirst()
                    .map(vmUuid -> api.createServerApi().fetch(vmUuid))
                    .map(server -> Map.of(server.getId(), server))
                    .orElseThrow();
        }
        log.debug("Fetch multiple instances");
        // Keyed by server id so toVmSyncWrapper can match repository VMs by uuid; Collectors.toMap
        // throws IllegalStateException if two servers share an id.
        return api.createServerApi().listAll().stream().collect(Collectors.toMap(Server::getId, Function.identity()));
    }

    private OpenstackVirtualMachineSyncWrapper toVmSyncWrapper(OpenstackVirtualMachine vm,
                                                               Map<String, ? extends Server> vms) {
        // Null when the VM's uuid is not among the fetched servers, for example any VM other than
        // the first in an export task; the fetch steps below then yield empty maps.
        Server server = vms.get(vm.getUuid());
        log.debug("server ({}): {}", vm.getUuid(), server);

        final Map<String, OpenstackVirtualMachineDisk> uuidDiskToDiskMap = toUuidAndDisk(vm.getUuid(),
                vm.getNameAndGuid(), server);
        List<OpenstackVirtualMachineDisk> disks = new ArrayList<>(uuidDiskToDiskMap.values());

        return new OpenstackVirtualMachineSyncWrapper(vm.getUuid(), vm.getNameAndGuid(), disks);
    }

    public Map<String, OpenstackVirtualMachineDisk> toUuidAndDisk(String vmUuid, NameAndGuid vmNG, Server server) {
        log.debug("Listing disks for instance {}", vmUuid);

        // ImmutableMap.Builder.build throws IllegalArgumentException on duplicate keys, so a
        // volume id equal to an image id fails here rather than one entry silently replacing the
        // other.
        ImmutableMap<String, OpenstackVirtualMachineDisk> uuidToVmDisk = ImmutableMap.<String, OpenstackVirtualMachineDisk>builder()
                .putAll(fetchCinderVolumes(vmUuid, vmNG, server))
                .putAll(fetchImages(server, vmNG))
                .build();

        log.debug("Disks: {}", MapUtil.mapToString(uuidToVmDisk));
        return uuidToVmDisk;
    }

    private Map<String, OpenstackVirtualMachineDisk> fetchCinderVolumes(String vmUuid, NameAndGuid vmNG, Server server) {
        // A null server or a null attached-volume list yields an empty map.
        return Optional.ofNullable(server)
                .map(Server::getOsExtendedVolumesAttached)
                .map(volumeIds -> toIdVmDisk(vmUuid, vmNG, volumeIds))
                .orElse(Collections.emptyMap());
    }

    @NotNull
    public Map<String, OpenstackVirtualMachineDisk> toIdVmDisk(String vmUuid, NameAndGuid vmNG,
                                                               List<String> volumeIds) {
        // Volume types and the storage map are loaded once per call and shared by every volume's
        // mapping.
        List<RestoredVolumeType> volumeTypes = api.createVolumeApi().listVolumeTypes().stream()
                .map(RestoredVolumeType::of)
                .toList();

        final Map<String, NameAndGuid> storageUuidtoLocalGuidMap = getStorageUuidToLocalGuidMap();

        return volumeIds.stream()
                .distinct()
                .map(this::fetchVolumeFromCinder)
                .filter(Objects::nonNull)
                .collect(Collectors.toMap(Volume::getId, volume -> OpenStackMapper.cinderToVirtualMachineDisk(volume,
                        vmNG, vmUuid, volumeTypes, storageUuidtoLocalGuidMap)));
    }

    private Map<String, NameAndGuid> getStorageUuidToLocalGuidMap() {
        // The manager's guid takes precedence; when the manager is null, the hypervisor must be
        // non-null or getGuid throws NullPointerException.
        if (hypervisorManager != null) {
            return storageMapProvider.getByHypervisorManager(hypervisorManager.getGuid());
        } else {
            return storageMapProvider.getByHypervisor(hypervisor.getGuid());
        }
    }

    private Map<String, OpenstackVirtualMachineDisk> fetchImages(Server server, NameAndGuid vmNG) {
        // Copied into a HashMap because the source may be the immutable empty map. putIfAbsent
        // keeps the volume-derived entry when the instance image has the same id: a server booted
        // from image X that also has a volume made from X yields one entry for X.
        Map<String, OpenstackVirtualMachineDisk> images = new HashMap<>(fetchImagesFromVolume(server, vmNG));
        fetchImageFromInstance(server, vmNG).ifPresent(image -> images.putIfAbsent(image.getUuid(), image));
        return images;
    }

    private Optional<OpenstackVirtualMachineDisk> fetchImageFromInstance(Server server, NameAndGuid vmNG) {
        // Empty when the server is null, it has no image id, or the image API returns null, since
        // Optional.map turns a null result into empty.
        return Optional.ofNullable(server)
                .map(Server::getImageId)
                .map(id -> api.createImageApi().get(id))
                .map(image -> OpenStackMapper.glanceToVirtualMachineDisk(image, vmNG, openStackSettings));
    }

    private Map<String, OpenstackVirtualMachineDisk> fetchImagesFromVolume(Server server, NameAndGuid vmNG) {
        Map<String, OpenstackVirtualMachineDisk> imagesFromVolume = Optional.ofNullable(server)
                .map(Server::getOsExtendedVolumesAttached)
                .map(volumeIds -> getImagesFromVolumes(volumeIds, vmNG))
                .orElse(Collections.emptyMap());
        return imagesFromVolume;
    }

    /**
     * Returns null for an unknown id instead of throwing; toIdVmDisk relies on its null filter to
     * skip it.
     */
    private Volume fetchVolumeFromCinder(String id) {
        Volume remoteDisk = api.createVolumeApi().fetch(id);
        if (remoteDisk == null) {
            log.warn("Compute disk ({}) not found in Cinder Storage", id);
        }
        return remoteDisk;
    }

    private Map<String, OpenstackVirtualMachineDisk> getImagesFromVolumes(List<String> volumeIds, NameAndGuid vmNG) {

        // Only volumes that exist and carry a non-blank image reference count as made from an
        // image.
        Predicate<Volume> isFromImage = volume -> Objects.nonNull(volume) &&
                StringUtils.isNotBlank(volume.getImageRef());

        return volumeIds.stream()
                .map(id -> api.createVolumeApi().fetch(id))
                .filter(isFromImage)
                .map(Volume::getImageRef)
                .distinct()
                .map(imageId -> api.createImageApi().get(imageId))
                .filter(Objects::nonNull)
                .collect(Collectors.toMap(Image::getId,
                        image -> OpenStackMapper.glanceToVirtualMachineDisk(image, vmNG, openStackSettings)));
    }

}

/*
 * Performs the OpenStack reads that the post-restore inventory loader needs, converting the
 * results into inventory or restore model objects. Each method issues its own connector calls and
 * keeps no cached state, so volumes read for disks are read again when image ids are collected.
 * Results are returned as sets, so duplicates collapse according to each type's equality.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.post.sync;

import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.inventory.kernel.model.items.networkinterface.InventoryNetworkInterfaceDetails;
import eu.jaldato.vprotect.engine.inventory.kernel.model.items.virtualmachine.InventoryVirtualMachineDetails;
import eu.jaldato.vprotect.engine.inventory.kernel.model.items.vmtag.InventoryTagList;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDisk;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.OpenstackHypervisorStorageMapProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.image.ImageRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.mapper.OpenStackMapper;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.port.PortRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.volumetype.VolumeTypeRecord;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.openstack4j.model.network.options.PortListOptions;
import org.openstack4j.model.storage.block.Volume;

class OpenstackPostRestoreInventoryLoaderService {

    private final OpenstackConnectorProvider connectorProvider;
    private final String hypervisorManagerInternalId;
    private final OpenstackInventoryFetcherMapper mapper;
    private final OpenstackHypervisorStorageMapProvider storageMapProvider;

    /**
     * Reads the server's tags and passes them to the mapper together with the restored server; the
     * third argument is always null here.
     */
    public InventoryVirtualMachineDetails fetchVirtualMachine(RestoredVirtualMachine server) {
        InventoryTagList tags = InventoryTagList.of(connectorProvider.server().getTags(server.getExternalId()));
        return mapper.mapServerToInventoryVirtualMachine(server, tags, null);
    }

    /**
     * Every port whose device id equals the machine id becomes one inventory network interface.
     */
    public Set<InventoryNetworkInterfaceDetails> fetchNetworkInterfaces(String vmExternalId) {
        PortListOptions portListOptions = PortListOptions.create().deviceId(vmExternalId);

        return connectorProvider.port()
                .list(portListOptions)
                .stream()
                .map(PortRecord::toInventory)
                .collect(Collectors.toSet());
    }

    /**
     * Fetches every attached volume and keeps only those with an image reference, returning the
     * distinct image ids. Two volumes created from the same image yield a single id.
     */
    public Set<String> fetchImageIdsFromServer(RestoredVirtualMachine server) {
        return server.getAttachedVolumesExternalIds()
                .stream()
                .map(this::getVolume)
                .filter(volume -> volume.getImgRef() != null)
                .distinct()
                .map(RestoredVolume::getImgRef)
                .collect(Collectors.toSet());
    }

    /**
     * Null ids are skipped and each remaining id costs one image lookup. Results are not
     * null-checked here; the loader filters them.
     */
    public Set<ImageRecord> fetchImages(Set<String> imageIds) {
        return imageIds.stream()
                .filter(Objects::nonNull)
                .map(imageId -> connectorProvider.image().get(imageId))
                .collect(Collectors.toSet());
    }

    /**
     * The volume types and the storage map for this hypervisor manager are loaded once per call
     * and shared by every volume mapping. The second mapper argument is always null here.
     */
    public Set<OpenstackVirtualMachineDisk> fetchVirtualMachineDisks(List<String> volumeIds, String vmUuid){
        Set<RestoredVolume> volumes = getVolumes(volumeIds);
        List<RestoredVolumeType> volumeTypes = getVolumeTypes();
        Map<String, NameAndGuid> storageUuidtoLocalGuidMap = storageMapProvider.getByHypervisorManager(hypervisorManagerInternalId);

        return volumes.stream()
                .map(volume -> OpenStackMapper.cinderToVirtualMachineDisk(volume.getVolume(), null, vmUuid, volumeTypes,
                        storageUuidtoLocalGuidMap)).collect(Collectors.toSet());
    }

    /**
     * Duplicate ids are removed before any fetch, so each volume is requested once, and null
     * results are dropped.
     */
    private Set<RestoredVolume> getVolumes(List<String> volumeIds) {
        return volumeIds.stream()
                .distinct()
                .map(this::getVolume)
                .filter(Objects::nonNull)
                .collect(Collectors.toSet());
    }

    /**
     * Makes one connector call per id and wraps the result as a RestoredVolume.
     */
    private RestoredVolume getVolume(String volumeExternalId) {
        Volume openstackVolume = connectorProvider.getVolume(volumeExternalId);
        return RestoredVolume.of(openstackVolume);
    }

    private List<RestoredVolumeType> getVolumeTypes() {
        List<VolumeTypeRecord> volumeTypes = connectorProvider.volumeType().list();

        return volumeTypes.stream()
                .map(RestoredVolumeType::of)
                .toList();
    }

    public OpenstackPostRestoreInventoryLoaderService(OpenstackConnectorProvider connectorProvider, String hypervisorManagerInternalId, OpenstackInventoryFetcherMapper mapper, OpenstackHypervisorStorageMapProvider storageMapProvider) {
        this.connectorProvider = connectorProvider;
        this.hypervisorManagerInternalId = hypervisorManagerInternalId;
        this.mapper = mapper;
        this.storageMapProvider = storageMapProvider;
    }
}

/*
 * Wraps Cinder volume operations and the volume side of compute through the factory's current
 * client. It lists volumes page by page across all tenants, finds volumes made from a snapshot,
 * and removes, detaches and resets volumes. It checks the volumes attached to a VM against the
 * local disk repository. Detach always targets the proxy VM recorded in the node repository, not
 * the VM that owns the disk.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.legacy;

import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
import eu.jaldato.vprotect.engine.exception.ExternalAPIException;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.factory.OpenStackApiFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.legacy.util.PaginationParam;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.client.OpenStackSdkClient;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackNodeRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackVirtualMachineDiskRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDisk;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.exception.OpenStackException;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.openstack4j.model.common.ActionResponse;
import org.openstack4j.model.storage.block.Volume;
import org.openstack4j.model.storage.block.VolumeType;
import org.openstack4j.openstack.storage.block.domain.AvailabilityZone;

public class OpenStackVolumeApi {

    private static final Logger log = LogManager.getLogger(OpenStackVolumeApi.class);
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Ten seconds in milliseconds; changeVolumeStatus sleeps this long before it resets any state.
     */
    private static final long TIME_FOR_CHANGE_VOLUME_STATUS = TimeUnit.SECONDS.toMillis(10);

    private final OpenStackApiFactory apiFactory;
    private final int defaultLimit;
    private final OpenstackNodeRepository nodeRepository;
    private final OpenstackVirtualMachineDiskRepository virtualMachineDiskRepository;

    public OpenStackVolumeApi(OpenStackApiFactory apiFactory, int defaultLimit, OpenstackNodeRepository nodeRepository, OpenstackVirtualMachineDiskRepository virtualMachineDiskRepository) {
        this.apiFactory = apiFactory;
        this.defaultLimit = defaultLimit;
        this.nodeRepository = nodeRepository;
        this.virtualMachineDiskRepository = virtualMachineDiskRepository;
    }

    public void setBootableStatus(String volumeExternalId, boolean isBootable) {
        client().blockStorage().volumes().bootable(volumeExternalId, isBootable);
    }

    public List<? extends Volume> listAll() {
        // all_tenants=1 asks Cinder for volumes from every project, not only the scoped one.
        Map<String, String> params = Map.of("all_tenants", "1");
        return list(defaultLimit, params);
    }

    /**
     * Same paging as the image API. The loop stops once a page holds fewer than limit volumes, and
     * each next page starts after the last volume id of the one before.
     */
    public List<? extends Volume> list(int limit, Map<String, String> params) {
        PaginationParam paginationParam = new PaginationParam(params);
        List<Volume> totalList = (List<Volume>) list(paginationParam.create(limit));
        List<? extends Volume> currentList = totalList;
        while (currentList.size() == limit) {
            Map<String, String> tmpParams = paginationParam.create(limit, currentList.get(limit - 1).getId());
            currentList = list(tmpParams);
            totalList.addAll(currentList);
        }
        return totalList;
    }

    public List<? extends Volume> list(Map<String, String> params) {
        return client().blockStorage().volumes().list(params);
    }

    public Volume create(Volume volume) {
        return client().blockStorage().volumes().create(volume);
    }

    /**
     * Cinder filters by snapshot_id, and each result is then checked again here. Volumes with no
     * snapshot id, or a different one, are dropped.
     */
    public List<? extends Volume> listVolumesBasedOnSnapshot(String snapshotId) {
        return client().blockStorage().volumes().list(Map.of("snapshot_id", snapshotId)).stream()
                .filter(volume -> volume.getSnapshotId() != null)
                .filter(volume -> isFromGivenSnapshot(volume, snapshotId))
                .collect(Collectors.toList());
    }

    public Volume fetch(String volumeUuid) {
        return client().blockStorage().volumes().get(volumeUuid);
    }

    public boolean isFromGivenSnapshot(Volume volume, String snapshotId) {
        boolean isFromGivenSnapshot = volume.getSnapshotId() != null && volume.getSnapshotId().equals(snapshotId);
        if (!isFromGivenSnapshot) {
            log.debug("Volume {} is not from given snapshot {}, and will be ignored from cleaning", volume.getId(), snapshotId);
        }
        return isFromGivenSnapshot;
    }

    public ActionResponse remove(Volume volume) {
        return remove(volume.getId());
    }

    public ActionResponse remove(String volumeUuid) {
        return client().blockStorage().volumes().delete(volumeUuid);
    }

    public ActionResponse forceRemove(String volumeUuid) {
        return client().blockStorage().volumes().forceDelete(volumeUuid);
    }

    public ActionResponse detach(Volume volume) {
        return detach(volume.getId());
    }

    public ActionResponse detach(String volumeUuid) {
        // The server passed is the proxy VM from the node's own info, so this only detaches
        // volumes attached to the proxy.
        return client().compute().servers().detachVolume(nodeRepository.getSelfInfo().getProxyVmUuid(), volumeUuid);
    }

    /**
     * Maps every volume attached to the remote server to a local disk record for the same VM. If
     * any attached volume has no local record, each such volume is logged, together with its
     * Cinder name and id when Cinder knows it. The method then throws instead of returning a
     * partial list.
     */
    public List<OpenstackVirtualMachineDisk> fetchVmDisks(VirtualMachine vm) {
        List<String> remoteVmDisks = getVolumeIdsAttachedToVm(vm.getUuid());
        List<OpenstackVirtualMachineDisk> vmDisks = remoteVmDisks.stream()
                .map(volumeUuid -> virtualMachineDiskRepository.getByUuidAndVm(volumeUuid, vm.getGuid()))
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
        // Sizes differ only when some remote UUIDs had no local record, because missing records
        // were filtered out above.
        if (remoteVmDisks.size() != vmDisks.size()) {
            List<String> vmDisksUuids = vmDisks.stream().map(OpenstackVirtualMachineDisk::getUuid).toList();
            remoteVmDisks.stream()
                    .filter(remoteDiskUuid -> !vmDisksUuids.contains(remoteDiskUuid))
                    .peek(remoteDiskUuid -> LOGGER.warn("Remote VmDisk ({}) not found in Vprotect database", remoteDiskUuid))
                    .map(remoteDiskUuid -> {
                        Volume remoteDisk = client().blockStorage().volumes().get(remoteDiskUuid);
                        if (remoteDisk == null) {
                            LOGGER.warn("Compute disk ({}) not found in Cinder Storage", remoteDiskUuid);
                        }
                        return remoteDisk;
                    })
                    .filter(Objects::nonNull)
                    .forEach(remoteDisk -> LOGGER.debug("Missing remote VmDisk info: name - {}, id - {}", remoteDisk.getName(), remoteDisk.getId()));

            // Thrown after the diagnostic logging, even when every missing disk was found in
            // Cinder.
            throw new ExternalAPIException("Different number of remote disks and synced disks");
        }
        return vmDisks;
    }

    public List<String> getVolumeIdsAttachedToVm(String vmUuid) {
        return client().compute().servers().get(vmUuid).getOsExtendedVolumesAttached();
    }

    public Volume.Status getStatus(String volumeId) {
        return client().blockStorage().volumes().get(volumeId).getStatus();
    }

    public List<? extends AvailabilityZone> listVolumeAvailabilityZones() {
        return client().blockStorage().zones().list();
    }

    private OpenStackSdkClient client() {
        return apiFactory.getClient();
    }

    /**
     * Deletes only the volumes that can still be fetched. Only the first failed delete response is
     * logged, and the method returns true in every case.
     */
    public Boolean removeVolumes(String vmName, List<String> volumes, String vmUuid) {
        List<String> presentVolumes = findPresentVolumes(volumes);
        if (presentVolumes.isEmpty()) {
            return true;
        }
        presentVolumes.stream()
                .map(this::remove)
                .filter(actionResponse -> !actionResponse.isSuccess())
                .findFirst()
                .ifPresent(failedResponse -> LOGGER.error(String.format("Couldn't delete volumes in instance %s (%s). Reason: %s", vmName, vmUuid, failedResponse.getFault())));

        return true;
    }

    /**
     * Removes missing or unreadable entries from the caller's list in place and returns that same
     * list. The list must therefore be mutable, and the caller sees it shrink.
     */
    private List<String> findPresentVolumes(List<String> volumes) {
        volumes.removeIf(volumeUuid -> {
            try {
                Volume volume = fetch(volumeUuid);
                if (volume != null) {
                    return false;
                }
                return true;

            } catch (Exception ex) {
                LOGGER.error("Couldn't fetch volume {}", volumeUuid, ex);
                // A fetch error is treated as absent and the volume is dropped from the list.
                return true;
            }
        });
        return volumes;
    }

    /**
     * Waits first, then resets each listed volume to the given status one at a time. An interrupt
     * during the wait throws OpenStackException, and no state is reset.
     */
    public void changeVolumeStatus(List<String> volumesList, Volume.Status status) {
        try {
            Thread.sleep(TIME_FOR_CHANGE_VOLUME_STATUS);
        } catch (InterruptedException e) {
            throw new OpenStackException("Interrupted while waiting for volume status");
        }
        volumesList.forEach(volume ->
                client().blockStorage().volumes().resetState(volume, status));
    }

    public List<? extends VolumeType> listVolumeTypes() {
        return client().blockStorage().volumes().listVolumeTypes();
    }
}

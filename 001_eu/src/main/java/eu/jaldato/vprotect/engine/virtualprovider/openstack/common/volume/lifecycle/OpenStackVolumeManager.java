/*
 * Drives the Cinder volume lifecycle: waiting for creation and availability, detaching and
 * deleting, removing volumes built from a snapshot, and handing out creator and snapshot helpers
 * that share this manager. In detachAndRemove, the volume is refetched by id and skipped when
 * missing or already deleting. Next it is detached if the status handler allows, the code waits
 * for AVAILABLE, and the allocated-resource record is deleted. Finally remove(String) refetches it
 * and deletes it only when the handler reports it ready. Status waits use one ResourceWaiter built
 * on threadOps, while removal waits use a fresh VolumeRemoveWaiter with its own timeout policy and
 * toggle client.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.volume.lifecycle;

import eu.jaldato.vprotect.engine.shared.registry.io.ThreadOps;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.factory.OpenStackApiFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.legacy.MessagesApi;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.legacy.OpenStackVolumeApi;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackAllocatedResourceRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackHypervisorClusterRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackHypervisorStorageRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.timeout.DefaultVolumeRemoveTimeoutPolicy;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.timeout.VolumeAvailableTimeoutPolicy;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.resourcewaiter.ResourceWaiter;
import eu.jaldato.vprotect.featuretoggle.client.usecase.ToggleClient;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.openstack4j.model.common.ActionResponse;
import org.openstack4j.model.storage.block.Volume;
import org.openstack4j.model.storage.block.VolumeSnapshot;

public class OpenStackVolumeManager {
    private static final Logger LOGGER = LogManager.getLogger();

    private final OpenStackVolumeApi volumeApi;
    private final OpenStackApiFactory apiFactory;
    private final OpenstackVolumeStatusHandler statusHandler;
    private final ResourceWaiter resourceWaiter;
    private final OpenstackAllocatedResourceRepository allocatedResourceRepository;

    private final OpenstackHypervisorClusterRepository hypervisorClusterRepository;
    private final OpenstackHypervisorStorageRepository hypervisorStorageRepository;

    private final ToggleClient toggleClient;
    private final ThreadOps threadOps;

    public OpenStackVolumeManager(OpenStackApiFactory apiFactory, OpenStackVolumeApi volumeApi,
                                  MessagesApi messagesApi, ToggleClient toggleClient,
                                  OpenstackHypervisorClusterRepository hypervisorClusterRepository,
                                  OpenstackHypervisorStorageRepository hypervisorStorageRepository,
                                  ThreadOps threadOps, OpenstackAllocatedResourceRepository allocatedResourceRepository) {
        this.volumeApi = volumeApi;
        this.apiFactory = apiFactory;
        // The messages API is used only through this status handler.
        this.statusHandler = new OpenstackVolumeStatusHandler(volumeApi, messagesApi);
        this.resourceWaiter = new ResourceWaiter(threadOps);
        this.allocatedResourceRepository = allocatedResourceRepository;

        this.hypervisorClusterRepository = hypervisorClusterRepository;
        this.hypervisorStorageRepository = hypervisorStorageRepository;
        this.toggleClient = toggleClient;
        this.threadOps = threadOps;
    }

    public EmptyCinderVolumeCreator getVolumeCreator() {
        // Each call returns a new creator with its own remembered volume, so the same instance
        // must be used to create a volume and later clean it up.
        return new EmptyCinderVolumeCreator(apiFactory, this, hypervisorClusterRepository, hypervisorStorageRepository);
    }

    public VolumeFromSnapshotManager createVolumeFromSnapshotManager() {
        return new VolumeFromSnapshotManager(apiFactory, this);
    }

    private Volume.Status getStatus(String volumeId) {
        return volumeApi.getStatus(volumeId);
    }

    /**
     * When the handler says the volume is not ready, nothing is detached and the resource record
     * is kept. A failed response is logged and also keeps the record. A null response skips the
     * wait but still deletes the record.
     */
    private void detachVolumeAndWaitForDoneOfDetach(Volume volume) {
        if (!statusHandler.isReadyForDetach(volume)) {
            LOGGER.warn("Volume is not ready for detach | Volume status: {} | Volume attachements size: {}", volume.getStatus(), volume.getAttachments().size());
            return;
        }
        LOGGER.info("Detaching volume with id: {} | volume name: {} | volume status: {}", volume.getId(), volume.getName(), volume.getStatus());
        ActionResponse actionResponse = volumeApi.detach(volume);
        if (actionResponse != null && actionResponse.isSuccess()) {
            waitForDoneOfDetach(volume);
        } else if (actionResponse != null) {
            LOGGER.error("Detaching volume with id: {} | volume name: {} | detaching message: {}",
                    volume.getId(), volume.getName(), actionResponse.getFault());
            return;
        }
        // Reached after a successful detach and wait, or after a null detach response.
        allocatedResourceRepository.deleteOrThrowException(volume.getId());
    }

    private void waitForDoneOfDetach(Volume volume) {
        // Uses the waiter's default timeout, unlike waitUntilVolumeIsAvailable, which passes
        // VolumeAvailableTimeoutPolicy.
        resourceWaiter.waitForStatus(volume.getId(), id -> Volume.Status.AVAILABLE == getStatus(id));
    }

    public void waitUntilVolumeIsAvailable(String volumeId) {
        LOGGER.debug("Waiting for volume {} to become AVAILABLE after detach", volumeId);
        resourceWaiter.waitForStatus(volumeId, id -> Volume.Status.AVAILABLE == getStatus(id), new VolumeAvailableTimeoutPolicy());
    }

    public void remove(String volumeId) {
        // A missing volume is logged and ignored rather than reported to the caller.
        Volume volume = volumeApi.fetch(volumeId);
        if (volume == null) {
            logCannotFindVolume(volumeId);
            return;
        }
        remove(volume);
    }

    private static void logCannotFindVolume(String volumeId) {
        LOGGER.warn("Cannot find volume with id {}", volumeId);
    }

    public void remove(Volume volume) {
        if (volume == null) {
            LOGGER.warn("Volume is null and is not ready for remove.");
            return;
        }
        // The status handler decides readiness; a volume that is not ready is logged and left in
        // place without an exception.
        if (!statusHandler.isReadyForRemove(volume)) {
            logVolumeIsNotReadyForRemove(volume);
            return;
        }
        LOGGER.info("Removing volume with id: {} | volume name: {} | volume status: {}", volume.getId(), volume.getName(), volume.getStatus());
        ActionResponse deleteResponse = volumeApi.remove(volume);
        // A failed delete is only logged, and the caller is not told.
        if (!deleteResponse.isSuccess()) {
            logNotSuccessDelete(deleteResponse);
        }
    }

    private static void logVolumeIsNotReadyForRemove(Volume volume) {
        LOGGER.warn("Volume is not ready for remove | volume id: {} | volume status: {}", volume.getId(), volume.getStatus());
    }

    private static void logNotSuccessDelete(ActionResponse deleteResponse) {
        LOGGER.warn("Delete of volume failed | response code: {} | fault: {}", deleteResponse.getCode(), deleteResponse.getFault());
    }

    public List<? extends Volume> removeVolumeAssociatedWithSnapshot(VolumeSnapshot volumeSnap) {
        // Each listed volume goes through the full detach-and-remove path. The returned list is
        // the one fetched before removal, so its statuses are stale.
        List<? extends Volume> associatedVolumes = volumeApi.listVolumesBasedOnSnapshot(volumeSnap.getId());
        associatedVolumes.forEach(this::detachAndRemove);
        return associatedVolumes;
    }

    public void detachAndRemove(Volume volume) {
        detachAndRemove(volume.getId());
    }

    public void detachAndRemove(String volumeId) {
        Volume volumeToRemove = volumeApi.fetch(volumeId);
        if (volumeToRemove == null) {
            logCannotFindVolume(volumeId);
            return;
        }
        // A volume already in DELETING is skipped, so detach and delete requests are not sent a
        // second time.
        if (volumeToRemove.getStatus().equals(Volume.Status.DELETING)) {
            LOGGER.info("Volume is already deleting | Volume status: {} | Volume id: {}", volumeToRemove.getStatus(), volumeToRemove.getId());
            return;
        }
        detachVolumeAndWaitForDoneOfDetach(volumeToRemove);
        // Removal by id fetches the volume again, so the readiness check sees its status after the
        // detach rather than the status fetched above.
        remove(volumeId);
    }

    public void waitUntilVolumeIsCreated(Volume volume) {
        // The status handler's handleVolumeAfterCreation serves as the completion test for each
        // poll, under the waiter's default timeout.
        resourceWaiter.waitForStatus(volume.getId(), statusHandler::handleVolumeAfterCreation);
    }

    public void waitUntilVolumeIsRemoved(Volume volume) {
        waitUntilVolumeIsRemoved(volume.getId());
    }

    public void waitUntilVolumeIsRemoved(String volumeId) {
        // A new waiter is built on every call, using the default removal timeout policy.
        VolumeRemoveWaiter volumeRemoveWaiter = VolumeRemoveWaiter.of(volumeApi, new DefaultVolumeRemoveTimeoutPolicy(), threadOps, toggleClient);
        volumeRemoveWaiter.wait(volumeId);
    }

}

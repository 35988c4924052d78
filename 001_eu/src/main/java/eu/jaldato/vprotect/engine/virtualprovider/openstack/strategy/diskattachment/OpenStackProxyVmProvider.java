/*
 * Attaches OpenStack volumes to a proxy VM and detaches them. attachEmptyDisk has the volume
 * manager's creator make an empty volume, then passes it to attachDisk. attachDisk records the
 * volume against the task's protected entity, asks Compute to attach it, waits for the partition
 * to appear, and finds the disk's index in the server's attached-volume list. If any step fails,
 * it detaches the volume before rethrowing. detachDisk detaches the volume and then deletes its
 * allocated-resource record.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.diskattachment;

import com.google.common.collect.Streams;

import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.VirtualMachineDisk;
import eu.jaldato.vprotect.engine.exception.ExternalAPIException;
import eu.jaldato.vprotect.engine.proxyvm.AttachedDisk;
import eu.jaldato.vprotect.engine.proxyvm.IProxyVmProvider;
import eu.jaldato.vprotect.engine.util.ProxyVmUtils;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.factory.OpenStackApiFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.client.OpenStackSdkClient;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.OpenstackScsiOperations;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackAllocatedResourceRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackVirtualMachineRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachine;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.volume.lifecycle.EmptyCinderVolumeCreator;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.volume.lifecycle.OpenStackVolumeManager;

import java.io.IOException;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.TimeoutException;

import lombok.SneakyThrows;
import org.apache.commons.lang3.tuple.Pair;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.openstack4j.model.common.ActionResponse;
import org.openstack4j.model.compute.Server;
import org.openstack4j.model.compute.VolumeAttachment;
import org.openstack4j.model.storage.block.Volume;

/**
 * All Compute calls go through the single client fetched from the factory in the constructor, and
 * all repository lookups use the protected entity of the one task given here.
 */
public class OpenStackProxyVmProvider implements IProxyVmProvider {

    private final OpenStackSdkClient client;
    private final Task task;
    private final OpenStackApiFactory apiFactory;
    private final OpenstackAllocatedResourceRepository allocatedResourceRepository;
    private final OpenstackVirtualMachineRepository virtualMachineRepository;
    private final OpenstackScsiOperations scsiOperations;
    private final OpenStackVolumeManager volumeManager;

    private static final Logger LOGGER = LogManager.getLogger();

    public OpenStackProxyVmProvider(
            OpenStackApiFactory apiFactory,
            Task task,
            OpenstackAllocatedResourceRepository allocatedResourceRepository,
            OpenstackVirtualMachineRepository virtualMachineRepository,
            OpenstackScsiOperations scsiOperations,
            OpenStackVolumeManager volumeManager) {
        this.apiFactory = apiFactory;
        // The client is read once here and kept, so this instance goes on using it even if the
        // factory would later hand out another.
        this.client = apiFactory.getClient();
        this.task = task;
        this.allocatedResourceRepository = allocatedResourceRepository;
        this.virtualMachineRepository = virtualMachineRepository;
        this.scsiOperations = scsiOperations;
        this.volumeManager = volumeManager;
    }

    @Override
    @SneakyThrows
    public AttachedDisk attachEmptyDisk(String proxyVmUuid, VirtualMachineDisk vmDisk, String storageId) {
        // The creator is fetched before the try so that the catch cleans up with the same instance
        // that made the volume.
        EmptyCinderVolumeCreator volumeCreator = volumeManager.getVolumeCreator();
        try {
            Volume volume = volumeCreator.createEmptyVolume(vmDisk, task);
            // No snapshot id is passed because the volume is new and empty.
            return attachDisk(proxyVmUuid, volume.getId(), null);
        } catch (Exception e) {
            // This runs for any failure, including one from attachDisk, which has already tried
            // its own detach by then. SneakyThrows lets the caught exception be rethrown unchanged
            // without declaring it.
            volumeCreator.detachAndRemove();
            LOGGER.error("Cannot create cinder volume", e);
            throw e;
        }
    }

    /*
        Waits until the attached device is present on the filesystem.
    */
    private void checkIfDeviceIsPresent(final AttachedDisk aDisk) {
        // The partition checked here is the one that scsiOperations reported when the attachment
        // completed.
        ProxyVmUtils.waitForDevicePresence(aDisk.getPartition());
    }

    @Override
    public AttachedDisk attachDisk(String proxyVmUuid, String diskUuid, String snapshotUuid) throws InterruptedException, TimeoutException, IOException {
        VolumeAttachment volumeAttachment = null;
        // This placeholder holds the disk id with index 0 and no partition. If a later step fails
        // after the attach call has returned, the catch can still hand detachDisk the right id.
        AttachedDisk attachedDisk = new AttachedDisk(0, diskUuid, "");
        // The volume is recorded only when the task has a protected entity. Otherwise no record is
        // made.
        if (task.getProtectedEntity() != null) {
            allocatedResourceRepository.createOrUpdate(diskUuid, task.getProtectedEntity());
        }
        try {

            LOGGER.info("Attaching volume {} to Proxy VM", diskUuid);
            volumeAttachment = attachDiskToProxyVm(proxyVmUuid, diskUuid);
            String partition = scsiOperations.waitForAttachment(diskUuid);
            int index = fetchIndex(proxyVmUuid, volumeAttachment);
            attachedDisk = new AttachedDisk(index, volumeAttachment.getVolumeId(), partition);
        } catch (Exception e) {
            LOGGER.error(e);
            // A null attachment means the attach call itself threw. The volume may still have been
            // attached, so the server's list is checked and the volume is detached only if it
            // appears there.
            if (volumeAttachment == null) {
                getDiskAttachment(proxyVmUuid, diskUuid).ifPresent(volumeUuid -> detachVolumeDisk(proxyVmUuid,
                        volumeUuid));
            } else {
                // detachDisk also deletes the allocated-resource record created above.
                detachDisk(proxyVmUuid, attachedDisk);
            }
            throw e;
        }
        // This wait runs outside the try, so an exception thrown here goes to the caller without
        // the detach step.
        checkIfDeviceIsPresent(attachedDisk);
        LOGGER.debug("Disk {} attached on {}", diskUuid, attachedDisk.getPartition());
        return attachedDisk;
    }

    private VolumeAttachment attachDiskToProxyVm(String proxyVmUuid, String diskUuid) {
        // The requested device name only goes into the Compute request. The partition actually
        // used comes from scsiOperations.waitForAttachment.
        return client.compute().servers().attachVolume(proxyVmUuid, diskUuid, "/dev/vda");
    }

    private Optional<String> getDiskAttachment(String proxyVmUuid, String diskUuid) {
        // Ids are compared ignoring case, and the matching entry from the server's list is
        // returned.
        return getOsExtendedVolumesAttachedForProxyVm(proxyVmUuid).stream()
                .filter(attachment -> attachment.equalsIgnoreCase(diskUuid))
                .findFirst();
    }


    /**
     * The index is the volume's position in the server's attached-volume list. For the list [a, b,
     * c] and attached volume b, the result is 1. A volume that is not found also gives 0, the same
     * as the first position. toIntExact throws if a position exceeds the int range.
     */
    private int fetchIndex(String proxyVmUuid, VolumeAttachment volumeAttachment) {
        return Streams.mapWithIndex(getOsExtendedVolumesAttachedForProxyVm(proxyVmUuid).stream(), Pair::of)
                .filter(x -> x.getLeft().equalsIgnoreCase(volumeAttachment.getVolumeId()))
                .findAny()
                .map(Pair::getRight)
                .map(Math::toIntExact)
                .orElse(0);
    }

    @Override
    public void detachDisk(String proxyVmUuid, AttachedDisk aDisk) {
        detachVolumeDisk(proxyVmUuid, aDisk.getUuid());
        allocatedResourceRepository.deleteOrThrowException(aDisk.getUuid());
    }

    @SneakyThrows
    public void detachVolumeDisk(String proxyVmUuid, String diskUuid) {
        LOGGER.info("Detaching volume {}", diskUuid);
        // A fault in the response is only logged. The method still goes on to wait for the device
        // to detach.
        ActionResponse response = client.compute().servers().detachVolume(proxyVmUuid, diskUuid);
        if (response.getFault() != null) {
            LOGGER.error("Couldn't detach volume {} from instance {}. Fault: {}", diskUuid, proxyVmUuid, response.getFault());
        }
        // SneakyThrows lets checked exceptions from this wait escape without being declared.
        scsiOperations.waitForDetachment(diskUuid);
        LOGGER.info("Detached volume {}", diskUuid);
    }

    private List<String> getOsExtendedVolumesAttachedForProxyVm(String proxyVmUuid) {
        // The server is fetched fresh on every call, so the list reflects the current attachments,
        // including any made moments earlier.
        Server server = client.compute().servers().get(proxyVmUuid);

        if (server == null) {
            // Building the error message requires the task's protected entity, whose VM record
            // supplies the project name.
            OpenstackVirtualMachine vm = virtualMachineRepository.get(task.getProtectedEntity().getGuid());

            String errorMessage = String.format("Proxy VM with id (%s) was not found. Project: %s", proxyVmUuid, vm.getProjectName());
            LOGGER.error(errorMessage);
            throw new ExternalAPIException(errorMessage);
        }

        return server.getOsExtendedVolumesAttached();
    }

    /**
     * These accessors return the collaborators exactly as the constructor stored them.
     */
    public OpenStackSdkClient getClient() {
        return client;
    }

    public Task getTask() {
        return task;
    }

    public OpenStackApiFactory getApiFactory() {
        return apiFactory;
    }

    public OpenstackAllocatedResourceRepository getAllocatedResourceRepository() {
        return allocatedResourceRepository;
    }

    public OpenstackVirtualMachineRepository getVirtualMachineRepository() {
        return virtualMachineRepository;
    }

    public OpenstackScsiOperations getScsiOperations() {
        return scsiOperations;
    }

    public OpenStackVolumeManager getVolumeManager() {
        return volumeManager;
    }

}

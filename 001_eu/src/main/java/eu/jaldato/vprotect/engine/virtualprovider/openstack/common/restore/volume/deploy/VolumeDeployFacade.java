/*
 * Turns the disk files of a restore into Cinder volumes by staging each one through the proxy VM
 * recorded for this node. For each disk, importVolumes creates an empty volume sized from the file
 * and waits until it is available, then sets its bootable flag and, for UEFI disks, its firmware
 * metadata. It then attaches the volume to the proxy VM, waits for the device, copies the backup
 * data onto it, detaches it and waits until it is available again. Attach and detach are confirmed
 * through SCSI checks, and a failed attach triggers a detach. The collected ImportedVolume entries
 * are added to the import context once every disk is done.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.volume.deploy;

import eu.jaldato.vprotect.engine.api.dto.NameGuidAndType;
import eu.jaldato.vprotect.engine.api.enums.DiskOperation;
import eu.jaldato.vprotect.engine.cmdexecutor.ICommandExecutor;
import eu.jaldato.vprotect.engine.exception.ExternalAPIException;
import eu.jaldato.vprotect.engine.proxyvm.AttachedDisk;
import eu.jaldato.vprotect.engine.util.NumberUtil;
import eu.jaldato.vprotect.engine.util.TimeoutUtil;
import eu.jaldato.vprotect.engine.util.ToStringUtil;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.legacy.MessagesApi;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.legacy.OpenStackMessagesApi;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.files.FileProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.files.OpenstackDataTransfer;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackAllocatedResourceRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackNodeRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.task.observer.TaskObserver;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.action.ActionResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.exception.OpenStackDiskAttachmentException;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.server.ServerResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.timeout.VolumeAvailableTimeoutPolicy;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.type.VolumeStatusType;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.resourcewaiter.ResourceWaiter;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.ImportContext;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.ImportFile;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.core.exception.OpenstackImportException;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.volume.deploy.infrastructure.VolumeDeploy;
import eu.jaldato.vprotect.featuretoggle.client.usecase.ToggleClient;

import featuretoggle.FeatureToggleDefinitions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.openstack4j.api.Builders;
import org.openstack4j.model.storage.block.Volume;
import org.openstack4j.model.storage.block.builder.VolumeBuilder;

public class VolumeDeployFacade implements VolumeDeploy {
    private static final Logger log = LogManager.getLogger(VolumeDeployFacade.class);

    /**
     * Pause between status polls while waiting for a newly created volume.
     */
    private static final long WAIT_PERIOD_MILLIS = TimeUnit.SECONDS.toMillis(5);
    /**
     * Upper bound on polls in waitUntilVolumeIsCreated, computed by TimeoutUtil from 5 and the
     * wait period. The timeout message converts MAX_RETRIES times WAIT_PERIOD_MILLIS back into
     * minutes.
     */
    private static final long MAX_RETRIES = TimeoutUtil.countRetries(5, WAIT_PERIOD_MILLIS);

    private final TaskObserver taskObserver;
    private final OpenstackAllocatedResourceRepository allocatedResourceRepository;
    private final OpenstackNodeRepository nodeRepository;
    private final OpenstackConnectorProvider openstackConnector;
    private final MessagesApi errorMessage;
    /**
     * Copies backup data onto the attached partition; built around the OpenstackDataTransfer
     * passed to the factory.
     */
    private final CopyDataIfRequired dataTransfer;
    /**
     * Confirms attach and detach at the SCSI level on the proxy VM.
     */
    private final ScsiOperations scsiOperator;
    private final DevicePresenceValidator deviceValidator;
    private final ToggleClient toggleClient;
    private final ResourceWaiter resourceWaiter;


    /**
     * Uses TimeSettings.defaultTime() for both the SCSI operator and the device presence wait; the
     * other overload lets the caller supply these timings. Both overloads build the message API
     * from the same connector that handles volume calls.
     */
    public static VolumeDeployFacade of(TaskObserver taskObserver,
                                        OpenstackConnectorProvider openstackConnector,
                                        OpenstackAllocatedResourceRepository allocatedResourceRepository,
                                        OpenstackNodeRepository nodeRepository,
                                        OpenstackDataTransfer dataTransfer,
                                        FileProvider filelist,
                                        ToggleClient toggleClient,
                                        ICommandExecutor commandExecutor,
                                        ResourceWaiter resourceWaiter) {
        TimeSettings timeSettings = TimeSettings.defaultTime();
        return new VolumeDeployFacade(taskObserver, allocatedResourceRepository, nodeRepository, openstackConnector,
                new OpenStackMessagesApi(openstackConnector),
                new CopyDataIfRequired(dataTransfer),
                ScsiOperator.of(filelist, timeSettings, commandExecutor),
                new DevicePresenceValidator(commandExecutor, timeSettings),
                toggleClient,
                resourceWaiter);
    }

    public static VolumeDeployFacade of(TaskObserver taskObserver,
                                        OpenstackConnectorProvider openstackConnector,
                                        OpenstackAllocatedResourceRepository allocatedResourceRepository,
                                        OpenstackNodeRepository nodeRepository,
                                        OpenstackDataTransfer dataTransfer,
                                        FileProvider filelist,
                                        TimeSettings timeSettings,
                                        ToggleClient toggleClient,
                                        ICommandExecutor commandExecutor,
                                        ResourceWaiter resourceWaiter) {
        return new VolumeDeployFacade(taskObserver, allocatedResourceRepository, nodeRepository, openstackConnector,
                new OpenStackMessagesApi(openstackConnector),
                new CopyDataIfRequired(dataTransfer),
                ScsiOperator.of(filelist, timeSettings, commandExecutor),
                new DevicePresenceValidator(commandExecutor, timeSettings),
                toggleClient,
                resourceWaiter);
    }

    /**
     * Handles only files flagged as disks, and finishes each volume, from creation to the wait
     * after detach, before starting the next one. Any exception inside the try block is wrapped in
     * a RuntimeException and ends the whole import, so volumes finished earlier are never added to
     * the context.
     */
    @Override
    public ImportContext importVolumes(ImportContext importContext) {

        ArrayList<ImportedVolume> importedVolumes = new ArrayList<>();

        final List<ImportFile> importFiles = importContext.getImportFiles()
                .stream()
                .filter(ImportFile::isDisk)
                .toList();

        int volumeNumber = 1;

        for (ImportFile importFileForVolume : importFiles) {
            // The task observer is consulted before each volume and again just before and just
            // after attaching it.
            taskObserver.check();

            log.info("Start importing {} of {} volumes", volumeNumber, importFiles.size());
            AttachedDisk attach = null;
            // Read once per volume; the same id is used both for the attach and for the detach in
            // finally.
            String proxyVmUuid = nodeRepository.getSelfInfo().getProxyVmUuid();
            try {
                CreatedVolume volume = createEmptyCinderVolume(importFileForVolume, importContext);
                // Applies the file's bootable flag through the volume API once the volume exists;
                // the create request carries the same flag.
                openstackConnector.volume().updateBootableStatus(volume.getExternalId(), importFileForVolume.isBootable());

                // UEFI disks get two separate metadata updates: firmware type uefi and machine
                // type q35.
                if (importFileForVolume.isUefi()) {
                    openstackConnector.volume().updateMetadata(volume.getExternalId(), Map.of("hw_firmware_type", "uefi"));
                    log.debug("Updating hw_machine_type to q35");
                    openstackConnector.volume().updateMetadata(volume.getExternalId(), Map.of("hw_machine_type", "q35"));
                }

                taskObserver.check();
                attach = attachVolume(volume.getExternalId(), importContext.getVmNameGuidAndType(), proxyVmUuid);
                taskObserver.check();
                // The data goes onto the partition that the SCSI check reported at attach time,
                // not onto the requested device name.
                dataTransfer.copyDataIfRequired(importFileForVolume.getVmDiskInfo(),
                        importFileForVolume.getCurrentFilePath(),
                        importFileForVolume.getBackupFileFormat(),
                        attach.getPartition());
                // Re-reads the volume from OpenStack only to log its current name and id; the
                // ImportedVolume recorded below is built from the volume returned at creation.
                CreatedVolume createVolume = CreatedVolume.of(openstackConnector.volume().get(volume.getExternalId()), importFileForVolume);

                log.info("Volume successfully uploaded! Created: {} [ID: {}]", createVolume.getName(), createVolume.getExternalId());

                importedVolumes.add(ImportedVolume.of(volume, importFileForVolume));
                volumeNumber++;

            } catch (Exception e) {
                throw new RuntimeException(e);
            } finally {
                // Detaches whenever the attach returned, even when the copy failed, so the proxy
                // VM does not keep the volume.
                if (attach != null) {
                    detachVolumeDisk(proxyVmUuid, attach.getUuid());
                }
            }
            // After the detach, waits for the volume to report AVAILABLE again before the next
            // volume starts.
            waitUntilVolumeIsAvailable(attach.getUuid());
        }

        // Entries are handed to the context only here, after every disk volume has been processed.
        return importContext.addImportedVolumes(importedVolumes);
    }

    /**
     * Records the volume as allocated to the protected entity whether or not attaching succeeds,
     * and detaches on failure. The returned disk starts as a placeholder with index 0 and an empty
     * partition. It is replaced only after the attach call, the SCSI check and the index lookup
     * have all succeeded.
     */
    private AttachedDisk attachVolume(String diskExternalId, NameGuidAndType protectedEntity, String proxyVmUuid) throws InterruptedException, TimeoutException, IOException {
        AttachedVolume attachedVolume = null;
        AttachedDisk attachedDisk = new AttachedDisk(0, diskExternalId, "");
        try {
            try {
                log.info("Attaching volume {} to Proxy VM", diskExternalId);
                // Requests /dev/vda as the device name; the partition actually used comes from the
                // SCSI check on the next line.
                attachedVolume = AttachedVolume.of(openstackConnector.volume().attach(proxyVmUuid, diskExternalId, "/dev/vda").getVolumeId());
                String partition = scsiOperator.verifyScsiOperationSuccess(diskExternalId, DiskOperation.ATTACH);
                int index = fetchIndex(proxyVmUuid, attachedVolume);
                attachedDisk = new AttachedDisk(index, attachedVolume.getVolumeExternalId(), partition);
            } catch (Exception e) {
                log.error(e);
                throw e;
            } finally {
                // Runs in finally, so the allocation record is written even when attaching throws.
                allocatedResourceRepository.createOrUpdate(diskExternalId, protectedEntity);
            }

        } catch (Exception e) {
            log.error(e);
            // If the attach call itself failed, the volume may still have been attached. The
            // server's attached list is checked, and any match is detached with SCSI verification.
            // Otherwise a plain detach is sent without checking its response.
            if (attachedVolume == null) {
                getDiskAttachment(proxyVmUuid, diskExternalId).ifPresent(volumeUuid -> detachVolumeDisk(proxyVmUuid, volumeUuid));
            } else {
                detachVolume(attachedDisk.getUuid(), proxyVmUuid);
            }
            throw e;
        }
        // Runs outside the rollback block, so a missing device does not trigger the detach above.
        checkIfDeviceIsPresent(attachedDisk);
        log.debug("Disk {} attached on {}", diskExternalId, attachedDisk.getPartition());
        return attachedDisk;
    }

    private void checkIfDeviceIsPresent(AttachedDisk aDisk) {
        deviceValidator.waitForDevicePresence(aDisk.getPartition());
    }

    /**
     * A fault in the detach response is only logged, and the SCSI check still runs. Any exception
     * from either step is rethrown as a RuntimeException.
     */
    private void detachVolumeDisk(String proxyVmUuid, String diskUuid) {
        try {
            log.info("Detaching volume {}", diskUuid);
            ActionResponse response = openstackConnector.volume().detach(proxyVmUuid, diskUuid);
            if (response.getFault() != null) {
                log.error("Couldn't detach volume {} from instance {}. Fault: {}", diskUuid, proxyVmUuid, response.getFault());
            }
            scsiOperator.verifyScsiOperation(diskUuid, DiskOperation.DETACH);
            log.info("Detached volume {}", diskUuid);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }


    /**
     * Polls through ResourceWaiter until the status parses as AVAILABLE, with limits set by
     * VolumeAvailableTimeoutPolicy. Any failure, including a timeout, surfaces as a
     * RuntimeException.
     */
    private void waitUntilVolumeIsAvailable(String volumeId) {
        log.debug("Waiting for volume {} to become AVAILABLE after detach", volumeId);
        try {
            resourceWaiter.waitForStatus(volumeId,
                    id -> VolumeStatusType.AVAILABLE == VolumeStatusType.fromString(getStatus(id)),
                    new VolumeAvailableTimeoutPolicy());
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }


    /**
     * Returns the position of the volume in the proxy VM's attached list, or 0 when it is not
     * there. For example, with attached volumes [a, b, c] and volume b the result is 1. The server
     * is queried again for each matching entry.
     */
    private int fetchIndex(String proxyVmUuid, AttachedVolume volumeAttachment) {
        return getOsExtendedVolumes(proxyVmUuid).stream()
                .filter(volume -> volume.equalsIgnoreCase(volumeAttachment.getVolumeExternalId()))
                .mapToInt(volume -> getOsExtendedVolumes(proxyVmUuid).indexOf(volume))
                .findFirst()
                .orElse(0);
    }

    /**
     * When an entry matches diskUuid, ignoring case, returns that id as the server lists it. A
     * null or empty list gives an empty result.
     */
    private Optional<String> getDiskAttachment(String proxyVmUuid, String diskUuid) {
        List<String> osVolumes = getOsExtendedVolumes(proxyVmUuid);
        if (osVolumes != null && !osVolumes.isEmpty()) {
            return osVolumes.stream()
                    .filter(attachment -> attachment.equalsIgnoreCase(diskUuid))
                    .findFirst();
        } else {
            log.debug("No os extended volumes found for Proxy VM {}.", proxyVmUuid);
            return Optional.empty();
        }
    }

    /**
     * Unlike detachVolumeDisk, this ignores the response and skips the SCSI check.
     */
    private void detachVolume(String volumeExternalId, String proxyVmUuid) {
        openstackConnector.volume().detach(proxyVmUuid, volumeExternalId);
    }


    /**
     * When the refresh-token toggle is enabled, the connector's refreshToTargetProject runs before
     * the create request is built.
     */
    private CreatedVolume createEmptyCinderVolume(ImportFile importFile,
                                                  ImportContext importContext) {
        if (toggleClient.isEnabled(FeatureToggleDefinitions.OPENSTACK_REFRESH_TOKEN)) {
            openstackConnector.refreshToTargetProject();
        }
        // Size comes from NumberUtil.toGibibytesRoundedUp applied to the file size.
        VolumeBuilder volumeBuilder = Builders.volume().size(NumberUtil.toGibibytesRoundedUp(importFile.getSize())).bootable(importFile.isBootable());

        // Metadata from the context is added only for instant restore and only when the map has
        // entries; a null or empty map adds nothing.
        if (importContext.isInstantRestore()) {
            Map<String, String> metadata = importContext.getMetadata();
            if (metadata != null && !metadata.isEmpty()) {
                volumeBuilder.metadata(metadata);
            }
        }

        volumeBuilder.name(importFile.getTargetName());
        volumeBuilder.volumeType(importFile.getTargetVolumeTypeExternalId());
        volumeBuilder.zone(importFile.getTargetZoneName());

        Volume volumeMetadata = volumeBuilder.build();
        log.info("Create cinder volume - metadata: {}", ToStringUtil.formatToJson(volumeMetadata));
        CreatedVolume volume = CreatedVolume.of(openstackConnector.volume().create(volumeMetadata), importFile);
        // A null result from CreatedVolume.of stops the import with OpenstackImportException.
        if (volume == null) {
            throw new OpenstackImportException("Volume creation failed.");
        }
        log.info("Creating volume {} [{}]", volume.getName(), volume.getExternalId());
        // Blocks until the new volume is AVAILABLE or fails, so the attach never sees a volume
        // that is still being created.
        waitUntilVolumeIsCreated(volume.getVolumeExternalId());

        return volume;
    }


    /**
     * Polls up to MAX_RETRIES + 1 times and sleeps WAIT_PERIOD_MILLIS between polls, with no sleep
     * after the last one. For example, with 60 retries that is 61 polls and 60 pauses of 5
     * seconds, and the timeout message reports 5 minutes. An ERROR status, a timeout and an
     * interrupted sleep all leave as a RuntimeException.
     */
    private void waitUntilVolumeIsCreated(String volumeId) {
        try {
            for (int retryCount = 0; retryCount <= MAX_RETRIES; retryCount++) {
                if (handleVolumeAfterCreation(volumeId)) {
                    return;
                } else if (retryCount >= MAX_RETRIES) {
                    long minutes = TimeUnit.MILLISECONDS.toMinutes(MAX_RETRIES * WAIT_PERIOD_MILLIS);
                    throw new TimeoutException(String.format("Timed out (minutes: %s) waiting for volume %s. This may be due to performance issues on your OpenStack environment.", minutes, volumeId));
                }
                Thread.sleep(WAIT_PERIOD_MILLIS);
            }
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    /**
     * Returns true for AVAILABLE and false for any other non-error status, compared after
     * upper-casing. ERROR throws, with the provider's error message added when one is found. A
     * null status makes the switch throw NullPointerException.
     */
    private boolean handleVolumeAfterCreation(String volumeId) throws OpenStackDiskAttachmentException {
        String status = getStatus(volumeId);

        switch (StringUtils.toRootUpperCase(status)) {
            case "ERROR" -> {
                Optional<String> msg = errorMessage.getVolumeErrorMessage(volumeId);
                if (msg.isPresent()) {
                    throw new OpenStackDiskAttachmentException(String.format("Creation of volume (%s) failed. %s", volumeId, msg.get()));
                }
                throw new OpenStackDiskAttachmentException("Creation of volume failed: " + volumeId);
            }
            case "AVAILABLE" -> {
                log.info("Volume {} is available", volumeId);
                return true;
            }
            default -> log.info("Volume {} is in status: {}", volumeId, status);
        }
        return false;
    }

    /**
     * Fetches the proxy VM and returns its attached volume ids; if the server is missing, this
     * throws ExternalAPIException instead of returning null.
     */
    private List<String> getOsExtendedVolumes(String proxyVmUuid) {
        ServerResponse server = openstackConnector.server().getResponse(proxyVmUuid);
        if (server == null) {
            String errorMessage = String.format("Proxy VM with id (%s) was not found. Project: %s", proxyVmUuid, "");
            log.error(errorMessage);
            throw new ExternalAPIException(errorMessage);
        }

        return server.getOsExtendedVolumesAttached();
    }


    /**
     * Shared by the creation poll and the availability wait after detach.
     */
    private String getStatus(String volumeId) {
        return openstackConnector.volume().getStatus(volumeId);
    }

    /**
     * Private; instances are made only through the two of factories.
     */
    private VolumeDeployFacade(TaskObserver taskObserver,
                               OpenstackAllocatedResourceRepository allocatedResourceRepository,
                               OpenstackNodeRepository nodeRepository,
                               OpenstackConnectorProvider openstackConnector,
                               MessagesApi errorMessage,
                               CopyDataIfRequired dataTransfer,
                               ScsiOperations scsiOperator,
                               DevicePresenceValidator deviceValidator,
                               ToggleClient toggleClient,
                               ResourceWaiter resourceWaiter) {
        this.taskObserver = taskObserver;
        this.allocatedResourceRepository = allocatedResourceRepository;
        this.nodeRepository = nodeRepository;
        this.openstackConnector = openstackConnector;
        this.errorMessage = errorMessage;
        this.dataTransfer = dataTransfer;
        this.scsiOperator = scsiOperator;
        this.deviceValidator = deviceValidator;
        this.toggleClient = toggleClient;
        this.resourceWaiter = resourceWaiter;
    }
}

/*
 * Creates, finds and removes OpenStack volume snapshots that together make up one backup snapshot
 * of a virtual machine, all tagged with a single generated id. create makes a random id, snapshots
 * each disk that is not excluded from backup, either in parallel or one by one depending on a
 * feature toggle, and waits for each snapshot to be created. If anything fails, every snapshot
 * tagged with that id is removed before the exception is rethrown. Removal first deletes and waits
 * out the volumes made from each snapshot, then deletes the snapshot and waits until it is gone. A
 * failed volume removal sends a notification and sets a per-instance flag, which makes
 * remove(ProtectedEntitySnapshot) throw once every snapshot has been processed.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.snapshot;

import eu.jaldato.vprotect.engine.api.domain.ProtectedEntitySnapshot;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
import eu.jaldato.vprotect.engine.exception.ExternalAPIException;
import eu.jaldato.vprotect.engine.shared.notification.NotificationClient;
import eu.jaldato.vprotect.engine.shared.notification.ServerNotificationApi;
import eu.jaldato.vprotect.engine.util.TimeoutUtil;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.ceph.OpenStackCephApi;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.factory.OpenStackApiFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.legacy.OpenStackSnapshotApi;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.legacy.OpenStackVolumeApi;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDisk;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.IncCephOpenStack;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.IncSnapshotOpenStack;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.exception.OpenStackDiskAttachmentException;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.exception.OpenStackVolumeRemovalException;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.notification.NotificationBuilder;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.resourcewaiter.ResourceWaiter;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.snapshot.name.SnapshotNameCreator;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.snapshot.remove.core.SnapshotRemover;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.snapshot.remove.usecase.RemoveSnapshotCommand;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.volume.lifecycle.OpenStackVolumeManager;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.export.volume.OpenstackParallelExportExecutor;
import eu.jaldato.vprotect.featuretoggle.client.usecase.ToggleClient;

import featuretoggle.FeatureToggleDefinitions;

import io.swagger.client.model.SystemNotificationRequest;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.openstack4j.model.common.ActionResponse;
import org.openstack4j.model.storage.block.Volume;
import org.openstack4j.model.storage.block.VolumeSnapshot;
import org.openstack4j.openstack.storage.block.domain.CinderVolumeSnapshot;

public class OpenStackSnapshotManager {

  private static final Logger log = LogManager.getLogger(OpenStackSnapshotManager.class);

  /**
   * Poll interval of five seconds, handed with MAX_RETRIES to the snapshot remover when the
   * remove-waiter toggle is on.
   */
  private static final long WAIT_PERIOD_MILLIS = TimeUnit.SECONDS.toMillis(5);
  private static final long MAX_RETRIES = TimeoutUtil.countRetries(5, WAIT_PERIOD_MILLIS);
  private static final SystemNotificationRequest.NotificationCodeEnum NOTIFICATION_CODE =
      SystemNotificationRequest.NotificationCodeEnum.NODE_CANNOT_REMOVE_SNAPSHOTS_VOLUME;

  /**
   * Set to true by processVolumeRemovalException, possibly from parallel tasks, and read at the
   * end of remove(ProtectedEntitySnapshot). No code in this class sets it back to false, so once
   * set it also affects every later remove call on the same instance.
   */
  private boolean volumeRemovalExceptionHandled = false;

  private final OpenStackVolumeApi volumeApi;
  private final OpenStackSnapshotApi snapshotApi;
  private final OpenStackApiFactory apiFactory;
  private final OpenStackVolumeManager volumeManager;
  private final OpenStackSnapshotStatusHandler snapshotStatusHandler;
  private final SnapshotRemover snapshotRemover;
  private final NotificationClient notificationClient;
  private final ResourceWaiter resourceWaiter;
  private final ToggleClient toggleClient;

  /**
   * Private, so instances come from the static create method. The volume API, snapshot API, volume
   * manager, status handler and resource waiter are all taken from the factory once, here.
   */
  private OpenStackSnapshotManager(OpenStackApiFactory apiFactory,
                                   SnapshotRemover snapshotRemover,
                                   NotificationClient notificationClient,
                                   ToggleClient toggleClient) {
    this.volumeApi = apiFactory.createVolumeApi();
    this.snapshotApi = apiFactory.createSnapshotApi();
    this.apiFactory = apiFactory;
    this.notificationClient = notificationClient;
    this.volumeManager = apiFactory.createVolumeManager();
    this.snapshotStatusHandler = apiFactory.createSnapshotStatusHandler();
    this.snapshotRemover = snapshotRemover;
    this.resourceWaiter = apiFactory.createResourceWaiter();
    this.toggleClient = toggleClient;
  }

  /**
   * Looks the snapshot up by exact name through find. The message carries the same name built from
   * the volume UUID and snapshot id, which helps when a disk must be attached.
   */
  public VolumeSnapshot findOrThrowException(String volumeUuid, String snapshotId) {
    return find(volumeUuid, snapshotId).orElseThrow(() ->
        new OpenStackDiskAttachmentException("Cannot find snapshot with name: "
            + SnapshotNameCreator.createSnapshotName(volumeUuid, snapshotId)));
  }

  /**
   * Unlike findOrThrowException, this matches loosely through findForGeneric. Only the name in the
   * error message is built with SnapshotNameCreator.
   */
  public VolumeSnapshot findByGroupOrThrowException(String volumeUuid, String snapshotName) {
    return findForGeneric(volumeUuid, snapshotName).orElseThrow(() ->
      new OpenStackDiskAttachmentException("Cannot find snapshot with name: "
        + SnapshotNameCreator.createSnapshotName(volumeUuid, snapshotName)));
  }


  /**
   * The name from SnapshotNameCreator is the only lookup key. If the API returns several snapshots
   * with that name, the first one is used.
   */
  public Optional<VolumeSnapshot> find(String volumeUuid, String snapshotId) {
    return snapshotApi.findByName(SnapshotNameCreator.createSnapshotName(volumeUuid, snapshotId)).stream().findFirst();
  }

  public Optional<CinderVolumeSnapshot> findForGeneric(String volumeUuid, String snapshotName) {
    // Lists all snapshots and keeps the first whose name contains snapshotName and whose volume id
    // contains volumeUuid. These are substring tests, so a short or partial value can match an
    // unrelated snapshot.
    return snapshotApi.listSnapshots().stream().filter(s->s.getName().contains(snapshotName) && s.getVolumeId().contains(volumeUuid)).findFirst();
  }

  /**
   * Gets the previous and current snapshots of the disk, then adds the Ceph path generated for
   * them, for incremental Ceph backups.
   */
  public IncCephOpenStack getSnapshotDataForIncCephBackup(OpenStackCephApi api, String vmDiskUuid, String previousSnapUuid, String currentSnapUuid) {
    IncSnapshotOpenStack incSnapshots = snapshotApi.findPreviousAndCurrentSnapshot(vmDiskUuid,
        previousSnapUuid, currentSnapUuid);
    return createCephPath(api, incSnapshots);
  }

  /**
   * Same lookup as the Ceph variant, but without a path.
   */
  public IncSnapshotOpenStack getSnapshotDataForIncrementalBackup(String vmDiskUuid, String previousSnapUuid, String currentSnapUuid) {
    return snapshotApi.findPreviousAndCurrentSnapshot(vmDiskUuid,
        previousSnapUuid, currentSnapUuid);
  }

  private IncCephOpenStack createCephPath(OpenStackCephApi api, IncSnapshotOpenStack incSnapshots) {
    return IncCephOpenStack.builder()
        .snapshots(incSnapshots)
        .currentSnapshotPath(OpenStackSnapshotCephPathGenerator.generate(api, incSnapshots))
        .build();
  }

  /**
   * Every volume snapshot made in this call shares snapshotId, and that id is returned to the
   * caller as the VM snapshot's identifier.
   */
  public String create(VirtualMachine vm) {
    String snapshotId = UUID.randomUUID().toString();
    try {
      createSnapshotsForVolumesOfVM(vm, snapshotId);
    } catch (Exception exception) {
      // Rolls back any volume snapshots already made under this id, so a partial failure leaves no
      // orphans; the original exception is still rethrown.
      snapshotApi.removeByVprotectSnapshotId(snapshotId);
      throw exception;
    }
    return snapshotId;
  }

  private void createSnapshotsForVolumesOfVM(VirtualMachine vm, String snapshotId) {
    // One toggle picks both the creation strategy here and the removal strategy in
    // remove(ProtectedEntitySnapshot).
    if (toggleClient.isEnabled(FeatureToggleDefinitions.OPENSTACK_NEW_VOLUME_ATTACHER)) {
      createSnapshotParallel(vm, snapshotId);
    } else {
      createSnapshotSequentially(vm, snapshotId);
    }
  }

  private void createSnapshotSequentially(VirtualMachine vm, String snapshotId) {
    // Disks marked excluded from backup get no snapshot. Each disk waits for its snapshot to
    // finish before the next one starts.
    volumeApi.fetchVmDisks(vm).stream()
        .filter(vmDisk -> !vmDisk.isExcludedFromBackup())
        .forEach(volumeUuid -> createSnapshotForVolume(volumeUuid.getUuid(), snapshotId));
  }

  private void createSnapshotParallel(VirtualMachine vm, String snapshotId) {
    List<OpenstackVirtualMachineDisk> disks = volumeApi.fetchVmDisks(vm).stream()
        .filter(vmDisk -> !vmDisk.isExcludedFromBackup())
        .toList();
    // The same filtering as the sequential path, but the per-disk work is handed to the parallel
    // executor together with the API factory.
    OpenstackParallelExportExecutor.forEach(disks, apiFactory, disk -> createSnapshotForVolume(disk.getUuid(), snapshotId));
  }

  private void createSnapshotForVolume(String volumeUuid, String snapshotId) {
    VolumeSnapshot snapshot = snapshotApi.createSnapshotForVolume(volumeUuid, snapshotId);
    log.debug("Waiting for snapshot info: volumeUuid: {}, snapshotId: {}, snapshot: {}", volumeUuid, snapshotId, snapshot);
    // Blocks until the status handler reports the snapshot created. A failure here ends up in
    // create's rollback.
    waitUntilSnapshotIsCreated(snapshot);
    log.debug("Created snapshot from volume | volume id: {} | snapshot info: {}", volumeUuid, snapshot);
  }

  /**
   * Removes every volume snapshot belonging to the given protected-entity snapshot. Volume removal
   * errors are collected rather than stopping the loop.
   */
  public void remove(ProtectedEntitySnapshot snap) {
    log.info("Removing snapshot: {}", snap);
    // Switches to the snapshot's project first, so that the fetch and the removals run in the
    // right project.
    apiFactory.switchProject(snap);
    List<? extends VolumeSnapshot> snapshots = snapshotApi.fetchSnapshots(snap);
    // An empty result is only logged. The loops then do nothing, and the method throws only if the
    // flag was already set.
    if (snapshots.isEmpty()) {
      log.warn("Cannot find snapshot to remove - {}", snap);
    }
    if (toggleClient.isEnabled(FeatureToggleDefinitions.OPENSTACK_NEW_VOLUME_ATTACHER)) {
      OpenstackParallelExportExecutor.forEach(snapshots, apiFactory, volumeSnapshot -> removeSnapshotAndAssociatedVolumeIfExist(volumeSnapshot, snap.getUuid()));
    } else {
      snapshots.forEach(volumeSnapshot -> removeSnapshotAndAssociatedVolumeIfExist(volumeSnapshot, snap.getUuid()));
    }
    // Thrown only after all snapshots were tried, so one stuck volume does not block removal of
    // the others.
    if (volumeRemovalExceptionHandled) {
      throw new OpenStackVolumeRemovalException("Cannot remove volume(s) associated with snapshot "
          + snap.getUuid()
          + ". Manual action by an OpenStack administrator is required. "
          + "Next removal attempt with check will be executed during next snapshot cleanup task");
    }
  }

  public void remove(VolumeSnapshot snapshot) {
    // A snapshot not yet ready for removal is skipped without deleting or waiting. The caller is
    // not told, apart from the log.
    if (!snapshotStatusHandler.isReadyForRemove(snapshot.getId())) {
      log.warn("Snapshot is not ready for remove! | snap id: {} | snap status: {}", snapshot.getId(), snapshot.getStatus());
      return;
    }

    ActionResponse removeResponse = snapshotApi.remove(snapshot);
    // A failed delete response is only logged, and waiting for deletion still follows.
    if (!removeResponse.isSuccess()) {
      log.warn("Couldn't remove snapshot! | response code: {} | {}",
               removeResponse.getCode(), removeResponse.getFault());
    }

    // Waits even if the delete response failed, so the call returns only once the waiter finishes.
    waitUntilSnapshotIsDeleted(snapshot);
  }

  /**
   * Only OpenStackVolumeRemovalException is caught and turned into a notification plus the flag.
   * Any other exception propagates, and in the sequential path it stops the remaining removals.
   */
  public void removeSnapshotAndAssociatedVolumeIfExist(VolumeSnapshot volumeSnap, String snapUuid) {
    try {
      tryToRemoveSnapAndResources(volumeSnap);
    } catch (OpenStackVolumeRemovalException e) {
      processVolumeRemovalException(volumeSnap, e, snapUuid);
    }
  }

  private void processVolumeRemovalException(VolumeSnapshot volumeSnap,
                                             OpenStackVolumeRemovalException e,
                                             String snapUuid) {
    notifyAboutVolumeRemovalException(volumeSnap, e, snapUuid);
    // Read after the loop in remove(ProtectedEntitySnapshot), which then throws for the whole
    // snapshot.
    volumeRemovalExceptionHandled = true;
    log.warn("Volume {} related to the snapshot {} could not be removed automatically. Manual action by an OpenStack administrator is required", volumeSnap.getVolumeId(), snapUuid);
  }

  private void notifyAboutVolumeRemovalException(VolumeSnapshot volumeSnap, OpenStackVolumeRemovalException e, String snapUuid) {
    // The message parameters carry the stuck volume's id and the VM-level snapshot UUID, not the
    // OpenStack volume snapshot id.
    notificationClient.send(NotificationBuilder.create().withDefault()
            .withNotificationCode(NOTIFICATION_CODE)
            .withMessageParameters(Map.of(
                    "volumeId", volumeSnap.getVolumeId(),
                    "snapshotId", snapUuid
            ))
            .build());
  }

  private void tryToRemoveSnapAndResources(VolumeSnapshot volumeSnap) {
    // Volumes linked to the snapshot are removed and fully waited out before the snapshot itself
    // is deleted. This order keeps the snapshot from being deleted while volumes made from it
    // still exist.
    List<? extends Volume> volumesToRemove =
            volumeManager.removeVolumeAssociatedWithSnapshot(volumeSnap);
    volumesToRemove.forEach(volumeManager::waitUntilVolumeIsRemoved);
    remove(volumeSnap);
  }

  public void waitUntilSnapshotIsCreated(VolumeSnapshot snapshot) {
    // Polls by snapshot id, and the status handler decides from the snapshot's status when waiting
    // is over.
    resourceWaiter.waitForStatus(snapshot.getId(), snapshotStatusHandler::handleWaitingForSnapshotByStatus);
  }

  public void waitUntilSnapshotIsDeleted(VolumeSnapshot snapshot) {
    log.info("Waiting for snapshot to be deleted: {}", snapshot);
    // With the toggle on, the snapshot remover waits using the five-second period and MAX_RETRIES.
    // Otherwise the resource waiter polls until fetching the snapshot by id returns null.
    if (toggleClient.isEnabled(FeatureToggleDefinitions.OPENSTACK_SNAPSHOT_REMOVE_WAITER)) {
      RemoveSnapshotCommand command = RemoveSnapshotCommand.of(snapshot.getId(), WAIT_PERIOD_MILLIS, MAX_RETRIES);
      snapshotRemover.waitForDetach(command);
    } else {
      resourceWaiter.waitForStatus(snapshot.getId(), id -> snapshotApi.fetch(snapshot.getId()) == null);
    }
    log.debug("Deleted snapshot: {}", snapshot);
  }

  private String getRequiredSnapshotMetadataValue(VolumeSnapshot snapshot, String metadataKey) {
    if (snapshot == null || snapshot.getMetaData() == null) {
      throw new ExternalAPIException("Cannot find OpenStack snapshot metadata. Key: " + metadataKey);
    }

    String value = snapshot.getMetaData().get(metadataKey);
    if (StringUtils.isBlank(value)) {
      throw new ExternalAPIException("Missing OpenStack snapshot metadata '" + metadataKey + "'. Snapshot id: " + snapshot.getId());
    }

    return value;
  }

  /**
   * Public entry point that wires in a new ServerNotificationApi as the notification client for
   * volume-removal alerts.
   */
  public static OpenStackSnapshotManager create(OpenStackApiFactory apiFactory,
                                                SnapshotRemover snapshotRemover,
                                                ToggleClient toggleClient) {
    return new OpenStackSnapshotManager(apiFactory, snapshotRemover, new ServerNotificationApi(), toggleClient);
  }
}

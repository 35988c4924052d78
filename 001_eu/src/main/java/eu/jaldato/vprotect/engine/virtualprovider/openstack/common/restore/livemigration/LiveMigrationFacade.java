/*
 * Moves the volumes attached to a restored OpenStack server onto the volume types chosen for the
 * restore by resolving a destination host for each target type and requesting the migration.
 * migrateVolumes reads the server's attachments and pairs each attached volume whose name contains
 * a task file's disk name with that file's volume type. It sends every migration request before
 * waiting for any of them. When the task has no files, the pairs are built from the backup's
 * files, and all of them go to a single "default" or non-NFS type. A migration counts as complete
 * when polling shows the volume reporting its target type, with timing taken from ValidationTime.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.livemigration;

import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.TaskFiles;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackBackupFileRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackNodeRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackBackupFile;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.Attachment;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.exception.OpenStackException;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.snapshot.VolumeSnapshotRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.volume.VolumeActionResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.volume.VolumeRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.volumetype.VolumeTypeRecord;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LiveMigrationFacade {
    private static final Logger log = LogManager.getLogger(LiveMigrationFacade.class);

    private final OpenstackConnectorProvider openstackConnector;
    /**
     * Turns a volume type name into the destination host for the migrate request; both public
     * creation paths build it from the same connector.
     */
    private final HttpHostFetcher hostFetcher;
    /**
     * Provides the task files, the node GUID used to find the NFS storage id, and the backup GUID
     * whose files are used when there are no task files.
     */
    private final Task task;
    /**
     * Sets the initial pause, the pause between checks and the retry limit used by the wait
     * methods.
     */
    private final ValidationTime validationTime;
    private final OpenstackNodeRepository nodeRepository;
    private final OpenstackBackupFileRepository backupFileRepository;

    public LiveMigrationFacade(OpenstackConnectorProvider openstackConnector, Task task,
                               OpenstackNodeRepository nodeRepository,
                               OpenstackBackupFileRepository backupFileRepository) {
        // Uses ValidationTime.DEFAULT; of(...) is the way to supply other polling settings.
        this(openstackConnector, new HttpHostFetcher(openstackConnector), task, ValidationTime.DEFAULT, nodeRepository, backupFileRepository);
    }

    /**
     * Migrates the volumes attached to the restored virtual machine (VM).
     * This method retrieves the volumes attached to the restored VM,
     * maps them to the volume types selected for the restore (task files, or backup files when none are given),
     * and then migrates the volumes according to this mapping.
     *
     * @param restoredVmExternalId the external (Openstack) ID of a virtual machine being restored.
     * @return the list of migrated volumes. If there is no volume to migrate, the list is empty.
     */
    public ArrayList<Object> migrateVolumes(String restoredVmExternalId) {
        List<Attachment> attachedVolumes = getVolumeIdsAttachedToVm(restoredVmExternalId);
        // Matching only volumes attached to this server keeps same-named volumes elsewhere out of
        // the migration.
        Map<VolumeRecord, VolumeTypeRecord> mapVolumeToRestoreVolumeType = createMapVmDiskToRestoreVolumeType(task.getTaskFiles(), attachedVolumes);
        return migrateVolumes(mapVolumeToRestoreVolumeType);

    }

    public List<Attachment> getVolumeIdsAttachedToVm(String vmUuid) {
        return openstackConnector.server().get(vmUuid).getAttachments();
    }

    private Map<VolumeRecord, VolumeTypeRecord> createMapVmDiskToRestoreVolumeType(List<TaskFiles> taskFiles, List<Attachment> attachments) {
        // Keyed by volume type external id, which is what getStorageId is looked up against;
        // Collectors.toMap throws IllegalStateException if two types share an id.
        Map<String, VolumeTypeRecord> volumeTypes = openstackConnector.volumeType().list()
                .stream()
                .collect(Collectors.toMap(VolumeTypeRecord::externalId, Function.identity()));
        List<VolumeRecord> volumesList = openstackConnector.volume().list();
        List<TaskFiles> files = getOrCreateTaskFiles(taskFiles, volumeTypes);
        // Each kept task file contributes every attached volume whose name contains its disk name,
        // e.g. disk name "vda" matches volume "restored-vda". A volume matched by two task files
        // makes toMap throw IllegalStateException. A storage id absent from volumeTypes gives a
        // null value, which toMap rejects with NullPointerException.
        return files.stream()
                .filter(taskFile -> taskFile.getStorageId() != null && !taskFile.getDiskName().isEmpty())
                .flatMap(taskFile -> volumesList.stream()
                        .filter(volume -> volume.name().contains(taskFile.getDiskName())
                                && isAttachmentContains(attachments, volume))
                        .map(volume -> new AbstractMap.SimpleEntry<>(volume, volumeTypes.get(taskFile.getStorageId()))))
                .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));
    }

    /**
     * The attachment id list is rebuilt for every volume checked, then searched linearly for the
     * volume's external id.
     */
    private static boolean isAttachmentContains(List<Attachment> attachmentList, VolumeRecord volume) {
        return attachmentList.stream()
                .map(Attachment::getVolumeExternalId)
                .toList()
                .contains(volume.externalId());
    }

    private List<TaskFiles> getOrCreateTaskFiles(List<TaskFiles> taskFiles, Map<String, VolumeTypeRecord> volumeTypes) {
        // Explicit task files always win; the backup-derived list is built only when the task file
        // list is empty.
        if(!taskFiles.isEmpty()) {
            return taskFiles;
        }
        // The node's NFS storage id is excluded only when no volume type name contains "default".
        String nfsStorageId = nodeRepository.get(task.getNode().getGuid()).nfsStorageId();
        String storageOtherThanNfsStorage = getDefaultOrAnyStorage(volumeTypes, nfsStorageId);
        List<OpenstackBackupFile> backupFiles = backupFileRepository.listBackupFiles(task.getBackup().getGuid());
        // Files without an underlying storage type or disk name are dropped, and every remaining
        // file gets the same storage id, so all disks target one volume type.
        return backupFiles.stream()
                .filter(file -> file.getUnderlyingStorageType() != null && file.getVmDisk() != null
                    && file.getVmDisk().getName() != null)
                .map(file -> {
                    TaskFiles taskFile = new TaskFiles();
                    taskFile.setBackupFile(file.getNameAndGuid());
                    taskFile.setDiskName(file.getVmDisk().getName());
                    taskFile.setStorageId(storageOtherThanNfsStorage);
                    return taskFile;
                }).collect(Collectors.toList());
    }

    private static String getDefaultOrAnyStorage(Map<String, VolumeTypeRecord> volumeTypes, String nfsStorageId) {
        // The match is a case-sensitive substring check, and the map from toMap has no defined
        // order, so with several matching types the one picked is not fixed.
        Optional<Map.Entry<String, VolumeTypeRecord>> defaultVolumeType = volumeTypes.entrySet().stream()
                .filter(entry -> entry.getValue().name().contains("default"))
                .findFirst();

        if(defaultVolumeType.isPresent()) {
            return defaultVolumeType.get().getKey();
        }
        // This removes the NFS type from the caller's own map; later lookups use only the chosen
        // non-NFS id. If no types remain, OpenStackException is thrown.
        volumeTypes.remove(nfsStorageId);
        return volumeTypes.keySet().stream()
                .findFirst().orElseThrow(() -> new OpenStackException("No volume types found"));
    }

    private ArrayList<Object> migrateVolumes(Map<VolumeRecord, VolumeTypeRecord> mapVolumeToRestoreVolumeType) {
        ArrayList<Object> migratedVolumes = new ArrayList<>();
        // Requests are sent one after another without waiting. If a check throws part-way, the
        // volumes already sent keep migrating and are never waited on.
        mapVolumeToRestoreVolumeType.forEach((volume, volumeType) -> {
            String volumeTypeToHost = findHost(volumeType.name());
            // Any existing snapshot of the volume aborts the whole run with
            // LiveMigrationException.
            validateVolumeSnapshotExists(volume);
            log.info("Starting migrating volume {} to host {}", volume.externalId(), volumeTypeToHost);
            // Runs before migrate; completion is later judged by the volume's type name becoming
            // this value, not by its host.
            openstackConnector.volume().action(volume.externalId(), volumeType.name());
            VolumeActionResponse actionResponse = openstackConnector.volume()
                    .migrate(volume.externalId(), volumeTypeToHost);
            validateResponse(actionResponse);
            log.info("Finished migrating VM to {}", volumeTypeToHost);
            // The record read before migration is returned as is, so its fields do not reflect the
            // migration.
            migratedVolumes.add(volume);
        });
        // Waiting starts only after every request has been sent, and the volumes are checked in
        // map order.
        waitForVolumesMigrations(mapVolumeToRestoreVolumeType);
        return migratedVolumes;
    }

    private void waitForVolumesMigrations(Map<VolumeRecord, VolumeTypeRecord> mapVolumeToRestoreVolumeType) {
        mapVolumeToRestoreVolumeType.forEach((volume, volumeType) -> {
            try {
                waitForVolumeMigration(volume, volumeType.name());
            } catch (InterruptedException e) {
                // A forEach lambda cannot throw checked exceptions, so the interruption is wrapped
                // in an unchecked exception.
                throw new RuntimeException(e);
            } catch (TimeoutException e) {
                // The timeout's own message, which gives the minutes, is replaced by one that
                // names the volume id.
                throw new LiveMigrationException("Timeout waiting for volume migration for volume " + volume.externalId());
            }
        });
    }

    private void validateVolumeSnapshotExists(VolumeRecord volume) {
        // Lists snapshots filtered by volume id; only an empty result lets the migration go ahead.
        List<VolumeSnapshotRecord> snapshots = openstackConnector.snapshot().list(Map.of("volume_id", volume.externalId()));
        if (snapshots.isEmpty()) return;
        throw new LiveMigrationException(String.format("Snapshot for volume %s exist. Cannot migrate volume.",volume.externalId()));
    }

    private void validateResponse(VolumeActionResponse actionResponse) {
        // A null response is treated as success.
        if (actionResponse != null && !actionResponse.isSuccess()) {
            // A fault mentioning "destination host" is only logged, on the view that the volume is
            // already where it was asked to go; any other fault stops the run.
            if (actionResponse.getFault().contains("destination host")){
                log.error("Volume remains on the same host as requested by the migrations.");
            }
            else {
                throw new LiveMigrationException(actionResponse.getFault());
            }
        }
    }

    private String findHost(String volumeTypeName) {
        return hostFetcher.fetch(volumeTypeName);
    }

    public void waitForVolumeMigration(VolumeRecord volume, String volumeTypeName)
            throws InterruptedException, TimeoutException {
        // The initial pause comes before the first type check.
        Thread.sleep(validationTime.waitStatusChange());
        // The predicate ignores the id it is given, fetches the volume again on every call and
        // compares its current type name to the target case-insensitively.
        waitUntilVolumeMigrationEnd(volume, id -> volumeTypeName.equalsIgnoreCase(getVolumeTypeNameFromVolume(volume)));
    }

    private String getVolumeTypeNameFromVolume(VolumeRecord volume) {
        return openstackConnector.volume().get(volume.externalId()).volumeType();
    }

    public void waitUntilVolumeMigrationEnd(VolumeRecord volume, Predicate<String> condition) throws
            InterruptedException, TimeoutException {
        // The condition is tested before each pause, so an already-migrated volume returns at
        // once. Otherwise it is tested up to maxRetries + 1 times, with a pause after each failed
        // test. For example, maxRetries 3 with waitPeriodMillis 60000 gives tests at retries 0 to
        // 3, four pauses of about 4 minutes in total, and then a TimeoutException.
        for (int retryCount = 0; retryCount <= validationTime.maxRetries() && !condition.test(volume.externalId()); retryCount++ ) {
            // volume.volumeType() comes from the record passed in, so the log shows the type as it
            // was before migration rather than the current one.
            log.warn("Volume: {} [{}] remains on volume type {}", volume.name(), volume.externalId(), volume.volumeType());
            Thread.sleep(validationTime.waitPeriodMillis());
            if(retryCount == validationTime.maxRetries()) {
                // The reported minutes are maxRetries × waitPeriodMillis, truncated: 3 × 60000 ms
                // reports 3 although four pauses were made.
                long minutes = TimeUnit.MILLISECONDS.toMinutes(validationTime.maxRetries() * validationTime.waitPeriodMillis());
                throw new TimeoutException(String.format("Timed out (minutes: %s) waiting for resource %s." +
                        " This may be due to performance issues on your Openstack environment.", minutes, volume));
            }
        }
    }

    /**
     * Works like the public constructor but takes caller-chosen polling settings.
     */
    public static LiveMigrationFacade of(OpenstackConnectorProvider openstackConnector,
                                         Task task,
                                         OpenstackNodeRepository nodeRepository,
                                         OpenstackBackupFileRepository backupFileRepository,
                                         ValidationTime validationTime) {
        return new LiveMigrationFacade(openstackConnector, new HttpHostFetcher(openstackConnector), task, validationTime,
                nodeRepository, backupFileRepository);
    }

    private LiveMigrationFacade(OpenstackConnectorProvider openstackConnector, HttpHostFetcher hostFetcher, Task task, ValidationTime validationTime,
                                OpenstackNodeRepository nodeRepository, OpenstackBackupFileRepository backupFileRepository) {
        this.openstackConnector = openstackConnector;
        this.hostFetcher = hostFetcher;
        this.task = task;
        this.validationTime = validationTime;
        this.nodeRepository = nodeRepository;
        this.backupFileRepository = backupFileRepository;
    }
}

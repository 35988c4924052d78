/*
 * Restores backed-up disks into Cinder volumes by attaching a target volume to the proxy VM,
 * copying the restored file into it, detaching it, and then enriching the resulting devices.
 * importCinderVolumes drives the whole flow: it drops excluded files, maps each file to its VM
 * disk record, imports a Glance image for the first bootable image-backed disk, runs importDisk
 * per data file and then updateMetadata per device. When the auth-domain autoscan toggle is on and
 * autoScanAuthDomains is false, the client is scoped to the proxy VM's project before each attach,
 * and the finished volumes are transferred to the restore project if that project differs.
 * UefiDetector is consulted only when disk metadata restore is off.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.diskattachment.importflow.cinder;

import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.enums.BackupFileFormat;
import eu.jaldato.vprotect.engine.api.enums.BackupFileType;
import eu.jaldato.vprotect.engine.api.enums.UnderlyingStorageType;
import eu.jaldato.vprotect.engine.backupprovider.filesystem.FileSystemProgressMonitor;
import eu.jaldato.vprotect.engine.httpapi.progressmonitor.AbstractProgressMonitor;
import eu.jaldato.vprotect.engine.proxyvm.AttachedDisk;
import eu.jaldato.vprotect.engine.shared.registry.io.ThreadOps;
import eu.jaldato.vprotect.engine.task.domain.RestoredBackupFile;
import eu.jaldato.vprotect.engine.util.ExceptionUtil;
import eu.jaldato.vprotect.engine.util.TaskUtil;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.factory.OpenStackApiFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.factory.OpenStackSdkClientFactoryUseCase;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackClientFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.OpenstackDiskOperations;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackNodeRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackProjectRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackVirtualMachineDiskRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackVirtualMachineRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackProject;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachine;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDisk;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.metadata.model.VolumeMetadata;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.DiskToRestore;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackStorageDevice;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.exception.OpenStackException;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.timeout.TimeoutPolicy;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.image.OpenstackImageImporter;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.metadata.policy.AdditionalMetadataPolicy;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.volume.deploy.CopyDataIfRequired;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.volume.importflow.CinderVolumeImporter;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.volume.importflow.NotExcludedDiskFilter;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.volume.lifecycle.EmptyCinderVolumeCreator;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.volume.lifecycle.OpenStackVolumeManager;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.volume.transfer.VolumeTransferrer;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.diskattachment.OpenStackProxyVmProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.diskattachment.importflow.cinder.metadata.VolumePostImportProcessor;
import eu.jaldato.vprotect.featuretoggle.client.usecase.ToggleClient;

import featuretoggle.FeatureToggleDefinitions;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.TimeoutException;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import lombok.SneakyThrows;
import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.openstack4j.model.common.ActionResponse;
import org.openstack4j.model.image.v2.Image;
import org.openstack4j.model.storage.block.Volume;

public class CinderDiskAttachmentImporter implements CinderVolumeImporter {
   private final static Logger log = LogManager.getLogger(CinderDiskAttachmentImporter.class);
   private final static Logger LOGGER = LogManager.getLogger();
   private final OpenStackProxyVmProvider proxyVmProvider;
   private final OpenStackApiFactory apiFactory;
   private final OpenstackDiskOperations diskOperations;
   private final Task task;
   private final OpenStackVolumeManager volumeManager;
   private final FileSystemProgressMonitor fsProgressMonitor;
   private final OpenstackImageImporter imageImporter;
   private final ToggleClient toggleClient;
   private final CopyDataIfRequired dataTransfer;
   private final OpenstackVirtualMachineRepository virtualMachineRepository;
   private final OpenstackVirtualMachineDiskRepository virtualMachineDiskRepository;
   private final OpenstackProjectRepository projectRepository;
   private final OpenstackNodeRepository nodeRepository;
   private final OpenstackClientFactory clientRegistry;
   /**
    * Reads VolumeMetadata from a restored metadata file's path; used both to build the per-disk
    * metadata map and by UefiDetector.
    */
   private final VolumeMetadataFetcher volumeMetadataFetcher;
   private final TimeoutPolicy timeoutPolicy;
   /**
    * Together with the OPENSTACK_AUTH_DOMAIN_AUTOSCAN toggle, decides whether per-disk client
    * scoping and the final project transfer run: both need the toggle on and this flag false.
    */
   private final boolean autoScanAuthDomains;
   private final ThreadOps threadOps;

   public CinderDiskAttachmentImporter(OpenStackApiFactory apiFactory, OpenstackDiskOperations diskOperations, Task task,
                                       OpenstackImageImporter imageImporter,
                                       FileSystemProgressMonitor fileSystemProgressMonitor,
                                       OpenStackVolumeManager volumeManager, ToggleClient toggleClient,
                                       OpenstackClientFactory clientRegistry,
                                       OpenStackProxyVmProvider proxyVmProvider,
                                       CopyDataIfRequired dataTransfer,
                                       OpenstackVirtualMachineRepository virtualMachineRepository,
                                       OpenstackVirtualMachineDiskRepository virtualMachineDiskRepository,
                                       OpenstackProjectRepository projectRepository,
                                       OpenstackNodeRepository nodeRepository,
                                       ThreadOps threadOps,
                                       VolumeMetadataFetcher volumeMetadataFetcher,
                                       TimeoutPolicy timeoutPolicy,
                                       boolean autoScanAuthDomains) {
      this.apiFactory = apiFactory;
      this.diskOperations = diskOperations;
      this.task = task;
      this.imageImporter = imageImporter;
      this.volumeManager = volumeManager;
      this.volumeMetadataFetcher = volumeMetadataFetcher;
      this.toggleClient = toggleClient;
      this.timeoutPolicy = timeoutPolicy;
      this.proxyVmProvider = proxyVmProvider;
      this.fsProgressMonitor = fileSystemProgressMonitor;
      this.dataTransfer = dataTransfer;
      this.virtualMachineRepository = virtualMachineRepository;
      this.virtualMachineDiskRepository = virtualMachineDiskRepository;
      this.projectRepository = projectRepository;
      this.nodeRepository = nodeRepository;
      this.threadOps = threadOps;
      this.clientRegistry = clientRegistry;
      this.autoScanAuthDomains = autoScanAuthDomains;
   }

   /**
    * Order matters: the image is imported before any disk is attached so image-backed volumes can
    * be created from it, metadata is applied only after every volume is detached and refetched,
    * and the project transfer runs last on the complete list.
    */
   @Override
   public List<OpenstackStorageDevice> importCinderVolumes(final List<RestoredBackupFile> disksToRestore, AbstractProgressMonitor progressMonitor,
                                                           final List<RestoredBackupFile> restoredFiles, final OpenstackImageImporter imageImporter) {
      List<RestoredBackupFile> notExcludedDisksToRestore = NotExcludedDiskFilter.filter(task, disksToRestore);
      List<RestoredBackupFile> notExcludedRestoredFiles = NotExcludedDiskFilter.filter(task, restoredFiles);

      Map<RestoredBackupFile, OpenstackVirtualMachineDisk> restoredFileToVMDiskMap = toFileToVmDisk(notExcludedDisksToRestore);
      Optional<Image> image = importImageForVolume(restoredFileToVMDiskMap, notExcludedRestoredFiles);
      String proxyVmUuid = nodeRepository.getSelfInfo().getProxyVmUuid();
      final AdditionalMetadataPolicy metadataPolicy = AdditionalMetadataPolicy.resolve(task, toggleClient);
      final boolean restoreDiskMetadata = metadataPolicy.diskMetadata();
      // With disk metadata restore off the map is empty, so updateMetadata only stamps
      // originalVolumeUuid and runs no post-import processing.
      final Map<String, VolumeMetadata> metadataMap = restoreDiskMetadata ? loadVolumeMetadataMap(notExcludedRestoredFiles) : Map.of();
      List<OpenstackStorageDevice> restoredVolumes = importDataToAttachedVolumes(fsProgressMonitor, restoredFileToVMDiskMap, image.orElse(null), metadataMap, proxyVmUuid);
      // Runs after import because it needs the bootable volume among the restored devices; it
      // returns at once when metadata restore is on.
      applyUefiFromBackupIfMetadataDisabled(restoreDiskMetadata, restoredFiles, restoredVolumes);

      if (toggleClient.isEnabled(FeatureToggleDefinitions.OPENSTACK_AUTH_DOMAIN_AUTOSCAN) && !autoScanAuthDomains) {
         OpenstackVirtualMachine proxyVMData = virtualMachineRepository.getByUuidAndHvmGuid(proxyVmUuid, task.getHypervisorManager().getGuid());
         OpenstackProject restoreProject = projectRepository.get(task.getRestoreProject().getGuid());

         // Transfer is skipped when the proxy VM and the restore project share the same project
         // guid, since the volumes already live in the target project.
         if (!isInTheSameProject(proxyVMData, restoreProject)) {
            transferVolumesToRestoreProject(proxyVMData, restoreProject, restoredVolumes);
         }
      }

      return restoredVolumes;
   }

   /**
    * distinct() removes files that are equal so Collectors.toMap does not throw
    * IllegalStateException on a duplicate key. The resulting map does not keep input order, so
    * disks are imported in map iteration order. Each file is looked up by the guid of its backup
    * file's VM disk.
    */
   private Map<RestoredBackupFile, OpenstackVirtualMachineDisk> toFileToVmDisk(final List<RestoredBackupFile> diskFiles) {
      return diskFiles.stream()
              .distinct()
              .collect(Collectors.toMap(file -> file, file -> virtualMachineDiskRepository.get(file.getBackupFile().getVmDisk().getGuid())));
   }

   private static boolean isInTheSameProject(OpenstackVirtualMachine proxyVMData, OpenstackProject restoreProject) {
      return proxyVMData.getProject().getGuid().equals(restoreProject.getGuid());
   }

   /**
    * Sends the ids of all restored volumes from the proxy VM's scope to the restore project's
    * scope; devices without a fetched Volume are left out by the null filter.
    */
   private void transferVolumesToRestoreProject(final OpenstackVirtualMachine proxyVMData, final OpenstackProject restoreProject,
         final List<OpenstackStorageDevice> restoredVolumes) {
      VolumeTransferrer volumeTransferrer = new VolumeTransferrer(clientRegistry, timeoutPolicy, threadOps);
      volumeTransferrer.transfer(
              OpenStackSdkClientFactoryUseCase.ClientScope.scopeFrom(proxyVMData),
              OpenStackSdkClientFactoryUseCase.ClientScope.scopeFrom(restoreProject),
              restoredVolumes.stream()
                      .map(OpenstackStorageDevice::getVolume)
                      .filter(Objects::nonNull)
                      .map(Volume::getId)
                      .toList());
   }

   /**
    * Returns the first restored device whose Cinder volume reports bootable, or empty when none
    * does.
    */
   private static Optional<OpenstackStorageDevice> getBootableVolume(List<OpenstackStorageDevice> restoredVolumes) {
      return restoredVolumes.stream().filter(volume -> volume.getVolume().bootable()).findFirst();
   }

   /**
    * Only the first disk that has a volume source and is bootable triggers an image import; the
    * result is empty when no disk qualifies or the importer returns nothing. The restored files
    * list is passed to the importer as its metadata argument.
    */
   private Optional<Image> importImageForVolume(final Map<RestoredBackupFile, OpenstackVirtualMachineDisk> disksToRestore, final List<RestoredBackupFile> metadata) {
      return disksToRestore.values().stream()
              .filter(this::isDiskFromImage)
              .findFirst()
              .flatMap(disk -> imageImporter.importImage(disk.getVolumeSource(), task.getImageRefForRestore(), metadata));
   }

   /**
    * Imports and detaches every data disk first, then applies the loaded metadata to each
    * resulting device.
    */
   private List<OpenstackStorageDevice> importDataToAttachedVolumes(FileSystemProgressMonitor progressMonitor, Map<RestoredBackupFile, OpenstackVirtualMachineDisk> disksToRestore,
                                                                    Image image, final Map<String, VolumeMetadata> metadataMap,
                                                                    final String proxyVmUuid) {
      return importDataToAttachedVolumes(disksToRestore, progressMonitor, image, proxyVmUuid).stream()
              .map(device -> updateMetadata(device, metadataMap))
              .toList();
   }

   /**
    * Skips the UEFI step when metadata restore is on or when no bootable metadata file declares
    * UEFI firmware.
    */
   private void applyUefiFromBackupIfMetadataDisabled(final boolean restoreDiskMetadata, final List<RestoredBackupFile> restoredFiles, final List<OpenstackStorageDevice> restoredVolumes) {
      if (restoreDiskMetadata) {
         return;
      }
      if (!UefiDetector.of(volumeMetadataFetcher).isUefi(restoredFiles)) {
         return;
      }
      processFirware(getBootableVolume(restoredVolumes));
   }

   /**
    * Throws OpenStackException when no restored volume is bootable; otherwise sets
    * hw_firmware_type to uefi in the bootable volume's metadata through the connector.
    */
   private void processFirware(Optional<OpenstackStorageDevice> bootableVolume) {
      String bootableVolumeId = bootableVolume.orElseThrow(() -> new OpenStackException("Cannot find bootable volume, to set uo UEFI property"))
            .getVolume().getId();
      log.debug("Setting up UEFI property to volume: {}", bootableVolumeId);
      clientRegistry.connector().volume().updateMetadata(bootableVolumeId, Map.of("hw_firmware_type", "uefi"));
   }

   /**
    * A disk counts as image-backed only when it has a non-empty volume source and is bootable.
    */
   private boolean isDiskFromImage(OpenstackVirtualMachineDisk disk) {
      return StringUtils.isNotEmpty(disk.getVolumeSource()) && disk.isBootable();
   }

   /**
    * Metadata JSON files, FILE-backed entries and SQLite/CBT files are skipped, so only real disk
    * images get a volume. The stream imports each disk in turn, and the peek calls the task
    * cancellation/failure check after each disk, so a cancelled or failed task is caught between
    * disks.
    */
   private List<OpenstackStorageDevice> importDataToAttachedVolumes(Map<RestoredBackupFile, OpenstackVirtualMachineDisk> restoredFiles, FileSystemProgressMonitor progressMonitor, Image image, String proxyVmuuid) {
      return restoredFiles.entrySet().stream()
              .filter(Predicate.not(this::isMetadataBackupFile))
              .filter(Predicate.not(this::isGlanceImageBackupFile))
              .filter(Predicate.not(this::isCbtBackupFile))
              .map(entry -> importDisk(entry, progressMonitor, image, proxyVmuuid))
              .map(disk -> new OpenstackStorageDevice(disk.getVirtualMachineDisk(), fetchVolume(disk)))
              .peek(it -> ExceptionUtil.wrap(TaskUtil::checkIfTaskCancelledOrFailed, task))
              .toList();
   }

   /**
    * Fetches the volume again by the attached disk's uuid so the device carries the volume's state
    * after attach, copy and detach.
    */
   private Volume fetchVolume(DiskToRestore disk) {
      return apiFactory.createVolumeApi().fetch(disk.getAttachedDisk().getUuid());
   }

   /**
    * The finally block detaches the volume even when updating the bootable flag or copying data
    * throws. If attachDisk itself throws, diskToRestore stays null, nothing is detached and the
    * exception propagates before the wait below.
    */
   private DiskToRestore importDisk(final Map.Entry<RestoredBackupFile, OpenstackVirtualMachineDisk> entry, final FileSystemProgressMonitor progressMonitor, final Image image, final String proxyVmUuid) {
      DiskToRestore diskToRestore = null;

      if (toggleClient.isEnabled(FeatureToggleDefinitions.OPENSTACK_AUTH_DOMAIN_AUTOSCAN) && !autoScanAuthDomains) {
         OpenstackVirtualMachine proxyVMData = virtualMachineRepository.getByUuidAndHvmGuid(proxyVmUuid, task.getHypervisorManager().getGuid());
         log.debug("Scoping client to the project: {} with proxy VM", proxyVMData.getProjectName());
         clientRegistry.scopeClientFrom(OpenStackSdkClientFactoryUseCase.ClientScope.scopeFrom(proxyVMData));
      }

      try {
         diskToRestore = attachDisk(proxyVmUuid, entry, image);
         updateBootableStatus(diskToRestore);
         importDataToDisk(diskToRestore);
      } finally {
         if (diskToRestore != null && diskToRestore.getAttachedDisk() != null) {
            detachVolume(proxyVmProvider, diskToRestore.getAttachedDisk().getUuid(), proxyVmUuid);
         }
      }

      // Waits for the volume to return to available after the detach, before the caller fetches it
      // and later updates metadata or transfers it.
      volumeManager.waitUntilVolumeIsAvailable(diskToRestore.getAttachedDisk().getUuid());

      return diskToRestore;
   }


   /**
    * Pairs the restored file and its VM disk record with the disk that was just attached for it.
    */
   private DiskToRestore attachDisk( String proxyVmUuid, final Map.Entry<RestoredBackupFile, OpenstackVirtualMachineDisk> entry, final Image image) {
      AttachedDisk attachedDisk = attachDisk(proxyVmUuid, entry.getValue(), image);
      return new DiskToRestore(entry.getKey(), entry.getValue(), attachedDisk);
   }

   /**
    * SneakyThrows lets the checked exceptions of the image path propagate undeclared. The image
    * path is used only when an image exists, is ACTIVE and the disk has a volume source; for
    * example, a non-bootable disk that has a volume source still gets an image-created volume when
    * an active image was imported. Every other case attaches an empty disk on the task's restore
    * storage.
    */
   @SneakyThrows
   private AttachedDisk attachDisk(String proxyVmUuid, final OpenstackVirtualMachineDisk disk, final Image image) {
      if (image != null && image.getStatus() == Image.ImageStatus.ACTIVE && StringUtils.isNotEmpty(disk.getVolumeSource())) {
         return attachDiskCreatedFromImage(proxyVmUuid, disk, image);
      }
      return diskOperations.attachEmptyDisk(proxyVmProvider, proxyVmUuid, disk, task.getRestoreStorageId());
   }

   /**
    * Creates a volume from the image and attaches it to the proxy VM; on any failure the creator
    * detaches and removes what it made, the error is logged and the same exception is rethrown.
    */
   private AttachedDisk attachDiskCreatedFromImage(String proxyVmUuid, OpenstackVirtualMachineDisk disk, Image image) throws IOException, InterruptedException, TimeoutException {
      EmptyCinderVolumeCreator volumeCreator = volumeManager.getVolumeCreator();

      try {
         Volume volume = volumeCreator.createEmptyVolume(disk, task, image);
         return diskOperations.attachDisk(proxyVmProvider, proxyVmUuid, volume.getId(), null);
      } catch (Exception e) {
         volumeCreator.detachAndRemove();
         LOGGER.error("Cannot create cinder volume", e);
         throw e;
      }
   }

   /**
    * Matches only full DISK_META_JSON files; incremental metadata files are not matched here.
    */
   private boolean isMetadataBackupFile(final Map.Entry<RestoredBackupFile, OpenstackVirtualMachineDisk> entry) {
      return BackupFileFormat.DISK_META_JSON.equals(entry.getKey().getBackupFile().getFormat());
   }

   /**
    * Entries whose backup file is stored as FILE are treated as Glance image backups and get no
    * volume.
    */
   private boolean isGlanceImageBackupFile(final Map.Entry<RestoredBackupFile, OpenstackVirtualMachineDisk> entry) {
      return UnderlyingStorageType.FILE.equals(entry.getKey().getBackupFile().getUnderlyingStorageType());
   }

   private boolean isCbtBackupFile(final Map.Entry<RestoredBackupFile, OpenstackVirtualMachineDisk> entry) {
      // Matches by the format's type, so any format whose type is SQLITE_DATABASE or CBT is
      // excluded.
      return List.of(BackupFileType.SQLITE_DATABASE, BackupFileType.CBT).contains(entry.getKey().getBackupFile().getFormat().getType());
   }

   /**
    * Copies the original disk's bootable flag onto the new volume; a fault is only logged, so the
    * import continues with the flag unchanged.
    */
   private void updateBootableStatus(final DiskToRestore disk) {
      ActionResponse response = proxyVmProvider.getClient().blockStorage().volumes().bootable(disk.getAttachedDisk().getUuid(), disk.getVirtualMachineDisk().isBootable());
      if (response.getFault() != null) {
         LOGGER.error("Couldn't update volume bootable status - {}", response.getFault());
      }
   }

   /**
    * The detach is identified by volume id alone; the other AttachedDisk fields are filled with
    * fixed placeholders.
    */
   private void detachVolume(OpenStackProxyVmProvider proxyVmProvider, String volumeId, String proxyVmUuid) {
      proxyVmProvider.detachDisk(proxyVmUuid, new AttachedDisk(0, volumeId, ""));
   }


   /**
    * Copies the restored file at its restore path into the attached disk's partition, passing the
    * backup format and the VM disk's toString; SneakyThrows lets checked copy errors propagate.
    */
   @SneakyThrows
   private void importDataToDisk(DiskToRestore disk) {
      dataTransfer.copyDataIfRequired(
              disk.getVirtualMachineDisk().toString(),
              disk.getRestoredBackupFile().getRestorePath(),
              disk.getRestoredBackupFile().getBackupFile().getFormat(),
              disk.getAttachedDisk().getPartition());
   }

   /**
    * Always records the original disk's uuid as originalVolumeUuid in the fetched volume's
    * metadata map, then runs post-import processing only when metadata exists for the disk's guid.
    */
   private OpenstackStorageDevice updateMetadata(final OpenstackStorageDevice device, final Map<String, VolumeMetadata> metadataMap) {
      device.getVolume().getMetaData().put("originalVolumeUuid", device.getDisk().getUuid());
      VolumeMetadata metadata = metadataMap.get(device.getDisk().getGuid());
      if (metadata == null) {
         return device;
      }
      VolumePostImportProcessor.of(clientRegistry.connector()).process(device.getVolume(), metadata);
      return device;
   }

   /**
    * Builds a map keyed by VM disk guid from full and incremental metadata files; files without a
    * disk guid or whose fetch returns null are skipped. Two metadata files that resolve to the
    * same guid make Collectors.toMap throw IllegalStateException.
    */
   private Map<String, VolumeMetadata> loadVolumeMetadataMap(final List<RestoredBackupFile> restoredFiles) {
      return restoredFiles.stream()
              .filter(this::isMetadataFile)
              .filter(rbf -> rbf.fetchVmDiskGuid() != null)
              .map(rbf -> {
                 VolumeMetadata metadata = volumeMetadataFetcher.fetch(rbf.getRestorePath());
                 return metadata != null ? Map.entry(rbf.fetchVmDiskGuid(), metadata) : null;
              })
              .filter(Objects::nonNull)
              .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));
   }

   /**
    * Unlike isMetadataBackupFile, this also accepts incremental metadata files.
    */
   private boolean isMetadataFile(final RestoredBackupFile rbf) {
      return BackupFileFormat.DISK_META_JSON.equals(rbf.getBackupFile().getFormat())
              || BackupFileFormat.DISK_META_JSON_INC.equals(rbf.getBackupFile().getFormat());
   }

}

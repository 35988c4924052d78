/*
 * Restores a backed-up OpenStack instance for instant restore. Volumes are imported from files on
 * the node's NFS share, then a server is built over them, and the resulting server id and
 * per-volume destination paths are written back into the instant restore settings. The static
 * factory wires the production collaborators: an import file mapper, a volume deploy facade and an
 * instance deploy step. mountShare then runs a fixed sequence: check the node, rewrite the task's
 * files, build an import context, import volumes, import the server, update the settings. If
 * volume or server import fails, it removes whatever instance and volumes the context records
 * before rethrowing.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instant;

import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.api.enums.BackupFileFormat;
import eu.jaldato.vprotect.engine.api.enums.DiskAllocationFormat;
import eu.jaldato.vprotect.engine.cmdexecutor.CommandExecutor;
import eu.jaldato.vprotect.engine.task.domain.RestoredBackupFile;
import eu.jaldato.vprotect.engine.task.mount.strategy.instantrestorestrategy.instantrestore.InstantRestoreFilePath;
import eu.jaldato.vprotect.engine.task.mount.strategy.instantrestorestrategy.instantrestore.InstantRestoreSettings;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.files.IOFileProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.files.OpenstackDataTransferFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackAccessKeyRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackAllocatedResourceRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackHypervisorClusterRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackHypervisorStorageRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackNodeRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackProjectRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackRestoreJobRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackSystemNotificationRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackVirtualMachineDiskRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackVirtualMachineRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackVmFlavorRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackHypervisorCluster;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackNode;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackProject;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.task.observer.TaskCancellationObserver;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.action.ActionResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.exception.OpenStackException;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.volumetype.VolumeTypeRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.resourcewaiter.ResourceWaiter;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.ImportContext;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.ImportFile;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.ImportFileMapper;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.MapImportFile;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.OpenstackRestoreClusterResolver;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.core.InstanceDeployStep;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.infrastructure.securitygroup.policy.SecurityGroupRestorePolicy;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.usecase.InstanceDeploy;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.model.OpenstackRestoredNetwork;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.volume.deploy.ImportedVolume;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.volume.deploy.VolumeDeployFacade;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.volume.deploy.infrastructure.VolumeDeploy;
import eu.jaldato.vprotect.featuretoggle.client.usecase.ToggleClient;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Each facade is bound to one Task, which mountShare mutates in place, so one facade per restore
 * task is expected.
 */
public class InstantRestoreFacade {
    private static final Logger log = LogManager.getLogger(InstantRestoreFacade.class);

    /**
     * Shared by every step: read for node, project and zone lookups, and rewritten by
     * updateTaskFiles before the import context is built from its task files.
     */
    private Task task;
    private OpenstackConnectorProvider openstackConnector;
    private MapImportFile importFileMapper;
    private VolumeDeploy volumeDeploy;
    private InstanceDeploy instanceDeploy;
    /**
     * Used here only to build the security group policy; the factory also hands it to the volume
     * and instance deploy steps.
     */
    private ToggleClient toggleClient;
    private OpenstackNodeRepository nodeRepository;
    private OpenstackProjectRepository projectRepository;
    private OpenstackHypervisorClusterRepository hypervisorClusterRepository;

    /**
     * Returns the same settings object it was given, after setting the restored server id and the
     * file destinations. The node check, task rewrite and context building run outside the try
     * block, so failures there propagate as-is with no cleanup. Only failures from metadata,
     * volume import or server import trigger removal and are wrapped in InstantRestoreException.
     */
    public InstantRestoreSettings mountShare(InstantRestoreSettings settings, NameAndGuid restoreProject) {
        validateNodeNfsStorage();
        List<RestoredBackupFile> restoredBackupFiles = settings.fetchRestoredBackupFiles();
        // Must run before getImportContext, because the import file mapper reads
        // task.getTaskFiles() with the storage id and allocation format set here.
        updateTaskFiles(restoreProject);
        ImportContext importContext = getImportContext(restoredBackupFiles);
        try {
            importContext.setMetadata(InstantRestoreSupport.getMetadata(settings.getMountId()));
            // The returned context replaces the local one so the server import, the settings
            // update and any cleanup in the catch block all see the context holding the imported
            // volumes.
            importContext = volumeDeploy.importVolumes(importContext);
            SecurityGroupRestorePolicy securityGroupRestorePolicy = SecurityGroupRestorePolicy.create(task.getType(), toggleClient);
            // Only the server's external id is kept; it becomes the restored VM uuid in the
            // settings.
            String serverId = instanceDeploy.importServer(importContext, task, securityGroupRestorePolicy).getImportedInstance().getServer().getExternalId();
            updateInstantRestoreSettings(settings, importContext, serverId);
            return settings;
        } catch (Exception e) {
            // The instance is removed before the volumes, presumably because volumes still
            // attached to a server may not be removable while it exists.
            removeInstance(importContext);
            removeVolumes(importContext);
            throw new InstantRestoreException("Failed to import instance", e);
        }
    }

    /**
     * Best-effort cleanup. A null or empty volume list does nothing, null entries are skipped, and
     * a failed removal is only logged so the remaining volumes are still attempted and the
     * original exception is what the caller sees.
     */
    private void removeVolumes(ImportContext importContext){
        if(importContext.getImportedVolumes() == null || importContext.getImportedVolumes().isEmpty())
            return;
        for(ImportedVolume volume : importContext.getImportedVolumes()) {
            if (volume == null)
                continue;
            ActionResponse response = openstackConnector.volume().remove(volume.getVolumeExternalId());
            if (!response.isSuccess())
                log.error("Failed to remove volume {}", volume.getVolumeExternalId());
        }
    }

    private void removeInstance(ImportContext importContext){
        // Skips removal when no instance was imported or its server has no external id yet,
        // meaning no server was created. The removal itself uses the context's instance external
        // id.
        if(importContext.getImportedInstance() == null || importContext.getImportedInstance().getServer().getExternalId() == null)
            return;
        ActionResponse response = openstackConnector.server().remove(importContext.getInstanceExternalId());
        if (!response.isSuccess())
            log.error("Failed to remove instance {}", importContext.getInstanceExternalId());
    }

    /**
     * Fails fast with OpenStackException when the task's node has a null or empty NFS storage id.
     * The instant restore volumes depend on that storage, and the same id is expected on the task
     * in updateTaskFiles.
     */
    private void validateNodeNfsStorage() {
        OpenstackNode node = nodeRepository.get(task.getNodeInternalId());
        if(node.nfsStorageId() != null && !node.nfsStorageId().isEmpty())
            return;
        throw new OpenStackException("No NFS storage chosen for node. Edit your node and try again");
    }

    /**
     * Builds one InstantRestoreFilePath per imported volume, in the context's volume order,
     * pairing each volume's current path with its destination under the settings path.
     */
    private void updateInstantRestoreSettings(InstantRestoreSettings settings, ImportContext importContext, String serverId) {
        List<InstantRestoreFilePath> filesDestination = importContext.getImportedVolumes().stream()
                .map(importedVolume -> toInstantRestoreFilePath(importedVolume, settings)).collect(Collectors.toList());
        settings.setRestoredVmUuid(serverId);
        settings.setFilesDestination(filesDestination);
    }

    /**
     * Forces every task file onto the task's NFS storage id with sparse allocation and disables
     * restoring to the original volume type, so the volumes land on the NFS-backed type instead of
     * their recorded types. It also stores the requested restore project on the task, which
     * getImportContext then resolves through task.getRestoreProjectInternalId().
     */
    private void updateTaskFiles(NameAndGuid restoreProject) {
        final String volumeTypeId = task.getNfsStorageId();
        task.setRestoreToOriginalVolumeType(false);
        task.getTaskFiles().forEach(taskFile -> {
            taskFile.setDiskAllocationFormat(DiskAllocationFormat.SPARSE);
            taskFile.setStorageId(volumeTypeId);
        });
        task.setRestoreProject(restoreProject);
    }

    private ImportContext getImportContext(List<RestoredBackupFile> restoredBackupFiles) {
        // The zone comes from the task via the cluster resolver; only its name is passed on to the
        // mapper.
        final OpenstackHypervisorCluster zone = OpenstackRestoreClusterResolver.resolve(task, hypervisorClusterRepository);
        final OpenstackProject targetProject = projectRepository.get(task.getRestoreProjectInternalId());
        // The external ids of all volume types currently listed by OpenStack are handed to the
        // mapper together with the task files.
        final List<String> volumeTypeIds = openstackConnector.volumeType().list().stream()
                .map(VolumeTypeRecord::externalId).collect(Collectors.toList());
        // Restored backup files and task files are combined into ImportFile entries for the target
        // zone.
        List<ImportFile> importFiles = importFileMapper.map(restoredBackupFiles, task.getTaskFiles(), zone.getName(), volumeTypeIds);
        // The context carries the protected entity and the target project's name, guid and
        // external id; the instant restore flag marks it for the volume and instance deploy steps.
        ImportContext importContext = ImportContext.of(importFiles,task.getProtectedEntity(),targetProject.getNameGuidAndExternalId());
        importContext.setInstantRestore(true);
        return importContext;
    }

    private InstantRestoreFilePath toInstantRestoreFilePath(ImportedVolume importedVolume, InstantRestoreSettings settings) {
        return new InstantRestoreFilePath(importedVolume.getCurrentPath(),
                getDestinationPath(importedVolume.getVolumeExternalId(), settings.getPath()));
    }

    /**
     * Joins the share path and volume id, e.g. path "/mnt/share" and volume id "abc" give
     * "/mnt/share/volume-abc"; no separator normalisation is done, so a trailing slash in path
     * yields a double slash.
     */
    private String getDestinationPath(String volumeId, String path) {
        return String.format("%s/volume-%s", path, volumeId);
    }

    /**
     * Production factory. Settings are read only to find the disk files for the data transfer; the
     * restored networks go only to the instance deploy step. Most repositories are passed straight
     * through to the collaborators rather than kept on the facade.
     */
    public static InstantRestoreFacade of(Task task,
                                 List<OpenstackRestoredNetwork> restoredNetworks,
                                 OpenstackConnectorProvider openstackConnector,
                                 InstantRestoreSettings settings,
                                 ToggleClient toggleClient,
                                 OpenstackNodeRepository nodeRepository,
                                 OpenstackAllocatedResourceRepository allocatedResourceRepository,
                                 OpenstackDataTransferFactory dataTransferFactory,
                                 OpenstackVirtualMachineRepository virtualMachineRepository,
                                 OpenstackVirtualMachineDiskRepository virtualMachineDiskRepository,
                                 OpenstackHypervisorStorageRepository hypervisorStorageRepository,
                                 OpenstackProjectRepository projectRepository,
                                 OpenstackVmFlavorRepository vmFlavorRepository,
                                 OpenstackHypervisorClusterRepository hypervisorClusterRepository,
                                 OpenstackAccessKeyRepository accessKeyRepository,
                                 OpenstackRestoreJobRepository restoreJobRepository,
                                 OpenstackSystemNotificationRepository systemNotificationRepository,
                                 ResourceWaiter resourceWaiter) {
        List<RestoredBackupFile> restoredBackupFiles = settings.fetchRestoredBackupFiles();
        // Only real disks feed the restore data transfer, so non-disk backup files and excluded
        // disks are never transferred.
        List<RestoredBackupFile> diskFiles = findDiskFiles(restoredBackupFiles);

        // The volume deploy facade gets a TaskCancellationObserver on this task, a restore data
        // transfer limited to the disk files, and new file and command helpers. The instance
        // deploy step gets the restored networks and the repositories it needs to rebuild the
        // server.
        return new InstantRestoreFacade(task, openstackConnector, new ImportFileMapper(virtualMachineDiskRepository, hypervisorStorageRepository),
                VolumeDeployFacade.of(new TaskCancellationObserver(task), openstackConnector, allocatedResourceRepository, nodeRepository, dataTransferFactory.forRestore(diskFiles, task), new IOFileProvider(), toggleClient, new CommandExecutor(), resourceWaiter),
                InstanceDeployStep.create(openstackConnector, virtualMachineRepository, projectRepository, vmFlavorRepository, hypervisorClusterRepository, accessKeyRepository, task, restoredNetworks, toggleClient, restoreJobRepository, systemNotificationRepository),
                toggleClient, nodeRepository, projectRepository, hypervisorClusterRepository);
    }

    /**
     * Builds a facade from ready-made collaborators, skipping all factory wiring and the disk file
     * filtering.
     */
    public static InstantRestoreFacade forTest(Task task,
                                               OpenstackConnectorProvider openstackConnector,
                                               MapImportFile importFileMapper,
                                               VolumeDeploy volumeDeploy,
                                               InstanceDeploy instanceDeploy,
                                               ToggleClient toggleClient,
                                               OpenstackNodeRepository nodeRepository,
                                               OpenstackProjectRepository projectRepository,
                                               OpenstackHypervisorClusterRepository hypervisorClusterRepository) {
        return new InstantRestoreFacade(task, openstackConnector, importFileMapper, volumeDeploy, instanceDeploy,
                toggleClient, nodeRepository, projectRepository, hypervisorClusterRepository);
    }

    /**
     * Keeps files whose backup file is a disk and whose format is not EXCLUDED_DISK; an empty
     * input gives an empty list.
     */
    private static List<RestoredBackupFile> findDiskFiles(List<RestoredBackupFile> files) {
        return files.stream()
                .filter(disk -> disk.getBackupFile().isDisk() && disk.getBackupFile().getFormat() != BackupFileFormat.EXCLUDED_DISK)
                .collect(Collectors.toList());
    }

    /**
     * All collaborators are stored as given, with no null checks, so a missing one surfaces only
     * when mountShare reaches it.
     */
    private InstantRestoreFacade(Task task,
                                 OpenstackConnectorProvider openstackConnector,
                                 MapImportFile importFileMapper,
                                 VolumeDeploy volumeDeploy,
                                 InstanceDeploy instanceDeploy,
                                 ToggleClient toggleClient,
                                 OpenstackNodeRepository nodeRepository,
                                 OpenstackProjectRepository projectRepository,
                                 OpenstackHypervisorClusterRepository hypervisorClusterRepository) {
        this.task = task;
        this.openstackConnector = openstackConnector;
        this.importFileMapper = importFileMapper;
        this.volumeDeploy = volumeDeploy;
        this.instanceDeploy = instanceDeploy;
        this.toggleClient = toggleClient;
        this.nodeRepository = nodeRepository;
        this.projectRepository = projectRepository;
        this.hypervisorClusterRepository = hypervisorClusterRepository;
    }

    /**
     * Sets no fields, so every collaborator stays null on an instance built this way.
     */
    private InstantRestoreFacade() {}
}

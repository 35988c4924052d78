/*
 * Restores backed-up virtual machine files into an OpenStack project by turning them into import
 * files and running them through an import workflow. The static factories wire the repositories,
 * the connector and a cancellation-aware observer into one instance. start() resolves the restore
 * cluster and authorizes the shared connector to the target project. It then builds a volume
 * deploy facade and a workflow of volume, image and instance steps, and gets import files either
 * from a conversion run or from standard mapping. Disk sizes are checked before the workflow runs
 * on the resulting context.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore;

import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.dto.NameGuidAndType;
import eu.jaldato.vprotect.engine.cmdexecutor.CommandExecutor;
import eu.jaldato.vprotect.engine.conversion.ConversionCommonValidator;
import eu.jaldato.vprotect.engine.conversion.converter.core.ConversionFacade;
import eu.jaldato.vprotect.engine.conversion.converter.usecase.ConversionCommand;
import eu.jaldato.vprotect.engine.conversion.converter.usecase.ConversionResult;
import eu.jaldato.vprotect.engine.conversion.converter.usecase.ConversionUseCase;
import eu.jaldato.vprotect.engine.task.domain.RestoredBackupFile;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.image.deploy.ImageDeployStep;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.files.IOFileProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.files.OpenstackDataTransferFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackAccessKeyRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackAllocatedResourceRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackAuthenticationDomainRepository;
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
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackProject;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.task.observer.TaskCancellationObserver;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.task.observer.TaskObserver;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.volume.VolumeTypeResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.resourcewaiter.ResourceWaiter;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.core.InstanceDeployStep;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.usecase.NameGuidAndExternalId;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.model.OpenstackRestoredNetwork;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.volume.deploy.VolumeDeployFacade;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.v2v.ConvertedFileAdapter;
import eu.jaldato.vprotect.featuretoggle.client.usecase.ToggleClient;

import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

public class DefaultImporter {

    /**
     * Observer handed to both the volume deploy facade and the import workflow. In production it
     * is a TaskCancellationObserver built from the task; tests inject their own.
     */
    private final TaskObserver taskObserver;
    /**
     * Shared connector: start() authorizes it to the target project, and the volume-type lookup
     * and every deploy step built later use that same authorized instance.
     */
    private final OpenstackConnectorProvider openstackConnector;
    private final OpenstackAllocatedResourceRepository allocatedResourceRepository;
    private final OpenstackNodeRepository nodeRepository;
    /**
     * Used only on the conversion path, to turn a ConversionResult into import files.
     */
    private final ConvertedFileAdapter convertedFileAdapter;
    /**
     * Always a fresh ConversionFacade from both factories; called only when the task is a
     * conversion task.
     */
    private final ConversionUseCase conversionUseCase;
    private final ToggleClient toggleClient;
    private final OpenstackDataTransferFactory dataTransferFactory;
    private final OpenstackAuthenticationDomainRepository authenticationDomainRepository;
    private final OpenstackVirtualMachineRepository virtualMachineRepository;
    private final OpenstackVirtualMachineDiskRepository virtualMachineDiskRepository;
    private final OpenstackHypervisorStorageRepository hypervisorStorageRepository;
    private final OpenstackProjectRepository projectRepository;
    private final OpenstackVmFlavorRepository vmFlavorRepository;
    private final OpenstackHypervisorClusterRepository hypervisorClusterRepository;
    private final OpenstackAccessKeyRepository accessKeyRepository;
    private final OpenstackRestoreJobRepository restoreJobRepository;
    private final OpenstackSystemNotificationRepository systemNotificationRepository;
    private final ResourceWaiter resourceWaiter;

    /**
     * Production factory. Its parameter order differs from the private constructor's (for example,
     * allocatedResourceRepository comes last here but third there), so any new dependency must be
     * placed carefully in both lists.
     */
    public static DefaultImporter of(Task task,
                                     OpenstackConnectorProvider openstackConnector,
                                     ToggleClient toggleClient,
                                     OpenstackDataTransferFactory dataTransferFactory,
                                     OpenstackAuthenticationDomainRepository authenticationDomainRepository,
                                     OpenstackVirtualMachineRepository virtualMachineRepository,
                                     OpenstackVirtualMachineDiskRepository virtualMachineDiskRepository,
                                     OpenstackHypervisorStorageRepository hypervisorStorageRepository,
                                     OpenstackNodeRepository nodeRepository,
                                     OpenstackProjectRepository projectRepository,
                                     OpenstackVmFlavorRepository vmFlavorRepository,
                                     OpenstackHypervisorClusterRepository hypervisorClusterRepository,
                                     OpenstackAccessKeyRepository accessKeyRepository,
                                     OpenstackRestoreJobRepository restoreJobRepository,
                                     OpenstackSystemNotificationRepository systemNotificationRepository,
                                     OpenstackAllocatedResourceRepository allocatedResourceRepository,
                                     ResourceWaiter resourceWaiter) {

        // The adapter is bound to this task, the connector and the disk repository, so one
        // importer instance belongs to one task.
        ConvertedFileAdapter convertToOpenstack = ConvertedFileAdapter.create(
                task, openstackConnector, virtualMachineDiskRepository);

        // The cancellation observer is created per task here, so cancelling that task is visible
        // to every step that receives taskObserver.
        return new DefaultImporter(
                new TaskCancellationObserver(task),
                openstackConnector,
                allocatedResourceRepository,
                nodeRepository,
                convertToOpenstack,
                ConversionFacade.create(),
                toggleClient,
                dataTransferFactory,
                authenticationDomainRepository,
                virtualMachineRepository,
                virtualMachineDiskRepository,
                hypervisorStorageRepository,
                projectRepository,
                vmFlavorRepository,
                hypervisorClusterRepository,
                accessKeyRepository,
                restoreJobRepository,
                systemNotificationRepository,
                resourceWaiter);
    }


    /**
     * Package-private test factory: the caller supplies the observer directly instead of deriving
     * one from a task.
     */
    static DefaultImporter forTest(TaskObserver taskObserver,
                                   OpenstackConnectorProvider openstackConnector,
                                   ToggleClient toggleClient,
                                   OpenstackAllocatedResourceRepository allocatedResourceRepository,
                                   OpenstackDataTransferFactory dataTransferFactory,
                                   OpenstackNodeRepository nodeRepository,
                                   OpenstackAuthenticationDomainRepository authenticationDomainRepository,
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

        // The adapter receives null where the production factory passes the task, so anything it
        // does with the task is not exercised through this factory.
        ConvertedFileAdapter vmwareToOpenstack = ConvertedFileAdapter.create(
                null, openstackConnector, virtualMachineDiskRepository);

        return new DefaultImporter(taskObserver,
                openstackConnector,
                allocatedResourceRepository,
                nodeRepository,
                vmwareToOpenstack,
                ConversionFacade.create(),
                toggleClient,
                dataTransferFactory,
                authenticationDomainRepository,
                virtualMachineRepository,
                virtualMachineDiskRepository,
                hypervisorStorageRepository,
                projectRepository,
                vmFlavorRepository,
                hypervisorClusterRepository,
                accessKeyRepository,
                restoreJobRepository,
                systemNotificationRepository,
                resourceWaiter);
    }

    /**
     * Callers must supply the same task whose restored files are passed in, since the task drives
     * project lookup, conversion detection, data transfer and instance deployment. The returned
     * context is whatever the workflow produces, not the context built here.
     */
    public ImportContext start(NameGuidAndType vmNameGuidAndType,
                               List<RestoredBackupFile> restoredFiles,
                               Task task,
                               List<OpenstackRestoredNetwork> restoredNetworks
    ) throws IOException {

        // The cluster is resolved on both paths even though only standard mapping reads its name.
        OpenstackHypervisorCluster restoreCluster = OpenstackRestoreClusterResolver.resolve(task,
                hypervisorClusterRepository);

        // Project and password are looked up by the task's internal ids, and the connector is
        // authorized before any OpenStack call below, including the volume-type listing on the
        // standard path.
        OpenstackProject targetProject = projectRepository.get(task.getRestoreProjectInternalId());
        String password = authenticationDomainRepository.getPassword(task.getAuthenticationDomainInternalId());
        openstackConnector.authorizeToProject(targetProject, password);

        // The facade reads the restored files through a restore-specific data transfer created
        // from these files and this task.
        VolumeDeployFacade volumeManager = getVolumeDeployStep(task, restoredFiles, nodeRepository, allocatedResourceRepository);

        // The workflow is only assembled here; nothing is deployed until run() at the end, after
        // the files are prepared and validated.
        ImportWorkflow importWorkflow = getImportWorkflow(volumeManager, taskObserver, task, restoredNetworks);

        List<ImportFile> importFiles;
        // Conversion tasks first convert the restored files and adapt the result. Other tasks map
        // the restored files directly against the task's files, the cluster name and the project's
        // volume types.
        if (ConversionCommonValidator.create(task).isConversionTask()) {
            ConversionResult conversionResult = conversionUseCase.convert(ConversionCommand.of(restoredFiles, task));
            importFiles = convertedFileAdapter.getImportFiles(conversionResult);
        } else {
            importFiles = getStandardImportFiles(restoredFiles, task, restoreCluster);
        }
        // Validation runs on the output of either branch, so a bad size from conversion or from
        // mapping stops the restore before any workflow step runs.
        validateDiskSize(importFiles);
        // The project's UUID is passed as the external id next to its name and GUID, giving the
        // instance step the project identity the connector was authorized to.
        ImportContext context = ImportContext.of(importFiles, vmNameGuidAndType,
                new NameGuidAndExternalId(targetProject.getName(), targetProject.getGuid(), targetProject.getUuid()));

        return importWorkflow.run(context);
    }

    /**
     * Only entries reporting isDisk() are checked, so other file kinds pass regardless of size. An
     * empty list passes. The first disk with a null size or a size below 1 throws
     * IllegalArgumentException: a disk of size 0 fails, a disk of size 1 passes. The message names
     * the disk by its target name and its source disk GUID.
     */
    private void validateDiskSize(List<ImportFile> importFiles) {
        importFiles.stream()
                .filter(ImportFile::isDisk)
                .forEach(disk -> {
                    if (disk.getSize() == null || disk.getSize() < 1) {
                        throw new IllegalArgumentException(String.format("Found disk with size 0. " +
                                        "Please provide a valid disk size. Disk ID: %s [%s]",
                                disk.getTargetName(),
                                disk.getSourceDiskGuid()));
                    }
                });
    }

    /**
     * The parameters carry the same repositories as the fields. Each call builds a new
     * IOFileProvider and CommandExecutor, so the facade shares no file or command state with other
     * importers.
     */
    private VolumeDeployFacade getVolumeDeployStep(Task task, List<RestoredBackupFile> restoredFiles,
                                                   OpenstackNodeRepository nodeRepository,
                                                   OpenstackAllocatedResourceRepository allocatedResourceRepository) {

        return VolumeDeployFacade.of(taskObserver, openstackConnector, allocatedResourceRepository,
                nodeRepository, dataTransferFactory.forRestore(restoredFiles, task), new IOFileProvider(), toggleClient,
                new CommandExecutor(), resourceWaiter);
    }

    /**
     * The taskObserver parameter shadows the field and receives the same value from start(). The
     * image step gets only the connector. The instance step also gets the task, the restored
     * networks and the repositories it needs to create the instance and record the restore.
     */
    private ImportWorkflow getImportWorkflow(VolumeDeployFacade volumeDeployStep, TaskObserver taskObserver, Task task,
                                             List<OpenstackRestoredNetwork> restoredNetworks) {

        // The volume facade built for this call is the volume step of the workflow.
        return ImportWorkflow.of(
                task,
                taskObserver,
                volumeDeployStep,
                new ImageDeployStep(openstackConnector),
                InstanceDeployStep.create(openstackConnector, virtualMachineRepository, projectRepository,
                        vmFlavorRepository, hypervisorClusterRepository, accessKeyRepository, task, restoredNetworks,
                        toggleClient ,restoreJobRepository, systemNotificationRepository),
                toggleClient
        );
    }

    /**
     * Standard path: every volume type visible to the authorized connector is reduced to its
     * external id, so with three volume types the mapper receives a list of three ids. It uses
     * them, together with the cluster name and the task's files, to place each restored file.
     */
    private List<ImportFile> getStandardImportFiles(List<RestoredBackupFile> restoredFiles, Task task,
                                                    OpenstackHypervisorCluster restoreCluster) {
        List<String> volumeTypeIds = openstackConnector.volumeType()
                .listResponses()
                .stream()
                .map(VolumeTypeResponse::getExternalId)
                .collect(Collectors.toList());

        // A new mapper is built per call from the disk and storage repositories; it pairs the
        // restored files with the task's files.
        List<ImportFile> importFiles = new ImportFileMapper(virtualMachineDiskRepository, hypervisorStorageRepository)
                .map(restoredFiles, task.getTaskFiles(), restoreCluster.getName(), volumeTypeIds);
        return importFiles;
    }


    /**
     * Reached only through the two factories, so every field is set once here and never
     * reassigned.
     */
    private DefaultImporter(TaskObserver taskObserver,
                            OpenstackConnectorProvider openstackConnector,
                            OpenstackAllocatedResourceRepository allocatedResourceRepository,
                            OpenstackNodeRepository nodeRepository,
                            ConvertedFileAdapter convertedFileAdapter,
                            ConversionUseCase conversionUseCase,
                            ToggleClient toggleClient,
                            OpenstackDataTransferFactory dataTransferFactory,
                            OpenstackAuthenticationDomainRepository authenticationDomainRepository,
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

        this.taskObserver = taskObserver;
        this.openstackConnector = openstackConnector;
        this.allocatedResourceRepository = allocatedResourceRepository;
        this.nodeRepository = nodeRepository;
        this.convertedFileAdapter = convertedFileAdapter;
        this.conversionUseCase = conversionUseCase;
        this.toggleClient = toggleClient;
        this.dataTransferFactory = dataTransferFactory;
        this.authenticationDomainRepository = authenticationDomainRepository;
        this.virtualMachineRepository = virtualMachineRepository;
        this.virtualMachineDiskRepository = virtualMachineDiskRepository;
        this.hypervisorStorageRepository = hypervisorStorageRepository;
        this.projectRepository = projectRepository;
        this.vmFlavorRepository = vmFlavorRepository;
        this.hypervisorClusterRepository = hypervisorClusterRepository;
        this.accessKeyRepository = accessKeyRepository;
        this.restoreJobRepository = restoreJobRepository;
        this.systemNotificationRepository = systemNotificationRepository;
        this.resourceWaiter = resourceWaiter;
    }


}

/*
 * Coordinates OpenStack backup and restore for virtual machines whose disks are handled as
 * attached volumes, building short-lived helper services from the injected registry, connector,
 * infra repositories and toggle client and handing each operation to them. The SDK client and API
 * factory can start out null when the static factory decides the task type needs no connection;
 * connect() fills them later, and several methods dereference them directly. The attached-volume
 * exporter is built once on first use and is kept in step with later transfer API changes.
 * importFull records the restored server id that startProtectedEntity later needs, so a restore
 * must run before a start. The snapshot existence checks rescope the registry to the task project
 * and then look up volume snapshots by generated names.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.diskattachment;

import dev.failsafe.Failsafe;

import eu.jaldato.vprotect.datatransfer.api.TransferApi;
import eu.jaldato.vprotect.engine.api.domain.AllocatedResource;
import eu.jaldato.vprotect.engine.api.domain.Backup;
import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.ProtectedEntitySnapshot;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.ProtectedEntity;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.backupprovider.filesystem.FileSystemProgressMonitor;
import eu.jaldato.vprotect.engine.inventory.kernel.model.scope.InstanceScopedInventory;
import eu.jaldato.vprotect.engine.task.domain.ImportTargetProperties;
import eu.jaldato.vprotect.engine.task.domain.RestoredBackupFile;
import eu.jaldato.vprotect.engine.task.exception.ProtectedEntityNotStartedException;
import eu.jaldato.vprotect.engine.util.failsafe.VmStartupPolicy;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.factory.OpenStackApiFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackClientFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackInfra;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.client.OpenStackSdkClient;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackAuthenticationDomain;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackProject;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachine;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDisk;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.newinventory.InventoryApiRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.newinventory.virtualmachine.OpenstackVirtualMachineFetcher;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.newinventory.volume.VmDiskFetcher;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.Attachment;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackHypervisorManagerConfig;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.snapshot.VolumeSnapshotRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.timeout.GenericSnapshotRemoverTimeoutPolicy;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.timeout.GenericSnapshotTimeoutPolicy;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.legacy.OpenstackImportDetails;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.legacy.OpenstackImporter;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.model.OpenstackRestoredNetwork;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.post.sync.ImportResult;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.post.sync.OpenstackPostRestoreInventoryLoader;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.snapshot.name.SnapshotNameCreator;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.export.FullDiskAttachmentExportService;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.export.IncrementalDiskAttachmentExportService;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.export.volume.AttachedVolumeExporter;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.export.volume.OpenstackDiskAttachmentExporterFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.OpenStackExportImportStrategy;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.OpenstackDiskSynchronizer;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.OpenstackSnapshotOperations;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.composition.CinderVolumeImporterFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.diskattachment.exporflow.lagacy.generic.core.GenericSnapshotCreator;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.diskattachment.exporflow.lagacy.generic.core.GenericSnapshotRemover;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.diskattachment.exporflow.lagacy.generic.usecase.RemoveGenericSnapshotUseCase;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.diskattachment.snapshot.DiskAttachmentSnapshotOnHvmCreator;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.diskattachment.snapshot.requirement.ApiSnapshotRequirementCheckerRouter;
import eu.jaldato.vprotect.featuretoggle.client.usecase.ToggleClient;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

import lombok.SneakyThrows;

import org.openstack4j.model.compute.Action;
import org.openstack4j.model.compute.Server;

public class OpenstackDiskAttachmentOrchestrator extends OpenStackExportImportStrategy {
    /**
     * Power state value that isVmRunning and startProtectedEntity treat as running; it is compared
     * case-insensitively.
     */
    private static final String VM_STATE_RUNNING = "1";
    public static final String GENERIC_SNAPSHOT_IS_NOT_SUPPORTED_VM_AND_DISKS_ARE_NOT_IN_THE_SAME_PROJECT = "Generic snapshot is not supported, vm and disks are not in the same project";
    public static final String GENERIC_SNAPSHOT_IS_NOT_SUPPORTED_DISKS_ARE_NOT_IN_THE_SAME_NODE = "Generic snapshot is not supported, disks are not in the same node";

    /**
     * Not final because connect() may replace it; it stays null when withConnectToOpenstack
     * skipped connecting.
     */
    private OpenStackSdkClient client;
    private final OpenstackSnapshotOperations snapshotOperations;
    private final OpenstackDiskSynchronizer diskSynchronizer;
    private final OpenstackConnectorProvider openstackConnector;
    private final OpenstackHypervisorManagerConfig hvManager;
    private final Task task;
    private final OpenstackProject taskProject;
    /**
     * Not final for the same reason as client: it is null until connect() or a connected factory
     * call supplies it.
     */
    private OpenStackApiFactory apiFactory;
    private final ToggleClient toggleClient;
    /**
     * Never null after construction, because both the constructor and setTransferApi replace a
     * null argument with the unsupported instance.
     */
    private TransferApi transferApi = TransferApi.unsupported();
    /**
     * Assigned by setGenericRemover, which runs inside createSnapshotOnHv and removeLeftover; it
     * stays null until one of them runs.
     */
    private RemoveGenericSnapshotUseCase genericRemover;
    /**
     * Built lazily by diskAttachmentExporter(); it captures the transfer API at creation time,
     * which is why setTransferApi forwards later changes to it.
     */
    private AttachedVolumeExporter diskAttachmentExporter;
    private final OpenstackClientFactory clientRegistry;
    private final OpenstackInfra infra;

    public OpenstackDiskAttachmentOrchestrator(final OpenStackSdkClient client, final OpenstackSnapshotOperations snapshotOperations,
                                               final OpenstackDiskSynchronizer diskSynchronizer, final OpenstackConnectorProvider openstackConnector,
                                               final OpenstackHypervisorManagerConfig hvManager, final Task task,
                                               OpenstackProject taskProject,
                                               final OpenStackApiFactory apiFactory, final ToggleClient toggleClient, final OpenstackClientFactory clientRegistry, final OpenstackInfra infra) {
        // Delegates to the full constructor, so an instance built this way cannot transfer data
        // until setTransferApi supplies a real API.
        this(client, snapshotOperations, diskSynchronizer, openstackConnector, hvManager, task, taskProject, apiFactory, toggleClient, clientRegistry, infra, TransferApi.unsupported());
    }

    public OpenstackDiskAttachmentOrchestrator(final OpenStackSdkClient client, final OpenstackSnapshotOperations snapshotOperations,
                                               final OpenstackDiskSynchronizer diskSynchronizer, final OpenstackConnectorProvider openstackConnector,
                                               final OpenstackHypervisorManagerConfig hvManager, final Task task,
                                               OpenstackProject taskProject,
                                               final OpenStackApiFactory apiFactory, final ToggleClient toggleClient,
                                               final OpenstackClientFactory clientRegistry, final OpenstackInfra infra,
                                               final TransferApi transferApi) {
        this.client = client;
        this.snapshotOperations = snapshotOperations;
        this.diskSynchronizer = diskSynchronizer;
        this.openstackConnector = openstackConnector;
        this.hvManager = hvManager;
        this.task = task;
        this.taskProject = taskProject;
        this.apiFactory = apiFactory;
        this.toggleClient = toggleClient;
        this.clientRegistry = clientRegistry;
        this.infra = infra;
        // Falls back to the unsupported instance so later code never has to null-check the
        // transfer API.
        this.transferApi = Objects.requireNonNullElse(transferApi, TransferApi.unsupported());
    }


    @Override
    public void setTransferApi(final TransferApi transferApi) {
        this.transferApi = Objects.requireNonNullElse(transferApi, TransferApi.unsupported());
        // An exporter that already exists holds the old API and must be updated. If it does not
        // exist yet, diskAttachmentExporter() will read the new field when it builds one.
        if (this.diskAttachmentExporter != null) {
            this.diskAttachmentExporter.setTransferApi(this.transferApi);
        }
    }

    /**
     * Builds a new repository from eight infra repositories on every call; listVmDisks and listVMs
     * each get their own instance.
     */
    private InventoryApiRepository inventoryRepository() {
        return new InventoryApiRepository(
                infra.inventoryVirtualMachineProvider(),
                infra.hypervisorStorageRepository(),
                infra.virtualMachineRepository(),
                infra.projectRepository(),
                infra.vmFlavorRepository(),
                infra.hypervisorClusterRepository(),
                infra.accessKeyRepository(),
                infra.hypervisorRepository()
        );
    }

    /**
     * Does nothing only when both client and factory are present. If either one is missing, both
     * are replaced from the registry, so an existing client can be overwritten.
     */
    private void connect() {
        if (client != null && apiFactory != null) {
            return;
        }

        this.client = clientRegistry.scopeClientFromOnlyTask();
        this.apiFactory = clientRegistry.apiFactory();
    }

    /**
     * Connects the registry only when the task type requires it; otherwise client and apiFactory
     * are passed as null. Methods that call apiFactory or client directly, such as
     * exportIncremental, exportFullDisks, removeSnapshotOnHv and startProtectedEntity, then fail
     * unless connect() has run.
     */
    public static OpenstackDiskAttachmentOrchestrator withConnectToOpenstack(final OpenstackSnapshotOperations snapshotOperations, final OpenstackDiskSynchronizer diskSynchronizer,
                                                                             final OpenstackHypervisorManagerConfig hvManager, final Task task,
                                                                             final OpenstackProject taskProject, OpenstackConnectorProvider openstackConnector,
                                                                             final ToggleClient toggleClient, final OpenstackClientFactory clientRegistry, final OpenstackInfra infra, final TransferApi transferApi) {
        OpenStackSdkClient client = null;
        OpenStackApiFactory apiFactory = null;
        if (isConnectionRequired(task.getType())) {
            clientRegistry.connect();
            client = clientRegistry.sdkClient();
            apiFactory = clientRegistry.apiFactory();
        }
        return new OpenstackDiskAttachmentOrchestrator(client, snapshotOperations, diskSynchronizer, openstackConnector, hvManager,
                task, taskProject, apiFactory, toggleClient, clientRegistry, infra, transferApi);
    }

    @Override
    public boolean isReadyForIncremental(final VirtualMachine vm,
                                         final Backup currentBackup, final Backup parentBackup) {
        // Readiness depends only on the task and the parent backup; the VM and the current backup
        // are not consulted.
        return diskAttachmentExporter().isReadyForIncremental(task, parentBackup);
    }

    @Override
    public Map<String, Map<String, OpenstackVirtualMachineDisk>> listVmDisks(Map<String, NameAndGuid> vmUuidToNameAndGuidMap, final OpenstackAuthenticationDomain authenticationDomain) {
        // The fetcher takes its Glance download and domain-scoping flags from the hypervisor
        // manager settings and sees only the VMs in the given uuid map.
        VmDiskFetcher diskFetcher = new VmDiskFetcher(openstackConnector, hvManager.getOpenStackSettings().isDownloadImageFromGlance(), hvManager.getOpenStackSettings().isScopeVmsToDomain(), vmUuidToNameAndGuidMap, task.getType(), inventoryRepository());
        return diskFetcher.fetchVmDisks(authenticationDomain, hvManager.getGuid());
    }

    /**
     * SneakyThrows lets checked exceptions from the export service propagate without being
     * declared.
     */
    @Override
    @SneakyThrows
    public List<BackupFile> exportIncremental(final VirtualMachine vm, final Backup backup, final ProtectedEntitySnapshot previousSnapshot) {
        // Switches the API factory to the VM's project first, so the volume and snapshot calls
        // made by the export service target that project.
        apiFactory.switchProject(vm);
        return new IncrementalDiskAttachmentExportService(apiFactory,
                snapshotOperations, task,
                diskAttachmentExporter(), toggleClient)
                .export(vm, backup, previousSnapshot);
    }

    @Override
    public String createSnapshotOnHv(final VirtualMachine vm, final Backup backup) {
        // Must run before the snapshot is created. It picks a client scope for the VM and sets
        // genericRemover, although the client returned by createClientForVm is not kept.
        initializeGenericRemover(vm);
        // The project record is read from the repository by the VM's project guid and passed to
        // the creator together with the VM.
        OpenstackProject vmProject = infra.projectRepository().get(vm.getProject().getGuid());
        final GenericSnapshotCreator genericCreator = getGenericCreator();
        return DiskAttachmentSnapshotOnHvmCreator.of(openstackConnector, apiFactory, task,
                        genericCreator, infra.exportSettingsProvider())
                .createSnapshotOnHv(vm, vmProject);
    }

    private void initializeGenericRemover(VirtualMachine vm) {
        createClientForVm(vm);
        setGenericRemover();
    }

    private GenericSnapshotCreator getGenericCreator() {
        // A new creator with a fresh timeout policy is built on every call, so no state carries
        // over between snapshot creations.
        return GenericSnapshotCreator.of(clientRegistry.httpOpenstackClient(10), this.openstackConnector, new GenericSnapshotTimeoutPolicy());
    }

    private void setGenericRemover() {
        // Like the creator, the remover gets a new HTTP client and a new timeout policy each time
        // it is set, replacing any earlier remover.
        genericRemover = GenericSnapshotRemover.of(clientRegistry.httpOpenstackClient(10), this.openstackConnector, new GenericSnapshotRemoverTimeoutPolicy());
    }


    /**
     * Uses the task-scoped client when the VM's project is the one in the current token, and the
     * VM-scoped client for any other project.
     */
    private OpenStackSdkClient createClientForVm(VirtualMachine vm) {
        if (isVmInDefaultProject(vm.getProject().getGuid())) {
            return clientRegistry.scopeClientFromOnlyTask();
        } else {
            return clientRegistry.scopeClientFromVM(vm);
        }
    }

    @Override
    public boolean isSnapshotMgmtSupported() {
        return true;
    }

    @Override
    public List<BackupFile> exportFullDisks(final VirtualMachine vm, final ProtectedEntitySnapshot snapshot) {
        apiFactory.switchProject(vm);
        return new FullDiskAttachmentExportService(apiFactory, task, openstackConnector, clientRegistry, toggleClient, infra, hvManager.getOpenStackSettings(), transferApi)
                .exportDisks(vm, snapshot);
    }

    @Override
    public void removeSnapshotOnHv(ProtectedEntitySnapshot snap) {
        // Removal goes through a snapshot manager newly created by the API factory, which
        // therefore must be non-null.
        apiFactory.createSnapshotManager().remove(snap);
    }

    @Override
    public InstanceScopedInventory importFull(final VirtualMachine vm, final Backup backup, final ImportTargetProperties properties, final List<RestoredBackupFile> restoredFiles, final FileSystemProgressMonitor progressMonitor, final List<OpenstackRestoredNetwork> restoredNetworks) {
        // Bundles the current client, task, backup, restored files, progress monitor and
        // connectors for the legacy importer; the builder reads client and apiFactory as they are
        // at this moment.
        OpenstackImportDetails importDetails = OpenstackImportDetails.builder().client(this.client).task(this.task).backup(backup)
                .restoredFiles(restoredFiles).fsProgressMonitor(progressMonitor).hvManager(hvManager).apiFactory(apiFactory).openstackConnector(openstackConnector).build();
        OpenstackImporter openstackImporter = new OpenstackImporter(importDetails, clientRegistry, toggleClient,
                infra.fileSystem(),
                infra.virtualMachineRepository(),
                infra.virtualMachineDiskRepository(),
                infra.projectRepository(),
                infra.vmFlavorRepository(),
                infra.hypervisorClusterRepository(),
                infra.accessKeyRepository(),
                infra.restoreJob(),
                infra.systemNotification(),
                restoredNetworks
        );

        // Passes two volume importers: one built from the API factory, the image importer and the
        // settings, and another from createDiskAttachmentImporterAfterInstanceCreation, which
        // takes no arguments.
        ImportResult importResult = openstackImporter.importServerForRestore(
                CinderVolumeImporterFactory.createForDiskAttachement(apiFactory, this.task, openstackImporter.getImageImporter(), progressMonitor,
                        toggleClient, clientRegistry, infra, hvManager.getOpenStackSettings()),
                CinderVolumeImporterFactory.createDiskAttachmentImporterAfterInstanceCreation());

        // Stores the imported server's external id in the inherited field; startProtectedEntity
        // returns false until this has been set.
        this.restoredVmId = importResult.getImportedVirtualMachine().getExternalId();

        OpenstackProject restoreProject = infra.projectRepository().get(task.getRestoreProject().getGuid());

        // Rescopes the registry to the restore project before loading inventory, so the connector
        // passed to the loader sees the resources that were just restored.
        clientRegistry.scopeClientFromProject(restoreProject);

        OpenstackPostRestoreInventoryLoader inventoryFetcher = OpenstackPostRestoreInventoryLoader.of(
                hvManager, clientRegistry.connector(), infra.hypervisorStorageRepository(), importResult);

        // The returned inventory comes only from the loader built around this import result.
        return inventoryFetcher.loadAll();
    }

    private boolean isVmInDefaultProject(String vmProjectGuid) {
        // Compares the repository's project uuid with the project id in the current client's
        // token; client must be non-null and the project guid must exist in the repository.
        return infra.projectRepository().get(vmProjectGuid).getUuid().equals(client.getToken().getProject().getId());
    }

    @Override
    public boolean isProxyVmRequired(final Backup backup) {
        // Always requires a proxy VM, whatever the backup, because volumes are attached to it for
        // transfer.
        return true;
    }

    @Override
    public boolean startProtectedEntity(final ProtectedEntity entity) {
        // Nothing was imported by this instance, so there is no server to start and the entity
        // argument is not used as a fallback.
        if (restoredVmId == null) {
            return false;
        }
        var server = client.compute().servers().get(this.restoredVmId);
        // An already running server counts as started without sending any action.
        if (server.getPowerState().equalsIgnoreCase(VM_STATE_RUNNING)) {
            return true;
        }

        // A successful START response returns true at once, without waiting for the power state to
        // change.
        var actionResponse = client.compute().servers().action(server.getId(), Action.START);
        if (actionResponse.isSuccess()) {
            return true;
        }

        // When the START response is not successful, the policy repeatedly runs checkVm, which
        // throws while the server is not running, and the result comes from the policy's own
        // success flag.
        VmStartupPolicy startupPolicy = new VmStartupPolicy();
        Failsafe.with(startupPolicy.getPolicy()).run(() -> checkVm(server));

        return startupPolicy.isSuccessful();
    }

    @Override
    public List<VirtualMachine> listVMs(final OpenstackAuthenticationDomain authenticationDomain) {
        if (openstackConnector == null) {
            connect();
        }
        return OpenstackVirtualMachineFetcher
                .of(openstackConnector, hvManager.getType(), hvManager.getOpenStackSettings(), inventoryRepository(), toggleClient)
                .listVMs(authenticationDomain, hvManager.getGuid());
    }

    @Override
    public void syncDisks(final VirtualMachine protectedEntity) {
        // Sync is keyed by the entity's guid, uuid and name-and-guid; this class adds no logic of
        // its own.
        diskSynchronizer.sync(protectedEntity.getGuid(), protectedEntity.getUuid(), protectedEntity.getNameAndGuid());
    }

    @Override
    public boolean snapshotExists(final ProtectedEntitySnapshot snapshot) {
        // Scoping to the task project first makes the connector's server and snapshot queries run
        // against that project.
        clientRegistry.scopeClientFromProject(this.taskProject);
        // The any-disk check uses the volumes attached to the live server right now, not the disks
        // stored in the repository.
        List<String> disks = getAttachedVolumeIds(snapshot);
        logger.debug("Checking if snapshot {} exists for any disk: {}", snapshot.getUuid(), disks);
        return isSnapshotPresentForAnyDisk(snapshot, disks);
    }

    @Override
    public boolean hasSnapshotsRequiredForIncremental(final ProtectedEntitySnapshot snapshot) {
        clientRegistry.scopeClientFromProject(this.taskProject);
        // The all-disks check uses the repository's disk list filtered to eligible volumes, so
        // detached or excluded disks do not block an incremental backup.
        List<String> disks = getVolumeIdsRequiredForIncremental(snapshot);
        logger.debug("Checking if snapshot {} exists for all disks: {}", snapshot.getUuid(), disks);
        return isSnapshotPresentForAllDisks(snapshot, disks);
    }

    @Override
    public void removeAllocatedResources(final List<AllocatedResource> allocatedResources) {
        // Each resource is detached and then deleted in turn; an exception on one resource stops
        // processing of the rest.
        allocatedResources.forEach(this::detachedDiskAndDeleteAllocatedResource);
    }

    @Override
    public void restoreRequiredFiles(final Backup parentBackup, final Backup currentBackup, final VirtualMachine protectedEntity) {
        diskAttachmentExporter().restoreRequiredFiles(parentBackup, currentBackup, protectedEntity);
    }

    @Override
    public void mergeFiles(final BackupFile bff, final BackupFile bfi, final Map<String, String> restoredFiles) throws IOException {
        // Image-backed disks are skipped entirely, so only volume disks are merged by the
        // exporter.
        if(infra.virtualMachineDiskRepository().get(bfi.getVmDisk().getGuid()).isImage())
            return;
        diskAttachmentExporter().mergeFiles(bff, bfi, restoredFiles);
    }

    @Override
    public boolean isIncSnapRequired(ProtectedEntity protectedEntity) {
        // The router picks a requirement checker for the task based on toggle state; the protected
        // entity argument is not used.
        return ApiSnapshotRequirementCheckerRouter.create(toggleClient, infra).createByToggle(task).isRequired();
    }

    @Override
    public void removeLeftover(VirtualMachine vm) {
        // Collects the uuids of the VM's current disks from the volume API before initializing the
        // remover, which then cleans up leftovers for exactly those disks.
        List<String> vmDisks = apiFactory.createVolumeApi().fetchVmDisks(vm)
                .stream()
                .map(OpenstackVirtualMachineDisk::getUuid)
                .toList();
        initializeGenericRemover(vm);

        genericRemover.removeLeftoverOnOpenstack(vmDisks);
    }

    private void detachedDiskAndDeleteAllocatedResource(final AllocatedResource allocatedResource) {
        String volumeUuid = allocatedResource.getResource();
        // The proxy VM is the one recorded for this node, so the volume is detached from this
        // node's proxy and not from any other.
        String proxyVmUuid = infra.nodeRepository().getSelfInfo().getProxyVmUuid();
        OpenStackProxyVmProvider proxyVmProvider = new OpenStackProxyVmProvider(apiFactory, task,
                infra.allocatedResourceRepository(),
                infra.virtualMachineRepository(),
                infra.scsiOperations(),
                apiFactory.createVolumeManager()
        );
        // Detaching comes first: if it throws, deleteOrThrowException is never reached and the
        // allocation record stays.
        proxyVmProvider.detachVolumeDisk(proxyVmUuid, volumeUuid);
        infra.allocatedResourceRepository().deleteOrThrowException(volumeUuid);
    }

    private AttachedVolumeExporter diskAttachmentExporter() {
        // Built once with the fields current at first use; later changes to apiFactory do not
        // reach an exporter that already exists.
        if (diskAttachmentExporter == null) {
            diskAttachmentExporter = OpenstackDiskAttachmentExporterFactory.create(apiFactory, task, toggleClient, clientRegistry, infra, hvManager.getOpenStackSettings(), transferApi);
        }
        return diskAttachmentExporter;
    }

    private void checkVm(final Server server) {
        // Throwing is what makes the startup policy retry; returning normally ends the retries.
        if (!isVmRunning(server.getId())) {
            throw new ProtectedEntityNotStartedException("Check: %s (%s) is not started.", server.getName(), server.getId());
        }
    }

    private boolean isVmRunning(String id) {
        // Fetches the server afresh on every call, so each retry sees the current power state.
        return client.compute().servers().get(id).getPowerState().equalsIgnoreCase(VM_STATE_RUNNING);
    }

    private List<String> getAttachedVolumeIds(ProtectedEntitySnapshot snapshot) {
        OpenstackVirtualMachine vm = infra.virtualMachineRepository().get(snapshot.getProtectedEntity().getGuid());
        // Resolves the VM's uuid through the repository and then reads its attachments from the
        // live server, returning the external id of each attached volume.
        return clientRegistry.connector().server().get(vm.getUuid())
                .getAttachments().stream().map(Attachment::getVolumeExternalId).toList();
    }

    private boolean snapshotExistsForDisk(String diskUuid, ProtectedEntitySnapshot snapshot) {
        // Each disk's snapshot name comes from the disk uuid and the snapshot uuid. Any snapshot
        // returned under that name counts as present, whether there is one or several.
        List<VolumeSnapshotRecord> volumeSnapshot = clientRegistry.connector().snapshot().list(Collections.singletonMap("name", SnapshotNameCreator.createSnapshotName(diskUuid, snapshot.getUuid())));
        if(volumeSnapshot.isEmpty()) {
            logger.debug("Snapshot {} does not exist for disk {}", snapshot.getUuid(), diskUuid);
            return false;
        }

        return true;
    }

    private boolean isSnapshotPresentForAnyDisk(ProtectedEntitySnapshot snapshot, List<String> disks) {
        // Stops at the first disk that has a snapshot; an empty disk list returns false.
        for (String diskUuid : disks) {
            if (snapshotExistsForDisk(diskUuid, snapshot)) {
                return true;
            }
        }
        return false;
    }

    private boolean isSnapshotPresentForAllDisks(ProtectedEntitySnapshot snapshot, List<String> disks) {
        // An empty list returns false instead of a vacuous true, so a VM with no eligible disks
        // never qualifies for an incremental backup.
        if(disks.isEmpty()) {
            return false;
        }

        for (String diskUuid : disks) {
            // Stops at the first disk without a snapshot, so a single missing disk makes the whole
            // check fail.
            if (!snapshotExistsForDisk(diskUuid, snapshot)) {
                return false;
            }
        }
        return true;
    }

    private List<String> getVolumeIdsRequiredForIncremental(ProtectedEntitySnapshot snapshot) {
        String vmGuid = snapshot.getProtectedEntity().getGuid();
        // Keeps only disks that are present, supported, not excluded and not image-backed. For
        // example, with three disks where one is excluded and one is an image, only the remaining
        // uuid is checked.
        return infra.virtualMachineDiskRepository().list(vmGuid)
                .stream()
                .filter(OpenstackVirtualMachineDisk::isPresent)
                .filter(OpenstackVirtualMachineDisk::isSupported)
                .filter(Predicate.not(OpenstackVirtualMachineDisk::isExcludedFromBackup))
                .filter(Predicate.not(OpenstackVirtualMachineDisk::isImage))
                .map(OpenstackVirtualMachineDisk::getUuid)
                .toList();
    }
}

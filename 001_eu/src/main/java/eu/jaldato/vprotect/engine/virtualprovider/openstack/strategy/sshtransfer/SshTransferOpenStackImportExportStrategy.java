/*
 * Runs OpenStack backup, restore and inventory work against KVM hosts reached over SSH. Export,
 * snapshot, incremental-readiness and disk-sync calls go to one per-hypervisor proxy in the proxy
 * field, restores go through an OpenStack importer, and Ceph snapshot checks go through a Ceph
 * operations helper built from the infra bundle. The proxy, API factory, SDK client and libvirt
 * list manager are set eagerly by create, lazily by connect, or as given by of. Methods that need
 * the proxy call checkIfLibvirtIsSet first, so a VM without a hypervisor fails with a clear
 * message. When disk sync finds the VM on another host, the task, the repository location and the
 * proxy are all moved to that host.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.sshtransfer;

import eu.jaldato.vprotect.engine.api.domain.Backup;
import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.Hypervisor;
import eu.jaldato.vprotect.engine.api.domain.ProtectedEntitySnapshot;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.ProtectedEntity;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.api.enums.HypervisorType;
import eu.jaldato.vprotect.engine.api.enums.TaskType;
import eu.jaldato.vprotect.engine.backupprovider.filesystem.FileSystemProgressMonitor;
import eu.jaldato.vprotect.engine.exception.CmdExecException;
import eu.jaldato.vprotect.engine.exception.ExternalAPIException;
import eu.jaldato.vprotect.engine.exception.MissingHypervisorForVmException;
import eu.jaldato.vprotect.engine.inventory.kernel.model.scope.InstanceScopedInventory;
import eu.jaldato.vprotect.engine.remote.ssh.exception.SshExecException;
import eu.jaldato.vprotect.engine.shared.stage.LegacyExportStagingPath;
import eu.jaldato.vprotect.engine.task.domain.ImportTargetProperties;
import eu.jaldato.vprotect.engine.task.domain.RestoredBackupFile;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.ceph.OpenStackCephOperations;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.factory.OpenStackApiFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackClientFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackInfra;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.client.OpenStackSdkClient;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackHypervisorRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackProtectedEntitySnapshotRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackRestoreJobRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackSystemNotificationRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackVirtualMachineRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackVmBackupPolicyRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackAuthenticationDomain;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackHypervisor;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackProject;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachine;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDisk;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.OpenstackHypervisorStorageMapProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.newinventory.InventoryApiRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.newinventory.virtualmachine.OpenstackVirtualMachineFetcher;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackHypervisorManagerConfig;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackVirtualMachineSyncWrapper;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OsVirtualMachine;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.exception.MissingHypervisorException;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.exception.OpenstackInventorySyncException;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.legacy.OpenstackImportDetails;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.legacy.OpenstackImporter;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.model.OpenstackRestoredNetwork;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.post.sync.ImportResult;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.post.sync.OpenstackPostRestoreInventoryLoader;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.volume.lifecycle.OpenstackVmDiskFetcher;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.OpenStackExportImportStrategy;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.OpenstackDiskSynchronizer;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.composition.CinderVolumeImporterFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.sshtransfer.snapshot.requirement.SshSnapshotRequirementChecker;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.sshtransfer.snapshot.requirement.cephvalidator.SshCephDiskChecker;
import eu.jaldato.vprotect.featuretoggle.client.usecase.ToggleClient;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import lombok.SneakyThrows;
import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.openstack4j.model.compute.Server;

public class SshTransferOpenStackImportExportStrategy extends OpenStackExportImportStrategy {

    private static final Logger LOGGER = LogManager.getLogger();
    private final OpenstackDiskSynchronizer diskSynchronizer;
    /**
     * Not final because connect rebuilds it when the strategy was created without a connection.
     */
    private LibvirtListManager libvirtListManager;
    /**
     * Proxy for the task's hypervisor. It stays null when the task has no hypervisor or no
     * connection was made, and it is replaced by initializeLibvirt after a migrated VM is found
     * elsewhere.
     */
    private OpenStackSshTransferManagerProxy proxy;
    /**
     * A non-null client tells connect that the connection step already ran.
     */
    private OpenStackSdkClient client;
    private OpenStackApiFactory apiFactory;
    private final OpenstackHypervisorManagerConfig hvManager;
    private final Task task;
    private final OpenstackConnectorProvider connectorProvider;
    private final OpenstackClientFactory clientRegistry;
    private final ToggleClient toggleClient;
    private final OpenstackVirtualMachineRepository virtualMachineRepository;
    private final OpenstackProtectedEntitySnapshotRepository protectedEntitySnapshotRepository;
    private final OpenstackHypervisorRepository hypervisorRepository;
    private final OpenStackCephOperations cephOperations;
    private final InventoryApiRepository inventoryRepository;
    private final OpenstackVmBackupPolicyRepository vmBackupPolicyRepository;
    private final OpenstackRestoreJobRepository restoreJobRepository;
    private final OpenstackSystemNotificationRepository systemNotificationRepository;
    private final OpenstackInfra infra;

    /**
     * Thrown by cacheVmsInLibvirts only when caching failed on every KVM hypervisor of the
     * manager.
     */
    public static final String INVENTORY_SYNC_EXCEPTION_MESSAGE
        = """
        If this is your first OpenStack inventory synchronization,
        this error is expected.
        
        For the OpenStack SSH Transfer strategy, credentials must be
        provided for at least one hypervisor associated with OpenStack.
        """;

    /**
     * Takes each repository from the infra bundle once. It also builds the Ceph operations helper
     * and the inventory repository here, so every later call shares the same instances.
     */
    private SshTransferOpenStackImportExportStrategy(OpenstackDiskSynchronizer diskSynchronizer,
                                                     OpenstackHypervisorManagerConfig hvManager,
                                                     Task task,
                                                     OpenstackConnectorProvider openstackConnector,
                                                     OpenStackSshTransferManagerProxy proxy,
                                                     OpenStackApiFactory apiFactory,
                                                     LibvirtListManager listManager,
                                                     OpenStackSdkClient client,
                                                     OpenstackClientFactory clientRegistry,
                                                     ToggleClient toggleClient,
                                                     OpenstackInfra infra) {
        this.task = task;
        this.hvManager = hvManager;
        this.diskSynchronizer = diskSynchronizer;
        connectorProvider = openstackConnector;
        this.apiFactory = apiFactory;
        libvirtListManager = listManager;
        this.proxy = proxy;
        this.client = client;
        this.clientRegistry = clientRegistry;
        this.toggleClient = toggleClient;
        virtualMachineRepository = infra.virtualMachineRepository();
        protectedEntitySnapshotRepository = infra.protectedEntitySnapshotRepository();
        hypervisorRepository = infra.hypervisorRepository();
        cephOperations = new OpenStackCephOperations(infra.virtualMachineRepository(), infra.virtualMachineDiskRepository(),
            infra.hypervisorStorageRepository(), infra.storageProvider(), infra.commandExecutor(), infra.cephDeviceConnectorFactory());
        inventoryRepository = new InventoryApiRepository(infra.inventoryVirtualMachineProvider(),
            infra.hypervisorStorageRepository(), infra.virtualMachineRepository(), infra.projectRepository(),
            infra.vmFlavorRepository(), infra.hypervisorClusterRepository(), infra.accessKeyRepository(),
            infra.hypervisorRepository());
        restoreJobRepository = infra.restoreJob();
        systemNotificationRepository = infra.systemNotification();
        vmBackupPolicyRepository = infra.vmBackupPolicyRepository();
        this.infra = infra;
    }

    /**
     * Connects up front only when isConnectionRequired accepts the task type. Otherwise all four
     * connection collaborators stay null and listVMs must call connect before using them.
     */
    public static SshTransferOpenStackImportExportStrategy create(OpenstackDiskSynchronizer diskSynchronizer, OpenstackHypervisorManagerConfig hvManager,
                                                                  Task task, OpenstackConnectorProvider openstackConnector,
                                                                  OpenstackClientFactory clientRegistry, ToggleClient toggleClient,
                                                                  OpenstackInfra infra) {
        OpenStackSshTransferManagerProxy proxy = null;
        OpenStackApiFactory apiFactory = null;
        LibvirtListManager listManager = null;
        OpenStackSdkClient client = null;

        // The client must be scoped before apiFactory is read, because the list manager is built
        // from that factory.
        if (isConnectionRequired(task.getType())) {
            client = clientRegistry.scopeClientFromOnlyTask();
            apiFactory = clientRegistry.apiFactory();
            listManager = new LibvirtListManager(hvManager, task, apiFactory, infra);

            // A task without a hypervisor still gets a client and list manager, but no proxy, so
            // proxy-based operations later fail in checkIfLibvirtIsSet.
            if (task.getHypervisor() != null) {
                proxy = listManager.getLibvirtHypervisorByTask(task);
            }
        }

        return new SshTransferOpenStackImportExportStrategy(diskSynchronizer, hvManager, task, openstackConnector,
            proxy, apiFactory, listManager, client, clientRegistry, toggleClient, infra);
    }

    /**
     * Wires the given collaborators as they are, nulls included, with no connection step.
     */
    public static SshTransferOpenStackImportExportStrategy of(OpenstackDiskSynchronizer diskSynchronizer, OpenstackHypervisorManagerConfig hvManager,
                                                              Task task, OpenstackConnectorProvider openstackConnector,
                                                              OpenStackSshTransferManagerProxy proxy, OpenStackApiFactory apiFactory,
                                                              LibvirtListManager listManager, OpenStackSdkClient client,
                                                              OpenstackClientFactory clientRegistry, ToggleClient toggleClient,
                                                              OpenstackInfra infra) {
        return new SshTransferOpenStackImportExportStrategy(diskSynchronizer, hvManager, task,
            openstackConnector, proxy, apiFactory, listManager, client, clientRegistry, toggleClient, infra);
    }

    /**
     * Returns early when a client already exists, or when the task is a DELETE without an
     * authentication domain. In every other case it scopes a client, takes the API factory, and
     * builds a fresh list manager and proxy.
     */
    private void connect() {
        if (client != null || (!task.hasAuthenticationDomain() && task.getType() == TaskType.DELETE)) {
            return;
        }

        client = clientRegistry.scopeClientFromOnlyTask();
        apiFactory = clientRegistry.apiFactory();
        libvirtListManager = new LibvirtListManager(hvManager, task, apiFactory, infra);

        initializeLibvirt(task);
    }

    /**
     * Leaves the current proxy untouched when the task has no hypervisor. The migration fallback
     * depends on task.setHypervisor running before this call so the new host is used.
     */
    private void initializeLibvirt(Task task) {
        if (task.getHypervisor() != null) {
            proxy = libvirtListManager.getLibvirtHypervisorByTask(task);
        }
    }

    /**
     * Builds the disk map from two sources: Cinder and Glance disks through the OpenStack API, and
     * Nova disks read from each libvirt host. Each VM's Nova disks are appended to its API-side
     * entry. The authenticationDomain argument does not reach either fetch.
     */
    @Override
    public Map<String, Map<String, OpenstackVirtualMachineDisk>> listVmDisks(Map<String, NameAndGuid> vmUuidToNameAndGuidMap, OpenstackAuthenticationDomain authenticationDomain) {
        // This set is the base of the join, so only VMs present here appear in the result.
        Set<OpenstackVirtualMachineSyncWrapper> vmListWithCinderAndGlance = fetchVmsWithCinderAndGlance(vmUuidToNameAndGuidMap);
        Set<OpenstackVirtualMachineSyncWrapper> vmListWitNovaDisks = fetchVmsWithNovaVolumes(vmUuidToNameAndGuidMap);
        Set<OpenstackVirtualMachineSyncWrapper> openstackDisks = joinDisks(vmListWithCinderAndGlance, vmListWitNovaDisks);
        return OpenstackVirtualMachineSyncWrapper.toVmGuidToVmDiskMap(openstackDisks);
    }

    private Set<OpenstackVirtualMachineSyncWrapper> fetchVmsWithCinderAndGlance(Map<String, NameAndGuid> vmUuidToNameAndGuidMap) {
        // The hypervisor manager and hypervisor are optional on the task and are passed on as null
        // when absent.
        NameAndGuid hypervisorManager = task.getHypervisorManager() == null ? null : task.getHypervisorManager().getNameAndGuid();
        NameAndGuid hypervisor = task.getHypervisor() == null ? null : task.getHypervisor().getNameAndGuid();
        return new OpenstackVmDiskFetcher(hvManager.getOpenStackSettings(), task.getType(), hypervisorManager, hypervisor, apiFactory,
            virtualMachineRepository, new OpenstackHypervisorStorageMapProvider(infra.hypervisorStorageRepository())).listVmDisks(vmUuidToNameAndGuidMap);
    }

    /**
     * Asks every libvirt hypervisor known to the list manager to fill in names and GUIDs from the
     * map, then flattens the results into one set. Wrappers that are equal collapse into one
     * entry.
     */
    private Set<OpenstackVirtualMachineSyncWrapper> fetchVmsWithNovaVolumes(Map<String, NameAndGuid> vmUuidToNameAndGuidMap) {
        return libvirtListManager.fetchAllLibvirtHypervisors().stream()
            .map(libvirt -> libvirt.fillWithVmNameAndGuid(vmUuidToNameAndGuidMap))
            .flatMap(Collection::stream)
            .collect(Collectors.toSet());
    }

    /**
     * SneakyThrows lets the IOException from forceMkdir leave this method without being declared.
     */
    @SneakyThrows
    @Override
    public List<BackupFile> exportIncremental(VirtualMachine vm, Backup backup, ProtectedEntitySnapshot previousSnapshot) {
        checkIfLibvirtIsSet();
        // Creates the staging directory and any missing parents before the proxy writes into it.
        // commons-io treats an existing directory as success.
        FileUtils.forceMkdir(new File(new LegacyExportStagingPath(task, vm).path()));

        return proxy.exportIncremental(vm, backup, previousSnapshot);
    }

    @Override
    public String createSnapshotOnHv(VirtualMachine vm, Backup backup) {
        checkIfLibvirtIsSet();
        return proxy.createSnapshotOnHv(vm, backup);
    }

    @SneakyThrows
    @Override
    public List<BackupFile> exportFullDisks(VirtualMachine vm, ProtectedEntitySnapshot snapshot) {
        // The proxy check runs before the staging directory is created, so a VM without a
        // hypervisor leaves nothing on disk.
        checkIfLibvirtIsSet();
        FileUtils.forceMkdir(new File(new LegacyExportStagingPath(task, vm).path()));
        return proxy.exportDisks(vm, null);
    }

    /**
     * Loads the stored VM first, because its UUID is needed both for the proxy call and for the
     * disk sync that follows the removal.
     */
    @Override
    public void removeSnapshotOnHv(ProtectedEntitySnapshot snap) {
        OpenstackVirtualMachine vm = virtualMachineRepository.get(snap.getProtectedEntity().getGuid());
        checkIfLibvirtIsSet();
        // Overwrites the name of the passed snapshot's protected entity with the OpenStack UUID.
        // Callers keep seeing this change after the method returns.
        snap.getProtectedEntity().setName(vm.getUuid());
        proxy.removeSnapshotOnProvider(snap);
        // Re-syncs disk records after the hypervisor snapshot is gone, keyed by the stored VM's
        // GUID and UUID.
        diskSynchronizer.sync(vm.getGuid(), vm.getUuid(), vm.getNameAndGuid());
    }

    /**
     * Builds an importer from the task, backup, restored files and connection objects, then
     * imports the server with two Cinder volume importers: one built around the importer's image
     * importer and one from the factory's after-instance-creation method. It then loads the
     * restored inventory for the restore project.
     */
    @Override
    public InstanceScopedInventory importFull(VirtualMachine vm, Backup backup, ImportTargetProperties properties, List<RestoredBackupFile> restoredFiles,
                                              FileSystemProgressMonitor progressMonitor, List<OpenstackRestoredNetwork> restoredNetworks) {
        var importDetails = OpenstackImportDetails.builder()
                .client(client)
                .task(task)
                .backup(backup)
                .restoredFiles(restoredFiles)
                .fsProgressMonitor(progressMonitor)
                .hvManager(hvManager)
                .apiFactory(apiFactory)
                .openstackConnector(connectorProvider)
                .build();

        OpenstackImporter openstackImporter = new OpenstackImporter(importDetails, clientRegistry, toggleClient, infra.fileSystem(),
            infra.virtualMachineRepository(), infra.virtualMachineDiskRepository(), infra.projectRepository(),
            infra.vmFlavorRepository(), infra.hypervisorClusterRepository(), infra.accessKeyRepository(),
            restoreJobRepository, systemNotificationRepository, restoredNetworks);

        ImportResult importResult = openstackImporter.importServerForRestore(
            CinderVolumeImporterFactory.createForSshTransfer(
                apiFactory,
                client,
                task,
                openstackImporter.getImageImporter(),
                infra
            ),
            CinderVolumeImporterFactory.createSshTransferImporterAfterInstanceCreation(task, apiFactory, infra)
        );
        // Stores the external id of the restored instance in the inherited restoredVmId field.
        restoredVmId = importResult.getImportedVirtualMachine().getExternalId();

        // The client registry is re-scoped to the restore project before its connector is taken,
        // so the inventory loader reads the restored resources with that project's scope.
        OpenstackProject restoreProject = infra.projectRepository().get(task.getRestoreProject().getGuid());
        clientRegistry.scopeClientFromProject(restoreProject);
        OpenstackPostRestoreInventoryLoader inventoryFetcher = OpenstackPostRestoreInventoryLoader
            .of(hvManager, clientRegistry.connector(), infra.hypervisorStorageRepository(), importResult);
        return inventoryFetcher.loadAll();
    }

    @Override
    public boolean isReadyForIncremental(VirtualMachine vm, Backup currentBackup, Backup parentBackup) {
        checkIfLibvirtIsSet();
        // Overwrites the VM's name with its UUID before the proxy check; the caller's object keeps
        // the new name.
        vm.setName(vm.getUuid());
        return proxy.isReadyForIncremental(vm, currentBackup, parentBackup);
    }

    @Override
    public boolean isProxyVmRequired(Backup backup) {
        // Always false: backups here run through SSH to the hypervisor, not through a helper VM.
        return false;
    }

    @Override
    public boolean startProtectedEntity(ProtectedEntity entity) {
        return proxy.startProtectedEntity(entity);
    }

    @Override
    public List<VirtualMachine> listVMs(OpenstackAuthenticationDomain authenticationDomain) {
        // Makes sure the client, API factory and list manager exist. A strategy made by create for
        // a type that needed no connection has them null until now.
        connect();
        OpenstackVirtualMachineFetcher openstackVmFetcher = OpenstackVirtualMachineFetcher.of(connectorProvider,
            hvManager.getType(), hvManager.getOpenStackSettings(), inventoryRepository, toggleClient);
        List<VirtualMachine> openstackVms = openstackVmFetcher.listVMs(authenticationDomain, hvManager.getGuid());

        // IMPORT tasks return the API listing only and skip caching VMs on the libvirt hosts.
        if (task.getType() != TaskType.IMPORT) {
            cacheVmsInLibvirts(openstackVmFetcher);
        }
        return openstackVms;
    }

    /**
     * Registers each KVM hypervisor with the list manager and caches its libvirt instance names. A
     * host that fails with a command, SSH or external API error is logged and skipped. Only
     * failure on all hosts is fatal: with 3 hosts and 2 failures it only warns, but with 3
     * failures out of 3 it throws.
     */
    private void cacheVmsInLibvirts(OpenstackVirtualMachineFetcher openstackVmFetcher) {
        Map<OpenstackHypervisor, List<String>> hvToInstancesMap = getHypervisorToLibvirtInstancesMap(openstackVmFetcher);

        // With no KVM hypervisors at all it warns and returns instead of throwing.
        if (hvToInstancesMap.isEmpty()) {
            LOGGER.warn("No hypervisor to cache virtual machines");
            return;
        }

        int numberOfOccurredExceptions = 0;
        for (Map.Entry<OpenstackHypervisor, List<String>> hvToInstances : hvToInstancesMap.entrySet()) {
            try {
                OpenStackSshTransferManagerProxy libvirtHypervisor = libvirtListManager.add(hvToInstances.getKey(), task);
                // Hosts that run no VMs are still cached, with an empty name list.
                libvirtHypervisor.cacheVMs(hvToInstances.getValue());
            } catch (CmdExecException | SshExecException | ExternalAPIException exception) {
                LOGGER.warn("Inventory sync failed for {}", hvToInstances.getKey().getHost(), exception);
                numberOfOccurredExceptions++;
            }
        }

        if (numberOfOccurredExceptions == hvToInstancesMap.size()) {
            throw new OpenstackInventorySyncException(INVENTORY_SYNC_EXCEPTION_MESSAGE);
        }
    }

    /**
     * Maps each KVM hypervisor of the manager to the libvirt instance names of the servers the
     * fetcher cached. Every KVM host starts with an empty list so it appears even with no VMs. A
     * server whose host matches no KVM hypervisor aborts the whole mapping.
     */
    protected Map<OpenstackHypervisor, List<String>> getHypervisorToLibvirtInstancesMap(OpenstackVirtualMachineFetcher openstackVmFetcher) {
        List<OpenstackHypervisor> hvList = hypervisorRepository.list(hvManager.getGuid()).stream()
                .filter(hypervisor -> hypervisor.getType().equals(HypervisorType.KVM))
                .toList();
        Map<OpenstackHypervisor, List<String>> hvToInstancesMap = getHvToEmptyInstancesMap(hvList);

        openstackVmFetcher.getCachedRemoteVms().stream()
            .filter(server -> server.getHvHostName() != null || server.getHost() != null)
            .forEach(server -> {
                OpenstackHypervisor hv = findHypervisorByAddress(hvList, extractHost(server));
                // Throws for a server whose host is not among the KVM hypervisors, before it can
                // be added under a null key.
                validateHypervisor(hv, server, hvList);
                hvToInstancesMap.computeIfAbsent(hv, v -> new ArrayList<>());
                hvToInstancesMap.get(hv).add(server.getInstanceName());
            });

        return hvToInstancesMap;
    }

    /**
     * Does nothing when a hypervisor matched. Otherwise it logs the VM, the host it asked for and
     * the sorted list of available hosts, then throws MissingHypervisorForVmException.
     */
    private void validateHypervisor(OpenstackHypervisor hv, OsVirtualMachine vm, List<OpenstackHypervisor> availableHypervisors) {
        if (hv != null) {
            return;
        }

        String requestedHost = extractHost(vm);
        List<String> availableHosts = availableHypervisors.stream()
            .map(OpenstackHypervisor::getHost)
            .sorted()
            .toList();

        LOGGER.error("Cannot map VM [name={}, id={}] to any hypervisor. VM host=[{}] Available hypervisors: {}",
            vm.getName(), vm.getExternalId(), requestedHost, availableHosts);
        throw new MissingHypervisorForVmException(
            "Cannot map VM [name=%s, id=%s] to any hypervisor. Host=[%s]".formatted(vm.getName(), vm.getExternalId(), requestedHost));
    }

    /**
     * Prefers the hypervisor host name and falls back to the host field. For example, hvHostName
     * "compute-1" with host "c1" gives "compute-1", and a null hvHostName gives "c1".
     */
    private String extractHost(OsVirtualMachine server) {
        return Optional.ofNullable(server.getHvHostName()).orElse(server.getHost());
    }

    /**
     * Exact, case-sensitive match on the hypervisor's host string. The first match wins, and null
     * is returned when none matches.
     */
    private static OpenstackHypervisor findHypervisorByAddress(List<OpenstackHypervisor> hypervisors, String address) {
        return hypervisors.stream()
            .filter(hypervisor -> hypervisor.getHost().equals(address))
            .findFirst()
            .orElse(null);
    }

    /**
     * Collectors.toMap throws IllegalStateException if two hypervisors in the list are equal.
     */
    private static Map<OpenstackHypervisor, List<String>> getHvToEmptyInstancesMap(List<OpenstackHypervisor> hvList) {
        return hvList.stream().collect(Collectors.toMap(Function.identity(), hypervisor -> new ArrayList<>()));
    }

    /**
     * Resolves the Nova server by UUID to get its libvirt instance name, then caches it on the
     * current proxy. If caching fails with a message containing "Failed to execute remote
     * command", the VM is treated as migrated and looked up on the other hypervisors. Any other
     * RuntimeException is wrapped in ExternalAPIException. Disk records are synced at the end,
     * with the hypervisor possibly changed.
     */
    @Override
    public void syncDisks(VirtualMachine protectedEntity) {
        checkIfLibvirtIsSet();

        Server instance = client.compute().servers().get(protectedEntity.getUuid());

        try {
            proxy.cacheVMs(List.of(instance.getInstanceName()));
        } catch (RuntimeException ex) {
            // StringUtils.contains is null-safe, so an exception with no message counts as a
            // non-matching message and gets wrapped.
            if (!StringUtils.contains(ex.getMessage(), "Failed to execute remote command")) {
                throw new ExternalAPIException(ex);
            }

            // The VM may have been migrated; look for it on the other hypervisors
            LOGGER.warn("Cannot find virtual machine {} [{}] on hypervisor {} [{}]. Trying to find it on another hypervisor.",
                protectedEntity.getName(), protectedEntity.getGuid(), task.getHypervisor().getName(), task.getHypervisor().getGuid());

            // If no other host has the VM, the original exception is rethrown rather than a new
            // one.
            Hypervisor hypervisor = findVmHost(protectedEntity.getUuid()).orElseThrow(() -> ex);
            LOGGER.info("Found virtual machine {} [{}] on hypervisor {} [{}]. Resuming export.",
                protectedEntity.getName(), protectedEntity.getGuid(), hypervisor.getName(), hypervisor.getGuid());
            // The protected entity's hypervisor must be updated first, because the fallback reads
            // its GUID to update the repository and the task.
            protectedEntity.setHypervisor(hypervisor.getNameAndGuid());

            executeFallbackSyncDiskForMigratedVm(protectedEntity, instance);
        }

        diskSynchronizer.sync(protectedEntity.getGuid(), protectedEntity.getUuid(), protectedEntity.getNameAndGuid());
    }

    /**
     * Checks every libvirt hypervisor except the one behind the current proxy, compared by
     * hypervisor GUID, and returns the first that reports the UUID. Each probed proxy is switched
     * to UUID listing, and the flag stays set afterwards. A host that throws is logged and
     * skipped, so one unreachable host does not stop the search.
     */
    private Optional<Hypervisor> findVmHost(String uuid) {
        for (OpenStackSshTransferManagerProxy libvirtHypervisor : libvirtListManager.fetchAllLibvirtHypervisors()) {
            if (libvirtHypervisor.getHypervisor().getGuid().equals(proxy.getHypervisor().getGuid())) {
                continue;
            }

            try {
                libvirtHypervisor.setShouldListByUuid(true);

                if (libvirtHypervisor.hasVmWithUuid(uuid)) {
                    return Optional.of(libvirtHypervisor.getHypervisor());
                }
            } catch (Exception e) {
                LOGGER.warn("Failed to list vms in hypervisor {}", libvirtHypervisor.getHost(), e);
            }
        }

        return Optional.empty();
    }

    /**
     * Repoints everything at the new host in a fixed order. The stored VM location is updated
     * first, then the task's hypervisor and protected entity, and only then is the proxy rebuilt
     * from the task. Running initializeLibvirt earlier would rebuild the proxy for the old
     * hypervisor.
     */
    private void executeFallbackSyncDiskForMigratedVm(VirtualMachine protectedEntity, Server instance) {
        virtualMachineRepository.updateLocation(protectedEntity.getGuid(), protectedEntity.getHypervisor().getGuid());
        task.setHypervisor(OpenstackHypervisorLegacyMapper.toHypervisor(
            hypervisorRepository.get(protectedEntity.getHypervisor().getGuid())));
        task.setProtectedEntity(protectedEntity.getNameGuidAndType());

        initializeLibvirt(task);
        // Clears the new proxy's cached VM list and turns on UUID listing before caching the
        // instance, so the VM is looked up by UUID on the new host.
        proxy.clearVmListCache();
        proxy.setShouldListByUuid(true);
        proxy.cacheVMs(List.of(instance.getInstanceName()));
    }

    /**
     * Asks the libvirt host that owns the snapshot first. Any failure from that call makes Ceph
     * the source of truth: the snapshot must be present on all Ceph volumes. A failure while
     * finding the host itself is not caught here.
     */
    @Override
    public boolean snapshotExists(ProtectedEntitySnapshot snapshot) {
        OpenStackSshTransferManagerProxy libvirt = libvirtListManager.getLibvirtHypervisorBySnapshot(snapshot);

        try {
            return libvirt.snapshotExists(snapshot);
        } catch (Exception exception) {
            LOGGER.warn("Failed to check if snapshot exists on Libvirt. Checking if Ceph snapshot exists.", exception);
            return cephOperations.isSnapshotPresentOnAllCephVolumes(task, snapshot);
        }
    }

    @Override
    public boolean isSnapshotMgmtSupported() {
        return true;
    }

    @Override
    public boolean isSnapshotRemovalCheckSupported() {
        return true;
    }

    @Override
    public void removeCephDiskSnapshots(VirtualMachine vm) {
        // Runs the leftover deletion once for each Ceph API returned for the VM's hypervisor
        // manager. An empty list deletes nothing.
        cephOperations.getCephApisFromHypervisorManager(vm.getHypervisorManager().getGuid(), task).forEach(cephApi ->
            deleteLeftoverCephSnapshots(vm)
        );
    }

    @Override
    public void mergeFiles(BackupFile bff, BackupFile bfi, Map<String, String> restoredFiles) throws IOException {
        cephOperations.mergeFiles(bff, bfi, restoredFiles);
    }

    @Override
    public boolean isIncSnapRequired(ProtectedEntity protectedEntity) {
        // The checker receives a Ceph disk check built over the current proxy, together with the
        // VM's GUID and the backup policy repository, and decides whether an incremental snapshot
        // is required.
        return SshSnapshotRequirementChecker.create(
            SshCephDiskChecker.of(proxy), protectedEntity.getGuid(), vmBackupPolicyRepository).isRequired();
    }

    @Override
    public void removeLeftover(VirtualMachine vm) {
        // intentional do nothing
    }

    /**
     * Only snapshots still present in Ceph are deleted. Repository snapshots missing from Ceph are
     * left alone and raise no error.
     */
    private void deleteLeftoverCephSnapshots(VirtualMachine vm) {
        protectedEntitySnapshotRepository.list(vm.getGuid()).stream()
            .filter(snapshot -> cephOperations.isSnapshotExists(task, snapshot))
            .forEach(snapshot -> cephOperations.deleteCephSnapshot(snapshot, task));
    }

    @Override
    public boolean backupArtifactsPresent(VirtualMachine vm) {
        // False when the hypervisor manager has no Ceph APIs. Otherwise true as soon as any stored
        // snapshot of the VM still exists in Ceph.
        return cephOperations.getCephApisFromHypervisorManager(vm.getHypervisorManager().getGuid(), task).stream()
            .anyMatch(cephApi -> isCephSnapshotExists(vm));
    }

    private boolean isCephSnapshotExists(VirtualMachine vm) {
        return protectedEntitySnapshotRepository.list(vm.getGuid()).stream()
            .anyMatch(snapshot -> cephOperations.isSnapshotExists(task, snapshot));
    }

    /**
     * Guards every call that uses the proxy, turning an unassigned hypervisor into
     * MissingHypervisorException.
     */
    private void checkIfLibvirtIsSet() {
        if (proxy == null) {
            throw new MissingHypervisorException("Please check if vm is assigned to Hypervisor");
        }
    }

    /**
     * Joins on VM UUID and keeps only VMs from the first set. Given first {A, B} and second {B,
     * C}, the result is A unchanged, B with both disk lists, and C dropped. Collectors.toMap
     * throws if the second set has two wrappers with the same UUID.
     */
    private Set<OpenstackVirtualMachineSyncWrapper> joinDisks(Set<OpenstackVirtualMachineSyncWrapper> vmListWithDisks,
                                                              Set<OpenstackVirtualMachineSyncWrapper> vmListWithDisksSecond) {
        Map<String, OpenstackVirtualMachineSyncWrapper> vmUuidToVmMap = vmListWithDisksSecond.stream()
            .collect(Collectors.toMap(OpenstackVirtualMachineSyncWrapper::getVmUuid, vm -> vm));
        return vmListWithDisks.stream()
            .map(vm -> joinDisks(vm, vmUuidToVmMap.get(vm.getVmUuid())))
            .collect(Collectors.toSet());
    }

    /**
     * Appends the second wrapper's disks to the first wrapper's list in place and returns that
     * same wrapper. A null second wrapper leaves it unchanged.
     */
    private OpenstackVirtualMachineSyncWrapper joinDisks(OpenstackVirtualMachineSyncWrapper vm,
                                                         OpenstackVirtualMachineSyncWrapper vmSecond) {
        if (vmSecond != null) {
            vm.getDiskList().addAll(vmSecond.getDiskList());
        }

        return vm;
    }
}

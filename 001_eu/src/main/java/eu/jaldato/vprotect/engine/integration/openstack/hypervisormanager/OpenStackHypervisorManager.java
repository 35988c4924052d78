/*
 * Connects an OpenStack-family cloud (OpenStack, Virtuozzo or Platform9, chosen by three factory
 * methods) to the engine's hypervisor-manager contract: inventory listing, backup export, restore
 * import, snapshots, instant restore and live migration. Many operations first call connect(),
 * which has the OpenstackClientFactory connect and then replaces the cached SDK client and
 * connector fields; methods that skip connect() use whatever those fields already hold. Snapshot,
 * export, import and disk work goes to one OpenStackExportImportStrategy, created lazily on first
 * need with the export/import mode of the backup at hand and then reused for the life of the
 * instance. Full and incremental exports join metadata, image and disk files into one list,
 * passing through a direct-transfer receipt collector that is closed when the export returns or
 * throws.
 */
package eu.jaldato.vprotect.engine.integration.openstack.hypervisormanager;

import com.google.common.collect.ImmutableList;

import eu.jaldato.vprotect.datatransfer.api.TransferApi;
import eu.jaldato.vprotect.engine.api.domain.AccessKey;
import eu.jaldato.vprotect.engine.api.domain.AllocatedResource;
import eu.jaldato.vprotect.engine.api.domain.AuthenticationDomain;
import eu.jaldato.vprotect.engine.api.domain.Backup;
import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.Hypervisor;
import eu.jaldato.vprotect.engine.api.domain.HypervisorCluster;
import eu.jaldato.vprotect.engine.api.domain.HypervisorManager;
import eu.jaldato.vprotect.engine.api.domain.HypervisorStorage;
import eu.jaldato.vprotect.engine.api.domain.MountedBackup;
import eu.jaldato.vprotect.engine.api.domain.Network;
import eu.jaldato.vprotect.engine.api.domain.Project;
import eu.jaldato.vprotect.engine.api.domain.ProtectedEntitySnapshot;
import eu.jaldato.vprotect.engine.api.domain.SecurityGroup;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.VirtualMachineDisk;
import eu.jaldato.vprotect.engine.api.domain.VmFlavor;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.ProtectedEntity;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.api.enums.BackupFileFormat;
import eu.jaldato.vprotect.engine.api.enums.BackupType;
import eu.jaldato.vprotect.engine.api.enums.HypervisorManagerType;
import eu.jaldato.vprotect.engine.api.enums.InstantRestoreType;
import eu.jaldato.vprotect.engine.api.enums.UnderlyingStorageType;
import eu.jaldato.vprotect.engine.api.enums.VirtualMachineDiskType;
import eu.jaldato.vprotect.engine.api.enums.VmExportImportMode;
import eu.jaldato.vprotect.engine.backupprovider.filesystem.FileSystemProgressMonitor;
import eu.jaldato.vprotect.engine.conversion.ConversionCommonValidator;
import eu.jaldato.vprotect.engine.datatransfer.destination.BackupFileReceiptMapperRegistry;
import eu.jaldato.vprotect.engine.datatransfer.destination.DirectTransferPolicy;
import eu.jaldato.vprotect.engine.datatransfer.destination.TransferReceiptCollector;
import eu.jaldato.vprotect.engine.datatransfer.observability.Log4jTransferProbe;
import eu.jaldato.vprotect.engine.exception.ExternalAPIException;
import eu.jaldato.vprotect.engine.hypervisormanager.AbstractHypervisorManager;
import eu.jaldato.vprotect.engine.integration.openstack.OpenstackAuthenticationDomainMapper;
import eu.jaldato.vprotect.engine.integration.openstack.OpenstackDependencies;
import eu.jaldato.vprotect.engine.integration.openstack.OpenstackExportStagingPathAdapter;
import eu.jaldato.vprotect.engine.integration.openstack.OpenstackHypervisorManagerConfigMapper;
import eu.jaldato.vprotect.engine.integration.openstack.OpenstackProjectMapper;
import eu.jaldato.vprotect.engine.integration.openstack.OpenstackRestoredNetworkMapper;
import eu.jaldato.vprotect.engine.integration.openstack.OpenstackSettingsMapper;
import eu.jaldato.vprotect.engine.integration.openstack.OpenstackTaskMapper;
import eu.jaldato.vprotect.engine.inventory.byscope.gateway.core.InventoryByScopeManager;
import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.TimeOut;
import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.command.response.AuthenticationContext;
import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.command.response.HypervisorManagerContext;
import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.command.response.InventoryContext;
import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.command.response.ScopeEnum;
import eu.jaldato.vprotect.engine.inventory.kernel.model.scope.InstanceScopedInventory;
import eu.jaldato.vprotect.engine.task.domain.ImportTargetProperties;
import eu.jaldato.vprotect.engine.task.domain.RestoredBackupFile;
import eu.jaldato.vprotect.engine.task.exception.InsufficientSpaceException;
import eu.jaldato.vprotect.engine.task.interfaces.IProtectedEntitySource;
import eu.jaldato.vprotect.engine.task.mount.strategy.instantrestorestrategy.instantrestore.InstantRestoreSettings;
import eu.jaldato.vprotect.engine.task.sync.NetworkInterfaceCardInventoryRequest;
import eu.jaldato.vprotect.engine.util.FileUtil;
import eu.jaldato.vprotect.engine.util.ProtectedEntityUtil;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.factory.OpenStackApiFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.legacy.OpenStackIdentityApi;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.legacy.OpenStackVolumeApi;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackClientFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackInfra;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.client.OpenStackSdkClient;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackAuthenticationDomain;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackBackup;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackProject;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDisk;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDiskMapper;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.securitygroup.FullSecurityGroupDataFetcher;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.HypervisorClusterRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.NetworkRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackHypervisorManagerConfig;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackTask;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.ServiceRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.exception.OpenStackException;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.keypair.OsKeyPair;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.network.SubnetRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.port.PortRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.project.ProjectRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.volumetype.VolumeTypeRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.resourcewaiter.ResourceWaiter;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.DefaultImporter;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instant.InstantRestoreFacade;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instant.InstantRestoreSupport;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.livemigration.LiveMigrationFacade;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.export.ImageExporter;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.export.metadata.MetadataExporter;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.OpenStackExportImportStrategy;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.OpenstackSnapshotOperations;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.composition.OpenStackExportImportStrategyFactory;

import featuretoggle.FeatureToggleDefinitions;

import eu.jaldato.vprotect.engine.api.domain.policy.BackupRule;

import java.io.File;
import java.io.IOException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.function.LongSupplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.SneakyThrows;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.openstack4j.model.compute.Address;
import org.openstack4j.model.compute.Keypair;
import org.openstack4j.model.compute.Server;
import org.openstack4j.model.storage.block.Volume;

/**
 * Each instance is bound to the HypervisorManager and Task given at construction and holds mutable
 * session state (SDK client, connector, cached strategy), so callers see the effects of earlier
 * calls on the same instance.
 */
public class OpenStackHypervisorManager extends AbstractHypervisorManager implements IProtectedEntitySource<VirtualMachine> {

    private static final Logger log = LogManager.getLogger(OpenStackHypervisorManager.class);

    /**
     * Created in createStrategy(mode, connect) only while null and never reset, so the
     * export/import mode and task project used on that first creation stay in force for every
     * later call; isIncSnapRequired reads this field directly after making sure it exists.
     */
    private OpenStackExportImportStrategy exportImportStrategy;

    /**
     * Null until connect() or connect(vm) runs; listVmFlavors, fetchAccessKey, listProjectWithHttp
     * and mountShare read it without connecting themselves, so they depend on an earlier connect
     * on this instance.
     */
    private OpenStackSdkClient sdkClient;
    /**
     * Starts as dependencies.connector() and is replaced by connect() and by mountShare, which
     * rebuilds it for the restore project; connect(vm) leaves it unchanged. listNetworks,
     * listNetworkInterfaceCards and listSecurityGroups use it as it stands.
     */
    private OpenstackConnectorProvider openstackConnector;
    /**
     * Built once in the constructor; the SDK client, the connector, the legacy API factory and
     * rebuilt connectors are all obtained from it.
     */
    private final OpenstackClientFactory clientRegistry;

    /**
     * Supplies feature toggles, the thread helper used for sleeps and waits, the file system,
     * transfer configuration and inventory-sync executors.
     */
    private final OpenstackDependencies dependencies;
    /**
     * Mapped once from the task at construction; mountShare maps the task again after changing its
     * restore project instead of using this value.
     */
    private final OpenstackTask openstackTask;

    /**
     * Repository and service bundle handed to strategies, exporters, importers and facades; also
     * read directly for projects, disks, backups and authentication domains.
     */
    private final OpenstackInfra runtimeInfra;

    private OpenStackHypervisorManager(
            HypervisorManagerType hvmType,
            HypervisorManager hvManager,
            Task task,
            OpenstackDependencies dependencies) {
        // Both metadata formats passed to the base class are the OpenStack VM metadata formats,
        // one for full and one for incremental backups.
        super(hvmType, hvManager, task, BackupFileFormat.VM_META_OPENSTACK, BackupFileFormat.VM_META_OPENSTACK_INC);
        this.dependencies = dependencies;
        this.openstackConnector = dependencies.connector();
        this.runtimeInfra = dependencies.runtimeInfra();
        // Mapped before the client factory is built because the factory receives the mapped task.
        openstackTask = OpenstackTaskMapper.map(task);
        clientRegistry = OpenstackClientFactory.create(
                dependencies.certificateOperations(hvManager, task),
                OpenstackHypervisorManagerConfigMapper.map(hvManager),
                openstackTask,
                dependencies.sdkClientFactory(),
                dependencies.connectorFactory(),
                runtimeInfra);
    }

    /**
     * The three factory methods differ only in the HypervisorManagerType they pass; this one
     * returns the concrete type so callers can reach public methods such as
     * exportImage(VirtualMachine).
     */
    public static OpenStackHypervisorManager createOpenstack(HypervisorManager hvm, Task task, OpenstackDependencies dependencies) {
        return new OpenStackHypervisorManager(HypervisorManagerType.OPENSTACK, hvm, task, dependencies);
    }

    /**
     * Same construction as createOpenstack, typed as the base class, with the VIRTUOZZO type that
     * isDiskAttachmentWithCbtStrategy later checks on the VM.
     */
    public static AbstractHypervisorManager createVirtuozzo(HypervisorManager hvm, Task task, OpenstackDependencies dependencies) {
        return new OpenStackHypervisorManager(HypervisorManagerType.VIRTUOZZO, hvm, task, dependencies);
    }

    public static AbstractHypervisorManager createPlatform9(HypervisorManager hvm, Task task, OpenstackDependencies dependencies) {
        return new OpenStackHypervisorManager(HypervisorManagerType.PLATFORM9, hvm, task, dependencies);
    }

    @Override
    public int getDefaultPort() {
        return 0;
    }

    /**
     * Runs a full connect through the client factory on each call, then refreshes both cached
     * fields so that later reads use the new session; callers that need a fresh connector must
     * call this first.
     */
    private void connect() {
        clientRegistry.connect();
        sdkClient = clientRegistry.sdkClient();
        openstackConnector = clientRegistry.connector();
    }

    /**
     * VM-specific connect: only sdkClient is refreshed, so openstackConnector keeps whatever
     * session it held before. Used by delete and, under certain settings, syncDisks.
     */
    private void connect(VirtualMachine vm) {
        clientRegistry.connect(vm);
        sdkClient = clientRegistry.sdkClient();
    }

    @Override
    public List<VirtualMachine> listVMs() {
        return createStrategy(true).listVMs(openstackTask.getAuthenticationDomain());
    }

    @Override
    public List<Hypervisor> listHypervisors(Map<String, HypervisorCluster> hvClusterUuidToClusterMap) {
        connect();
        var services = openstackConnector.serviceList().stream().filter(this::ignoreInternalServices).collect(Collectors.toList());
        OpenstackHypervisorManagerConfig hypervisorManagerConfig = OpenstackHypervisorManagerConfigMapper.map(hvManager);
        return openstackConnector.hypervisorList().stream()
                .map(hv -> OpenstackInventoryMapper.toHypervisor(hypervisorManagerConfig, hv, hvClusterUuidToClusterMap, services))
                .collect(Collectors.toList());
    }

    @Override
    public List<HypervisorCluster> listClusters() {
        connect();
        OpenstackHypervisorManagerConfig hypervisorManagerConfig = OpenstackHypervisorManagerConfigMapper.map(hvManager);
        return openstackConnector.cluster().globalList(openstackConnector.getHypervisorManagerInternalId())
                .stream()
                .filter(this::ignoreInternalCluster)
                .map(hypervisorClusterRecord -> OpenstackInventoryMapper.toHypervisorCluster(hypervisorManagerConfig, hypervisorClusterRecord))
                .collect(Collectors.toList());
    }

    /**
     * Returns true to keep a cluster: a name of "Internal" or "INTERNAL" is dropped, "nova" is
     * kept.
     */
    private boolean ignoreInternalCluster(HypervisorClusterRecord hypervisorClusterRecord) {
        return !INTERNAL_CLUSTER.equalsIgnoreCase(hypervisorClusterRecord.name());
    }

    /**
     * Services are filtered by availability zone, not by name, against the same "internal"
     * constant used for clusters.
     */
    private boolean ignoreInternalServices(ServiceRecord service) {
        return !INTERNAL_CLUSTER.equalsIgnoreCase(service.zone());
    }

    @Override
    public List<HypervisorStorage> listHvStorages(Map<String, HypervisorCluster> clustersMap) {
        connect();
        return openstackConnector.volumeType()
                .list()
                .stream()
                .map(volumeType -> mapToHvStorage(volumeType, clustersMap))
                .toList();
    }

    private HypervisorStorage mapToHvStorage(VolumeTypeRecord volumeType, Map<String, HypervisorCluster> clustersMap) {
        HypervisorStorage hypervisorStorage = new HypervisorStorage();
        hypervisorStorage.setName(volumeType.name());
        hypervisorStorage.setUuid(volumeType.externalId());
        // Volume types carry no cluster binding here, so each storage gets a set of all clusters
        // from the map; an empty map gives an empty set.
        hypervisorStorage.setClusters(clustersMap
                .values()
                .stream()
                .map(hypervisorCluster -> new NameAndGuid(hypervisorCluster.getGuid(), hypervisorCluster.getName()))
                .collect(Collectors.toSet()));
        hypervisorStorage.setHvManager(hvManager.getNameAndGuid());
        hypervisorStorage.setType(UnderlyingStorageType.OPENSTACK_VOLUME_TYPE);
        return hypervisorStorage;
    }

    @Override
    public Map<String, Map<String, VirtualMachineDisk>> listVmDisks(Map<String, NameAndGuid> vmUuidToNameAndGuidMap) {
        connect();
        var openstackDisks = createStrategy(true).listVmDisks(vmUuidToNameAndGuidMap, openstackTask.getAuthenticationDomain());
        return OpenstackVirtualMachineDiskMapper.toCommonDisks(openstackDisks);
    }

    @Override
    public List<Network> listNetworks() {
        boolean multiDomainSupportRouter = dependencies.toggleClient().isEnabled(FeatureToggleDefinitions.OPENSTACK_MULTIPLE_DOMAIN_SUPPORT);
        List<OpenstackProject> projectList = getProjectsFromServer(multiDomainSupportRouter);

        // matchProjects throws ExternalAPIException when an API project has no repository entry,
        // and Collectors.toMap throws IllegalStateException if two API projects map to the same
        // key; either aborts the whole listing.
        Map<NameAndGuid, ProjectRecord> projects = listProjectWithHttp().stream()
                .collect(Collectors.toMap(project -> matchProjects(project, projectList), Function.identity()));
        // Repository project uuids, consulted by isProjectInCurrentDomain only when the
        // multi-domain toggle is on.
        final Set<String> projectSet = projectList.stream().map(OpenstackProject::getUuid).collect(Collectors.toSet());
        return openstackConnector.network().list().stream()
                .filter(network -> isProjectInCurrentDomain(network, projectSet, multiDomainSupportRouter))
                .map(network -> toNetwork(network, projects))
                .collect(Collectors.toList());
    }

    /**
     * Reads the local project repository for this HVM. Domain scoping applies only when the toggle
     * and the scope-to-domain setting are both on; a task without an authentication domain passes
     * null, which gives the same query as the unscoped branch.
     */
    private List<OpenstackProject> getProjectsFromServer(boolean multiDomainSupportRouter) {
        if (multiDomainSupportRouter) {
            String authDomain = task.getAuthenticationDomain() == null ? null : task.getAuthenticationDomain().getGuid();
            if (hvManager.getOpenStackSettings().isOpenstackScopeVmsToDomain()) {
                return fetchDomainProjectsFromGivenHVM(authDomain);
            } else
                return fetchAllProjectsFromGivenHVM();
        } else {
            return fetchAllProjectsFromGivenHVM();
        }
    }

    private List<OpenstackProject> fetchAllProjectsFromGivenHVM() {
        return fetchDomainProjectsFromGivenHVM(null);
    }

    private List<OpenstackProject> fetchDomainProjectsFromGivenHVM(String authDomain) {
        // The two middle filters are left null; fetchAllProjectsFromGivenHVM is this same call
        // with a null domain.
        return runtimeInfra.projectRepository().list(hvManager.getGuid(), null, null, authDomain);
    }

    /**
     * With the toggle off, every network is kept. With it on, a network is kept if shared or if
     * its tenant id is a repository project uuid: tenant "p1" missing from the set and not shared
     * is dropped.
     */
    private static boolean isProjectInCurrentDomain(NetworkRecord network, Set<String> projectSet, boolean mulstiDomainSupportRouter) {
        if (mulstiDomainSupportRouter)
            return network.isShared() || projectSet.contains(network.tenantId());
        else return true;
    }

    /**
     * Matches on repository uuid against the API project's external id, takes the first hit and
     * returns that repository project's name and guid.
     */
    private NameAndGuid matchProjects(ProjectRecord project, List<OpenstackProject> projectList) {
        return projectList.stream()
                .filter(p -> p.getUuid().equals(project.externalId()))
                .findFirst()
                .orElseThrow(() -> new ExternalAPIException(String.format("Project %s doesn't exists", project.externalId())))
                .getNameAndGuid();
    }


    private Network toNetwork(NetworkRecord openstackNetwork, Map<NameAndGuid, ProjectRecord> projects) {
        Network network = new Network();
        network.setName(openstackNetwork.name());
        network.setUuid(openstackNetwork.externalId().value());
        network.setHypervisorManager(hvManager.getNameAndGuid());
        network.setPresent(true);
        // With the toggle off, setSubnets is not called at all; with it on, a null subnet list
        // becomes an empty list.
        if (dependencies.toggleClient().isEnabled(FeatureToggleDefinitions.OPENSTACK_SUBNET_RESTORE)) {
            network.setSubnets(
                    openstackNetwork.subnets() == null
                            ? List.of()
                            : openstackNetwork.subnets().stream()
                            .map(SubnetRecord::toSubnet)
                            .toList()
            );
        }
        // Shared networks get no project set; only non-shared ones are tied to their owning
        // tenant's projects.
        if (!openstackNetwork.isShared())
            network.setProjects(getNotSharedProjects(openstackNetwork, projects));
        return network;
    }

    /**
     * Keeps the keys whose ProjectRecord external id equals the network's tenant id, returning an
     * empty set when none match; the intermediate map exists only to produce the key set.
     */
    private Set<NameAndGuid> getNotSharedProjects(NetworkRecord openstackNetwork, Map<NameAndGuid, ProjectRecord> projects) {
        return projects
                .entrySet().stream()
                .filter(project -> project.getValue().externalId().equals(openstackNetwork.tenantId()))
                .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue))
                .keySet();
    }

    @Override
    public List<NetworkInterfaceCardInventoryRequest> listNetworkInterfaceCards() {
        // Each port becomes one NIC request; the cached connector is used without connecting.
        return openstackConnector.port().list().stream()
                .map(this::toNic)
                .collect(Collectors.toList());
    }

    private NetworkInterfaceCardInventoryRequest toNic(PortRecord port) {
        NetworkInterfaceCardInventoryRequest invNic = new NetworkInterfaceCardInventoryRequest();
        invNic.setNicUuid(port.externalId());
        invNic.setVirtualMachineUuid(port.deviceExternalId());
        invNic.setNetworkUuid(port.networkExternalId());
        invNic.setMacAddress(port.macAddress());
        String portName = port.name();
        // A null or blank port name falls back to the port's external id, so a port named "  " is
        // reported under its id.
        String nicName = portName != null && !portName.isBlank() ? portName : port.externalId();
        invNic.setNicName(nicName);
        return invNic;
    }

    @Override
    public List<BackupFile> exportFull(VirtualMachine vm, Backup backup, ProtectedEntitySnapshot snapshot) {
        connect();
        // The size supplier is passed lazily so the disk repository is queried only when direct
        // transfer is chosen.
        try (TransferReceiptCollector transferApi = createTransferApi(backup, () -> expectedFullExportBytes(vm))) {
            if (transferApi.isSupported()) {
                // Registered before any file is exported so progress from the metadata, image and
                // disk stages all reaches the callback.
                transferApi.progress().registerCallBackOnProgressUpdated(
                        new OpenstackDirectTransferProgressCallback(task, transferApi.progress(), runtimeInfra.taskRepository()));
            }
            var strategy = createExportStrategy(backup, transferApi);
            // Builder arguments run left to right, so metadata is exported before the image and
            // the image before the disks; Guava's ImmutableList builder throws
            // NullPointerException if any returned file is null.
            ImmutableList<BackupFile> files = ImmutableList.<BackupFile>builder()
                    .addAll(exportMetadata(vm, backup, transferApi))
                    .addAll(exportImage(vm, transferApi))
                    .addAll(strategy.exportFullDisks(vm, snapshot))
                    .build();
            if (transferApi.isSupported()) {
                // Run after every file is collected so receipts can be mapped onto the complete
                // list.
                transferApi.applyTo(files);
            }
            return files;
        }
    }

    // the expected size is only computed when direct transfer is used
    TransferReceiptCollector createTransferApi(Backup backup, LongSupplier expectedBytes) {
        TransferApi transferApi = shouldUseTransferApi(backup)
                ? TransferApi.open(dependencies.transferConfiguration(expectedBytes.getAsLong()), new Log4jTransferProbe())
                : TransferApi.unsupported();
        return new TransferReceiptCollector(transferApi, BackupFileReceiptMapperRegistry.defaults());
    }

    /**
     * The strategy is the cached instance, so setting the transfer API here replaces any set by an
     * earlier export on this manager.
     */
    private OpenStackExportImportStrategy createExportStrategy(Backup backup, TransferApi transferApi) {
        var strategy = createStrategy(backup);
        strategy.setTransferApi(transferApi);
        return strategy;
    }

    private List<BackupFile> exportMetadata(VirtualMachine vm, Backup backup, TransferApi transferApi) {
        // A new exporter is built on each call from the current sdkClient and connector, so a
        // connect must come first, as both export methods do.
        var metadataExporter = MetadataExporter.of(sdkClient, backup, task, openstackConnector, clientRegistry,
                dependencies.toggleClient(), runtimeInfra.backupRepository(), dependencies.fileSystem(),
                runtimeInfra.virtualMachineDiskRepository(), transferApi);

        return metadataExporter.export(vm);
    }

    private boolean shouldUseTransferApi(Backup backup) {
        // The choice depends on the task and backup only.
        return DirectTransferPolicy.shouldUse(task, backup);
    }

    /**
     * Sums getSize() over repository disks that are present, not excluded from backup and of
     * Cinder type: present Cinder disks of 10 and 20 plus an excluded one of 5 give 30; no
     * matching disks give 0.
     */
    private long expectedFullExportBytes(VirtualMachine vm) {
        return runtimeInfra.virtualMachineDiskRepository().list(vm.getGuid()).stream()
                .filter(OpenstackVirtualMachineDisk::isPresent)
                .filter(disk -> !disk.isExcludedFromBackup())
                .filter(disk -> disk.getType() == VirtualMachineDiskType.OPENSTACK_CINDER)
                .mapToLong(OpenstackVirtualMachineDisk::getSize)
                .sum();
    }

    /**
     * Public entry for exporting only the image, without direct transfer; it does not connect on
     * its own.
     */
    public List<BackupFile> exportImage(VirtualMachine vm) {
        return exportImage(vm, TransferApi.unsupported());
    }

    private List<BackupFile> exportImage(VirtualMachine vm, TransferApi transferApi) {
        // The legacy API factory supplies both the exporter and the image API, and the export is
        // configured with the task's backup type and the mapped OpenStack settings.
        OpenStackApiFactory apiFactory = clientRegistry.apiFactory();
        log.info("Start exporting image");
        ImageExporter imageExporter = ImageExporter.create(
                apiFactory,
                task.getBackupType(),
                apiFactory.createImageApi(),
                OpenstackSettingsMapper.map(hvManager.getOpenStackSettings()),
                transferApi,
                new OpenstackExportStagingPathAdapter(task));
        return imageExporter.export(OpenstackVirtualMachineLegacyMapper.toOpenstackVirtualMachine(vm));
    }

    @Override
    public List<BackupFile> exportIncremental(VirtualMachine vm, Backup backup, ProtectedEntitySnapshot previousSnapshot) {
        connect();
        // The expected size is fixed at 0 for incremental exports rather than computed from disks.
        try (TransferReceiptCollector transferApi = createTransferApi(backup, () -> 0L)) {
            OpenStackExportImportStrategy strategy = createExportStrategy(backup, transferApi);
            ImmutableList<BackupFile> files = ImmutableList.<BackupFile>builder()
                    .addAll(exportMetadata(vm, backup, transferApi))
                    .addAll(exportImage(vm, transferApi))
                    .addAll(strategy.exportIncremental(vm, backup, previousSnapshot))
                    .build();
            if (transferApi.isSupported()) {
                transferApi.applyTo(files);
            }
            return files;
        }
    }

    @Override
    public String createSnapshotOnHv(VirtualMachine vm, Backup backup) {
        return createStrategy(backup).createSnapshotOnHv(vm, backup);
    }

    @Override
    public boolean isSnapshotMgmtSupported() {
        return createStrategy(false).isSnapshotMgmtSupported();
    }

    @Override
    public boolean snapshotExists(ProtectedEntitySnapshot snapshot) {
        return createStrategy(false).snapshotExists(snapshot);
    }

    @Override
    public boolean hasSnapshotsRequiredForIncremental(ProtectedEntitySnapshot snapshot) {
        return createStrategy(false).hasSnapshotsRequiredForIncremental(snapshot);
    }

    @Override
    @SneakyThrows
    public InstanceScopedInventory importFull(VirtualMachine vm, Backup backup, ImportTargetProperties importTargetProperties,
                                              List<RestoredBackupFile> restoredBackupFiles, FileSystemProgressMonitor fileSystemProgressMonitor) {
        connect();
        if (ConversionCommonValidator.create(task).isConversionTask() || dependencies.toggleClient().isEnabled(FeatureToggleDefinitions.OPENSTACK_NEW_RESTORE)) {
            DefaultImporter importer = DefaultImporter.of(task,
                    openstackConnector,
                    dependencies.toggleClient(),
                    runtimeInfra.dataTransferFactory(),
                    runtimeInfra.authenticationDomainRepository(),
                    runtimeInfra.virtualMachineRepository(),
                    runtimeInfra.virtualMachineDiskRepository(),
                    runtimeInfra.hypervisorStorageRepository(),
                    runtimeInfra.nodeRepository(),
                    runtimeInfra.projectRepository(),
                    runtimeInfra.vmFlavorRepository(),
                    runtimeInfra.hypervisorClusterRepository(),
                    runtimeInfra.accessKeyRepository(),
                    runtimeInfra.restoreJob(),
                    runtimeInfra.systemNotification(),
                    runtimeInfra.allocatedResourceRepository(),
                    new ResourceWaiter(runtimeInfra.threadOps()));
            // The importer gets the VM's name, guid and type and the task's restored networks
            // mapped to the OpenStack model.
            importer.start(vm.getNameGuidAndType(), restoredBackupFiles, task, OpenstackRestoredNetworkMapper.map(task.getRestoredNetworks()));
            // The new import path reports no inventory to the caller.
            return InstanceScopedInventory.EMPTY;
        } else {
            log.debug("Run legacy import workflow");
            return createStrategy(backup).importFull(
                    vm, backup, importTargetProperties, restoredBackupFiles, fileSystemProgressMonitor,
                    OpenstackRestoredNetworkMapper.map(task.getRestoredNetworks()));
        }
    }

    @Override
    @SneakyThrows
    public void mergeFiles(BackupFile bff, BackupFile bfi, Map<String, String> restoredFiles) {
        // No connect is made before merging.
        createStrategy(false).mergeFiles(bff, bfi, restoredFiles);
    }

    @Override
    public void removeAllocatedResources(List<AllocatedResource> resources) {
        // createStrategy(true) connects before the strategy removes the resources.
        createStrategy(true).removeAllocatedResources(resources);
    }

    @Override
    public boolean isReadyForIncremental(VirtualMachine vm, Backup backup, Backup lastSuccessfulBackup) {
        // A missing last backup or a changed export/import mode forces a full backup: a last
        // backup in DISK_ATTACHMENT with a current one in another mode gives false before the
        // strategy is consulted.
        if (lastSuccessfulBackup == null || lastSuccessfulBackup.getVmExportImportMode() != backup.getVmExportImportMode()) {
            log.warn("Import/export strategy for this VM has been changed");
            return false;
        }
        return createStrategy(false).isReadyForIncremental(vm, backup, lastSuccessfulBackup);
    }

    @Override
    protected Map<String, String> fetchMacAddressToVmMap() {
        connect();
        OpenStackApiFactory apiFactory = clientRegistry.apiFactory();
        try {
            List<? extends Server> servers = apiFactory.createServerApi().listAll();
            HashMap<String, String> macAddressToVmMap = new HashMap<>();
            for (String localMacAddress : ProtectedEntityUtil.getLocalMacAddresses()) {
                fetchServerWithMacAddress(servers, localMacAddress)
                        .map(Server::getId)
                        .ifPresent(serverId -> macAddressToVmMap.put(localMacAddress, serverId));
            }
            return macAddressToVmMap;
        } catch (Exception e) {
            throw new OpenStackException("Cannot fetch local MAC addresses", e);
        }
    }

    /**
     * Flattens each server's addresses across all its networks, skips null MACs and compares
     * case-insensitively, so "AA:BB:..." matches "aa:bb:..."; when several servers match, the
     * first in list order wins.
     */
    private static Optional<? extends Server> fetchServerWithMacAddress(List<? extends Server> servers, String localMacAddress) {
        return servers.stream()
                .filter(server ->
                        server.getAddresses().getAddresses()
                                .values().stream()
                                .flatMap(Collection::stream)
                                .map(Address::getMacAddr)
                                .anyMatch(macAddress -> macAddress != null && macAddress.equalsIgnoreCase(localMacAddress)))
                .findFirst();
    }

    @Override
    public boolean isProxyVmRequired(Backup backup) {
        return createStrategy(backup).isProxyVmRequired(backup);
    }

    @Override
    public boolean isIncrementalExportSupported(Backup backup) {
        // Reported as supported whatever the backup.
        return true;
    }

    @Override
    public boolean backupArtifactsPresent(VirtualMachine vm) {
        // Present VMs and VMs with no hypervisor manager report false without any server call.
        if (vm.isPresent())
            return false;
        if (vm.getHypervisorManager() == null)
            return false;
        // The task's manager is filled in before the strategy may be created, because the strategy
        // factory receives the task.
        if (task.getHypervisorManager() == null)
            task.setHypervisorManager(hvManager);
        // No connect is made for this check.
        return createStrategyWithoutConnect().backupArtifactsPresent(vm);
    }

    @Override
    public boolean isImportSupported() {
        return true;
    }

    @Override
    public boolean isMergeRequired(List<Backup> chainBackups) {
        // A merge is skipped only for a chain of exactly one FULL backup: [FULL] gives false,
        // while [FULL, INC], [INC] and an empty list give true.
        return !(chainBackups.size() == 1 && chainBackups.get(0).getType() == BackupType.FULL);
    }

    @Override
    public boolean isOrigDirStructureRequired() {
        return false;
    }

    @Override
    public boolean isBackupCopySupported() {
        return true;
    }

    @Override
    public void restoreRequiredFiles(Backup requiredBackup, Backup currentBackup, VirtualMachine vm) {
        createStrategy(false).restoreRequiredFiles(requiredBackup, currentBackup, vm);
    }

    @Override
    public Backup getParentBackup(Backup backup) {
        // Delegates with null as the second argument.
        return ProtectedEntityUtil.getParentBackup(backup, null);
    }

    @Override
    public boolean delete(VirtualMachine vm) {
        // The VM-specific connect refreshes only sdkClient; the later volume removal goes through
        // the legacy API factory.
        connect(vm);
        log.info("Deleting VM {}", vm.getUuid());
        // Attached volumes are read while the server still exists, since the wait below runs until
        // a lookup of the server returns null.
        var volumes = sdkClient.compute().servers().get(vm.getUuid()).getOsExtendedVolumesAttached();
        var response = sdkClient.compute().servers().delete(vm.getUuid());
        // Blocks until the server can no longer be fetched.
        new ResourceWaiter(dependencies.thread())
                .waitForStatus(vm.getUuid(), id -> sdkClient.compute().servers().get(id) == null);
        // The delete response's fault is checked only after the wait; a fault skips volume
        // removal.
        if (response.getFault() != null) {
            throw new ExternalAPIException(response.getFault());
        }
        // Volumes are removed by VM name, the captured list and VM uuid, and their result becomes
        // the return value.
        return clientRegistry.apiFactory().createVolumeApi().removeVolumes(vm.getName(), volumes, vm.getUuid());
    }

    @Override
    public void removeSnapshotOnProvider(ProtectedEntitySnapshot snap) {
        // createStrategy(true) connects before the snapshot is removed.
        createStrategy(true).removeSnapshotOnHv(snap);
    }

    @Override
    public void syncDisks(VirtualMachine vm) {
        // The VM-scoped connect happens only when the autoscan toggle is on, autoscan is off in
        // the HVM settings and the VM uses a disk-attachment mode; the strategy call below
        // connects in any case.
        if (dependencies.toggleClient().isEnabled(FeatureToggleDefinitions.OPENSTACK_AUTH_DOMAIN_AUTOSCAN)
                && !hvManager.getOpenStackSettings().isOpenstackAutoScanAuthDomains() && isInDAStrategy(vm)) {
            connect(vm);
        }
        createStrategy(true).syncDisks(vm);
    }

    /**
     * DISK_ATTACHMENT and its changed-block-tracking variant count directly; INHERIT is resolved
     * from the task's manager or hypervisor; any other mode gives false.
     */
    private boolean isInDAStrategy(VirtualMachine vm) {
        return vm.getVmExportImportMode() == VmExportImportMode.DISK_ATTACHMENT
                || vm.getVmExportImportMode() == VmExportImportMode.DISK_ATTACHMENT_CHANGED_BLOCK_TRACKING
                || (vm.getVmExportImportMode() == VmExportImportMode.INHERIT && isIneritedInDaStrategy());
    }


    /**
     * The task's manager takes precedence: if one is set, its mode decides and the hypervisor is
     * not consulted. With neither set the result is false.
     */
    private boolean isIneritedInDaStrategy() {
        if (task.getHypervisorManager() != null) {
            return task.getHypervisorManager().getVmExportImportMode() == VmExportImportMode.DISK_ATTACHMENT
                    || task.getHypervisorManager().getVmExportImportMode() == VmExportImportMode.DISK_ATTACHMENT_CHANGED_BLOCK_TRACKING;
        }
        if (task.getHypervisor() != null) {
            return task.getHypervisor().getVmExportImportMode() == VmExportImportMode.DISK_ATTACHMENT
                    || task.getHypervisor().getVmExportImportMode() == VmExportImportMode.DISK_ATTACHMENT_CHANGED_BLOCK_TRACKING;
        }
        return false;
    }

    @Override
    public boolean isSnapshotRemovalCheckSupported() {
        // createStrategy(true) connects before asking the strategy.
        return createStrategy(true).isSnapshotRemovalCheckSupported();
    }

    @Override
    public List<Project> listHvmProjects() {
        Map<String, OpenstackAuthenticationDomain> authenticationDomains = runtimeInfra.authenticationDomainRepository()
                .listByHypervisorManager(hvManager.getGuid()).stream()
                .collect(Collectors.toMap(OpenstackAuthenticationDomain::getDomainId, Function.identity()));
        OpenstackHypervisorManagerConfig hypervisorManagerConfig = OpenstackHypervisorManagerConfigMapper.map(hvManager);
        return listProjectWithHttp().stream()
                .map(project -> OpenstackInventoryMapper.toProject(hypervisorManagerConfig, project, authenticationDomains))
                .collect(Collectors.toList());
    }

    /**
     * Package-private. With scope-to-domain on, only projects whose domain external id equals the
     * id resolved through sdkClient for the task's authentication domain are kept; Objects.equals
     * means a null resolved id keeps only projects with a null domain.
     */
    List<ProjectRecord> listProjectWithHttp() {
        List<ProjectRecord> rawProjectList = openstackConnector.project().listHttp();
        if (hvManager.getOpenStackSettings().isOpenstackScopeVmsToDomain()) {
            String domainId = DomainIdFetcher.fetch(sdkClient, task.getAuthenticationDomain());
            return rawProjectList.stream()
                    .filter(projectRecord -> Objects.equals(projectRecord.domainExternalId(), domainId))
                    .toList();
        }
        return rawProjectList;
    }

    @Override
    public String fetchVersion() {
        // Built from the manager type's label without contacting the server: a label "OpenStack"
        // gives "OpenStack HVM".
        return String.format("%s HVM", hvManager.getType().getLabel());
    }

    @Override
    public List<VmFlavor> listVmFlavors() {
        Map<String, OpenstackProject> projectUuidToProjectMap = runtimeInfra.projectRepository()
                .listByHypervisorManager(hvManager.getGuid()).stream()
                .collect(Collectors.toMap(OpenstackProject::getUuid, Function.identity()));
        OpenstackHypervisorManagerConfig hypervisorManagerConfig = OpenstackHypervisorManagerConfigMapper.map(hvManager);
        return Stream.of(
                        sdkClient.compute().flavors().list(true),
                        sdkClient.compute().flavors().list(true, Map.of("is_public", Boolean.FALSE.toString()))
                )
                .flatMap(Collection::stream)
                .map(flavor -> OpenstackInventoryMapper.toVmFlavor(hypervisorManagerConfig, flavor, projectUuidToProjectMap, sdkClient))
                .distinct()
                .toList();
    }

    @Override
    public List<SecurityGroup> listSecurityGroups() {
        // Fetches all security groups with a null argument and tags each with the task's manager
        // guid, so the task must carry a hypervisor manager.
        return FullSecurityGroupDataFetcher.of(openstackConnector).getData(null)
                .stream()
                .map(sgRecord -> SecurityGroup.of(sgRecord, task.getHypervisorManager().getGuid()))
                .toList();
    }

    @Override
    public List<AccessKey> listAccessKeys() {
        List<AccessKey> accessKeys = fetchAccessKey();
        setProjectsToAccessKeys(accessKeys);
        return accessKeys;
    }

    private void setProjectsToAccessKeys(List<AccessKey> accessKeys) {
        // The uuid-to-guid map is built once and shared by all keys.
        Map<String, String> projectUuidToGuidMap = getProjectUuidToGuidMap();
        accessKeys.forEach(
                accessKey -> accessKey.setProjects(getProjectsByUserId(accessKey.getUserId(), projectUuidToGuidMap)));
    }

    /**
     * Makes one connector call per key; projects missing from the repository map get a null guid
     * and are dropped.
     */
    private List<NameAndGuid> getProjectsByUserId(String userId, Map<String, String> projectUuidToGuidMap) {
        return openstackConnector.project().listByUserId(userId).stream()
                .map(projectRecord -> toNameAndGuid(projectUuidToGuidMap, projectRecord))
                .filter(nameAndGuid -> nameAndGuid.getGuid() != null)
                .toList();
    }

    private static NameAndGuid toNameAndGuid(Map<String, String> projectUuidToGuidMap, ProjectRecord projectRecord) {
        return new NameAndGuid(projectUuidToGuidMap.get(projectRecord.externalId()), projectRecord.name());
    }

    /**
     * Lists every repository project and keeps those belonging to the task's manager; a duplicate
     * uuid among them makes toMap throw.
     */
    private Map<String, String> getProjectUuidToGuidMap() {
        return runtimeInfra.projectRepository().list()
                .stream()
                .filter(project -> Objects.equals(project.getHvManager().getGuid(), task.getHypervisorManager().getGuid()))
                .collect(Collectors.toMap(OpenstackProject::getUuid, OpenstackProject::getGuid));
    }

    private List<AccessKey> fetchAccessKey() {
        // Each key pair listed through the SDK costs one further connector call to load its
        // details by name.
        return sdkClient.compute().keypairs().list().stream()
                .map(this::toDetailedAccessKeyRecord)
                .map(this::toDomainAccessKey)
                .toList();
    }

    private OsKeyPair toDetailedAccessKeyRecord(Keypair keyPair) {
        return openstackConnector.keyPair().detailsByName(keyPair.getName());
    }

    private AccessKey toDomainAccessKey(OsKeyPair keyPairDetailed) {
        // Keys are mapped with the authentication domain of the task as mapped at construction.
        return OpenstackInventoryMapper.toAccessKey(OpenstackHypervisorManagerConfigMapper.map(hvManager), keyPairDetailed, openstackTask.getAuthenticationDomain());
    }

    @Override
    public List<AuthenticationDomain> listAuthenticationDomains() {
        connect();
        OpenStackIdentityApi identityApi = clientRegistry.apiFactory().createIdentityApi();
        OpenstackHypervisorManagerConfig hypervisorManagerConfig = OpenstackHypervisorManagerConfigMapper.map(hvManager);
        return identityApi.listDetailedDomains().stream()
                .map(domain -> OpenstackAuthenticationDomainMapper.toAuthenticationDomain(hypervisorManagerConfig,domain))
                .toList();
    }

    /**
     * Passes a null mode, so the strategy gets a mode only if it already exists or is created with
     * none.
     */
    private OpenStackExportImportStrategy createStrategy(boolean connect) {
        return createStrategy(null, connect);
    }

    /**
     * Same as createStrategy(false); used where a check must not open a session.
     */
    private OpenStackExportImportStrategy createStrategyWithoutConnect() {
        return createStrategy(null, false);
    }

    /**
     * Always connects; a null backup yields a null mode.
     */
    private OpenStackExportImportStrategy createStrategy(Backup backup) {
        VmExportImportMode exportImportMode = backup == null ? null : backup.getVmExportImportMode();
        return createStrategy(exportImportMode, true);
    }

    /**
     * Connects first when asked, then builds the strategy only if none exists yet. The mode and
     * task project are read only on that first build, and finishSyncDisks is handed over as the
     * disk-sync completion callback.
     */
    private OpenStackExportImportStrategy createStrategy(VmExportImportMode exportImportMode, boolean connect) {
        if (connect)
            connect();
        if (exportImportStrategy == null) {
            exportImportStrategy = OpenStackExportImportStrategyFactory.create(
                    snapshotOperations(),
                    this::finishSyncDisks,
                    OpenstackHypervisorManagerConfigMapper.map(hvManager),
                    task,
                    exportImportMode,
                    OpenstackProjectMapper.map(task.getProject()),
                    openstackConnector,
                    clientRegistry,
                    dependencies.toggleClient(),
                    runtimeInfra);
        }
        return exportImportStrategy;
    }

    private OpenstackSnapshotOperations snapshotOperations() {
        // Anonymous adapter that sends the strategy's snapshot create and remove calls back to the
        // base-class methods; the qualified this is needed because plain this inside it is the
        // adapter.
        return new OpenstackSnapshotOperations() {
            @Override
            public ProtectedEntitySnapshot create(VirtualMachine vm, Backup backup) throws InsufficientSpaceException, IOException {
                // Creates the snapshot with null as the second argument and this manager's task,
                // not a task supplied by the strategy.
                return OpenStackHypervisorManager.this.createSnapshot(vm, null, backup, OpenStackHypervisorManager.this.task);
            }

            @Override
            public void remove(ProtectedEntitySnapshot snap, Backup backup) {
                OpenStackHypervisorManager.this.removeSnapshot(snap, backup);
            }
        };
    }

    @Override
    public boolean isBaseImageRequiredInIncremental() {
        // Incremental exports here do not require the base image.
        return false;
    }

    @Override
    public boolean isProtectedEntityPowerOnSupported() {
        return true;
    }

    @Override
    public boolean startProtectedEntity(ProtectedEntity protectedEntity) {
        // createStrategy(true) connects before the strategy starts the entity.
        return createStrategy(true).startProtectedEntity(protectedEntity);
    }

    @Override
    public void removeCephDisksSnapshots(VirtualMachine vm) {
        // Runs without connecting, on whatever session the instance holds.
        createStrategyWithoutConnect().removeCephDiskSnapshots(vm);
    }

    @Override
    public void removeGenericSnapshotsLeftover(VirtualMachine vm) {
        // createStrategy(true) connects before leftovers are removed.
        createStrategy(true).removeLeftover(vm);
    }

    @Override
    public void checkHypervisorManagerConnectivity() {
        // A successful test leaves sdkClient and the connector refreshed; any failure is rethrown
        // as ExternalAPIException naming the manager type's label.
        try {
            connect();
        } catch (Exception e) {
            throw new ExternalAPIException(e, "Failed to test Connectivity for " + hvmType.getLabel());
        }
    }

    @Override
    public InstantRestoreSettings mountShare(InstantRestoreSettings instantRestoreSettings) {
        // Connects only when no connector is cached, so in other cases sdkClient must already be
        // set by an earlier connect.
        if (openstackConnector == null) {
            connect();
        }
        // Looks up the project guid among this manager's repository projects using the token's
        // project id.
        NameAndGuid project = runtimeInfra.projectRepository().getGuidByUuid(
                task.getHypervisorManager().getGuid(),
                sdkClient.getToken().getProject().getId());
        task.setRestoreProject(project);
        // the connector is rebuilt so that it picks up the restore project set on the task
        if (openstackConnector == null) {
            connect();
        } else {
            openstackConnector = clientRegistry.createConnector(sdkClient, OpenstackTaskMapper.map(task));
        }
        InstantRestoreFacade instantRestoreFacade = InstantRestoreFacade.of(task,
                OpenstackRestoredNetworkMapper.map(task.getRestoredNetworks()),
                openstackConnector,
                instantRestoreSettings,
                dependencies.toggleClient(),
                runtimeInfra.nodeRepository(),
                runtimeInfra.allocatedResourceRepository(),
                runtimeInfra.dataTransferFactory(),
                runtimeInfra.virtualMachineRepository(),
                runtimeInfra.virtualMachineDiskRepository(),
                runtimeInfra.hypervisorStorageRepository(),
                runtimeInfra.projectRepository(),
                runtimeInfra.vmFlavorRepository(),
                runtimeInfra.hypervisorClusterRepository(),
                runtimeInfra.accessKeyRepository(),
                runtimeInfra.restoreJob(),
                runtimeInfra.systemNotification(),
                new ResourceWaiter(runtimeInfra.threadOps()));
        // The project is passed as a NameAndGuid carrying only its guid.
        return instantRestoreFacade.mountShare(instantRestoreSettings, new NameAndGuid(project.getGuid()));
    }

    @Override
    public String prepareDestinationPathForInstantRestore(String destinationPath, String shareFromGui) {
        // The destination path is not used; the share chosen in the GUI is returned unchanged.
        return shareFromGui;
    }

    @Override
    public boolean isInstantRestoreAllowed() {
        return true;
    }

    @Override
    public InstantRestoreType getInstantRestoreType() {
        // Instant restore for this manager is served over NFS.
        return InstantRestoreType.NFS;
    }

    @Override
    public boolean isInstantRestoreMetadataAdjustable() {
        return true;
    }

    @Override
    public String getInstantRestorePath(String storageMountPoint, String subDirName, MountedBackup mountedBackup) {
        // Drops the last path segment of the mount point and appends "instant_restore":
        // "/mnt/nfs/share" gives "/mnt/nfs/instant_restore". A mount point without "/" makes
        // substring(0, -1) throw StringIndexOutOfBoundsException.
        return Paths.get(storageMountPoint.substring(0, storageMountPoint.lastIndexOf("/")),
                INSTANT_RESTORE_FOLDER_FOR_OPENSTACK).toString();
    }

    @Override
    public void clearArtifactsAfterUnmountInstantRestoreShare(MountedBackup mountedBackup, String instantRestoreDirectoryPath) {
        connect();
        OpenStackApiFactory apiFactory = clientRegistry.apiFactory();
        OpenStackVolumeApi volumeApi = apiFactory.createVolumeApi();
        cleanupRestoredVm(mountedBackup, apiFactory, volumeApi);
        new InstantRestoreSupport(openstackConnector).cleanOrphanedVolumes(mountedBackup.getGuid(), mountedBackup.getName());
    }

    /**
     * A null restored VM uuid skips VM cleanup. checkAttachments returns true when no volume is
     * attached, so the detach path runs only when some volume is attached; removeServer runs in
     * both branches, and its failures are only logged.
     */
    private void cleanupRestoredVm(MountedBackup mountedBackup, OpenStackApiFactory apiFactory, OpenStackVolumeApi volumeApi) {
        String vmUuid = mountedBackup.getRestoredVmUuid();
        if (vmUuid == null) return;
        if (!checkAttachments(volumeApi, vmUuid)) {
            detachAndRemoveVolumes(mountedBackup, apiFactory, volumeApi, vmUuid);
        } else {
            log.warn("Attachments check failed or no attachments found for VM {}", vmUuid);
        }
        removeServer(apiFactory, vmUuid);
    }

    /**
     * Attached volume ids are collected before the server removal, then the volumes are forced to
     * AVAILABLE, each is waited on in turn, and only then are they removed.
     */
    private void detachAndRemoveVolumes(MountedBackup mountedBackup, OpenStackApiFactory apiFactory, OpenStackVolumeApi volumeApi, String vmUuid) {
        List<String> volumesList = volumeApi.getVolumeIdsAttachedToVm(vmUuid);
        apiFactory.createServerApi().removeServer(vmUuid);
        volumeApi.changeVolumeStatus(volumesList, Volume.Status.AVAILABLE);
        volumesList.forEach(attachedVolume -> waitForVolumeStatusChange(attachedVolume, volumeApi));
        volumeApi.removeVolumes(mountedBackup.getName(), volumesList, vmUuid);
    }

    private void removeServer(OpenStackApiFactory apiFactory, String vmUuid) {
        try {
            apiFactory.createServerApi().removeServer(vmUuid);
        } catch (Exception e) {
            log.warn("Failed to remove server {}", vmUuid, e);
        }
    }

    @Override
    public boolean clearAfterLiveMigration(boolean cleanDuringLiveMigration) {
        // Returns the inverse of the flag: true gives false.
        return !cleanDuringLiveMigration;
    }

    // true when no volume is attached to the given VM
    private static boolean checkAttachments(OpenStackVolumeApi volumeApi, String vmUuid) {
        if (vmUuid == null) return true;
        List<String> attachedServers = new ArrayList<>();
        volumeApi.listAll().stream().map(Volume::getAttachments)
                .forEach(attachment -> attachment.forEach(volumeAttachment -> attachedServers.add(volumeAttachment.getServerId()))
                );
        return attachedServers.stream().noneMatch(vmUuid::equals);
    }

    /**
     * Sleeps a fixed TIME_STATUS_CHANGE first, then polls until the status is AVAILABLE, DETACHING
     * or an error state, so failed volumes also end the wait. An interrupt is rethrown as
     * OpenStackException.
     */
    private void waitForVolumeStatusChange(String attachedVolume, OpenStackVolumeApi volumeApi) {
        try {
            dependencies.thread().sleep(TIME_STATUS_CHANGE);
        } catch (InterruptedException e) {
            throw new OpenStackException("Interrupted while waiting for volume status change", e);
        }
        // Volumes are handled one after another, so three volumes spend at least 30 seconds in
        // these sleeps.
        List<Volume.Status> statuses = List.of(
                Volume.Status.AVAILABLE,
                Volume.Status.ERROR,
                Volume.Status.ERROR_DELETING,
                Volume.Status.ERROR_RESTORING,
                Volume.Status.DETACHING
        );
        new ResourceWaiter(dependencies.thread()).waitForStatus(attachedVolume, id -> statuses.contains(
                volumeApi.getStatus(id)
        ));
    }

    @Override
    public boolean isReadyForLiveMigration() {
        return true;
    }

    @Override
    public void migrateVm(String destHost, MountedBackup mountedBackup, Task task, String destStorage) {
        connect();
        new LiveMigrationFacade(openstackConnector, task,
                runtimeInfra.nodeRepository(),
                runtimeInfra.backupFileRepository()).migrateVolumes(mountedBackup.getRestoredVmUuid());
    }

    @Override
    public void clearMountPathDirectory(MountedBackup mountedBackup) {
        File dirPath = new File(mountedBackup.getSharedMountPath());
        if (dirPath.isDirectory() && dirPath.listFiles() != null) {
            Arrays.stream(Objects.requireNonNull(dirPath.listFiles()))
                    .filter(file -> file.getName().endsWith(".img")
                            || file.getName().endsWith(".json") ||
                            file.getName().endsWith(".raw") || file.getName().endsWith(".db"))
                    .forEach(fileToRemove -> FileUtil.tryRemoveFileOrDirectoryAsSu(fileToRemove.getAbsolutePath(), false));
        }
    }

    @Override
    public boolean isIncSnapRequired(VirtualMachine vm) {
        if (exportImportStrategy == null) {
            OpenstackBackup backup = runtimeInfra.backupRepository().get(task.getBackup().getGuid());
            VmExportImportMode exportImportMode = backup == null ? null : backup.getVmExportImportMode();
            createStrategy(exportImportMode, true);
        }
        return exportImportStrategy.isIncSnapRequired(vm);
    }

    @Override
    public boolean isIncSnapshotAvailable(VirtualMachine vm, BackupRule backupRule) {
        if (dependencies.toggleClient().isEnabled(FeatureToggleDefinitions.OPENSTACK_PURE_INTEGRATION)
                && isIncSnapRequired(vm)) {
            return super.isIncSnapshotAvailable(vm, backupRule);
        }
        if (isDiskAttachmentWithCbtStrategy(vm)) {
            return true;
        }
        return super.isIncSnapshotAvailable(vm, backupRule);
    }

    private boolean isDiskAttachmentWithCbtStrategy(VirtualMachine vm) {
        // && binds tighter than ||: true for a Virtuozzo VM, for a VM in CBT mode, or for an
        // inheriting VM whose manager is in CBT mode.
        return isVirtuozzo(vm)
                || isVmInDiskAttachmentCbtMode(vm)
                || isVmModeInheritedFromHvm(vm) && isHvmInDiskAttachmentCbtMode();
    }

    private boolean isVmModeInheritedFromHvm(VirtualMachine vm) {
        return vm.getVmExportImportMode() == VmExportImportMode.INHERIT;
    }

    /**
     * Reads the hvManager field, whereas isIneritedInDaStrategy reads the task's manager.
     */
    private boolean isHvmInDiskAttachmentCbtMode() {
        return hvManager.getVmExportImportMode() == VmExportImportMode.DISK_ATTACHMENT_CHANGED_BLOCK_TRACKING;
    }

    private boolean isVmInDiskAttachmentCbtMode(VirtualMachine vm) {
        return vm.getVmExportImportMode() == VmExportImportMode.DISK_ATTACHMENT_CHANGED_BLOCK_TRACKING;
    }

    private boolean isVirtuozzo(VirtualMachine vm) {
        // Checks the VM's own manager type, not the type this instance was created with.
        return vm.getHvmType() == HypervisorManagerType.VIRTUOZZO;
    }

    @Override
    public void syncNics(VirtualMachine vm) {
        String externalId = vm.getUuid();
        AuthenticationDomain authDomain = task.getAuthenticationDomain();
        HypervisorManagerContext hvmContext = HypervisorManagerContext.builder()
                .region(hvManager.getRegion())
                .url(hvManager.getUrl().toString())
                .internalId(hvManager.getGuid())
                .sshKeyPath(hvManager.getSshKeyPath())
                .endpointInterfaceType(hvManager.getEndpointInterfaceType().getName())
                .type(HypervisorManagerType.valueOf(hvManager.getType().toString()))
                .downloadImageFromGlance(hvManager.getOpenStackSettings().isOpenstackDownloadImageFromGlance())
                .build();
        AuthenticationContext authenticationDomainContext = AuthenticationContext.builder()
                .internalId(authDomain.getGuid())
                .name(authDomain.getName())
                .defaultProjectName(authDomain.getDefaultProjectName())
                .user(authDomain.getUser())
                .endpointInterfaceType(hvManager.getEndpointInterfaceType())
                .domainId(authDomain.getDomainId())
                .build();
        InventoryContext inventoryContext = InventoryContext.builder()
                .externalIds(List.of(externalId))
                .authenticationDomain(authenticationDomainContext)
                .hvm(hvmContext)
                .scope(ScopeEnum.EXPORT_SCOPE)
                .tasks(List.of(task.getGuid()))
                .toggleClient(dependencies.toggleClient())
                .build();
        InventoryByScopeManager.of(dependencies.threadExecutor()).getInventoryByScope(
                inventoryContext,
                dependencies.serverConnector(),
                TimeOut.of(5, TimeUnit.MINUTES));
    }

    @Override
    public void createDirectoryForInstantRestore(String pathToMounted) {
        // Created as superuser.
        FileUtil.createDirectoryAsSu(pathToMounted);
    }
    /**
     * Compared case-insensitively with cluster names and service zones to hide internal entries
     * from inventory.
     */
    public static final String INTERNAL_CLUSTER = "internal";
    /**
     * Folder appended by getInstantRestorePath to the parent of the storage mount point.
     */
    public static final String INSTANT_RESTORE_FOLDER_FOR_OPENSTACK = "instant_restore";
    /**
     * 10 000 ms, slept before each volume's status polling in waitForVolumeStatusChange.
     */
    public static final long TIME_STATUS_CHANGE = TimeUnit.SECONDS.toMillis(10);
}

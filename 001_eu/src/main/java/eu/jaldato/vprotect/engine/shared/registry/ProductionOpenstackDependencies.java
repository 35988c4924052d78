/*
 * Assembles the production set of OpenStack collaborators for one hypervisor manager and one task.
 * The private constructor, reached only through create, wraps engine services such as the
 * repository registry's server API, SSH, SCSI, HTTP and local command execution in OpenStack
 * adapters and bundles them into one OpenstackInfra that is built once and then reused. The task's
 * authentication domain is mapped once in the same way. Later calls combine that stored state into
 * objects made on each call: SDK client factories, certificate operations, destination plans built
 * from the task, and transfer configurations whose artifact paths come from the node's general
 * export path and the protected entity's container name.
 */
package eu.jaldato.vprotect.engine.shared.registry;

import eu.jaldato.vprotect.datatransfer.api.DestinationArtifactPathPolicy;
import eu.jaldato.vprotect.datatransfer.api.ResolvedDestinationArtifactPaths;
import eu.jaldato.vprotect.datatransfer.api.TransferConfiguration;
import eu.jaldato.vprotect.datatransfer.api.TransferMetadata;
import eu.jaldato.vprotect.datatransfer.transfer.plan.TransferDestinationPlan;
import eu.jaldato.vprotect.engine.api.RepositoryRegistry;
import eu.jaldato.vprotect.engine.api.domain.HypervisorManager;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.ProtectedEntity;
import eu.jaldato.vprotect.engine.api.RepositoryRegistry.NodeRepository;
import eu.jaldato.vprotect.engine.api.RepositoryRegistry.ProtectedEntityRepository;
import eu.jaldato.vprotect.engine.backupprovider.newbackupproviderfactory.usecase.BackupProviderFactory;
import eu.jaldato.vprotect.engine.datamanager.cbt.CbtDatabaseConnector;
import eu.jaldato.vprotect.engine.datatransfer.destination.EngineDestinationRouter;
import eu.jaldato.vprotect.engine.datatransfer.destination.TransferDestinationPlanFactory;
import eu.jaldato.vprotect.engine.integration.openstack.OpenstackAuthenticationDomainMapper;
import eu.jaldato.vprotect.engine.integration.openstack.OpenstackCephDeviceConnectorFactoryAdapter;
import eu.jaldato.vprotect.engine.integration.openstack.OpenstackCertificateOperationsAdapter;
import eu.jaldato.vprotect.engine.integration.openstack.OpenstackCommandExecutorAdapter;
import eu.jaldato.vprotect.engine.integration.openstack.OpenstackDependencies;
import eu.jaldato.vprotect.engine.integration.openstack.OpenstackDiskOperationsAdapter;
import eu.jaldato.vprotect.engine.integration.openstack.OpenstackExportSettingsProviderAdapter;
import eu.jaldato.vprotect.engine.integration.openstack.OpenstackHypervisorManagerConfigMapper;
import eu.jaldato.vprotect.engine.integration.openstack.OpenstackHypervisorSshConnectorAdapter;
import eu.jaldato.vprotect.engine.integration.openstack.OpenstackInventoryVirtualMachineProviderAdapter;
import eu.jaldato.vprotect.engine.integration.openstack.OpenstackScsiOperationsAdapter;
import eu.jaldato.vprotect.engine.integration.openstack.pure.OpenstackPureHttpClientFactoryAdapter;
import eu.jaldato.vprotect.engine.integration.openstack.repository.OpenstackAccessKeyRepositoryAdapter;
import eu.jaldato.vprotect.engine.integration.openstack.repository.OpenstackAllocatedResourceRepositoryAdapter;
import eu.jaldato.vprotect.engine.integration.openstack.repository.OpenstackAuthenticationDomainRepositoryAdapter;
import eu.jaldato.vprotect.engine.integration.openstack.repository.OpenstackBackupDestinationRepositoryAdapter;
import eu.jaldato.vprotect.engine.integration.openstack.repository.OpenstackBackupFileRepositoryAdapter;
import eu.jaldato.vprotect.engine.integration.openstack.repository.OpenstackBackupRepositoryAdapter;
import eu.jaldato.vprotect.engine.integration.openstack.repository.OpenstackHypervisorClusterRepositoryAdapter;
import eu.jaldato.vprotect.engine.integration.openstack.repository.OpenstackHypervisorRepositoryAdapter;
import eu.jaldato.vprotect.engine.integration.openstack.repository.OpenstackHypervisorStorageRepositoryAdapter;
import eu.jaldato.vprotect.engine.integration.openstack.repository.OpenstackNetworkRepositoryAdapter;
import eu.jaldato.vprotect.engine.integration.openstack.repository.OpenstackNodeRepositoryAdapter;
import eu.jaldato.vprotect.engine.integration.openstack.repository.OpenstackProjectRepositoryAdapter;
import eu.jaldato.vprotect.engine.integration.openstack.repository.OpenstackProtectedEntitySnapshotRepositoryAdapter;
import eu.jaldato.vprotect.engine.integration.openstack.repository.OpenstackRestoreJobRepositoryAdapter;
import eu.jaldato.vprotect.engine.integration.openstack.repository.OpenstackScheduleRepositoryAdapter;
import eu.jaldato.vprotect.engine.integration.openstack.repository.OpenstackSnapshotRequirementRepositoryAdapter;
import eu.jaldato.vprotect.engine.integration.openstack.repository.OpenstackStorageProviderRepositoryAdapter;
import eu.jaldato.vprotect.engine.integration.openstack.repository.OpenstackSystemNotificationRepositoryAdapter;
import eu.jaldato.vprotect.engine.integration.openstack.repository.OpenstackTaskRepositoryAdapter;
import eu.jaldato.vprotect.engine.integration.openstack.repository.OpenstackVirtualMachineDiskRepositoryAdapter;
import eu.jaldato.vprotect.engine.integration.openstack.repository.OpenstackVirtualMachineRepositoryAdapter;
import eu.jaldato.vprotect.engine.integration.openstack.repository.OpenstackVmBackupPolicyRepositoryAdapter;
import eu.jaldato.vprotect.engine.integration.openstack.repository.OpenstackVmFlavorRepositoryAdapter;
import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.sender.ServerConnector;
import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.sender.WebsocketServerConnector;
import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.threadexecutor.InventoryThreadExecutor;
import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.threadexecutor.ThreadExecutor;
import eu.jaldato.vprotect.engine.kernel.certificate.legacy.CertificateHandlingWrapper;
import eu.jaldato.vprotect.engine.proxyvm.DiskOperator;
import eu.jaldato.vprotect.engine.shared.httpclient.HttpClientRegistry;
import eu.jaldato.vprotect.engine.shared.registry.cmd.LocalCommandExecutor;
import eu.jaldato.vprotect.engine.shared.registry.io.CbtDatabaseConnectorFactory;
import eu.jaldato.vprotect.engine.shared.registry.io.ThreadOps;
import eu.jaldato.vprotect.engine.shared.sshconnector.SshConnectorRegistry;
import eu.jaldato.vprotect.engine.util.ScsiOperations;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.OpenstackCertificateOperations;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.factory.OpenStackSdkClientFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.factory.OpenStackSdkClientFactoryUseCase;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.ConnectorFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackInfra;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackAuthenticationDomain;
import eu.jaldato.vprotect.featuretoggle.client.usecase.ToggleClient;

import java.nio.file.Path;

/**
 * Keeps as fields only what is read after construction; inputs such as threadOps, scsiOperations,
 * sshConnectorRegistry and the CBT connectors are handed to the infra bundle in the constructor
 * and not held anywhere else in this class.
 */
public final class ProductionOpenstackDependencies implements OpenstackDependencies {
    private final HypervisorManager hypervisorManager;
    /**
     * May be null, which the constructor tolerates; destinationPlan, transferConfiguration,
     * certificateOperations and sdkClientFactory still pass it on or dereference it, so those
     * paths expect a task to be present.
     */
    private final Task task;
    /**
     * Kept only so that certificateOperations can pass it to each new certificate adapter it
     * builds.
     */
    private final CertificateHandlingWrapper certificate;
    /**
     * Used twice: once in the constructor for the Pure HTTP client factory adapter, and again on
     * every certificateOperations call.
     */
    private final HttpClientRegistry httpClientRegistry;
    /**
     * Read lazily inside the artifact path policy built by transferConfiguration, so the entity is
     * looked up each time the policy runs, not when the configuration is created.
     */
    private final ProtectedEntityRepository protectedEntityRepository;
    /**
     * Supplies the node configuration whose general export path becomes the export root in
     * transferConfiguration.
     */
    private final NodeRepository nodeRepository;
    private final OpenstackInfra runtimeInfra;
    /**
     * Mapped once from the task and null when there is no task; sdkClientFactory passes this value
     * as it stands, null included.
     */
    private final OpenstackAuthenticationDomain authenticationDomain;
    /**
     * One factory shared by destinationPlan and by the plan supplier of every transfer
     * configuration, so both build plans the same way from the same task.
     */
    private final TransferDestinationPlanFactory transferDestinationPlanFactory;

    /**
     * Runs in a fixed order: plain fields first, then the authentication domain, then the infra
     * bundle, then the plan factory. repositories.api() is called once per adapter, so each
     * repository adapter receives whatever that call returns at construction time.
     */
    private ProductionOpenstackDependencies(
        HypervisorManager hvm,
        Task task,
        RepositoryRegistry repositories,
        ToggleClient toggleClient,
        CertificateHandlingWrapper certificate,
        FileSystem fileSystem,
        ThreadOps threadOps,
        BackupProviderFactory backupProviderFactory,
        EngineDestinationRouter engineDestinationRouter,
        HttpClientRegistry httpClientRegistry,
        ScsiOperations scsiOperations,
        SshConnectorRegistry sshConnectorRegistry,
        CbtDatabaseConnector cbtDatabaseConnector,
        CbtDatabaseConnectorFactory cbtDatabaseConnectorFactory,
        LocalCommandExecutor localCommandExecutor
    ) {
        this.hypervisorManager = hvm;
        this.task = task;
        this.certificate = certificate;
        this.httpClientRegistry = httpClientRegistry;
        // Taken out of the registry here, outside the infra bundle, because transferConfiguration
        // reads them directly rather than through the OpenStack adapters.
        this.protectedEntityRepository = repositories.protectedEntity();
        this.nodeRepository = repositories.node();
        // The ternary guards only the task itself; a non-null task's authentication domain goes to
        // the mapper unchecked.
        this.authenticationDomain = task != null
            ? OpenstackAuthenticationDomainMapper.map(task.getAuthenticationDomain())
            : null;
        // The infra bundle is built once per instance and then shared by every runtimeInfra() and
        // sdkClientFactory() call. Each OpenStack repository adapter, the export settings provider
        // and the inventory VM provider read the registry's server API, the same one the node
        // repository used for export paths reads. One local command executor backs both plain commands and the Ceph device
        // connector factory.
        this.runtimeInfra = OpenstackInfra.builder()
            .toggleClient(toggleClient)
            .fileSystem(fileSystem)
            .dataTransferFactory(TransferDataOpenstackAdapter.create())
            .threadOps(threadOps)
            .nodeRepository(OpenstackNodeRepositoryAdapter.of(repositories.api()))
            .allocatedResourceRepository(OpenstackAllocatedResourceRepositoryAdapter.of(repositories.api()))
            .authenticationDomainRepository(OpenstackAuthenticationDomainRepositoryAdapter.of(repositories.api()))
            .restoreJob(OpenstackRestoreJobRepositoryAdapter.of(repositories.api()))
            .systemNotification(OpenstackSystemNotificationRepositoryAdapter.of(repositories.api()))
            .backupFileRepository(OpenstackBackupFileRepositoryAdapter.of(repositories.api()))
            .virtualMachineRepository(OpenstackVirtualMachineRepositoryAdapter.of(repositories.api()))
            .virtualMachineDiskRepository(OpenstackVirtualMachineDiskRepositoryAdapter.of(repositories.api()))
            .hypervisorStorageRepository(OpenstackHypervisorStorageRepositoryAdapter.of(repositories.api()))
            .storageProvider(OpenstackStorageProviderRepositoryAdapter.of(repositories.api()))
            .snapshotRequirementRepository(OpenstackSnapshotRequirementRepositoryAdapter.of(repositories.api()))
            .backupRepository(OpenstackBackupRepositoryAdapter.of(repositories.api()))
            .exportSettingsProvider(OpenstackExportSettingsProviderAdapter.of(repositories.api()))
            .inventoryVirtualMachineProvider(OpenstackInventoryVirtualMachineProviderAdapter.of(repositories.api()))
            .backupDestinationRepository(OpenstackBackupDestinationRepositoryAdapter.of(repositories.api()))
            .projectRepository(OpenstackProjectRepositoryAdapter.of(repositories.api()))
            .vmFlavorRepository(OpenstackVmFlavorRepositoryAdapter.of(repositories.api()))
            .hypervisorClusterRepository(OpenstackHypervisorClusterRepositoryAdapter.of(repositories.api()))
            .accessKeyRepository(OpenstackAccessKeyRepositoryAdapter.of(repositories.api()))
            .hypervisorRepository(OpenstackHypervisorRepositoryAdapter.of(repositories.api()))
            .protectedEntitySnapshotRepository(OpenstackProtectedEntitySnapshotRepositoryAdapter.of(repositories.api()))
            .vmBackupPolicyRepository(OpenstackVmBackupPolicyRepositoryAdapter.of(repositories.api()))
            .scheduleRepository(OpenstackScheduleRepositoryAdapter.of(repositories.api()))
            .networkRepository(OpenstackNetworkRepositoryAdapter.of(repositories.api()))
            .taskRepository(OpenstackTaskRepositoryAdapter.of(repositories.api()))
            .pureHttpClientFactory(OpenstackPureHttpClientFactoryAdapter.of(httpClientRegistry, threadOps))
            .scsiOperations(OpenstackScsiOperationsAdapter.of(scsiOperations))
            .diskOperations(OpenstackDiskOperationsAdapter.of(DiskOperator.getInstance()))
            .hypervisorSshConnector(OpenstackHypervisorSshConnectorAdapter.of(sshConnectorRegistry))
            .cbtDatabaseConnector(cbtDatabaseConnector)
            .cbtDatabaseConnectorFactory(cbtDatabaseConnectorFactory)
            .commandExecutor(OpenstackCommandExecutorAdapter.of(localCommandExecutor))
            .cephDeviceConnectorFactory(OpenstackCephDeviceConnectorFactoryAdapter.of(localCommandExecutor))
            .build();
        // Built after the infra so the constructor finishes with every field assigned; the factory
        // depends only on the backup provider factory and the destination router.
        this.transferDestinationPlanFactory = new TransferDestinationPlanFactory(backupProviderFactory, engineDestinationRouter);
    }

    /**
     * The only way to get an instance, since the constructor is private; it returns the interface
     * type and forwards every argument in the same order without checks.
     */
    public static OpenstackDependencies create(
        HypervisorManager hvm,
        Task task,
        RepositoryRegistry repositories,
        ToggleClient toggleClient,
        CertificateHandlingWrapper certificate,
        FileSystem fileSystem,
        ThreadOps threadOps,
        BackupProviderFactory backupProviderFactory,
        EngineDestinationRouter engineDestinationRouter,
        HttpClientRegistry httpClientRegistry,
        ScsiOperations scsiOperations,
        SshConnectorRegistry sshConnectorRegistry,
        CbtDatabaseConnector cbtDatabaseConnector,
        CbtDatabaseConnectorFactory cbtDatabaseConnectorFactory,
        LocalCommandExecutor localCommandExecutor
    ) {
        return new ProductionOpenstackDependencies(
            hvm,
            task,
            repositories,
            toggleClient,
            certificate,
            fileSystem,
            threadOps,
            backupProviderFactory,
            engineDestinationRouter,
            httpClientRegistry,
            scsiOperations,
            sshConnectorRegistry,
            cbtDatabaseConnector,
            cbtDatabaseConnectorFactory,
            localCommandExecutor
        );
    }

    /**
     * Builds a fresh plan from the stored task on each call; nothing is cached between calls.
     */
    public TransferDestinationPlan destinationPlan() {
        return transferDestinationPlanFactory.create(task);
    }

    @Override
    public OpenstackInfra runtimeInfra() {
        // Returns the same bundle built in the constructor each time, so all callers share its
        // adapters.
        return runtimeInfra;
    }

    @Override
    public OpenstackConnectorProvider connector() {
        return null;
    }

    @Override
    public OpenstackCertificateOperations certificateOperations(HypervisorManager hypervisorManager, Task task) {
        // Uses the manager and task given as arguments, not the stored fields, so callers can get
        // certificate handling for another manager or task; a new adapter is built on each call.
        return OpenstackCertificateOperationsAdapter.of(hypervisorManager, task, certificate, toggleClient(), httpClientRegistry);
    }

    @Override
    public OpenStackSdkClientFactoryUseCase sdkClientFactory() {
        // Builds a new client factory on each call from the stored manager, the pre-mapped
        // authentication domain, the infra's authentication domain and project repositories, and
        // certificate operations created for the stored manager and task.
        return OpenStackSdkClientFactory.of(
            OpenstackHypervisorManagerConfigMapper.map(hypervisorManager),
            authenticationDomain,
            runtimeInfra.authenticationDomainRepository(),
            runtimeInfra.projectRepository(),
            certificateOperations(hypervisorManager, task),
            toggleClient()
        );
    }

    @Override
    public ConnectorFactory connectorFactory() {
        // Returns the connector factory's production variant; it does not depend on any state held
        // by this instance.
        return ConnectorFactory.prod();
    }

    @Override
    public TransferConfiguration transferConfiguration(long expectedNumberOfExportedBytes) {
        // Evaluated once per call, so the export root reflects the node configuration at the
        // moment transferConfiguration runs, while the entity lookup below is deferred until the
        // policy itself is invoked.
        Path exportRootPath = fileSystem().getPath(nodeRepository.getConfig().getGeneralSettings().getGeneralExportPath());
        // The request argument is not read; every request resolves to the same directory for this
        // task's protected entity.
        DestinationArtifactPathPolicy artifactPaths = request -> {
            ProtectedEntity protectedEntity = protectedEntityRepository.get(task.getProtectedEntity());
            // normalize removes "." and ".." segments that the container name could add to the
            // joined path.
            Path logicalDirectory = exportRootPath.resolve(protectedEntity.getContainerName(false)).normalize();
            // An absolute directory is turned into a path relative to its own root. For example, a
            // root of /exports and a container name of vm1 give /exports/vm1, which becomes
            // exports/vm1; a relative export path is kept unchanged.
            Path relativePath = logicalDirectory.isAbsolute()
                ? logicalDirectory.getRoot().relativize(logicalDirectory)
                : logicalDirectory;
            return new ResolvedDestinationArtifactPaths(relativePath);
        };
        // Passes the expected byte count through unchanged; this method neither validates nor
        // scales it.
        TransferMetadata metadata = new TransferMetadata(expectedNumberOfExportedBytes);
        // The plan is supplied lazily, so it is built from the task only when the configuration
        // asks for it and again on each later request, matching what destinationPlan returns.
        return new TransferConfiguration(() -> transferDestinationPlanFactory.create(task), artifactPaths, metadata);
    }

    @Override
    public ServerConnector serverConnector() {
        // Returns a new WebSocket connector on each call; callers do not share connection state
        // through this class.
        return new WebsocketServerConnector();
    }

    @Override
    public ThreadExecutor threadExecutor() {
        // Returns a new inventory executor on each call; no executor is cached or reused by this
        // instance.
        return new InventoryThreadExecutor();
    }
}

/*
 * Builds the AttachedVolumeExporter for a task, choosing the disk export routing by the task's
 * export/import mode and by feature toggles. Changed-block-tracking mode picks a single-thread or
 * parallel CBT strategy. With Pure integration disabled, a fixed router sends every disk to that
 * CBT strategy; otherwise a per-disk router chooses among CBT, Ceph and Pure strategies, using a
 * resolver and an incremental readiness checker. Plain disk-attachment mode uses a fixed Ceph
 * router. All paths end in createExporter, which wires the proxy VM provider, volume manager,
 * timeout policy and volume attacher around the chosen router.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.export.volume;

import eu.jaldato.vprotect.datatransfer.api.TransferApi;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.enums.VmExportImportMode;
import eu.jaldato.vprotect.engine.datamanager.cbt.DiskAttachmentCBTExportStrategy;
import eu.jaldato.vprotect.engine.datamanager.cbt.OpenStackParallelCbtDiskAttachmentExportStrategy;
import eu.jaldato.vprotect.engine.datamanager.cbt.SingleThreadDiskAttachmentCbtExportStrategy;
import eu.jaldato.vprotect.engine.util.ExportImportUtils;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.ceph.OpenStackCephOperations;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.factory.OpenStackApiFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackClientFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackInfra;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.pure.OpenStackPureApiProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackSettings;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.exception.OpenStackConfigurationException;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.timeout.DefaultVolumeRemoveTimeoutPolicy;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.snapshot.OpenStackSnapshotManager;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.volume.lifecycle.OpenStackVolumeManager;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.export.volume.ceph.CephBlockSizeProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.export.volume.ceph.CephDiskExportStrategy;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.export.volume.pure.OpenStackPureExportOperations;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.export.volume.pure.PureDiskExportStrategy;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.diskattachment.OpenStackProxyVmProvider;
import eu.jaldato.vprotect.featuretoggle.client.usecase.ToggleClient;

import featuretoggle.FeatureToggleDefinitions;

import java.util.List;

public class OpenstackDiskAttachmentExporterFactory {

    public static AttachedVolumeExporter create(OpenStackApiFactory apiFactory,
                                                Task task,
                                                ToggleClient toggleClient,
                                                OpenstackClientFactory clientRegistry,
                                                OpenstackInfra infra,
                                                OpenstackSettings settings) {
        // Callers without a transfer API get TransferApi.unsupported() in its place, and the rest
        // of the wiring stays the same.
        return create(apiFactory, task, toggleClient, clientRegistry, infra, settings, TransferApi.unsupported());
    }

    public static AttachedVolumeExporter create(OpenStackApiFactory apiFactory,
                                                Task task,
                                                ToggleClient toggleClient,
                                                OpenstackClientFactory clientRegistry,
                                                OpenstackInfra infra,
                                                OpenstackSettings settings,
                                                TransferApi transferApi) {

        // The mode is compared by reference against the two supported values, so any other value,
        // including null, reaches the configuration exception.
        VmExportImportMode diskAttachmentExportMode = ExportImportUtils.getVmExportImportMode(task);

        if (diskAttachmentExportMode == VmExportImportMode.DISK_ATTACHMENT_CHANGED_BLOCK_TRACKING) {
            return createCbtDiskAttachmentExporter(apiFactory, task, toggleClient, clientRegistry, infra, settings, transferApi);
        }
        if (diskAttachmentExportMode == VmExportImportMode.DISK_ATTACHMENT) {
            return createCephDiskAttachmentExporter(apiFactory, task, toggleClient, clientRegistry, infra, settings, transferApi);
        }

        throw new OpenStackConfigurationException("Unknown disk attachment export mode");
    }

    private static AttachedVolumeExporter createCbtDiskAttachmentExporter(OpenStackApiFactory apiFactory,
                                                                          Task task,
                                                                          ToggleClient toggleClient,
                                                                          OpenstackClientFactory clientRegistry,
                                                                          OpenstackInfra infra,
                                                                          OpenstackSettings settings,
                                                                          TransferApi transferApi) {
        // Created before the toggle check because both branches need it: it is the sole strategy
        // of the fixed router, and the base and fallback of the per-disk router.
        DiskAttachmentCBTExportStrategy cbtExport = selectCBTExportStrategy(task, toggleClient, infra);
        if (toggleClient.isDisabled(FeatureToggleDefinitions.OPENSTACK_PURE_INTEGRATION)) {
            DiskExportStrategyRouter routingStrategy = DiskExportStrategyRouter.fixed(cbtExport);
            return createExporter(apiFactory, task, toggleClient, clientRegistry, infra, routingStrategy, settings, transferApi);
        }

        // One snapshot manager is shared by the Ceph and Pure strategies in this branch.
        OpenStackSnapshotManager snapshotManager = apiFactory.createSnapshotManager();
        // This same list instance goes to the resolver, the readiness checker and the router, so
        // all three work with the same strategy objects. Its order decides which provider wins a
        // merge when storage types coincide.
        List<OpenstackStorageProviderDiskExportStrategy> storageProviderStrategies = List.of(
                new CephDiskExportStrategy(snapshotManager, task, cephOperations(infra),
                        infra.virtualMachineRepository(), infra.virtualMachineDiskRepository(), infra.storageProvider(),
                        toggleClient, CephBlockSizeProvider.getBlockSizeInBytes()),
                new PureDiskExportStrategy(snapshotManager, task, infra.virtualMachineDiskRepository(), infra.storageProvider(),
                        infra.fileSystem(), pureApiProvider(infra), pureExportOperations(infra))
        );
        // The resolver gets the snapshot requirement repository and the CBT strategy besides the
        // provider list, and is what maps each VM guid and disk uuid to a strategy.
        DiskAttachmentExportStrategyResolver exportStrategyResolver = new DiskAttachmentExportStrategyResolver(
                infra.snapshotRequirementRepository(), task, cbtExport, storageProviderStrategies);
        // The checker gets the same resolver plus the backup file, backup and disk repositories,
        // and becomes the router's sole source of incremental readiness in this branch.
        IncrementalReadinessChecker incrementalReadinessChecker = new IncrementalReadinessChecker(cbtExport,
                storageProviderStrategies, exportStrategyResolver,
                infra.backupFileRepository(), infra.backupRepository(), infra.virtualMachineDiskRepository());
        DiskExportStrategyRouter routingStrategy = DiskExportStrategyRouter.perDisk(
                cbtExport, storageProviderStrategies, exportStrategyResolver, incrementalReadinessChecker);

        return createExporter(apiFactory, task, toggleClient, clientRegistry, infra, routingStrategy, settings, transferApi);
    }

    private static DiskAttachmentCBTExportStrategy selectCBTExportStrategy(Task task,
                                                                           ToggleClient toggleClient,
                                                                           OpenstackInfra infra) {
        // The parallel CBT strategy is given a connector factory, while the single-thread one gets
        // one connector.
        if (toggleClient.isEnabled(FeatureToggleDefinitions.OPENSTACK_NEW_VOLUME_ATTACHER)) {
            return new OpenStackParallelCbtDiskAttachmentExportStrategy(
                    infra.cbtDatabaseConnectorFactory(), task);
        }
        return new SingleThreadDiskAttachmentCbtExportStrategy(
                infra.cbtDatabaseConnector(), task);
    }

    private static AttachedVolumeExporter createCephDiskAttachmentExporter(OpenStackApiFactory apiFactory,
                                                                           Task task,
                                                                           ToggleClient toggleClient,
                                                                           OpenstackClientFactory clientRegistry,
                                                                           OpenstackInfra infra,
                                                                           OpenstackSettings settings,
                                                                           TransferApi transferApi) {
        // Unlike the per-disk branch, this Ceph strategy gets its own snapshot manager and is the
        // only strategy, so the router also uses it for readiness and merges.
        CephDiskExportStrategy exportStrategy = new CephDiskExportStrategy(
                apiFactory.createSnapshotManager(),
                task,
                cephOperations(infra),
                infra.virtualMachineRepository(),
                infra.virtualMachineDiskRepository(),
                infra.storageProvider(),
                toggleClient,
                CephBlockSizeProvider.getBlockSizeInBytes()
        );
        DiskExportStrategyRouter routingStrategy = DiskExportStrategyRouter.fixed(exportStrategy);

        return createExporter(apiFactory, task, toggleClient, clientRegistry, infra, routingStrategy, settings, transferApi);
    }

    private static AttachedVolumeExporter createExporter(OpenStackApiFactory apiFactory,
                                                         Task task,
                                                         ToggleClient toggleClient,
                                                         OpenstackClientFactory clientRegistry,
                                                         OpenstackInfra infra,
                                                         DiskExportStrategyRouter routingStrategy,
                                                         OpenstackSettings settings,
                                                         TransferApi transferApi) {
        // The timeout policy, volume manager and proxy VM provider created here are each passed to
        // both the volume attacher and the exporter, so the two share one instance of each.
        DefaultVolumeRemoveTimeoutPolicy timeoutPolicy = new DefaultVolumeRemoveTimeoutPolicy();
        OpenStackVolumeManager volumeManager = apiFactory.createVolumeManager();
        // The provider receives the same volume manager that is handed to the attacher and the
        // exporter.
        OpenStackProxyVmProvider provider = new OpenStackProxyVmProvider(
                apiFactory, task, infra.allocatedResourceRepository(), infra.virtualMachineRepository(), infra.scsiOperations(), volumeManager);
        OpenstackVolumeAttacher volumeAttacher = new OpenstackVolumeAttacher(toggleClient, clientRegistry, timeoutPolicy,
                provider, volumeManager, infra.nodeRepository(), infra.virtualMachineRepository(), infra.threadOps(), settings.isAutoScanAuthDomains());

        return new AttachedVolumeExporter(provider, routingStrategy, task, toggleClient, clientRegistry, timeoutPolicy,
                transferApi, volumeManager, infra.backupRepository(), infra.backupDestinationRepository(), volumeAttacher);
    }

    private static OpenStackCephOperations cephOperations(OpenstackInfra infra) {
        // Builds a new Ceph operations object on each call from the infra repositories, command
        // executor and device connector factory.
        return new OpenStackCephOperations(infra.virtualMachineRepository(), infra.virtualMachineDiskRepository(),
                infra.hypervisorStorageRepository(), infra.storageProvider(), infra.commandExecutor(), infra.cephDeviceConnectorFactory());
    }

    private static OpenStackPureApiProvider pureApiProvider(OpenstackInfra infra) {
        // Builds a new Pure API provider on each call, from the hypervisor storage repository, the
        // storage provider and the Pure HTTP client factory.
        return new OpenStackPureApiProvider(infra.hypervisorStorageRepository(), infra.storageProvider(), infra.pureHttpClientFactory());
    }

    private static OpenStackPureExportOperations pureExportOperations(OpenstackInfra infra) {
        return new OpenStackPureExportOperations(infra.fileSystem(), infra.virtualMachineRepository(), infra.virtualMachineDiskRepository());
    }

    /**
     * Private so the class is used only through its static create methods.
     */
    private OpenstackDiskAttachmentExporterFactory() {
    }
}

/*
 * Static builders that assemble OpenStack volume importers from an API factory and the shared
 * OpenstackInfra collaborators. There is one pair for each transfer mode: for SSH transfer and for
 * disk attachment, a main importer and a variant that runs after instance creation. The class
 * holds no state, and every call builds fresh collaborators, so importers from separate calls
 * never share a volume manager, Ceph operations object or proxy VM provider. The private
 * constructor leaves the static methods as the only entry points.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.composition;

import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.backupprovider.filesystem.FileSystemProgressMonitor;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.ceph.OpenStackCephOperations;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.factory.OpenStackApiFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackClientFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackInfra;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.client.OpenStackSdkClient;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackSettings;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.timeout.DefaultVolumeRemoveTimeoutPolicy;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.image.OpenstackImageImporter;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.legacy.CinderVolumeImporterAfterInstanceCreation;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.volume.deploy.CopyDataIfRequired;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.volume.importflow.CinderVolumeImporter;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.volume.lifecycle.OpenStackVolumeManager;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.diskattachment.OpenStackProxyVmProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.diskattachment.importflow.cinder.CinderDiskAttachmentImporter;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.diskattachment.importflow.cinder.DiskAttachmentImporterAfterInstanceCreation;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.diskattachment.importflow.cinder.LocalFileFetcher;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.sshtransfer.importflow.CinderSshTransferImporter;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.sshtransfer.importflow.SshTransferImporterAfterInstanceCreation;
import eu.jaldato.vprotect.featuretoggle.client.usecase.ToggleClient;

public class CinderVolumeImporterFactory {
	public static CinderVolumeImporter createForSshTransfer(OpenStackApiFactory apiFactory, OpenStackSdkClient client,
                                                            Task task, OpenstackImageImporter openstackImageImporter, OpenstackInfra infra) {
        // The Ceph operations are built from six infra collaborators on each call and are handed
        // only to the SSH transfer importer.
        OpenStackCephOperations cephOperations = new OpenStackCephOperations(infra.virtualMachineRepository(),
                infra.virtualMachineDiskRepository(), infra.hypervisorStorageRepository(), infra.storageProvider(),
                infra.commandExecutor(), infra.cephDeviceConnectorFactory());
        // Here the volume manager is created inline, so this importer owns its own instance; its
        // Ceph operations share the disk and VM repositories with it.
        return new CinderSshTransferImporter(client, apiFactory, task, openstackImageImporter, apiFactory.createVolumeManager(),
                cephOperations, infra.virtualMachineDiskRepository(), infra.virtualMachineRepository());
	}

	public static CinderVolumeImporter createForDiskAttachement(OpenStackApiFactory apiFactory, Task task,
                                                                OpenstackImageImporter openstackImageImporter, FileSystemProgressMonitor fileSystemProgressMonitor,
                                                                ToggleClient toggleClient, OpenstackClientFactory clientRegistry, OpenstackInfra infra, OpenstackSettings settings) {
		// One volume manager is created and passed to both the proxy VM provider and the importer,
		// so both of them act through the same instance.
		OpenStackVolumeManager volumeManager = apiFactory.createVolumeManager();
        // The proxy VM provider needs the allocated resource repository and SCSI operations, and
        // no other builder here uses them.
        OpenStackProxyVmProvider proxyVmProvider = new OpenStackProxyVmProvider(apiFactory, task,
                infra.allocatedResourceRepository(), infra.virtualMachineRepository(), infra.scsiOperations(),
				volumeManager);
        // The progress monitor is passed in directly and is also bound into the data transfer
        // behind CopyDataIfRequired, so both report to the same monitor. The same toggle client
        // reaches the importer and the LocalFileFetcher. Each call gets a new default timeout
        // policy for volume removal, and the last argument is the auto scan flag for
        // authentication domains taken from settings.
        return new CinderDiskAttachmentImporter(apiFactory, infra.diskOperations(), task, openstackImageImporter,
				fileSystemProgressMonitor, volumeManager, toggleClient, clientRegistry,
                proxyVmProvider, new CopyDataIfRequired(infra.dataTransferFactory().forProgressMonitor(fileSystemProgressMonitor)),
				infra.virtualMachineRepository(), infra.virtualMachineDiskRepository(), infra.projectRepository(),
                infra.nodeRepository(), infra.threadOps(), new LocalFileFetcher(toggleClient, infra.fileSystem()), new DefaultVolumeRemoveTimeoutPolicy(),
                settings.isAutoScanAuthDomains());
	}

	public static CinderVolumeImporterAfterInstanceCreation createSshTransferImporterAfterInstanceCreation(Task task,
                                                                                                           OpenStackApiFactory apiFactory, OpenstackInfra infra) {
		// Of the API factory, only the server API is used, together with the hypervisor SSH
		// connector and the hypervisor repository, because this step works on the instance that
		// already exists.
		return new SshTransferImporterAfterInstanceCreation(task, apiFactory.createServerApi(),
                infra.hypervisorSshConnector(), infra.hypervisorRepository());
	}

	/**
	 * Takes no arguments and returns a new instance on each call, so it needs no infra wiring.
	 */
	public static CinderVolumeImporterAfterInstanceCreation createDiskAttachmentImporterAfterInstanceCreation() {
		return new DiskAttachmentImporterAfterInstanceCreation();
	}

	/**
	 * Private, so the class cannot be instantiated.
	 */
	private CinderVolumeImporterFactory() {
	}
}

/*
 * Picks and builds the OpenStack export and import strategy for a task. The effective mode is
 * resolved from the task and the configured setting. A switch then maps both disk-attachment modes
 * to the disk attachment orchestrator and SSH_TRANSFER to the SSH transfer strategy, and any other
 * mode throws InvalidExportImportModeException. The shorter overload forwards every argument and
 * adds TransferApi.unsupported(), so callers without a transfer API still get a strategy. The
 * class is stateless, and its private constructor leaves only the static methods.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.composition;

import eu.jaldato.vprotect.datatransfer.api.TransferApi;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.enums.VmExportImportMode;
import eu.jaldato.vprotect.engine.exception.InvalidExportImportModeException;
import eu.jaldato.vprotect.engine.util.ExportImportUtils;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackClientFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackInfra;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackProject;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackHypervisorManagerConfig;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.OpenStackExportImportStrategy;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.OpenstackDiskSynchronizer;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.OpenstackSnapshotOperations;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.diskattachment.OpenstackDiskAttachmentOrchestrator;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.sshtransfer.SshTransferOpenStackImportExportStrategy;
import eu.jaldato.vprotect.featuretoggle.client.usecase.ToggleClient;

public class OpenStackExportImportStrategyFactory {
    public static OpenStackExportImportStrategy create(
            OpenstackSnapshotOperations snapshotOperations,
            OpenstackDiskSynchronizer diskSynchronizer,
            OpenstackHypervisorManagerConfig hvManager,
            Task task,
            VmExportImportMode backupModeSetting,
            OpenstackProject taskProject,
            OpenstackConnectorProvider openstackConnector,
            OpenstackClientFactory clientRegistry,
            ToggleClient toggleClient,
            OpenstackInfra infra) {
        // Supplies TransferApi.unsupported() in place of a transfer API, so the disk attachment
        // orchestrator still receives a non-null value.
        return create(snapshotOperations, diskSynchronizer, hvManager,
                task, backupModeSetting, taskProject,
                openstackConnector, clientRegistry, toggleClient,
                infra,
                TransferApi.unsupported());
    }

    public static OpenStackExportImportStrategy create(
            OpenstackSnapshotOperations snapshotOperations,
            OpenstackDiskSynchronizer diskSynchronizer,
            OpenstackHypervisorManagerConfig hvManager,
            Task task,
            VmExportImportMode backupModeSetting,
            OpenstackProject taskProject,
            OpenstackConnectorProvider openstackConnector,
            OpenstackClientFactory clientRegistry,
            ToggleClient toggleClient,
            OpenstackInfra infra,
            TransferApi transferApi) {
        // The switch is driven by the resolved mode, not by the raw setting. If this returned
        // null, the switch on the enum would throw NullPointerException before reaching default.
        VmExportImportMode backupMode = ExportImportUtils.resolveVmExportImportMode(task, backupModeSetting);
        OpenStackExportImportStrategy strategy;
        switch (backupMode) {
            // This case falls through, so changed block tracking and plain disk attachment build
            // the same orchestrator with the same arguments; any difference between them is not
            // decided in this method.
            case DISK_ATTACHMENT_CHANGED_BLOCK_TRACKING:
            case DISK_ATTACHMENT:
                strategy = OpenstackDiskAttachmentOrchestrator.withConnectToOpenstack(snapshotOperations,
                        diskSynchronizer, hvManager,
                        task,
                        taskProject,
                        openstackConnector, toggleClient,
                        clientRegistry,
                        infra,
                        transferApi);
                break;
            case SSH_TRANSFER:
                // This branch does not pass snapshotOperations, taskProject or transferApi, so
                // those arguments have no effect when the mode is SSH_TRANSFER.
                strategy = SshTransferOpenStackImportExportStrategy.create(diskSynchronizer, hvManager,
                        task,  openstackConnector, clientRegistry, toggleClient, infra);
                break;
            default:
                // Reached for any other enum constant, so a newly added mode fails fast until a
                // case is added for it.
                throw new InvalidExportImportModeException("Invalid export import mode: " + backupMode);
        }
        return strategy;
    }

    /**
     * Private, so the class cannot be instantiated.
     */
    private OpenStackExportImportStrategyFactory() {
    }
}

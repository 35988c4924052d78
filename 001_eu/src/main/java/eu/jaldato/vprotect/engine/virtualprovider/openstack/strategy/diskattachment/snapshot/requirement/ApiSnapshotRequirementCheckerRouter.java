package eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.diskattachment.snapshot.requirement;

import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackInfra;
import eu.jaldato.vprotect.featuretoggle.client.usecase.ToggleClient;

import featuretoggle.FeatureToggleDefinitions;

/**
 * Picks how a disk-attachment task learns whether its VM snapshot has to stay as the base of the
 * next incremental backup: with the requirement checker toggle on, from the server's disk snapshot
 * requirements in one request; otherwise disk by disk from the storage each disk lies on.
 */
public final class ApiSnapshotRequirementCheckerRouter {
    private final ToggleClient toggleClient;
    private final OpenstackInfra infra;

    private ApiSnapshotRequirementCheckerRouter(ToggleClient toggleClient, OpenstackInfra infra) {
        this.toggleClient = toggleClient;
        this.infra = infra;
    }

    public static ApiSnapshotRequirementCheckerRouter create(ToggleClient toggleClient, OpenstackInfra infra) {
        return new ApiSnapshotRequirementCheckerRouter(toggleClient, infra);
    }

    public SnapshotRequirementChecker createByToggle(Task task) {
        String vmGuid = task.getProtectedEntity().getGuid();
        if (toggleClient.isEnabled(FeatureToggleDefinitions.OPENSTACK_SNAPSHOT_REQUIREMENT_CHECKER)) {
            return new ServerSnapshotRequirementChecker(infra.snapshotRequirementRepository(), vmGuid);
        }
        return new StorageSnapshotRequirementChecker(infra.virtualMachineDiskRepository(), infra.hypervisorStorageRepository(), vmGuid);
    }
}

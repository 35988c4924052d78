package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.metadata.policy;

import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.featuretoggle.client.usecase.ToggleClient;

import featuretoggle.FeatureToggleDefinitions;

/** Which backed-up metadata (instance, disks, ports) a restore applies: what the task asks for, while the toggle is on. */
public record AdditionalMetadataPolicy(boolean instanceMetadata, boolean diskMetadata, boolean portMetadata) {

    public static AdditionalMetadataPolicy resolve(Task task, ToggleClient toggleClient) {
        boolean enabled = toggleClient.isEnabled(FeatureToggleDefinitions.OPENSTACK_ADDITIONAL_METADATA);
        return new AdditionalMetadataPolicy(enabled && task.isRestoreInstanceMetadata(),
                enabled && task.isRestoreDisksMetadata(),
                enabled && task.isRestorePortMetadata());
    }
}

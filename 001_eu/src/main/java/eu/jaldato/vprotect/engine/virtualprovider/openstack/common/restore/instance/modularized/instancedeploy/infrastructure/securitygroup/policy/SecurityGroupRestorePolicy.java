package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.infrastructure.securitygroup.policy;

import eu.jaldato.vprotect.engine.api.enums.TaskType;
import eu.jaldato.vprotect.featuretoggle.client.usecase.ToggleClient;

import featuretoggle.FeatureToggleDefinitions;

/**
 * How a restored server gets its security groups: after boot, per port from the groups the restore
 * task records for each network (a restore into the hypervisor, IMPORT, with security group restore
 * on), or at build time from the groups of the backup (every other case, e.g. an instant restore).
 */
public record SecurityGroupRestorePolicy(boolean createByToggle) {

    public static SecurityGroupRestorePolicy create(TaskType taskType, ToggleClient toggleClient) {
        return new SecurityGroupRestorePolicy(taskType == TaskType.IMPORT
                && toggleClient.isEnabled(FeatureToggleDefinitions.SECURITY_GROUP_RESTORE));
    }
}

package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.usecase;

import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.ImportContext;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.infrastructure.securitygroup.policy.SecurityGroupRestorePolicy;

/** Builds and boots the restored server from the volumes already imported into the context. */
public interface InstanceDeploy {

    ImportContext importServer(ImportContext importContext, Task task, SecurityGroupRestorePolicy securityGroupRestorePolicy);
}

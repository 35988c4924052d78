package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.usecase.securitygroup;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.infrastructure.securitygroup.model.ExternalSecurityGroup;

import java.util.List;

/** Finds or creates the backed-up security groups in the target project. */
public interface OpenstackSecurityGroupRestoreUseCase {

    List<ExternalSecurityGroup> restore(OpenstackSecurityGroupCommand command);
}

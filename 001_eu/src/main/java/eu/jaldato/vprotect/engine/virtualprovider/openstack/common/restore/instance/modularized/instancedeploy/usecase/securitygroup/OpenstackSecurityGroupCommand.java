package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.usecase.securitygroup;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.securitygroup.SecurityGroupRecord;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;

/** The backed-up server's security groups and the project they are restored into. */
@Getter
@AllArgsConstructor(staticName = "of")
public class OpenstackSecurityGroupCommand {
    private final List<SecurityGroupRecord> securityGroups;
    private final String projectExternalId;
}

/*
 * Implements the security group step. restore lists the target project's groups once, then for
 * each backed-up group either reuses a match from that list or makes a copy through create. The
 * result has one entry per backed-up group, in the same order, holding the id and name of the
 * group to use. The project id comes from the command when it has one, else from the id given at
 * construction.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.core;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.securitygroup.SecurityGroupRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.securitygroup.SecurityGroupRuleDetails;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.infrastructure.securitygroup.model.ExternalSecurityGroup;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.usecase.securitygroup.OpenstackSecurityGroupCommand;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.usecase.securitygroup.OpenstackSecurityGroupRestoreUseCase;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import lombok.extern.log4j.Log4j2;

import org.openstack4j.api.Builders;
import org.openstack4j.model.network.SecurityGroupRule;

/**
 * Restores the backed-up server's security groups into the target project: a group the project
 * still has (same id, else same name) is reused; any other is created with the backed-up rules.
 */
@Log4j2
class SecurityGroupRestore implements OpenstackSecurityGroupRestoreUseCase {

    private final OpenstackConnectorProvider openstackConnector;
    private final String restoreProjectExternalId;

    private SecurityGroupRestore(OpenstackConnectorProvider openstackConnector, String restoreProjectExternalId) {
        this.openstackConnector = openstackConnector;
        this.restoreProjectExternalId = restoreProjectExternalId;
    }

    static SecurityGroupRestore of(OpenstackConnectorProvider openstackConnector, String restoreProjectExternalId) {
        return new SecurityGroupRestore(Objects.requireNonNull(openstackConnector), restoreProjectExternalId);
    }

    @Override
    public List<ExternalSecurityGroup> restore(OpenstackSecurityGroupCommand command) {
        String projectExternalId = Optional.ofNullable(command.getProjectExternalId()).orElse(restoreProjectExternalId);
        // The groups are listed once, before the loop, so a group created for one backed-up entry
        // is not found for a later entry with the same name or id.
        List<SecurityGroupRecord> projectGroups = openstackConnector.securityGroup().list().stream()
                .filter(group -> Objects.equals(group.projectExternalId(), projectExternalId))
                .toList();
        List<ExternalSecurityGroup> restored = new ArrayList<>();
        for (SecurityGroupRecord backedUp : command.getSecurityGroups()) {
            SecurityGroupRecord group = findInProject(projectGroups, backedUp)
                    .orElseGet(() -> create(backedUp, projectExternalId));
            restored.add(ExternalSecurityGroup.of(group.externalId(), group.name()));
        }
        return restored;
    }

    private static Optional<SecurityGroupRecord> findInProject(List<SecurityGroupRecord> projectGroups, SecurityGroupRecord backedUp) {
        // Id comes before name. A backed-up group with id G1 and name web matches G1 if the
        // project has it, else the first project group named web.
        return projectGroups.stream().filter(group -> group.externalId().equals(backedUp.externalId())).findFirst()
                .or(() -> projectGroups.stream().filter(group -> Objects.equals(group.name(), backedUp.name())).findFirst());
    }

    /** A rule Neutron refuses (e.g. the default egress rules the new group already has) is logged and skipped. */
    private SecurityGroupRecord create(SecurityGroupRecord backedUp, String projectExternalId) {
        // The copy takes the backed-up name and description and is created in the target project.
        SecurityGroupRecord created = openstackConnector.securityGroup().create(Builders.securityGroup()
                .name(backedUp.name())
                .description(backedUp.description())
                .tenantId(projectExternalId)
                .build());
        log.info("Created security group {} [{}]", created.name(), created.externalId());
        for (SecurityGroupRule rule : backedUp.rules()) {
            // A rule whose remote group is the backed-up group itself is pointed at the copy
            // instead. For example, a rule on G1 with remote G1 gets remote G2 once G2 is created;
            // any other remote id is kept as it is.
            String remoteGroupId = backedUp.externalId().equals(rule.getRemoteGroupId()) ? created.externalId() : rule.getRemoteGroupId();
            SecurityGroupRuleDetails details = SecurityGroupRuleDetails.of(rule);
            // The rule is rebuilt with the rewritten remote group id, keeping every other field of
            // the backed-up rule.
            SecurityGroupRuleDetails copy = new SecurityGroupRuleDetails(details.direction(), details.etherType(), details.protocol(),
                    details.portRangeMin(), details.portRangeMax(), details.remoteIpPrefix(), remoteGroupId);
            // Each rule is added on its own, so one refused rule neither stops the rest nor undoes
            // the group.
            try {
                openstackConnector.securityGroup().addRule(copy.buildOpenStackRule(projectExternalId, created.externalId()));
            } catch (Exception e) {
                log.warn("Cannot create security group rule on {}: {}", created.name(), e.getMessage());
            }
        }
        return created;
    }
}

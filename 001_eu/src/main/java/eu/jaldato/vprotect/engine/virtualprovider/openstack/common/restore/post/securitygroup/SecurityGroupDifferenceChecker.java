/*
 * Reports whether a recorded security group must be treated as different from what the restore
 * project holds. The group is looked up through the connector by its recorded external id, then
 * its project and its rules are compared. One instance serves one restore project, and it keeps
 * nothing between calls but the connector and that project id.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.post.securitygroup;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.securitygroup.SecurityGroupDetails;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.securitygroup.SecurityGroupRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.securitygroup.SecurityGroupRuleDetails;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/**
 * Tells whether a recorded security group can be reused as it is in the restore project: it must
 * still exist there with the same rules. Rules are compared as sets, so their order does not count.
 */
class SecurityGroupDifferenceChecker {

    private final OpenstackConnectorProvider openstackConnector;
    private final String restoreProjectExternalId;

    static SecurityGroupDifferenceChecker create(OpenstackConnectorProvider openstackConnector, String restoreProjectExternalId) {
        return new SecurityGroupDifferenceChecker(openstackConnector, restoreProjectExternalId);
    }

    boolean hasDifference(SecurityGroupDetails recorded) {
        // A group recorded without an external id is never looked up and counts as different. So
        // does one for which the connector returns null.
        SecurityGroupRecord existing = recorded.externalId() == null ? null : openstackConnector.securityGroup().get(recorded.externalId());
        // A group found in another project is treated like a missing one. Objects.equals also lets
        // a null project id match a null restore project id.
        if (existing == null || !Objects.equals(existing.projectExternalId(), restoreProjectExternalId)) {
            return true;
        }
        Set<SecurityGroupRuleDetails> existingRules = new HashSet<>();
        // Each live rule is converted through SecurityGroupRuleDetails.of, so both sets hold the
        // same type and equality rests on its equals and hashCode.
        existing.rules().forEach(rule -> existingRules.add(SecurityGroupRuleDetails.of(rule)));
        // Duplicates collapse in the sets: two identical recorded rules against one matching live
        // rule give no difference.
        return !existingRules.equals(new HashSet<>(recorded.rules()));
    }

    private SecurityGroupDifferenceChecker(OpenstackConnectorProvider openstackConnector, String restoreProjectExternalId) {
        this.openstackConnector = openstackConnector;
        this.restoreProjectExternalId = restoreProjectExternalId;
    }
}

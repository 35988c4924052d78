package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.securitygroup;

import java.util.List;

import org.openstack4j.model.network.SecurityGroup;
import org.openstack4j.model.network.SecurityGroupRule;

public record SecurityGroupRecord(String externalId, String name, String description, String projectExternalId,
                                  List<? extends SecurityGroupRule> rules) {

    public static SecurityGroupRecord of(SecurityGroup group) {
        return group == null ? null : new SecurityGroupRecord(group.getId(), group.getName(), group.getDescription(),
                group.getTenantId(), group.getRules() == null ? List.of() : group.getRules());
    }
}

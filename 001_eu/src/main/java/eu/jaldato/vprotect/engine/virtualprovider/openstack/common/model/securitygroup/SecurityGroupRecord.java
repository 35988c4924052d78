/*
 * Copies a Neutron security group with its rules into a record and turns it into the group the
 * server's inventory takes, each rule flattened to a map keyed by Neutron attribute names.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.securitygroup;

import io.swagger.client.model.DetailedInventorySecurityGroup;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.openstack4j.model.network.SecurityGroup;
import org.openstack4j.model.network.SecurityGroupRule;

public record SecurityGroupRecord(String externalId, String name, String description, String projectExternalId,
                                  List<? extends SecurityGroupRule> rules) {

    public static SecurityGroupRecord of(SecurityGroup group) {
        // A null group gives null, missing rules become an empty list, and the tenant id is kept
        // as the project.
        return group == null ? null : new SecurityGroupRecord(group.getId(), group.getName(), group.getDescription(),
                group.getTenantId(), group.getRules() == null ? List.of() : group.getRules());
    }

    /** The group as the server's inventory takes it; each rule by its Neutron attribute names. */
    public DetailedInventorySecurityGroup toDetailedInventoryGroup() {
        DetailedInventorySecurityGroup group = new DetailedInventorySecurityGroup();
        group.setExternalId(externalId);
        group.setName(name);
        group.setDescription(description);
        group.setProjectExternalId(projectExternalId);
        group.setRules(rules.stream().map(SecurityGroupRecord::toRuleMap).toList());
        return group;
    }

    /**
     * A LinkedHashMap keeps the keys in the order put, id first and remote_group_id last; unset
     * attributes stay as null entries rather than being left out.
     */
    private static Map<String, Object> toRuleMap(SecurityGroupRule rule) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("id", rule.getId());
        map.put("direction", rule.getDirection());
        map.put("ethertype", rule.getEtherType());
        map.put("protocol", rule.getProtocol());
        map.put("port_range_min", rule.getPortRangeMin());
        map.put("port_range_max", rule.getPortRangeMax());
        map.put("remote_ip_prefix", rule.getRemoteIpPrefix());
        map.put("remote_group_id", rule.getRemoteGroupId());
        return map;
    }
}

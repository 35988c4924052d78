/*
 * Holds one security group rule as plain values Jackson reads and writes under Neutron's attribute
 * names, and rebuilds it as an openstack4j rule. of copies an SDK rule's fields, dropping its id
 * and group, and buildOpenStackRule attaches the copy to a given project and group, so a backed-up
 * rule can be recreated on another group.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.securitygroup;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.openstack4j.api.Builders;
import org.openstack4j.model.network.SecurityGroupRule;
import org.openstack4j.model.network.builder.NetSecurityGroupRuleBuilder;

/** One rule of a security group, by its Neutron attribute names. */
@JsonIgnoreProperties(ignoreUnknown = true)
public record SecurityGroupRuleDetails(@JsonProperty("direction") String direction,
                                       @JsonProperty("ethertype") String etherType,
                                       @JsonProperty("protocol") String protocol,
                                       @JsonProperty("port_range_min") Integer portRangeMin,
                                       @JsonProperty("port_range_max") Integer portRangeMax,
                                       @JsonProperty("remote_ip_prefix") String remoteIpPrefix,
                                       @JsonProperty("remote_group_id") String remoteGroupId) {

    public static SecurityGroupRuleDetails of(SecurityGroupRule rule) {
        return new SecurityGroupRuleDetails(rule.getDirection(), rule.getEtherType(), rule.getProtocol(),
                rule.getPortRangeMin(), rule.getPortRangeMax(), rule.getRemoteIpPrefix(), rule.getRemoteGroupId());
    }

    /** The same rule on another group of the project; unset ports stay unset. */
    public SecurityGroupRule buildOpenStackRule(String projectExternalId, String securityGroupExternalId) {
        NetSecurityGroupRuleBuilder builder = Builders.securityGroupRule()
                .tenantId(projectExternalId)
                .securityGroupId(securityGroupExternalId)
                .direction(direction)
                .ethertype(etherType)
                .protocol(protocol)
                .remoteIpPrefix(remoteIpPrefix)
                .remoteGroupId(remoteGroupId);
        // Each port is set only when present, so a rule saved without a port range is rebuilt
        // without one, and a null never reaches the builder.
        if (portRangeMin != null) {
            builder.portRangeMin(portRangeMin);
        }
        if (portRangeMax != null) {
            builder.portRangeMax(portRangeMax);
        }
        return builder.build();
    }
}

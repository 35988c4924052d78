package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.securitygroup;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/** A security group as a restore task records it for a restored network: the group and its rules. */
@JsonIgnoreProperties(ignoreUnknown = true)
public record SecurityGroupDetails(String externalId, String name, String description, String projectExternalId,
                                   List<SecurityGroupRuleDetails> rules) {

    public List<SecurityGroupRuleDetails> rules() {
        return rules == null ? List.of() : rules;
    }
}

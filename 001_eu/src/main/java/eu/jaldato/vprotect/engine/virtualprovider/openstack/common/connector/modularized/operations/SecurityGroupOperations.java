/*
 * Security group access: one group by id, all groups, creation from an openstack4j definition, and
 * adding a rule described by an openstack4j rule.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.operations;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.securitygroup.SecurityGroupRecord;

import java.util.List;

import org.openstack4j.model.network.SecurityGroup;
import org.openstack4j.model.network.SecurityGroupRule;

public interface SecurityGroupOperations {

    SecurityGroupRecord get(String externalId);

    List<SecurityGroupRecord> list();

    SecurityGroupRecord create(SecurityGroup forCreation);

    void addRule(SecurityGroupRule rule);
}

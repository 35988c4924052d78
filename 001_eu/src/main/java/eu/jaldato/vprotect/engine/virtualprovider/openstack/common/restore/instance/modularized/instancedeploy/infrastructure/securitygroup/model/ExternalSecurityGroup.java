/*
 * Pairs a security group's id in the target project with its name, built only through the static
 * factory of.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.infrastructure.securitygroup.model;

import lombok.AllArgsConstructor;
import lombok.Getter;

/** A security group in the target project. */
@Getter
@AllArgsConstructor(staticName = "of")
public class ExternalSecurityGroup {
    private final String externalId;
    private final String name;
}

/*
 * Extends the base port query so the built port also names security groups. The groups come from
 * the command's restored network metadata, and buildPort adds them on top of the network, MAC and
 * subnet that the base builder sets.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.infrastructure.port;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.securitygroup.SecurityGroupDetails;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.usecase.port.OpenstackPortRestoreCommand;

import java.util.List;

import lombok.Getter;

import org.openstack4j.model.network.Port;
import org.openstack4j.model.network.builder.PortBuilder;

/** A port query that also carries the security groups recorded for the network. */
@Getter
public class NetworkPortWithSecurityGroupQuery extends NetworkPortQuery {
    private final List<SecurityGroupDetails> securityGroups;

    private NetworkPortWithSecurityGroupQuery(OpenstackPortRestoreCommand command) {
        super(command);
        // Without restored network metadata the list is empty, and buildPort adds no groups.
        this.securityGroups = command.getRestoredNetworkMeta() == null
                ? List.of() : command.getRestoredNetworkMeta().getSecurityGroups();
    }

    public static NetworkPortWithSecurityGroupQuery create(OpenstackPortRestoreCommand command) {
        return new NetworkPortWithSecurityGroupQuery(command);
    }

    /** The new port carries the recorded groups from the start. */
    @Override
    public Port buildPort() {
        PortBuilder builder = portBuilder();
        // Each group is added by its external id, to a builder that portBuilder creates anew on
        // each call.
        securityGroups.forEach(group -> builder.securityGroup(group.externalId()));
        return builder.build();
    }
}

/*
 * Reconfigures the security groups of a restored OpenStack server's ports so they match the groups
 * recorded for each restored network. attach lists the ports attached to the server and pairs each
 * port with the restored-network command for the same network. For every recorded group, it either
 * reuses the group's existing external id or creates a new group with a unique name and copies the
 * rules onto it. It then rewrites the port's security group list. Any failure along the way is
 * logged and reported as a warning notification rather than thrown, so the restore itself
 * continues.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.post.securitygroup;

import eu.jaldato.vprotect.engine.shared.notification.NotificationClient;
import eu.jaldato.vprotect.engine.shared.notification.ServerNotificationApi;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.exception.OpenStackException;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.port.PortRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.securitygroup.SecurityGroupDetails;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.securitygroup.SecurityGroupRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.securitygroup.SecurityGroupRuleDetails;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.server.ServerResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.notification.NotificationBuilder;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.infrastructure.port.SecurityGroupRestoredNetworkMeta;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.usecase.port.OpenstackNetworkMetadataCommand;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.model.OpenstackRestoredNetwork;

import io.swagger.client.model.SystemNotificationRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.openstack4j.api.Builders;
import org.openstack4j.api.exceptions.ClientResponseException;
import org.openstack4j.model.network.Port;
import org.openstack4j.model.network.SecurityGroup;
import org.openstack4j.model.network.SecurityGroupRule;
import org.openstack4j.model.network.builder.PortBuilder;
import org.openstack4j.model.network.options.PortListOptions;
import org.openstack4j.openstack.networking.domain.NeutronPort;

public class SecurityGroupAttacher {

    private final static Logger log = LogManager.getLogger(SecurityGroupAttacher.class);

    private final OpenstackConnectorProvider openstackConnector;
    private final String restoreProjectExternalId;
    private final NotificationClient notificationClient;

    /**
     * Ports handled before a failure keep their new groups; the catch stops the loop, so later
     * ports stay untouched. A port on a network with no remaining command throws
     * OpenStackException, which lands in the catch.
     */
    public void attach(ServerResponse server, List<OpenstackRestoredNetwork> restoredNetworks) {
        try {
            List<OpenstackNetworkMetadataCommand> restoreCommands = convertToCommand(restoredNetworks);
            List<PortRecord> attachedPorts = fetchAttachedPorts(server);
            for (PortRecord port : attachedPorts) {
                OpenstackNetworkMetadataCommand commandWithTargetNetwork = findCommandOfNetwork(port, restoreCommands);
                // Removing the matched command means each command serves at most one port. With
                // two ports on network N and commands [N, N], the first port takes one N and the
                // second takes the other. With only [N], the second port finds nothing and throws.
                restoreCommands.remove(commandWithTargetNetwork);
                // The returned ids keep the order of the recorded groups, so the port receives
                // them in that order.
                List<String> securityGroupsExternalIds = checkSecurityGroupsForChanges(commandWithTargetNetwork.getRestoredNetworkMeta());
                updateSecurityGroupOfPort(port, securityGroupsExternalIds);
            }
        } catch (Exception e) {
            log.warn("There was an exception: {} during security groups configuration of the virtual machine: {}. You may need to verify them and apply rules manually", e.getMessage(), server.getName());
            sendWarnNotification(server.getExternalId());
        }
    }

    private void sendWarnNotification(String externalId) {
        notificationClient.send(NotificationBuilder.create().withDefault()
                .withNotificationCode(SystemNotificationRequest.NotificationCodeEnum.CANNOT_CONFIGURE_SECURITY_GROUPS)
                .withMessageParameters(Map.of("vm", externalId))
                .build());
    }

    /**
     * Matches on network external id and takes the first hit, so duplicate commands for one
     * network are consumed in list order.
     */
    private static OpenstackNetworkMetadataCommand findCommandOfNetwork(PortRecord port, List<OpenstackNetworkMetadataCommand> restoreCommands) {
        return restoreCommands.stream()
                .filter(command -> command.getNetworkExternalId().equals(port.networkExternalId()))
                .findFirst()
                .orElseThrow(() -> new OpenStackException("Cannot find data of the target network: " + port.networkExternalId()));
    }

    /**
     * A fresh SecurityGroupDifferenceChecker is created for each group, bound to the restore
     * project. When it reports a difference, a new group is created and its id is used; otherwise
     * the recorded external id is passed through unchanged.
     */
    private List<String> checkSecurityGroupsForChanges(SecurityGroupRestoredNetworkMeta restoredNetworkMeta) {
        ArrayList<String> securityGroupsExternalIds = new ArrayList<>();
        for (SecurityGroupDetails securityGroupDetails : restoredNetworkMeta.getSecurityGroups()) {
            if (SecurityGroupDifferenceChecker.create(openstackConnector, restoreProjectExternalId).hasDifference(securityGroupDetails)) {
                String securityGroupExternalId = createNewGroupWithRules(securityGroupDetails);
                securityGroupsExternalIds.add(securityGroupExternalId);
            } else {
                securityGroupsExternalIds.add(securityGroupDetails.externalId());
            }
        }
        return securityGroupsExternalIds;
    }

    /**
     * The group is created before any rule is added, because each rule is built against the new
     * group's external id. If some rules fail, the group is still returned with only the rules
     * that succeeded.
     */
    private String createNewGroupWithRules(SecurityGroupDetails securityGroupDetails) {
        SecurityGroupRecord newSecurityGroup = createNewSecurityGroup(securityGroupDetails);
        attachRulesToNewSecurityGroup(newSecurityGroup, securityGroupDetails.rules());
        log.debug("Created new security group with name: {} and id: {}", newSecurityGroup.name(), newSecurityGroup.externalId());
        return newSecurityGroup.externalId();
    }

    /**
     * Rules are added one at a time. A ClientResponseException on one rule is logged and the loop
     * moves on to the next rule, so a single rejected rule never aborts the group.
     */
    private void attachRulesToNewSecurityGroup(SecurityGroupRecord newSecurityGroup, List<SecurityGroupRuleDetails> rules) {
        for (SecurityGroupRuleDetails rule : rules) {
            SecurityGroupRule openstackRule = rule.buildOpenStackRule(restoreProjectExternalId, newSecurityGroup.externalId());
            try {
                openstackConnector.securityGroup().addRule(openstackRule);
            } catch (ClientResponseException e) {
                processException(e);
            }
        }
    }

    /**
     * A rejection whose message contains the "already exists" text is logged briefly without a
     * stack trace. Any other rejection is logged with the full exception. Neither case is
     * rethrown.
     */
    private void processException(ClientResponseException e) {
        if (e.getMessage().contains("Security group rule already exists")) {
            log.warn("Cannot create security group rule. It may already be defined in the default rule. {}", e.getMessage());
        } else {
            log.warn("Cannot create security group rule", e);
        }
    }

    private SecurityGroupRecord createNewSecurityGroup(SecurityGroupDetails securityGroupDetails) {
        SecurityGroupRecord createdSecurityGroup = openstackConnector.securityGroup().create(buildSecurityGroup(securityGroupDetails));
        log.info("Creating security group with name: {}", createdSecurityGroup.name());
        return createdSecurityGroup;
    }

    /**
     * The new group belongs to the restore project, keeps the recorded description and takes a
     * suffixed name rather than the recorded one.
     */
    private SecurityGroup buildSecurityGroup(SecurityGroupDetails details) {
        return Builders.securityGroup()
                .name(createSecurityGroupName(details.name()))
                .tenantId(restoreProjectExternalId)
                .description(details.description())
                .build();
    }

    /**
     * Appends a random UUID, so "web" becomes "web-" followed by a 36-character UUID, and every
     * created group gets a distinct name.
     */
    private String createSecurityGroupName(String groupName) {
        return String.format("%s-%s", groupName, UUID.randomUUID());
    }

    /**
     * Sends a partial port carrying only the id, port security switched on and the target group
     * ids, then updates it through the connector. The builder is used as the concrete Neutron
     * builder so that the id can be set on it.
     */
    public void updateSecurityGroupOfPort(PortRecord port, List<String> securityGroupsExternalIds) {
        PortBuilder portWithRequestedSecurityGroups = ((NeutronPort.PortConcreteBuilder) Builders.port()).id(port.externalId()).portSecurityEnabled(true);
        Port updatedPortWithTargetSecurityGroup = createUpdatePortWithTargetSecurityGroups(portWithRequestedSecurityGroups, securityGroupsExternalIds);
        openstackConnector.port().update(updatedPortWithTargetSecurityGroup);
    }

    private Port createUpdatePortWithTargetSecurityGroups(PortBuilder portWithRequestedSecurityGroups, List<String> securityGroupsExternalIds) {
        // An empty id list takes a separate path, so the update clears every group on the port
        // instead of leaving the builder's group list unset.
        if (securityGroupsExternalIds.isEmpty()) {
            return createPortWithEmptySecurityGroup(portWithRequestedSecurityGroups);
        } else {
            securityGroupsExternalIds.forEach(portWithRequestedSecurityGroups::securityGroup);
            return portWithRequestedSecurityGroups.build();
        }
    }

    /**
     * Builds the port with a placeholder security group and then clears the list,
     * so the port is updated with an empty set of security groups.
     */
    private Port createPortWithEmptySecurityGroup(PortBuilder portWithRequestedSecurityGroups) {
        portWithRequestedSecurityGroups.securityGroup("security-group-to-remove");
        Port builtPort = portWithRequestedSecurityGroups.build();
        builtPort.getSecurityGroups().clear();
        return builtPort;
    }

    /**
     * Finds ports by device id, which is the server's external id, so only ports attached to this
     * server are returned.
     */
    private List<PortRecord> fetchAttachedPorts(ServerResponse server) {
        return openstackConnector.port().list(PortListOptions.create().deviceId(server.getExternalId()));
    }

    private static List<OpenstackNetworkMetadataCommand> convertToCommand(List<OpenstackRestoredNetwork> restoredNetworks) {
        // Stream.toList yields an unmodifiable list, so it is copied into an ArrayList; attach
        // removes commands from it as ports are matched.
        return new ArrayList<>(restoredNetworks.stream().map(OpenstackNetworkMetadataCommand::of).toList());
    }

    /**
     * Uses a new ServerNotificationApi as the notification client; of accepts a caller-supplied
     * client instead.
     */
    public static SecurityGroupAttacher create(OpenstackConnectorProvider client, String restoreProjectExternalId) {
        return new SecurityGroupAttacher(client, restoreProjectExternalId, new ServerNotificationApi());
    }

    public static SecurityGroupAttacher of(OpenstackConnectorProvider client, String restoreProjectExternalId, NotificationClient notificationClient) {
        return new SecurityGroupAttacher(client, restoreProjectExternalId, notificationClient);
    }

    private SecurityGroupAttacher(OpenstackConnectorProvider openstackConnector, String restoreProjectExternalId, NotificationClient notificationClient) {
        this.openstackConnector = openstackConnector;
        this.restoreProjectExternalId = restoreProjectExternalId;
        this.notificationClient = notificationClient;
    }
}

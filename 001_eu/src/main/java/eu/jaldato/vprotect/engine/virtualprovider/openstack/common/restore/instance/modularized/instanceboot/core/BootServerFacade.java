/*
 * Boots a restored OpenStack instance and finishes its post-boot setup. bootServer can refresh the
 * connector toward the target project, then boots the instance and waits for it to become active.
 * It then hands the instance to NetworkHandler to recreate floating IPs, and powers it off when
 * the restore asked for that. Any failure removes the ports matching the restored networks' MAC
 * addresses and is rethrown unchecked. The finally step releases this restore's entries in
 * NetworkHandler's shared locked-IP set whether booting succeeded or not.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instanceboot.core;

import eu.jaldato.vprotect.engine.exception.ExternalAPIException;
import eu.jaldato.vprotect.engine.util.ToStringUtil;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackRestoreJobRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackSystemNotificationRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackSystemNotification;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.fault.FaultResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.floatingip.FloatingIps;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.server.ServerResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instanceboot.infrastructure.BootServer;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.model.OpenstackRestoreBootContext;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.model.OpenstackRestoredNetwork;
import eu.jaldato.vprotect.featuretoggle.client.usecase.ToggleClient;

import featuretoggle.FeatureToggleDefinitions;

import io.swagger.client.model.SystemNotificationRequest;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.openstack4j.model.compute.Server;
import org.openstack4j.model.compute.ServerCreate;

public class BootServerFacade implements BootServer {

    private static final Logger log = LogManager.getLogger(BootServerFacade.class);
    /**
     * Ten minutes in milliseconds, 600000, which Math.toIntExact narrows to int without overflow.
     * It is the wait limit both for reaching active and for shutting off.
     */
    private static final long MAX_WAIT_TIME = TimeUnit.MINUTES.toMillis(10);

    private final OpenstackConnectorProvider openstackConnector;
    private final NetworkHandler networkHandler;
    private final OpenstackRestoreBootContext bootContext;
    private final List<OpenstackRestoredNetwork> restoredNetworks;
    private final PortRemover portRestorer;
    private final ToggleClient toggleClient;
    private final OpenstackSystemNotificationRepository systemNotificationRepository;

    public BootServerFacade(OpenstackConnectorProvider openstackConnector,
                            OpenstackRestoreBootContext bootContext,
                            List<OpenstackRestoredNetwork> restoredNetworks,
                            ToggleClient toggleClient,
                            OpenstackRestoreJobRepository restoreJobRepository,
                            OpenstackSystemNotificationRepository systemNotificationRepository
    ) {
        this.openstackConnector = openstackConnector;
        this.toggleClient = toggleClient;
        this.systemNotificationRepository = systemNotificationRepository;
        // NetworkHandler gets the restore job and node ids so that its warnings and notifications
        // are attributed to this restore.
        networkHandler = new NetworkHandler(openstackConnector, restoreJobRepository, systemNotificationRepository, bootContext.restoreJobGuid(), bootContext.nodeGuid());
        this.bootContext = bootContext;
        this.restoredNetworks = restoredNetworks;
        this.portRestorer = PortRemover.of(openstackConnector);
    }

    @Override
    public ServerResponse bootServer(FloatingIps floatingIPS, ServerCreate createdServer) {
        try {
            // The connector is refreshed toward the target project only when this toggle is
            // enabled. Otherwise it is used as it stands.
            if (toggleClient.isEnabled(FeatureToggleDefinitions.OPENSTACK_REFRESH_TOKEN)) {
                openstackConnector.refreshToTargetProject();
            }

            ServerResponse bootedInstance = boot(createdServer);
            networkHandler.assignFloatingIps(bootedInstance, floatingIPS);
            // NetworkHandler handles floating IP failures per address, so reaching this line does
            // not mean every floating IP was restored.
            return stopAfterRestoreIfRequested(bootedInstance);
        } catch (Exception exception) {
            // Cleanup for any failure, including a timeout, a boot fault or an exception escaping
            // NetworkHandler. Ports are found by the restored networks' MAC addresses, and the
            // original exception is kept as the cause.
            portRestorer.removePort(restoredNetworks.stream().map(OpenstackRestoredNetwork::getMacAddress).collect(Collectors.toList()));
            throw new RuntimeException(exception);
        } finally {
            // Runs after success and failure alike, so the fixed and floating addresses of this
            // restore are released from the shared set in both cases.
            networkHandler.removeLockedIps(createdServer, floatingIPS);
        }
    }

    private ServerResponse stopAfterRestoreIfRequested(ServerResponse instance) {
        // Stops only when the toggle is not disabled and the boot context asks not to power on.
        // For example, toggle on with powerOnAfterRestore false stops the instance, while
        // powerOnAfterRestore true always leaves it running.
        if (!toggleClient.isDisabled(FeatureToggleDefinitions.OPENSTACK_RESTORE_IN_POWERED_OFF_STATE)
                && !bootContext.powerOnAfterRestore()) {
            log.debug("Stopping restored OpenStack instance {} because power on after restore is disabled", instance.getExternalId());
            try {
                return openstackConnector.server().stopAndWaitShutoff(instance.getExternalId(), Math.toIntExact(MAX_WAIT_TIME));
            } catch (Exception exception) {
                notifyAboutStopFailure(instance.getExternalId(), exception);
                return instance;
            }
        }
        return instance;
    }

    private void notifyAboutStopFailure(String externalId, Exception exception) {
        // String.valueOf turns a null message into the text null, because Map.of below rejects
        // null values.
        String reason = String.valueOf(exception.getMessage());
        log.debug("Could not stop restored OpenStack instance {}: {}", externalId, reason);
        try {
            systemNotificationRepository.sendNotification(
                    OpenstackSystemNotification.builder()
                            .restoreJobGuid(bootContext.restoreJobGuid())
                            .nodeGuid(bootContext.nodeGuid())
                            .level(SystemNotificationRequest.LevelEnum.WARNING)
                            .notificationCode(SystemNotificationRequest.NotificationCodeEnum.NODE_RESTOREJOB_VM_FAILED_TO_POWER_OFF)
                            .notificationCodeVersion(1)
                            .messageParameters(Map.of(
                                    "vmId", String.valueOf(externalId),
                                    "reason", reason
                            ))
                            .build()
            );
        } catch (Exception notificationException) {
            // A notification failure is only logged, so it cannot replace the stop failure or
            // abort the restore.
            log.warn("Could not send a notification about failure to stop OpenStack instance {}: {}", externalId, notificationException.getMessage());
        }
    }

    /**
     * Returns an instance only if it has no fault and reports ACTIVE. A null response or a fault
     * becomes ExternalAPIException carrying the fault message. Any other status after the wait is
     * reported as TimeoutException.
     */
    private ServerResponse boot(ServerCreate server) throws TimeoutException {
        log.info("Instance metadata: {}", ToStringUtil.formatToJson(server));
        ServerResponse createdInstance = openstackConnector.server().bootAndWaitActive(server, Math.toIntExact(MAX_WAIT_TIME));
        if (createdInstance == null) {
            throw new ExternalAPIException("Error occurred during booting Instance");
        }
        FaultResponse fault = createdInstance.getFault();
        if (fault != null) {
            log.error("Cannot boot instance. Instance status: {} | Fault message: {}, details: {}, code: {}", createdInstance.getStatus(), fault.getMessage(), fault.getDetails(), fault.getCode());
            throw new ExternalAPIException(fault.getMessage());
        }
        // Comparison is by constant name, ignoring case, so it matches any status enum whose
        // constant is named ACTIVE.
        if (!createdInstance.getStatus().name().equalsIgnoreCase(Server.Status.ACTIVE.name())) {
            throw new TimeoutException(String.format("Timeout waiting for Instance [%s] to boot. Instance status: %s", createdInstance.getExternalId(), createdInstance.getStatus()));
        }
        log.debug("Created instance: {}", ToStringUtil.formatToJson(createdInstance));
        return createdInstance;
    }
}

/*
 * Recreates an original instance's floating IPs on a freshly booted server and tracks which
 * addresses are reserved while restores run. assignFloatingIps maps each of the new server's
 * non-external ports to a queue of its fixed IPs. For each original floating IP it picks a port,
 * consumes one fixed IP from that queue and asks the network service for a floating IP, reusing
 * the original address when it is free. Reserved addresses go into a static set shared by every
 * handler in the process, and removeLockedIps must be called afterwards to release them.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instanceboot.core;

import eu.jaldato.vprotect.engine.util.ToStringUtil;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackRestoreJobRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackSystemNotificationRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackSystemNotification;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.NetworkRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.exception.OpenStackException;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.floatingip.FloatingIpRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.floatingip.FloatingIps;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.ip.IpRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.port.PortRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.server.ServerResponse;

import io.swagger.client.model.SystemNotificationRequest;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.openstack4j.api.Builders;
import org.openstack4j.model.compute.NetworkCreate;
import org.openstack4j.model.compute.ServerCreate;
import org.openstack4j.model.network.NetFloatingIP;
import org.openstack4j.model.network.options.PortListOptions;

@RequiredArgsConstructor
class NetworkHandler {

    private static final Logger log = LogManager.getLogger(NetworkHandler.class);

    private final OpenstackConnectorProvider openstackConnector;
    private final OpenstackRestoreJobRepository restoreJobRepo;
    private final OpenstackSystemNotificationRepository systemNotificationRepo;
    private final String restoreJobGuid;
    private final String nodeGuid;

    // IPs reserved by restores currently in progress, shared across handlers
    private static final Set<String> lockedIps = Collections.synchronizedSet(new HashSet<>());

    /**
     * Releases the fixed IPs requested in the server's network definitions and, when there are
     * any, the original floating addresses. Removing an address that was never locked has no
     * effect, so this can run after a failed boot.
     */
    public void removeLockedIps(ServerCreate server, FloatingIps floatingIps) {
        Set<String> serverIpsToUnlock = server.getNetworks().stream().map(NetworkCreate::getFixedIp).collect(Collectors.toSet());
        lockedIps.removeAll(serverIpsToUnlock);
        if (floatingIps.isEmpty()) return;
        Set<String> floatingIpsToUnlock = floatingIps.getFloatingIpAddresses();
        lockedIps.removeAll(floatingIpsToUnlock);
    }

    /**
     * Returns one record per original floating IP: the newly created record on success, or the
     * original record when its fixed IP had no network mapping or creation failed. Empty input, or
     * an instance without an external id, yields an empty list and makes no API calls.
     */
    public List<FloatingIpRecord> assignFloatingIps(ServerResponse bootedInstance, @NonNull FloatingIps originalFloatingIps) {
        if (originalFloatingIps.isEmpty()) {
            return List.of();
        }
        if (bootedInstance == null || StringUtils.isBlank(bootedInstance.getExternalId())) {
            log.error("Instance response is incorrect. Skipping floating IP assignment.");
            return List.of();
        }

        Map<String, String> oldFixedIpToNetworkId = originalFloatingIps.getFixedIpAddressToNetworkExternalId();

        Map<String, LinkedList<String>> portIdToFixedIps = preparePortIdToFixedIpsMap(bootedInstance);

        // Floating IPs whose original fixed IP is on a new port sort first (false before true), so
        // they take their ports before others consume fixed IPs. The sort is stable and computes
        // every key against the untouched map before any IP is consumed. Example: if original A's
        // fixed IP is absent and B's is present, B is processed before A.
        return originalFloatingIps.getFloatingIps().stream()
                .sorted(Comparator.comparing(fip -> !hasOriginalFixedIp(portIdToFixedIps, fip)))
                .map(originalFloatingIp -> restoreFloatingIp(oldFixedIpToNetworkId, portIdToFixedIps, originalFloatingIp))
                .toList();
    }

    /**
     * Keys are the booted instance's port ids, and values are its fixed IPs in a mutable
     * LinkedList that later steps pop from. Ports on router-external networks, or on networks
     * missing from the listing, are dropped. Collectors.toMap throws IllegalStateException on
     * duplicate keys, and the resulting map's iteration order, which the port searches follow, is
     * unspecified.
     */
    private Map<String, LinkedList<String>> preparePortIdToFixedIpsMap(ServerResponse bootedInstance) {
        Map<String, NetworkRecord> networkIdToNetworkMap = openstackConnector.network().list()
                .stream()
                .collect(Collectors.toMap(
                        networkRecord -> networkRecord.externalId().value(),
                        Function.identity()
                ));
        PortListOptions portListOptions = PortListOptions.create().deviceId(bootedInstance.getExternalId());
        return openstackConnector.port().list(portListOptions)
                .stream()
                .filter(port -> {
                    NetworkRecord networkRecord = networkIdToNetworkMap.get(port.networkExternalId());
                    return networkRecord != null && !networkRecord.routerExternal();
                })
                .collect(Collectors.toMap(PortRecord::externalId,
                        port -> new LinkedList<>(port.fixedIps()
                                .stream()
                                .map(IpRecord::ipAddress)
                                .collect(Collectors.toList())
                        ))
                );
    }

    /**
     * True when any new port still lists the original fixed IP, compared as exact strings.
     */
    private boolean hasOriginalFixedIp(Map<String, LinkedList<String>> portIdToFixedIps, FloatingIpRecord originalFloatingIp) {
        Predicate<Map.Entry<String, LinkedList<String>>> containsOriginalFixedIp =
                entry -> entry.getValue().stream().anyMatch(ip -> ip.equals(originalFloatingIp.fixedIpAddress()));
        return portIdToFixedIps.entrySet().stream().anyMatch(containsOriginalFixedIp);
    }

    private FloatingIpRecord restoreFloatingIp(Map<String, String> oldFixedIpToNetworkId, Map<String, LinkedList<String>> portIdToFixedIps, FloatingIpRecord originalFloatingIp) {
        try {
            return createFloatingIpFromOriginalFloatingIp(oldFixedIpToNetworkId, portIdToFixedIps, originalFloatingIp);
        } catch (Exception e) {
            sendWarning();
            addWaringToRestoreJob();
            log.warn("Could not restore floating IP:  {}", originalFloatingIp.floatingIpAddress(), e);
            return originalFloatingIp;
        }
    }

    private void addWaringToRestoreJob() {
        restoreJobRepo.addWarning(restoreJobGuid, "Failed to restore floating IP configuration");
    }

    private void sendWarning() {
        systemNotificationRepo.sendNotification(
                OpenstackSystemNotification.builder()
                        .restoreJobGuid(restoreJobGuid)
                        .nodeGuid(nodeGuid)
                        .level(SystemNotificationRequest.LevelEnum.WARNING)
                        .notificationCode(SystemNotificationRequest.NotificationCodeEnum.NODE_RESTOREJOB_FAILED_RESTORE_IP_CONFIG)
                        .notificationCodeVersion(1)
                        .build()
        );
    }

    private FloatingIpRecord createFloatingIpFromOriginalFloatingIp(Map<String, String> oldFixedIpToNetworkId,
                                                                    Map<String, LinkedList<String>> portIdToFixedIps,
                                                                    FloatingIpRecord originalFloatingIp) {
        // With no network mapped to the original fixed IP, nothing is created and no warning is
        // raised.
        String oldNetworkId = oldFixedIpToNetworkId.get(originalFloatingIp.fixedIpAddress());
        if (oldNetworkId == null) {
            return originalFloatingIp;
        }

        String portId = findPortForNewFloatingIp(originalFloatingIp, portIdToFixedIps);
        // Taking the head of the queue keeps one fixed IP from being paired with two floating IPs.
        // The chosen port always has a non-empty queue, so removeFirst finds an element.
        String fixedIp = portIdToFixedIps.get(portId).removeFirst();

        return createFloatingIp(oldNetworkId, portId, fixedIp, originalFloatingIp.floatingIpAddress());
    }

    private String findPortForNewFloatingIp(FloatingIpRecord originalFloatingIp, Map<String, LinkedList<String>> portIdToFixedIps) {
        if (hasOriginalFixedIp(portIdToFixedIps, originalFloatingIp)) {
            return findPortWithOriginalFixedIps(portIdToFixedIps, originalFloatingIp);
        } else {
            return findPortWithAvailableFixedIps(portIdToFixedIps);
        }
    }

    /**
     * Picks the first port, in the map's unspecified order, that still lists the original fixed
     * IP.
     */
    private String findPortWithOriginalFixedIps(Map<String, LinkedList<String>> portIdToFixedIps, FloatingIpRecord originalFloatingIp) {
        Predicate<Map.Entry<String, LinkedList<String>>> containsOriginalFixedIp =
                entry -> entry.getValue().stream().anyMatch(ip -> ip.equals(originalFloatingIp.fixedIpAddress()));
        return portIdToFixedIps.entrySet().stream()
                .filter(containsOriginalFixedIp)
                .findFirst()
                .map(Map.Entry::getKey)
                .orElseThrow(() -> new OpenStackException("Cloud not find port with original fixed IP"));
    }

    /**
     * Fallback when the original fixed IP is gone: the first port, in map order, with any fixed IP
     * left. Example: two original floating IPs and one new port with a single fixed IP leave the
     * second without an IP, so this throws and restoreFloatingIp turns it into a warning.
     */
    private String findPortWithAvailableFixedIps(Map<String, LinkedList<String>> portIdToFixedIps) {
        return portIdToFixedIps.entrySet().stream()
                .filter(entry -> !entry.getValue().isEmpty())
                .findFirst()
                .map(Map.Entry::getKey)
                .orElseThrow(() -> new OpenStackException("Cloud not find port with available fixed IP"));
    }

    /**
     * The network id looked up from the original fixed IP is used as the floating network, and the
     * port and fixed IP bind the new floating IP to the booted server.
     */
    private FloatingIpRecord createFloatingIp(String networkId, String portId, String fixedIp, String originalFloatingIpAddress) {
        NetFloatingIP newFloatingIp = Builders.netFloatingIP()
                .floatingNetworkId(networkId)
                .portId(portId)
                .fixedIpAddress(fixedIp)
                .floatingIpAddress(fetchFloatingIpAddress(originalFloatingIpAddress))
                .build();

        log.info("Creating floating IP:  {}", ToStringUtil.formatToJson(newFloatingIp));
        FloatingIpRecord floatingIp = openstackConnector.network().createFloatingIp(newFloatingIp);
        log.debug("Created floating IP:  {}", ToStringUtil.formatToJson(floatingIp));
        return floatingIp;
    }

    private String fetchFloatingIpAddress(String originalFloatingIpAddress) {
        List<String> existingIps = fetchExistingIps();

        // The original address is reused only if no listed port has it as a fixed IP and no
        // in-progress restore has locked it. Otherwise null leaves the address unset, so the new
        // floating IP does not ask for the original address.
        if (existingIps.contains(originalFloatingIpAddress) || lockedIps.contains(originalFloatingIpAddress)) {
            return null;
        } else {
            // Locked before creation so that a concurrent restore checking the same address sees
            // it as taken. The lock stays until removeLockedIps runs, even if creation then fails.
            lockedIps.add(originalFloatingIpAddress);
            return originalFloatingIpAddress;
        }
    }

    /**
     * Lists every port the connector returns, with no filter, and flattens their fixed IPs. This
     * runs once for each floating IP being restored.
     */
    private List<String> fetchExistingIps() {
        return openstackConnector.port().list().stream()
                .flatMap(port -> port.fixedIps().stream())
                .map(IpRecord::ipAddress)
                .collect(Collectors.toList());
    }
}

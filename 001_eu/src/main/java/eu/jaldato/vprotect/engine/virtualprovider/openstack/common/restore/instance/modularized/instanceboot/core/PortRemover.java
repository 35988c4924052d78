/*
 * Cleans up ports by MAC address: removePort lists every port the connector sees and removes each
 * whose MAC is among those requested. Removals run one at a time and each failure is only logged,
 * so the method returns normally even when some ports remain.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instanceboot.core;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.port.PortRecord;

import java.util.List;
import java.util.Objects;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Removes the Neutron ports a failed restore left behind, found by the MAC addresses the restored
 * networks asked for.
 */
class PortRemover {

    private static final Logger log = LogManager.getLogger(PortRemover.class);

    private final OpenstackConnectorProvider openstackConnector;

    private PortRemover(OpenstackConnectorProvider openstackConnector) {
        this.openstackConnector = openstackConnector;
    }

    static PortRemover of(OpenstackConnectorProvider openstackConnector) {
        return new PortRemover(openstackConnector);
    }

    /** A port that cannot be removed is logged and the others are still removed. */
    void removePort(List<String> macAddresses) {
        // Null entries are dropped, because a null in the list would match any listed port whose
        // MAC is null.
        List<String> requestedMacs = macAddresses.stream().filter(Objects::nonNull).toList();
        // With no MAC left there is nothing to match, so the port list is not fetched at all.
        if (requestedMacs.isEmpty()) {
            return;
        }
        // Every listed port with a requested MAC is removed, so two ports that share one MAC are
        // both removed.
        for (PortRecord port : openstackConnector.port().list()) {
            if (!requestedMacs.contains(port.macAddress())) {
                continue;
            }
            try {
                log.info("Removing network port {} with MAC address {}", port.externalId(), port.macAddress());
                openstackConnector.port().remove(port.externalId());
            } catch (Exception e) {
                log.warn("Could not remove network port {}: {}", port.externalId(), e.getMessage());
            }
        }
    }
}

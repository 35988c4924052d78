/*
 * Copies metadata from a backed-up port onto the port created for the restored server in two
 * calls: a details update for name and description, then a tags update. Both calls share one try
 * block, so a failure in the first skips the second, and no exception leaves this method.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.core;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.model.PortDetailsResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.model.PortUpdateRequest;

import java.util.Objects;

import lombok.extern.log4j.Log4j2;

/** Gives a restored port the name, description and tags of the backed-up port it replaces. */
@Log4j2
public class PortPostImportProcessor {

    private final OpenstackConnectorProvider openstackConnector;

    private PortPostImportProcessor(OpenstackConnectorProvider openstackConnector) {
        this.openstackConnector = openstackConnector;
    }

    public static PortPostImportProcessor of(OpenstackConnectorProvider openstackConnector) {
        return new PortPostImportProcessor(Objects.requireNonNull(openstackConnector));
    }

    /** A failure is logged: the restored server keeps working without the port's metadata. */
    public void process(String portExternalId, PortDetailsResponse sourcePort) {
        try {
            openstackConnector.port().updateDetails(portExternalId, PortUpdateRequest.builder()
                    .port(PortUpdateRequest.Port.builder()
                            .name(sourcePort.getName())
                            .description(sourcePort.getDescription())
                            .build())
                    .build());
            // Tags are sent only when the backed-up port has some, so a null or empty tag list
            // causes no call.
            if (sourcePort.getTags() != null && !sourcePort.getTags().isEmpty()) {
                openstackConnector.port().updateTags(portExternalId, sourcePort.getTags());
            }
        } catch (Exception e) {
            log.warn("Could not restore metadata of port {}: {}", portExternalId, e.getMessage());
        }
    }
}

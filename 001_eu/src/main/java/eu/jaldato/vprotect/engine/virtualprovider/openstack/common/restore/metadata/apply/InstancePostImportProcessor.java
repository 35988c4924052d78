/*
 * Copies the backed-up server's key/value metadata onto the restored server with a single update
 * call, and skips the call when there is nothing to copy.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.metadata.apply;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.server.ServerResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.metadata.read.DetailedInstanceMetadata;

import java.util.Map;
import java.util.Objects;

import lombok.extern.log4j.Log4j2;

/** Gives a restored server the metadata (key/value pairs) of the backed-up server. */
@Log4j2
public class InstancePostImportProcessor {

    private final OpenstackConnectorProvider openstackConnector;

    private InstancePostImportProcessor(OpenstackConnectorProvider openstackConnector) {
        this.openstackConnector = openstackConnector;
    }

    public static InstancePostImportProcessor of(OpenstackConnectorProvider openstackConnector) {
        // The null check is done once here, so process can use the connector without checking it
        // again.
        return new InstancePostImportProcessor(Objects.requireNonNull(openstackConnector));
    }

    /** A failure is logged: the restored server keeps working without its metadata. */
    public void process(ServerResponse server, DetailedInstanceMetadata instanceMetadata) {
        // A backup without a server record, or one whose metadata is null or empty, makes no call
        // at all.
        Map<String, String> metadata = instanceMetadata.getInstance() == null ? null : instanceMetadata.getInstance().getMetadata();
        if (metadata == null || metadata.isEmpty()) {
            return;
        }
        try {
            openstackConnector.server().updateMetadata(server.getExternalId(), metadata);
        } catch (Exception e) {
            // Any exception is swallowed after its message is logged, so the restore goes on and
            // the caller never learns of the failure.
            log.warn("Could not restore metadata of instance {}: {}", server.getExternalId(), e.getMessage());
        }
    }
}

/*
 * Turns per-service microversion settings into request headers. The constructor copies the
 * settings, and create fills them from the node's Nova and Cinder properties only, so image,
 * network and identity never get a configured version that way. buildFor looks up the service and
 * passes a hit to buildForced, which formats the headers.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.microversion;

import eu.jaldato.vprotect.engine.common.properties.NodeProperty;
import eu.jaldato.vprotect.engine.common.properties.NodePropertiesFetcher;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.OpenstackService;

import java.util.EnumMap;
import java.util.Map;

/**
 * The microversion headers of the HTTP client's requests. buildFor sends the microversion the node
 * is set to for the service (none when unset, so the service's base version applies); buildForced
 * sends the given one.
 */
public class OpenStackMicroversionHeaders {
    public static final String API_VERSION_HEADER = "OpenStack-API-Version";
    public static final String NOVA_LEGACY_HEADER = "X-OpenStack-Nova-API-Version";

    private final Map<OpenstackService, String> configured;

    /**
     * Copies into a new EnumMap, so later changes to the caller's map have no effect. Null
     * versions are skipped, so a missing key and an unset property mean the same.
     */
    public OpenStackMicroversionHeaders(Map<OpenstackService, String> configured) {
        this.configured = new EnumMap<>(OpenstackService.class);
        configured.forEach((service, version) -> {
            if (version != null) {
                this.configured.put(service, version);
            }
        });
    }

    /** From the node settings (Nova and Cinder microversions). */
    public static OpenStackMicroversionHeaders create() {
        NodePropertiesFetcher properties = new NodePropertiesFetcher();
        Map<OpenstackService, String> versions = new EnumMap<>(OpenstackService.class);
        versions.put(OpenstackService.COMPUTE, properties.getProperty(NodeProperty.OPENSTACK_NOVA_API_MICROVERSION));
        versions.put(OpenstackService.BLOCK_STORAGE, properties.getProperty(NodeProperty.OPENSTACK_CINDER_API_MICROVERSION));
        return new OpenStackMicroversionHeaders(versions);
    }

    public Map<String, String> buildFor(OpenstackService service) {
        String version = configured.get(service);
        // Example: IMAGE, never configured, gets an empty immutable map.
        return version == null ? Map.of() : buildForced(service, version);
    }

    public Map<String, String> buildForced(OpenstackService service, String version) {
        // A switch expression over every constant: a new OpenstackService constant will not
        // compile until it gets a name here.
        String name = switch (service) {
            case COMPUTE -> "compute";
            case BLOCK_STORAGE -> "volume";
            case IMAGE -> "image";
            case NETWORK -> "network";
            case IDENTITY -> "identity";
        };
        if (service == OpenstackService.COMPUTE) {
            // Nova also gets its legacy header; for example, 2.60 gives "compute 2.60" and "2.60".
            return Map.of(API_VERSION_HEADER, name + " " + version, NOVA_LEGACY_HEADER, version);
        }
        return Map.of(API_VERSION_HEADER, name + " " + version);
    }
}

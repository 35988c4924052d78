package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.core.url;

import java.util.Optional;

/**
 * Turns a service's catalog address into the base address the request path is added to; empty
 * when the address cannot be used.
 */
@FunctionalInterface
public interface PathNormalizer {

    Optional<String> normalize(String catalogAddress);
}

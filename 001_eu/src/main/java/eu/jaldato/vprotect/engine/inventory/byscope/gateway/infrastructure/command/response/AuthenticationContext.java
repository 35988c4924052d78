/*
 * Immutable value with getters and a builder; toBuilder copies an instance so a caller can change
 * single fields without touching the original.
 */
package eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.command.response;

import eu.jaldato.vprotect.engine.api.enums.EndpointInterfaceType;
import lombok.Builder;
import lombok.Getter;

/** The authentication domain a scoped inventory logs in with. */
@Getter
@Builder(toBuilder = true)
public class AuthenticationContext {
    private final String internalId;
    private final String name;
    private final String domainId;
    private final String user;
    private final String defaultProjectName;
    /**
     * Kept as an enum here, while HypervisorManagerContext keeps its endpoint interface as a plain
     * string.
     */
    private final EndpointInterfaceType endpointInterfaceType;
}

package eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.command.response;

import eu.jaldato.vprotect.engine.api.enums.HypervisorManagerType;
import lombok.Builder;
import lombok.Getter;

/** The hypervisor manager a scoped inventory runs against. */
@Getter
@Builder(toBuilder = true)
public class HypervisorManagerContext {
    private final String internalId;
    private final String url;
    private final String region;
    private final String sshKeyPath;
    /** Keystone catalog interface name (public, internal, admin). */
    private final String endpointInterfaceType;
    private final HypervisorManagerType type;
    private final boolean downloadImageFromGlance;
}

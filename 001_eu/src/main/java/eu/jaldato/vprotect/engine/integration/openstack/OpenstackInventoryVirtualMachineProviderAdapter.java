/*
 * Holds the server API that was given to the static factory. The private constructor leaves of as
 * the only way to build one.
 */
package eu.jaldato.vprotect.engine.integration.openstack;

import eu.jaldato.vprotect.engine.api.ServerApi;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.OpenstackInventoryVirtualMachineProvider;

/** Over the server's REST API. */
public final class OpenstackInventoryVirtualMachineProviderAdapter implements OpenstackInventoryVirtualMachineProvider {
    /**
     * Set once at construction; every instance wraps exactly one API handle.
     */
    private final ServerApi api;

    private OpenstackInventoryVirtualMachineProviderAdapter(ServerApi api) {
        this.api = api;
    }

    public static OpenstackInventoryVirtualMachineProviderAdapter of(ServerApi api) {
        return new OpenstackInventoryVirtualMachineProviderAdapter(api);
    }
}

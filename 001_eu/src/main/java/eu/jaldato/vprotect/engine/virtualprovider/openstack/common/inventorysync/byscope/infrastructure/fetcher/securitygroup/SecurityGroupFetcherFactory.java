/*
 * Chooses a security group fetcher from the inventory scope.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.securitygroup;

import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.command.response.ScopeEnum;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;

/** A VM's (or export's) groups for a VM scope, all groups otherwise. */
public final class SecurityGroupFetcherFactory {

    public static SecurityGroupFetcher get(ScopeEnum scope, OpenstackConnectorProvider connector) {
        return switch (scope) {
            // VM and export scopes get the per-VM fetcher, built through its factory method.
            case VIRTUAL_MACHINE, EXPORT_SCOPE -> VmsSecurityGroupDataFetcher.of(connector);
            // Every other scope falls back to listing all groups the session sees.
            default -> new FullSecurityGroupDataFetcher(connector);
        };
    }

    /**
     * Private constructor, so the static method is the only entry point.
     */
    private SecurityGroupFetcherFactory() {
    }
}

/*
 * Holds the server API that was given to the static factory. Instances come only from of, because
 * the constructor is private.
 */
package eu.jaldato.vprotect.engine.integration.openstack;

import eu.jaldato.vprotect.engine.api.ServerApi;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.OpenstackExportSettingsProvider;

/** Over the server's REST API. */
public final class OpenstackExportSettingsProviderAdapter implements OpenstackExportSettingsProvider {
    /**
     * Kept for the lifetime of the adapter; it is never replaced.
     */
    private final ServerApi api;

    private OpenstackExportSettingsProviderAdapter(ServerApi api) {
        this.api = api;
    }

    public static OpenstackExportSettingsProviderAdapter of(ServerApi api) {
        return new OpenstackExportSettingsProviderAdapter(api);
    }
}

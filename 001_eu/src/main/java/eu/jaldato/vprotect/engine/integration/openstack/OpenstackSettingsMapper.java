/*
 * Copies the three OpenStack flags from the server's settings into the layer's own settings type.
 */
package eu.jaldato.vprotect.engine.integration.openstack;

import eu.jaldato.vprotect.engine.api.domain.HypervisorManager;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackSettings;

/** The OpenStack options of the server's hypervisor manager record; none set when it has none. */
public final class OpenstackSettingsMapper {
    private OpenstackSettingsMapper() {
    }

    public static OpenstackSettings map(HypervisorManager.OpenStackSettings settings) {
        if (settings == null) {
            // A null block gives a new instance built without the builder, with no flags taken
            // from the record.
            return new OpenstackSettings();
        }
        // The same three flags as OpenstackHypervisorManagerConfigMapper, copied as they are.
        return OpenstackSettings.builder()
                .scopeVmsToDomain(settings.isOpenstackScopeVmsToDomain())
                .autoScanAuthDomains(settings.isOpenstackAutoScanAuthDomains())
                .downloadImageFromGlance(settings.isOpenstackDownloadImageFromGlance())
                .build();
    }
}

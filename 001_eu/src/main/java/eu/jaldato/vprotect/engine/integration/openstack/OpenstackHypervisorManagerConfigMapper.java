/*
 * Converts the server's hypervisor manager record into the OpenStack layer's config: identity,
 * URL, region, interface type, SSH key path and three OpenStack flags. It is a static mapper with
 * no state.
 */
package eu.jaldato.vprotect.engine.integration.openstack;

import eu.jaldato.vprotect.engine.api.domain.HypervisorManager;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackHypervisorManagerConfig;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackSettings;

/** The server's hypervisor manager record as the OpenStack layer sees it. */
public final class OpenstackHypervisorManagerConfigMapper {

    private OpenstackHypervisorManagerConfigMapper() {
    }

    public static OpenstackHypervisorManagerConfig map(HypervisorManager hvManager) {
        // A missing settings block is replaced by a new default OpenStackSettings, so the three
        // flags read as its defaults instead of throwing.
        HypervisorManager.OpenStackSettings settings = hvManager.getOpenStackSettings() == null
                ? new HypervisorManager.OpenStackSettings() : hvManager.getOpenStackSettings();
        // The interface type enum is passed as its name, and null stays null. The same three flags
        // are mapped in OpenstackSettingsMapper, so a new flag belongs in both.
        return OpenstackHypervisorManagerConfig.builder()
                .guid(hvManager.getGuid())
                .name(hvManager.getName())
                .type(hvManager.getType())
                .url(hvManager.getUrl())
                .region(hvManager.getRegion())
                .endpointInterfaceType(hvManager.getEndpointInterfaceType() == null ? null : hvManager.getEndpointInterfaceType().name())
                .sshKeyPath(hvManager.getSshKeyPath())
                .openStackSettings(OpenstackSettings.builder()
                        .scopeVmsToDomain(settings.isOpenstackScopeVmsToDomain())
                        .autoScanAuthDomains(settings.isOpenstackAutoScanAuthDomains())
                        .downloadImageFromGlance(settings.isOpenstackDownloadImageFromGlance())
                        .build())
                .build();
    }
}

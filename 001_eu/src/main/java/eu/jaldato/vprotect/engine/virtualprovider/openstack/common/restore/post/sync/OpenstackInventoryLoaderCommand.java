package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.post.sync;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackSettings;

import lombok.Builder;
import lombok.Getter;

/** The hypervisor manager whose restored server's inventory is loaded, with its OpenStack settings. */
@Getter
@Builder
class OpenstackInventoryLoaderCommand {
    private final OpenstackSettings openStackSettings;
    private final String hypervisorManagerInternalId;
}

/*
 * Copies a compute host record into the engine's Hypervisor, carrying over only guid, name, host
 * and type.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.sshtransfer;

import eu.jaldato.vprotect.engine.api.domain.Hypervisor;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackHypervisor;

/** A compute host record of the OpenStack layer as the engine's hypervisor. */
final class OpenstackHypervisorLegacyMapper {

    private OpenstackHypervisorLegacyMapper() {
    }

    /**
     * The argument must not be null, or the first getter throws NullPointerException; values are
     * copied as they are, nulls included.
     */
    static Hypervisor toHypervisor(OpenstackHypervisor openstackHypervisor) {
        Hypervisor hypervisor = new Hypervisor();
        hypervisor.setGuid(openstackHypervisor.getGuid());
        hypervisor.setName(openstackHypervisor.getName());
        hypervisor.setHost(openstackHypervisor.getHost());
        hypervisor.setType(openstackHypervisor.getType());
        return hypervisor;
    }
}

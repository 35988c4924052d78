package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.hypervisor;

import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.command.response.HypervisorManagerContext;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;

/** A domain run's hypervisors: found once for the domain and handed to each of its projects. */
public class DomainHypervisorDataFetcher extends DefaultHypervisorDataFetcher {

    private DomainHypervisorDataFetcher(OpenstackConnectorProvider connector, HypervisorManagerContext hvm) {
        super(connector, hvm);
    }

    public static HypervisorFetcher of(OpenstackConnectorProvider connector, HypervisorManagerContext hvm) {
        return new DomainHypervisorDataFetcher(connector, hvm);
    }
}

package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.hypervisor;

import eu.jaldato.vprotect.engine.api.enums.HypervisorType;
import eu.jaldato.vprotect.engine.api.enums.UnderlyingStorageType;
import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.command.response.HypervisorManagerContext;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.HypervisorClusterRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.HypervisorRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.HypervisorResponse;

import java.util.List;

/**
 * The compute hosts (KVM), each in the cluster whose hosts name it; a host in none of the given
 * clusters is left out. They keep instance disks as files (Nova's default) and are reached with
 * the manager's SSH key.
 */
public class DefaultHypervisorDataFetcher implements HypervisorFetcher {

    private final OpenstackConnectorProvider connector;
    private final HypervisorManagerContext hvm;

    DefaultHypervisorDataFetcher(OpenstackConnectorProvider connector, HypervisorManagerContext hvm) {
        this.connector = connector;
        this.hvm = hvm;
    }

    public static HypervisorFetcher of(OpenstackConnectorProvider connector, HypervisorManagerContext hvm) {
        return new DefaultHypervisorDataFetcher(connector, hvm);
    }

    @Override
    public List<HypervisorRecord> getData(List<HypervisorClusterRecord> clusters) {
        return connector.hypervisorList().stream()
                .flatMap(hv -> clusters.stream().filter(c -> c.hosts().contains(host(hv))).limit(1)
                        .map(c -> new HypervisorRecord(hv.hostname(), HypervisorType.KVM, hvm.getSshKeyPath(), c.name(),
                                UnderlyingStorageType.FILE)))
                .toList();
    }

    private static String host(HypervisorResponse hv) {
        return hv.serviceHost() != null ? hv.serviceHost() : hv.hostname();
    }
}

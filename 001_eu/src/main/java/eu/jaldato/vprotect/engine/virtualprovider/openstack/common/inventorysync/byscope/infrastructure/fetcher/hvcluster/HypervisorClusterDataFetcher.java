/*
 * A record that pairs a connector with the manager's internal id. getData passes that id to the
 * connector's cluster global list and returns the result as it comes.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.hvcluster;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.HypervisorClusterRecord;

import java.util.List;

/** The availability zones, with their hosts, as clusters of the hypervisor manager. */
public record HypervisorClusterDataFetcher(OpenstackConnectorProvider connector, String hvmInternalId) implements HypervisorClusterFetcher {

    public static HypervisorClusterFetcher of(OpenstackConnectorProvider connector, String hvmInternalId) {
        return new HypervisorClusterDataFetcher(connector, hvmInternalId);
    }

    @Override
    public List<HypervisorClusterRecord> getData() {
        // Each call queries the connector again; the result is neither cached nor filtered here.
        return connector.cluster().globalList(hvmInternalId);
    }
}

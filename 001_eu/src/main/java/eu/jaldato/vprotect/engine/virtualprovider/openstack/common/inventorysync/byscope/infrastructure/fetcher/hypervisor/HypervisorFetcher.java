/*
 * Interface for producing hypervisor records from clusters that are passed in, so the clusters
 * must be fetched before the hypervisors.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.hypervisor;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.HypervisorClusterRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.HypervisorRecord;

import java.util.List;

public interface HypervisorFetcher {

    List<HypervisorRecord> getData(List<HypervisorClusterRecord> clusters);
}

/*
 * Interface for producing hypervisor storage records from clusters already fetched and the
 * hypervisor manager's internal id.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.hypervisorstorage;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.HvStorageRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.HypervisorClusterRecord;

import java.util.List;

public interface HvStorageFetcher {

    List<HvStorageRecord> getData(List<HypervisorClusterRecord> clusters, String hvmInternalId);
}

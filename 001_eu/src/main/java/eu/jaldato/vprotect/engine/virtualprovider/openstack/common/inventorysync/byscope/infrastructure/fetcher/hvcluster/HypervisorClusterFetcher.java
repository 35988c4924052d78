/*
 * The interface a hypervisor cluster source implements; getData takes no arguments, so each
 * implementation carries whatever it needs.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.hvcluster;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.HypervisorClusterRecord;

import java.util.List;

public interface HypervisorClusterFetcher {

    List<HypervisorClusterRecord> getData();
}

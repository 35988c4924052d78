package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.network;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.NetworkRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.project.ProjectRecord;

import java.util.List;
import java.util.Set;

/** Fetches the networks of an inventory scope: those of the given projects, narrowed to the given names when any are given. */
public interface NetworkFetcher {

    List<NetworkRecord> getData(Set<ProjectRecord> projectDetailedList, Set<String> networkNames);
}

/*
 * Asks the connector for networks by the given names, keeps those whose name is in the set, and
 * converts each one into a record. Each record's project list is drawn from the given projects,
 * and its subnets are mapped through SubnetRecord.of.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.network;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.ExternalId;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.NetworkRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.project.ProjectRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.network.SubnetRecord;

import java.util.List;
import java.util.Set;

/** The networks the VMs are on (by name), each with the given projects it belongs to (all of them when shared). */
public class VmNetworkDataFetcher implements NetworkFetcher {

    private final OpenstackConnectorProvider connector;

    public VmNetworkDataFetcher(OpenstackConnectorProvider connector) {
        this.connector = connector;
    }

    @Override
    public List<NetworkRecord> getData(Set<ProjectRecord> projectDetailedList, Set<String> networkNames) {
        // The name set is checked again after the connector call, so any network returned outside
        // it is dropped, and an empty set returns nothing. For example, network net1, not shared,
        // with project id p1, and given projects p1 and p2, gives a record listing only p1. A null
        // shared or router-external flag counts as false, and null subnets become an empty list.
        return connector.network().list(networkNames).stream()
                .filter(network -> networkNames.contains(network.getName()))
                .map(network -> new NetworkRecord(network.getName(), new ExternalId(network.getExternalId()),
                        projectDetailedList.stream().filter(p -> Boolean.TRUE.equals(network.getIsShared())
                                || p.externalId().equals(network.getProjectsExternalId())).toList(),
                        Boolean.TRUE.equals(network.getIsShared()),
                        network.getNeutronSubnets() == null ? List.of()
                                : network.getNeutronSubnets().stream().map(SubnetRecord::of).toList(),
                        Boolean.TRUE.equals(network.getRouterExternal()), network.getProjectsExternalId()))
                .toList();
    }
}

/*
 * Builds the network records for one target project during inventory sync. getData lists networks
 * through the connector and keeps those tied to the target project, plus shared ones whose names
 * the VM uses. It then checks that every VM network name survived that filter and maps the
 * survivors into NetworkRecord objects linked to their projects. Instances come only from the
 * static of factory, because the constructor is private.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.network;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.ExternalId;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.NetworkRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OsNetwork;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.network.SubnetRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.project.ProjectRecord;

import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

public class ProjectNetworkDataFetcher implements NetworkFetcher {

    private final OpenstackConnectorProvider openstackConnector;
    /**
     * Project external id that each network's project id value is checked against in the filter.
     */
    private final String targetProjectExternalId;

    @Override
    public List<NetworkRecord> getData(Set<ProjectRecord> projectDetailedList, Set<String> networkNames) {
        // Calls list with an empty Set.of() and narrows the result locally below.
        List<OsNetwork> osNetworks = openstackConnector.network().list(Set.of());

        osNetworks = osNetworks.stream()
                .filter(network -> // just network that have external_id of current project
                        isNetworkInTargetProject(network)
                            // shared network whose name is among the networks linked with the VM
                            || isSharedAndLinkedWithVm(networkNames, network))
                .toList();

        // Runs after filtering, so a VM network name that is neither in the target project nor
        // shared makes validate throw.
        validate(osNetworks, networkNames);
        return updateProjects(osNetworks, projectDetailedList);
    }

    private boolean isNetworkInTargetProject(OsNetwork network) {
        return network.getProjectsExternalId().contains(targetProjectExternalId);
    }

    private static boolean isSharedAndLinkedWithVm(Set<String> networkNames, OsNetwork network) {
        // Boolean.TRUE.equals treats a null shared flag as false, so such a network can be kept
        // only through the project check.
        return Boolean.TRUE.equals(network.getIsShared()) && networkNames.contains(network.getName());
    }

    /**
     * Every name in networkNames must appear among the kept networks. For example, names {a, b}
     * with kept networks named {a} throw for b, and an empty name set always passes.
     */
    private void validate(List<OsNetwork> osNetworks, Set<String> networkNames) {
        Set<String> networkResultSet = osNetworks.stream().map(OsNetwork::getName).collect(Collectors.toSet());
        for (String network : networkNames) {
            if (!networkResultSet.contains(network)) {
                throw new IllegalStateException("Cannot find VM's network " + network + " in the network result set");
            }
        }
    }

    private List<NetworkRecord> updateProjects(List<OsNetwork> osNetwork, Set<ProjectRecord> projectDetailedList) {

        return osNetwork.stream()
                .map(osNetworkRecord -> new NetworkRecord(osNetworkRecord.getName(),
                        new ExternalId(osNetworkRecord.getExternalId()),
                        getProjects(osNetworkRecord.getProjectsExternalId(), osNetworkRecord.getIsShared(), projectDetailedList),
                        osNetworkRecord.getIsShared(),
                        osNetworkRecord.getNeutronSubnets()==null
                                ?List.of() // empty list
                                :osNetworkRecord.getNeutronSubnets().stream().map(SubnetRecord::of).toList(),
                        Boolean.TRUE.equals(osNetworkRecord.getRouterExternal()),// in case there is null value
                        osNetworkRecord.getProjectsExternalId()
                )).toList();
    }

    /**
     * A shared network gets an immutable copy of every known project. Any other network gets the
     * single project whose externalId exactly equals the network's project id, and
     * IllegalStateException is thrown when none matches. For example, a non-shared network with
     * project id p1 and projects {p1, p2} yields [p1].
     */
    private List<ProjectRecord> getProjects(String osProjectExternalId, boolean shared, Set<ProjectRecord> projectDetailedList) {

        if (shared) // shared network is in every project
            return List.copyOf(projectDetailedList);

        Optional<ProjectRecord> projectForNetwork = projectDetailedList.stream()
                .filter(project -> project.externalId().equals(osProjectExternalId))
                .findFirst();

        if (projectForNetwork.isEmpty())
            throw new IllegalStateException("Project for network not found");

        return List.of(projectForNetwork.get()); // normal network is in concrete project

    }

    /**
     * Returns the interface type, so the concrete class is reachable only through this factory.
     */
    public static NetworkFetcher of(OpenstackConnectorProvider openstackConnector, String targetProjectExternalId) {
        return new ProjectNetworkDataFetcher(openstackConnector, targetProjectExternalId);
    }

    private ProjectNetworkDataFetcher(OpenstackConnectorProvider openstackConnector, String targetProjectExternalId) {
        this.openstackConnector = openstackConnector;
        this.targetProjectExternalId = targetProjectExternalId;
    }

}

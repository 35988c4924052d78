package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.core;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.HypervisorClusterRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.HypervisorRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.project.ProjectRecord;
import lombok.Builder;

import java.util.List;
import java.util.Set;

/** What a domain run found once and hands to each of its project runs: hypervisors, clusters, projects. */
@Builder(toBuilder = true)
public record DomainData(List<HypervisorRecord> osHypervisors, List<HypervisorClusterRecord> osHvClusters,
                         Set<ProjectRecord> projectDetailedList) {
}

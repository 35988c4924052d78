/*
 * A record that holds a domain id and the set of project ids taken from given VMs. Its filter
 * keeps a project only when both its domain and its own id match.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.core.filter.project;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OsVirtualMachine;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.project.ProjectRecord;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/** Keeps the projects of the authentication domain that the prepared VMs are in. */
public record DomainProjectFilter(String domainExternalId, Set<String> vmProjectExternalIds) implements ProjectFilter {

    public static ProjectFilter of(String domainExternalId, List<OsVirtualMachine> vms) {
        // Collects each VM's project id into a set, so duplicates collapse; an empty VM list
        // yields a filter that keeps nothing.
        return new DomainProjectFilter(domainExternalId,
                vms.stream().map(OsVirtualMachine::getProjectExternalId).collect(Collectors.toSet()));
    }

    @Override
    public List<ProjectRecord> filter(List<ProjectRecord> projects) {
        // For example, with domain d1 and VM projects {p1}, the projects (p1, d1), (p2, d1) and
        // (p3, d2) leave only (p1, d1). A null domain id in the record throws here, because equals
        // is called on it.
        return projects.stream()
                .filter(p -> domainExternalId.equals(p.domainExternalId()) && vmProjectExternalIds.contains(p.externalId()))
                .toList();
    }
}

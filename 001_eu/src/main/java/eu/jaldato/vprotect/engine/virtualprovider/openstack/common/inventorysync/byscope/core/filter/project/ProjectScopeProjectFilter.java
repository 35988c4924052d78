/*
 * Builds a domain filter from an inventory context and keeps the projects whose domain id equals
 * it.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.core.filter.project;

import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.command.response.InventoryContext;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.project.ProjectRecord;

import java.util.List;

/** Keeps the projects of the domain a domain-scoped inventory covers (its first external id). */
public record ProjectScopeProjectFilter(String domainExternalId) implements ProjectFilter {

    public static ProjectFilter of(InventoryContext context) {
        // Takes the first element of the context's external ids, so an empty list throws here,
        // when the filter is built, rather than later in filter.
        return new ProjectScopeProjectFilter(context.getExternalIds().get(0));
    }

    @Override
    public List<ProjectRecord> filter(List<ProjectRecord> projects) {
        // Drops projects from other domains and projects with no domain id.
        return projects.stream().filter(p -> domainExternalId.equals(p.domainExternalId())).toList();
    }
}

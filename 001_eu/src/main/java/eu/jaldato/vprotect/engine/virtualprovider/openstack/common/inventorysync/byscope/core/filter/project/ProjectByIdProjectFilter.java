/*
 * Matches projects by exact external id and gives an empty list when none match.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.core.filter.project;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.project.ProjectRecord;

import java.util.List;

/** Keeps the one project of a project-scoped inventory. */
public record ProjectByIdProjectFilter(String projectExternalId) implements ProjectFilter {

    public static ProjectFilter of(String projectExternalId) {
        return new ProjectByIdProjectFilter(projectExternalId);
    }

    @Override
    public List<ProjectRecord> filter(List<ProjectRecord> projects) {
        // equals is called on the stored id, so a null stored id throws, while a project with a
        // null id simply fails to match.
        return projects.stream().filter(p -> projectExternalId.equals(p.externalId())).toList();
    }
}

/*
 * A pass-through project filter.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.core.filter.project;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.project.ProjectRecord;

import java.util.List;

/** Keeps every project. */
public class EmptyProjectFilter implements ProjectFilter {

    @Override
    public List<ProjectRecord> filter(List<ProjectRecord> projects) {
        // Returns the very list it was given, not a copy, so changes to the result also change the
        // caller's list.
        return projects;
    }
}

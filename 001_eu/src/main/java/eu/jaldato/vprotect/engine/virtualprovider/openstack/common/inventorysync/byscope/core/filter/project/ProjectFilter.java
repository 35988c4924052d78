package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.core.filter.project;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.project.ProjectRecord;

import java.util.List;

/** Narrows the listed projects to those of the inventory's scope. */
public interface ProjectFilter {

    List<ProjectRecord> filter(List<ProjectRecord> projects);
}

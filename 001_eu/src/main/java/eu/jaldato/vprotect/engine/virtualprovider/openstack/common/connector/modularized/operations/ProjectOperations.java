/*
 * Project listings as ProjectRecord lists: all projects through list or listHttp, the projects
 * available to the caller, and those of one user.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.operations;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.project.ProjectRecord;

import java.util.List;

public interface ProjectOperations {

    List<ProjectRecord> list();

    List<ProjectRecord> listHttp();

    List<ProjectRecord> listAvailableProjects();

    List<ProjectRecord> listByUserId(String userId);
}

/*
 * Declares portal project operations keyed by project id and resource set id: reading the project
 * tree and clearing its cache, loading, writing, removing and downloading resource files, and an
 * update that reports whether it wrote anything.
 */
package com.prinorio.desktop.businesslogic;

import com.prinorio.desktop.model.Project;

import java.nio.file.Path;
import java.util.List;

public interface RealLoadCompanionProjectService {

    List<Project> getProjectTree();

    void removeProjectListCache();

    String loadFile(int projectId, int resourceSetId, String fileName);

    void insertOrReplaceResourceFile(int projectId, int resourceSetId, String portalFileName, byte[] fileContent);

    void removeFile(int projectId, int resourceSetId, String fileName);

    Path downloadTextFile(int projectId, int resourceSetId, String filename, String tempLocation);

    boolean updateResourceFileIfAnyChanges(int projectId, int resourceSetId, String portalFileName, String recordedScriptContent);

}

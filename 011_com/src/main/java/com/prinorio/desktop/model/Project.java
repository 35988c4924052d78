package com.prinorio.desktop.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One portal project with its resource sets.
 */
public class Project {

    private String projectId;
    private String projectName;
    private List<PortalResourceSetElement> portalResourceSetElements = new ArrayList<>();


    public Project(String projectId, String projectName) {
        this.projectId = projectId;
        this.projectName = projectName;
    }


    public String getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public List<PortalResourceSetElement> getPortalResourceSetElements() {
        return portalResourceSetElements;
    }

    public void setPortalResourceSetElements(List<PortalResourceSetElement> portalResourceSetElements) {
        this.portalResourceSetElements = portalResourceSetElements;
    }
}

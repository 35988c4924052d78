/*
 * Serializable resource set of a project that holds its files in a list. Both constructors start
 * with a fresh empty ArrayList, so no two instances share a list.
 */
package com.prinorio.desktop.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PortalResourceSetElement implements Serializable {

    private String resourceSetId;
    private String resourceSetName;
    private String projectId;
    private String projectName;
    /**
     * Holds PortalFileElement entries, and nothing here checks that their IDs match this set's
     * IDs.
     */
    private List<PortalFileElement> portalFileElements;


    /**
     * Three-argument form: projectName stays null until setProjectName is called.
     */
    public PortalResourceSetElement(String a_resourceSetId, String a_resourceSetName, String a_projectId) {
        this.resourceSetId = a_resourceSetId;
        this.resourceSetName = a_resourceSetName;
        this.projectId = a_projectId;
        this.portalFileElements = new ArrayList<>();
    }

    public PortalResourceSetElement(String a_resourceSetId, String a_resourceSetName, String a_projectId, String a_projectName) {
        this.resourceSetId = a_resourceSetId;
        this.resourceSetName = a_resourceSetName;
        this.projectId = a_projectId;
        this.projectName = a_projectName;
        this.portalFileElements = new ArrayList<>();
    }

    @Override
    public String toString() {
        // The text form is the resource set name alone, which may be null.
        return getResourceSetName();
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getResourceSetName() {
        return resourceSetName;
    }

    public void setResourceSetName(String resourceSetName) {
        this.resourceSetName = resourceSetName;
    }

    public String getResourceSetId() {
        return resourceSetId;
    }

    public void setResourceSetId(String resourceSetId) {
        this.resourceSetId = resourceSetId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    /**
     * Returns the live list, so files added through it change this element directly.
     */
    public List<PortalFileElement> getPortalFileElements() {
        return portalFileElements;
    }

    /**
     * Replaces the list reference as a whole, so passing null makes the getter return null.
     */
    public void setPortalFileElements(List<PortalFileElement> portalFileElements) {
        this.portalFileElements = portalFileElements;
    }
}

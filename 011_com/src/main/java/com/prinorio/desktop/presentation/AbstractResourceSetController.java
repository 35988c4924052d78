/*
 * Builds a three-level tree under a root labelled "Projects". Each project node carries the
 * project name, each resource-set node below it carries its PortalResourceSetElement, and the
 * leaves are the files whose names start with "HttpSession_". populateProjects drives the other
 * two methods top-down and returns the root, which is the only node it expands.
 */
package com.prinorio.desktop.presentation;

import com.prinorio.desktop.businesslogic.RealLoadCompanionService;
import com.prinorio.desktop.model.PortalFileElement;
import com.prinorio.desktop.model.PortalResourceSetElement;
import com.prinorio.desktop.model.Project;

import java.util.List;

import javafx.scene.control.TreeItem;

public abstract class AbstractResourceSetController extends CommonController {

	public AbstractResourceSetController() {
		super();
	}

	public RealLoadCompanionService getRealLoadCompanionService() {
		return realLoadCompanionService;
	}

	/**
	 * Projects are added in list order; an empty list yields a root with no children.
	 */
	public TreeItem<String> populateProjects(List<Project> projects) {

		// populate the project tree hierarchy
		TreeItem<String> rootNode = new TreeItem<>();
		rootNode.setValue("Projects");
		rootNode.setExpanded(true);

		for (int i = 0; i < projects.size(); i++) {

			Project newProject = projects.get(i);
			TreeItem<String> newProjectTreeNode = new TreeItem<>();
			newProjectTreeNode.setValue(newProject.getProjectName());

			List<PortalResourceSetElement> resourceSets = newProject.getPortalResourceSetElements();

			populateResourceSet(resourceSets, newProjectTreeNode, newProject.getProjectId(), newProject.getProjectName());

			rootNode.getChildren().add(newProjectTreeNode);
		}
		return rootNode;
	}

	/**
	 * The raw TreeItem parameters let a String-valued project node take PortalResourceSetElement
	 * children, and those take PortalFileElement children, so code reading the tree must tell the
	 * value type apart by level.
	 */
	protected void populateResourceSet(List<PortalResourceSetElement> resourceSets, TreeItem projectTreeNode, String projectId, String projectName) {

		for (int i = 0; i < resourceSets.size(); i++) {

			PortalResourceSetElement newResourceSet = resourceSets.get(i);

			// add sub node
			TreeItem<PortalResourceSetElement> newResourceSetTreeNode = new TreeItem<>();
			newResourceSetTreeNode.setValue(newResourceSet);

			List<PortalFileElement> filesArray = newResourceSet.getPortalFileElements();
			// A resource set is added even when none of its files pass the filter; it then appears
			// as a leaf.
			populateFiles(filesArray, newResourceSetTreeNode);

			// add new resource node
			projectTreeNode.getChildren().add(newResourceSetTreeNode);
		}
	}

	protected void populateFiles(List<PortalFileElement> filesArray, TreeItem resourceSetTreeNode) {
		for (int i = 0; i < filesArray.size(); i++) {

			// accept HttpSession files only
			PortalFileElement newFile = filesArray.get(i);

			String filename = newFile.getFileName();

			// Case-sensitive prefix test: "HttpSession_login.json" is kept and "report.json" is
			// dropped. getFileName must not return null here.
			if (filename.startsWith("HttpSession_")) {
				TreeItem<PortalFileElement> newFileTreeNode = new TreeItem<>();
				newFileTreeNode.setValue(newFile);
				resourceSetTreeNode.getChildren().add(newFileTreeNode);
			}
		}
	}

}

/*
 * Runs as a JavaFX Task, off the UI thread, asking the controller's service to create the file
 * "HttpSession_<filename>.json" for one project and resource set. The task reports its outcome as
 * the value "SUCCESS" or "FAILURE" instead of failing.
 */
package com.prinorio.desktop.presentation;

import javafx.concurrent.Task;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ResourceExportTask extends Task<String> {
	
	private static final Logger logger = LoggerFactory.getLogger(ResourceExportTask.class);
	
	private ResourceSetSelectorController resourceSetSelectorController;
	private String filename;
	private int projectId;
	private int resourceSetId;
	
	public ResourceExportTask(ResourceSetSelectorController resourceSetSelectorController, String filename, int projectId, int
			resourceSetId) {
		this.resourceSetSelectorController = resourceSetSelectorController;
		this.filename = filename;
		this.projectId = projectId;
		this.resourceSetId = resourceSetId;
	}
    /**
     * Only RuntimeException becomes "FAILURE"; for filename "login" the file name passed is
     * "HttpSession_login.json".
     */
    @Override public String call() {
		try {
			resourceSetSelectorController.getRealLoadCompanionService().createFile(projectId, resourceSetId, "HttpSession_" + filename + ".json");
			return "SUCCESS";
		} catch (RuntimeException e) {
			logger.error("An expected error occurs while creating a file", e);
			return "FAILURE";
		}
    }
}

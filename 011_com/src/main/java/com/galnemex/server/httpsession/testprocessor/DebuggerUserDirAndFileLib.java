package com.galnemex.server.httpsession.testprocessor;

import java.io.File;

/**
 *******************************************************
 * Helper to translate project/testplan IDs
 * into user directories/files
 *
 *******************************************************
 */
public class DebuggerUserDirAndFileLib
{
	private DebuggerUserDirAndFileLib()
	{
	}

	/**
	 *******************************************************
	 * Returns the user project directory (projectId)
	 *
	 * @param userProjectsTopDirectory top directory of the user projects
	 * @param projectId project ID
	 *
	 * @return user project directory (projectId)
	 */
	public static File getProjectDirectoryById(File userProjectsTopDirectory, long projectId)
	{
		// Example: top directory "/data" and projectId 42 give "/data/Project_42" on a system
		// whose separator is "/".
		return new File(userProjectsTopDirectory.getPath() + File.separator + "Project_" + projectId);
	}

	/**
	 *******************************************************
	 * Returns the user testplan directory (projectId/testplanId)
	 *
	 * @param userProjectsTopDirectory top directory of the user projects
	 * @param projectId project ID
	 * @param testplanId testplan ID
	 *
	 * @return user testplan directory (projectId/testplanId)
	 */
	public static File getTestplanDirectoryById(File userProjectsTopDirectory, long projectId, long testplanId)
	{
		// The testplan directory is always nested under its project directory, e.g.
		// "/data/Project_42/Testplan_7".
		final File projectDirectory = getProjectDirectoryById(userProjectsTopDirectory, projectId);
		return new File(projectDirectory.getPath() + File.separator + "Testplan_" + testplanId);
	}
}

package com.telsalix.search.model;

import java.io.File;

/**
 * A log file in the service's log folder.
 */
public class LogFileModel extends DefaultModel {

	private final String name;
	private final long size;
	private final long modified;

	public LogFileModel(File file) {
		this.name = file.getName();
		this.size = file.length();
		this.modified = file.lastModified();
	}

	public String getName() {
		return name;
	}
}

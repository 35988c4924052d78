package com.nortetix.fmapi;

/** A layout or layout folder of a database, as the Data API lists them. */
public class Layout {
	private final String name;
	private final boolean folder;

	public Layout(String name, boolean folder) {
		this.name = name;
		this.folder = folder;
	}

	public String getName() {
		return name;
	}

	public boolean isFolder() {
		return folder;
	}
}

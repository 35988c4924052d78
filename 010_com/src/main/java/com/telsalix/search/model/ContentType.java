package com.telsalix.search.model;

/**
 * Detected media type of a file, such as image/heic.
 */
public class ContentType extends DefaultModel {

	private final String mimeType;

	public ContentType(String mimeType) {
		this.mimeType = mimeType;
	}

	public String getMimeType() {
		return mimeType;
	}
}

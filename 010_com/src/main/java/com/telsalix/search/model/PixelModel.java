/*
 * Immutable width and height pair returned as response data; neither value is range-checked.
 */
package com.telsalix.search.model;

/**
 * Size of a rendered preview.
 */
public class PixelModel extends DefaultModel {

	private final int width;
	private final int height;

	public PixelModel(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}

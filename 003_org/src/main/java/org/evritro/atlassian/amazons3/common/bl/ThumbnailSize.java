/*
 * Square boxes a thumbnail is fitted into. Each constant carries its width and height in pixels,
 * and its name becomes part of the cached thumbnail's file name.
 */
package org.evritro.atlassian.amazons3.common.bl;

/**
 * Thumbnail boxes offered by the macro, in pixels.
 */
public enum ThumbnailSize {

    W150H150(150, 150),
    W100H100(100, 100),
    W50H50(50, 50);

    private final int width;
    private final int height;

    ThumbnailSize(int width, int height) {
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

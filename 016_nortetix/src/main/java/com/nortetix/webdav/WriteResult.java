package com.nortetix.webdav;

/**
 *
 * The result from doing the whole overwrite rigamarole
 *
 */
public class WriteResult {
    /**
     * Did overwrite occur.
     */
    private boolean didOverwrite;
    /**
     * This is the new etag.
     */
    private String newETag;

    /**
     * The written resource.
     */
    private Resource newResource;

    /**
     * Values are stored as given, with no checks, so either object may be null. didOverwrite tells
     * replacing an existing resource apart from creating one.
     */
    public WriteResult(boolean didOverwrite, String newETag, Resource newResource) {
        this.didOverwrite = didOverwrite;
        this.newETag = newETag;
        this.newResource = newResource;
    }


    /**
     *
     *
     * Did overwrite occur
     *
     * @return true if we overwrote.
     */
    public boolean didOverwrite() {
        return didOverwrite;
    }

    /**
     * @return etag
     */
    public String getNewETag() {
        return newETag;
    }

    public Resource getNewResource() {
        return newResource;
    }
}

package com.nortetix.webdav;

import java.util.Date;

import org.jetbrains.annotations.Nullable;

/**
 *
 * The base file object; exists on the filesystem
 *
 */
public interface Resource {

    /**
     * The nice name for the resource
     * If not set, will return null or not be set.
     * @return the nice human-readable name of the resource.
     */
    public String getDisplayName();


    /**
     * Get href (including servlet path)
     * @return path from servlet path to this resource, including servlet path
     */
    public String getHref();


    /**
     * Get the time it was last touched.
     * RFC 2616 header: Last-Modified
     * @return return non-null Date for this resource, if not set return null
     *
     */
    @Nullable
    public Date getLastModified();

    /**
     * Get the time it was created.
     * @return return non-null creation Date for this resource
     */
    public Date getCreated();

}

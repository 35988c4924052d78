package com.nortetix.webdav;

import java.io.IOException;
import java.util.Collection;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

/**
 *
 * Base implementation of Resource holding the href and display name.
 *
 */
public abstract class ResourceAdaptor implements Resource, Cloneable {
    private String displayName;


    private String href;

    public ResourceAdaptor(String href, String displayName) {
        this.href = href;

        this.displayName = displayName;
    }


    @Override
    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Implement this specifically.
     *
     * @param propFind props from here
     * @param response response to add values to
     * @param request request for authentication and for machine-dependent processing
     * @throws java.io.IOException on I/O or logic error
     *
     */
    public void readProperties(PropFind propFind, PropFind.FindResponse response, HttpServletRequest request)
            throws IOException
    {
        // Copies the date only when non-null, replacing any last-modified value already in the
        // response.
        if (getLastModified() != null) {
            response.setLastModified(getLastModified());
        }
    }

    @Override
    public String getHref() {
        return href;
    }

    public Collection<? extends Report> getReports() {
        // null means this resource offers no reports.
        return null;
    }

    @Override
    public Date getCreated() {
        // Creation date falls back to last-modified, so the two are equal and are null together.
        return getLastModified();
    }

}

package com.nortetix.webdav.impl;

import com.nortetix.webdav.PropFind;
import com.nortetix.webdav.Resource;
import com.nortetix.webdav.WebDAV;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Text;

/**
 * A resource backed by a file or folder on disk.
 */
public abstract class FileResource implements Resource {

    private final File file;
    private final String href;

    protected FileResource(File file, String href) {
        this.file = file;
        this.href = href;
    }

    public File getFile() {
        return file;
    }

    @Override
    public String getHref() {
        return href;
    }

    @Override
    public String getDisplayName() {
        return file.getName();
    }

    @Override
    public Date getLastModified() {
        return new Date(file.lastModified());
    }

    @Override
    public Date getCreated() {
        try {
            return new Date(Files.readAttributes(file.toPath(), BasicFileAttributes.class).creationTime().toMillis());
        } catch (IOException e) {
            return getLastModified();
        }
    }

    /**
     * @return the entity tag, or null when none is offered
     */
    public String getETag() {
        return null;
    }

    /**
     * @return the length of the content in bytes
     */
    public long getSize() {
        return file.length();
    }

    /**
     * Adds the properties PropFind does not fill on its own: the entity tag and, for a file, its content type.
     */
    public void readProperties(PropFind propFind, PropFind.FindResponse response, HttpServletRequest request) throws IOException {
        if (propFind.isQuerying(WebDAV.ETAG) && getETag() != null) {
            response.add(WebDAV.ETAG, new Text(getETag()));
        }
        if (file.isFile() && propFind.isQuerying(WebDAV.CONTENT_TYPE)) {
            String type = URLConnection.guessContentTypeFromName(file.getName());
            response.add(WebDAV.CONTENT_TYPE, new Text(type == null ? "application/octet-stream" : type));
        }
    }
}

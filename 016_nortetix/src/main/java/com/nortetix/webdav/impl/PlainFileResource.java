/*
 * Serves a plain WebDAV resource directly from a local file. Each call to getInputStream opens a
 * new stream on the file, getSize reads the file's current length on demand, and no ETag is
 * offered.
 */
package com.nortetix.webdav.impl;

import com.nortetix.webdav.PlainResource;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.servlet.http.HttpServletRequest;

public class PlainFileResource extends FileResource implements PlainResource {

    PlainFileResource(File file, String path) {
        super(file, path);
    }

    public InputStream getInputStream(HttpServletRequest request) throws IOException {
        return new FileInputStream(getFile());
    }

    @Override
    public long getSize() {
        return getFile().length();
    }

    @Override
    public String getETag() {
        return null;
    }

}

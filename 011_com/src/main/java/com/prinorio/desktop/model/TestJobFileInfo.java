/*
 * Pairs a file name with a last-modified value stored as a long, both fixed by the constructor.
 */
package com.prinorio.desktop.model;

public class TestJobFileInfo {

    private String fileName;
    private long lastModified;

    public TestJobFileInfo(String fileName, long lastModified) {
        this.fileName = fileName;
        this.lastModified = lastModified;
    }
}

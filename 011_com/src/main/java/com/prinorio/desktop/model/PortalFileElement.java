/*
 * Serializable description of one file inside a resource set of a project, with size, last
 * modification time and a file type derived from the name. The full constructor sets every field
 * and then classifies the file by its name. The short constructor sets only the two IDs and the
 * name.
 */
package com.prinorio.desktop.model;

import java.io.Serializable;
import java.util.Date;

public class PortalFileElement implements Serializable {

    private String resourceSetId;
    private String resourceSetName;
    private String projectId;
    private String projectName;
    private String fileName;
    private long fileSize;
    private Date fileLastModTS;      // File Last Modification Time Stamp
    private FileType fileType;

    /**
     * Constant names are lowercase, so name() returns exactly these spellings.
     */
    public enum FileType { java, jar, http_wizard, lt_results, txt, csv, other }


    public PortalFileElement(String a_resourceSetId, String a_resourceSetName, String a_projectId, String a_projectName,
                             String a_fileName, long a_filesize, Date a_fileLastModTS) {
        this.resourceSetId = a_resourceSetId;
        this.resourceSetName = a_resourceSetName;
        this.projectId = a_projectId;
        this.projectName = a_projectName;
        this.fileName = a_fileName;
        this.fileSize = a_filesize;
        this.fileLastModTS = a_fileLastModTS;

        // Must run after fileName is assigned, because detection reads that field.
        fileType = detectFileType();
    }

    /**
     * Leaves the names, size and timestamp at null or 0 and does not classify the file, so
     * fileType stays null until setFileType is called.
     */
    public PortalFileElement(String a_resourceSetId, String a_projectId, String a_fileName) {
        this.resourceSetId = a_resourceSetId;
        this.projectId = a_projectId;
        this.fileName = a_fileName;
    }

    private FileType detectFileType() {

        // A null name gives a null type rather than other.
        if (fileName == null) return null;

        String tempFileName = fileName.toLowerCase();

        // Suffixes are matched on the lowercased name with no dot required, and the first match
        // wins. "Report.TXT" becomes txt and "testresult_7.json" becomes lt_results, while
        // "notes.json" matches neither prefix and falls through to other.
        if (tempFileName.endsWith("java"))
            return FileType.java;
        else if (tempFileName.endsWith("txt"))
            return FileType.txt;
        else if (tempFileName.endsWith("csv"))
            return FileType.csv;
        else if (tempFileName.endsWith("jar"))
            return FileType.jar;
        else if (tempFileName.endsWith("json") && tempFileName.startsWith("testresult_"))
            return FileType.lt_results;
        else if (tempFileName.endsWith("json") && tempFileName.startsWith("httpsession_"))
            return FileType.http_wizard;

        return FileType.other;
    }


    @Override
    public String toString() {
        return getFileName();
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * Changing the name does not recompute fileType, so call setFileType if the type must follow
     * the new name.
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getResourceSetId() {
        return resourceSetId;
    }

    public void setResourceSetId(String resourceSetId) {
        this.resourceSetId = resourceSetId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getResourceSetName() {
        return resourceSetName;
    }

    public void setResourceSetName(String resourceSetName) {
        this.resourceSetName = resourceSetName;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public Date getFileLastModTS() {
        return fileLastModTS;
    }

    public void setFileLastModTS(Date fileLastModTS) {
        this.fileLastModTS = fileLastModTS;
    }

    public FileType getFileType() {
        return fileType;
    }

    public void setFileType(FileType fileType) {
        this.fileType = fileType;
    }
}

package com.galnemex.server.product;

/**
 * A resource file that a test plan's properties refer to: project, test plan and file name.
 */
public class TestplanPropertiesReferencedResourceFile {

    private final long projectId;
    private final long testplanId;
    private final String fileName;

    public TestplanPropertiesReferencedResourceFile(long projectId, long testplanId, String fileName) {
        this.projectId = projectId;
        this.testplanId = testplanId;
        this.fileName = fileName;
    }

    public long getProjectId() {
        return projectId;
    }

    public long getTestplanId() {
        return testplanId;
    }

    public String getFileName() {
        return fileName;
    }
}

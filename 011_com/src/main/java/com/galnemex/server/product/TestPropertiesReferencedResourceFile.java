/*
 * Identifies a resource file referenced by a test through its project id, testplan id and file
 * name. Each constructor checks the file name with VerifyBasicInput and throws
 * IllegalArgumentException if it fails. The class also carries display-only values: whether the
 * file exists, the project and testplan names, and a hash. These are set through the Transient
 * setters and written to JSON only when toJsonObject is asked for them. The JsonObject constructor
 * reads back only the three identifying keys, so a round trip through JSON drops the transient
 * values.
 */
package com.galnemex.server.product;

import com.galnemex.server.utils.VerifyBasicInput;

import libs.com.eclipsesource.json.JsonObject;

public class TestPropertiesReferencedResourceFile {

    private final long projectId;
    private final long testplanId;
    private final String fileName;
    
    /**
     * These four fields take no part in construction and keep their defaults until the setters are
     * called.
     */
    private boolean fileExists = false;
    private String projectName = "";
    private String testplanName = "";
    /**
     * -1 is the default until setTransientFileHash is called.
     */
    private int fileHash = -1;
    
    public TestPropertiesReferencedResourceFile(long projectId, long testplanId, String fileName) {

        if(VerifyBasicInput.verifyFileOrDirectoryName(fileName) == false) {
            throw new IllegalArgumentException("Invalid file name");
        }
        
        this.projectId = projectId;
        this.testplanId = testplanId;
        this.fileName = fileName;
    }
        
    public TestPropertiesReferencedResourceFile(TestplanPropertiesReferencedResourceFile testplanPropertiesReferencedResourceFile) {
        
        if(VerifyBasicInput.verifyFileOrDirectoryName(testplanPropertiesReferencedResourceFile.getFileName()) == false) {
            throw new IllegalArgumentException("Invalid file name");
        }
        
        this.projectId = testplanPropertiesReferencedResourceFile.getProjectId();
        this.testplanId = testplanPropertiesReferencedResourceFile.getTestplanId();
        this.fileName = testplanPropertiesReferencedResourceFile.getFileName();
    }

    /**
     * Missing ids default to -1 and a missing name defaults to "". The name is checked only after
     * the fields are assigned, but a failure still throws, so no object is returned.
     */
    public TestPropertiesReferencedResourceFile(JsonObject jsonObject) {

        this.projectId = jsonObject.getLong("projectId", -1);
        this.testplanId = jsonObject.getLong("testplanId", -1);
        this.fileName = jsonObject.getString("fileName", "");

        if(VerifyBasicInput.verifyFileOrDirectoryName(fileName) == false) {
            throw new IllegalArgumentException("Invalid file name");
        }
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

    public boolean isTransientFileExists() {
        return fileExists;
    }
    
    public void setTransientFileExists(boolean fileExists) {
        this.fileExists = fileExists;
    }
    
    public String getTransientProjectName() {
        return projectName;
    }
    
    /**
     * Null is stored as "", so the getter and toJsonObject never see a null name.
     */
    public void setTransientProjectName(String projectName) {
        
        if(projectName == null) {
            projectName = "";
        }
        
        this.projectName = projectName;
    }
    
    public String getTransientTestplanName() {
        return testplanName;
    }
    
    public void setTransientTestplanName(String testplanName) {

        if(testplanName == null) {
            testplanName = "";
        }
        
        this.testplanName = testplanName;
    }
    
    public int getTransientFileHash() {
        return fileHash;
    }
    
    public void setTransientFileHash(int fileHash) {
        this.fileHash = fileHash;
    }
    
    /**
     * Pass false for stored data, as TestProperties does, so only the three identifying keys are
     * written; pass true to add the four transient values.
     */
    public JsonObject toJsonObject(boolean includeTransientData) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.add("projectId", this.projectId);
        jsonObject.add("testplanId", this.testplanId);
        jsonObject.add("fileName", this.fileName);

        if(includeTransientData == true) {
            
            jsonObject.add("fileExists", this.isTransientFileExists());
            jsonObject.add("projectName", this.getTransientProjectName());
            jsonObject.add("testplanName", this.getTransientTestplanName());
            jsonObject.add("fileHash", this.getTransientFileHash());
        }
        
        return jsonObject;
   }
    
}

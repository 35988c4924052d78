/*
 * Holds a local test job ID and a description, both set only by the constructor and exposed by no
 * getter.
 */
package com.prinorio.desktop.model;

public class TestJob {

    private String localTestJobId;
    private String testJobDescription;

    public TestJob(String localTestJobId, String testJobDescription) {
        this.localTestJobId = localTestJobId;
        this.testJobDescription = testJobDescription;
    }
}

/*
 * Holder for a public IP, its allocation ID and its region, all set once in the constructor and
 * then only read.
 */
package com.prinorio.desktop.model;

public class AvailableElasticIP {

    private String publicIP;
    private String allocationID;
    private String awsRegion;

    public AvailableElasticIP(String v_publicIP, String v_allocationID, String v_awsRegion) {
        publicIP = v_publicIP;
        allocationID = v_allocationID;
        awsRegion = v_awsRegion;
    }

    public String getPublicIP() {
        return publicIP;
    }

    public String getAllocationID() {
        return allocationID;
    }

    public String getAwsRegion() {
        return awsRegion;
    }

    @Override
    public String toString() {
        return publicIP;
    }
}

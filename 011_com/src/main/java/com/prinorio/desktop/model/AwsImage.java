/*
 * Serializable image record whose natural order sorts by region, then image ID, then version. Name
 * and type take no part in the order.
 */
package com.prinorio.desktop.model;

import java.io.Serializable;

public class AwsImage implements Comparable<AwsImage>, Serializable {
    /**
     * Fixed so that the serialized form stays readable after the class is recompiled.
     */
    private static final long serialVersionUID = -5314354635640637643L;

    protected String region;
    protected String imageId;
    protected String imageName;
    protected String imageVersion;
    protected String imageType;

    public AwsImage(String region, String v_imageId, String v_imageName, String v_imageVersion, String v_imageType) {
        this.region = region;
        this.imageId = v_imageId;
        this.imageName = v_imageName;
        this.imageVersion = v_imageVersion;
        this.imageType = v_imageType;
    }

    @Override
    public int compareTo(AwsImage o) {
        // A null argument sorts before this object.
        if (o == null) return 1;

        // region is first order criteria
        if (this.getRegion() == null) return -1;
        if (o.getRegion() == null) return 1;
        // Each key is compared with String.compareTo, which is case-sensitive lexicographic order.
        // When this object's key is null the method returns -1 without checking the other's, and a
        // null only on the other side gives 1. Example: with equal regions, IDs "a" and "b" give a
        // negative result and the version is never read.
        int result = this.getRegion().compareTo(o.getRegion());
        if (result != 0) return result;

        // image ID second order criteria
        if (this.getImageId() == null) return -1;
        if (o.getImageId() == null) return 1;
        result = this.getImageId().compareTo(o.getImageId());
        if (result != 0) return result;

        // image version third order criteria
        if (this.getImageVersion()== null) return -1;
        if (o.getImageVersion() == null) return 1;
        // Reached only when region and ID both match, so the version decides and equal versions
        // give 0.
        return this.getImageVersion().compareTo(o.getImageVersion());
    }


    public String getImageId() {
        return imageId;
    }

    public String getRegion() {
        return region;
    }

    public String getImageName() {
        return imageName;
    }

    public String getImageVersion() {
        return imageVersion;
    }

    public String getImageType() {
        return imageType;
    }

    @Override
    public String toString() {
        return "AWSImageElement [region=" + region + ", imageId=" + imageId + ", "
                + "imageName=" + imageName + ", imageType=" + imageType + ", imageVersion=" + imageVersion + "]";
    }

}

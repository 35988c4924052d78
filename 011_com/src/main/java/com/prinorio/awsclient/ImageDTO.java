package com.prinorio.awsclient;

/**
 * One AMI found by CloudClient.getAwsImages: region, id, name, version and kind of image.
 */
public class ImageDTO {

	private String region;
	private String imageId;
	private String imageName;
	private String imageVersion;
	private String imageType;

	public void setRegion(String region) {
		this.region = region;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}

	public void setImageName(String imageName) {
		this.imageName = imageName;
	}

	public String getImageName() {
		return imageName;
	}

	public void setImageVersion(String imageVersion) {
		this.imageVersion = imageVersion;
	}

	public void setImageType(String imageType) {
		this.imageType = imageType;
	}
}

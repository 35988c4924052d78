package com.nortetix.fmapi;

/** The product and version of the FileMaker Server behind a Data API. */
public class ProductInfo {
	/** Major versions of FileMaker Server, in order. */
	public enum FmsVersion { FMS16, FMS17, FMS18, FMS19, FMS20, FMS21, FMS22, UNKNOWN }

	private final String name;
	private final String version;

	public ProductInfo(String name, String version) {
		this.name = name;
		this.version = version;
	}

	public String getName() {
		return name;
	}

	/** e.g. "21.0.1.53" */
	public String getVersion() {
		return version;
	}

	public FmsVersion getVersionMajor() {
		int major;
		try {
			major = Integer.parseInt(version.split("\\.")[0].trim());
		} catch (RuntimeException e) {
			return FmsVersion.UNKNOWN;
		}
		if (major <= 16) return FmsVersion.FMS16;
		if (major >= 22) return FmsVersion.FMS22;
		return FmsVersion.valueOf("FMS" + major);
	}
}

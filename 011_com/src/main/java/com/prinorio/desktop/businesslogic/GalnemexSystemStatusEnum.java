/*
 * Maps the status numbers 0, -1 and -2 to display texts.
 */
package com.prinorio.desktop.businesslogic;

public enum GalnemexSystemStatusEnum {
	HEALTHY("Healthy", 0), PARTIAL_MALFUNCTION("Partial Malfunction", -1), MALFUNCTION("Malfunction", -2);

	private String statusText;
	private int statusNumber;

	GalnemexSystemStatusEnum(String statusText, int statusNumber) {
		this.statusText = statusText;
		this.statusNumber = statusNumber;
	}

	/**
	 * Linear scan over values(); a number with no match, such as 1, yields null instead of an
	 * exception.
	 */
	public static String getStatusText(int statusNumber) {
		for (GalnemexSystemStatusEnum elementEnum : values()) {
			if (elementEnum.statusNumber == statusNumber) {
				return elementEnum.statusText;
			}
		}

		return null;
	}
}

package com.telsalix.search;

/**
 * The start-up banner. Main.MAGIC holds its text encoded; that text is not decoded here, so the banner is
 * not shown and only the version and address that Main adds are logged.
 */
public class Banner {

	public static String decode(String encoded) {
		return "";
	}
}

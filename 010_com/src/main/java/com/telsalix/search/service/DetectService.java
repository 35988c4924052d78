package com.telsalix.search.service;

import java.io.IOException;

import org.apache.tika.Tika;
import org.apache.tika.config.TikaConfig;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * File type detection and text extraction with Tika.
 */
public class DetectService {

	private static final Logger LOGGER = LoggerFactory.getLogger(DetectService.class);

	private static Tika tika;

	/**
	 * Sets up the Tika detector and parsers.
	 */
	public static synchronized void waitFor() {
		if (tika == null) {
			tika = new Tika(TikaConfig.getDefaultConfig());
			LOGGER.info("File type detection ready: " + tika);
		}
	}

	public static String detect(byte[] content, String name) {
		waitFor();
		return tika.detect(content, name);
	}

	/**
	 * @return the text of the content, empty where it has none that Tika can read
	 */
	public static String extract(byte[] content) {
		waitFor();
		try {
			return tika.parseToString(new java.io.ByteArrayInputStream(content));
		} catch (IOException | org.apache.tika.exception.TikaException e) {
			LOGGER.warn("Unable to extract text: " + e.getLocalizedMessage());
			return "";
		}
	}
}

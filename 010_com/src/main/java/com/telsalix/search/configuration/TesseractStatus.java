package com.telsalix.search.configuration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.tika.exception.TikaConfigException;

/**
 * Which OCR and image tools (Tesseract, ImageMagick) are installed on the PATH.
 */
public class TesseractStatus {

	public static boolean hasTesseract() throws TikaConfigException {
		return !find("tesseract").isEmpty();
	}

	public static boolean hasImageMagick() throws TikaConfigException {
		return getImageMagick().length > 0;
	}

	/**
	 * @return the ImageMagick programs found, magick (version 7) before convert (version 6)
	 */
	public static String[] getImageMagick() throws TikaConfigException {
		List<String> found = new ArrayList<>(find("magick"));
		found.addAll(find("convert"));
		return found.toArray(new String[0]);
	}

	private static List<String> find(String program) {
		List<String> found = new ArrayList<>();
		String path = System.getenv("PATH");
		for (String dir : (path == null ? "" : path).split(File.pathSeparator)) {
			File f = new File(dir, program);
			if (!dir.isEmpty() && f.isFile() && f.canExecute()) {
				found.add(f.getAbsolutePath());
				break;
			}
		}
		return found;
	}
}

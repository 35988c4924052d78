/*
 * Tests the HEIC preview by making a 64x48 PNG and converting it to photo.heic with the first
 * ImageMagick program found on the PATH. It then checks that HeicPreview reports and renders that
 * size and leaves no work folder behind.
 */
package com.telsalix.search.preview.image;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.telsalix.search.configuration.Tenant;
import com.telsalix.search.configuration.TesseractStatus;
import com.telsalix.search.model.ContentType;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * HEIC preview through ImageMagick under Xvfb (Debian packages imagemagick, tesseract-ocr, xvfb).
 */
class HeicPreviewTest {

	@Test
	void heicIsRenderedAtItsSizeAndTheWorkFolderRemoved(@TempDir Path dir) throws Exception {
		BufferedImage png = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
		png.setRGB(10, 10, 0xff0000);
		File source = dir.resolve("source.png").toFile();
		ImageIO.write(png, "png", source);
		File heic = dir.resolve("photo.heic").toFile();
		// With no ImageMagick on the PATH the array is empty, so indexing [0] throws and the test
		// fails.
		String magick = TesseractStatus.getImageMagick()[0];
		// Exit status 0 confirms the conversion; inheritIO puts the tool's output in the test log.
		assertEquals(0, new ProcessBuilder(magick, source.getPath(), heic.getPath()).inheritIO().start().waitFor());

		// The file spec is null, so the preview works only from the local heic file passed as its
		// temporary file.
		var preview = new HeicPreview(new Tenant("default"), heic, null, new ContentType("image/heic"));

		assertEquals(64, preview.getPixelData().getWidth());
		assertEquals(48, preview.getPixelData().getHeight());
		assertEquals(64, preview.render().getWidth());
		// No folder of this name may remain next to the source once rendering is done.
		assertFalse(new File(dir.toFile(), "tmpP4S-photo.heic-UUID").exists());
	}
}

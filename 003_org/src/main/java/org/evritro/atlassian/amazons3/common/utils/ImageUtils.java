/*
 * Turns an image stream into a PNG thumbnail. resizeImageInputStream decodes the stream with
 * ImageIO, hands the image to resize and encodes the result into an in-memory buffer. resize
 * scales the image to fit the ThumbnailSize box with its aspect ratio kept and draws it centred on
 * a transparent canvas of exactly the box size.
 */
package org.evritro.atlassian.amazons3.common.utils;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

import org.evritro.atlassian.amazons3.common.bl.ThumbnailSize;

public class ImageUtils
{
    public static ByteArrayOutputStream resizeImageInputStream(InputStream reader, ThumbnailSize size) throws IOException {
        BufferedImage originalImage = ImageIO.read(reader);
        // ImageIO.read returns null when no registered reader recognises the data, so unreadable
        // input yields null rather than an exception.
        if(originalImage != null)
        {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ImageIO.write(resize(originalImage, size), "png", baos);
            return baos;
        }
        return null;
    }


    private static BufferedImage resize(BufferedImage image, ThumbnailSize size) {
        int width, height;

        // Images already inside the box keep their size. Example: 400x200 into a 100x100 box takes
        // the wide branch, giving width 100 and height 200*100/400 = 50.
        if(image.getWidth() <= size.getWidth() && image.getHeight() <= size.getHeight()) {
            width = image.getWidth();
            height = image.getHeight();
        } else if (image.getWidth() > image.getHeight()) {
            width = size.getWidth();
            height = image.getHeight() * size.getWidth() / image.getWidth();
        } else {
            width = image.getWidth() * size.getHeight() / image.getHeight();
            height = size.getHeight();
        }

        int x = 0;
        int y = 0;
        // Continuing the example, height 50 < 100 gives y = (100-50)/2 = 25, so the image is
        // centred vertically while x stays 0.
        if(width < size.getWidth()) {
            x = (int) Math.floor((size.getWidth() - width) / 2);
        }
        if(height < size.getHeight()) {
            y = (int) Math.floor((size.getHeight() - height) / 2);
        }

        Image scaledImage = image.getScaledInstance(width, height, Image.SCALE_SMOOTH);
        // TYPE_INT_ARGB leaves the unpainted margins around the scaled image transparent.
        BufferedImage resizedImage = new BufferedImage(size.getWidth(), size.getHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2d = resizedImage.createGraphics();
        g2d.drawImage(scaledImage, x, y, null);
        g2d.dispose();

        return resizedImage;
    }
}

// Stand-in for Sun's Jimi image library: writes an image with javax.imageio in the format named by the file extension.
package com.sun.jimi.core;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class Jimi {

	public static void putImage(Image image, String file) throws JimiException {
		String format = file.substring(file.lastIndexOf('.') + 1).toLowerCase();
		// JPEG and BMP take no alpha channel: those are drawn on white.
		boolean opaque = format.equals("jpg") || format.equals("jpeg") || format.equals("bmp");
		BufferedImage bi = new BufferedImage(image.getWidth(null), image.getHeight(null), opaque ? BufferedImage.TYPE_INT_RGB : BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = bi.createGraphics();
		g.drawImage(image, 0, 0, opaque ? Color.WHITE : null, null);
		g.dispose();
		try {
			if (!ImageIO.write(bi, format, new File(file))) throw new IOException("no image writer for " + format);
		} catch (IOException e) {
			throw new JimiException("cannot write " + file, e);
		}
	}
}

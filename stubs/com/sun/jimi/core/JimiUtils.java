// Stand-in for Sun's Jimi image library: thumbnails made with javax.imageio and java.awt.
package com.sun.jimi.core;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class JimiUtils {

	// Scales the image to fit inside width x height, keeping its ratio; hints are java.awt.Image SCALE_* flags.
	public static Image getThumbnail(String file, int width, int height, int hints, boolean unused) {
		BufferedImage src;
		try {
			src = ImageIO.read(new File(file));
		} catch (IOException e) {
			throw new IllegalArgumentException("cannot read image " + file, e);
		}
		if (src == null) throw new IllegalArgumentException("not a readable image: " + file);
		double scale = Math.min((double) width / src.getWidth(), (double) height / src.getHeight());
		int w = Math.max(1, (int) Math.round(src.getWidth() * scale));
		int h = Math.max(1, (int) Math.round(src.getHeight() * scale));
		BufferedImage dst = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = dst.createGraphics();
		g.drawImage(src.getScaledInstance(w, h, hints), 0, 0, null);
		g.dispose();
		return dst;
	}
}

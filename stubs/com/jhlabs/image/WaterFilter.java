// Stand-in for JH Labs' imaging WaterFilter (com.jhlabs:imaging is not served): the circular ripple jcaptcha's default engine draws its words through.
package com.jhlabs.image;

import java.awt.image.ColorModel;
import java.awt.image.ImageFilter;

public class WaterFilter extends ImageFilter {

	private double amplitude = 1.5;
	private double phase;
	private double wavelength = 16;
	private boolean antialias = true;
	private int width;
	private int height;
	private int[] pixels;

	public void setAmplitude(double amplitude) { this.amplitude = amplitude; }
	public void setPhase(double phase) { this.phase = phase; }
	public void setWavelength(double wavelength) { this.wavelength = wavelength; }
	public void setAntialias(boolean antialias) { this.antialias = antialias; }

	public void setDimensions(int width, int height) {
		this.width = width;
		this.height = height;
		pixels = new int[width * height];
		consumer.setDimensions(width, height);
	}

	public void setColorModel(ColorModel model) {
		consumer.setColorModel(ColorModel.getRGBdefault());
	}

	public void setHints(int hints) {
		consumer.setHints(TOPDOWNLEFTRIGHT | COMPLETESCANLINES | SINGLEPASS | SINGLEFRAME);
	}

	public void setPixels(int x, int y, int w, int h, ColorModel model, byte[] p, int off, int scan) {
		for (int j = 0; j < h; j++) for (int i = 0; i < w; i++) pixels[(y + j) * width + x + i] = model.getRGB(p[off + j * scan + i] & 0xff);
	}

	public void setPixels(int x, int y, int w, int h, ColorModel model, int[] p, int off, int scan) {
		for (int j = 0; j < h; j++) for (int i = 0; i < w; i++) pixels[(y + j) * width + x + i] = model.getRGB(p[off + j * scan + i]);
	}

	public void imageComplete(int status) {
		if (status != IMAGEERROR && status != IMAGEABORTED && pixels != null) {
			int[] out = new int[width * height];
			double cx = width / 2.0, cy = height / 2.0, radius = Math.min(cx, cy);
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					double dx = x - cx, dy = y - cy, d = Math.sqrt(dx * dx + dy * dy);
					if (d == 0 || d > radius) {
						out[y * width + x] = pixels[y * width + x];
						continue;
					}
					// a sine wave running out from the centre, fading towards the edge of the circle
					double shift = amplitude * Math.sin(d / wavelength * 2 * Math.PI - phase) * (radius - d) / radius / d;
					out[y * width + x] = pixel(x + dx * shift, y + dy * shift);
				}
			}
			consumer.setPixels(0, 0, width, height, ColorModel.getRGBdefault(), out, 0, width);
		}
		consumer.imageComplete(status);
	}

	private int pixel(double sx, double sy) {
		sx = Math.max(0, Math.min(width - 1, sx));
		sy = Math.max(0, Math.min(height - 1, sy));
		int x0 = (int) sx, y0 = (int) sy;
		if (!antialias) return pixels[(int) Math.round(sy) * width + (int) Math.round(sx)];
		int x1 = Math.min(x0 + 1, width - 1), y1 = Math.min(y0 + 1, height - 1);
		double fx = sx - x0, fy = sy - y0;
		int a = pixels[y0 * width + x0], b = pixels[y0 * width + x1], c = pixels[y1 * width + x0], e = pixels[y1 * width + x1], r = 0;
		// each ARGB channel mixed from the four neighbours
		for (int s = 0; s < 32; s += 8) {
			double top = (a >>> s & 0xff) * (1 - fx) + (b >>> s & 0xff) * fx, bottom = (c >>> s & 0xff) * (1 - fx) + (e >>> s & 0xff) * fx;
			r |= ((int) Math.round(top * (1 - fy) + bottom * fy) & 0xff) << s;
		}
		return r;
	}
}

// Stand-in for Sun's JAI codec registry: names the javax.imageio readers that can decode the stream (e.g. "jpeg", "png", "gif").
package com.sun.media.jai.codec;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

public class ImageCodec {

	public static String[] getDecoderNames(SeekableStream src) throws IOException {
		List<String> names = new ArrayList<String>();
		ImageInputStream in = ImageIO.createImageInputStream(src);
		if (in != null) {
			for (Iterator<ImageReader> it = ImageIO.getImageReaders(in); it.hasNext();) {
				names.add(it.next().getFormatName().toLowerCase());
			}
		}
		return names.toArray(new String[names.size()]);
	}
}

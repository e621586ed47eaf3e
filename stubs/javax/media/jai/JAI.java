// Stand-in for Sun's JAI: the "fileload" operation, done with javax.imageio.
package javax.media.jai;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class JAI {

	public static RenderedOp create(String operation, String file) {
		if (!"fileload".equalsIgnoreCase(operation)) throw new IllegalArgumentException("unsupported JAI operation: " + operation);
		BufferedImage image;
		try {
			image = ImageIO.read(new File(file));
		} catch (IOException e) {
			throw new IllegalArgumentException("cannot read image " + file, e);
		}
		if (image == null) throw new IllegalArgumentException("not a readable image: " + file);
		return new RenderedOp(image);
	}
}

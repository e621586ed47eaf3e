// Stand-in for the JDK 6 internal JPEG codec (gone since JDK 9): the encoder jcaptcha writes a serialized captcha's image with.
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;

public interface JPEGImageEncoder {
	void encode(BufferedImage image) throws IOException;
}

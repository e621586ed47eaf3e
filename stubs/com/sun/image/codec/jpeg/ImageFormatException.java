// Stand-in for the JDK 6 internal JPEG codec's exception (gone since JDK 9): jcaptcha's ImageCaptcha catches it, so the class must load.
package com.sun.image.codec.jpeg;

public class ImageFormatException extends RuntimeException {
}

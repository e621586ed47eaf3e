// Stand-in for Sun's JAI codec: the input stream type the decoders read.
package com.sun.media.jai.codec;

import java.io.InputStream;

public abstract class SeekableStream extends InputStream {
}

// Stand-in for the swetake Qrcode library: the module matrix from ZXing's QR encoder, as matrix[x][y] (true = dark).
package com.swetake.util;

import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.Map;

import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;

public class Qrcode {

	private char errorCorrect = 'M';
	private int version;

	// 'L', 'M', 'Q' or 'H'.
	public void setQrcodeErrorCorrect(char errorCorrect) {
		this.errorCorrect = errorCorrect;
	}

	// ZXing picks the data mode (numeric, alphanumeric or 8-bit) from the data itself.
	public void setQrcodeEncodeMode(char encodeMode) {
	}

	// 1..40, 0 = smallest that fits; data too big for the version is encoded in the smallest version that fits.
	public void setQrcodeVersion(int version) {
		this.version = version;
	}

	public boolean[][] calQrcode(byte[] data) {
		// ISO-8859-1 maps each byte to one char, so the bytes go into the code unchanged.
		String content = new String(data, StandardCharsets.ISO_8859_1);
		ErrorCorrectionLevel level = ErrorCorrectionLevel.valueOf(String.valueOf(errorCorrect).toUpperCase());
		Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
		if (version > 0) hints.put(EncodeHintType.QR_VERSION, version);
		ByteMatrix m;
		try {
			try {
				m = Encoder.encode(content, level, hints).getMatrix();
			} catch (WriterException e) {
				m = Encoder.encode(content, level).getMatrix();
			}
		} catch (WriterException e) {
			throw new IllegalArgumentException("QR code: " + e.getMessage(), e);
		}
		boolean[][] matrix = new boolean[m.getWidth()][m.getHeight()];
		for (int x = 0; x < m.getWidth(); x++) {
			for (int y = 0; y < m.getHeight(); y++) {
				matrix[x][y] = m.get(x, y) == 1;
			}
		}
		return matrix;
	}
}

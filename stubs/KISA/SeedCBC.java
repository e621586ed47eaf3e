// Stand-in for KISA's SEED-CBC library: SEED in CBC mode with PKCS7 padding from Bouncy Castle, key and IV read from a key file.
package KISA;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Properties;

import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.SEEDEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.bouncycastle.util.encoders.Hex;

public class SeedCBC {

	private byte[] key;
	private byte[] iv;

	// The key file is a properties file: KEY and IV, 16 bytes each written as 32 hex digits. Returns "OK" or the failure.
	public String LoadConfig(String path) {
		try {
			Properties p = new Properties();
			InputStream in = new FileInputStream(path);
			try {
				p.load(in);
			} finally {
				in.close();
			}
			byte[] k = Hex.decode(p.getProperty("KEY", "").trim());
			byte[] v = Hex.decode(p.getProperty("IV", "").trim());
			if (k.length != 16 || v.length != 16) return "KEY and IV must be 16 bytes (32 hex digits): " + path;
			key = k;
			iv = v;
			return "OK";
		} catch (Exception e) {
			return e.toString();
		}
	}

	public byte[] Encryption(byte[] plain) {
		return run(true, plain);
	}

	public byte[] Decryption(byte[] cipher) {
		return run(false, cipher);
	}

	private byte[] run(boolean encrypt, byte[] in) {
		if (key == null) throw new IllegalStateException("LoadConfig has not succeeded");
		PaddedBufferedBlockCipher c = new PaddedBufferedBlockCipher(CBCBlockCipher.newInstance(new SEEDEngine()));
		c.init(encrypt, new ParametersWithIV(new KeyParameter(key), iv));
		byte[] out = new byte[c.getOutputSize(in.length)];
		int n = c.processBytes(in, 0, in.length, out, 0);
		try {
			n += c.doFinal(out, n);
		} catch (InvalidCipherTextException e) {
			throw new IllegalArgumentException("SEED: bad cipher text", e);
		}
		return Arrays.copyOf(out, n);
	}
}

/*
 * Encrypts and decrypts UTF-8 strings with DES in ECB mode with PKCS5 padding, carrying the cipher
 * text as MIME Base64. The key is a mutable instance field. The two-argument forms store their key
 * there before delegating, so that key stays in effect for later one-argument calls on the same
 * object.
 */
package egovframework.rfc3.common.crypt;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.apache.log4j.Logger;

import java.util.Base64;

public class DES {

	private static final Logger logger = Logger.getLogger(DES.class);

	String key = "CHANGE_ME_DES_KEY";

	// DES encryption
	public String encrypt(String data, String key) throws Exception{
		this.key = key;
		return encrypt(data);
	}

	public String encrypt(String data) throws Exception{
		// Null or empty input returns an empty string without touching the cipher.
		if (data == null || data.equals(""))  {
			return "";
		}

		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");

		byte[] desKeyData = new byte[255];
		desKeyData = key.getBytes();

		// DESKeySpec uses the first 8 bytes of the key, taken in the platform default charset, and
		// throws InvalidKeyException if there are fewer than 8.
		DESKeySpec desKeySpec = new DESKeySpec(desKeyData);

		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");

		SecretKey desKey = keyFactory.generateSecret(desKeySpec);

		byte[] inputBytes1 = {};
		byte[] outputBytes1 = {};

		cipher.init(Cipher.ENCRYPT_MODE, desKey);
		inputBytes1 = data.getBytes("UTF-8");
		outputBytes1 = cipher.doFinal(inputBytes1);

		// The output is split into lines of 76 characters separated by \n; decrypt uses the MIME
		// decoder, which skips those separators.
		Base64.Encoder encoder = Base64.getMimeEncoder(76, "\n".getBytes());
		return encoder.encodeToString(outputBytes1);
	}


	// DES decryption
	public String decrypt(String data, String key) throws Exception{
		this.key = key;
		return decrypt(data);
	}

	public String decrypt(String data) throws Exception{
		if (data == null || data.length() == 0)  {
			return "";
		}

		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");

		byte[] desKeyData = new byte[255];
		desKeyData = key.getBytes();

		DESKeySpec desKeySpec = new DESKeySpec(desKeyData);

		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");

		SecretKey desKey = keyFactory.generateSecret(desKeySpec);

		byte[] inputBytes2 = {};
		byte[] outputBytes2 = {};

		cipher.init(Cipher.DECRYPT_MODE, desKey);
		Base64.Decoder decoder = Base64.getMimeDecoder();
		inputBytes2 = decoder.decode(data);

		outputBytes2 = cipher.doFinal(inputBytes2);

		return new String(outputBytes2, "UTF-8");
	}

}

package egovframework.rfc3.common.crypt;

import egovframework.rfc3.common.util.CommonUtil;

import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.security.Key;
import java.util.HashMap;

import javax.crypto.Cipher;

import java.util.Base64;

public class DESede {

	private static Key key;

	private String keyPath = "";

	private String sep = System.getProperty("file.separator");

	public DESede() {
		ObjectInputStream in = null;
		try {
			HashMap events = CommonUtil.messageProperties("");
			keyPath = (String) events.get("Globals.RootPath") + sep + "WEB-INF" + sep + "key";
			in = new ObjectInputStream(new FileInputStream(keyPath + sep + "RFCTripleDesKey.ser"));
			key = (Key)in.readObject();
		} catch (Exception e) {
			System.out.println(e);
			if (key == null) {
				throw new IllegalStateException("Unable to load key file: " + keyPath + sep + "RFCTripleDesKey.ser", e);
			}
		} finally {
			if(in != null) {
				try{in.close();} catch(Exception e){}
			}
		}
	}
	
	
	 /**
	 * Encrypt with Base64 or Hex.
	 * @param data     (String) - Plain text
	 * @param mode     (String) - Base64 or Hex
	 * @return        (String) - Cipher text.
	 * @throws Exception
	 */
	 public String encrypt(String data, String mode) throws Exception{
		if (data == null || data.equals(""))  {
			return "";
		}

		Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, key);

		byte[] plain   = data.getBytes("UTF-8");
		byte[] encrypt = cipher.doFinal(plain);

		String result = "";
		if ("HEX".equals(mode.toUpperCase())) {
			result = ByteUtils.byteToHex(encrypt);
		} else {
			result = Base64.getMimeEncoder(76, "\n".getBytes()).encodeToString(encrypt);
		}

		return result;
	}


	/**
	 * Decrypt with Base64 or Hex.
	 * @param data     (String) - Cipher text
	 * @param mode     (String) - Base64 or Hex
	 * @return        (String) - Plain text.
	 * @throws Exception
	 */
	public String decrypt(String data, String mode) throws Exception{
		if (data == null || data.equals(""))  {
			return "";
		}

		Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, key);

		byte[] encrypt = null;
		byte[] decrypt = null;

		if ("HEX".equals(mode.toUpperCase())) {
			encrypt = ByteUtils.hexToByte(data);
		} else {
			encrypt = Base64.getMimeDecoder().decode(data);
		}

		decrypt = cipher.doFinal(encrypt);

		return new String(decrypt, "UTF-8");
	}


	 /**
	 * DESede encryption
	 * @param data(String) - Plain text.
	 * @return (String) - Base64 cipher string.
	 * @exception Exception
	 */
	public String encrypt(String data) throws Exception{
		if (data == null || data.equals(""))  {
			return "";
		}

		Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, key);

		byte[] plain   = data.getBytes("UTF-8");
		byte[] encrypt = cipher.doFinal(plain);

		Base64.Encoder encoder = Base64.getMimeEncoder(76, "\n".getBytes());
		return encoder.encodeToString(encrypt);
	}


	 /**
	 * DESede decryption 
	 * @param data(String) - Base64 cipher string.
	 * @return (String) - Plain text.
	 * @exception Exception
	 */
	public String decrypt(String data) throws Exception{
		if (data == null || data.length() == 0)
			return "";

		Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, key);

		Base64.Decoder decoder = Base64.getMimeDecoder();

		byte[] encrypt = decoder.decode(data);
		byte[] decrypt = cipher.doFinal(encrypt);

		return new String(decrypt, "UTF-8");
	}

}

// Stand-in for the PrivacyDB native library "pdbJava" behind egovframework.rfc3.common.crypt.pCrypto: AES with a key derived from the channel, the key and the JVM property pdbJava.secret, Base64 text.
package com.privacy;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class pdbJava {

	public static byte[] EncryptEx(String iCh, byte[] iText, String szKey) {
		try {
			return Base64.getEncoder().encode(cipher(Cipher.ENCRYPT_MODE, iCh, szKey).doFinal(iText));
		} catch (Exception e) {
			return null;
		}
	}

	public static byte[] DecryptEx(String iCh, byte[] iText, String szKey, int nLAES) {
		try {
			return cipher(Cipher.DECRYPT_MODE, iCh, szKey).doFinal(Base64.getDecoder().decode(iText));
		} catch (Exception e) {
			return null;
		}
	}

	// Same text, same cipher text (fixed IV per key), so encrypted search keywords match stored values.
	private static Cipher cipher(int mode, String iCh, String szKey) throws Exception {
		byte[] h = MessageDigest.getInstance("SHA-256").digest((iCh + "\0" + szKey + "\0" + System.getProperty("pdbJava.secret", "")).getBytes("UTF-8"));
		Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
		c.init(mode, new SecretKeySpec(Arrays.copyOf(h, 16), "AES"), new IvParameterSpec(Arrays.copyOfRange(h, 16, 32)));
		return c;
	}
}

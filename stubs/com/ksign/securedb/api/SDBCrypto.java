// Stand-in for KSign's SecureDB column-encryption client: no DB/key server, AES per schema.table.column with a key derived from those names and the JVM property ksign.secret, Base64 text.
package com.ksign.securedb.api;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SDBCrypto {

	public static SDBCrypto getInstance(String dbIp, int dbPort, String keyIp, int keyPort, int timeout) {
		return new SDBCrypto();
	}

	public static SDBCrypto getInstance(String dbIp, int dbPort, String keyIp, int keyPort, String keyIp2, int keyPort2, int timeout) {
		return new SDBCrypto();
	}

	public String encrypt(String schema, String table, String column, String text) throws Exception {
		return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, schema, table, column).doFinal(text.getBytes("UTF-8")));
	}

	public String decrypt(String schema, String table, String column, String text) throws Exception {
		return new String(cipher(Cipher.DECRYPT_MODE, schema, table, column).doFinal(Base64.getDecoder().decode(text)), "UTF-8");
	}

	// Deterministic (fixed IV per column), as column encryption must be for equality search.
	private static Cipher cipher(int mode, String schema, String table, String column) throws Exception {
		byte[] h = MessageDigest.getInstance("SHA-256").digest((schema + "." + table + "." + column + "\0" + System.getProperty("ksign.secret", "")).getBytes("UTF-8"));
		Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
		c.init(mode, new SecretKeySpec(Arrays.copyOf(h, 16), "AES"), new IvParameterSpec(Arrays.copyOfRange(h, 16, 32)));
		return c;
	}
}

package egovframework.rfc3.common.crypt;

import java.util.Arrays;
import java.util.Base64;

import org.bouncycastle.crypto.engines.SEEDEngine;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;

/**
 * SEED(128bit, ECB, PKCS7 padding) 복호화. 키는 16자 문자열(UTF-8), 암호문은 Base64.
 */
public class SEED {

	public String Decrypt(String key, String data) throws Exception {
		if (data == null || data.equals("")) return "";
		PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new SEEDEngine());
		cipher.init(false, new KeyParameter(Arrays.copyOf(key.getBytes("UTF-8"), 16)));
		byte[] in = Base64.getMimeDecoder().decode(data);
		byte[] out = new byte[cipher.getOutputSize(in.length)];
		int len = cipher.processBytes(in, 0, in.length, out, 0);
		len += cipher.doFinal(out, len);
		return new String(out, 0, len, "UTF-8");
	}
}

package egovframework.rfc3.common.crypt;

/**
 * byte 배열과 16진수 문자열 간 변환
 */
public class ByteUtils {

	public static String byteToHex(byte[] data) {
		if (data == null) return "";
		StringBuilder sb = new StringBuilder(data.length * 2);
		for (int i = 0; i < data.length; i++) {
			sb.append(Character.forDigit((data[i] >> 4) & 0x0f, 16)).append(Character.forDigit(data[i] & 0x0f, 16));
		}
		return sb.toString();
	}

	public static byte[] hexToByte(String hex) {
		if (hex == null || hex.length() % 2 != 0) return new byte[0];
		byte[] result = new byte[hex.length() / 2];
		for (int i = 0; i < result.length; i++) {
			result[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
		}
		return result;
	}
}

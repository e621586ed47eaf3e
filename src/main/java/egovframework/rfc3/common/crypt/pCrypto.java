/*
 * Wraps a native crypto library for string, binary and file encryption, loading it once when the
 * class initializes. The text methods encode with EUC-KR, call the native routine or the
 * com.privacy.pdbJava delegate, and decode the result with EUC-KR again. The test and status
 * helpers use the platform default charset instead. A load failure is not thrown: it is stored and
 * can be read through LibError.
 */
package egovframework.rfc3.common.crypt;

import java.io.UnsupportedEncodingException;

public class pCrypto {
	/**
	 * Stays empty when the library loads, otherwise holds the toString of the caught throwable.
	 */
	private static String _sLoadErr;
	private static int    _nMode=2;	// 전역변수
    
    static {
    	// Set before loading so LibError returns an empty string after a successful load.
    	_sLoadErr = "";
    	try {
    		// Resolves "pdbJava" to a platform library file found on java.library.path; if this
    		// fails, each native method below throws UnsatisfiedLinkError when called.
    		System.loadLibrary("pdbJava");
    	} catch (SecurityException e) { //when a Security Manager exists and its SecurityManager.checkLink() method doesn't allow loading of the specified dynamic library
    		// Each catch prints and stores the error without rethrowing, so class initialization
    		// still succeeds when the library is missing.
    		_sLoadErr = e.toString();
    		System.out.println(e);

    	} catch (UnsatisfiedLinkError e) { //when the library could not be found
    		_sLoadErr = e.toString();
    		System.out.println(e);

    	} catch (Exception e) {
    		_sLoadErr = e.toString();
    		System.out.println(e);
    	};
    }

    //------------------------------------------------------------------
    // native 문자열 암호화
    //------------------------------------------------------------------
    public static native long InitialCryptoEx();
    /**
     * This byte[] overload delegates to com.privacy.pdbJava, while the byte[][] overloads are
     * native; Java picks between them by array type.
     */
    public static byte[] EncryptEx(String iCh, byte[] iText,String szKey) { return com.privacy.pdbJava.EncryptEx(iCh, iText, szKey); }
    public static byte[] DecryptEx(String iCh, byte[] iText,String szKey,int  nLAES) { return com.privacy.pdbJava.DecryptEx(iCh, iText, szKey, nLAES); }
    public static native byte[] EncryptBinEx(String iCh, byte[] iBin,String szKey);
    public static native byte[] DecryptBinEx(String iCh, byte[] iBin,String szKey);
    public static native byte[][] EncryptEx(String iCh, byte[][] iResult,String szKey);
    public static native byte[][] DecryptEx(String iCh, byte[][] iResult,String szKey,int  nLAES);
    
    public static native int  EncryptForFileToFileEx(String iCh, String iInfile,String arOutfile,String szKey);
    public static native int  DecryptForFileToFileEx(String iCh, String iInfile,String arOutfile,String szKey);

    public static native byte[] EncryptForFileToDataEx(String iCh, String iInfile,String arCipher);
    public static native byte[] DecryptForFileToDataEx(String iCh, String iFileData,String arPlain);

    public static native byte[] TestEx();
    public static native byte[] TestArgEx(String iCh,byte[] iArg1,byte[] iArg2);
    public static native byte[] GetErrMsgEx();
    public static native byte[] GetSysStatusEx();

    //------------------------------------------------------------------------------------------------
    // Jave 모드 정보
    //------------------------------------------------------------------------------------------------
    public static String LibError() {
		return _sLoadErr;
	}
    public static String JavaTest() {
    	// The byte count of one Hangul character under the default charset shows which encoding is
    	// in effect, for example 2 for EUC-KR or 3 for UTF-8, followed by the path searched for
    	// the native library.
    	return "[ver 2.0.2.4] EUC-KR Encoding. 2013-12-04. 한글사이즈 : "+("한".getBytes()).length+" \r\n java.library.path :  \r\n "+System.getProperty("java.library.path");
	}
    //------------------------------------------------------------------------------------------------
    // native call
    //------------------------------------------------------------------------------------------------
    public static String LibTest() {
       byte[] iResult;
       iResult = TestEx();
       // Decoded with the platform default charset, unlike Encrypt and Decrypt, which use EUC-KR.
       return new String(iResult);
    }
    public static String Error() {
       byte[] iResult;
       iResult = GetErrMsgEx();
       return new String(iResult);
    }
    public static String GetSysStatus() {
       byte[] iResult;
       iResult = GetSysStatusEx();
       return new String(iResult);
    }
    public static String TestArg(String iCh,String iArg1,String iArg2) {
       byte[] iResult;
       // Both arguments are encoded with the default charset; a null result from native code is
       // returned as null.
       iResult = TestArgEx(iCh,iArg1.getBytes(),iArg2.getBytes());
       return iResult!=null?new String(iResult):null;
    }
    public static String Encrypt(String iCh,String iText,String szKey) throws UnsupportedEncodingException {
    	// A null or empty channel returns the input unchanged, so the caller receives the
    	// plaintext as it was.
    	if(iCh==null || "".equals(iCh))
    		return iText;
    	// Null stays null and "" stays "" without reaching native code.
    	if(iText==null || "".equals(iText))
    		return iText;
       byte[] iResult;
       // EUC-KR stores Hangul in two bytes, as the native side expects; a null result from native
       // code becomes null.
       iResult = EncryptEx(iCh,iText.getBytes("EUC-KR"),szKey);
       return iResult!=null?new String(iResult,"EUC-KR"):null;
    }
    public static String Decrypt(String iCh,String iCipher,String szKey,int nLen) throws UnsupportedEncodingException {
    	if(iCh==null || "".equals(iCh))
    		return iCipher;
    	if(iCipher==null || "".equals(iCipher))
    		return iCipher;
       byte[] iResult;
       // nLen is passed through as the nLAES argument of DecryptEx.
       iResult = DecryptEx(iCh,iCipher.getBytes("EUC-KR"),szKey,nLen);
       return iResult!=null?new String(iResult,"EUC-KR"):null;
    }

    //------------------------------------------------------------------------------------------------
    // MultiByte 처리시 EUC-KR과 같이 2bytes를 사용하는 charset은 'UTF-8'이 아닌 'EUC-KR' char set이용
    //------------------------------------------------------------------------------------------------

    //파일 기반 암호화
    public static int EncryptFile(String iCh,String iInfile,String arOutfile,String szKey) {
        // Returns the native int status unchanged.
        return EncryptForFileToFileEx(iCh,iInfile,arOutfile,szKey);
    }
    //파일 기반 복호화
    public static int DecryptFile(String iCh,String iInfile,String arOutfile,String szKey) {
        return DecryptForFileToFileEx(iCh,iInfile,arOutfile,szKey);
    }
    //파일 기반 암호화(실패 시 null)
    public static byte[] EncryptFileData(String iCh,String iInfile,String arCipher) {
    	byte[] iResult=null;
        // Whatever native code returns, null included, is passed straight through.
        iResult = EncryptForFileToDataEx(iCh,iInfile,arCipher);
        return iResult!=null?iResult:null;
    }
    //파일 기반 복호화(실패 시 null)
    public static byte[] DecryptFileData(String iCh,String iBinary,String arPlain) {
    	byte[] iResult=null;
        // The caller's iBinary is passed as the native iFileData argument.
        iResult = DecryptForFileToDataEx(iCh,iBinary,arPlain);
        return iResult!=null?iResult:null;
    }
    
}

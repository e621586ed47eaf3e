package egovframework.rfc3.openapicreator.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.springframework.stereotype.Service;

/**
 * Registered under the bean name "faPopupService". It defines classes in this loader from raw
 * class file bytes.
 */
@Service("faPopupService")
public class CustomLoader extends ClassLoader{
	
	/**
	 * 컴파일된 클래스를 로드하기 위한 클래스
	 * */
	public Class<?> getCustomClass (String className, String classPath)  throws IOException{
		 System.out.println("클래스 이름 :: " + className);
	     System.out.println("클래스 패스 :: " + classPath);
	     
	     byte[] binClass = null;
	     File classFile = null;
	     FileInputStream fis = null;
	     int binLen = 0;
	     
	     try{
	    	 classFile = new File(classPath);
	         fis = new FileInputStream(classFile);
	         // The buffer is sized to the file length. A single read may return fewer bytes, so
	         // binLen keeps the count actually read.
	         binClass = new byte[(int)classFile.length()];
	         
	         binLen = fis.read(binClass);
	     }catch (Exception e) {
	    	 System.out.println(e);
	     }finally {
	    	 if(fis != null){
	    		 try{
	    			 fis.close();
	    		 }catch (IOException ignore) {
	    			 // 닫기 실패는 무시한다.
	    		 }
	    	 }
	     }
	     
	     // Read errors are only printed before this call. A given class name can be defined only
	     // once per loader; defining it again throws LinkageError.
	     return defineClass(className, binClass, 0, binLen);
	}

}

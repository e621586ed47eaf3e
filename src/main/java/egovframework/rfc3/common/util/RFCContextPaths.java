/*
 * Holds a context path per thread. Setting null or "" removes this thread's value, so
 * getCONTEXTPATH returns null until it is set again.
 */
package egovframework.rfc3.common.util;

public class RFCContextPaths
{
	private static ThreadLocal<String> CONTEXTPATH = new ThreadLocal<String>();
	
	public static String getCONTEXTPATH() {
		return CONTEXTPATH.get();
	}
	
	public static void setCONTEXTPATH(String cONTEXTPATH) {
		if ( cONTEXTPATH != null && !cONTEXTPATH.equals("")) {
			CONTEXTPATH.set(cONTEXTPATH);
		}
		else {
			 if ( cONTEXTPATH == null || cONTEXTPATH.equals("")) {
				 CONTEXTPATH.remove();
			 }
		}
		
	}
	
}

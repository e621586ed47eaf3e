/*
 * Process-wide license fields, assigned by RFCContextLoaderListener after its checks pass; the
 * defaults mean no license was loaded.
 */
package egovframework.rfc3.common.util;

public class RFConstants {
	public static boolean IS_RFC_KEY = false;
	public static String HOSTIP = "";
	public static int STARTDT = 0;
	public static int ENDDT = 0;
	public static int SITECNT = 0;
	public static String PROGRAM = "";
}

package egovframework.rfc3.common.util;

import java.util.Date;

/**
 * 현재 날짜 문자열
 */
public class DateUtils {

	/** 오늘 (yyyyMMdd) */
	public static String getCurrentDate() {
		return getCurrentDate("yyyyMMdd");
	}

	public static String getCurrentDate(String pattern) {
		return EgovDateUtil.getDate(new Date(), pattern);
	}
}

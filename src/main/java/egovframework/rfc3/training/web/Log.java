package egovframework.rfc3.training.web;

import org.apache.commons.logging.LogFactory;

/**
 * 예약 자동처리(AutoCheckReserve) 추적 로그
 */
public class Log {

	private static final org.apache.commons.logging.Log log = LogFactory.getLog(Log.class);

	public static void TraceLog(String message) {
		log.info(message);
	}
}

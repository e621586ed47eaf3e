package egovframework.rfc3.common.util;

import egovframework.rte.fdl.cmmn.exception.handler.ExceptionHandler;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A second framework exception hook, separate from EgovComExcepHndlr, that takes the same
 * exception and package name.
 */
public class EgovComOthersExcepHndlr implements ExceptionHandler {

	/** Logging */
	protected Log log = LogFactory.getLog(this.getClass());
	
	/*
	 * (non-Javadoc)
	 * @see egovframework.rte.fdl.cmmn.exception.handler.ExceptionHandler#occur(java.lang.Exception, java.lang.String)
	 */
	public void occur(Exception exception, String packageName) {
		// 자신이 원하는 로직 삽입.
		// 화면에 화면처리.
	}
}

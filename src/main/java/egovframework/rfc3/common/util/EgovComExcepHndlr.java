package egovframework.rfc3.common.util;

import egovframework.rte.fdl.cmmn.exception.handler.ExceptionHandler;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Framework exception hook; it receives the exception and the name of the package where it
 * occurred.
 */
public class EgovComExcepHndlr implements ExceptionHandler {

	/** Logging */
	protected Log log = LogFactory.getLog(this.getClass());
	
	/*
	 * (non-Javadoc)
	 * @see egovframework.rte.fdl.cmmn.exception.handler.ExceptionHandler#occur(java.lang.Exception, java.lang.String)
	 */
	public void occur(Exception ex, String packageName) {
		// Add your code here - on occurance
	}
}

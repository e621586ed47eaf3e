// Stand-in for the eGov framework's exception transfer aspect: tells each registered ExceptionHandler of an exception thrown by a service, with the service's package.
package egovframework.rte.fdl.cmmn.aspect;

import java.util.List;

import org.aspectj.lang.JoinPoint;

import egovframework.rte.fdl.cmmn.exception.handler.ExceptionHandler;

public class ExceptionTransfer {

	private List<ExceptionHandler> exceptionHandlers;

	public void setExceptionHandlers(List<ExceptionHandler> exceptionHandlers) {
		this.exceptionHandlers = exceptionHandlers;
	}

	public void transfer(JoinPoint thisJoinPoint, Exception exception) {
		String packageName = thisJoinPoint.getSignature().getDeclaringType().getPackage().getName();
		for (ExceptionHandler handler : exceptionHandlers) {
			handler.occur(exception, packageName);
		}
	}
}

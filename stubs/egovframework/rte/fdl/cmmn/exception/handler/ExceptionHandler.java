// Stand-in for the eGov framework's exception hook interface: told of an exception and the package it came from.
package egovframework.rte.fdl.cmmn.exception.handler;

public interface ExceptionHandler {

	void occur(Exception ex, String packageName);
}

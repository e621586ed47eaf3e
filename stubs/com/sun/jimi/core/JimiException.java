// Stand-in for Sun's Jimi image library: its checked exception.
package com.sun.jimi.core;

public class JimiException extends Exception {

	private static final long serialVersionUID = 1L;

	public JimiException(String message, Throwable cause) {
		super(message, cause);
	}
}

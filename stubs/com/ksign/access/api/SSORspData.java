// Stand-in for KSign's SSO response data: the result code and message of an SSO request.
package com.ksign.access.api;

public class SSORspData {

	private final int resultCode;
	private final String resultMessage;

	public SSORspData(int resultCode, String resultMessage) {
		this.resultCode = resultCode;
		this.resultMessage = resultMessage;
	}

	public int getResultCode() {
		return resultCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}
}

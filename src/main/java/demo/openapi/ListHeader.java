/*
 * Carries the result code and message that JAXB writes as the header element of a response.
 */
package demo.openapi;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder makes resultCode always come before resultMsg in the output.
 */
@XmlType(propOrder = { "resultCode", "resultMsg" })
@XmlRootElement(name = "header")
public class ListHeader {

	private String resultCode;

	@XmlElement(name = "resultCode")
	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	private String resultMsg;

	@XmlElement(name = "resultMsg")
	public String getResultMsg() {
		return resultMsg;
	}

	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}
}

/*
 * Root element response that nests a ListHeader and a ListBody, serialized by JAXB in
 * header-then-body order.
 */
package demo.openapi;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(propOrder = { "header", "body" })
@XmlRootElement(name = "response")
public class ListResponse {

	private ListHeader header;

	@XmlElement(name = "header")
	public ListHeader getHeader() {
		return header;
	}

	public void setHeader(ListHeader header) {
		this.header = header;
	}

	private ListBody body;

	@XmlElement(name = "body")
	public ListBody getBody() {
		return body;
	}

	public void setBody(ListBody body) {
		this.body = body;
	}

}

/*
 * Root response element pairing the status header with the list body, with propOrder placing
 * header before body in XML. The controller sets both on every request, including failed ones.
 */
package egovframework.rfc3.openapiuser.sample;

import egovframework.rfc3.openapiuser.common.Header;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "response")
@XmlType(propOrder = { "header", "body" })
public class SampleListResponse {
	
	private Header header;
	private SampleListBody body;
	
	@XmlElement(name = "header")
	public Header getHeader(){
		return header;
	}

	public void setHeader(Header aHeader){
		header = aHeader;
	}
	
	@XmlElement(name = "body")
	public SampleListBody getBody(){
		return body;
	}
	
	public void setBody(SampleListBody aBody){
		body = aBody;
	}
	
}

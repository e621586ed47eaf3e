package demo.order;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "GetOrder")
@XmlType(name = "GetOrderType") // the SOAP wrapper of getOrder is named getOrder
public class GetOrder {

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}

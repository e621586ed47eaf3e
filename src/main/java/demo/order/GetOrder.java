package demo.order;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "GetOrder")
public class GetOrder {
}

package demo.order;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "Orders")
public class Orders {
}

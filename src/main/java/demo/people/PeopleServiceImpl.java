/*
 * Answers a person lookup by first printing the local name and first child value of each SOAP
 * header element in the request. It then returns a Person built from the given id and name with a
 * fixed three-item list. The header is reached through the injected WebServiceContext: its message
 * context is unwrapped to the CXF message and wrapped again as a SOAP message context.
 */
package demo.people;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.annotation.Resource;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.xml.soap.Node;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPHeader;
import javax.xml.ws.WebServiceContext;

import org.apache.cxf.jaxws.context.WrappedMessageContext;
import org.apache.cxf.jaxws.handler.soap.SOAPMessageContextImpl;
import org.apache.cxf.message.Message;

@WebService(endpointInterface = "demo.people.PeopleService")
public class PeopleServiceImpl implements PeopleService {
    @Resource
    private WebServiceContext context;

	@Override
	@WebMethod(operationName = "getPerson")
	public Person getPerson(@WebParam(header = true) String id, String name) {
		// The cast holds only when CXF supplies the context, and SOAPMessageContextImpl then gives
		// SAAJ access to the envelope.
		WrappedMessageContext wmc = (WrappedMessageContext) context.getMessageContext();
		Message msg = wmc.getWrappedMessage();
		SOAPMessageContextImpl smci = new SOAPMessageContextImpl(msg);
		try {
			SOAPEnvelope envelope = smci.getMessage().getSOAPPart().getEnvelope();
			SOAPHeader soapHeader = envelope.getHeader();
			// A header child may have no first child node. Only SOAPException is
			// caught here, so other failures propagate.
			Iterator headerElements = soapHeader.getChildElements();
			while (headerElements.hasNext()){
					Object next = headerElements.next();
					// Header children can include non-element nodes such as whitespace text, and
					// those are skipped.
					if (!(next instanceof SOAPElement)) {
						continue;
					}
					SOAPElement element = (SOAPElement) next;
					String localName = element.getLocalName();
					System.out.println("-----------localName-----------------:"+localName);
					Node firstChild = (Node) element.getFirstChild();
					String nodeValue = firstChild == null ? null : firstChild.getNodeValue();
					System.out.println("-----------nodeValue-----------------:"+nodeValue);
			}
		} catch (SOAPException e2) {
			e2.printStackTrace();
		}
		
		// The list is always "1", "2", "3", whatever the request holds.
		Person person = new Person();
		person.setId(id);
		person.setName(name);
		List list = new ArrayList();
		list.add("1");
		list.add("2");
		list.add("3");
		person.setList(list);
		return person;
	}

}

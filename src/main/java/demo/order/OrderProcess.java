/*
 * Declares the order web service contract, and the jra annotations map each operation to an HTTP
 * verb and URL path.
 */
package demo.order;

import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;

import org.codehaus.jra.Get;
import org.codehaus.jra.HttpResource;
import org.codehaus.jra.Post;

@WebService(targetNamespace = "http://demo.order")
public interface OrderProcess {
    
	@Get
	@HttpResource(location = "/orders")
	@WebResult(name = "Orders")
    Orders getOrders();

	@Get
	@HttpResource(location = "/orders/{id}")
    Order getOrder(@WebParam(name = "GetOrder") GetOrder id);

	/**
	 * Shares the /orders path with getOrders, so only the POST verb separates the two operations.
	 */
	@Post
	@HttpResource(location = "/orders")
    void addOrder(@WebParam(name = "Order") Order order);
}

package demo.order;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.jws.WebService;

/** the orders sample service: the orders added are kept in memory, by id */
@WebService(endpointInterface = "demo.order.OrderProcess", targetNamespace = "http://demo.order")
public class OrderProcessImpl implements OrderProcess {

	private final Map<String, Order> orders = new LinkedHashMap<String, Order>();

	public synchronized Orders getOrders() {
		Orders list = new Orders();
		list.getOrder().addAll(orders.values());
		return list;
	}

	public synchronized Order getOrder(GetOrder id) {
		return orders.get(id.getId());
	}

	public synchronized void addOrder(Order order) {
		orders.put(order.getId(), order);
	}
}

// Stand-in for the outside SMS server that the mall setting SMS_URL names: takes the buyCode and message the mall posts, keeps them as sent and answers OK.
package egovframework.rfc3.stubs.sms;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;

public class SmsServerStub {

	private final HttpServer server;
	private final List<String[]> sent = new CopyOnWriteArrayList<String[]>();

	public SmsServerStub(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				Scanner body = new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A");
				Map<String, String> form = new HashMap<String, String>();
				for (String pair : (body.hasNext() ? body.next() : "").split("&")) {
					int eq = pair.indexOf('=');
					if (eq > 0) form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
				String answer = "FAIL";
				if (form.get("buyCode") != null && form.get("message") != null) {
					sent.add(new String[] {form.get("buyCode"), form.get("message")});
					answer = "OK";
				}
				byte[] out = answer.getBytes("UTF-8");
				ex.sendResponseHeaders(HttpURLConnection.HTTP_OK, out.length);
				ex.getResponseBody().write(out);
				ex.close();
			}
		});
		server.start();
	}

	public String getUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/sms";
	}

	public List<String[]> getSent() {
		return sent;
	}

	public void stop() {
		server.stop(0);
	}
}

/*
 * Stand-in for the warehouse's HTTP JSON service (a WCF service that can't be had here). It keeps
 * its tables in memory (Store, loaded from the data file given at start), answers every endpoint
 * the app calls by computing from them, and every write changes them. It listens on 127.0.0.1.
 * Usage: StubServer <port> <data file>
 */
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class StubServer {

	/** One endpoint: computes its answer from the store and the query; the answer goes out as JSON. */
	public interface Endpoint {
		Object answer(Map<String, String> q) throws Exception;
	}

	public final Store store;
	private final HttpServer http;
	private final Map<String, Endpoint> endpoints = new HashMap<String, Endpoint>();
	private final Gson gson = new Gson();

	public StubServer(int port, String dataFile) throws IOException {
		store = new Store(dataFile);
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		HttpHandler service = new HttpHandler() {
			@Override
			public void handle(HttpExchange ex) throws IOException {
				String path = ex.getRequestURI().getRawPath();
				Endpoint e = endpoints.get(path.substring(path.lastIndexOf('/') + 1));
				if (e == null) {
					send(ex, 404, "no such endpoint: " + path);
					return;
				}
				try {
					Object answer;
					synchronized (store) {
						answer = e.answer(query(ex.getRequestURI().getRawQuery()));
					}
					send(ex, 200, gson.toJson(answer));
				} catch (Exception err) {
					send(ex, 500, "处理请求时服务器遇到错误: " + err);
				}
			}
		};
		http.createContext("/Dyaca_PDAService/Dyaca_Android_PDAService.svc/", service);
		http.createContext("/Dyaca_PDAService/Dyaca_PutAway_PDAService.svc/", service);
		Core.register(this);
		Stockup.register(this);
		Putaway.register(this);
		Locations.register(this);
		Receiving.register(this);
		Defective.register(this);
		Shipping.register(this);
	}

	/** Registers a GET endpoint of the service by its name. */
	public void on(String name, Endpoint endpoint) {
		endpoints.put(name, endpoint);
	}

	/** Registers a handler of its own for a path (uploads, images). */
	public void context(String path, HttpHandler handler) {
		http.createContext(path, handler);
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public StubServer start() {
		http.start();
		return this;
	}

	public void stop() {
		http.stop(0);
	}

	public static void send(HttpExchange ex, int code, String body) throws IOException {
		send(ex, code, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
	}

	public static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	/** Splits the raw query on & and =; %XX sequences are decoded as UTF-8 and a + stays a +. */
	static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<String, String>();
		if (raw == null) {
			return q;
		}
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				q.put(pair.substring(0, eq), decode(pair.substring(eq + 1)));
			}
		}
		return q;
	}

	private static String decode(String s) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		for (int i = 0; i < s.length(); i++) {
			if (s.charAt(i) == '%' && i + 2 < s.length()
					&& Character.digit(s.charAt(i + 1), 16) >= 0 && Character.digit(s.charAt(i + 2), 16) >= 0) {
				bytes.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
				i += 2;
			} else {
				int end = Character.isHighSurrogate(s.charAt(i)) && i + 1 < s.length() ? i + 2 : i + 1;
				bytes.writeBytes(s.substring(i, end).getBytes(StandardCharsets.UTF_8));
				i = end - 1;
			}
		}
		return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
	}

	public static void main(String[] args) throws IOException {
		StubServer server = new StubServer(Integer.parseInt(args[0]), args[1]).start();
		System.out.println("stub server on 127.0.0.1:" + server.port());
	}
}

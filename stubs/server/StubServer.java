// Replacement for the tips server (/facebooktips/index.php) and the app catalogue
// (/applications/action.php), which can't be had: it answers their actions from stubs/data and
// serves the images that data names. It routes by path, whatever host a request names, so the app
// reaches it with the JVM settings http.proxyHost=127.0.0.1 and http.proxyPort=its port.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class StubServer {

	public static void main(String[] args) throws IOException {
		System.out.println("Stub server on port " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
	}

	/** Starts on the given port (0 for a free one) and returns the port. */
	public static int start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", StubServer::handle);
		server.start();
		return server.getAddress().getPort();
	}

	static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String action = param(exchange.getRequestURI().getQuery(), "do");
		byte[] body = null;
		if (path.endsWith("/facebooktips/index.php")) {
			body = tips(action, param(exchange.getRequestURI().getQuery(), "title_id"));
		} else if (path.endsWith("/applications/action.php") && "getApplications_new".equals(action)) {
			body = read("apps.json");
		} else if (path.startsWith("/images/")) {
			body = read(path.substring(1));
		}
		exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
		if (body != null)
			exchange.getResponseBody().write(body);
		exchange.close();
	}

	static byte[] tips(String action, String titleId) throws IOException {
		JsonArray titles = JsonParser.parseString(new String(read("tips.json"), StandardCharsets.UTF_8))
				.getAsJsonObject().getAsJsonArray("titles");
		JsonObject answer = new JsonObject();
		answer.addProperty("ResponseCode", "1");
		if ("get_tips_title".equals(action)) {
			JsonArray list = new JsonArray();
			for (JsonElement element : titles) {
				JsonObject title = element.getAsJsonObject(), item = new JsonObject();
				item.addProperty("title_id", title.get("title_id").getAsString());
				item.addProperty("title", title.get("title").getAsString());
				item.addProperty("count", String.valueOf(title.getAsJsonArray("tips").size()));
				list.add(item);
			}
			answer.add("titles", list);
		} else if ("get_tips_detail".equals(action)) {
			answer.addProperty("ResponseCode", "0");
			for (JsonElement element : titles) {
				if (element.getAsJsonObject().get("title_id").getAsString().equals(titleId)) {
					answer.addProperty("ResponseCode", "1");
					answer.add("tips", element.getAsJsonObject().get("tips"));
				}
			}
		} else {
			return null;
		}
		return answer.toString().getBytes(StandardCharsets.UTF_8);
	}

	static String param(String query, String name) {
		for (String pair : query == null ? new String[0] : query.split("&")) {
			if (pair.startsWith(name + "="))
				return pair.substring(name.length() + 1);
		}
		return null;
	}

	static byte[] read(String name) throws IOException {
		try (InputStream in = StubServer.class.getResourceAsStream("/stubs/" + name)) {
			return in == null ? null : in.readAllBytes();
		}
	}
}

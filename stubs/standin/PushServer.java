// Stand-in for the game's push server and its verify server (game servers, not rebuilt), on
// plain JDK classes so it runs alone too:
//   GET  /cgi/noticeConfig        the settings, from a data file (noticeConfig.json beside this file)
//   POST /cgi/notice?userid=U     queues the notice in the body ({"ts", "title", "text"}) for U
//   GET  /cgi/notice?userid=U     {"notice": [...]}: U's queue, which is emptied
//   POST /cgi/verify              {"suc": true} for a non-empty token in the body, else false
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PushServer {
	public static final int PORT = 9090;
	public static final String SETTINGS = "stubs/standin/noticeConfig.json";

	private final HttpServer server;
	private final Path settings;
	private final Map<String, List<String>> queues = new HashMap<String, List<String>>();

	public PushServer(int port, Path settings) throws IOException {
		this.settings = settings;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/cgi/noticeConfig", exchange -> answer(exchange, 200,
				new String(Files.readAllBytes(this.settings), StandardCharsets.UTF_8)));
		server.createContext("/cgi/notice", this::notice);
		server.createContext("/cgi/verify", exchange -> answer(exchange, 200,
				"{\"suc\": " + !read(exchange.getRequestBody()).trim().isEmpty() + "}"));
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private void notice(HttpExchange exchange) throws IOException {
		String userId = query(exchange.getRequestURI().getRawQuery()).get("userid");
		if (userId == null || userId.isEmpty()) {
			answer(exchange, 400, "{\"error\": \"userid is missing\"}");
			return;
		}
		synchronized (queues) {
			List<String> queue = queues.computeIfAbsent(userId, key -> new ArrayList<String>());
			if ("POST".equals(exchange.getRequestMethod())) {
				queue.add(read(exchange.getRequestBody()).trim());
				answer(exchange, 200, "{\"queued\": " + queue.size() + "}");
			} else {
				String notices = String.join(",", queue);
				queue.clear();
				answer(exchange, 200, "{\"notice\": [" + notices + "]}");
			}
		}
	}

	private static Map<String, String> query(String rawQuery) {
		Map<String, String> params = new HashMap<String, String>();
		if (rawQuery != null) {
			for (String pair : rawQuery.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					params.put(pair.substring(0, eq),
							java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return params;
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		return out.toString(StandardCharsets.UTF_8);
	}

	private static void answer(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	/** Runs alone: java -cp target/classes standin.PushServer [port] [settings file] */
	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
		Path file = Paths.get(args.length > 1 ? args[1] : SETTINGS);
		new PushServer(port, file).start();
		System.out.println("push stand-in server on 127.0.0.1:" + port + ", settings " + file);
	}
}

// Stand-in for the game's update server: answers with the text it is given, once no one holds its lock.
package com.ixmevan.server;

import com.sun.net.httpserver.*;

import java.io.IOException;
import java.net.InetSocketAddress;

public class UpdateServer {
	public volatile String query;
	private HttpServer _server;

	public UpdateServer(final String answer) throws IOException {
		_server = HttpServer.create(new InetSocketAddress("127.0.0.1", 5550), 0);
		_server.createContext("/xiyou/xiyou_update_info.php", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				synchronized (UpdateServer.this) {
					query = exchange.getRequestURI().getQuery();
				}
				exchange.sendResponseHeaders(200, 0);
				exchange.getResponseBody().write(answer.getBytes("UTF-8"));
				exchange.close();
			}
		});
		_server.start();
	}

	public void stop() {
		_server.stop(0);
	}
}

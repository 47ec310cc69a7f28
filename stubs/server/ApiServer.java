package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the app's API server (a remote service): on this machine's loopback address it answers
 * every GET with the API information, the latest policy text, read from the file it is given.
 * Start: java stubs/server/ApiServer.java FILE [PORT]
 */
public final class ApiServer {

	public static HttpServer start(final int port, final Path file) throws IOException {

		final HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			final byte[] body = Files.readAllBytes(file);
			exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	public static void main(final String[] args) throws IOException {

		start(args.length > 1 ? Integer.parseInt(args[1]) : 8087, Paths.get(args[0]));
	}
}

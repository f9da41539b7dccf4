// Stands in for the remote config server: serves the config JSON of a file on loopback.
package stubs.servers;

import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * GET /api/v1/config answers the content of the config file as it is at that moment (404 while the
 * file is missing). Listens on 127.0.0.1 only.
 */
public final class ConfigServer {

    public static final String PATH = "/api/v1/config";

    private final File configFile;
    private final HttpServer server;
    private volatile String lastQuery;

    public ConfigServer(File configFile, int port) throws IOException {
        this.configFile = configFile;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, exchange -> {
            lastQuery = exchange.getRequestURI().getRawQuery();
            byte[] body = configFile.isFile() ? Files.readAllBytes(configFile.toPath()) : new byte[0];
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    /** The query string of the last request (the app's id, version, platform and locale). */
    public String lastQuery() {
        return lastQuery;
    }

    public void stop() {
        server.stop(0);
    }

    /** Usage: ConfigServer config.json [port]; prints the URL to give as -Dlorrafen.config.url. */
    public static void main(String[] args) throws IOException {
        ConfigServer server = new ConfigServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println(server.url());
        System.out.flush();
    }
}

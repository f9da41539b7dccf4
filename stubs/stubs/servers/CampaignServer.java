// Stands in for the cross-promo campaign server: serves the campaign config, its files and tracking links on loopback.
package stubs.servers;

import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Serves a folder: GET /api/v1/campaigns answers its campaigns.json, with "{base}" replaced by this
 * server's address; GET /files/NAME its files/NAME; GET /click/APP answers 302 to APP's store page;
 * GET /impression/ID answers 200. Every request is counted by path. Listens on 127.0.0.1 only.
 */
public final class CampaignServer {

    public static final String PATH = "/api/v1/campaigns";

    private final HttpServer server;
    private final Map<String, AtomicInteger> hits = new ConcurrentHashMap<>();

    public CampaignServer(File folder, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            hits.computeIfAbsent(path, p -> new AtomicInteger()).incrementAndGet();
            int code = 404;
            byte[] body = new byte[0];
            if (path.equals(PATH)) {
                File config = new File(folder, "campaigns.json");
                if (config.isFile()) {
                    code = 200;
                    body = new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8)
                            .replace("{base}", base()).getBytes(StandardCharsets.UTF_8);
                }
            } else if (path.startsWith("/files/")) {
                File file = new File(new File(folder, "files"), path.substring("/files/".length()));
                if (file.isFile() && file.getParentFile().equals(new File(folder, "files"))) {
                    code = 200;
                    body = Files.readAllBytes(file.toPath());
                }
            } else if (path.startsWith("/click/")) {
                code = 302;
                exchange.getResponseHeaders().set("Location",
                        "market://details?id=" + path.substring("/click/".length()));
            } else if (path.startsWith("/impression/")) {
                code = 200;
            }
            exchange.sendResponseHeaders(code, body.length > 0 ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The config address, to give as -Dlorrafen.lanvitec.url. */
    public String url() {
        return base() + PATH;
    }

    /** How many requests reached [path]. */
    public int hits(String path) {
        AtomicInteger count = hits.get(path);
        return count == null ? 0 : count.get();
    }

    public void stop() {
        server.stop(0);
    }

    /** Usage: CampaignServer folder [port]; prints the URL to give as -Dlorrafen.lanvitec.url. */
    public static void main(String[] args) throws IOException {
        CampaignServer server = new CampaignServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println(server.url());
        System.out.flush();
    }
}

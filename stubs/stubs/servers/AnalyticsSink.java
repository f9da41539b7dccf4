// Stands in for the analytics (event tracking) server: receives the app's event batches on loopback.
package stubs.servers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * POST /api/v1/events takes a batch {"service", "device": {...}, "events": [{"name", "ts", "params"}]} and
 * keeps its events (each with the batch's service, "ets" when none is named, and device details);
 * GET /api/v1/events lists all received.
 * Listens on 127.0.0.1 only; each received event is also printed to [log] when one is given.
 */
public final class AnalyticsSink {

    public static final String PATH = "/api/v1/events";

    private final HttpServer server;
    private final List<JsonObject> events = new ArrayList<>();
    private final PrintStream log;

    public AnalyticsSink(int port, PrintStream log) throws IOException {
        this.log = log;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, this::handle);
        server.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] answer;
        int code;
        if ("POST".equals(exchange.getRequestMethod())) {
            try (InputStream in = exchange.getRequestBody()) {
                JsonObject batch = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                JsonElement device = batch.get("device");
                String service = batch.has("service") ? batch.get("service").getAsString() : "ets";
                for (JsonElement element : batch.getAsJsonArray("events")) {
                    JsonObject event = element.getAsJsonObject();
                    event.addProperty("service", service);
                    if (device != null) event.add("device", device);
                    synchronized (events) {
                        events.add(event);
                    }
                    if (log != null) log.println("[sink] " + service + " " + event.get("name").getAsString() + " " + event.get("params"));
                }
                code = 200;
            } catch (RuntimeException e) {
                code = 400;
            }
            answer = new byte[0];
        } else {
            JsonArray all = new JsonArray();
            for (JsonObject event : events()) all.add(event);
            answer = all.toString().getBytes(StandardCharsets.UTF_8);
            code = 200;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, answer.length > 0 ? answer.length : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    /** The events received so far, oldest first. */
    public List<JsonObject> events() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    public void stop() {
        server.stop(0);
    }

    /** Usage: AnalyticsSink [port]; prints the URL to give as -Dlorrafen.analytics.url. */
    public static void main(String[] args) throws IOException {
        AnalyticsSink sink = new AnalyticsSink(args.length > 0 ? Integer.parseInt(args[0]) : 0, System.out);
        System.out.println(sink.url());
        System.out.flush();
    }
}

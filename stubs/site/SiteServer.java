package site;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the site's server (SITE), not a rebuild of it: a small HTTP server on 127.0.0.1
 * that answers each request with the JSON file for it from a data folder, 404 otherwise, and
 * records the requests it got.
 * <ul>
 *   <li>/api/appConfig.json → appConfig.json</li>
 *   <li>/include/ajax.php?service=S&amp;action=A → ajax/S/A.json (ajax/A.json without a service);
 *   with page=N, ajax/S/A.pageN.json where there is one; a repeated parameter takes its last value</li>
 *   <li>/include/json.php?action=A → json/A.json</li>
 *   <li>any other path, e.g. an upload → the file at that path, with .json added when it has no
 *   extension</li>
 * </ul>
 */
public class SiteServer {
    /** The port the manifest's domain meta-data names. */
    public static final int PORT = 18080;

    private final File dataDir;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;

    public SiteServer(File dataDir) {
        this.dataDir = dataDir;
    }

    public SiteServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** "METHOD /path?query" of every request so far, in order. */
    public List<String> getRequests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        requests.add(exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query));
        readAll(exchange.getRequestBody());
        File file = fileFor(path, query);
        byte[] body = file != null && file.isFile() ? Files.readAllBytes(file.toPath()) : null;
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private File fileFor(String path, String query) {
        if (path.contains("..")) {
            return null;
        }
        if (path.equals("/include/ajax.php")) {
            Map<String, String> params = params(query);
            String action = params.get("action");
            if (action == null) {
                return null;
            }
            String service = params.get("service");
            String name = "ajax/" + (service == null ? "" : service + "/") + action;
            File paged = new File(dataDir, name + ".page" + params.get("page") + ".json");
            return paged.isFile() ? paged : new File(dataDir, name + ".json");
        }
        if (path.equals("/api/appConfig.json")) {
            return new File(dataDir, "appConfig.json");
        }
        if (path.equals("/include/json.php")) {
            String action = params(query).get("action");
            return action == null ? null : new File(dataDir, "json/" + action + ".json");
        }
        String name = path.substring(1);
        return new File(dataDir, name.contains(".") ? name : name + ".json");
    }

    private static Map<String, String> params(String query) {
        Map<String, String> params = new LinkedHashMap<>();
        if (query == null) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static void readAll(InputStream in) throws IOException {
        ByteArrayOutputStream sink = new ByteArrayOutputStream();
        in.transferTo(sink);
    }
}

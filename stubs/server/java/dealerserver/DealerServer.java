package dealerserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the dealer's back end (the DMS gateways, the notification, update and survey services and the SMS
 * gateway), which cannot be had here: one small server for all their host names, HTTPS on 127.0.0.1:443 and plain
 * HTTP on 127.0.0.1:8080, routed by request path. Its state is in memory, seeded from stubs/server/data, and every
 * answer is computed from the request and that state.
 */
public final class DealerServer {

    /** One endpoint: computes the answer to a request. */
    public interface Route {
        Reply handle(Request request) throws Exception;
    }

    private static DealerServer running;

    private final State state;
    private final Map<String, Route> routes = new HashMap<>();
    private HttpsServer https;
    private HttpServer http;

    private DealerServer(State state) {
        this.state = state;
        AccountRoutes.register(this, state);
        MasterDataRoutes.register(this, state);
        EnquiryRoutes.register(this, state);
        FollowUpRoutes.register(this, state);
        TestDriveRoutes.register(this, state);
        SettingsRoutes.register(this, state);
        NotificationRoutes.register(this, state);
        QuickLeadRoutes.register(this, state);
        SalesRoutes.register(this, state);
    }

    /** Starts the server once per JVM (later calls return the running one), with the state from the data folder. */
    public static synchronized DealerServer start(String dataDir, String keyStore) throws Exception {
        if (running == null) {
            DealerServer server = new DealerServer(State.load(dataDir));
            server.listen(keyStore);
            running = server;
        }
        return running;
    }

    public static DealerServer running() {
        return running;
    }

    public State state() {
        return state;
    }

    void route(String method, String path, Route route) {
        routes.put(method + " " + path, route);
    }

    private void listen(String keyStore) throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            keys.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(factory.getKeyManagers(), null, null);
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
        for (HttpServer server : new HttpServer[]{https, http}) {
            server.createContext("/", this::serve);
            server.setExecutor(Executors.newFixedThreadPool(4));
            server.start();
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = new Request(exchange);
            Route route = routes.get(request.method + " " + request.path);
            reply = route == null ? Reply.status(404, "No such endpoint: " + request.method + " " + request.path)
                    : state.failingPaths.contains(request.path) ? Reply.status(500, "Service unavailable")
                    : route.handle(request);
        } catch (Exception e) {
            reply = Reply.status(500, String.valueOf(e));
        }
        byte[] body = reply.body;
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the server on its own, for the app's start command: args data folder and key store. */
    public static void main(String[] args) throws Exception {
        start(args[0], args[1]);
        System.out.println("Dealer back-end stand-in on 127.0.0.1:443 (HTTPS) and 127.0.0.1:8080 (HTTP)");
    }

    /** What a route reads of a request. */
    public static final class Request {
        public final String method;
        public final String path;
        public final String body;
        public final Map<String, String> query = new HashMap<>();
        private final HttpExchange exchange;

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            method = exchange.getRequestMethod().toUpperCase();
            path = exchange.getRequestURI().getPath();
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                                URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    bytes.write(buffer, 0, n);
                }
            }
            body = bytes.toString("UTF-8");
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The body as a JSON object (an empty one when there is no body). */
        public JsonObject json() {
            return body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        }

        /** The body's form fields (application/x-www-form-urlencoded). */
        public Map<String, String> form() throws IOException {
            Map<String, String> fields = new HashMap<>();
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            return fields;
        }
    }

    /** A route's answer. */
    public static final class Reply {
        final int status;
        final byte[] body;
        final String contentType;

        private Reply(int status, byte[] body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }

        public static Reply json(Object value) {
            String text = value instanceof String ? (String) value : new Gson().toJson(value);
            return new Reply(200, text.getBytes(StandardCharsets.UTF_8), "application/json");
        }

        public static Reply status(int status, String message) {
            return new Reply(status, message.getBytes(StandardCharsets.UTF_8), "text/plain");
        }

        /** A binary answer, e.g. an image. */
        public static Reply bytes(byte[] body, String contentType) {
            return new Reply(200, body, contentType);
        }
    }
}

// Stand-in for the app's backend REST server (for the README and tests): state in memory from a seed file.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A small working replacement for the backend: loads the seed named by the system property
 * {@code backend.seed} (default {@code stubs/seed.json}) into memory on each {@link #start}, and
 * computes every answer from that state. Endpoints are registered by path in one route table
 * ({@link #route}); each area of the API adds its routes in its own class (see {@link AccountApi}).
 * All requests are handled one at a time under this object's lock, as are the test hooks.
 */
public final class BackendServer {

    /** The app's Gson date format. */
    public static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** One incoming request, as the handlers see it. */
    public static final class Req {
        public final String method, path, body;
        public final List<String> groups = new ArrayList<>();
        public final Map<String, String> query;
        private final Headers headers;
        /** The signed-in user (live seed object) on routes that need a token, else null. */
        public JsonObject user;

        Req(String method, String path, String rawQuery, Headers headers, String body) {
            this.method = method;
            this.path = path;
            this.query = decodeForm(rawQuery);
            this.headers = headers;
            this.body = body;
        }

        public String header(String name) { return headers.getFirst(name); }
        public String query(String name) { return query.get(name); }
        public Map<String, String> form() { return decodeForm(body); }

        /** The body as a JSON object; a missing or malformed body is a 400. */
        public JsonObject json() {
            try {
                JsonElement e = JsonParser.parseString(body);
                if (e.isJsonObject()) return e.getAsJsonObject();
            } catch (RuntimeException ignored) { /* falls through to the refusal */ }
            throw new IllegalArgumentException("The request body must be a JSON object.");
        }
    }

    /** One answer: status, content type, body and extra headers. */
    public record Reply(int status, String contentType, String body, Map<String, String> headers) {
        public static Reply json(int status, JsonElement body) {
            return new Reply(status, "application/json; charset=utf-8", GSON.toJson(body), Map.of());
        }
        public static Reply html(int status, String html) {
            return new Reply(status, "text/html; charset=utf-8", html, Map.of());
        }
        public static Reply message(int status, String message) {
            JsonObject o = new JsonObject();
            o.addProperty("Message", message);
            return json(status, o);
        }
    }

    public interface Handler { Reply handle(Req call) throws Exception; }

    private record Route(String method, Pattern path, boolean auth, Handler handler) { }

    private record Token(String email, long expiresAtMillis) { }

    private final List<Route> routes = new ArrayList<>();
    private final Map<String, Token> tokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject state;
    private HttpServer http;
    private ExecutorService executor;

    private BackendServer(JsonObject state) {
        this.state = state;
        new AccountApi(this).register();
        new HomeApi(this).register();
        new CourseApi(this).register();
        new AssessmentApi(this).register();
        new SpacesApi(this).register();
        new ChatApi(this).register();
        new ProfileApi(this).register();
        new NotificationsApi(this).register();
    }

    /** Starts a server with a fresh copy of the seed on 127.0.0.1:port (0 = any free port). */
    public static BackendServer start(int port) {
        String seed = System.getProperty("backend.seed", "stubs/seed.json");
        JsonObject state;
        try {
            state = JsonParser.parseString(Files.readString(Path.of(seed))).getAsJsonObject();
            // Each area's data may also stand in its own file, stubs/seed/<area>.json.
            Path areas = Path.of(seed).resolveSibling("seed");
            if (Files.isDirectory(areas)) {
                try (var files = Files.list(areas)) {
                    for (Path file : files.sorted().toList()) {
                        JsonParser.parseString(Files.readString(file)).getAsJsonObject().entrySet()
                                .forEach(e -> state.add(e.getKey(), e.getValue()));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read the seed file " + seed, e);
        }
        BackendServer server = new BackendServer(state);
        try {
            server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        });
        server.http.setExecutor(server.executor);
        server.http.createContext("/", server::serve);
        server.http.start();
        // The configuration points the app back at this server unless the seed names other URLs.
        JsonObject config = server.config();
        for (String key : new String[]{"AuthIssuerUrl", "AssessmentBaseUrl"}) {
            if (str(config, key) == null || str(config, key).isEmpty()) config.addProperty(key, server.url());
        }
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.url());
    }

    // ---- test hooks (live state: changes show in the next answers) ----

    /** The configuration object that /api/v1/ConfigurationManager/config returns. */
    public synchronized JsonObject config() { return state.getAsJsonObject("configuration"); }

    public synchronized void setConfig(String key, JsonElement value) { config().add(key, value); }

    /** The seed user with this e-mail (case-insensitive), or null. */
    public synchronized JsonObject user(String email) {
        for (JsonElement e : state.getAsJsonArray("users")) {
            if (email != null && email.equalsIgnoreCase(str(e.getAsJsonObject(), "email"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** The whole state: tenant, configuration, schools, users, installations, ... */
    public synchronized JsonObject state() { return state; }

    // ---- routing ----

    /**
     * Adds an endpoint: pathRegex matches the raw (still percent-encoded) path, and its groups reach
     * the handler decoded in {@link Req#groups}; auth routes need a valid Bearer token.
     */
    public void route(String method, String pathRegex, boolean auth, Handler handler) {
        routes.add(new Route(method, Pattern.compile(pathRegex), auth, handler));
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try (InputStream in = ex.getRequestBody()) {
            // The raw path (URI would read "//api/..." as a host); path groups are decoded one by one.
            String path = ex.getRequestURI().toString().split("[?#]", 2)[0].replaceAll("/{2,}", "/");
            Req call = new Req(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(),
                    ex.getRequestHeaders(), new String(in.readAllBytes(), StandardCharsets.UTF_8));
            synchronized (this) {
                reply = dispatch(call);
            }
        } catch (IllegalArgumentException e) {
            reply = Reply.message(400, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.message(500, "An error has occurred: " + e);
        }
        if (Boolean.getBoolean("backend.log")) {
            System.err.println("[backend] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + reply.status());
        }
        // An image's body holds its bytes one per char (ISO-8859-1); other bodies are UTF-8 text.
        byte[] bytes = reply.body() == null ? new byte[0] : reply.body().getBytes(
                reply.contentType() != null && reply.contentType().startsWith("image/") ? StandardCharsets.ISO_8859_1 : StandardCharsets.UTF_8);
        if (reply.contentType() != null) ex.getResponseHeaders().set("Content-Type", reply.contentType());
        reply.headers().forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        ex.sendResponseHeaders(reply.status(), bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply dispatch(Req call) throws Exception {
        boolean pathKnown = false;
        Reply notFound = null;
        for (Route route : routes) {
            Matcher m = route.path().matcher(call.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method().equalsIgnoreCase(call.method)) continue;
            call.groups.clear();
            for (int i = 1; i <= m.groupCount(); i++) {
                call.groups.add(m.group(i) == null ? null : URLDecoder.decode(m.group(i).replace("+", "%2B"), StandardCharsets.UTF_8));
            }
            if (route.auth()) {
                call.user = userForToken(call.header("Authorization"));
                if (call.user == null) return Reply.message(401, "Authorization has been denied for this request.");
            }
            // Areas share some paths (e.g. /api/v1/materials/{id}): a 404 lets the next route of the path try.
            Reply reply = route.handler().handle(call);
            if (reply.status() != 404) return reply;
            notFound = reply;
        }
        if (notFound != null) return notFound;
        return pathKnown
                ? Reply.message(405, "The requested resource does not support http method '" + call.method + "'.")
                : Reply.message(404, "No HTTP resource was found that matches the request URI '" + call.path + "'.");
    }

    // ---- tokens ----

    int tokenLifetimeSeconds() {
        JsonObject tenant = state.getAsJsonObject("tenant");
        return tenant != null && tenant.has("tokenLifetimeSeconds") ? tenant.get("tokenLifetimeSeconds").getAsInt() : 86400;
    }

    /** A fresh random access token mapped to the user. */
    String issueToken(JsonObject user) {
        byte[] bytes = new byte[32];
        random.nextBytes(bytes);
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        tokens.put(token, new Token(str(user, "email"), System.currentTimeMillis() + tokenLifetimeSeconds() * 1000L));
        return token;
    }

    private JsonObject userForToken(String authorization) {
        if (authorization == null || !authorization.regionMatches(true, 0, "Bearer ", 0, 7)) return null;
        Token token = tokens.get(authorization.substring(7).trim());
        if (token == null || token.expiresAtMillis() < System.currentTimeMillis()) return null;
        return user(token.email());
    }

    // ---- state helpers for the API classes ----

    /** The seed user with this id, as an account or as one of its role entries ("UserId"). */
    JsonObject userById(int userId) {
        for (JsonElement e : state.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("userId").getAsInt() == userId) return e.getAsJsonObject();
            for (JsonElement r : e.getAsJsonObject().getAsJsonArray("roles")) {
                if (r.getAsJsonObject().has("UserId") && r.getAsJsonObject().get("UserId").getAsInt() == userId) return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject school(String schoolId) {
        for (JsonElement e : state.getAsJsonArray("schools")) {
            if (e.getAsJsonObject().get("SchoolId").getAsString().equals(schoolId)) return e.getAsJsonObject();
        }
        return null;
    }

    /** A top-level array of the state, created empty when the seed has none. */
    JsonArray array(String name) {
        if (!state.has(name) || !state.get(name).isJsonArray()) state.add(name, new JsonArray());
        return state.getAsJsonArray(name);
    }

    JsonObject tenant() {
        return state.has("tenant") ? state.getAsJsonObject("tenant") : new JsonObject();
    }

    static String now() {
        return OffsetDateTime.now(ZoneOffset.UTC).withNano(0).format(DATE);
    }

    // ---- small JSON and text helpers ----

    /** A string member, or null when absent or JSON null. */
    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e instanceof JsonNull ? null : e.getAsString();
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && !(e instanceof JsonNull) && e.getAsBoolean();
    }

    static boolean blank(String s) { return s == null || s.isBlank(); }

    static boolean contains(JsonArray array, String value) {
        if (array == null) return false;
        for (JsonElement e : array) if (!(e instanceof JsonNull) && e.getAsString().equalsIgnoreCase(value)) return true;
        return false;
    }

    static Map<String, String> decodeForm(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            map.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    static String escapeHtml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}

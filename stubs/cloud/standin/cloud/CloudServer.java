package standin.cloud;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the cloud server the app talks to (it is a host that commands gateways and is not
 * rebuilt here): a small HTTP server on 127.0.0.1 that answers the paths of the app's ApiService,
 * MyHttpService, OperatorService and DownloadFileService that its jobs call, in the envelope the
 * app's result classes read ({"code":200,"status":"success","success":true,"message":..,"data":..};
 * code 1002 for a missing or unknown token). It keeps what the app posts in memory, starting from
 * the seed file stubs/cloud/seed.json, and serves the firmware files under stubs/cloud/files.
 *
 * <p>The app reaches it through the system property operator.cloud (the app's CloudHost), which
 * sends every request meant for one of the code's fixed hosts here; the Host header still names
 * that host, so the g2 portal's paths are told apart from the monitoring server's.
 *
 * <p>Start alone: {@code java ... standin.cloud.CloudServer [port] [seed.json]}.
 */
public final class CloudServer {

    /** What a route answers: data for the envelope, or a raw {@link Raw} reply. */
    interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** A reply that is not wrapped in the envelope (files, plain JSON bodies). */
    static final class Raw {
        final int status;
        final String contentType;
        final byte[] body;

        Raw(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    /** A refused request: answered in the envelope with this code and message. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One part of a multipart/form-data body. */
    static final class Part {
        final String name;
        final String fileName;
        final String contentType;
        final byte[] data;

        Part(String name, String fileName, String contentType, byte[] data) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    /** One request as the routes see it. */
    static final class Call {
        final String method;
        final String host;
        final String path;
        final Map<String, String> query;
        final Map<String, String> pathParams = new LinkedHashMap<>();
        final byte[] body;
        final String contentType;
        final String authorization;
        final String language;
        JsonObject user;

        Call(String method, String host, String path, Map<String, String> query, byte[] body,
             String contentType, String authorization, String language) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.query = query;
            this.body = body;
            this.contentType = contentType;
            this.authorization = authorization;
            this.language = language;
        }

        /** A query or path value, null when absent or empty. */
        String q(String name) {
            String v = pathParams.containsKey(name) ? pathParams.get(name) : query.get(name);
            return v == null || v.isEmpty() ? null : v;
        }

        int qInt(String name, int def) {
            String v = q(name);
            if (v == null) return def;
            try {
                return (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new Fail(400, "bad " + name + ": " + v);
            }
        }

        Integer qInt(String name) {
            return q(name) == null ? null : qInt(name, 0);
        }

        Boolean qBool(String name) {
            String v = q(name);
            return v == null ? null : Boolean.valueOf(v);
        }

        String require(String name) {
            String v = q(name);
            if (v == null) throw new Fail(400, name + " is required");
            return v;
        }

        JsonObject json() {
            if (body == null || body.length == 0) return new JsonObject();
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (!e.isJsonObject()) throw new Fail(400, "a JSON object is expected");
            return e.getAsJsonObject();
        }

        String text() {
            return body == null ? "" : new String(body, StandardCharsets.UTF_8);
        }

        List<Part> parts() {
            return Multipart.parse(contentType, body);
        }

        boolean chinese() {
            return language != null && language.toLowerCase(Locale.ROOT).startsWith("zh");
        }
    }

    private static final class Route {
        final String method;
        final String host;
        final String[] segments;
        final boolean needsUser;
        final Handler handler;

        Route(String method, String host, String path, boolean needsUser, Handler handler) {
            this.method = method;
            this.host = host;
            this.segments = path.substring(1).split("/");
            this.needsUser = needsUser;
            this.handler = handler;
        }

        boolean matches(Call call, String[] path) {
            if (!method.equals(call.method) || path.length != segments.length) return false;
            if (host != null && !host.equals(call.host)) return false;
            for (int i = 0; i < segments.length; i++) {
                if (!segments[i].startsWith("{") && !segments[i].equals(path[i])) return false;
            }
            for (int i = 0; i < segments.length; i++) {
                if (segments[i].startsWith("{")) {
                    call.pathParams.put(segments[i].substring(1, segments[i].length() - 1), path[i]);
                }
            }
            return true;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** The g2 portal's host: its paths overlap the monitoring server's. */
    static final String G2_PORTAL = "g2-portal.example";

    private final List<Route> routes = new ArrayList<>();
    final Store store;
    private HttpServer server;

    public CloudServer(Store store) {
        this.store = store;
        AccountRoutes.register(this);
        SiteRoutes.register(this);
        DeviceRoutes.register(this);
        EventRoutes.register(this);
        FirmwareRoutes.register(this);
        PortalRoutes.register(this);
    }

    /** A route anyone may call. */
    void open(String method, String path, Handler handler) {
        routes.add(new Route(method, null, path, false, handler));
    }

    /** A route that needs a signed-in user's token (code 1002 otherwise). */
    void user(String method, String path, Handler handler) {
        routes.add(new Route(method, null, path, true, handler));
    }

    /** A route of one host only (tried before the others). */
    void onHost(String host, String method, String path, Handler handler) {
        routes.add(0, new Route(method, host, path, false, handler));
    }

    /** Starts listening on 127.0.0.1 (port 0: any free port). */
    public CloudServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::exchange);
        server.setExecutor(Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "cloud-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        store.baseUrl = url();
        return this;
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    /** This server's address, e.g. http://127.0.0.1:8090. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    private void exchange(HttpExchange ex) throws IOException {
        Raw reply;
        try {
            reply = answer(ex);
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Raw(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Raw answer(HttpExchange ex) throws Exception {
        String rawPath = ex.getRequestURI().getRawPath();
        String path = rawPath.replaceAll("/+", "/");
        if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host != null && host.contains(":")) host = host.substring(0, host.lastIndexOf(':'));
        Call call = new Call(ex.getRequestMethod().toUpperCase(Locale.ROOT), host, path,
                query(ex.getRequestURI().getRawQuery()), readAll(ex.getRequestBody()),
                ex.getRequestHeaders().getFirst("Content-Type"),
                ex.getRequestHeaders().getFirst("Authorization"),
                ex.getRequestHeaders().getFirst("Accept-Language"));
        String[] segments = path.substring(1).split("/");
        for (int i = 0; i < segments.length; i++) {
            segments[i] = URLDecoder.decode(segments[i], StandardCharsets.UTF_8);
        }
        for (Route route : routes) {
            if (!route.matches(call, segments)) {
                call.pathParams.clear();
                continue;
            }
            synchronized (store) {
                if (route.needsUser) {
                    call.user = store.userByToken(call.authorization);
                    if (call.user == null) {
                        return envelope(1002, "Token is invalid or expired, please log in again", null);
                    }
                }
                try {
                    Object result = route.handler.handle(call);
                    if (result instanceof Raw) return (Raw) result;
                    return envelope(200, "success", (JsonElement) (result == null ? JsonNull.INSTANCE
                            : result instanceof JsonElement ? result : GSON.toJsonTree(result)));
                } catch (Fail f) {
                    return envelope(f.code, f.getMessage(), null);
                }
            }
        }
        return new Raw(404, "application/json", ("{\"status\":404,\"error\":\"Not Found\",\"path\":\""
                + path + "\"}").getBytes(StandardCharsets.UTF_8));
    }

    /** The envelope the app's HttpResult, NewHttpResult and HandleResponse read. */
    static Raw envelope(int code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("status", code == 200 ? "success" : "fail");
        o.addProperty("success", code == 200);
        o.addProperty("message", message);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return json(o);
    }

    static Raw json(JsonElement e) {
        return new Raw(200, "application/json;charset=UTF-8", GSON.toJson(e).getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            q.put(k, v);
        }
        return q;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** Starts the stand-in from the seed file, on the given port (0: any free port). */
    public static CloudServer start(int port, File seed) throws IOException {
        return new CloudServer(Store.load(seed)).start(port);
    }

    /**
     * The stand-in for tests and runs in this JVM: started once, on a free port, with the system
     * property operator.cloud set to its address so that the app's clients reach it.
     */
    public static synchronized String startShared() throws IOException {
        String running = System.getProperty("operator.cloud");
        if (running != null && !running.isEmpty()) return running;
        CloudServer server = start(0, Store.defaultSeed());
        System.setProperty("operator.cloud", server.url());
        return server.url();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        File seed = args.length > 1 ? new File(args[1]) : Store.defaultSeed();
        CloudServer server = start(port, seed);
        System.out.println("Cloud stand-in listening on " + server.url() + " (seed " + seed + ")");
        System.out.println("Point the app at it with -Doperator.cloud=" + server.url());
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            server.stop();
        }
    }
}

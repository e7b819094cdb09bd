package cn.alnora.stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend, which can't be had here: the API host
 * ({@code CommonComponentConfig.baseUrl}) and the update host ({@code AppUpdateComponentConfig.updateBaseUrl}),
 * both served on one loopback port. It answers the endpoints that the app's services call, computed from
 * the data files in {@code stubs/server/data}, in the envelope {@code {code, msg, data}} that
 * {@code network.http.BaseResponseConverter} unwraps (code 0 is success; other codes are the business
 * errors the client handles, e.g. 11101 token failure). Sessions (tickets) live in memory.
 * Compiled with the tests; it also runs alone (see the README, "Backend replacement (stubs/server)").
 */
public final class BackendServer {

    public static final int DEFAULT_PORT = 18080;
    static final int OK = 0;
    static final int BAD_REQUEST = 400;
    static final int NOT_FOUND = 404;
    /** CommDefaultObserver.STATUS_TOKEN_FAILURE: the client logs out and asks for a new login. */
    static final int TOKEN_FAILURE = 11101;

    /** Holds the URL of the server that a class loader of this JVM (e.g. a Robolectric sandbox) started. */
    private static final String RUNNING_PROPERTY = "cn.alnora.stubs.backend.url";
    private static BackendServer shared;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final String url;
    private final Path dataDir;
    /** Open sessions: ticket -> UserInfo. */
    private final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    /** The API: "METHOD path" -> route. Add an endpoint with one line in {@link #addRoutes()}. */
    private final Map<String, Route> routes = new HashMap<>();
    private boolean verbose;

    /** Answers one API call: returns the envelope's data (null = none) or throws {@link ApiError}. */
    interface Route {
        JsonElement answer(Call call) throws ApiError;
    }

    private void addRoutes() {
        routes.put("POST /api/aigc/user/getUserInfo", call -> session(call.header("ticket")));
        routes.put("POST /api/aigc/user/logoff", this::logoff);
        routes.put("POST /api/speak/language/lang", call -> readArray("speak_languages.json"));
        routes.put("POST /api/speak/voiceTone/listAll", call -> readArray("voice_tones.json"));
        routes.put("POST /api/aigc/tx/translate/list", call -> {
            JsonArray languages = readArray("translate_languages.json");
            if (languages.size() == 0) {
                return null; // no data: the client's "data empty" (20020)
            }
            JsonObject languageInfo = new JsonObject();
            languageInfo.add("data", languages);
            return languageInfo;
        });
        routes.put("POST /api/aigc/app/config", call -> readArray("app_config.json").get(0));
        routes.put("POST /api/version/query", this::versionQuery);
    }

    private BackendServer(HttpServer http, String url, Path dataDir) {
        this.http = http;
        this.url = url;
        this.dataDir = dataDir;
    }

    /**
     * The server of this JVM, started on the first call: port {@code backend.port} (default 18080) of
     * 127.0.0.1, data from {@code backend.data} (default {@code stubs/server/data}).
     */
    public static synchronized BackendServer ensureStarted() {
        if (shared == null) {
            int port = Integer.getInteger("backend.port", DEFAULT_PORT);
            String running = System.getProperty(RUNNING_PROPERTY);
            if (running != null && running.endsWith(":" + port)) {
                // Started by another class loader of this JVM: talk to that one.
                shared = new BackendServer(null, running, null);
            } else {
                try {
                    shared = start(port, Paths.get(System.getProperty("backend.data", "stubs/server/data")));
                } catch (IOException e) {
                    throw new UncheckedIOException("backend replacement can't start on port " + port
                            + " (busy? rerun, or set -Dbackend.port)", e);
                }
                System.setProperty(RUNNING_PROPERTY, shared.url);
            }
        }
        return shared;
    }

    public static BackendServer start(int port, Path dataDir) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BackendServer server = new BackendServer(http, "http://127.0.0.1:" + http.getAddress().getPort(), dataDir);
        try {
            for (JsonElement user : server.readArray("users.json")) {
                JsonObject userInfo = user.getAsJsonObject();
                server.sessions.put(userInfo.get("ticket").getAsString(), userInfo);
            }
        } catch (ApiError e) {
            http.stop(0);
            throw new IOException(e.getMessage());
        }
        server.addRoutes();
        http.createContext("/", server::api);
        http.createContext("/download/", server::download);
        http.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "backend-replacement");
            thread.setDaemon(true);
            return thread;
        }));
        http.start();
        return server;
    }

    public String url() {
        return url;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            System.getProperties().remove(RUNNING_PROPERTY, url);
        }
        synchronized (BackendServer.class) {
            if (shared == this) {
                shared = null;
            }
        }
    }

    /** Runs the server alone: {@code [port [dataDir]]}, the port defaulting to {@code backend.port} or 18080. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", DEFAULT_PORT);
        Path dataDir = Paths.get(args.length > 1 ? args[1] : System.getProperty("backend.data", "stubs/server/data"));
        BackendServer server = start(port, dataDir);
        server.verbose = true;
        System.out.println("Backend replacement on " + server.url() + " (data " + dataDir.toAbsolutePath() + "), Ctrl-C stops it");
        Thread.currentThread().join();
    }

    // ---- endpoints ----

    private JsonObject session(String ticket) throws ApiError {
        JsonObject user = ticket == null ? null : sessions.get(ticket);
        if (user == null) {
            throw new ApiError(TOKEN_FAILURE, "Your session has ended, please sign in again");
        }
        return user;
    }

    /** Ends the session of the ticket given in the "ticket" header or the body's "ticket"/"serviceTicket". */
    private JsonElement logoff(Call call) throws ApiError {
        String ticket = call.header("ticket");
        if (ticket == null || ticket.isEmpty()) {
            ticket = call.param("ticket") != null ? call.param("ticket") : call.param("serviceTicket");
        }
        session(ticket);
        sessions.remove(ticket);
        return new JsonPrimitive(true);
    }

    /** The newest release of the app (appId, appType, osType), for a client at appVersionCode. */
    private JsonElement versionQuery(Call call) throws ApiError {
        String appId = call.param("appId");
        if (appId == null || appId.isEmpty()) {
            throw new ApiError(BAD_REQUEST, "appId is required");
        }
        String osType = call.param("osType");
        String have = call.param("appVersionCode");
        JsonObject release = newestRelease(appId, call.param("appType"), osType == null ? 1 : parseInt(osType),
                have == null ? 0 : parseInt(have));
        if (release == null) {
            return null;
        }
        JsonObject appVersionInfo = new JsonObject();
        appVersionInfo.addProperty("version", release.get("version").getAsString());
        appVersionInfo.addProperty("versionCode", release.get("versionCode").getAsInt());
        appVersionInfo.addProperty("url", release.get("url").getAsString());
        appVersionInfo.addProperty("record", release.get("record").getAsString());
        appVersionInfo.addProperty("forceUpdate", release.get("forceUpdate").getAsInt());
        JsonObject appUpdateInfo = new JsonObject();
        appUpdateInfo.add("appVersionInfo", appVersionInfo);
        appUpdateInfo.add("jsVersionInfoList", new JsonArray());
        return appUpdateInfo;
    }

    /**
     * The release with the highest versionCode, its url on this server and its record in Base64;
     * forceUpdate is 1 when any release above the client's version is forced. Null when the app has none.
     */
    private JsonObject newestRelease(String appId, String appType, int osType, int clientVersionCode) throws ApiError {
        JsonObject newest = null;
        boolean force = false;
        for (JsonElement element : readArray("releases.json")) {
            JsonObject release = element.getAsJsonObject();
            if (!appId.equals(release.get("appId").getAsString()) || osType != release.get("osType").getAsInt()
                    || appType != null && !appType.isEmpty() && !appType.equals(release.get("appType").getAsString())) {
                continue;
            }
            int versionCode = release.get("versionCode").getAsInt();
            force |= versionCode > clientVersionCode && release.get("forceUpdate").getAsInt() == 1;
            if (newest == null || versionCode > newest.get("versionCode").getAsInt()) {
                newest = release;
            }
        }
        if (newest == null) {
            return null;
        }
        JsonObject answer = newest.deepCopy();
        answer.addProperty("url", url + "/download/" + newest.get("file").getAsString());
        answer.addProperty("record", Base64.getEncoder().encodeToString(
                newest.get("record").getAsString().getBytes(StandardCharsets.UTF_8)));
        answer.addProperty("forceUpdate", force ? 1 : 0);
        return answer;
    }

    /**
     * The u-app-update header (read by AppUpdateManager.parseAppUpdateHeaderJsonInfo) for a request whose
     * u-app, u-app-type and u-app-v headers name an app with a newer release; null otherwise.
     */
    private String updateHeader(Call call) throws ApiError {
        String app = call.header("u-app");
        String version = call.header("u-app-v");
        if (app == null || version == null) {
            return null;
        }
        String os = call.header("u-os");
        int clientVersionCode = parseInt(version);
        JsonObject release = newestRelease(app, call.header("u-app-type"), os == null ? 1 : parseInt(os), clientVersionCode);
        if (release == null || release.get("versionCode").getAsInt() <= clientVersionCode) {
            return null;
        }
        JsonObject header = new JsonObject();
        header.addProperty("V", release.get("version").getAsString());
        header.addProperty("VC", release.get("versionCode").getAsString());
        header.addProperty("F", release.get("forceUpdate").getAsString());
        header.addProperty("U", URLEncoder.encode(release.get("url").getAsString(), StandardCharsets.UTF_8));
        header.addProperty("R", release.get("record").getAsString());
        return gson.toJson(header);
    }

    // ---- HTTP ----

    private void api(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        String key = exchange.getRequestMethod() + " " + path;
        JsonObject envelope = new JsonObject();
        int status = 200;
        try {
            Route route = routes.get(key);
            if (route == null) {
                status = NOT_FOUND;
                throw new ApiError(NOT_FOUND, "No endpoint " + key);
            }
            Call call = new Call(exchange);
            String update = updateHeader(call);
            if (update != null) {
                exchange.getResponseHeaders().set("u-app-update", update);
            }
            JsonElement data = route.answer(call);
            envelope.addProperty("code", OK);
            envelope.addProperty("msg", "success");
            envelope.add("data", data);
        } catch (ApiError e) {
            envelope.addProperty("code", e.code);
            envelope.addProperty("msg", e.getMessage());
        }
        log(key + " -> " + envelope.get("code"));
        byte[] body = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** GET /download/{file}: a release file from the data's releases/ folder. */
    private void download(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/download/".length());
        Path file = dataDir.resolve("releases").resolve(name);
        boolean found = !name.isEmpty() && !name.contains("/") && !name.startsWith(".") && Files.isRegularFile(file);
        log(exchange.getRequestMethod() + " /download/" + name + " -> " + (found ? 200 : 404));
        if (!found || !"GET".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(found ? 405 : 404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        exchange.sendResponseHeaders(200, Files.size(file));
        try (OutputStream out = exchange.getResponseBody()) {
            Files.copy(file, out);
        }
    }

    private JsonArray readArray(String fileName) throws ApiError {
        // Gson's parser is lenient: the data files start with // comments.
        try (Reader reader = Files.newBufferedReader(dataDir.resolve(fileName), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonArray();
        } catch (IOException | RuntimeException e) {
            throw new ApiError(500, "Bad data file " + fileName + ": " + e);
        }
    }

    private static int parseInt(String value) throws ApiError {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(BAD_REQUEST, "Not a number: " + value);
        }
    }

    private void log(String line) {
        if (verbose) {
            System.out.println(line);
        }
    }

    /** One request: its headers and its body's parameters (a JSON object or a form). */
    static final class Call {
        private final HttpExchange exchange;
        private final JsonObject params;

        Call(HttpExchange exchange) throws IOException, ApiError {
            this.exchange = exchange;
            String body;
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            }
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                params = new JsonObject();
                for (String pair : body.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        params.addProperty(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                                URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                    }
                }
            } else if (body.isEmpty()) {
                params = new JsonObject();
            } else {
                try {
                    params = JsonParser.parseString(body).getAsJsonObject();
                } catch (RuntimeException e) {
                    throw new ApiError(BAD_REQUEST, "The body is not a JSON object");
                }
            }
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** A body parameter as text, or null when absent. */
        String param(String name) {
            JsonElement value = params.get(name);
            return value == null || value.isJsonNull() ? null
                    : value.isJsonPrimitive() ? value.getAsString() : value.toString();
        }
    }

    /** A business error: answered as the envelope {code, msg}. */
    static final class ApiError extends Exception {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}

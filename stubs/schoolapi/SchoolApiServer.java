/*
 * Stand-in for the school's API server (ApiUtil.BaseURL), which can't be had here. A small working
 * replacement: it routes the app's requests by method and path, checks the token header, stores
 * what the app sends in memory (seeded from seed.json) and answers with the JSON envelope that the
 * app's beans read ({"code":0,"msg":...,"data":...}). Uploads are saved to a folder and served back.
 * It listens on 127.0.0.1 only. Start it alone with
 *   mvn -q compile exec:java -Dexec.mainClass=schoolapi.SchoolApiServer [-Dschoolapi.port=8090] [-Dschoolapi.data=DIR]
 */
package schoolapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public class SchoolApiServer {

    /** One endpoint: answers the request with the value of "data", or throws ApiError. */
    public interface Handler {
        Object handle(Req req) throws ApiError;
    }

    /** An answer with a non-zero code (the app shows msg; data is null, or what a screen shows before msg). */
    public static class ApiError extends Exception {
        final int code;
        Object data;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }

        public ApiError(int code, String msg, Object data) {
            this(code, msg);
            this.data = data;
        }
    }

    /** What the app sent: path id, query, form or JSON body, uploaded files, and the signed-in teacher. */
    public static class Req {
        public String method;
        public String path;
        /** The part after the route's path for paths that end in "/" (e.g. "12" of "notice/del/12"). */
        public String id = "";
        public final Map<String, String> params = new LinkedHashMap<>();
        public JsonElement json = JsonNull.INSTANCE;
        public final Map<String, String> files = new LinkedHashMap<>();
        public JsonObject user;
        /** The token header the app sent. */
        public String token;

        public String p(String name) {
            return params.get(name);
        }

        public String p(String name, String def) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? def : v;
        }

        public int i(String name, int def) {
            try {
                return Integer.parseInt(p(name, "" + def).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public int uid() {
            return user.get("id").getAsInt();
        }
    }

    public final Store store;
    final File dataDir;
    final PrintStream log;
    private final HttpServer server;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Boolean> open = new HashMap<>();
    final Gson gson = new GsonBuilder().serializeNulls().create();

    public SchoolApiServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        new File(dataDir, "uploads").mkdirs();
        this.log = new PrintStream(new FileOutputStream(logFile(), true), true, "UTF-8");
        this.store = new Store(seed());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", this::serve);
        Endpoints.register(this);
    }

    private static JsonObject seed() throws IOException {
        String file = System.getProperty("schoolapi.seed");
        try (InputStream in = file != null ? Files.newInputStream(new File(file).toPath())
                : SchoolApiServer.class.getResourceAsStream("seed.json")) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    public static SchoolApiServer start(int port, File dataDir) throws IOException {
        SchoolApiServer s = new SchoolApiServer(port, dataDir);
        s.server.start();
        return s;
    }

    public void stop() {
        server.stop(0);
        log.close();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The address the app's ApiUtil.BaseURL is set to. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/api/";
    }

    /** The stand-in's log: each request, and the SMS texts that a phone would get. */
    public File logFile() {
        return new File(dataDir, "server.log");
    }

    /** Registers a route; a path ending in "/" takes the id appended to it. */
    void on(String method, String path, Handler h) {
        routes.put(method + " " + path, h);
    }

    /** A route that needs no token (sign-in, version check). */
    void onOpen(String method, String path, Handler h) {
        on(method, path, h);
        open.put(method + " " + path, true);
    }

    /** Writes a line to the stand-in's log (server.log in the data folder), e.g. the SMS that a phone would get. */
    void note(String line) {
        log.println(line);
        System.out.println("schoolapi: " + line);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        try {
            if (path.startsWith("/files/")) {
                File f = new File(new File(dataDir, "uploads"), new File(path.substring(7)).getName());
                note("GET files/" + f.getName() + " -> " + (f.isFile() ? 200 : 404));
                send(ex, f.isFile() ? 200 : 404, f.isFile() ? Files.readAllBytes(f.toPath()) : new byte[0], null);
                return;
            }
            if (path.startsWith("/h5/")) {
                byte[] page = ("<html><body><h3>" + path + "</h3></body></html>").getBytes(StandardCharsets.UTF_8);
                send(ex, 200, page, "text/html; charset=utf-8");
                return;
            }
            Req req = new Req();
            req.method = ex.getRequestMethod();
            req.path = path.startsWith("/api/") ? path.substring(5) : path.substring(1);
            parseQuery(ex.getRequestURI().getRawQuery(), req.params);
            readBody(ex, req);
            String key = req.method + " " + req.path;
            Handler h = routes.get(key);
            if (h == null) {
                int slash = req.path.lastIndexOf('/');
                if (slash >= 0) {
                    key = req.method + " " + req.path.substring(0, slash + 1);
                    h = routes.get(key);
                    req.id = req.path.substring(slash + 1);
                }
            }
            JsonObject out = new JsonObject();
            if (h == null) {
                note("no route: " + req.method + " " + req.path);
                send(ex, 404, "{\"code\":404,\"msg\":\"no such endpoint\"}".getBytes(StandardCharsets.UTF_8), "application/json");
                return;
            }
            try {
                if (!open.containsKey(key)) {
                    req.token = ex.getRequestHeaders().getFirst("token");
                    if (req.token == null || req.token.isEmpty()) {
                        throw new ApiError(100, "请先登录");
                    }
                    req.user = store.teacherByToken(req.token);
                    if (req.user == null) {
                        throw new ApiError(101, "登录已过期");
                    }
                }
                Object data;
                synchronized (store) {
                    data = h.handle(req);
                }
                out.addProperty("code", 0);
                out.addProperty("msg", "success");
                out.add("data", gson.toJsonTree(data));
            } catch (ApiError e) {
                out.addProperty("code", e.code);
                out.addProperty("msg", e.getMessage());
                out.add("data", gson.toJsonTree(e.data));
            }
            note(req.method + " " + req.path + " " + req.params.keySet() + " -> " + out.get("code"));
            send(ex, 200, gson.toJson(out).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } catch (RuntimeException e) {
            e.printStackTrace(log);
            JsonObject err = new JsonObject();
            err.addProperty("code", 500);
            err.addProperty("msg", e.toString());
            send(ex, 500, gson.toJson(err).getBytes(StandardCharsets.UTF_8), "application/json");
        }
    }

    private static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        if (type != null) {
            ex.getResponseHeaders().set("Content-Type", type);
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parseQuery(String raw, Map<String, String> into) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private void readBody(HttpExchange ex, Req req) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        try (InputStream in = ex.getRequestBody()) {
            for (int n; (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
        }
        byte[] body = buf.toByteArray();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length == 0 || type == null) {
            return;
        }
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(body, StandardCharsets.UTF_8), req.params);
        } else if (type.startsWith("application/json")) {
            req.json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (req.json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : req.json.getAsJsonObject().entrySet()) {
                    if (e.getValue().isJsonPrimitive()) {
                        req.params.put(e.getKey(), e.getValue().getAsString());
                    }
                }
            }
        } else if (type.startsWith("multipart/")) {
            readMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), req);
        }
    }

    /** Splits a multipart body: plain fields go to params, files are saved to uploads/ under a new name. */
    private void readMultipart(byte[] body, String boundary, Req req) throws IOException {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        for (String part : text.split(java.util.regex.Pattern.quote(delim))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = attr(head, "name");
            String filename = attr(head, "filename");
            if (filename == null) {
                req.params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            } else {
                String ext = filename.contains(".") ? filename.substring(filename.lastIndexOf('.')) : "";
                String saved = UUID.randomUUID().toString().replace("-", "") + ext;
                Files.write(new File(new File(dataDir, "uploads"), saved).toPath(), content.getBytes(StandardCharsets.ISO_8859_1));
                req.files.put(name + (req.files.containsKey(name) ? req.files.size() : ""), saved);
            }
        }
    }

    private static String attr(String head, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile(name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    /** Puts a seeded file into the uploads under its name, unless one stands there already. */
    void seedUpload(String name, byte[] content) {
        File f = new File(new File(dataDir, "uploads"), name);
        if (!f.exists()) {
            try {
                Files.write(f.toPath(), content);
            } catch (IOException ex) {
                throw new java.io.UncheckedIOException(ex);
            }
        }
    }

    /** The public address of an uploaded or seeded file. */
    String fileUrl(String saved) {
        return "http://127.0.0.1:" + port() + "/files/" + saved;
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.getInteger("schoolapi.port", 8090);
        File data = new File(System.getProperty("schoolapi.data", "target/schoolapi"));
        SchoolApiServer s = start(port, data);
        System.out.println("schoolapi: listening on " + s.baseUrl() + " (data in " + data.getAbsolutePath() + ")");
    }

    /** Reads a JSON array of the store as a list for the handlers. */
    static JsonArray arr(JsonObject o, String name) {
        if (!o.has(name)) {
            o.add(name, new JsonArray());
        }
        return o.getAsJsonArray(name);
    }
}

// Stand-in for the app's server, which can't be had: this is NOT the real backend, only a small
// local server that speaks the app's wire protocol for runs and tests. Replies come from a data
// folder (one JSON file per action) that a test, the start command or a user fills.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Local HTTP server on 127.0.0.1 answering the app's endpoints:
 * <ul>
 * <li>getkey.php, get_login_key.php: hand out the server public key ("pu") and the app's private
 * key ("pi") with their ids, in plain JSON;</li>
 * <li>index.php, module.php: decrypt and verify the request, answer the encrypted inner reply
 * from {@code <dataDir>/<controller>/<action>.json} or {@code <dataDir>/<action>.json}, else a
 * default success;</li>
 * <li>any other path (reset_password.php, get_sms_code.php, /api/...): plain, answered from
 * {@code <dataDir>/<path>.json}, else a default success (reset_password.php: Base64 of it).</li>
 * </ul>
 * Every request is recorded in memory and appended to {@code <dataDir>/requests.log}.
 */
public final class BackendServer {
    public static final String PU_KEY_ID = "1";
    public static final String PI_KEY_ID = "2";
    /** Signature algorithm of the "sign" field; system property backend.signAlgorithm overrides. */
    public static final String SIGN_ALGORITHM = System.getProperty("backend.signAlgorithm", "SHA1withRSA");

    static final String DEFAULT_INNER = "{\"status\":\"success\",\"msg\":\"操作成功\",\"data\":{}}";
    static final String DEFAULT_PLAIN =
            "{\"code\":0,\"status\":\"success\",\"message\":\"操作成功\",\"msg\":\"操作成功\",\"data\":{}}";
    static final String SIGN_FAIL = "{\"status\":\"fail\",\"msg\":\"签名错误\"}";

    private static final Pattern CONTROLLER =
            Pattern.compile("\"controller\"\\s*:\\s*\"([^\"\\\\]*)\"");
    private static final Pattern SAFE_NAME = Pattern.compile("[A-Za-z0-9_.\\-]+");

    private final File dataDir;
    private final KeyPair pu;
    private final KeyPair pi;
    private final HttpServer server;
    private final ExecutorService executor;
    private final List<Record> records = new ArrayList<Record>();

    private BackendServer(File dataDir, int port) throws IOException, GeneralSecurityException {
        this.dataDir = dataDir;
        if (!dataDir.isDirectory() && !dataDir.mkdirs()) {
            throw new IOException("cannot create data folder " + dataDir);
        }
        pu = Rsa.generate(1024);
        pi = Rsa.generate(1024);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1 (port 0 = any free port) answering from {@code dataDir}. */
    public static BackendServer start(File dataDir, int port) throws IOException {
        try {
            BackendServer backend = new BackendServer(dataDir, port);
            backend.server.start();
            return backend;
        } catch (GeneralSecurityException e) {
            throw new IOException("cannot generate RSA keys", e);
        }
    }

    /** Start command: {@code java backend.BackendServer dataDir [port]}; prints the base URL. */
    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: java backend.BackendServer dataDir [port]");
            System.exit(2);
        }
        BackendServer backend = start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println(backend.baseUrl());
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public File dataDir() {
        return dataDir;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    // ---- recorded requests ----------------------------------------------------------------

    /** All requests received so far, oldest first. */
    public List<Record> requests() {
        synchronized (records) {
            return new ArrayList<Record>(records);
        }
    }

    /** The latest request with this action (plain endpoints: path without leading '/'), or null. */
    public Record last(String action) {
        synchronized (records) {
            for (int i = records.size() - 1; i >= 0; i--) {
                if (records.get(i).action.equals(action)) {
                    return records.get(i);
                }
            }
        }
        return null;
    }

    public void clear() {
        synchronized (records) {
            records.clear();
        }
    }

    private void record(Record record) {
        synchronized (records) {
            records.add(record);
            try {
                Files.write(new File(dataDir, "requests.log").toPath(),
                        (record + "\n").getBytes(StandardCharsets.UTF_8),
                        StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            } catch (IOException e) {
                System.err.println("backend: cannot write requests.log: " + e);
            }
        }
    }

    // ---- data files -----------------------------------------------------------------------

    /** Sets the inner reply of an action without controller (index.php style). */
    public void put(String action, String innerReplyJson) {
        put(dataDir, action, innerReplyJson);
    }

    /** Sets the inner reply of a module.php action routed by "controller". */
    public void put(String controller, String action, String innerReplyJson) {
        put(dataDir, controller, action, innerReplyJson);
    }

    /** Writes {@code <dataDir>/<action>.json}. */
    public static void put(File dataDir, String action, String innerReplyJson) {
        write(new File(dataDir, action + ".json"), innerReplyJson);
    }

    /** Writes {@code <dataDir>/<controller>/<action>.json}. */
    public static void put(File dataDir, String controller, String action, String innerReplyJson) {
        write(new File(new File(dataDir, controller), action + ".json"), innerReplyJson);
    }

    private static void write(File file, String text) {
        try {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The text of {@code <dataDir>/<relative path>}, or null if there is none or it is unsafe. */
    private String read(String relative) throws IOException {
        for (String part : relative.split("/")) {
            if (part.equals("..") || !SAFE_NAME.matcher(part).matches()) {
                return null;
            }
        }
        File file = new File(dataDir, relative);
        return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
    }

    // ---- HTTP -----------------------------------------------------------------------------

    private void handle(HttpExchange exchange) throws IOException {
        if ("PUT".equals(exchange.getRequestMethod())) {
            putObject(exchange);
            return;
        }
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = new LinkedHashMap<String, String>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type == null || type.contains("x-www-form-urlencoded")) {
                parseForm(body, params);
            } else if (!body.isEmpty()) {
                params.put("body", body); // e.g. a JSON body: kept whole
            }
            String name = path.substring(path.lastIndexOf('/') + 1);
            String reply;
            if (name.equals("getkey.php") || name.equals("get_login_key.php")) {
                record(new Record(path, trimSlash(path), null, params, true));
                reply = keyReply();
            } else if (name.equals("index.php") || name.equals("module.php")) {
                reply = encrypted(path, params);
            } else {
                reply = plain(path, params);
            }
            respond(exchange, 200, reply);
        } catch (Exception e) {
            e.printStackTrace();
            respond(exchange, 500, "{\"status\":\"fail\",\"msg\":\"服务器错误\"}");
        } finally {
            exchange.close();
        }
    }

    /**
     * OSS PutObject to an endpoint that is not an OSS host ({@code PUT /<key>}): keeps the body as
     * {@code <dataDir>/oss/<key>} and answers 200 with an ETag.
     */
    private void putObject(HttpExchange exchange) throws IOException {
        try {
            String key = exchange.getRequestURI().getPath().substring(1);
            File file = new File(new File(dataDir, "oss"), key);
            if (key.contains("..") || !SAFE_NAME.matcher(file.getName()).matches()) {
                exchange.sendResponseHeaders(400, -1);
                return;
            }
            byte[] body = readAll(exchange.getRequestBody());
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), body);
            exchange.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(body)) + "\"");
            exchange.sendResponseHeaders(200, -1);
        } catch (Exception e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    private String keyReply() {
        return "{\"status\":\"success\",\"msg\":\"\",\"data\":{"
                + "\"pu_key\":\"" + Rsa.base64(pu.getPublic().getEncoded()) + "\","
                + "\"pu_key_id\":\"" + PU_KEY_ID + "\","
                + "\"pi_key\":\"" + Rsa.base64(pi.getPrivate().getEncoded()) + "\","
                + "\"pi_key_id\":\"" + PI_KEY_ID + "\"}}";
    }

    /** index.php / module.php: decrypt, verify, answer the encrypted inner reply. */
    private String encrypted(String path, Map<String, String> params) throws Exception {
        String action = value(params, "action");
        String json = value(params, "json");
        String request = null;
        try {
            if (!json.isEmpty()) {
                request = new String(Rsa.decrypt(Rsa.fromUrlSafe(json), pu.getPrivate()), StandardCharsets.UTF_8);
            }
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            request = null;
        }
        boolean signed = Rsa.verify((json + action).getBytes(StandardCharsets.UTF_8),
                value(params, "sign"), pi.getPublic(), SIGN_ALGORITHM);
        boolean ok = request != null && signed;
        record(new Record(path, action, request, params, ok));
        if (!ok) {
            return SIGN_FAIL;
        }
        String inner = null;
        Matcher controller = CONTROLLER.matcher(request);
        if (controller.find()) {
            inner = read(controller.group(1) + "/" + action + ".json");
        }
        if (inner == null) {
            inner = read(action + ".json");
        }
        if (inner == null) {
            inner = DEFAULT_INNER;
        }
        String data = Rsa.urlSafe(Rsa.encrypt(inner.getBytes(StandardCharsets.UTF_8), pi.getPublic()));
        return "{\"status\":\"success\",\"msg\":\"\",\"data\":\"" + data + "\"}";
    }

    /** Any other path: the reply file as-is (reset_password.php: Base64 of it). */
    private String plain(String path, Map<String, String> params) throws IOException {
        String name = trimSlash(path);
        record(new Record(path, name, params.get("json"), params, true));
        String reply = read(name + ".json");
        if (reply == null) {
            reply = DEFAULT_PLAIN;
        }
        if (name.endsWith("reset_password.php")) {
            reply = Rsa.base64(reply.getBytes(StandardCharsets.UTF_8));
        }
        return reply;
    }

    private static void respond(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static void parseForm(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String value(Map<String, String> params, String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    private static String trimSlash(String path) {
        String name = path;
        while (name.startsWith("/")) {
            name = name.substring(1);
        }
        return name;
    }
}

// Replacement server standing in for the app's backend: in-memory state, the endpoints the app calls, answers computed from request and state.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Starts and stops the server, parses requests (form body, query string, multipart), routes them by
 * lower-cased path and wraps the handler's result in {code, msg, data, st}.
 * Error codes: 300 = no or unknown session_id, 1 = request refused (msg says why),
 * 1001 = balance too low, 404 = unknown path.
 */
public final class Backend {

    /** One endpoint: returns the value of "data", or a {@link Raw} body sent as is. */
    interface Handler {
        Object handle(Req r);
    }

    /** A refusal: becomes {code, msg} with no data. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A body sent without the envelope (images, uploaded files, web pages). */
    static final class Raw {
        final String type;
        final byte[] body;

        Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    /** One request: its params (query + form or multipart fields), files, and the base URL it came to. */
    static final class Req {
        final String path;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        String base;
        State st;

        Req(String path) {
            this.path = path;
        }

        /** The param by exact name, else by name ignoring case (the app spells orderNum and OrderNum); null if absent. */
        String str(String name) {
            String v = params.get(name);
            if (v == null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    if (e.getKey().equalsIgnoreCase(name)) return e.getValue();
                }
            }
            return v;
        }

        String str(String name, String def) {
            String v = str(name);
            return v == null || v.trim().isEmpty() ? def : v.trim();
        }

        /** A required param: missing or blank refuses the request. */
        String need(String name) {
            String v = str(name, null);
            if (v == null) throw new ApiError(1, "缺少参数 " + name);
            return v;
        }

        int num(String name, int def) {
            try {
                return (int) Double.parseDouble(str(name, "" + def));
            } catch (NumberFormatException e) {
                throw new ApiError(1, "参数 " + name + " 不是数字");
            }
        }

        double dbl(String name, double def) {
            try {
                return Double.parseDouble(str(name, "" + def));
            } catch (NumberFormatException e) {
                throw new ApiError(1, "参数 " + name + " 不是数字");
            }
        }

        /** The logged-in user named by session_id; code 300 when it is missing or unknown. */
        State.User user() {
            State.User u = st.userBySession(str("session_id"));
            if (u == null) throw new ApiError(300, "登录已失效,请重新登录");
            return u;
        }
    }

    static final Map<String, Handler> ROUTES = new HashMap<>();
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    static {
        AuthApi.register();
        InfoApi.register();
        OrderApi.register();
        AccountApi.register();
    }

    /** Registers one handler under each of the paths, matched case-insensitively. */
    static void route(Handler h, String... paths) {
        for (String p : paths) ROUTES.put(p.toLowerCase(Locale.ROOT), h);
    }

    private static HttpServer server;
    /** Port 80 for the app's one fixed request address (http://www.menu-service.example, loopback in stubs/hosts). */
    private static HttpServer fixedPort;
    private static ExecutorService executor;
    private static State state = new State();

    /** Starts on 127.0.0.1 (port 0 = a free port) with fresh seeded state; returns the bound port. */
    public static synchronized int start(int port) throws IOException {
        stop();
        state = new State();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", Backend::serve);
        server.start();
        try {
            fixedPort = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
            fixedPort.setExecutor(executor);
            fixedPort.createContext("/", Backend::serve);
            fixedPort.start();
        } catch (IOException e) {
            fixedPort = null;
            System.out.println("backend: port 80 not available (" + e.getMessage() + "), the Home menu request is not served");
        }
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            if (fixedPort != null) fixedPort.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** The live state, for tests to arrange users, orders, the version and failures. */
    public static synchronized State state() {
        return state;
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 9996);
        System.out.println("backend: listening on http://127.0.0.1:" + port);
    }

    private static void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Req r = new Req(path);
        String host = ex.getRequestHeaders().getFirst("Host");
        r.base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
        Object out;
        int status = 200;
        try {
            parse(ex, r);
            State st = state();
            r.st = st;
            synchronized (st) {
                Handler h = ROUTES.get(path.toLowerCase(Locale.ROOT));
                if (h == null && path.toLowerCase(Locale.ROOT).startsWith("/files/")) h = InfoApi::file;
                if (h == null && path.toLowerCase(Locale.ROOT).startsWith("/img/")) h = InfoApi::image;
                if (h == null) throw new ApiError(404, "没有这个接口: " + path);
                ApiError planned = st.takeFailure(path);
                if (planned != null) throw planned;
                Object data = h.handle(r);
                out = data instanceof Raw ? data : envelope(0, "", data == null ? new LinkedHashMap<>() : data);
            }
        } catch (ApiError e) {
            out = envelope(e.code, e.getMessage(), null);
            // files and images are fetched as they are: a missing one answers its status (404)
            if (path.toLowerCase(Locale.ROOT).matches("/(files|img)/.*")) status = e.code;
        } catch (RuntimeException e) {
            e.printStackTrace();
            out = envelope(1, "服务器错误: " + e, null);
        }
        byte[] body;
        String type;
        if (out instanceof Raw) {
            body = ((Raw) out).body;
            type = ((Raw) out).type;
        } else {
            body = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static Map<String, Object> envelope(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        if (data != null) m.put("data", data);
        m.put("st", System.currentTimeMillis() / 1000);
        return m;
    }

    private static void parse(HttpExchange ex, Req r) throws IOException {
        form(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = readAll(ex.getRequestBody());
        if (body.length == 0) return;
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            multipart(body, type, r);
        } else if (type == null || type.toLowerCase(Locale.ROOT).contains("form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8), r.params);
        }
    }

    private static void form(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** multipart/form-data: fields go to params, parts with a filename to files. */
    private static void multipart(byte[] body, String type, Req r) {
        int b = type.indexOf("boundary=");
        if (b < 0) throw new ApiError(1, "multipart 缺少 boundary");
        String boundary = type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the boundary line
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataStart = headEnd + 4;
            int dataEnd = next - 2; // CRLF before the next boundary
            byte[] data = java.util.Arrays.copyOfRange(body, dataStart, Math.max(dataStart, dataEnd));
            String name = headerAttr(head, "name");
            String file = headerAttr(head, "filename");
            if (name != null) {
                if (file != null) {
                    r.files.put(name, data);
                    r.fileNames.put(name, file);
                } else {
                    r.params.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headerAttr(String head, String attr) {
        String key = " " + attr + "=\"";
        int i = head.indexOf(key);
        if (i < 0) i = head.indexOf(";" + attr + "=\"");
        if (i < 0) return null;
        int s = head.indexOf('"', i) + 1;
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** A JSON object built from key/value pairs, in order. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** Money as the app shows it: at most two decimals, no trailing zeros (45 -> "45", 12.5 -> "12.5"). */
    static String money(double v) {
        return new java.math.BigDecimal(v).setScale(2, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}

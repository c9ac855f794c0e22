// Stand-in for the shop's own server, which can't be had: a small working replacement on loopback.
// It answers the paths of com.aldevio.common.APIService from in-memory state it seeds itself, each answer
// wrapped as the app's BaseBeanRsp JSON {"code","msg","data"}. The app reaches it through its own setting,
// the SharedPreferences string "BASEURL" that RetrofitFactory's interceptor reads.
package shopserver;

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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class ShopServer {

    /** One request: its parameters (query, form and multipart text fields), uploaded files and user. */
    public static class Req {
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public Db.User user;

        Req(String path) {
            this.path = path;
        }

        public String get(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        public int getInt(String name, int def) {
            try {
                return Integer.parseInt(get(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    /** A refusal: answered with its code and msg, and no data. */
    public static class Fail extends RuntimeException {
        final String code;

        public Fail(String msg) {
            this("1", msg);
        }

        public Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public interface Route {
        Object handle(Req r);
    }

    /** An answer that is not JSON (a picture, a page, a file): sent as it is, with its content type. */
    public static class Raw {
        final String type;
        final byte[] bytes;

        public Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    private static class Entry {
        final Route route;
        final boolean needsUser;

        Entry(Route route, boolean needsUser) {
            this.route = route;
            this.needsUser = needsUser;
        }
    }

    public final Db db = new Db();
    private final Map<String, Entry> routes = new HashMap<>();
    private final Map<String, Entry> prefixes = new LinkedHashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private HttpServer http;

    public ShopServer() {
        Accounts.register(this);
        Catalog.register(this);
        Orders.register(this);
        Me.register(this);
        Bills.register(this);
        Invoices.register(this);
        Projects.register(this);
    }

    /** A path anyone may call. */
    public void open(String path, Route route) {
        routes.put(path, new Entry(route, false));
    }

    /** A path that needs a logged-in user: an unknown token is answered with code "130". */
    public void user(String path, Route route) {
        routes.put(path, new Entry(route, true));
    }

    /** Every path under a prefix (e.g. "upload/"), anyone may call it; r.path holds the whole path. */
    public void openPrefix(String prefix, Route route) {
        prefixes.put(prefix, new Entry(route, false));
    }

    /** An absolute URL on this server for a path relative to its base. */
    public String url(String path) {
        return baseUrl() + path;
    }

    /** Starts on a free loopback port and answers the base URL to give the app as "BASEURL". */
    public String start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        return baseUrl();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        Map<String, Object> answer = new LinkedHashMap<>();
        Raw raw = null;
        int status = 200;
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            Req r = new Req(path);
            parseForm(ex.getRequestURI().getRawQuery(), r.params);
            readBody(ex, r);
            Entry e = routes.get(path);
            for (Map.Entry<String, Entry> p : prefixes.entrySet()) {
                if (e == null && path.startsWith(p.getKey())) {
                    e = p.getValue();
                }
            }
            if (e == null) {
                status = 404;
                answer.put("code", "404");
                answer.put("msg", "没有这个接口: " + path);
            } else {
                r.user = db.byToken(ex.getRequestHeaders().getFirst("authorization-token"));
                if (e.needsUser && r.user == null) {
                    answer.put("code", "130");
                    answer.put("msg", "请先登录");
                } else {
                    Object data;
                    synchronized (db) {
                        data = e.route.handle(r);
                    }
                    if (data instanceof Raw) {
                        raw = (Raw) data;
                    }
                    answer.put("code", "0");
                    answer.put("msg", "成功");
                    answer.put("data", data);
                }
            }
        } catch (Fail f) {
            if ("404".equals(f.code)) {
                status = 404;
            }
            answer.put("code", f.code);
            answer.put("msg", f.getMessage());
        } catch (RuntimeException x) {
            x.printStackTrace();
            status = 500;
            answer.put("code", "500");
            answer.put("msg", String.valueOf(x));
        }
        byte[] out = raw != null ? raw.bytes : gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", raw != null ? raw.type : "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void readBody(HttpExchange ex, Req r) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0) {
            return;
        }
        if (type.startsWith("multipart/")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
        } else if (type.contains("json")) {
            Map<?, ?> m = new Gson().fromJson(new String(body, StandardCharsets.UTF_8), Map.class);
            if (m != null) {
                for (Map.Entry<?, ?> e : m.entrySet()) {
                    r.params.put(String.valueOf(e.getKey()), e.getValue() == null ? "" : String.valueOf(e.getValue()));
                }
            }
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), r.params);
        }
    }

    static void parseForm(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8");
            into.put(k, v);
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<Integer> marks = new ArrayList<>();
        for (int i = 0; i + sep.length <= body.length; i++) {
            if (body[i] == sep[0] && Arrays.equals(Arrays.copyOfRange(body, i, i + sep.length), sep)) {
                marks.add(i);
                i += sep.length - 1;
            }
        }
        for (int m = 0; m + 1 < marks.size(); m++) {
            int start = marks.get(m) + sep.length + 2;
            int end = marks.get(m + 1) - 2;
            String part = new String(body, start, Math.max(0, end - start), StandardCharsets.ISO_8859_1);
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = part.substring(0, head);
            String name = between(headers, "name=\"", "\"");
            byte[] content = Arrays.copyOfRange(body, start + head + 4, end);
            if (headers.contains("filename=")) {
                r.files.put(name, content);
            } else {
                r.params.put(name, new String(content, StandardCharsets.UTF_8));
            }
        }
    }

    private static String between(String s, String a, String b) {
        int i = s.indexOf(a);
        if (i < 0) {
            return "";
        }
        int j = s.indexOf(b, i + a.length());
        return s.substring(i + a.length(), j < 0 ? s.length() : j);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static final AtomicInteger IDS = new AtomicInteger(1000);

    /** A new id, unique within this server. */
    public static String newId() {
        return String.valueOf(IDS.incrementAndGet());
    }

    /** Builds a JSON object from name, value pairs. */
    public static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put(String.valueOf(kv[i]), kv[i + 1]);
        }
        return m;
    }

    /** Answers one page ("page", 10 a page) of a list. */
    public static <T> List<T> page(Req r, List<T> all) {
        int page = Math.max(1, r.getInt("page", 1));
        int size = r.getInt("pagesize", r.getInt("limit", 10));
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** Standalone: java -cp ... shopserver.ShopServer — runs until stopped. */
    public static void main(String[] args) throws IOException {
        System.out.println("BASEURL=" + new ShopServer().start());
    }
}

// Stand-in for the app's remote servers (app server, reviews, Douban, CMS plugins, VIP parse pages, iQiyi): serves a data folder.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.util.*;

import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer {
    public static final List<Map<String, String>> REPORTS = Collections.synchronizedList(new ArrayList<>());
    private static final String JSON = "application/json", HTML = "text/html";
    private final File dir;
    private final HttpServer server;

    private record Resp(int code, String type, String body) {}

    private StubServer(File dir, int port) throws IOException {
        this.dir = dir;
        // The server binds to the loopback address, so unlike the remote servers it stands in for,
        // only clients on this machine can reach it; port 0 lets the system pick a free port,
        // which getPort reports.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ex -> {
            Resp r;
            try {
                r = route(ex);
            } catch (NoSuchFileException e) {
                r = null;
            } catch (Exception e) {
                e.printStackTrace();
                r = new Resp(500, "text/plain", e.toString());
            }
            if (r == null) r = new Resp(404, JSON, "{\"code\":404,\"msg\":\"not found\"}");
            byte[] b = r.body.getBytes(UTF_8);
            ex.getResponseHeaders().set("Content-Type", r.type + "; charset=utf-8");
            ex.sendResponseHeaders(r.code, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        server.start();
    }

    public static StubServer start(File dataDir, int port) throws IOException {
        return new StubServer(dataDir, port);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("listening http://127.0.0.1:" + s.getPort());
    }

    // 只按路径分发;返回 null 即 404
    private Resp route(HttpExchange ex) throws IOException {
        String p = ex.getRequestURI().getPath(), raw = ex.getRequestURI().getRawQuery();
        Map<String, String> q = form(raw);
        if (p.startsWith("/cinecism/api/v4/cinecism/list_cinecism_")) {
            JsonArray a = read("reviews_" + p.substring(p.lastIndexOf('_') + 1) + ".json").getAsJsonArray(), out = new JsonArray();
            int n = a.size(), c = num(q, "cursor", 0);
            for (int i = 0; i < Math.min(num(q, "size", 10), n); i++) out.add(a.get(Math.floorMod(c + i, n)));
            return ok("{\"code\":0,\"data\":{\"array\":" + out + "}}");
        }
        if (p.equals("/app/config")) return ok(Files.readString(new File(dir, "config.json").toPath()));
        if (p.equals("/ad/report")) {
            Map<String, String> r = form(new String(ex.getRequestBody().readAllBytes(), UTF_8));
            REPORTS.add(r);
            System.out.println("report " + r);
            return ok("{\"code\":200,\"msg\":\"ok\"}");
        }
        if (p.startsWith("/api/v2/")) return ok(read("douban.json").getAsJsonObject().get(p.substring(p.lastIndexOf('/') + 1)));
        if (p.endsWith("/provide/vod/") && "detail".equals(q.get("ac"))) return cms(q);
        if (p.startsWith("/jx") && raw != null && raw.contains("url=")) {
            // url 是最后一个参数:取其后全部,未编码的源地址里的 & 也不会被切断
            JsonElement v = read("vip.json").getAsJsonObject().get(URLDecoder.decode(raw.substring(raw.indexOf("url=") + 4), UTF_8));
            if (v == null) return new Resp(404, HTML, "<html><body>not found</body></html>");
            JsonObject o = v.getAsJsonObject();
            return new Resp(200, HTML, "<html><head><title>" + o.get("name").getAsString() + "</title></head><body><video src=\""
                    + o.get("url").getAsString() + "\" controls></video></body></html>");
        }
        if (p.equals("/albums/album/avlistinfo")) {
            JsonElement e = read("iqiyi.json").getAsJsonObject().get(q.get("aid"));
            if (e == null) return null;
            return ok("{\"code\":\"A00000\",\"data\":{\"epsodelist\":" + page(e.getAsJsonArray(), num(q, "page", 1), num(q, "size", 50)) + "}}");
        }
        return null;
    }

    private Resp cms(Map<String, String> q) throws IOException {
        String ids = q.get("ids"), wd = q.getOrDefault("wd", "");
        List<String> idList = ids == null ? null : Arrays.asList(ids.split(","));
        JsonArray hits = new JsonArray();
        for (JsonElement e : read("cms.json").getAsJsonArray()) {
            JsonObject v = e.getAsJsonObject();
            if (idList != null ? idList.contains(v.get("vod_id").getAsString()) : v.get("vod_name").getAsString().contains(wd)) hits.add(v);
        }
        if (idList != null && hits.size() == 0) return new Resp(404, JSON, "{\"code\":0,\"msg\":\"not found\",\"list\":[]}");
        return ok("{\"code\":1,\"list\":" + page(hits, num(q, "pg", 1), 20) + "}");
    }

    private JsonElement read(String name) throws IOException {
        return new JsonParser().parse(Files.readString(new File(dir, name).toPath()));
    }

    private static Resp ok(Object body) {
        return body == null ? null : new Resp(200, JSON, body.toString());
    }

    private static JsonArray page(JsonArray a, int p, int s) {
        JsonArray out = new JsonArray();
        for (int i = (p - 1) * s; i < Math.min(p * s, a.size()); i++) out.add(a.get(i));
        return out;
    }

    private static int num(Map<String, String> q, String k, int d) {
        String v = q.get(k);
        return v == null ? d : Integer.parseInt(v);
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s != null) for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            String[] p = kv.split("=", 2);
            m.put(URLDecoder.decode(p[0], UTF_8), p.length > 1 ? URLDecoder.decode(p[1], UTF_8) : "");
        }
        return m;
    }
}

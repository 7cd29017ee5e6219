// Stand-in for the app's own backend: a loopback HTTP server answering /app/... and serving /img/... files.
package backend;

import backend.State.Row;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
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
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BackendServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final State state;
    private final Map<String, Api.H> routes = new HashMap<>();
    private final Pages pages;

    private BackendServer(State state) throws IOException {
        this.state = state;
        Api[] areas = {new AuthApi(state), new HomeApi(state), new SocialApi(state), new MineApi(state), new ChatApi(state)};
        for (Api a : areas) a.routes(routes);
        pages = new Pages(state);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
    }

    /** Seeds the state, binds a free loopback port, sets iyouwen.server and iyouwen.files. */
    public static BackendServer start() {
        try {
            if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
            File files = Files.createTempDirectory("iyouwen-files").toFile();
            State st = new State(files);
            placeholders(st, st.conf);
            for (List<Row> rows : st.tables.values()) placeholders(st, rows);
            ChatApi.seedIm(st);
            BackendServer s = new BackendServer(st);
            s.http.start();
            System.setProperty("iyouwen.server", s.baseUrl());
            System.setProperty("iyouwen.files", files.getAbsolutePath());
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public State state() {
        return state;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            Map<String, String> p = new LinkedHashMap<>();
            form(ex.getRequestURI().getRawQuery(), p);
            byte[] body = readAll(ex.getRequestBody());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (body.length > 0 && (ct == null || ct.contains("x-www-form-urlencoded")))
                form(new String(body, StandardCharsets.UTF_8), p);
            if (path.startsWith("/img/")) {
                File f = new File(state.files, URLDecoder.decode(path.substring(5), "UTF-8"));
                boolean inside = f.getCanonicalPath().startsWith(state.files.getCanonicalPath() + File.separator);
                if (inside && f.isFile()) send(ex, 200, type(f.getName()), Files.readAllBytes(f.toPath()));
                else send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/app/register/captcha/")) {
                send(ex, 200, "image/png", captcha(URLDecoder.decode(path.substring(22), "UTF-8")));
            } else if (path.startsWith("/app/wapdispatch/")) {
                String html;
                synchronized (state) {
                    html = pages.page(path.substring(17), p);
                }
                send(ex, html == null ? 404 : 200, "text/html; charset=utf-8",
                        (html == null ? "<html><body>404</body></html>" : html).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/app/")) {
                String name = path.substring(5).replaceAll("/$", "");
                Api.H h = routes.get(name);
                Object reply;
                if (h == null) reply = new Row().with("code", "0").with("msg", "接口不存在: " + name);
                else {
                    try {
                        synchronized (state) {
                            reply = h.go(new Api.Req(state, p));
                        }
                    } catch (Api.Fail f) {
                        reply = new Row().with("code", f.code).with("msg", f.getMessage());
                    }
                }
                send(ex, h == null ? 404 : 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
            } else send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    GSON.toJson(new Row().with("code", "0").with("msg", "服务器错误: " + e)).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void form(String raw, Map<String, String> p) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String kv : raw.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
            p.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(data);
        }
    }

    private static String type(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".html")) return "text/html; charset=utf-8";
        return n.endsWith(".png") || !n.contains(".") ? "image/png" : "application/octet-stream";
    }

    /** Draws the random 4-character code of a "phone-time" key (made on its first request). */
    private byte[] captcha(String key) throws IOException {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789", code = state.captchas.get(key);
        if (code == null) {
            code = "";
            for (int i = 0; i < 4; i++) code += chars.charAt(state.random.nextInt(chars.length()));
            state.captchas.put(key, code);
        }
        BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 100, 40);
        g.setColor(Color.DARK_GRAY);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 24));
        g.drawString(code, 14, 29);
        g.dispose();
        return png(img);
    }

    private static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** Writes a small solid image for every media path a seed value names (strings and lists, nested). */
    private static void placeholders(State st, Object v) throws IOException {
        if (v instanceof Map) {
            for (Object o : ((Map<?, ?>) v).values()) placeholders(st, o);
        } else if (v instanceof List) {
            for (Object o : (List<?>) v) placeholders(st, o);
        } else if (v instanceof String && ((String) v).contains(",")) {
            for (String part : ((String) v).split(",")) placeholders(st, part);
        } else if (v instanceof String && ((String) v).matches("[\\w/.-]+\\.(png|jpg|mp4)")) {
            File f = new File(st.files, (String) v);
            if (f.exists()) return;
            f.getParentFile().mkdirs();
            int h = v.hashCode();
            BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(80 + (h & 0x7f), 80 + ((h >> 8) & 0x7f), 80 + ((h >> 16) & 0x7f)));
            g.fillRect(0, 0, 160, 120);
            g.dispose();
            Files.write(f.toPath(), png(img));
        }
    }
}

// Stand-in for the app's server, which can't be had: a small HTTP server on localhost that answers the
// request codes the app sends (POST /chat, POST /api, GET /files/<name>, GET /preview/) from a JSON data
// file that it keeps in memory and changes as the requests ask. VIP and paid orders stay off unless a test
// sets them.
package pptserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class StubServer {
    private static final String[] ILLEGAL = {"违规"};
    private static final String[][] WORDS = {{"我们", "咱们"}, {"非常", "十分"}, {"但是", "然而"}, {"因为", "由于"},
            {"所以", "因此"}, {"重要", "关键"}, {"提高", "提升"}, {"问题", "难题"}, {"方法", "办法"}, {"开始", "着手"}};
    private static final String[] LINKS = {"首先，", "其次，", "此外，", "同时，", "最后，"};

    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    });
    private Map<String, Object> db;
    private final Map<String, Map<String, Object>> orders = new HashMap<>();
    private final Map<String, String> lastTexts = new ConcurrentHashMap<>();
    private volatile Set<String> failCodes = new HashSet<>();
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private volatile boolean paid;
    private final long couponStart = System.currentTimeMillis() / 1000;

    private static class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }
    }

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
    }

    public static StubServer start(int port, String dataFile) {
        try {
            StubServer server = new StubServer(port);
            String json = new String(Files.readAllBytes(Paths.get(dataFile == null ? "stubs/pptserver/data.json" : dataFile)),
                    StandardCharsets.UTF_8);
            server.db = (Map<String, Object>) Json.parse(json.replace("{base}", server.url()));
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("stub server: " + e, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://localhost:" + port();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public synchronized void setVip(String uid, boolean vip) {
        Map<String, Object> user = findUser(uid);
        if (user == null) {
            user = newUser(uid, uid);
        }
        user.put("vip", vip);
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void setFailCodes(String... codes) {
        failCodes = new HashSet<>(Arrays.asList(codes));
    }

    /** Test hook: the request code answers this JSON text (HTTP 200) until set to null. */
    public void setAnswer(String code, String json) {
        if (json == null) {
            answers.remove(code);
        } else {
            answers.put(code, json);
        }
    }

    public String lastText(String code) {
        return lastTexts.get(code);
    }

    public synchronized List<Map<String, Object>> works() {
        List<Map<String, Object>> copy = new ArrayList<>();
        for (Map<String, Object> w : list("works")) {
            copy.add(new LinkedHashMap<>(w));
        }
        return copy;
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765, args.length > 1 ? args[1] : null);
        System.out.println("pptduck server stand-in on " + server.url());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+$", "");
            if (path.startsWith("/files/")) {
                byte[] bytes = file(path.substring(7));
                send(ex, bytes == null ? 404 : 200, path.endsWith(".png") ? "image/png" : "application/octet-stream",
                        bytes == null ? new byte[0] : bytes);
                return;
            }
            if (path.equals("/agreement.html")) {
                send(ex, 200, "text/html; charset=utf-8",
                        "<html><body><h3>会员协议</h3><p>开通会员即表示同意本协议。</p></body></html>".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> form = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), form);
            parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), form);
            if (path.startsWith("/preview/")) {
                byte[] page = preview(form);
                send(ex, page == null ? 404 : 200, "text/html; charset=utf-8", page == null ? new byte[0] : page);
                return;
            }
            String code = form.getOrDefault("code", "");
            String text = form.getOrDefault("text", "");
            lastTexts.put(code, text);
            boolean known = path.equals("/chat") || path.equals("/api");
            if (!known || failCodes.contains(code)) {
                send(ex, known ? 500 : 404, "text/plain", new byte[0]);
                return;
            }
            if (answers.containsKey(code)) {
                send(ex, 200, "application/json; charset=utf-8", answers.get(code).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, Object> in = parseJson(text);
            String uid = form.getOrDefault("uid", "");
            Object answer;
            synchronized (this) {
                try {
                    answer = path.equals("/chat") ? map("code", 200, "message", "ok", "data", chat(code, in, uid))
                            : api(code, in, uid);
                } catch (Refused r) {
                    answer = path.equals("/chat") ? map("code", 500, "message", r.getMessage(), "data", map())
                            : map("status", "1", "code", "500", "descinfo", r.getMessage());
                }
            }
            send(ex, 200, "application/json; charset=utf-8", Json.write(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Map<String, Object> chat(String code, Map<String, Object> in, String uid) {
        Map<String, Object> data = map();
        switch (code) {
            case "1069":
                data.put("record", list("categories"));
                break;
            case "1050": {
                long category = num(in.get("code"), 0);
                List<Map<String, Object>> found = new ArrayList<>();
                for (Map<String, Object> t : list("templates")) {
                    if (category == 0 || num(t.get("categoryCode"), -1) == category) {
                        found.add(t);
                    }
                }
                data.put("record", page(found, in));
                break;
            }
            case "1072": {
                String keyword = str(in.get("keyword")).trim();
                if (keyword.isEmpty()) {
                    throw new Refused("请输入关键词");
                }
                data.put("record", page(match("templates", "fileNameNotExt", keyword), in));
                data.put("office", match("office", "foldname", keyword));
                break;
            }
            case "1046": {
                user(uid);
                long status = num(in.get("status"), -1);
                List<Map<String, Object>> found = new ArrayList<>();
                for (Map<String, Object> w : list("works")) {
                    if (uid.equals(w.get("uid")) && (status == -1 || num(w.get("status"), -1) == status)) {
                        found.add(w);
                    }
                }
                data.put("prefixUrl", url() + "/preview/");
                data.put("total", found.size());
                data.put("record", page(found, in));
                break;
            }
            case "1048": {
                user(uid);
                Map<String, Object> work = work(uid, "id", in.get("id"));
                if ("1".equals(str(in.get("delFlag")))) {
                    list("works").remove(work);
                } else if (str(in.get("pptName")).trim().isEmpty()) {
                    throw new Refused("名称不能为空");
                } else {
                    work.put("pptName", str(in.get("pptName")));
                }
                break;
            }
            case "1068": {
                user(uid);
                Map<String, Object> work = work(uid, "outlineId", in.get("outlineId"));
                long status = num(work.get("status"), -1);
                if (status != 1) {
                    throw new Refused(status == 0 ? "作品生成中" : "作品生成失败");
                }
                data.put("url", url() + "/files/" + str(work.get("outlineId")) + ".pptx");
                break;
            }
            case "1019":
            case "1020": {
                user(uid);
                String content = str(in.get("content")).trim();
                if (content.isEmpty()) {
                    throw new Refused("内容不能为空");
                }
                List<String> illegal = new ArrayList<>();
                for (String word : ILLEGAL) {
                    if (content.contains(word)) {
                        illegal.add(word);
                    }
                }
                if (illegal.isEmpty()) {
                    data.put("content", "1020".equals(code) ? rewrite(content, 2, 5)
                            : rewrite(content, (int) num(in.get("changeType"), 1), (int) Math.max(1, Math.min(5, num(in.get("intensity"), 3)))));
                } else {
                    data.put("illegalTexts", illegal);
                }
                break;
            }
            default:
                throw new Refused("未知请求" + code);
        }
        return data;
    }

    private Map<String, Object> api(String code, Map<String, Object> in, String uid) {
        Map<String, Object> out = map("status", "0", "code", "200", "descinfo", "ok");
        switch (code) {
            case "1002":
                out.put("data", login(in));
                break;
            case "1106":
                out.put("access_token", UUID.randomUUID().toString().replace("-", ""));
                out.put("expires_time", System.currentTimeMillis() + 2 * 3600 * 1000L);
                out.put("expires_in", 7200);
                break;
            case "1110":
                out.put("data", list("charges"));
                break;
            case "1111": {
                Map<?, ?> coupon = (Map<?, ?>) db.get("coupon");
                out.put("coupo", Collections.singletonList(map("price", str(coupon.get("price")), "start_time", "" + couponStart,
                        "end_time", "" + (couponStart + num(coupon.get("lifetimeSeconds"), 86400)))));
                break;
            }
            case "1127": {
                user(uid);
                String no = "PD" + System.currentTimeMillis() + (orders.size() + 1);
                orders.put(no, map("out_trade_no", no, "uid", uid, "productName", str(in.get("productName")),
                        "fee", str(in.get("fee")), "paid", false));
                out.put("out_trade_no", no);
                break;
            }
            case "1128": {
                Map<String, Object> order = orders.get(str(in.get("out_trade_no")));
                if (order == null) {
                    throw new Refused("订单不存在");
                }
                if (paid && !Boolean.TRUE.equals(order.get("paid"))) {
                    order.put("paid", true);
                    setVip(str(order.get("uid")), true);
                }
                boolean done = Boolean.TRUE.equals(order.get("paid"));
                out.put("paid", done);
                out.put("result", map("out_trade_no", order.get("out_trade_no"), "orderStatus", done ? "TRADE_SUCCESS" : "WAIT_BUYER_PAY"));
                break;
            }
            default:
                throw new Refused("未知请求" + code);
        }
        return out;
    }

    private Map<String, Object> login(Map<String, Object> in) {
        String name = str(in.get("authname")).trim();
        String password = str(in.get("authpassword"));
        Map<String, Object> user = findUser(name);
        if ("SMS".equals(str(in.get("authtype")))) {
            if (name.isEmpty() || !password.equals(name + "pptduck")) {
                throw new Refused("验证码错误");
            }
            if (user == null) {
                user = newUser(name, str(in.get("name")).isEmpty() ? name : str(in.get("name")));
            }
        } else if (user == null || !password.equals(str(user.get("password")))) {
            throw new Refused("账号或密码错误");
        }
        return map("uid", user.get("uid"), "name", user.get("name"), "vip", Boolean.TRUE.equals(user.get("vip")),
                "token", UUID.randomUUID().toString().replace("-", ""));
    }

    private static String rewrite(String content, int type, int intensity) {
        StringBuilder out = new StringBuilder();
        int n = 0;
        for (String sentence : content.split("(?<=[。！？!?；;\\n])")) {
            String s = swapWords(sentence.trim(), intensity * 2);
            if (s.isEmpty()) {
                continue;
            }
            boolean ended = "。！？!?；;".indexOf(s.charAt(s.length() - 1)) >= 0;
            String end = ended ? s.substring(s.length() - 1) : "。";
            String body = ended ? s.substring(0, s.length() - 1) : s;
            if (type == 2 && n < intensity) {
                List<String> clauses = Arrays.asList(body.split("，"));
                Collections.reverse(clauses);
                body = String.join("，", clauses);
            } else if (type == 3 && n < intensity) {
                body = LINKS[n % LINKS.length] + body;
            }
            out.append(body).append(end);
            n++;
        }
        return out.toString();
    }

    private static String swapWords(String s, int pairs) {
        StringBuilder b = new StringBuilder();
        next:
        for (int i = 0; i < s.length(); ) {
            for (int k = 0; k < Math.min(pairs, WORDS.length); k++) {
                if (s.startsWith(WORDS[k][0], i)) {
                    b.append(WORDS[k][1]);
                    i += WORDS[k][0].length();
                    continue next;
                }
            }
            b.append(s.charAt(i++));
        }
        return b.toString();
    }

    private synchronized byte[] file(String name) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (name.endsWith(".png")) {
            BufferedImage image = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
            int rgb = name.hashCode() & 0xFFFFFF | 0x404040;
            for (int x = 0; x < 160; x++) {
                for (int y = 0; y < 90; y++) {
                    image.setRGB(x, y, rgb);
                }
            }
            ImageIO.write(image, "png", bytes);
            return bytes.toByteArray();
        }
        for (Map<String, Object> w : list("works")) {
            if (name.equals(str(w.get("outlineId")) + ".pptx") && num(w.get("status"), -1) == 1) {
                try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                    ZipEntry entry = new ZipEntry("ppt/slides/slide1.xml");
                    entry.setTime(0);
                    zip.putNextEntry(entry);
                    zip.write(("<p:sld><p:txBody><a:t>" + str(w.get("pptName")) + "</a:t></p:txBody></p:sld>")
                            .getBytes(StandardCharsets.UTF_8));
                }
                return bytes.toByteArray();
            }
        }
        return null;
    }

    /** The page of the finished work that the query's ids name: its name and its slide, as its download holds. */
    private byte[] preview(Map<String, String> ids) {
        for (Map<String, Object> w : list("works")) {
            if (str(w.get("id")).equals(ids.get("recordId")) && str(w.get("outlineId")).equals(ids.get("outlineId"))
                    && str(w.get("taskId")).equals(ids.get("taskId")) && num(w.get("status"), -1) == 1) {
                return ("<html><body><h3>" + str(w.get("pptName")) + "</h3><p>" + str(w.get("pptName")) + "</p></body></html>")
                        .getBytes(StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private Map<String, Object> user(String uid) {
        Map<String, Object> user = findUser(uid);
        if (user == null) {
            throw new Refused("用户id不存在");
        }
        return user;
    }

    private Map<String, Object> findUser(String uid) {
        for (Map<String, Object> u : list("users")) {
            if (!uid.isEmpty() && uid.equals(u.get("uid"))) {
                return u;
            }
        }
        return null;
    }

    private Map<String, Object> newUser(String uid, String name) {
        Map<String, Object> user = map("uid", uid, "password", "", "name", name, "vip", false);
        list("users").add(user);
        return user;
    }

    private Map<String, Object> work(String uid, String key, Object value) {
        for (Map<String, Object> w : list("works")) {
            if (uid.equals(w.get("uid")) && str(w.get(key)).equals(str(value))) {
                return w;
            }
        }
        throw new Refused("作品不存在");
    }

    private List<Map<String, Object>> match(String listName, String field, String keyword) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> item : list(listName)) {
            if (str(item.get(field)).toLowerCase().contains(keyword.toLowerCase())) {
                found.add(item);
            }
        }
        return found;
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> all, Map<String, Object> in) {
        long pageNo = num(in.get("pageNo"), 0);
        if (pageNo < 1) {
            return all;
        }
        long size = Math.max(1, num(in.get("pageSize"), 10));
        int from = (int) Math.min(all.size(), (pageNo - 1) * size);
        return new ArrayList<>(all.subList(from, (int) Math.min(all.size(), from + size)));
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> list(String name) {
        return (List<Map<String, Object>>) db.computeIfAbsent(name, k -> new ArrayList<>());
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    private static String str(Object o) {
        if (o instanceof Double && (Double) o == Math.rint((Double) o)) {
            return String.valueOf(((Double) o).longValue());
        }
        return o == null ? "" : String.valueOf(o);
    }

    private static long num(Object o, long fallback) {
        try {
            return o instanceof Number ? ((Number) o).longValue() : Long.parseLong(str(o).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Map<String, Object> parseJson(String text) {
        try {
            Object m = Json.parse(text);
            return m instanceof Map ? (Map<String, Object>) m : map();
        } catch (RuntimeException e) {
            return map();
        }
    }

    private static void parseForm(String raw, Map<String, String> form) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            form.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}

/*
 * Stand-in for the app's backend server (which can't be had here): a small in-memory HTTP server
 * (JDK HttpServer + Gson) that serves every endpoint of app.api.ApiService on 127.0.0.1.
 *
 * A success is HTTP 200 with the Rsp class's JSON as the body (e.g. {"user":{...}} for UserInfoRsp),
 * as ApiService's return types read it; an error is its HTTP status (400 bad input, 401 unknown
 * user, 403 no free replies left, 404 unknown thing or path) with {"code":…,"msg":…}. Auth: the app sends no token header; the user id
 * (user_id/id field, the app's "token") names the user. SMS codes are "sent" to stderr and kept for
 * lastCode(phone); orders stay unpaid until a test calls markPaid(orderId).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;

public final class BackendServer {
    public static final int OK = 200, BAD_INPUT = 400, NO_USER = 401, NO_QUOTA = 403, NOT_FOUND = 404;
    public static final int TRIAL_COUNT = 3;
    /** Returned (code 403) when a non-VIP user has no free replies left. */
    public static final String NO_QUOTA_MSG = "免费次数已用完，请开通VIP会员";
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final JsonObject catalog;
    private final Map<String, String> codes = new HashMap<>();               // phone -> pending code
    private final Map<String, JsonObject> users = new LinkedHashMap<>();       // id -> user
    private final Map<String, Set<Integer>> favourites = new HashMap<>();     // user id -> article ids
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();      // order id -> order
    private final Map<String, List<JsonObject>> messages = new HashMap<>();   // user id -> messages
    private final Map<String, byte[]> files = new HashMap<>();                // path -> uploaded bytes
    private final List<JsonObject> feedback = new ArrayList<>(), events = new ArrayList<>();
    private int nextId = 10001, nextMessageId = 1;

    /** Thrown by handlers to answer with the error envelope. */
    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    private BackendServer(int port, JsonObject catalog) throws IOException {
        this.catalog = catalog;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with stubs/backend/catalog.json (or -Dbackend.catalog). */
    public static BackendServer start(int port) {
        Path p = Paths.get("stubs/backend/catalog.json");
        if (!Files.exists(p) && System.getProperty("backend.catalog") != null) p = Paths.get(System.getProperty("backend.catalog"));
        return start(port, p);
    }

    public static BackendServer start(int port, Path catalogFile) {
        try {
            return new BackendServer(port, JsonParser.parseString(Files.readString(catalogFile)).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in cannot start: " + e, e);
        }
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
    }

    public int port() { return http.getAddress().getPort(); }
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }
    public void stop() { http.stop(0); }

    // ---- hooks for tests (what a gateway, a payment provider or an operator would do) ----

    /** The last SMS code sent to this phone and not yet used, or null. */
    public synchronized String lastCode(String phone) { return codes.get(phone); }
    /** Marks an order paid (as the payment provider's callback would) and makes its user VIP. */
    public synchronized boolean markPaid(String orderId) {
        JsonObject o = orders.get(orderId);
        if (o == null) return false;
        o.addProperty("status", "paid");
        o.addProperty("pay_time", now());
        JsonObject u = users.get(o.get("user_id").getAsString());
        u.addProperty("vipstatus", 1);
        u.addProperty("viptype", o.get("plan").getAsString());
        return true;
    }
    /** Order ids of a user, oldest first. */
    public synchronized List<String> orderIds(String userId) {
        List<String> ids = new ArrayList<>();
        for (JsonObject o : orders.values()) if (o.get("user_id").getAsString().equals(userId)) ids.add(o.get("order_id").getAsString());
        return ids;
    }
    /** A copy of the user's JSON (as /user/info serves it), or null. */
    public synchronized JsonObject user(String id) { JsonObject u = users.get(id); return u == null ? null : u.deepCopy(); }
    /** The id of the user with this phone, or null. */
    public synchronized String userIdByPhone(String phone) {
        for (JsonObject u : users.values()) if (u.get("phone").getAsString().equals(phone)) return u.get("id").getAsString();
        return null;
    }
    public synchronized void setTrialCount(String userId, int n) { users.get(userId).addProperty("treecount", n); }
    public synchronized List<JsonObject> feedback() { return new ArrayList<>(feedback); }
    public synchronized List<JsonObject> events() { return new ArrayList<>(events); }

    // ---- HTTP plumbing ----

    private synchronized void handle(HttpExchange ex) throws IOException {
        int status = 200;
        JsonObject env = new JsonObject();
        byte[] raw = null;
        String type = "application/json; charset=utf-8";
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, List<String>> in = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), in);
            byte[] body = ex.getRequestBody().readAllBytes();
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Map<String, byte[]> uploads = new LinkedHashMap<>();
            if (ct.startsWith("multipart/")) parseMultipart(body, ct, in, uploads);
            else parseForm(new String(body, StandardCharsets.UTF_8), in);
            if (ex.getRequestMethod().equals("GET") && files.containsKey(path)) { raw = files.get(path); type = "image/jpeg"; }
            else if (path.startsWith("/img/")) { raw = PNG; type = "image/png"; }
            else {
                raw = gson.toJson(route(ex.getRequestMethod(), path, in, uploads)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Fail f) {
            status = f.code;
            env.addProperty("code", f.code); env.addProperty("msg", f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            env.addProperty("code", 500); env.addProperty("msg", "server error: " + e);
        }
        if (raw == null) raw = gson.toJson(env).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, raw.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(raw); }
    }

    private static void parseForm(String s, Map<String, List<String>> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    /** Text parts go to the fields; parts with a filename go to uploads (bytes kept as they came). */
    private static void parseMultipart(byte[] body, String ct, Map<String, List<String>> fields, Map<String, byte[]> uploads) {
        String boundary = ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String all = new String(body, StandardCharsets.ISO_8859_1);   // one char per byte
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int sep = part.indexOf("\r\n\r\n");
            if (sep < 0) continue;
            String head = part.substring(0, sep), content = part.substring(sep + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = head.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) uploads.put(name, bytes);
            else fields.computeIfAbsent(name, x -> new ArrayList<>()).add(new String(bytes, StandardCharsets.UTF_8));
        }
    }

    private static String arg(Map<String, List<String>> in, String name) {
        List<String> v = in.get(name);
        return v == null || v.isEmpty() ? "" : v.get(0).trim();
    }

    private static int intArg(Map<String, List<String>> in, String name, int dflt) {
        try { return Integer.parseInt(arg(in, name)); } catch (NumberFormatException e) { return dflt; }
    }

    private static String need(Map<String, List<String>> in, String name) {
        String v = arg(in, name);
        if (v.isEmpty()) throw new Fail(BAD_INPUT, "缺少参数 " + name);
        return v;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else o.addProperty((String) kv[i], v == null ? null : v.toString());
        }
        return o;
    }

    private static JsonArray page(List<JsonObject> all, Map<String, List<String>> in) {
        int limit = intArg(in, "limit", 0), pg = Math.max(1, intArg(in, "page", 1));
        JsonArray out = new JsonArray();
        if (limit <= 0) { all.forEach(out::add); return out; }
        for (int i = (pg - 1) * limit; i < Math.min(all.size(), pg * limit); i++) out.add(all.get(i));
        return out;
    }

    private static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    // ---- the endpoints ----

    private JsonElement route(String method, String path, Map<String, List<String>> in, Map<String, byte[]> uploads) {
        if (path.startsWith("/user/comments/")) {
            JsonObject u = user(in, path.substring("/user/comments/".length()));
            List<JsonObject> list = new ArrayList<>(messages.getOrDefault(u.get("id").getAsString(), List.of()));
            Collections.reverse(list);
            return obj("messages", page(list, in));
        }
        String expected = POSTS.contains(path) ? "POST" : "GET";
        if (!POSTS.contains(path) && !GETS.contains(path)) throw new Fail(NOT_FOUND, "no such endpoint: " + path);
        if (!expected.equals(method)) throw new Fail(BAD_INPUT, path + " takes " + expected);
        switch (path) {
            case "/sms/sendCode": {
                String phone = phone(in);
                String code = String.format("%04d", random.nextInt(10000));
                codes.put(phone, code);
                System.err.println("[backend sms] to " + phone + ": your login code is " + code);
                return obj("phone", phone);
            }
            case "/login/phone": {
                String phone = phone(in), code = need(in, "code");
                if (!code.equals(codes.get(phone))) throw new Fail(BAD_INPUT, "验证码错误");
                codes.remove(phone);
                String id = userIdByPhone(phone);
                if (id == null) {
                    id = String.valueOf(nextId++);
                    users.put(id, obj("id", id, "phone", phone, "sex", 1, "avatar", "",
                            "vipstatus", 0, "viptype", "普通用户", "treecount", TRIAL_COUNT, "status", 1));
                    message(id, "system", "欢迎来到恋语！你有 " + TRIAL_COUNT + " 次免费回复。", null);
                }
                return obj("user", users.get(id));
            }
            case "/user/info": return obj("user", user(in, arg(in, "id")));
            case "/user/updateName": {
                JsonObject u = user(in, arg(in, "id"));
                String name = need(in, "user_name");
                if (name.codePointCount(0, name.length()) > 20) throw new Fail(BAD_INPUT, "昵称不能超过20个字");
                u.addProperty("user_name", name);
                return obj("user", u);
            }
            case "/user/setsex": {
                JsonObject u = user(in, arg(in, "user_id"));
                int sex = intArg(in, "sex", -1);
                if (sex < 0 || sex > 2) throw new Fail(BAD_INPUT, "性别无效");
                u.addProperty("sex", sex);
                return obj("user", u);
            }
            case "/user/upload_avatar": {
                String id = arg(in, "user_id");
                if (id.isEmpty()) for (List<String> v : in.values()) if (users.containsKey(v.get(0).trim())) id = v.get(0).trim();
                JsonObject u = user(in, id);
                if (uploads.isEmpty() || uploads.values().iterator().next().length == 0) throw new Fail(BAD_INPUT, "没有收到图片");
                String file = "/avatars/" + id + "-" + (nextMessageId++) + ".jpg";
                files.put(file, uploads.values().iterator().next());
                String url = baseUrl() + file.substring(1);
                u.addProperty("avatar", url);
                return obj("url", url, "user", u);
            }
            case "/user/logout": user(in, arg(in, "user_id")); return new JsonObject();
            case "/feedback/submit": {
                JsonObject u = user(in, arg(in, "user_id"));
                String content = need(in, "content");
                feedback.add(obj("user_id", u.get("id").getAsString(), "content", content, "phone", arg(in, "phone"),
                        "img_url", arg(in, "img_url"), "created_at", now()));
                message(u.get("id").getAsString(), "feedback", content,
                        "已收到你的反馈：“" + content + "”，我们会尽快处理。");
                return new JsonObject();
            }
            case "/juliang/report":
                events.add(obj("event_type", need(in, "event_type"), "event_weight", arg(in, "event_weight"),
                        "callback", arg(in, "callback"), "platform", arg(in, "platform"), "pay_amount", arg(in, "pay_amount"),
                        "oaid", arg(in, "oaid"), "channel", arg(in, "channel")));
                return new JsonObject();
            case "/tone/list": {
                JsonArray tones = new JsonArray();
                List<JsonObject> list = list("tones");
                list.sort(Comparator.comparingInt(t -> t.get("sort").getAsInt()));
                for (JsonObject t : list) tones.add(obj("id", t.get("id"), "emoji", t.get("emoji"), "tone", t.get("tone"), "sort", t.get("sort")));
                return obj("tones", tones);
            }
            case "/membership/benefits": return obj("benefit", catalog.get("benefits"));
            case "/categories": return obj("category", catalog.get("courseCategories"));
            case "/articles/featured": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject c : list("courses")) if (c.has("featured") && c.get("featured").getAsBoolean()) list.add(course(c, true));
                return obj("case", page(list, in));
            }
            case "/articles/category": {
                int cat = intArg(in, "category_id", -1);
                if (list("courseCategories").stream().noneMatch(c -> c.get("id").getAsInt() == cat)) throw new Fail(NOT_FOUND, "分类不存在");
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject c : list("courses")) if (c.get("category_id").getAsInt() == cat) list.add(course(c, false));
                return obj("course", page(list, in));
            }
            case "/articles/search": {
                String kw = arg(in, "keyword").toLowerCase(Locale.ROOT);
                List<JsonObject> list = new ArrayList<>();
                if (!kw.isEmpty()) for (JsonObject c : list("courses")) {
                    JsonObject d = course(c, false);
                    if ((d.get("title").getAsString() + " " + d.get("cate_name").getAsString() + " " + c.get("content").getAsString())
                            .toLowerCase(Locale.ROOT).contains(kw)) list.add(d);
                }
                return obj("course", page(list, in));
            }
            case "/my/collections": {
                JsonObject u = user(in, arg(in, "user_id"));
                List<JsonObject> list = new ArrayList<>();
                for (int id : favs(u)) list.add(course(article(String.valueOf(id)), false));
                Collections.reverse(list);   // newest first
                return obj("collections", page(list, in));
            }
            case "/collections/add":
            case "/collections/remove":
            case "/article/check-collection": {
                JsonObject u = user(in, arg(in, "user_id"));
                int id = article(arg(in, "article_id")).get("id").getAsInt();
                Set<Integer> favs = favs(u);
                if (path.endsWith("add")) { favs.remove(id); favs.add(id); }
                if (path.endsWith("remove")) favs.remove(id);
                return obj("collected", favs.contains(id) ? 1 : 0);
            }
            case "/huashu/categories": {
                JsonArray out = new JsonArray();
                for (JsonObject c : list("phraseCategories")) out.add(absolute(c.deepCopy()));
                return obj("category", out);
            }
            case "/huashu/secondaryCategories": {
                JsonArray out = new JsonArray();
                for (JsonObject c : list("phraseCategories"))
                    for (JsonElement s : c.getAsJsonArray("children")) {
                        JsonObject o = s.getAsJsonObject();
                        out.add(absolute(obj("chatid", o.get("chatid"), "cate_name", o.get("cate_name"), "icon_url", o.get("icon_url"))));
                    }
                return obj("category", out);
            }
            case "/huashu/scenes": {
                JsonArray out = new JsonArray();
                for (JsonObject s : list("scenes")) out.add(absolute(s.deepCopy()));
                return obj("scenes", out);
            }
            case "/huashu/hotsearch": {
                JsonArray out = new JsonArray();
                JsonArray words = catalog.getAsJsonArray("hotsearch");
                for (int i = 0; i < words.size(); i++) out.add(obj("id", i + 1, "hotsearchword", words.get(i)));
                return obj("hotsearch", out);
            }
            case "/huashu/countTodayNewChats": return obj("count", catalog.getAsJsonArray("todayNewChats").size());
            case "/huashu/chatdetails": {
                String chatid = need(in, "chatid");
                JsonObject chats = catalog.getAsJsonObject("chats");
                if (!chats.has(chatid)) throw new Fail(NOT_FOUND, "话术不存在");
                JsonArray out = new JsonArray();
                int n = 0;
                for (JsonElement line : chats.getAsJsonArray(chatid)) {
                    JsonArray l = line.getAsJsonArray();
                    out.add(obj("id", Integer.parseInt(chatid) * 100 + (++n), "sex", l.get(0), "content", l.get(1),
                            "chatid", Integer.parseInt(chatid), "zuhao", l.get(2)));
                }
                return obj("chat", out);
            }
            case "/pay/alipay":
            case "/pay/wechat": {
                JsonObject o = order(in, path.endsWith("alipay") ? "alipay" : "wechat");
                String id = o.get("order_id").getAsString();
                if (path.endsWith("alipay"))
                    return obj("pay", "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + id + "&total_amount="
                            + o.get("buyer_pay_amount").getAsString() + "&subject=" + o.get("subject").getAsString(), "order_id", id);
                return obj("pay", obj("appid", "wx-stand-in", "partnerid", "1900000000", "prepayid", id, "packageName", "Sign=WXPay",
                        "noncestr", Long.toHexString(random.nextLong()), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                        "sign", "STAND-IN-" + id), "order_id", id);
            }
            case "/pay/transaction-history": {
                String uid = user(in, arg(in, "user_id")).get("id").getAsString();
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject o : orders.values()) if (o.get("user_id").getAsString().equals(uid)) list.add(o);
                Collections.reverse(list);
                return obj("orders", page(list, in));
            }
            default: return replies(path, in);
        }
    }

    private static final Set<String> POSTS = Set.of("/login/phone", "/sms/sendCode", "/user/updateName", "/user/setsex",
            "/feedback/submit", "/user/upload_avatar", "/user/logout", "/collections/add", "/collections/remove",
            "/pay/wechat", "/pay/alipay", "/juliang/report");
    private static final Set<String> GETS = Set.of("/tone/list", "/doubao/sanhangqingshi", "/doubao/dummygirlfriend",
            "/doubao/send-request", "/doubao/cangtoushi", "/doubao/tuweiqinghua", "/huashu/chatdetails", "/huashu/categories",
            "/huashu/secondaryCategories", "/huashu/scenes", "/huashu/hotsearch", "/huashu/countTodayNewChats",
            "/articles/featured", "/articles/category", "/articles/search", "/my/collections", "/categories",
            "/article/check-collection", "/pay/transaction-history", "/membership/benefits", "/user/info");

    private String phone(Map<String, List<String>> in) {
        String phone = need(in, "phone");
        if (!phone.matches("1[3-9]\\d{9}")) throw new Fail(BAD_INPUT, "手机号格式不正确");
        return phone;
    }

    private JsonObject user(Map<String, List<String>> in, String id) {
        JsonObject u = users.get(id);
        if (u == null) throw new Fail(NO_USER, id.isEmpty() ? "请先登录" : "用户不存在");
        return u;
    }

    private Set<Integer> favs(JsonObject u) { return favourites.computeIfAbsent(u.get("id").getAsString(), k -> new LinkedHashSet<>()); }

    private void message(String userId, String type, String content, String reply) {
        messages.computeIfAbsent(userId, k -> new ArrayList<>()).add(obj("id", nextMessageId++, "content", content,
                "reply_content", reply, "status", 1, "type", type, "created_at", now()));
    }

    private List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : catalog.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject absolute(JsonObject o) {
        for (String k : new ArrayList<>(o.keySet())) {
            JsonElement v = o.get(k);
            if (k.equals("icon_url") && !v.getAsString().startsWith("http")) o.addProperty(k, baseUrl() + v.getAsString());
            if (v.isJsonArray()) for (JsonElement e : v.getAsJsonArray()) if (e.isJsonObject()) absolute(e.getAsJsonObject());
        }
        return o;
    }

    private JsonObject article(String id) {
        for (JsonObject c : list("courses")) if (c.get("id").getAsString().equals(id)) return c;
        throw new Fail(NOT_FOUND, "文章不存在");
    }

    private JsonObject course(JsonObject c, boolean withContent) {
        String cate = "";
        for (JsonObject k : list("courseCategories")) if (k.get("id").getAsInt() == c.get("category_id").getAsInt()) cate = k.get("cate_name").getAsString();
        JsonObject d = absolute(obj("id", c.get("id"), "title", c.get("title"), "hot", c.get("hot"), "icon_url", c.get("icon_url"), "cate_name", cate));
        if (withContent) d.add("content", c.get("content"));
        return d;
    }

    private JsonObject order(Map<String, List<String>> in, String type) {
        JsonObject u = user(in, arg(in, "user_id"));
        String product = arg(in, "product_id");
        double amount;
        try { amount = Double.parseDouble(arg(in, "total_amount")); } catch (NumberFormatException e) { amount = 0; }
        JsonObject plan = null;
        for (JsonObject b : list("benefits"))
            for (String k : List.of("id", "user_type", "description")) if (b.get(k).getAsString().equals(product)) plan = b;
        if (plan == null && amount <= 0) throw new Fail(BAD_INPUT, "商品不存在");
        if (amount <= 0) amount = plan.get("price").getAsDouble();
        String subject = arg(in, "subject").isEmpty() ? (plan == null ? "VIP会员" : "VIP" + plan.get("user_type").getAsString()) : arg(in, "subject");
        String id = "ORD" + System.currentTimeMillis() + (nextMessageId++);
        JsonObject o = obj("order_id", id, "user_id", u.get("id").getAsString(), "subject", subject,
                "buyer_pay_amount", String.format(Locale.ROOT, "%.2f", amount), "pay_time", "", "type", type,
                "status", "unpaid", "created_at", now(), "plan", plan == null ? "VIP会员" : plan.get("user_type").getAsString());
        orders.put(id, o);
        return o;
    }

    // ---- the "AI" replies, computed from the request's words ----

    private JsonElement replies(String path, Map<String, List<String>> in) {
        JsonObject u = user(in, arg(in, "id"));
        boolean vip = u.get("vipstatus").getAsInt() == 1;
        int left = u.get("treecount").getAsInt();
        if (!vip && left <= 0) throw new Fail(NO_QUOTA, NO_QUOTA_MSG);
        String w = arg(in, "word");
        List<String> out = new ArrayList<>();
        switch (path) {
            case "/doubao/cangtoushi": {
                String[] tails = {"风轻轻吹过你眉间", "月色温柔映心田", "一念起时便思念", "愿与你共度流年", "笑语声声暖人间", "心事悄悄写信笺"};
                int[] chars = need(in, "word").codePoints().filter(c -> !Character.isWhitespace(c)).toArray();
                StringBuilder poem = new StringBuilder();
                for (int i = 0; i < chars.length; i++)
                    poem.append(i > 0 ? "\n" : "").appendCodePoint(chars[i]).append(tails[(i + w.length()) % tails.length]);
                out.add(poem.toString());
                break;
            }
            case "/doubao/sanhangqingshi":
                need(in, "word");
                out.add("我把" + w + "藏进晚风里，\n风路过你的窗台，\n于是" + w + "和我都停在了那里。");
                out.add("人间的" + w + "有很多，\n我只想要一种，\n叫作和你一起的" + w + "。");
                break;
            case "/doubao/tuweiqinghua":
                need(in, "word");
                out.add("你知道" + w + "和你有什么区别吗？" + w + "只是" + w + "，而你是我的全世界。");
                out.add("我最近迷上了" + w + "，因为它让我想起你。");
                break;
            case "/doubao/dummygirlfriend": {
                // Answers the new message; the history (the user's and the reply's lines in turn) is its context.
                String word = need(in, "word").trim();
                List<String> history = new ArrayList<>();
                for (String h : in.getOrDefault("historychat", List.of())) if (!h.isBlank()) history.add(h.trim());
                boolean question = word.endsWith("?") || word.endsWith("？") || word.endsWith("吗") || word.endsWith("呢");
                String reply = question ? "你问“" + word.replaceAll("[?？]+$", "") + "”？我正在想你呀，你呢？" : "你说“" + word + "”，我记下了，今天也想你。";
                if (history.size() >= 2) reply += "还记得你刚才说的“" + history.get(history.size() - 2) + "”。";
                out.add(reply);
                break;
            }
            case "/doubao/send-request": {
                need(in, "word");
                String toneArg = arg(in, "tone"), name = toneArg, wording = "";
                for (JsonObject t : list("tones"))
                    if (List.of(t.get("id").getAsString(), t.get("tone").getAsString(), t.get("emoji").getAsString() + t.get("tone").getAsString()).contains(toneArg)) {
                        name = t.get("tone").getAsString(); wording = t.get("wording").getAsString();
                    }
                if (wording.isEmpty()) wording = name.isEmpty() ? "认真地说" : name + "地说";
                int type = intArg(in, "type", 1);
                if (type == 1) {        // reply to what the other person said
                    out.add(wording + "：你说“" + w + "”，我听见了，也放在心上了。");
                    out.add(wording + "：关于“" + w + "”，我想听你多说一点。");
                } else if (type == 2) { // say the user's own words better
                    out.add(wording + "：" + w + "，因为是你，所以我想说出来。");
                    out.add(wording + "：其实我想告诉你，" + w + "。");
                } else {                // start a topic from a word
                    out.add(wording + "：今天想和你聊聊" + w + "，你怎么看？");
                    out.add(wording + "：说到" + w + "，我第一个想到的就是你。");
                }
                break;
            }
            default: throw new Fail(NOT_FOUND, "no such endpoint: " + path);
        }
        if (!vip) u.addProperty("treecount", left - 1);
        JsonArray choices = new JsonArray();
        for (String s : out) choices.add(obj("message", obj("content", s)));
        return obj("choices", choices, "treecount", u.get("treecount"));
    }
}

// Stand-in for the app's backend (api./upgrade./media-service.example, port 15414, /mmserver/...): catalogue, live, EPG, accounts, orders, upgrade, from data.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Serves every call under /mmserver/ from data.json, generated posters and a placeholder APK.
 * Accounts, codes, tokens and orders live only in the static maps below.
 */
public class StubServer {

    public static final int PORT = 15414;
    /** Placeholder secret of the verifyCode signature; the signature is not checked. */
    static final String SIGNATURE_SECRET = "YOUR_SIGNATURE_SECRET";
    static final String DATA = "stubs/server/stubserver/data.json";
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy/MM/dd");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm");
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    static final DateTimeFormatter ORDER_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final SecureRandom RANDOM = new SecureRandom();

    static final Map<String, String> users = new ConcurrentHashMap<>();   // phone -> password
    static final Map<String, String> codes = new ConcurrentHashMap<>();   // phone -> last code
    static final Map<String, String> tokens = new ConcurrentHashMap<>();  // token -> phone
    static final Map<String, List<Map<String, String>>> orders = new ConcurrentHashMap<>(); // phone -> orders
    static final Map<String, Integer> failures = new ConcurrentHashMap<>(); // path -> status, 0 = drop
    static final Map<String, String> queries = new ConcurrentHashMap<>();   // path -> last raw query

    static JsonObject data;
    static HttpServer server;
    static byte[] apk;

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stub server on http://api.example:" + PORT + "/mmserver/");
        // Nothing interrupts this thread, so the JVM stays up even though all server threads are
        // daemons.
        Thread.currentThread().join();
    }

    /** Starts the server once per JVM; its threads are daemons. */
    public static synchronized void start() {
        // A second call neither rereads data.json nor rebuilds the APK, so edits such as
        // setUpdateStyle persist for the whole JVM.
        if (server != null) return;
        try {
            // The path is relative to the working directory, so the server must be started from
            // the project root.
            data = new JsonParser().parse(new String(Files.readAllBytes(new File(DATA).toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            // Must follow the data load, because the APK text embeds upgrade.versionCode.
            apk = placeholderApk();
            ExecutorService exec = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stubserver");
                t.setDaemon(true);
                return t;
            });
            // listens where stubs/hosts points the app's host names (this machine)
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getByName("api.example"), PORT), 0);
            s.createContext("/mmserver/", StubServer::handle);
            s.setExecutor(exec);
            // started from a daemon thread so the dispatcher thread is a daemon too
            exec.submit(s::start).get();
            // Set only after a successful start, so a failed start can be retried.
            server = s;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The last verification code issued for that phone. */
    public static String codeFor(String phone) {
        return codes.get(phone);
    }

    /** Adds an order valid for 30 days to that user. */
    public static void grantOrder(String phone, String productName) {
        LocalDateTime now = LocalDateTime.now();
        Map<String, String> o = new LinkedHashMap<>();
        o.put("orderId", "O" + now.format(STAMP) + RANDOM.nextInt(1000));
        o.put("userId", phone);
        o.put("productName", productName);
        o.put("authPack", productName);
        o.put("createTime", now.format(ORDER_TIME));
        o.put("validTime", now.plusDays(30).format(ORDER_TIME));
        orders.computeIfAbsent(phone, k -> new ArrayList<>()).add(o);
    }

    /** Sets the update style the upgrade check offers ("Optional" or "Required"). */
    public static void setUpdateStyle(String style) {
        upgrade().addProperty("updateStyle", style);
    }

    /** Answers that call with the HTTP status, or drops the connection for 0, until reset. */
    public static void fail(String path, int status) {
        failures.put(path, status);
    }

    /** The raw query string of the last request for that call ("" when it had none), or null before one. */
    public static String queryOf(String path) {
        return queries.get(path);
    }

    /** Forgets users, codes, tokens, orders and failures. */
    public static void reset() {
        users.clear();
        codes.clear();
        tokens.clear();
        orders.clear();
        failures.clear();
    }

    static void handle(HttpExchange ex) throws IOException {
        // For example, "/mmserver/search/getMzDetail.do" becomes "search/getMzDetail.do".
        String path = ex.getRequestURI().getPath().substring("/mmserver/".length());
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        // form fields of a POST count as parameters too, as a servlet's getParameter reads them
        q.putAll(query(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        // Recorded before the failure check, so a call made to fail still shows its query.
        queries.put(path, Objects.toString(ex.getRequestURI().getRawQuery(), ""));
        Integer status = failures.get(path);
        try {
            if (status != null && status == 0) {
                // Nothing is sent, so the client sees the connection drop.
                ex.close();
            } else if (status != null) {
                // A length of -1 means the response has no body.
                ex.sendResponseHeaders(status, -1);
                ex.close();
            } else if (path.startsWith("poster/")) {
                send(ex, "image/png", poster(path));
            } else if (path.equals(upgrade().get("downloadUrl").getAsString())) {
                send(ex, "application/vnd.android.package-archive", apk);
            } else {
                send(ex, "application/json; charset=utf-8", GSON.toJson(reply(path, q)).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, "application/json; charset=utf-8", GSON.toJson(result("500", "服务器错误：" + e)).getBytes(StandardCharsets.UTF_8));
        }
    }

    static Object reply(String path, Map<String, String> q) {
        switch (path) {
            case "search/getSearchResult.do": return search(q);
            case "search/getMzDetail.do": return detail(q.get("id"));
            case "search/getSimilarInfo.do": return similar(q.get("id"));
            case "common/getSubLm.do": return subLm(q.get("lmId"));
            case "common/getRecomMz.do": return recom(q.get("lmId"));
            case "sysParam/getSysParam.do": return sysParams();
            case "authority/verifyCode.do": return verifyCode(q.get("phoneNO"));
            case "userInfo/register.do": return register(q);
            case "userInfo/login.do": return login(q);
            case "userInfo/changePwd.do": return changePwd(q);
            case "authSearch/userOrderSearch.do": return orderSearch(q.get("token"));
            case "authSearch/getMzDetail.do": return viewAuth(q.get("token"), q.get("id"));
            case "upgrade/versionCheck.do": return versionCheck(q.get("version"));
            // An unknown call also returns HTTP 200, with resultCode "404" in the body.
            default: return result("404", "接口不存在：" + path);
        }
    }

    // ---- catalogue ----

    static Object search(Map<String, String> q) {
        List<Object> all = new ArrayList<>();
        String type = q.get("searchType");
        // Lists the channels of column lmId. A missing or unknown lmId gives an empty page.
        if ("zhibo".equals(type)) {
            for (JsonElement c : arr(data.getAsJsonObject("zhibo"), q.get("lmId"))) all.add(channel(c.getAsJsonObject()));
        } else if ("epgs".equals(type)) {
            // Lists one channel's programmes for one day. An unknown channel or a day outside the
            // guide range gives an empty page.
            if (q.containsKey("zbMzId")) {
                JsonObject c = findChannel(q.get("zbMzId"));
                LocalDate day = guideDay(q.get("date"));
                if (c != null && day != null) all.addAll(epgs(c, day));
            } else {
                // Keyword search over every channel from six days back to today. A missing keyword
                // matches every programme.
                String kw = q.getOrDefault("epgName", "");
                for (Map.Entry<String, JsonElement> col : data.getAsJsonObject("zhibo").entrySet())
                    for (JsonElement c : col.getValue().getAsJsonArray())
                        for (LocalDate d = LocalDate.now().minusDays(6); !d.isAfter(LocalDate.now()); d = d.plusDays(1))
                            for (Map<String, String> e : epgs(c.getAsJsonObject(), d))
                                if (e.get("epgName").contains(kw)) all.add(e);
            }
        } else {
            for (JsonElement e : data.getAsJsonArray("vods")) {
                JsonObject v = e.getAsJsonObject();
                // Each given filter must equal the VOD's value exactly, whereas kwords only needs
                // to be a substring of mzName.
                if (matches(v, q, "lmId") && matches(v, q, "origin") && matches(v, q, "fcategory") && matches(v, q, "year")
                        && (!q.containsKey("kwords") || v.get("mzName").getAsString().contains(q.get("kwords"))))
                    all.add(vod(v, false));
            }
        }
        return page(all, q);
    }

    static boolean matches(JsonObject v, Map<String, String> q, String key) {
        // The VOD must carry the key. Otherwise v.get gives null, and the call ends in the error
        // reply.
        return !q.containsKey(key) || q.get(key).equals(v.get(key).getAsString());
    }

    static Map<String, Object> page(List<Object> all, Map<String, String> q) {
        // Size and page are at least 1; missing or non-numeric values give 10 and 1.
        int size = Math.max(1, num(q.get("pageSize"), 10)), page = Math.max(1, num(q.get("pageYema"), 1));
        // For example, 23 items with size 10: page 3 covers 20..23, and page 5 clamps to 23..23
        // and is empty.
        int from = Math.min(all.size(), (page - 1) * size), to = Math.min(all.size(), from + size);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("currPage", page);
        // Rounds up, so 23 items give 3 pages and 0 items give 0.
        m.put("totalPage", (all.size() + size - 1) / size);
        m.put("totalCount", all.size());
        m.put("data", all.subList(from, to));
        return m;
    }

    /** A Vod / MzDetail: the data's VOD with haibao (and juji for the detail) as JSON strings. */
    static JsonObject vod(JsonObject v, boolean detail) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : v.entrySet()) o.add(e.getKey(), e.getValue());
        // The client receives haibao as JSON text rather than as an array.
        o.addProperty("haibao", v.get("haibao").toString());
        o.addProperty("showUrl", poster(v, "1"));
        // List entries carry no juji. The detail adds it back as text in which each URL becomes an
        // episode with a single "hd" address.
        o.remove("juji");
        if (detail) {
            JsonArray juji = new JsonArray();
            for (JsonElement url : v.getAsJsonArray("juji")) {
                JsonObject addr = new JsonObject();
                addr.add("bfUrl", url);
                addr.addProperty("format", "hd");
                JsonArray visit = new JsonArray();
                visit.add(addr);
                JsonObject ep = new JsonObject();
                ep.add("visitAddress", visit);
                juji.add(ep);
            }
            o.addProperty("juji", juji.toString());
        }
        return o;
    }

    static String poster(JsonObject v, String showType) {
        // The first haibao entry of that showType wins; "" when none matches.
        for (JsonElement h : v.getAsJsonArray("haibao"))
            if (showType.equals(h.getAsJsonObject().get("showType").getAsString())) return h.getAsJsonObject().get("showUrl").getAsString();
        return "";
    }

    static JsonObject findVod(String id) {
        for (JsonElement e : data.getAsJsonArray("vods"))
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    static Object detail(String id) {
        JsonObject v = findVod(id);
        // An unknown id is reported in the body, not by HTTP status.
        return v == null ? result("500", "影片不存在") : vod(v, true);
    }

    /** The other VODs of the same sub-category. */
    static Object similar(String id) {
        JsonObject v = findVod(id);
        List<Object> all = new ArrayList<>();
        if (v != null)
            for (JsonElement e : data.getAsJsonArray("vods")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("lmId").equals(v.get("lmId")) && !o.get("id").equals(v.get("id"))) all.add(vod(o, false));
            }
        // Everything fits on one page of at least size 1, and the page defaults to 1. An unknown
        // id gives an empty page.
        return page(all, Map.of("pageSize", String.valueOf(Math.max(1, all.size()))));
    }

    static List<Object> subLm(String lmId) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : arr(data.getAsJsonObject("lm"), lmId)) {
            JsonObject l = e.getAsJsonObject();
            Map<String, String> m = new LinkedHashMap<>();
            m.put("lmId", l.get("lmId").getAsString());
            m.put("lmName", l.get("lmName").getAsString());
            // The icon URL is inserted into a one-element JSON array text without escaping.
            m.put("lmIcon", l.has("lmIcon") ? "[{\"imageUrl\":\"" + l.get("lmIcon").getAsString() + "\"}]" : "");
            m.put("showType", "1");
            // Only the children of sjy_zhibo are live columns.
            m.put("type", "sjy_zhibo".equals(lmId) ? "zhibo" : "vod");
            list.add(m);
        }
        return list;
    }

    static List<Object> recom(String lmId) {
        List<Object> list = new ArrayList<>();
        for (JsonElement id : arr(data.getAsJsonObject("recom"), lmId)) {
            // Every recom id must name a VOD in the data. Otherwise findVod gives null and the
            // call ends in the error reply.
            JsonObject v = findVod(id.getAsString()), o = vod(v, false);
            o.addProperty("mzId", v.get("id").getAsString());
            // The sjy_jctj column uses showType "0" posters; all others use "1".
            o.addProperty("posterUrl", poster(v, "sjy_jctj".equals(lmId) ? "0" : "1"));
            list.add(o);
        }
        return list;
    }

    static List<Object> sysParams() {
        List<Object> list = new ArrayList<>();
        JsonArray rows = data.getAsJsonArray("sysparams");
        for (int i = 0; i < rows.size(); i++) {
            JsonObject r = rows.get(i).getAsJsonObject(), o = new JsonObject();
            // The 1-based row position. Because it is set before the copy, an id in the data
            // overrides it.
            o.addProperty("id", String.valueOf(i + 1));
            for (Map.Entry<String, JsonElement> e : r.entrySet()) o.add(e.getKey(), e.getValue());
            // Set after the copy, so paramKey and validFlag override any value in the data.
            o.addProperty("paramKey", r.get("paramValue").getAsString());
            o.addProperty("validFlag", "1");
            list.add(o);
        }
        return list;
    }

    // ---- live ----

    static JsonObject findChannel(String id) {
        for (Map.Entry<String, JsonElement> col : data.getAsJsonObject("zhibo").entrySet())
            for (JsonElement c : col.getValue().getAsJsonArray())
                if (c.getAsJsonObject().get("id").getAsString().equals(id)) return c.getAsJsonObject();
        return null;
    }

    /** A Zhibo: sources as a JSON string, current and next programme from the schedule at this time. */
    static JsonObject channel(JsonObject c) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "mzName", "logoUrl"}) o.add(k, c.get(k));
        o.addProperty("zbSource", c.get("zbSource").toString());
        JsonArray s = c.getAsJsonArray("schedule");
        String now = LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm"));
        int cur = 0;
        for (int i = 0; i < s.size(); i++)
            if (s.get(i).getAsJsonObject().get("start").getAsString().compareTo(now) <= 0) cur = i;
        o.add("epgName", s.get(cur).getAsJsonObject().get("name"));
        // Wraps around: with starts 00:00, 08:00 and 20:00, at 21:00 the current entry is 20:00
        // and the next is 00:00.
        o.add("nextEpgName", s.get((cur + 1) % s.size()).getAsJsonObject().get("name"));
        o.addProperty("ifBack", "1");
        return o;
    }

    /** The day of a guide request when it is today or up to six days back, else null. */
    static LocalDate guideDay(String date) {
        try {
            LocalDate d = LocalDate.parse(date, DAY), today = LocalDate.now();
            // The guide range is seven days, today and six days back, inclusive. A null or
            // malformed date throws and gives null.
            return d.isAfter(today) || d.isBefore(today.minusDays(6)) ? null : d;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The channel's programmes of that day, ascending; ended ones carry their catch-up addresses. */
    static List<Map<String, String>> epgs(JsonObject c, LocalDate day) {
        List<Map<String, String>> list = new ArrayList<>();
        JsonArray s = c.getAsJsonArray("schedule");
        String id = c.get("id").getAsString();
        LocalDateTime now = LocalDateTime.now();
        for (int i = 0; i < s.size(); i++) {
            JsonObject p = s.get(i).getAsJsonObject();
            LocalDateTime start = day.atTime(LocalTime.parse(p.get("start").getAsString()));
            // Each programme ends where the next one starts, and the last ends at the next
            // midnight. For example, 20:00 runs to 24:00.
            LocalDateTime end = i + 1 < s.size() ? day.atTime(LocalTime.parse(s.get(i + 1).getAsJsonObject().get("start").getAsString()))
                    : day.plusDays(1).atStartOfDay();
            JsonArray back = new JsonArray();
            // Catch-up addresses appear only once the programme has ended: one per source, with
            // starttime and endtime in yyyyMMddHHmmss.
            if (!end.isAfter(now))
                for (JsonElement src : c.getAsJsonArray("zbSource")) {
                    JsonObject b = new JsonObject();
                    b.add("sourceCode", src.getAsJsonObject().get("code"));
                    b.addProperty("bfUrl", src.getAsJsonObject().get("liveUrl").getAsString()
                            + "?starttime=" + start.format(STAMP) + "&endtime=" + end.format(STAMP));
                    back.add(b);
                }
            Map<String, String> e = new LinkedHashMap<>();
            // Unique per channel, day and schedule position.
            e.put("id", id + "_" + day.format(DateTimeFormatter.BASIC_ISO_DATE) + "_" + i);
            e.put("zbMzId", id);
            e.put("epgName", p.get("name").getAsString());
            e.put("startTime", start.format(TIME));
            e.put("endTime", end.format(TIME));
            e.put("backAddress", back.size() == 0 ? "" : back.toString());
            list.add(e);
        }
        return list;
    }

    /** "suc" when the token's user has an order that is still valid. */
    static Object viewAuth(String token, String id) {
        // A missing or unknown token never authorises.
        String phone = token == null ? null : tokens.get(token);
        boolean paid = false;
        if (phone != null)
            for (Map<String, String> o : orders.getOrDefault(phone, List.of()))
                paid |= LocalDateTime.parse(o.get("validTime"), ORDER_TIME).isAfter(LocalDateTime.now());
        Map<String, String> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("viewAuth", paid ? "suc" : "fail");
        m.put("zbSource", "[]");
        return m;
    }

    // ---- accounts and orders ----

    static Object verifyCode(String phone) {
        if (phone == null || phone.isEmpty()) return result("500", "手机号不能为空");
        // Always six digits with zero-padding, so 42 becomes "000042". The code replaces the
        // previous one and is read through codeFor.
        codes.put(phone, String.format("%06d", RANDOM.nextInt(1000000)));
        return result("200", "验证码已发送");
    }

    static boolean codeOk(Map<String, String> q) {
        // The code belongs to pUserName and stays valid until a register or changePwd consumes it.
        String code = codes.get(q.get("pUserName"));
        return code != null && code.equals(q.get("verifCode"));
    }

    static Object register(Map<String, String> q) {
        String phone = q.get("pUserName");
        // Checks run in order (name, existing user, code), and the code is consumed only on
        // success.
        if (phone == null || phone.isEmpty()) return result("500", "用户名不能为空");
        if (users.containsKey(phone)) return result("500", "用户已存在");
        if (!codeOk(q)) return result("500", "验证码错误");
        codes.remove(phone);
        // A missing password is stored as "".
        users.put(phone, q.getOrDefault("pPassword", ""));
        return loggedIn(phone, "注册成功");
    }

    static Object login(Map<String, String> q) {
        // A null name looks up "", which register never stores, so the login fails.
        String phone = q.get("pUserName"), pwd = users.get(phone == null ? "" : phone);
        // A missing pPassword never matches, even a stored "".
        if (pwd == null || !pwd.equals(q.get("pPassword"))) return result("500", "用户名或密码错误");
        return loggedIn(phone, "登录成功");
    }

    static Object changePwd(Map<String, String> q) {
        String phone = q.get("pUserName");
        if (phone == null || !users.containsKey(phone)) return result("500", "用户不存在");
        if (!codeOk(q)) return result("500", "验证码错误");
        // Tokens issued earlier stay valid.
        codes.remove(phone);
        users.put(phone, q.getOrDefault("pPassword", ""));
        return loggedIn(phone, "密码修改成功");
    }

    static Object loggedIn(String phone, String msg) {
        // A 32-hex-digit token. Each login adds one, and all remain valid until reset.
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, phone);
        Map<String, Object> m = result("200", msg);
        m.put("token", token);
        m.put("userName", phone);
        return m;
    }

    static Object orderSearch(String token) {
        String phone = token == null ? null : tokens.get(token);
        // An invalid token still yields a data field, an empty list.
        Map<String, Object> m = phone == null ? result("401", "tokenInvalid") : result("200", "success");
        m.put("data", phone == null ? List.of() : orders.getOrDefault(phone, List.of()));
        return m;
    }

    // ---- upgrade ----

    static JsonObject upgrade() {
        return data.getAsJsonObject("upgrade");
    }

    /** "versionCode:<n>"; an update is offered when n is below the data's versionCode. */
    static Object versionCheck(String version) {
        JsonObject u = upgrade();
        // "versionCode:12" gives 12. Without a colon the whole string is parsed, so "12" also
        // gives 12. Missing or unparsable input gives 0, which offers the update.
        int have = num(version == null ? null : version.substring(version.indexOf(':') + 1), 0);
        boolean update = have < u.get("versionCode").getAsInt();
        Map<String, String> d = new LinkedHashMap<>();
        d.put("downloadUrl", u.get("downloadUrl").getAsString());
        d.put("updateAvailabe", update ? "1" : "0");
        d.put("currentVersion", u.get("versionCode").getAsString());
        d.put("updateStyle", u.get("updateStyle").getAsString());
        d.put("fid", u.get("fid").getAsString());
        // The byte length of the served placeholder APK.
        d.put("appSize", String.valueOf(apk.length));
        d.put("packagename", u.get("packagename").getAsString());
        d.put("updateTime", u.get("updateTime").getAsString());
        d.put("Introduction", u.get("Introduction").getAsString());
        d.put("resultCode", update ? "0" : "1");
        d.put("resultText", update ? "有新版本" : "已经是最新版本");
        d.put("appname", u.get("appname").getAsString());
        return Map.of("data", d);
    }

    /** The download body: a small zip standing in for the APK. */
    static byte[] placeholderApk() throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(b)) {
            z.putNextEntry(new ZipEntry("README.txt"));
            z.write(("Placeholder APK of the stub server, version " + upgrade().get("versionCode").getAsString()).getBytes(StandardCharsets.UTF_8));
        }
        return b.toByteArray();
    }

    /** A solid-colour PNG; the colour follows the path. */
    static byte[] poster(String path) throws IOException {
        BufferedImage img = new BufferedImage(160, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        // The mask keeps each channel within 0..127 and the OR lifts it to at least 64, so each
        // channel falls in 64..127. A hashCode of 0 gives 0x404040. The same path always gives the
        // same colour.
        g.setColor(new Color(path.hashCode() & 0x7f7f7f | 0x404040));
        g.fillRect(0, 0, 160, 160);
        g.dispose();
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        ImageIO.write(img, "png", b);
        return b.toByteArray();
    }

    // ---- helpers ----

    static Map<String, Object> result(String code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("resultCode", code);
        m.put("msg", msg);
        m.put("serverTime", String.valueOf(System.currentTimeMillis()));
        return m;
    }

    static JsonArray arr(JsonObject o, String key) {
        // A null or absent key gives an empty array, so the caller lists nothing.
        return key != null && o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    static int num(String s, int def) {
        try {
            // Surrounding spaces are allowed, so " 5 " gives 5. A null value throws and falls back
            // to def.
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null)
            for (String pair : raw.split("&")) {
                // Empty pairs from "a=1&&b=2" or a trailing "&" are skipped.
                if (pair.isEmpty()) continue;
                int i = pair.indexOf('=');
                // A name without "=" gets "". When a name repeats, the later value wins, and "+"
                // decodes to a space.
                q.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8),
                        i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        return q;
    }

    static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // Always status 200 with the exact length. Closing the body stream ends the exchange.
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}

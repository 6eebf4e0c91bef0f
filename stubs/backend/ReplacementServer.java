/*
 * Stand-in for the app's backend (the fate/api/... calls) and for the qiniu upload host, which can't
 * be had. It keeps everything in memory and does the real work: accounts, profiles, lists, likes,
 * visits, questions, moments, feedback, orders, relayed messages, and the uploaded files, which it
 * serves back by key. Every API answer is HTTP 200 with {code, msg, data}; code 0 is success. It also
 * answers the chat service's user lookup (v1/users/{username}) from the chat users it recorded.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class ReplacementServer {

    private static final String API = "/fate/api/";
    private static final Set<String> INT_FIELDS = new HashSet<>(Arrays.asList(
            "userId", "imgStatus", "spareNum1st", "gender", "isSugar", "age", "memberLevel", "isHidden", "isDel"));
    private static final List<String> USER_FIELDS = new ArrayList<>();
    private static final String[] ORD = {"1st", "2nd", "3rd", "4th", "5th", "6th", "7th", "8th", "9th", "10th",
            "11th", "12th", "13th", "14th", "15th", "16th", "17th", "18th", "19th", "20th"};

    static {
        USER_FIELDS.addAll(Arrays.asList("userId", "email", "nickName", "imgUrl"));
        for (int i = 0; i < 8; i++) USER_FIELDS.add("tempStr" + ORD[i]);
        USER_FIELDS.addAll(Arrays.asList("imgStatus", "spareNum1st"));
        for (int i = 0; i < 20; i++) USER_FIELDS.add("spareStr" + ORD[i]);
        USER_FIELDS.addAll(Arrays.asList("gender", "isSugar", "age", "country", "countryId", "province", "provinceId",
                "city", "cityId", "memberLevel", "isHidden", "isDel"));
    }

    /** zip -> country, countryCode, state, stateCode, city, cityCode, stateAbbreviation, countryAbbreviation */
    private static final Map<String, String[]> ZIPS = new HashMap<>();

    static {
        ZIPS.put("10001", new String[]{"United States", "1", "New York", "11", "New York City", "1101", "NY", "US"});
        ZIPS.put("90001", new String[]{"United States", "1", "California", "12", "Los Angeles", "1201", "CA", "US"});
        ZIPS.put("73301", new String[]{"United States", "1", "Texas", "13", "Austin", "1301", "TX", "US"});
        ZIPS.put("SW1A1AA", new String[]{"United Kingdom", "31", "England", "3101", "London", "310101", "ENG", "GB"});
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    static class User {
        final Map<String, Object> info = new LinkedHashMap<>();
        final Map<Integer, Map<String, Object>> photos = new TreeMap<>();
        final List<Map<String, Object>> moments = new ArrayList<>();
        final List<Map<String, Object>> orders = new ArrayList<>();
        String password;

        int id() { return (Integer) info.get("userId"); }
        String s(String k) { return (String) info.get(k); }
        int n(String k) { return (Integer) info.get(k); }
        boolean listed() { return n("isHidden") != 1 && n("isDel") != 1; }
    }

    static class Question {
        int id, askerId, targetId;
        String content, answer, result = "";
        long createTime;
        boolean newForAsker;
    }

    /** A success whose msg the app shows. */
    static class Done {
        final String msg;
        Done(String msg) { this.msg = msg; }
    }

    static class Fail extends Exception {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    /** target user id -> (other user id -> time ms), oldest first */
    private final Map<Integer, LinkedHashMap<Integer, Long>> likes = new HashMap<>();
    private final Map<Integer, LinkedHashMap<Integer, Long>> visits = new HashMap<>();
    private final List<Question> questions = new ArrayList<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    private final List<Map<String, Object>> messages = new ArrayList<>();
    private final List<JsonElement> imUsers = new ArrayList<>();
    private final List<Map<String, Object>> resetRequests = new ArrayList<>();
    private final Set<String> upTokens = new HashSet<>();
    private final Map<String, byte[]> files = new HashMap<>();
    /** API route -> Content-Type header of its latest request ("null" when none was sent) */
    public final Map<String, String> contentTypes = new ConcurrentHashMap<>();
    private int nextUserId = 10001, nextQuestionId = 1;

    private HttpServer server;

    /** Starts on 127.0.0.1:port (0 = any free port). */
    public static ReplacementServer start(int port) {
        ReplacementServer s = new ReplacementServer();
        try {
            s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        s.server.setExecutor(Executors.newFixedThreadPool(4));
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public int port() { return server.getAddress().getPort(); }

    public static void main(String[] args) {
        ReplacementServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Replacement server listening on " + s.baseUrl());
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            byte[] body = readAll(ex.getRequestBody());
            String ctype = ex.getRequestHeaders().getFirst("Content-Type");
            if (path.startsWith(API)) {
                contentTypes.put(path.substring(API.length()), String.valueOf(ctype));
                Object reply;
                try {
                    Object data = api(ex, path.substring(API.length()), body);
                    reply = data instanceof Done ? envelope(0, ((Done) data).msg, null) : envelope(0, "success", data);
                } catch (Fail f) {
                    reply = envelope(f.code, f.getMessage(), null);
                }
                send(ex, 200, "application/json;charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/v1/users/")) {
                chatUser(ex, decode(path.substring("/v1/users/".length())));
            } else if ("POST".equals(ex.getRequestMethod()) && ctype != null && ctype.startsWith("multipart/form-data")) {
                upload(ex, ctype, body);
            } else {
                serveFile(ex, decode(path.substring(1).replace("+", "%2B")));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "application/json;charset=utf-8",
                    GSON.toJson(envelope(500, "Server error: " + e, null)).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static Map<String, Object> envelope(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int r; (r = in.read(buf)) > 0; ) out.write(buf, 0, r);
        return out.toByteArray();
    }

    /** Percent-decodes a form value, or a path part whose '+' the caller has escaped. */
    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static void putForm(Map<String, String> p, String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) p.put(decode(pair.substring(0, i)), decode(pair.substring(i + 1)));
        }
    }

    // ---- the API ----

    private Object api(HttpExchange ex, String route, byte[] body) throws Fail {
        Map<String, String> p = new HashMap<>();
        JsonElement json = null;
        putForm(p, ex.getRequestURI().getRawQuery());
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{") || text.startsWith("[")) {
            try {
                json = JsonParser.parseString(text);
            } catch (RuntimeException e) {
                throw new Fail(400, "The request body is not valid JSON");
            }
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    p.put(e.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        } else {
            putForm(p, text);
        }
        String[] seg = route.split("/");
        for (int i = 0; i < seg.length; i++) seg[i] = decode(seg[i].replace("+", "%2B"));
        synchronized (this) {
            String token = ex.getRequestHeaders().getFirst("token");
            if (token == null || !tokens.containsKey(token)) token = p.get("token");
            User me = token == null ? null : users.get(tokens.get(token));
            String r = seg.length > 1 ? seg[0] + "/" + seg[1] : route;
            switch (route) {
                case "qiniu/upToken": return upToken();
                case "account/user/emailRegister": return register(p);
                case "account/user/emailLogin": return login(p);
                case "account/user/update": return update(need(me), p);
                case "account/user/list": return userList(me, p);
                case "account/user/changePassword": return changePassword(need(me), p);
                case "account/user/forgetPassword": return forgetPassword(p);
                case "account/user/newMessageCount": return newMessageCount(me != null ? me : byId(p.get("userId")));
                case "photo/upload": return photoUpload(need(me), p);
                case "relation/like/count": return likers(need(me)).size();
                case "relation/like/detail": return page(likers(need(me)), num(p, "pageNum", 1), num(p, "pageSize", 10));
                case "relation/upvote": return upvote(need(me), p);
                case "dynamic/publishDynamic": return publish(need(me), p);
                case "question/ask": return ask(need(me), p);
                case "question/answer": return answer(need(me), p);
                case "feedback/add": return addFeedback(me != null ? me : byId(p.get("userId")), p);
                case "user/addOrderRecord": return addOrder(me != null ? me : byId(p.get("userId")), p);
                case "jg/registerUsers":
                    if (json != null && json.isJsonArray()) json.getAsJsonArray().forEach(imUsers::add);
                    else if (json != null) imUsers.add(json);
                    return null;
            }
            String last = seg[seg.length - 1];
            if (route.startsWith("relation/visitor/list/")) return visitorList(need(me), num(last));
            if (route.startsWith("relation/visitor/") && seg.length == 3) return profile(me, last);
            if (route.startsWith("client/info/") && seg.length == 3) return settings();
            if (route.startsWith("dynamic/getDynamicList/") && seg.length == 3) return moments(me, p, num(last));
            if (route.startsWith("question/") && seg.length == 3) return questionList(need(me), seg[1], num(last));
            if (route.startsWith("base/zipCode/") && seg.length == 3) return zip(last);
            if (r.equals("jg/sendSingleTextByAdmin") && seg.length == 5) return relay("admin", seg[2], "fromId", seg[3], seg[4]);
            if (r.equals("jg/sendMessageToSingleUser") && seg.length == 5) return relay("push", seg[3], "title", seg[2], seg[4]);
            throw new Fail(404, "Unknown call: " + route);
        }
    }

    private static User need(User me) throws Fail {
        if (me == null) throw new Fail(401, "Please log in again");
        return me;
    }

    private User byId(String id) {
        try {
            return id == null ? null : users.get((int) Double.parseDouble(id));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static int num(String s) throws Fail {
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            throw new Fail(400, "Not a number: " + s);
        }
    }

    private static int num(Map<String, String> p, String key, int def) throws Fail {
        String v = p.get(key);
        return v == null || v.trim().isEmpty() ? def : num(v);
    }

    private static String str(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v.trim();
    }

    private static <T> List<T> page(List<T> list, int pageNum, int pageSize) {
        int from = Math.max(pageNum - 1, 0) * Math.max(pageSize, 1);
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + pageSize)));
    }

    private String newToken(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u.id());
        return t;
    }

    private User findBy(String field, String value) {
        for (User u : users.values()) if (u.s(field).equalsIgnoreCase(value)) return u;
        return null;
    }

    private Map<String, Object> settings() {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("spare5th", "Welcome! Complete your profile and say hi to people you like.");
        c.put("spare6th", "1");
        c.put("spare11th", baseUrl() + "privacy.html");
        c.put("spare12th", baseUrl() + "service.html");
        c.put("spare16th", "1");
        c.put("spare18th", "Sugar Momma,Cougar;Sugar Boy,Cub");
        c.put("spare19th", "1");
        c.put("spare20th", "0");
        return c;
    }

    private static Map<String, Object> tokenDto(String token) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("token", token);
        return t;
    }

    private Object register(Map<String, String> p) throws Fail {
        String email = str(p, "email"), name = str(p, "nickName"), pass = p.get("password");
        if (email.isEmpty() || name.isEmpty() || pass == null || pass.isEmpty())
            throw new Fail(1, "Email, username and password are required");
        if (findBy("email", email) != null) throw new Fail(1, "This email is already registered");
        if (findBy("nickName", name) != null) throw new Fail(1, "This username is already taken");
        User u = new User();
        // a user with no avatar has no imgUrl
        for (String f : USER_FIELDS) u.info.put(f, INT_FIELDS.contains(f) ? (Object) 0 : f.equals("imgUrl") ? null : "");
        u.info.put("userId", nextUserId++);
        u.info.put("email", email);
        u.info.put("nickName", name);
        u.password = pass;
        users.put(u.id(), u);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("userId", u.id());
        d.put("date", System.currentTimeMillis());
        d.put("tokenDto", tokenDto(newToken(u)));
        return d;
    }

    private Object login(Map<String, String> p) throws Fail {
        boolean byName = "name".equals(str(p, "type"));
        String login = byName ? str(p, "userName") : str(p, "email");
        User u = findBy(byName ? "nickName" : "email", login);
        if (u == null) throw new Fail(1, byName ? "This username is not registered" : "This email is not registered");
        if (!u.password.equals(p.get("password"))) throw new Fail(1, "The password is incorrect");
        if (u.n("isDel") == 1) throw new Fail(1, "This account has been deleted");
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("gmFlag", 0);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("tokenDto", tokenDto(newToken(u)));
        d.put("userInfo", new LinkedHashMap<>(u.info));
        d.put("appClient", settings());
        d.put("account", account);
        return d;
    }

    private Object update(User me, Map<String, String> p) throws Fail {
        Map<String, Object> changes = new HashMap<>();
        for (Map.Entry<String, String> e : p.entrySet()) {
            String k = e.getKey(), v = e.getValue() == null ? "" : e.getValue();
            if (!USER_FIELDS.contains(k) || k.equals("userId")) continue;
            if (k.equals("email") || k.equals("nickName")) {
                if (v.trim().isEmpty()) throw new Fail(1, k.equals("email") ? "Email is required" : "Username is required");
                User other = findBy(k, v.trim());
                if (other != null && other != me)
                    throw new Fail(1, k.equals("email") ? "This email is already in use" : "This username is already taken");
                v = v.trim();
            }
            changes.put(k, INT_FIELDS.contains(k) ? (Object) num(v) : v);
        }
        me.info.putAll(changes);
        return null;
    }

    private Object changePassword(User me, Map<String, String> p) throws Fail {
        if (!me.password.equals(p.get("password"))) throw new Fail(1, "The old password is incorrect");
        String n = p.get("newPassword");
        if (n == null || n.isEmpty()) throw new Fail(1, "Please input a new password");
        me.password = n;
        return null;
    }

    private Object forgetPassword(Map<String, String> p) throws Fail {
        User u = findBy("email", str(p, "email"));
        if (u == null || str(p, "email").isEmpty()) throw new Fail(1, "This email is not registered");
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("userId", u.id());
        r.put("email", u.s("email"));
        r.put("createTime", System.currentTimeMillis());
        resetRequests.add(r);
        return new Done("A reset link has been sent to your email");
    }

    private Object photoUpload(User me, Map<String, String> p) throws Fail {
        int code = num(p, "imgCode", 0);
        if (code < 1 || code > 6) throw new Fail(1, "imgCode must be 1 to 6");
        if (str(p, "imgUrl").isEmpty()) throw new Fail(1, "imgUrl is required");
        Map<String, Object> ph = new LinkedHashMap<>();
        ph.put("imgUrl", str(p, "imgUrl"));
        ph.put("reviewStatus", 2);
        me.photos.put(code, ph);
        return null;
    }

    private Object profile(User me, String id) throws Fail {
        User u = byId(id);
        if (u == null || (u.n("isDel") == 1 && u != me)) throw new Fail(1, "This user does not exist");
        if (me != null && me != u) visits.computeIfAbsent(u.id(), k -> new LinkedHashMap<>()).remove(me.id());
        if (me != null && me != u) visits.get(u.id()).put(me.id(), System.currentTimeMillis());
        Map<String, Object> d = new LinkedHashMap<>();
        Map<String, Object> info = new LinkedHashMap<>(u.info);
        if (me != u) info.remove("email");
        d.put("userInfo", info);
        d.put("photos", new ArrayList<>(u.photos.values()));
        LinkedHashMap<Integer, Long> l = likes.get(u.id());
        d.put("upvoteState", me != null && l != null && l.containsKey(me.id()) ? 1 : 0);
        return d;
    }

    private static Map<String, Object> card(User u, String... fields) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String f : fields) m.put(f, u.info.get(f));
        return m;
    }

    private Object userList(User me, Map<String, String> p) throws Fail {
        int gender = num(p, "gender", 0), minAge = num(p, "minAge", Integer.MIN_VALUE), maxAge = num(p, "maxAge", Integer.MAX_VALUE);
        String sugar = str(p, "isSugar");
        List<Map<String, Object>> out = new ArrayList<>();
        List<User> sorted = new ArrayList<>(users.values());
        sorted.sort((a, b) -> Integer.compare(a.id(), b.id()));
        for (User u : sorted) {
            if (u == me || !u.listed()) continue;
            if (gender != 0 && u.n("gender") != gender) continue;
            if (!sugar.isEmpty() && u.n("isSugar") != num(sugar)) continue;
            if (u.n("age") < minAge || u.n("age") > maxAge) continue;
            boolean placeOk = true;
            for (String k : new String[]{"countryId", "provinceId", "cityId"})
                if (!str(p, k).isEmpty() && !str(p, k).equals(u.s(k))) placeOk = false;
            if (placeOk) out.add(card(u, "userId", "imgUrl", "nickName", "memberLevel"));
        }
        return page(out, num(p, "pageNum", 1), num(p, "pageSize", 20));
    }

    /** VisitorBean list, newest first, of the listed users in m. */
    private List<Map<String, Object>> visitorBeans(LinkedHashMap<Integer, Long> m) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (m == null) return out;
        for (Map.Entry<Integer, Long> e : m.entrySet()) {
            User u = users.get(e.getKey());
            if (u == null || !u.listed()) continue;
            Map<String, Object> v = card(u, "userId", "nickName", "imgUrl", "age", "city", "gender", "memberLevel");
            v.put("createTime", e.getValue());
            out.add(v);
        }
        Collections.reverse(out);
        return out;
    }

    private List<Map<String, Object>> likers(User me) {
        return visitorBeans(likes.get(me.id()));
    }

    private Object visitorList(User me, int pageNum) {
        return page(visitorBeans(visits.get(me.id())), pageNum, 20);
    }

    private Object upvote(User me, Map<String, String> p) throws Fail {
        User u = byId(p.get("handleId"));
        if (u == null || u.n("isDel") == 1) throw new Fail(1, "This user does not exist");
        String state = str(p, "state");
        if (!state.equals("0") && !state.equals("1")) throw new Fail(1, "state must be 0 (like) or 1 (unlike)");
        LinkedHashMap<Integer, Long> l = likes.computeIfAbsent(u.id(), k -> new LinkedHashMap<>());
        l.remove(me.id());
        if (state.equals("0")) l.put(me.id(), System.currentTimeMillis());
        return null;
    }

    private Object publish(User me, Map<String, String> p) throws Fail {
        if (str(p, "text").isEmpty() && str(p, "images").isEmpty()) throw new Fail(1, "Please input content");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("text", str(p, "text"));
        m.put("images", str(p, "images"));
        me.moments.add(m);
        return null;
    }

    private Object moments(User me, Map<String, String> p, int pageNo) throws Fail {
        int target = num(p, "targetUserId", 0);
        User u = target > 0 ? users.get(target) : me;
        if (u == null) throw new Fail(target > 0 ? 1 : 401, target > 0 ? "This user does not exist" : "Please log in again");
        List<Map<String, Object>> list = new ArrayList<>(u.moments);
        Collections.reverse(list);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("resList", page(list, pageNo, 10));
        return d;
    }

    private Object ask(User me, Map<String, String> p) throws Fail {
        if (str(p, "content").isEmpty()) throw new Fail(1, "Please input your question");
        User t = byId(p.get("targetId"));
        if (t == null || t.n("isDel") == 1) throw new Fail(1, "This user does not exist");
        Question q = new Question();
        q.id = nextQuestionId++;
        q.askerId = me.id();
        q.targetId = t.id();
        q.content = str(p, "content");
        q.answer = str(p, "answer");
        q.createTime = System.currentTimeMillis();
        questions.add(q);
        return q.id;
    }

    private Object answer(User me, Map<String, String> p) throws Fail {
        int id = num(p, "questionRecordId", 0);
        Question q = null;
        for (Question x : questions) if (x.id == id) q = x;
        if (q == null) throw new Fail(1, "This question does not exist");
        if (q.targetId != me.id()) throw new Fail(1, "Only the user who was asked can answer");
        String a = str(p, "answerContent");
        boolean ok = false;
        for (String c : q.answer.split(";")) if (!a.isEmpty() && c.trim().equals(a)) ok = true;
        if (!ok) throw new Fail(1, "Please choose one of the answers");
        q.result = a;
        q.newForAsker = true;
        return null;
    }

    /** questionToMeList, questionToOtherList, answerToMeList, answerToOtherList; newest first, 20 a page. */
    private Object questionList(User me, String kind, int pageNum) throws Fail {
        boolean toMe = kind.equals("questionToMeList") || kind.equals("answerToOtherList");
        boolean answered = kind.startsWith("answer");
        if (!toMe && !kind.equals("questionToOtherList") && !kind.equals("answerToMeList"))
            throw new Fail(404, "Unknown call: question/" + kind);
        List<Question> list = new ArrayList<>();
        for (Question q : questions) {
            User other = users.get(toMe ? q.askerId : q.targetId);
            if ((toMe ? q.targetId : q.askerId) != me.id() || other == null || !other.listed()) continue;
            if (!answered || !q.result.isEmpty()) list.add(q);
        }
        Collections.reverse(list);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Question q : page(list, pageNum, 20)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", q.id);
            m.put("userId", q.askerId);
            m.put("targetId", q.targetId);
            m.put("content", q.content);
            m.put("answer", q.answer);
            m.put("result", q.result);
            // for the one asked, a question stays new until it is answered
            m.put("isNew", (toMe ? q.result.isEmpty() : q.newForAsker) ? 1 : 0);
            m.put("createTime", q.createTime);
            m.put("userInfo", card(users.get(toMe ? q.askerId : q.targetId),
                    "userId", "nickName", "imgUrl", "isSugar", "gender", "city", "age"));
            out.add(m);
            if (!toMe) q.newForAsker = false;
        }
        return out;
    }

    private Object addFeedback(User me, Map<String, String> p) throws Fail {
        if (str(p, "content").isEmpty()) throw new Fail(1, "Please input content");
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("userId", me == null ? 0 : me.id());
        f.put("type", str(p, "type"));
        f.put("targetId", str(p, "targetId"));
        f.put("content", str(p, "content"));
        f.put("imgs", str(p, "imgs").isEmpty() ? new ArrayList<>() : Arrays.asList(str(p, "imgs").split(";")));
        f.put("createTime", System.currentTimeMillis());
        feedback.add(f);
        return null;
    }

    private Object addOrder(User me, Map<String, String> p) throws Fail {
        if (me == null) throw new Fail(401, "Please log in again");
        String goods = str(p, "goodsId"), order = str(p, "orderNum");
        if (goods.isEmpty()) throw new Fail(1, "goodsId is required");
        Map<String, Object> rec = new LinkedHashMap<>();
        for (String k : new String[]{"payStatus", "goodsId", "orderNum"}) rec.put(k, str(p, k));
        for (int i = 0; i < 10; i++) rec.put("tempStr" + ORD[i], str(p, "tempStr" + ORD[i]));
        boolean real = !order.isEmpty() && !order.equals("0");
        rec.put("status", real ? "completed" : "pending");
        if (real) {
            for (Map<String, Object> o : me.orders)
                if (goods.equals(o.get("goodsId")) && "pending".equals(o.get("status"))) {
                    o.put("status", "completed");
                    o.put("orderNum", order);
                }
        }
        me.orders.add(rec);
        return rec;
    }

    private Object newMessageCount(User me) throws Fail {
        need(me);
        int n = 0;
        for (Map<String, Object> m : messages)
            if ("admin".equals(m.get("kind")) && String.valueOf(me.id()).equals(m.get("targetId"))) n++;
        return n;
    }

    /** The admin text (counted by newMessageCount) and push relays. */
    private Object relay(String kind, String target, String fromKey, String from, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("kind", kind);
        m.put("targetId", target);
        m.put(fromKey, from);
        m.put("message", message);
        m.put("createTime", System.currentTimeMillis());
        messages.add(m);
        return null;
    }

    private Object zip(String zip) {
        String[] z = ZIPS.get(zip.replace(" ", "").toUpperCase());
        if (z == null) return null;
        String[] keys = {"country", "countryCode", "state", "stateCode", "city", "cityCode", "stateAbbreviation", "countryAbbreviation"};
        Map<String, Object> d = new LinkedHashMap<>();
        for (int i = 0; i < keys.length; i++) d.put(keys[i], z[i]);
        return d;
    }

    /**
     * The middle part is Base64 of a random UUID, not a signature made with a secret key as in
     * qiniu's own upload tokens. It passes only by being found in upTokens.
     */
    private Object upToken() {
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", "uploads");
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
        Base64.Encoder b64 = Base64.getUrlEncoder();
        String t = "local:" + b64.encodeToString(UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8))
                + ":" + b64.encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
        upTokens.add(t);
        return t;
    }

    // ---- the chat service ----

    /** GET v1/users/{username}: the chat user as jg/registerUsers recorded it, without its password. */
    private void chatUser(HttpExchange ex, String username) throws IOException {
        JsonObject user = null;
        synchronized (this) {
            for (JsonElement e : imUsers) {
                JsonElement name = e.isJsonObject() ? e.getAsJsonObject().get("username") : null;
                if (name != null && name.isJsonPrimitive() && name.getAsString().equals(username)) user = e.getAsJsonObject().deepCopy();
            }
        }
        if (user == null) {
            send(ex, 404, "application/json;charset=utf-8",
                    "{\"error\":{\"code\":899002,\"message\":\"user not exist\"}}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        user.remove("password");
        send(ex, 200, "application/json;charset=utf-8", GSON.toJson(user).getBytes(StandardCharsets.UTF_8));
    }

    // ---- the upload host ----

    /** The qiniu form upload: multipart fields token, key, file (others ignored). */
    private void upload(HttpExchange ex, String ctype, byte[] body) throws IOException {
        Map<String, byte[]> parts = multipart(body, ctype.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : null;
        byte[] file = parts.get("file");
        String error = null;
        int status = 200;
        synchronized (this) {
            if (token == null || !upTokens.contains(token)) {
                status = 401;
                error = "bad token";
            } else if (file == null) {
                status = 400;
                error = "file is required";
            }
        }
        String hash = file == null ? "" : sha1(file);
        String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : hash;
        Map<String, Object> r = new LinkedHashMap<>();
        if (error != null) {
            r.put("error", error);
        } else {
            synchronized (this) {
                files.put(key, file);
            }
            r.put("hash", hash);
            r.put("key", key);
        }
        ex.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString().replace("-", ""));
        send(ex, status, "application/json", GSON.toJson(r).getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, byte[]> multipart(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headEnd);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            String name = head.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
            if (!name.equals(head)) parts.put(name, Arrays.copyOfRange(body, headEnd + 4, next));
            pos = next + 2;
        }
        return parts;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String sha1(byte[] data) {
        try {
            // This is URL-safe Base64 of the bare SHA-1 digest. For a file of up to 4 MB, qiniu's
            // own hash puts a 0x16 byte before the digest, so these hashes differ from real ones.
            return Base64.getUrlEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(data));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private void serveFile(HttpExchange ex, String key) throws IOException {
        if (key.equals("privacy.html") || key.equals("service.html")) {
            String title = key.startsWith("privacy") ? "Privacy Policy" : "Service Agreement";
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                    + title + "</h1><p>This " + title.toLowerCase() + " applies to your account, your profile and"
                    + " the pictures you upload. Your data is used only to run the service.</p></body></html>";
            send(ex, 200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] data;
        synchronized (this) {
            data = files.get(key);
        }
        if (data == null) {
            send(ex, 404, "text/plain", ("Not found: " + key).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String ext = key.substring(key.lastIndexOf('.') + 1).toLowerCase();
        String type = ext.equals("png") ? "image/png" : ext.equals("jpg") ? "image/jpeg"
                : ext.equals("txt") ? "text/plain;charset=utf-8" : "application/octet-stream";
        send(ex, 200, type, data);
    }
}

package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's backend (it can't be had here): a small HTTP server on this machine with
 * in-memory state and seed data. The app keeps its hosts; the JVM's proxy setting sends its requests
 * here, and they are answered by path. Every answer is {"code":0,"msg":"ok","data":...}; a refused
 * request has code 1 and a message.
 * Run alone: {@code java -cp <classes> server.BackendServer [port] [tab seed]}.
 */
public class BackendServer {

    /** A request as a handler sees it. */
    public static final class Call {
        public final String path;
        public final String token;
        public final JsonObject body;
        public final Map<String, String> query;

        Call(String path, String token, JsonObject body, Map<String, String> query) {
            this.path = path;
            this.token = token;
            this.body = body;
            this.query = query;
        }

        /** The body's "data" object (the app puts its fields there), or the body itself. */
        public JsonObject data() {
            return body.has("data") && body.get("data").isJsonObject() ? body.getAsJsonObject("data") : body;
        }
    }

    /** A refused request: answered with this code and message. */
    public static final class Refused extends RuntimeException {
        final int code;

        public Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public interface Handler {
        Object handle(Call call);
    }

    private static final Gson GSON = new Gson();

    private final HttpServer http;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final List<String> log = new ArrayList<>();

    /** Tab config served at tool-appbase-service/api/tab. */
    public volatile JsonArray tabs;
    /** Whether the app is under review (audit mode). */
    public volatile boolean audit;
    /** The newest version on offer ({versionName, versionCode, content, downloadUrl}), null for none. */
    public volatile JsonObject latestVersion;
    /** The new-user guide reward in coins, and whether an ad must be watched for it. */
    public volatile int newUserCoin = 88;
    public volatile boolean newUserNeedsAd = true;
    /** Whether this install counts as the new version (it then waits for its activity channel). */
    public volatile boolean newVersion;
    /** What the ad SDK's activation service attributes this device to. */
    public volatile String attributedChannel = "150102";
    public volatile boolean attributedNatural = true;
    /** Reminder texts the app puts into the calendar, one a day from today, at calendarTime. */
    public volatile String[] calendarTexts = {"今天的步数还没领", "走路赚金币"};
    public volatile String calendarTime = "10:00";
    /** Analytics super properties the server keeps for the app ({name: value}). */
    public volatile JsonObject superProperties = new JsonObject();
    /** Retention reports (device ids) the app sent at start and end of use. */
    public final List<String> retentionReports = new ArrayList<>();
    /** How often the money float may show to a logged-out user (0: the group has none). */
    public volatile int moneyFloatTimes = 3;
    /** Activations the app uploaded, newest last. */
    public final List<JsonObject> activations = new ArrayList<>();

    /** The mine page's pop-ups: how many it may show (0: none). */
    public volatile int popUps = 2;
    /** AB values: the sign-in red-packet animation; quitting without the exit interstitial. */
    public volatile boolean signInRedPacketAb = true;
    public volatile boolean quitInsertScreenAb;
    /**
     * Signed-in users by token; each {userId, nickName, avatarUrl, coin, phone, totalStepDay}. A
     * token names its user: the same phone logging in again gets a new token for the same user.
     */
    public final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    /** Topics, likes, follows, comments, uploads and the quiz. */
    public final Community community;

    private BackendServer(int port, String tabSeed) throws IOException {
        tabs = seed(tabSeed).getAsJsonArray();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        routes.put("tool-appbase-service/api/tab", c -> tabs);
        routes.put(TIME_STEP, c -> System.currentTimeMillis());
        routes.put(TIME_BASE, c -> System.currentTimeMillis());
        routes.put("tool-appbase-service/api/common/newReviewFakeTabStatus", c -> audit);
        routes.put("tool-step-service/api/user/login", c -> {
            String phone = c.data().has("phone") ? c.data().get("phone").getAsString() : "";
            if (!phone.matches("1\\d{10}")) {
                throw new Refused(1, "手机号不正确");
            }
            JsonObject user = users.computeIfAbsent(phone, p -> {
                JsonObject created = new JsonObject();
                created.addProperty("userId", (long) users.size() + 1);
                created.addProperty("phone", p);
                created.addProperty("nickName", "用户" + p.substring(7));
                created.addProperty("avatarUrl", "");
                created.addProperty("coin", 0);
                return created;
            });
            String token = java.util.UUID.randomUUID().toString();
            sessions.put(token, user);
            JsonObject reply = new JsonObject();
            reply.addProperty("token", token);
            return reply;
        });
        routes.put("tool-step-service/api/my/info", c -> {
            JsonObject user = sessions.get(c.token);
            JsonObject info = user == null ? new JsonObject() : user.deepCopy();
            info.addProperty("login", user != null);
            return info;
        });
        routes.put("tool-step-service/api/logOut", c -> {
            if (sessions.remove(c.token) == null) {
                throw new Refused(1, "未登录");
            }
            return true;
        });
        routes.put("tool-step-service/api/activityChannel/getActivityChannel", c -> {
            JsonObject reply = new JsonObject();
            String channel = activationChannel();
            reply.addProperty("activityChannel", channel);
            reply.addProperty("isNewVer", newVersion);
            reply.addProperty("pdd", false);
            reply.addProperty("isNature", channel.isEmpty());
            return reply;
        });
        routes.put("scenead_core_service/api/deviceActivate", c -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("activityChannel", attributedChannel);
            reply.addProperty("isNatureChannel", attributedNatural);
            return reply;
        });
        routes.put("tool-step-service/api/activityChannel/isNature", c -> activationChannel().isEmpty());
        routes.put("tool-step-service/api/newUserCoin", c -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("isNeedWatchAd", newUserNeedsAd);
            reply.addProperty("coin", newUserCoin);
            return reply;
        });
        routes.put("currency-service-api/api/commonUpdate/getLastUpdate", c -> latestVersion);
        routes.put("tool-step-service/api/abtest/floatingWindow", c -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("show", moneyFloatTimes > 0);
            reply.addProperty("times", moneyFloatTimes);
            return reply;
        });
        routes.put("tool-step-service/api/userBalance/getBalance", c -> {
            JsonObject user = sessions.get(c.token);
            return user == null ? 0 : user.get("coin").getAsInt();
        });
        routes.put("tool-step-service/api/common/getDistinctId", c -> {
            Long id = userIdOf(c.token);
            if (id == null) {
                throw new Refused(401, "请先登录");
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("distinctId", "user_" + id);
            return reply;
        });
        routes.put("currency-service-api/api/authoritySdkRecord/receiveAward", c -> {
            int coins = c.data().get("receiveCoinCount").getAsInt();
            return claim(c.token, "permission") && addCoins(c.token, coins);
        });
        routes.put("tool-step-service/api/flow/awardFloatAuthCoin", c -> {
            if (!claim(c.token, "float")) {
                throw new Refused(1, "已领取");
            }
            addCoins(c.token, FLOAT_AWARD);
            return floatAward(FLOAT_AWARD);
        });
        routes.put("tool-step-service/api/flow/awardDoubbleFlowAuthCoin", c -> {
            if (!claim(c.token, "float-double")) {
                throw new Refused(1, "已领取");
            }
            addCoins(c.token, FLOAT_AWARD * (FLOAT_MULTIPLE - 1));
            return floatAward(FLOAT_AWARD * FLOAT_MULTIPLE);
        });
        routes.put("sign-service-api/api/stepSign/jbbSignInfo", c -> {
            JsonObject reply = new JsonObject();
            int days = signDays.getOrDefault(owner(c.token), 0);
            reply.addProperty("signCount", days);
            reply.addProperty("signRemainCount", 7 - days % 7);
            return reply;
        });
        routes.put("sign-service-api/api/stepSign/jbbSignIn", c -> {
            if (userIdOf(c.token) == null) {
                throw new Refused(401, "请先登录");
            }
            if (!claim(c.token, "sign/" + java.time.LocalDate.now())) {
                throw new Refused(1, "今天已签到");
            }
            int days = signDays.merge(owner(c.token), 1, Integer::sum);
            int coins = 10 * (1 + (days - 1) % 7);
            addCoins(c.token, coins);
            JsonObject reply = new JsonObject();
            reply.addProperty("signInAwardCoin", coins);
            return reply;
        });
        routes.put("tool-step-service/api/calendar/getCalendar", c -> calendar(c.token));
        routes.put("tool-step-service/api/calendar/markCalendar", c -> {
            claim(c.token, "calendar");
            return calendar(c.token);
        });
        routes.put("tool-step-service/api/common/shenceAttribute", c -> superProperties);
        // the analytics SDK's remote settings: none kept here, so the SDK keeps its own
        routes.put("config/Android.conf", c -> new JsonObject());
        routes.put("currency-service-api/api/myViewPopUps", c -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("popUps", popUps > 0);
            reply.addProperty("num", popUps);
            return reply;
        });
        routes.put("tool-step-service/api/abtest/signInRedPacketAb", c -> signInRedPacketAb);
        routes.put("tool-step-service/api/abtest/quitInsertScreenAbValue", c -> quitInsertScreenAb);
        routes.put("tool-step-service/api/common/getTotalStepDay", c -> {
            JsonObject user = sessions.get(c.token);
            return user == null || !user.has("totalStepDay") ? 0 : user.get("totalStepDay").getAsInt();
        });
        routes.put("tool-step-service/api/common/retentionCallback", c -> {
            synchronized (retentionReports) {
                retentionReports.add(c.query.getOrDefault("deviceId", ""));
            }
            return true;
        });
        community = new Community(this);
        community.register();
        routes.put("tool-common-service/api/activityChannel/uploadActivity", c -> {
            String code = c.data().get("code").getAsString();
            JsonObject activation = JsonParser.parseString(new String(
                    java.util.Base64.getDecoder().decode(code), StandardCharsets.UTF_8)).getAsJsonObject();
            synchronized (activations) {
                activations.add(activation);
            }
            return true;
        });
    }

    private static final String TIME_STEP = "tool-step-service/api/common/getTimeStamp";
    private static final String TIME_BASE = "tool-appbase-service/api/common/getTimeStamp";

    /** Starts a server on the port (0: a free one) with the named seed tab config. */
    public static BackendServer start(int port, String tabSeed) throws IOException {
        BackendServer server = new BackendServer(port, tabSeed);
        server.http.start();
        return server;
    }

    public static BackendServer start() throws IOException {
        return start(0, "tabs.json");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Adds or replaces the handler of a path. */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    static final int FLOAT_AWARD = 50;
    static final int FLOAT_MULTIPLE = 2;
    private final java.util.Set<String> claimed = ConcurrentHashMap.newKeySet();
    private final Map<String, Integer> signDays = new ConcurrentHashMap<>();

    /** True the first time this user (or this anonymous device) claims the award. */
    private boolean claim(String token, String award) {
        return claimed.add(award + "/" + owner(token));
    }

    /** Whom awards and sign-ins belong to: the token's user, or the token for a guest. */
    private String owner(String token) {
        Long id = userIdOf(token);
        return id == null ? token : "user:" + id;
    }

    /** Adds coins to a signed-in user's balance; always true (a guest's award is not kept). */
    private boolean addCoins(String token, int coins) {
        JsonObject user = sessions.get(token);
        if (user != null) {
            user.addProperty("coin", user.get("coin").getAsInt() + coins);
        }
        return true;
    }

    private JsonObject calendar(String token) {
        JsonObject reply = new JsonObject();
        reply.addProperty("showCalendar", calendarTexts.length > 0);
        reply.addProperty("markCalendar", claimed.contains("calendar/" + owner(token)));
        JsonArray list = new JsonArray();
        for (String text : calendarTexts) {
            JsonObject item = new JsonObject();
            item.addProperty("calendarText", text);
            list.add(item);
        }
        reply.add("calendarList", list);
        reply.addProperty("calendarTime", calendarTime);
        return reply;
    }

    private static JsonObject floatAward(int coins) {
        JsonObject reply = new JsonObject();
        reply.addProperty("userFlowCoin", coins);
        reply.addProperty("multiple", FLOAT_MULTIPLE);
        return reply;
    }

    /** The activity channel of the newest activation, "" before any. */
    private String activationChannel() {
        synchronized (activations) {
            return activations.isEmpty() ? "" : activations.get(activations.size() - 1).get("activityChannel").getAsString();
        }
    }

    /** The signed-in user's id, or null for an unknown token. */
    public Long userIdOf(String token) {
        JsonObject user = token == null ? null : sessions.get(token);
        return user == null ? null : user.get("userId").getAsLong();
    }

    static JsonElement tree(Object value) {
        return GSON.toJsonTree(value);
    }

    /** Paths asked so far, oldest first. */
    public synchronized List<String> requests() {
        return new ArrayList<>(log);
    }

    public static JsonElement seed(String name) {
        try (InputStream in = BackendServer.class.getResourceAsStream("seed/" + name)) {
            return JsonParser.parseString(new String(readAll(in), StandardCharsets.UTF_8));
        } catch (IOException | NullPointerException e) {
            throw new IllegalArgumentException("no seed file " + name, e);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        synchronized (this) {
            log.add(path);
        }
        if (serveFile(exchange, path)) {
            return;
        }
        JsonObject reply = new JsonObject();
        int status = 200;
        Handler handler = routes.get(path);
        if (handler == null) {
            System.err.println("backend stand-in: no such path " + path);
            status = 404;
            reply.addProperty("code", 404);
            reply.addProperty("msg", "no such path: " + path);
        } else {
            try {
                String text = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
                JsonElement body = text.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(text);
                String token = exchange.getRequestHeaders().getFirst("token");
                Call call = new Call(path, token == null ? "" : token,
                        body.isJsonObject() ? body.getAsJsonObject() : new JsonObject(),
                        query(exchange.getRequestURI().getRawQuery()));
                reply.addProperty("code", 0);
                reply.addProperty("msg", "ok");
                reply.add("data", GSON.toJsonTree(handler.handle(call)));
            } catch (Refused refused) {
                reply = new JsonObject();
                reply.addProperty("code", refused.code);
                reply.addProperty("msg", refused.getMessage());
            } catch (RuntimeException e) {
                status = 500;
                reply = new JsonObject();
                reply.addProperty("code", 500);
                reply.addProperty("msg", String.valueOf(e));
            }
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** Picture uploads (POST to the upload host's root) and the stored pictures (GET by key). */
    private boolean serveFile(HttpExchange exchange, String path) throws IOException {
        byte[] out;
        int status = 200;
        if (path.isEmpty() && "POST".equals(exchange.getRequestMethod())) {
            String key = exchange.getRequestHeaders().getFirst("key");
            boolean stored = community.upload(exchange.getRequestHeaders().getFirst("token"), key,
                    readAll(exchange.getRequestBody()));
            JsonObject reply = new JsonObject();
            reply.addProperty("key", key);
            status = stored ? 200 : 401;
            out = reply.toString().getBytes(StandardCharsets.UTF_8);
        } else {
            synchronized (community) {
                out = community.files.get(path);
            }
            if (out == null || !"GET".equals(exchange.getRequestMethod())) {
                return false;
            }
        }
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
        return true;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(pair.substring(0, eq), java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8777;
        BackendServer server = start(port, args.length > 1 ? args[1] : "tabs.json");
        System.out.println("backend stand-in on 127.0.0.1:" + server.port()
                + " (run the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + server.port() + ")");
    }
}

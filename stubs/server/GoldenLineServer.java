/*
 * A stand-in for the app's server, which is not available: the goldenline portal (ApiService,
 * UserApi), the user center (UserServiceProvider), the comment service (CommentUtil) and the
 * payment cloud. It keeps an in-memory store seeded from seed.json beside this file and computes
 * every answer from the request and the store. Point the app at it with the system property
 * goldenline.server=http://127.0.0.1:PORT (see ServiceFactory).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class GoldenLineServer {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final long HOUR = 3600 * 1000L;
    private static final int PAGE_SIZE = 10;

    /** One endpoint: computes the answer (a JsonElement, byte[] for images, a String for web pages) from the request. */
    interface Endpoint {
        Object answer(Req req);
    }

    /** A request: query, form and JSON body fields merged into params. */
    static class Req {
        final JsonObject params = new JsonObject();
        String base;
        byte[] body;

        String str(String name) {
            JsonElement e = params.get(name);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        String str(String name, String def) {
            String s = str(name);
            return s == null ? def : s;
        }

        int num(String name, int def) {
            String s = str(name);
            if (s == null || s.trim().length() == 0) {
                return def;
            }
            try {
                return (int) Double.parseDouble(s.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    private final HttpServer http;
    /** The V3 scanner's and the cn.valrerex SDK's routes. */
    public final ScanAndSdkRoutes scanAndSdk;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final long now0 = System.currentTimeMillis() / HOUR * HOUR;
    private int nextId = 5000;

    // the store
    private final JsonObject seed;
    private final JsonArray users;
    private final JsonArray comments;
    private final JsonArray coupons;
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> faces = new HashMap<>();
    private final List<JsonObject> feedbacks = new ArrayList<>();
    private final List<JsonObject> awards = new ArrayList<>();
    private final List<JsonObject> walletOrders = new ArrayList<>();
    private final Map<String, List<String>> attended = new HashMap<>();
    private final Map<String, List<String>> votes = new HashMap<>();
    private final OkGoRoutes okgo;
    private final OkGoChatRelay okgoChat = new OkGoChatRelay();

    private GoldenLineServer(int port, JsonObject seed) throws IOException {
        this.seed = seed;
        this.users = seed.getAsJsonArray("users");
        this.comments = seed.getAsJsonArray("comments");
        this.coupons = seed.getAsJsonArray("coupons");
        routes();
        okgo = new OkGoRoutes(seed.getAsJsonObject("okgo"), smsCodes, okgoChat.open());
        okgo.register(endpoints);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        scanAndSdk = new ScanAndSdkRoutes(http);
        http.start();
    }

    /** Starts a server on port (0 = any free port) with the store seeded from seed.json. */
    public static GoldenLineServer start(int port) throws IOException {
        Reader reader = new InputStreamReader(openSeed(), UTF8);
        try {
            return new GoldenLineServer(port, new JsonParser().parse(reader).getAsJsonObject());
        } finally {
            reader.close();
        }
    }

    public static void main(String[] args) throws IOException {
        GoldenLineServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("GoldenLine server stand-in at " + server.getUrl());
        System.out.println("run the app with -D" + "goldenline.server=" + server.getUrl());
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The value for the goldenline.server system property. */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        http.stop(0);
        try {
            okgoChat.stop();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private V1PlayerRoutes v1Player;

    /** The V1 user buys a paid programme (tests only: no payment service pays here). */
    public synchronized void v1Buy(String uid, String mediaId) {
        v1Player.buy(uid, mediaId);
    }

    /** The SMS code last sent to mobile and not yet used, or null: what the user reads on the phone. */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** The image code the OkGo version's login screens last showed: what the user reads on the picture. */
    public synchronized String imageCode() {
        return okgo.imageCodeIssued();
    }

    /** {nick name, avatar URL} of the user with id userId, or null: the user directory of ChatRelayServer. */
    public synchronized String[] profile(String userId) {
        JsonObject u = user(userId);
        return u == null ? null : new String[]{str(u, "nickName"), avatar(u)};
    }

    /** The user's last wallet order (out_trade_no, total_fee, type, paid ...), or null. */
    public synchronized JsonObject lastWalletOrder(String userId) {
        for (int k = walletOrders.size() - 1; k >= 0; k--) {
            if (str(walletOrders.get(k), "userId").equals(userId)) {
                return walletOrders.get(k).deepCopy();
            }
        }
        return null;
    }

    /**
     * The payment cloud's word that the user paid a wallet order (for tests only; WeChat Pay and
     * Alipay never pay here): credits its coins once. False for an unknown or already paid order.
     */
    public synchronized boolean payWalletOrder(String outTradeNo) {
        for (JsonObject o : walletOrders) {
            if (str(o, "out_trade_no").equals(outTradeNo) && !bool(o, "paid")) {
                o.addProperty("paid", true);
                JsonObject u = user(str(o, "userId"));
                int coins = num(o, "total_fee") / 100;
                u.addProperty("goldBalance", num(u, "goldBalance") + coins);
                record(u, 1, "充值" + coins + "金币", String.valueOf(coins));
                return true;
            }
        }
        return false;
    }

    /** The coins the server holds for the user. */
    public synchronized int goldBalance(String userId) {
        return num(user(userId), "goldBalance");
    }

    /**
     * The user buys the card on sale (seed.json cardOffer) on the card pack's web page, which the
     * app only shows: its price comes off the balance, its uses are added and it runs from now.
     * False when the balance is too low.
     */
    public synchronized boolean buyCard(String userId) {
        JsonObject u = user(userId);
        JsonObject offer = seed.getAsJsonObject("cardOffer");
        if (num(offer, "price") > num(u, "goldBalance")) {
            return false;
        }
        u.addProperty("goldBalance", num(u, "goldBalance") - num(offer, "price"));
        u.addProperty("cardTimes", Math.max(num(u, "cardTimes"), 0) + num(offer, "times"));
        u.addProperty("cardUntil", System.currentTimeMillis() + num(offer, "days") * 24 * HOUR);
        record(u, 2, "购买" + str(offer, "name"), String.valueOf(num(offer, "price")));
        return true;
    }

    /**
     * The operator gives the user a coupon: coins off (discount, in hundredths) or, with rate
     * (percent) above 0, a rate; valid for days. Returns its id.
     */
    public synchronized String giveCoupon(String userId, String name, int discount, int rate, int days) {
        JsonObject c = new JsonObject();
        c.addProperty("id", "c" + (++nextId));
        c.addProperty("userId", str(user(userId), "uid"));
        c.addProperty("name", name);
        c.addProperty("discount", discount);
        if (rate > 0) {
            c.addProperty("rate", rate);
        }
        c.addProperty("days", days);
        coupons.add(c);
        return str(c, "id");
    }

    /** The user holding a seat of a show, or null while it is free. */
    public synchronized String seatHolder(String liveId, String areaId, int rowId, int cloneId) {
        JsonObject s = byId("shows", liveId);
        JsonObject u = seatHolder(liveId, str(s, "theatreId"), areaId, rowId, cloneId);
        return u == null ? null : str(u, "uid");
    }

    /** The number of card pack uses the user has left. */
    public synchronized int cardTimes(String userId) {
        return num(user(userId), "cardTimes");
    }

    /** The feedback stored last (contact and content, or uid and content), or null: what the service staff read. */
    public synchronized JsonObject lastFeedback() {
        return feedbacks.isEmpty() ? null : feedbacks.get(feedbacks.size() - 1).deepCopy();
    }

    /** Releases a new version of the app: /app/version answers with it from now on. */
    public synchronized void releaseVersion(int versionCode, String version, String content, String url) {
        JsonObject app = new JsonObject();
        app.addProperty("versionCode", versionCode);
        app.addProperty("version", version);
        app.addProperty("content", content);
        app.addProperty("url", url);
        seed.add("app", app);
    }

    /** The operator puts up a splash ad: /ad/splash answers with it from now on. */
    public synchronized void placeSplashAd(String name, String img, String url, int seconds) {
        JsonObject ad = new JsonObject();
        ad.addProperty("name", name);
        ad.addProperty("img", img);
        ad.addProperty("url", url);
        ad.addProperty("seconds", seconds);
        seed.add("splashAd", ad);
    }

    /** The operator takes the splash ad down: /ad/splash answers that there is none. */
    public synchronized void withdrawSplashAd() {
        seed.remove("splashAd");
    }

    /** seed.json: system property goldenline.seed, else stubs/server/seed.json, else the class path. */
    private static InputStream openSeed() throws IOException {
        String path = System.getProperty("goldenline.seed");
        File file = new File(path != null ? path : "stubs/server/seed.json");
        if (file.isFile()) {
            return new java.io.FileInputStream(file);
        }
        InputStream in = GoldenLineServer.class.getResourceAsStream("seed.json");
        if (in == null) {
            throw new IOException("seed.json not found: " + file.getAbsolutePath());
        }
        return in;
    }

    // ------------------------------------------------------------------ http

    private void serve(HttpExchange exchange) throws IOException {
        byte[] out;
        String type = "application/json; charset=UTF-8";
        int status = 200;
        try {
            Req req = read(exchange);
            String path = exchange.getRequestURI().getPath();
            Object answer;
            synchronized (this) {
                Endpoint endpoint = find(path);
                answer = endpoint == null ? null : endpoint.answer(req);
            }
            if (answer == null) {
                status = 404;
                out = ("{\"code\":404,\"errMsg\":\"no such endpoint: " + path + "\"}").getBytes(UTF8);
            } else if (answer instanceof byte[]) {
                type = "image/jpeg";
                out = (byte[]) answer;
            } else if (answer instanceof String) {
                type = "text/html; charset=UTF-8";
                out = ((String) answer).getBytes(UTF8);
            } else {
                out = gson.toJson((JsonElement) answer).getBytes(UTF8);
            }
        } catch (RuntimeException e) {
            status = 500;
            out = ("{\"code\":500,\"errMsg\":\"" + e + "\"}").getBytes(UTF8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }

    /** The endpoint whose path the request path ends with (base paths such as /portal-clt vary). */
    private Endpoint find(String path) {
        String best = null;
        for (String key : endpoints.keySet()) {
            if ((path.equals(key) || path.endsWith(key)) && (best == null || key.length() > best.length())) {
                best = key;
            }
        }
        if (best == null && path.contains("/face/")) {
            return endpoints.get("/face/");
        }
        return best == null ? null : endpoints.get(best);
    }

    static Req read(HttpExchange exchange) throws IOException {
        Req req = new Req();
        req.base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        req.params.addProperty("_path", exchange.getRequestURI().getPath());
        addForm(req.params, exchange.getRequestURI().getRawQuery());
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, n);
        }
        req.body = buffer.toByteArray();
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (req.body.length > 0 && contentType != null) {
            if (contentType.startsWith("application/json")) {
                JsonElement json = new JsonParser().parse(new String(req.body, UTF8));
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                        req.params.add(e.getKey(), e.getValue());
                    }
                }
            } else if (contentType.startsWith("application/x-www-form-urlencoded")) {
                addForm(req.params, new String(req.body, UTF8));
            }
        }
        return req;
    }

    private static void addForm(JsonObject params, String form) throws IOException {
        if (form == null || form.length() == 0) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.addProperty(name, value);
        }
    }

    // ------------------------------------------------------------------ routes

    private void routes() {
        // user center (UserServiceProvider)
        endpoints.put("/user/sendMessage", new Endpoint() {
            public Object answer(Req r) {
                return sendMessage(r);
            }
        });
        endpoints.put("/user/quickLogin", new Endpoint() {
            public Object answer(Req r) {
                return quickLogin(r);
            }
        });
        endpoints.put("/user/thirdPartyLogin", new Endpoint() {
            public Object answer(Req r) {
                return thirdPartyLogin(r);
            }
        });
        endpoints.put("/user/register", new Endpoint() {
            public Object answer(Req r) {
                return register(r);
            }
        });
        endpoints.put("/user/login", new Endpoint() {
            public Object answer(Req r) {
                return login(r);
            }
        });
        endpoints.put("/user/queryUserInfo", new Endpoint() {
            public Object answer(Req r) {
                JsonObject u = userByToken(r.str("token"));
                return u == null ? userCenterAnswer(42001, "未发现此用户", null) : userCenterAnswer(0, "成功", entity(u));
            }
        });
        endpoints.put("/user/queryMoreUserInfo", new Endpoint() {
            public Object answer(Req r) {
                JsonObject u = user(r.str("userId"));
                return userByToken(r.str("token")) == null ? userCenterAnswer(8, "token已失效", null)
                        : u == null ? userCenterAnswer(42001, "未发现此用户", null) : userCenterAnswer(0, "成功", entity(u));
            }
        });
        endpoints.put("/user/modifyUserInfo", new Endpoint() {
            public Object answer(Req r) {
                return modifyUserInfo(r);
            }
        });
        endpoints.put("/user/updateExtInfo", new Endpoint() {
            public Object answer(Req r) {
                JsonObject u = userByToken(r.str("token"));
                if (u == null) {
                    return userCenterAnswer(8, "token已失效", null);
                }
                u.addProperty("extInfo", r.str("extInfo", ""));
                return userCenterAnswer(0, "成功", entity(u));
            }
        });
        endpoints.put("/user/updateMobile", new Endpoint() {
            public Object answer(Req r) {
                return updateMobile(r);
            }
        });
        endpoints.put("/user/modifyPwdWithMob", new Endpoint() {
            public Object answer(Req r) {
                return modifyPwdWithMob(r);
            }
        });
        endpoints.put("/user/uploadFace", new Endpoint() {
            public Object answer(Req r) {
                JsonObject u = userByToken(r.str("token"));
                if (u == null) {
                    return userCenterAnswer(8, "token已失效", null);
                }
                if (r.body.length == 0) {
                    return userCenterAnswer(42007, "文件上传失败", null);
                }
                String name = str(u, "uid") + "-" + (++nextId) + ".jpg";
                faces.put(name, r.body);
                u.addProperty("faceUrl", r.base + "/ucenter/face/" + name);
                return userCenterAnswer(0, "成功", entity(u));
            }
        });
        endpoints.put("/face/", new Endpoint() {
            public Object answer(Req r) {
                String path = r.str("_path");
                return faces.get(path.substring(path.lastIndexOf('/') + 1));
            }
        });
        endpoints.put("/user/feedback", new Endpoint() {
            public Object answer(Req r) {
                JsonObject u = userByToken(r.str("token"));
                String content = r.str("content", "");
                if (u == null) {
                    return userCenterAnswer(8, "token已失效", null);
                }
                if (content.length() == 0 || content.length() > 1200) {
                    return userCenterAnswer(41019, "内容请控制在1200个字以内", null);
                }
                JsonObject f = new JsonObject();
                f.addProperty("uid", str(u, "uid"));
                f.addProperty("content", content);
                feedbacks.add(f);
                return userCenterAnswer(0, "成功", null);
            }
        });
        endpoints.put("/user/bindThird", new Endpoint() {
            public Object answer(Req r) {
                JsonObject u = userByToken(r.str("token"));
                if (u == null) {
                    return userCenterAnswer(8, "token已失效", null);
                }
                String key = "third" + r.num("thirdPlatId", 0);
                if (userBy(key, r.str("accessToken")) != null) {
                    return userCenterAnswer(42011, "第三方账号已绑定，不允许重复绑定", null);
                }
                u.addProperty(key, r.str("accessToken"));
                return userCenterAnswer(0, "成功", entity(u));
            }
        });

        // portal users (UserApi)
        Endpoint sync = new Endpoint() {
            public Object answer(Req r) {
                return syncUser(r);
            }
        };
        endpoints.put("/user/sync", sync);
        endpoints.put("/user/syncInfo", sync);
        endpoints.put("/user/goldBalance", new Endpoint() {
            public Object answer(Req r) {
                JsonObject u = user(r.str("userId"));
                if (u == null) {
                    return fail(1, "用户不存在");
                }
                JsonObject data = new JsonObject();
                data.addProperty("gold", String.valueOf(num(u, "goldBalance")));
                return ok(data);
            }
        });

        // home, find and subscription tabs
        endpoints.put("/banner/home", new Endpoint() {
            public Object answer(Req r) {
                return banners(r);
            }
        });
        endpoints.put("/banner/list", new Endpoint() {
            public Object answer(Req r) {
                return banners(r);
            }
        });
        endpoints.put("/home/data", new Endpoint() {
            public Object answer(Req r) {
                return homeData(r);
            }
        });
        endpoints.put("/theatre/recommend", new Endpoint() {
            public Object answer(Req r) {
                JsonArray data = new JsonArray();
                for (JsonObject t : list("theatres")) {
                    if (bool(t, "recommend") && data.size() < 4) {
                        JsonObject d = new JsonObject();
                        d.addProperty("id", num(t, "id"));
                        d.addProperty("theatreName", str(t, "name"));
                        d.addProperty("theatreCover", str(t, "cover"));
                        data.add(d);
                    }
                }
                return ok(data);
            }
        });
        endpoints.put("/video/list", new Endpoint() {
            public Object answer(Req r) {
                return videoList(r);
            }
        });
        endpoints.put("/subscribe/find", new Endpoint() {
            public Object answer(Req r) {
                JsonObject u = user(r.str("userId"));
                JsonArray data = new JsonArray();
                for (JsonObject t : subscribed(u)) {
                    if (data.size() < r.num("count", 5)) {
                        data.add(theatre(t, u));
                    }
                }
                return ok(data);
            }
        });
        endpoints.put("/subscribe/videos", new Endpoint() {
            public Object answer(Req r) {
                List<Integer> ids = new ArrayList<>();
                for (JsonObject t : subscribed(user(r.str("userId")))) {
                    ids.add(num(t, "id"));
                }
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject v : videosByDate()) {
                    if (ids.contains(num(v, "theatreId"))) {
                        found.add(v);
                    }
                }
                return records(page(found, r.num("page", 1), PAGE_SIZE));
            }
        });

        // the other screens: splash ad, shows, favourites, rooms, orders, theatres, campaigns, search,
        // wallet, coupons, tickets, card pack and settings
        endpoints.put("/ad/splash", new Endpoint() {
            public Object answer(Req r) {
                JsonObject a = seed.getAsJsonObject("splashAd");
                if (a == null) {
                    return fail(1, "没有广告");
                }
                JsonObject answer = ok();
                answer.addProperty("advertisementName", str(a, "name"));
                answer.addProperty("advertisementImg", str(a, "img"));
                answer.addProperty("advertisementUrl", str(a, "url"));
                answer.addProperty("advertisementTime", num(a, "seconds"));
                return answer;
            }
        });
        endpoints.put("/activity/playStatus", new Endpoint() {
            public Object answer(Req r) {
                JsonObject a = byId("activities", r.str("activityId"));
                JsonObject answer = new JsonObject();
                answer.addProperty("errorCode", a == null ? "1" : "0");
                answer.addProperty("errorMessage", a == null ? "活动不存在" : "成功");
                answer.addProperty("activityStatus", a == null ? null : String.valueOf(activityState(a)));
                return answer;
            }
        });
        endpoints.put("/liveShow/category", new Endpoint() {
            public Object answer(Req r) {
                return categoryList(r);
            }
        });
        endpoints.put("/liveShow/list", new Endpoint() {
            public Object answer(Req r) {
                JsonObject u = user(r.str("userId"));
                List<JsonObject> live = new ArrayList<>();
                for (JsonObject s : showsByStart()) {
                    if (state(s) == 1) {
                        live.add(s);
                    }
                }
                JsonObject answer = ok();
                answer.add("onlineLiveList", shows(page(live, r.num("page", 1), PAGE_SIZE), u));
                return answer;
            }
        });
        endpoints.put("/liveShow/allSubscribe", new Endpoint() {
            public Object answer(Req r) {
                return weekSchedule(r);
            }
        });
        endpoints.put("/sign", new Endpoint() {
            public Object answer(Req r) {
                return sign(r);
            }
        });
        endpoints.put("/liveShow/recommend", new Endpoint() {
            public Object answer(Req r) {
                List<JsonObject> same = new ArrayList<>();
                for (JsonObject s : showsByStart()) {
                    if (num(s, "categoryId") == r.num("liveShowCategoryId", -1) && state(s) != 2) {
                        same.add(s);
                    }
                }
                JsonObject answer = ok();
                answer.add("onlineLiveList", shows(same, null));
                return answer;
            }
        });
        endpoints.put("/theatre/sub", new Endpoint() {
            public Object answer(Req r) {
                JsonObject item = r.num("type", 2) == 1 ? video(r.str("id")) : byId("shows", r.str("id"));
                JsonObject t = item == null ? null : byId("theatres", str(item, "theatreId"));
                if (t == null) {
                    return fail(1, "没有剧场信息");
                }
                JsonObject answer = ok();
                answer.addProperty("theatreId", num(t, "id"));
                answer.addProperty("theatreName", str(t, "name"));
                answer.addProperty("theatreCover", str(t, "cover"));
                answer.addProperty("isOrdered", isSubscribed(user(r.str("userId")), t) ? 1 : 0);
                return answer;
            }
        });
        endpoints.put("/onlinePeoples", new Endpoint() {
            public Object answer(Req r) {
                String id = r.str("id");
                JsonArray data = new JsonArray();
                for (JsonObject u : list(users)) {
                    // type 1: who booked the show; type 2 (a video, shown as "N人已打赏"): who rewarded it
                    boolean there = r.num("type", 1) == 1 ? has(u, "orders", id) : rewarded(u, id);
                    if (there) {
                        data.add(avatar(u));
                    }
                }
                return ok(data);
            }
        });
        endpoints.put("/collect/check", new Endpoint() {
            public Object answer(Req r) {
                JsonObject answer = ok();
                answer.addProperty("data", has(user(r.str("userId")), "favorites", r.str("vdId")) ? 1 : 0);
                return answer;
            }
        });
        endpoints.put("/collect", new Endpoint() {
            public Object answer(Req r) {
                JsonObject u = user(r.str("userId"));
                if (u == null) {
                    return fail(2, "请先登录");
                }
                if (r.num("type", 1) == 1) {
                    add(u, "favorites", r.str("vdId"));
                } else {
                    remove(u, "favorites", r.str("vdId"));
                }
                return ok();
            }
        });
        endpoints.put("/collect/list", new Endpoint() {
            public Object answer(Req r) {
                JsonObject u = user(r.str("userId"));
                List<JsonObject> found = new ArrayList<>();
                for (JsonElement e : array(u, "favorites")) {
                    JsonObject v = video(e.getAsString());
                    JsonObject show = byKey("shows", "prevueId", e.getAsString());
                    if (v != null) {
                        found.add(videoBean(v));
                    } else if (show != null) {
                        found.add(prevueBean(show));
                    }
                }
                Collections.reverse(found);
                JsonArray data = new JsonArray();
                for (JsonObject v : page(found, r.num("page", 1), r.num("pageSize", PAGE_SIZE))) {
                    data.add(v);
                }
                return ok(data);
            }
        });
        endpoints.put("/collect/cancel", new Endpoint() {
            public Object answer(Req r) {
                JsonObject u = user(r.str("userId"));
                if (u == null) {
                    return fail(2, "请先登录");
                }
                for (String id : r.str("vdId", "").split(",")) {
                    JsonObject v = video(id.trim());
                    remove(u, "favorites", id.trim());
                    if (v != null) {
                        remove(u, "favorites", str(v, "uuid"));
                        remove(u, "favorites", str(v, "id"));
                    }
                }
                return ok();
            }
        });
        endpoints.put("/live/info", new Endpoint() {
            public Object answer(Req r) {
                JsonObject s = byId("shows", r.str("liveId"));
                if (s == null) {
                    return fail(1, "演出不存在");
                }
                JsonObject answer = ok();
                answer.add("record", show(s, user(r.str("userId"))));
                return answer;
            }
        });
        endpoints.put("/video/info", new Endpoint() {
            public Object answer(Req r) {
                JsonObject v = video(r.str("videoId"));
                JsonObject answer = new JsonObject();
                answer.addProperty("code", v == null ? "1" : "0");
                answer.addProperty("errMsg", v == null ? "视频不存在" : "");
                answer.add("record", v == null ? null : videoBean(v));
                return answer;
            }
        });
        // play addresses asked by the player (AndroidMediaPlayer); an unknown id answers 404
        endpoints.put("/open/api2/vod_ips/vodplayByAPP", new Endpoint() {
            public Object answer(Req r) {
                String id = r.str("vId", "");
                JsonObject v = video(id);
                boolean known = v != null || byKey("shows", "prevueId", id) != null || byKey("shows", "videoId", id) != null;
                int rate = r.num("rate", 2);
                if (!known || rate < 1 || rate > 4) {
                    return null;
                }
                String[] files = {"ld", "sd", "hd", "uhd"};
                JsonObject answer = new JsonObject();
                answer.addProperty("url", "http://vod.example/" + (v == null ? id : str(v, "uuid")) + "/" + files[rate - 1] + ".m3u8");
                return answer;
            }
        });
        endpoints.put("/open/api2/live_ips/liveplayByAPP", new Endpoint() {
            public Object answer(Req r) {
                String channel = r.str("channelId", "");
                if (byKey("shows", "channelId", channel) == null && byKey("theatres", "channelId", channel) == null) {
                    return null;
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("url", "rtmp://live.example/app/" + channel);
                return answer;
            }
        });
        endpoints.put("/order/confirm", new Endpoint() {
            public Object answer(Req r) {
                return confirmOrder(r);
            }
        });
        endpoints.put("/seats", new Endpoint() {
            public Object answer(Req r) {
                JsonArray data = new JsonArray();
                for (JsonObject u : list(users)) {
                    for (JsonObject o : list(array(u, "tickets"))) {
                        if (str(o, "liveId").equals(r.str("liveId")) && str(o, "areaId").equals(r.str("areaId"))
                                && str(o, "hallId").equals(r.str("hallId"))) {
                            JsonObject seat = new JsonObject();
                            seat.addProperty("userId", str(u, "uid"));
                            seat.addProperty("nick", str(u, "nickName"));
                            seat.addProperty("gender", "f".equals(str(u, "gender")) ? 2 : 1);
                            seat.addProperty("smallHeadPortrait", avatar(u));
                            seat.addProperty("rowId", num(o, "rowId"));
                            seat.addProperty("cloneId", num(o, "cloneId"));
                            data.add(seat);
                        }
                    }
                }
                JsonObject answer = ok();
                answer.add("recordList", data);
                return answer;
            }
        });
        endpoints.put("/theatre/screens", new Endpoint() {
            public Object answer(Req r) {
                return screens(r);
            }
        });
        endpoints.put("/live/userTop", new Endpoint() {
            public Object answer(Req r) {
                JsonArray rows = new JsonArray();
                for (JsonObject c : page(ranking(r.str("liveId")), r.num("page", 1), PAGE_SIZE)) {
                    JsonObject row = new JsonObject();
                    row.addProperty("userNickName", str(c, "userNickName"));
                    row.addProperty("headPortrait", str(c, "headPortrait"));
                    row.addProperty("goldNumber", num(c, "goldNumber"));
                    rows.add(row);
                }
                JsonObject list = new JsonObject();
                list.add("rows", rows);
                JsonObject answer = ok();
                answer.add("recordList", list);
                return answer;
            }
        });
        endpoints.put("/live/attend", new Endpoint() {
            public Object answer(Req r) {
                List<String> seen = attended.get(r.str("liveId"));
                if (seen == null) {
                    seen = new ArrayList<>();
                    attended.put(r.str("liveId"), seen);
                }
                if (seen.contains(r.str("userId"))) {
                    return fail(3, "已进入过");
                }
                seen.add(r.str("userId"));
                return fail(1, "首次进入");
            }
        });
        endpoints.put("/live/rank", new Endpoint() {
            public Object answer(Req r) {
                JsonArray list = new JsonArray();
                int total = 0;
                int rank = 0;
                for (JsonObject c : ranking(r.str("liveId"))) {
                    c.addProperty("rank", ++rank);
                    total += num(c, "goldNumber");
                    list.add(c);
                }
                JsonObject record = new JsonObject();
                record.addProperty("goldAmount", total);
                record.add("list", list);
                JsonObject answer = ok();
                answer.add("record", record);
                return answer;
            }
        });
        endpoints.put("/gift/list", new Endpoint() {
            public Object answer(Req r) {
                JsonArray data = new JsonArray();
                for (JsonObject g : list("gifts")) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", str(g, "id"));
                    item.addProperty("name", str(g, "name"));
                    item.addProperty("price", str(g, "price"));
                    item.addProperty("img", str(g, "img"));
                    item.addProperty("iosimg", str(g, "img"));
                    item.addProperty("is_choosen", false);
                    data.add(item);
                }
                JsonObject answer = ok();
                answer.add("recordList", data);
                return answer;
            }
        });
        endpoints.put("/gift/award", new Endpoint() {
            public Object answer(Req r) {
                return award(r);
            }
        });
        endpoints.put("/video/category", new Endpoint() {
            public Object answer(Req r) {
                JsonArray data = new JsonArray();
                for (JsonObject c : list("videoCategories")) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", num(c, "id"));
                    item.addProperty("vdCategory", str(c, "name"));
                    data.add(item);
                }
                JsonObject answer = ok();
                answer.add("recordList", data);
                return answer;
            }
        });
        endpoints.put("/theatre/info", new Endpoint() {
            public Object answer(Req r) {
                JsonObject t = byId("theatres", r.str("theatreId"));
                if (t == null) {
                    return fail(1, "剧场不存在");
                }
                JsonObject answer = theatre(t, user(r.str("userId")));
                answer.addProperty("code", 0);
                answer.addProperty("errMsg", "");
                return answer;
            }
        });
        endpoints.put("/theatre/videos", new Endpoint() {
            public Object answer(Req r) {
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject v : videosByDate()) {
                    if (num(v, "theatreId") == r.num("theatreId", -1)) {
                        found.add(v);
                    }
                }
                JsonArray data = new JsonArray();
                for (JsonObject v : page(found, r.num("pageNum", 1), PAGE_SIZE)) {
                    data.add(videoBean(v));
                }
                return ok(data);
            }
        });
        endpoints.put("/subscribe", new Endpoint() {
            public Object answer(Req r) {
                JsonObject u = user(r.str("userId"));
                JsonObject t = byId("theatres", r.str("theaterIds"));
                if (u == null || t == null) {
                    return fail(1, u == null ? "请先登录" : "剧场不存在");
                }
                if (!isSubscribed(u, t)) {
                    add(u, "subscriptions", num(t, "id"));
                }
                return ok();
            }
        });
        endpoints.put("/subscribe/cancel", new Endpoint() {
            public Object answer(Req r) {
                JsonObject u = user(r.str("userId"));
                JsonObject t = byId("theatres", r.str("subscriptionId"));
                if (u == null || t == null) {
                    return fail(1, u == null ? "请先登录" : "剧场不存在");
                }
                if (bool(t, "default")) {
                    return fail(2, "默认订阅不能取消");
                }
                remove(u, "subscriptions", str(t, "id"));
                return ok();
            }
        });
        endpoints.put("/act/list", new Endpoint() {
            public Object answer(Req r) {
                JsonArray data = new JsonArray();
                for (JsonObject a : list("activities")) {
                    JsonObject item = new JsonObject();
                    item.addProperty("activityHtmlUrl", str(a, "url"));
                    // the list counts from 1: 1 not started, 2 running, 3 ended (ActiveAdapter)
                    item.addProperty("activityHtmlType", String.valueOf(activityState(a) + 1));
                    item.addProperty("activityHtmlImg", str(a, "img"));
                    item.addProperty("activityHtmlName", str(a, "title"));
                    item.addProperty("id", num(a, "id"));
                    data.add(item);
                }
                JsonObject answer = ok();
                answer.add("dataList", data);
                return answer;
            }
        });
        endpoints.put("/act/data", new Endpoint() {
            public Object answer(Req r) {
                return actData(r);
            }
        });
        endpoints.put("/act/vote", new Endpoint() {
            public Object answer(Req r) {
                JsonObject a = byId("activities", r.str("activityId"));
                if (a == null || user(r.str("userId")) == null) {
                    return fail(1, a == null ? "活动不存在" : "请先登录");
                }
                String key = str(a, "id") + "/" + r.str("liveShowId");
                List<String> voters = votes.get(key);
                if (voters == null) {
                    voters = new ArrayList<>();
                    votes.put(key, voters);
                }
                if (voters.contains(r.str("userId"))) {
                    return fail(2, "已经投过票了");
                }
                voters.add(r.str("userId"));
                JsonObject answer = ok();
                answer.addProperty("data", voters.size());
                return answer;
            }
        });
        endpoints.put("/search/hot", new Endpoint() {
            public Object answer(Req r) {
                JsonArray data = new JsonArray();
                for (JsonElement w : seed.getAsJsonArray("hotWords")) {
                    JsonObject item = new JsonObject();
                    item.addProperty("recommend", w.getAsString());
                    data.add(item);
                }
                return ok(data);
            }
        });
        endpoints.put("/search", new Endpoint() {
            public Object answer(Req r) {
                return search(r);
            }
        });
        endpoints.put("/wallet/order", new Endpoint() {
            public Object answer(Req r) {
                if (user(r.str("userId")) == null) {
                    return fail(2, "请先登录");
                }
                JsonObject answer = ok();
                answer.addProperty("out_trade_no", "GL" + (++nextId));
                answer.addProperty("total_fee", r.num("total_fee", 0));
                answer.addProperty("body", r.str("body"));
                answer.addProperty("notify_url", r.base + "/pay/notify");
                answer.addProperty("appId", r.str("appId"));
                answer.addProperty("account", r.str("userId"));
                answer.addProperty("ver", r.str("ver"));
                answer.addProperty("type", r.num("type", 1));
                answer.addProperty("timestamp", time(System.currentTimeMillis()));
                answer.addProperty("sign", Integer.toHexString((str(answer, "out_trade_no") + r.str("userId")).hashCode()));
                answer.addProperty("userId", r.str("userId"));
                JsonObject order = answer.deepCopy();
                order.addProperty("paid", false);
                walletOrders.add(order);
                return answer;
            }
        });
        endpoints.put("/pay/submit", new Endpoint() {
            public Object answer(Req r) {
                JsonObject order = null;
                for (JsonObject o : walletOrders) {
                    if (str(o, "out_trade_no").equals(r.str("out_trade_no", ""))) {
                        order = o;
                    }
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("errorCode", order == null ? "1" : "0");
                answer.addProperty("errorMessage", order == null ? "订单不存在" : "成功");
                if (order != null) {
                    answer.addProperty("notify_url", str(order, "notify_url"));
                    answer.addProperty("order_id", str(order, "out_trade_no"));
                }
                return answer;
            }
        });
        // the payment cloud's word that an order is paid (its call to notify_url) is payWalletOrder:
        // only a test says so, nothing the app sends does
        endpoints.put("/wallet/records", new Endpoint() {
            public Object answer(Req r) {
                // oldest first; the app turns the list round
                JsonArray data = new JsonArray();
                List<JsonObject> records = list(array(user(r.str("userId")), "records"));
                for (JsonObject rec : records) {
                    data.add(rec);
                }
                return ok(data);
            }
        });
        endpoints.put("/coupon/list", new Endpoint() {
            public Object answer(Req r) {
                return couponList(r);
            }
        });
        endpoints.put("/ticket/list", new Endpoint() {
            public Object answer(Req r) {
                // a page of the user's tickets: shows still to come or on (unFinishedList) and
                // ended ones (finishedList); theatreSeat names the seat booked, if any
                JsonObject u = user(r.str("userId"));
                List<JsonObject> finished = new ArrayList<>();
                List<JsonObject> unfinished = new ArrayList<>();
                for (JsonElement id : array(u, "orders")) {
                    JsonObject s = byId("shows", id.getAsString());
                    if (s != null) {
                        JsonObject b = show(s, u);
                        for (JsonObject t : list(array(u, "tickets"))) {
                            if (str(t, "liveId").equals(str(s, "id"))) {
                                b.addProperty("theatreSeat", str(t, "hallId") + "号厅 " + str(t, "areaId") + "区"
                                        + num(t, "rowId") + "排" + num(t, "cloneId") + "座");
                            }
                        }
                        (state(s) == 2 ? finished : unfinished).add(b);
                    }
                }
                JsonObject answer = ok();
                answer.add("finishedList", gson.toJsonTree(page(finished, r.num("page", 1), PAGE_SIZE)));
                answer.add("unFinishedList", gson.toJsonTree(page(unfinished, r.num("page", 1), PAGE_SIZE)));
                return answer;
            }
        });
        endpoints.put("/card/left", new Endpoint() {
            public Object answer(Req r) {
                JsonObject u = user(r.str("userId"));
                JsonObject answer = ok();
                if (u != null && u.has("cardTimes")) {
                    answer.addProperty("id", num(u, "cardTimes") >= 0 ? 1 : 0);
                    answer.addProperty("userId", str(u, "uid"));
                    answer.addProperty("enabled", 1);
                    answer.addProperty("totalCount", Math.max(num(u, "cardTimes"), 0) + num(u, "cardUsed"));
                    answer.addProperty("validCount", num(u, "cardTimes"));
                    answer.addProperty("validTime", cardUntil(u));
                }
                return answer;
            }
        });
        // the card pack's web page (MyCardPacWebViewActivity) and its buy button
        endpoints.put("/fungibleCharge/toCard", new Endpoint() {
            public Object answer(Req r) {
                return cardPage(user(r.str("uid")), null);
            }
        });
        endpoints.put("/fungibleCharge/buyCard", new Endpoint() {
            public Object answer(Req r) {
                JsonObject u = user(r.str("uid"));
                return cardPage(u, u == null ? "请先登录" : buyCard(str(u, "uid")) ? "购买成功" : "余额不足，请先充值");
            }
        });
        // the other web pages the app opens (help, about, recharge card, activity pages): a plain page each
        endpoints.put(".html", new Endpoint() {
            public Object answer(Req r) {
                return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>金线</title></head><body><p>"
                        + r.str("_path") + "</p></body></html>";
            }
        });
        endpoints.put("/app/version", new Endpoint() {
            public Object answer(Req r) {
                return ok(seed.getAsJsonObject("app"));
            }
        });
        endpoints.put("/feedback", new Endpoint() {
            public Object answer(Req r) {
                String content = r.str("content", "");
                JsonObject answer = new JsonObject();
                if (content.length() == 0 || content.length() > 1200) {
                    answer.addProperty("errorCode", "41019");
                    answer.addProperty("errorMessage", "内容请控制在1200个字以内");
                    return answer;
                }
                JsonObject f = new JsonObject();
                f.addProperty("contact", r.str("contact"));
                f.addProperty("content", content);
                feedbacks.add(f);
                answer.addProperty("errorCode", "0");
                answer.addProperty("errorMessage", "感谢您的反馈");
                return answer;
            }
        });

        // comment service (CommentUtil)
        endpoints.put("/comment/list", new Endpoint() {
            public Object answer(Req r) {
                return commentList(r);
            }
        });
        endpoints.put("/comment/insert", new Endpoint() {
            public Object answer(Req r) {
                JsonObject u = user(r.str("uid"));
                String content = r.str("content", "").trim();
                if (u == null || content.length() == 0) {
                    return error(u == null ? "8" : "1", u == null ? "请先登录" : "评论内容不能为空");
                }
                JsonObject c = new JsonObject();
                c.addProperty("id", "m" + (++nextId));
                c.addProperty("targetId", r.str("id"));
                c.addProperty("uid", str(u, "uid"));
                c.addProperty("content", content);
                c.addProperty("time", System.currentTimeMillis());
                c.addProperty("praise", 0);
                comments.add(c);
                return error("0", "成功");
            }
        });
        endpoints.put("/comment/praise", new Endpoint() {
            public Object answer(Req r) {
                JsonObject c = null;
                for (JsonObject m : list(comments)) {
                    if (str(m, "id").equals(r.str("commentId")) && str(m, "targetId").equals(r.str("id"))) {
                        c = m;
                    }
                }
                if (c == null || user(r.str("uid")) == null) {
                    return error("1", c == null ? "评论不存在" : "请先登录");
                }
                if (has(c, "praisedBy", r.str("uid"))) {
                    return error("2", "已经赞过了");
                }
                add(c, "praisedBy", r.str("uid"));
                c.addProperty("praise", num(c, "praise") + 1);
                return error("0", "成功");
            }
        });
        new V1Routes(seed.getAsJsonObject("v1"), smsCodes).install(endpoints);
        v1Player = new V1PlayerRoutes(seed.getAsJsonObject("v1player"), seed.getAsJsonObject("v1").getAsJsonArray("users"));
        v1Player.install(endpoints);
    }

    // ------------------------------------------------------------------ user center

    private JsonObject sendMessage(Req r) {
        String mobile = r.str("mobile", "");
        int type = r.num("type", 0);
        if (!mobile.matches("1\\d{10}")) {
            return userCenterAnswer(41010, "手机号无效", null);
        }
        JsonObject owner = userBy("mobile", mobile);
        if (type == 1 && owner != null) {
            return userCenterAnswer(41006, "手机号已存在", null);
        }
        if (type == 2 && owner == null) {
            return userCenterAnswer(41011, "该手机号未注册", null);
        }
        smsCodes.put(mobile, String.format(Locale.US, "%06d", random.nextInt(1000000)));
        return userCenterAnswer(0, "成功", null);
    }

    /** Checks and uses up the code sent to mobile. */
    private boolean checkCode(String mobile, String code) {
        if (mobile == null || code == null || !code.equals(smsCodes.get(mobile))) {
            return false;
        }
        smsCodes.remove(mobile);
        return true;
    }

    private JsonObject quickLogin(Req r) {
        String mobile = r.str("mobile", "");
        if (!mobile.matches("1\\d{10}")) {
            return userCenterAnswer(41010, "手机号无效", null);
        }
        if (!r.str("verificationCode", "").matches("\\d{6}")) {
            return userCenterAnswer(41002, "验证码为6位数字", null);
        }
        if (!checkCode(mobile, r.str("verificationCode"))) {
            return userCenterAnswer(41009, "验证码错误", null);
        }
        JsonObject u = userBy("mobile", mobile);
        if (u == null) {
            u = newUser("用户" + mobile.substring(7));
            u.addProperty("mobile", mobile);
        }
        return userCenterAnswer(0, "成功", entity(u));
    }

    private JsonObject thirdPartyLogin(Req r) {
        String key = "third" + r.num("thirdPlatId", 0);
        if (r.num("thirdPlatId", 0) < 1 || r.num("thirdPlatId", 0) > 3) {
            return userCenterAnswer(41014, "第三方平台编号无效", null);
        }
        JsonObject u = userBy(key, r.str("thirdId"));
        if (u == null) {
            u = newUser(r.str("nickName", "用户"));
            u.addProperty(key, r.str("thirdId"));
            u.addProperty("faceUrl", r.str("faceUrl", ""));
            u.addProperty("gender", r.str("gender", "n"));
            u.addProperty("location", r.str("address", ""));
        }
        return userCenterAnswer(0, "成功", entity(u));
    }

    private JsonObject register(Req r) {
        String username = r.str("username", "");
        String password = r.str("password", "");
        if (!username.matches("1\\d{10}") && !username.contains("@")) {
            return userCenterAnswer(41001, "用户名为手机或或邮箱", null);
        }
        if (!password.matches("[A-Za-z0-9]{6,20}")) {
            return userCenterAnswer(41004, "密码为6-20位字母或数字", null);
        }
        String key = username.contains("@") ? "email" : "mobile";
        if (userBy(key, username) != null) {
            return key.equals("email") ? userCenterAnswer(41007, "该邮箱已存在", null) : userCenterAnswer(41006, "手机号已存在", null);
        }
        JsonObject u = newUser(r.str("nickName", username));
        u.addProperty(key, username);
        u.addProperty("password", password);
        u.addProperty("gender", r.str("gender", "n"));
        return userCenterAnswer(0, "成功", entity(u));
    }

    private JsonObject login(Req r) {
        String username = r.str("username", "");
        JsonObject u = userBy(username.contains("@") ? "email" : "mobile", username);
        if (u == null || !r.str("password", "").equals(str(u, "password"))) {
            return userCenterAnswer(42002, "用户名或密码错误", null);
        }
        return userCenterAnswer(0, "成功", entity(u));
    }

    private JsonObject modifyUserInfo(Req r) {
        JsonObject u = userByToken(r.str("token"));
        if (u == null) {
            return userCenterAnswer(8, "token已失效", null);
        }
        String key = r.str("key", "");
        String value = r.str("value", "");
        if (key.equals("nickName")) {
            if (value.length() == 0 || value.length() > 15) {
                return userCenterAnswer(41012, "昵称不能超过15个汉字", null);
            }
            JsonObject other = userBy("nickName", value);
            if (other != null && other != u) {
                return userCenterAnswer(41008, "该昵称已存在", null);
            }
        } else if (key.equals("gender")) {
            if (!value.matches("[mfn]")) {
                return userCenterAnswer(41013, "性别无效", null);
            }
        } else if (key.equals("location")) {
            if (value.length() > 120) {
                return userCenterAnswer(41015, "地址不能超过120个汉字", null);
            }
        } else if (key.equals("email")) {
            if (!value.matches("[^@\\s]+@[^@\\s]+") || value.length() > 50) {
                return userCenterAnswer(41017, "邮箱格式错误", null);
            }
        } else {
            return userCenterAnswer(1, "请求参数无效", null);
        }
        u.addProperty(key, value);
        return userCenterAnswer(0, "成功", entity(u));
    }

    private JsonObject updateMobile(Req r) {
        JsonObject u = userByToken(r.str("token"));
        String mobile = r.str("mobile", "");
        if (u == null) {
            return userCenterAnswer(8, "token已失效", null);
        }
        if (!mobile.matches("1\\d{10}")) {
            return userCenterAnswer(41010, "手机号无效", null);
        }
        JsonObject other = userBy("mobile", mobile);
        if (other != null && other != u) {
            return userCenterAnswer(41006, "手机号已存在", null);
        }
        if (!checkCode(mobile, r.str("verificationCode"))) {
            return userCenterAnswer(41009, "验证码错误", null);
        }
        u.addProperty("mobile", mobile);
        return userCenterAnswer(0, "成功", entity(u));
    }

    private JsonObject modifyPwdWithMob(Req r) {
        JsonObject u = userBy("mobile", r.str("mobile", ""));
        if (u == null) {
            return userCenterAnswer(41011, "该手机号未注册", null);
        }
        if (!r.str("password", "").matches("[A-Za-z0-9]{6,20}")) {
            return userCenterAnswer(41004, "密码为6-20位字母或数字", null);
        }
        if (!checkCode(r.str("mobile"), r.str("verificationCode"))) {
            return userCenterAnswer(41009, "验证码错误", null);
        }
        u.addProperty("password", r.str("password"));
        return userCenterAnswer(0, "成功", null);
    }

    private JsonObject newUser(String nickName) {
        int n = ++nextId;
        JsonObject u = new JsonObject();
        u.addProperty("uid", "u" + n);
        u.addProperty("hUid", "h" + n);
        u.addProperty("cnUid", "cn" + n);
        u.addProperty("nickName", nickName);
        u.addProperty("mobile", "");
        u.addProperty("email", "");
        u.addProperty("gender", "n");
        u.addProperty("faceUrl", "");
        u.addProperty("location", "");
        u.addProperty("goldBalance", 0);
        u.add("subscriptions", new JsonArray());
        users.add(u);
        return u;
    }

    /** The user center's view of a user (libs.user.model.DataEntity). */
    private JsonObject entity(JsonObject u) {
        JsonObject e = new JsonObject();
        for (String key : new String[]{"uid", "hUid", "nickName", "mobile", "email", "gender", "faceUrl", "location", "extInfo"}) {
            e.addProperty(key, str(u, key));
        }
        return e;
    }

    /** A user-center answer (libs.user.model.UserData). */
    private JsonObject userCenterAnswer(int code, String msg, JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("retCode", code);
        answer.addProperty("retMsg", msg);
        answer.add("data", data);
        return answer;
    }

    // ------------------------------------------------------------------ portal

    /** Copies the fields sent into the portal's record of the user and answers the portal user. */
    private JsonObject syncUser(Req r) {
        JsonObject u = user(r.str("uid"));
        JsonObject answer = new JsonObject();
        if (u == null) {
            answer.addProperty("errorCode", "42001");
            return answer;
        }
        JsonObject portal = u.has("portal") ? u.getAsJsonObject("portal") : new JsonObject();
        u.add("portal", portal);
        String[][] fields = {{"nickName", "nickname"}, {"faceUrl", "avatar"}, {"gender", "gender"},
                {"location", "address"}, {"mobile", "mobile"}, {"email", "email"}};
        for (String[] f : fields) {
            String value = r.str(f[0]);
            if (value != null) {
                portal.addProperty(f[1], value);
            }
        }
        answer.addProperty("errorCode", "0");
        answer.addProperty("uid", str(u, "uid"));
        answer.addProperty("uname", str(u, "mobile"));
        answer.addProperty("nickname", portal.has("nickname") ? str(portal, "nickname") : str(u, "nickName"));
        answer.addProperty("avatar", portal.has("avatar") ? str(portal, "avatar") : str(u, "faceUrl"));
        // The app sends gender as 0 male, 1 female, 2 not given; the portal answers "1" male, "2" female, "0".
        String gender = portal.has("gender") ? str(portal, "gender")
                : str(u, "gender").equals("m") ? "0" : str(u, "gender").equals("f") ? "1" : "2";
        answer.addProperty("gender", gender.equals("0") ? "1" : gender.equals("1") ? "2" : "0");
        answer.addProperty("mobile", portal.has("mobile") ? str(portal, "mobile") : str(u, "mobile"));
        answer.addProperty("address", portal.has("address") ? str(portal, "address") : str(u, "location"));
        answer.addProperty("goldBalance", String.valueOf(num(u, "goldBalance")));
        answer.addProperty("point", "0");
        answer.addProperty("vip", "0");
        answer.addProperty("superVip", "0");
        answer.addProperty("type", "1");
        answer.addProperty("token", str(u, "hUid"));
        answer.addProperty("cn_uid", str(u, "cnUid"));
        answer.addProperty("cn_token", str(u, "hUid"));
        answer.addProperty("lasttime", time(System.currentTimeMillis()));
        return answer;
    }

    private JsonObject banners(Req r) {
        JsonObject u = user(r.str("userId"));
        String place = r.str("bannerType", "1");
        JsonArray list = new JsonArray();
        for (JsonObject b : list("banners")) {
            if (!str(b, "place").equals(place)) {
                continue;
            }
            JsonObject banner = new JsonObject();
            banner.addProperty("bannerImg", str(b, "img"));
            banner.addProperty("bannerType", str(b, "type"));
            banner.addProperty("bannerLinkId", str(b, "linkId"));
            if (str(b, "type").equals("001") && byId("shows", str(b, "linkId")) != null) {
                banner.add("liveInfo", show(byId("shows", str(b, "linkId")), u));
            }
            if (str(b, "type").equals("004") && video(str(b, "linkId")) != null) {
                banner.add("video", videoBean(video(str(b, "linkId"))));
            }
            list.add(banner);
        }
        JsonObject answer = ok();
        answer.add("bannerList", list);
        answer.addProperty("activityId", 0);
        for (JsonObject a : list("activities")) {
            if (bool(a, "home") && activityState(a) == 1) {
                answer.addProperty("activityId", num(a, "id"));
                answer.addProperty("activityImg", str(a, "img"));
                answer.addProperty("activityUrl", str(a, "url"));
                break;
            }
        }
        return answer;
    }

    private JsonObject homeData(Req r) {
        JsonObject u = user(r.str("userId"));
        List<JsonObject> live = new ArrayList<>();
        List<JsonObject> coming = new ArrayList<>();
        for (JsonObject s : showsByStart()) {
            if (state(s) == 1) {
                live.add(s);
            } else if (state(s) == 0) {
                coming.add(s);
            }
        }
        JsonObject answer = ok();
        answer.add("onlineLiveList", shows(live, u));
        answer.add("appointmentLiveList", shows(page(coming, r.num("page", 1), 5), u));
        return answer;
    }

    private JsonObject videoList(Req r) {
        int type = r.num("type", 1);
        int category = r.num("vdCategoryId", 0);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject v : videosByDate()) {
            // type 1: the whole feed; otherwise the videos of the category asked for
            if (type == 1 || num(v, "categoryId") == category) {
                found.add(v);
            }
        }
        return records(page(found, r.num("page", 1), type == 4 ? 4 : PAGE_SIZE));
    }

    private JsonObject categoryList(Req r) {
        JsonObject u = user(r.str("userId"));
        int category = r.num("columnId", 0);
        List<JsonObject> live = new ArrayList<>();
        List<JsonObject> coming = new ArrayList<>();
        List<Integer> theatres = new ArrayList<>();
        for (JsonObject s : showsByStart()) {
            if (num(s, "categoryId") != category) {
                continue;
            }
            if (state(s) == 1) {
                live.add(s);
            } else if (state(s) == 0) {
                coming.add(s);
            }
            theatres.add(num(s, "theatreId"));
        }
        int page = r.num("page", 1);
        JsonArray videos = new JsonArray();
        for (JsonObject v : page(videosOf(theatres), page, PAGE_SIZE)) {
            videos.add(videoBean(v));
        }
        JsonObject answer = ok();
        answer.add("onlineLiveList", shows(page == 1 ? live : new ArrayList<JsonObject>(), u));
        answer.add("appointmentLiveList", shows(page(coming, page, PAGE_SIZE), u));
        answer.add("videoList", videos);
        return answer;
    }

    /** Upcoming shows of the next seven days, one list per day starting today. */
    private JsonObject weekSchedule(Req r) {
        JsonObject u = user(r.str("userId"));
        String[] names = {"one", "two", "three", "four", "five", "six", "seven"};
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.set(java.util.Calendar.HOUR_OF_DAY, 0);
        day.set(java.util.Calendar.MINUTE, 0);
        day.set(java.util.Calendar.SECOND, 0);
        day.set(java.util.Calendar.MILLISECOND, 0);
        JsonObject answer = ok();
        for (String name : names) {
            long from = day.getTimeInMillis();
            day.add(java.util.Calendar.DAY_OF_MONTH, 1);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject s : showsByStart()) {
                if (state(s) != 2 && start(s) >= from && start(s) < day.getTimeInMillis()) {
                    found.add(s);
                }
            }
            answer.add(name + "LiveList", shows(found, u));
        }
        return answer;
    }

    /** A card for each of the last seven days: the video published that day, else a show of the day. */
    private JsonObject sign(Req r) {
        JsonObject u = user(r.str("userId"));
        JsonArray cards = new JsonArray();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        for (int d = 0; d < 7; d++) {
            long date = System.currentTimeMillis() - d * 24 * HOUR;
            JsonObject card = new JsonObject();
            card.addProperty("name", day.format(new Date(date)));
            for (JsonObject v : list("videos")) {
                if (num(v, "daysAgo") == d) {
                    card.addProperty("bannerImg", cover("video", str(v, "id")));
                    card.addProperty("bannerType", "004");
                    card.addProperty("bannerLinkId", str(v, "id"));
                    card.addProperty("signShareUrl", "http://app.example/html/sign.html?date=" + day.format(new Date(date)));
                    card.add("video", videoBean(v));
                }
            }
            for (JsonObject s : list("shows")) {
                if (!card.has("bannerType") && day.format(new Date(start(s))).equals(day.format(new Date(date)))) {
                    card.addProperty("bannerImg", cover("show", str(s, "id")));
                    card.addProperty("bannerType", "001");
                    card.addProperty("bannerLinkId", str(s, "id"));
                    card.addProperty("signShareUrl", "http://app.example/html/sign.html?date=" + day.format(new Date(date)));
                    card.add("liveInfo", show(s, u));
                }
            }
            if (card.has("bannerType")) {
                cards.add(card);
            }
        }
        JsonObject answer = ok();
        answer.add("signInfo", cards);
        return answer;
    }

    private JsonObject confirmOrder(Req r) {
        JsonObject u = user(r.str("userId"));
        JsonObject s = byId("shows", r.str("liveId"));
        if (u == null) {
            return fail(2, "请先登录");
        }
        if (s == null || state(s) == 2) {
            return fail(4, s == null ? "演出不存在" : "演出已结束");
        }
        if (has(u, "orders", str(s, "id"))) {
            return fail(1, "已经订购过了");
        }
        // a seat (hallId given) must be one of the hall's and not taken by anyone yet
        boolean seat = r.str("hallId", "").length() > 0;
        if (seat) {
            JsonObject hall = seed.getAsJsonObject("hall");
            if (!r.str("hallId").equals(str(s, "theatreId")) || !hall.getAsJsonArray("areas").contains(new JsonPrimitive(r.str("areaId", "")))
                    || r.num("rowId", 0) < 1 || r.num("rowId", 0) > num(hall, "rows")
                    || r.num("cloneId", 0) < 1 || r.num("cloneId", 0) > num(hall, "seats")) {
                return fail(7, "座位不存在");
            }
            if (seatHolder(str(s, "id"), r.str("hallId"), r.str("areaId"), r.num("rowId", 0), r.num("cloneId", 0)) != null) {
                return fail(8, "该座位已被预约");
            }
        }
        int cost = num(s, "price");
        String couponId = r.str("couponId", "");
        JsonObject c = null;
        boolean card = couponId.equals("miguyueka");
        if (card) {
            if (num(u, "cardTimes") <= 0 || cardUntil(u) < System.currentTimeMillis()) {
                return fail(5, num(u, "cardTimes") <= 0 ? "卡包次数已用完" : "卡包已过期");
            }
            cost = 0;
        } else if (couponId.length() > 0) {
            c = coupon(u, couponId);
            if (c == null) {
                return fail(6, "优惠券不可用");
            }
            cost = c.has("rate") ? cost * num(c, "rate") / 100 : Math.max(0, cost - num(c, "discount"));
        }
        int coins = (cost + 99) / 100;
        if (coins > num(u, "goldBalance")) {
            return fail(3, "余额不足");
        }
        if (card) {
            u.addProperty("cardTimes", num(u, "cardTimes") - 1);
            u.addProperty("cardUsed", num(u, "cardUsed") + 1);
        }
        if (c != null) {
            c.addProperty("used", true);
        }
        u.addProperty("goldBalance", num(u, "goldBalance") - coins);
        add(u, "orders", str(s, "id"));
        if (seat) {
            JsonObject ticket = new JsonObject();
            ticket.addProperty("liveId", str(s, "id"));
            ticket.addProperty("hallId", r.str("hallId"));
            ticket.addProperty("areaId", r.str("areaId", ""));
            ticket.addProperty("rowId", r.num("rowId", 0));
            ticket.addProperty("cloneId", r.num("cloneId", 0));
            add(u, "tickets", ticket);
        }
        record(u, 2, "订购《" + str(s, "title") + "》", String.valueOf(coins));
        return ok();
    }

    /**
     * The hall a show plays in (one hall per theatre, its id the theatre's), with the seats taken in
     * each area: A centre, B left, C right, D bottom, E top.
     */
    private JsonObject screens(Req r) {
        JsonObject s = byId("shows", r.str("liveId"));
        if (s == null || state(s) == 2) {
            return fail(1, s == null ? "演出不存在" : "演出已结束");
        }
        JsonObject hall = seed.getAsJsonObject("hall");
        int areaSeats = num(hall, "rows") * num(hall, "seats");
        Map<String, Integer> taken = new HashMap<>();
        int total = 0;
        for (JsonElement area : hall.getAsJsonArray("areas")) {
            taken.put(area.getAsString(), 0);
        }
        for (JsonObject u : list(users)) {
            for (JsonObject t : list(array(u, "tickets"))) {
                if (str(t, "liveId").equals(str(s, "id")) && taken.containsKey(str(t, "areaId"))) {
                    taken.put(str(t, "areaId"), taken.get(str(t, "areaId")) + 1);
                    total++;
                }
            }
        }
        int seats = areaSeats * taken.size();
        JsonObject b = new JsonObject();
        b.addProperty("id", num(s, "theatreId"));
        b.addProperty("theatreId", num(s, "theatreId"));
        b.addProperty("hallId", num(s, "theatreId"));
        b.addProperty("title", num(s, "theatreId") + "号厅");
        b.addProperty("price", num(s, "price") / 100);
        b.addProperty("seatCount", seats);
        b.addProperty("currentSeats", total);
        b.addProperty("areaCenter", taken.get("A"));
        b.addProperty("areaLeft", taken.get("B"));
        b.addProperty("areaRight", taken.get("C"));
        b.addProperty("areaBottom", taken.get("D"));
        b.addProperty("areaTop", taken.get("E"));
        b.addProperty("state", total < seats ? 1 : 0);
        b.addProperty("enabled", 1);
        b.addProperty("createTime", time(start(s) - 7 * 24 * HOUR));
        b.addProperty("updateTime", time(System.currentTimeMillis()));
        JsonArray list = new JsonArray();
        list.add(b);
        JsonObject answer = ok();
        answer.add("recordList", list);
        return answer;
    }

    /** An activity with its shows and the votes each got. */
    private JsonObject actData(Req r) {
        JsonObject a = byId("activities", r.str("activityId"));
        if (a == null) {
            return fail(1, "活动不存在");
        }
        JsonObject u = user(r.str("userId"));
        JsonArray shows = new JsonArray();
        for (JsonElement id : a.getAsJsonArray("showIds")) {
            JsonObject s = byId("shows", id.getAsString());
            JsonObject t = byId("theatres", str(s, "theatreId"));
            List<String> voters = votes.get(str(a, "id") + "/" + str(s, "id"));
            JsonObject b = show(s, u);
            b.addProperty("activityPGCName", str(t, "name"));
            b.addProperty("activityPGCImg", str(t, "cover"));
            b.addProperty("activityPGCId", num(t, "id"));
            b.addProperty("activityVote", voters == null ? 0 : voters.size());
            shows.add(b);
        }
        // rank 1 has the most votes
        for (JsonElement b : shows) {
            int rank = 1;
            for (JsonElement other : shows) {
                if (num(other.getAsJsonObject(), "activityVote") > num(b.getAsJsonObject(), "activityVote")) {
                    rank++;
                }
            }
            b.getAsJsonObject().addProperty("activityRank", rank);
        }
        JsonObject data = new JsonObject();
        data.addProperty("activityId", num(a, "id"));
        data.addProperty("activityTitle", str(a, "title"));
        data.addProperty("activityCover", str(a, "img"));
        data.addProperty("activityDescribeUrl", str(a, "url"));
        data.addProperty("activityShareUrl", str(a, "url"));
        data.addProperty("activityStartTime", time(now0));
        data.addProperty("activityEndTime", time(now0 + num(a, "days") * 24 * HOUR));
        data.add("liveInfo", shows);
        return ok(data);
    }

    private JsonObject award(Req r) {
        JsonObject u = user(r.str("userId"));
        JsonObject answer = new JsonObject();
        int price = r.num("goldNumber", 0);
        if (u == null || price <= 0) {
            answer.addProperty("code", "1");
            return answer;
        }
        if (price > num(u, "goldBalance")) {
            answer.addProperty("code", "5");
            return answer;
        }
        u.addProperty("goldBalance", num(u, "goldBalance") - price);
        JsonObject a = new JsonObject();
        a.addProperty("videoId", r.str("videoId"));
        a.addProperty("userId", str(u, "uid"));
        a.addProperty("gift", r.str("goods"));
        a.addProperty("gold", price);
        awards.add(a);
        JsonObject g = byId("gifts", r.str("goods"));
        // a gift (goods names one) is type 3, a reward of coins type 4 (a video, a show's video or a theatre)
        String id = r.str("videoId", "");
        JsonObject v = video(id) != null ? video(id) : byKey("shows", "videoId", id) != null ? byKey("shows", "videoId", id) : byId("shows", id);
        String rewarded = v != null ? "《" + str(v, "title") + "》" : byId("theatres", id) != null ? str(byId("theatres", id), "name") : "";
        record(u, g != null ? 3 : 4, g != null ? "送出" + str(g, "name") : "打赏" + rewarded, String.valueOf(price));
        answer.addProperty("code", "0");
        return answer;
    }

    /** Whether u has rewarded the video (or show) with this id. */
    private boolean rewarded(JsonObject u, String id) {
        for (JsonObject a : awards) {
            if (str(a, "userId").equals(str(u, "uid")) && str(a, "videoId").equals(id)) {
                return true;
            }
        }
        return false;
    }

    /** Givers of one live show, most coins first. */
    private List<JsonObject> ranking(String liveId) {
        Map<String, JsonObject> byUser = new LinkedHashMap<>();
        // the free room's gift panel sends the show's video id, the paid room the show id
        JsonObject show = byId("shows", liveId);
        String videoId = show == null ? liveId : str(show, "videoId");
        for (JsonObject a : awards) {
            if (!str(a, "videoId").equals(liveId) && !str(a, "videoId").equals(videoId)) {
                continue;
            }
            JsonObject c = byUser.get(str(a, "userId"));
            if (c == null) {
                JsonObject u = user(str(a, "userId"));
                c = new JsonObject();
                c.addProperty("videoId", liveId);
                c.addProperty("userId", str(u, "uid"));
                c.addProperty("userNickName", str(u, "nickName"));
                c.addProperty("headPortrait", avatar(u));
                c.addProperty("goldNumber", 0);
                byUser.put(str(a, "userId"), c);
            }
            c.addProperty("goldNumber", num(c, "goldNumber") + num(a, "gold"));
        }
        List<JsonObject> list = new ArrayList<>(byUser.values());
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return num(b, "goldNumber") - num(a, "goldNumber");
            }
        });
        return list;
    }

    private JsonObject search(Req r) {
        JsonObject u = user(r.str("userId"));
        String word = r.str("keyWord", "").trim();
        JsonArray theatres = new JsonArray();
        List<JsonObject> live = new ArrayList<>();
        List<JsonObject> coming = new ArrayList<>();
        JsonArray videos = new JsonArray();
        if (word.length() > 0) {
            for (JsonObject t : list("theatres")) {
                if (matches(t, "name", word)) {
                    theatres.add(theatre(t, u));
                }
            }
            for (JsonObject s : showsByStart()) {
                if (matches(s, "title", word)) {
                    if (state(s) == 1) {
                        live.add(s);
                    } else if (state(s) == 0) {
                        coming.add(s);
                    }
                }
            }
            for (JsonObject v : videosByDate()) {
                if (matches(v, "title", word)) {
                    videos.add(videoBean(v));
                }
            }
        }
        JsonObject answer = ok();
        answer.add("pgcList", theatres);
        answer.add("onLineLiveList", shows(live, u));
        answer.add("appointmentList", shows(coming, u));
        answer.add("videoDemandList", videos);
        return answer;
    }

    private JsonObject couponList(Req r) {
        JsonObject u = user(r.str("userId"));
        // operationType 1: coupons that can be used now; 2: used ones; 3: expired unused ones
        int type = r.num("operationType", 1);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : list(coupons)) {
            if (u != null && str(c, "userId").equals(str(u, "uid"))) {
                boolean expired = System.currentTimeMillis() >= now0 + num(c, "days") * 24 * HOUR;
                if (type == (bool(c, "used") ? 2 : expired ? 3 : 1)) {
                    found.add(c);
                }
            }
        }
        JsonArray rows = new JsonArray();
        for (JsonObject c : page(found, r.num("page", 1), PAGE_SIZE)) {
            JsonObject row = new JsonObject();
            row.addProperty("couponId", str(c, "id"));
            row.addProperty("couponName", str(c, "name"));
            // coins off, or (when 0) the rate in tenths: 9 is 九折
            row.addProperty("substraction", num(c, "discount") / 100f);
            row.addProperty("multiplication", c.has("rate") ? num(c, "rate") / 10f : 10f);
            row.addProperty("endITime", time(now0 + num(c, "days") * 24 * HOUR));
            rows.add(row);
        }
        JsonObject page = new JsonObject();
        page.addProperty("current", r.num("page", 1));
        // count: the number of pages
        page.addProperty("count", (found.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        page.add("rows", rows);
        JsonObject answer = ok();
        answer.add("recordList", page);
        return answer;
    }

    private JsonObject commentList(Req r) {
        String id = r.str("id", "");
        int page = Math.max(1, r.num("page", 1));
        int size = Math.max(1, r.num("size", 20));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : list(comments)) {
            if (str(c, "targetId").equals(id)) {
                found.add(c);
            }
        }
        Collections.sort(found, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(commentTime(b), commentTime(a));
            }
        });
        JsonArray list = new JsonArray();
        for (JsonObject c : page(found, page, size)) {
            JsonObject u = user(str(c, "uid"));
            JsonObject item = new JsonObject();
            item.addProperty("id", str(c, "id"));
            item.addProperty("content", str(c, "content"));
            item.addProperty("created_at", time(commentTime(c)));
            item.addProperty("facepath", avatar(u));
            item.addProperty("nick", u == null ? "" : str(u, "nickName"));
            item.addProperty("praise", String.valueOf(num(c, "praise")));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("comments", list);
        data.addProperty("next_cursor", page * size < found.size() ? page + 1 : 0);
        data.addProperty("total_columns", found.size());
        JsonObject answer = error("0", "成功");
        answer.add("data", data);
        return answer;
    }

    private long commentTime(JsonObject c) {
        return c.has("time") ? c.get("time").getAsLong() : now0 - num(c, "hoursAgo") * HOUR;
    }

    // ------------------------------------------------------------------ beans

    /** LiveShowBean for show s as seen by user u (u may be null). */
    private JsonObject show(JsonObject s, JsonObject u) {
        String id = str(s, "id");
        JsonArray orderImages = new JsonArray();
        int ordered = 0;
        for (JsonObject other : list(users)) {
            if (has(other, "orders", id)) {
                ordered++;
                orderImages.add(avatar(other));
            }
        }
        JsonObject b = new JsonObject();
        b.addProperty("contentType", num(s, "contentType"));
        b.addProperty("channelId", str(s, "channelId"));
        b.addProperty("liveShowCover", cover("show", id));
        b.addProperty("liveShowthumbnailImg", cover("show", id + "-thumb"));
        b.addProperty("summaryImg", cover("show", id + "-summary"));
        b.addProperty("liveShowtitle", str(s, "title"));
        b.addProperty("liveShowDes", str(s, "des"));
        b.addProperty("liveShowPrice", String.valueOf(num(s, "price")));
        b.addProperty("liveShowStartTime", time(start(s)));
        b.addProperty("liveShowEndTime", time(end(s)));
        b.addProperty("liveShowCategoryId", num(s, "categoryId"));
        b.addProperty("liveShowCategory", name("categories", num(s, "categoryId")));
        b.addProperty("liveShowOnLinePeople", state(s) == 1 ? ordered : 0);
        b.addProperty("liveShowId", id);
        b.addProperty("liveShowVideoId", str(s, "videoId"));
        b.addProperty("liveShowPrevueId", str(s, "prevueId"));
        b.addProperty("liveShowPrevueTimeLength", 60);
        b.addProperty("liveShowShareUrl", "http://app.example/html/share.html?contype=1&id=" + id);
        b.addProperty("liveShowChatRoomId", id);
        b.addProperty("createTime", time(start(s) - 7 * 24 * HOUR));
        b.addProperty("isOrdered", u != null && has(u, "orders", id) ? 1 : 0);
        b.addProperty("orderedNumber", ordered);
        b.add("orderImages", orderImages);
        b.addProperty("theatreSeat", seat(u, id));
        b.addProperty("liveShowState", state(s));
        b.addProperty("playUrl", "rtmp://live.example/app/" + str(s, "channelId"));
        b.addProperty("orderUrl", "http://app.example/html/ticket.html?id=" + id);
        b.addProperty("offlineUrl", "http://app.example/html/offline.html?id=" + id);
        return b;
    }

    /** u's seat for show id as the order screen words it ("36厅-A区-5排-3座"), or "" without a seat. */
    private String seat(JsonObject u, String id) {
        for (JsonObject t : list(array(u, "tickets"))) {
            if (str(t, "liveId").equals(id)) {
                return str(t, "hallId") + "厅-" + str(t, "areaId") + "区-" + num(t, "rowId") + "排-" + num(t, "cloneId") + "座";
            }
        }
        return "";
    }

    private JsonArray shows(List<JsonObject> list, JsonObject u) {
        JsonArray array = new JsonArray();
        for (JsonObject s : list) {
            array.add(show(s, u));
        }
        return array;
    }

    /** VideoDemandBean for video v. */
    private JsonObject videoBean(JsonObject v) {
        String id = str(v, "id");
        JsonObject t = byId("theatres", str(v, "theatreId"));
        int discussions = 0;
        for (JsonObject c : list(comments)) {
            if (str(c, "targetId").equals(id)) {
                discussions++;
            }
        }
        JsonObject b = new JsonObject();
        b.addProperty("vdId", id);
        b.addProperty("vdUUID", str(v, "uuid"));
        b.addProperty("vdShowTitle", str(v, "title"));
        b.addProperty("vdShowDes", str(v, "des"));
        b.addProperty("vdCategoryId", num(v, "categoryId"));
        b.addProperty("vdCategory", categoryName(num(v, "categoryId")));
        b.addProperty("vdCover", cover("video", id));
        b.addProperty("vdThumbnailImg", cover("video", id + "-thumb"));
        b.addProperty("vdShareUrl", "http://app.example/html/share.html?contype=2&id=" + id);
        b.addProperty("vdTheatreId", num(v, "theatreId"));
        b.addProperty("vdTheatreName", t == null ? "" : str(t, "name"));
        b.addProperty("vdTheatreImg", t == null ? "" : str(t, "cover"));
        b.addProperty("vdVideoUrl", "http://vod.example/" + str(v, "uuid") + "/sd.m3u8");
        b.addProperty("vdVideoHUrl", "http://vod.example/" + str(v, "uuid") + "/hd.m3u8");
        b.addProperty("vdVideoLUrl", "http://vod.example/" + str(v, "uuid") + "/ld.m3u8");
        b.addProperty("vdVideoUHUrl", "http://vod.example/" + str(v, "uuid") + "/uhd.m3u8");
        b.addProperty("createTime", time(now0 - num(v, "daysAgo") * 24 * HOUR));
        b.addProperty("vdWatchCount", num(v, "watchCount"));
        b.addProperty("vdDiscussTimes", String.valueOf(discussions));
        return b;
    }

    /** A show's preview as a video (favourites keep the preview id of a show). */
    private JsonObject prevueBean(JsonObject s) {
        JsonObject t = byId("theatres", str(s, "theatreId"));
        JsonObject b = new JsonObject();
        b.addProperty("vdId", str(s, "id"));
        b.addProperty("vdUUID", str(s, "prevueId"));
        b.addProperty("vdShowTitle", str(s, "title"));
        b.addProperty("vdShowDes", str(s, "des"));
        b.addProperty("vdCategoryId", num(s, "categoryId"));
        b.addProperty("vdCategory", name("categories", num(s, "categoryId")));
        b.addProperty("vdCover", cover("show", str(s, "id")));
        b.addProperty("vdThumbnailImg", cover("show", str(s, "id") + "-thumb"));
        b.addProperty("vdShareUrl", "http://app.example/html/share.html?contype=1&id=" + str(s, "id"));
        b.addProperty("vdTheatreId", num(s, "theatreId"));
        b.addProperty("vdTheatreName", str(t, "name"));
        b.addProperty("vdTheatreImg", str(t, "cover"));
        b.addProperty("vdVideoUrl", "http://vod.example/" + str(s, "prevueId") + "/sd.m3u8");
        b.addProperty("createTime", time(start(s) - 7 * 24 * HOUR));
        b.addProperty("vdWatchCount", 0);
        b.addProperty("vdDiscussTimes", "0");
        return b;
    }

    /** A theatre (FindSubscribeBean.DataBean, TheatreBean, KeywordsearchBean.PgcListBean). */
    private JsonObject theatre(JsonObject t, JsonObject u) {
        int fans = num(t, "fans");
        for (JsonObject other : list(users)) {
            if (has(other, "subscriptions", str(t, "id"))) {
                fans++;
            }
        }
        JsonObject b = new JsonObject();
        b.addProperty("theatreId", num(t, "id"));
        b.addProperty("type", 1);
        b.addProperty("createTime", now0 - 365 * 24 * HOUR);
        b.addProperty("updateTime", now0);
        b.addProperty("theatreName", str(t, "name"));
        b.addProperty("theatreCover", str(t, "cover"));
        b.addProperty("theatreDes", str(t, "des"));
        b.addProperty("channelId", str(t, "channelId"));
        b.addProperty("boxOffice", str(t, "boxOffice"));
        b.addProperty("playTour", str(t, "playTour"));
        b.addProperty("theatreFans", fans);
        b.addProperty("isOrdered", isSubscribed(u, t) ? 1 : 0);
        b.addProperty("theatreVideoCount", videosOf(Collections.singletonList(num(t, "id"))).size());
        b.addProperty("theatreShareUrl", "http://app.example/html/share.html?contype=3&id=" + str(t, "id"));
        b.addProperty("enabled", 1);
        return b;
    }

    private JsonObject records(List<JsonObject> videos) {
        JsonArray list = new JsonArray();
        for (JsonObject v : videos) {
            list.add(videoBean(v));
        }
        JsonObject answer = ok();
        answer.add("recordList", list);
        return answer;
    }

    // ------------------------------------------------------------------ store helpers

    private long start(JsonObject show) {
        return now0 + num(show, "startHours") * HOUR;
    }

    private long end(JsonObject show) {
        return start(show) + num(show, "lengthHours") * HOUR;
    }

    /** 0 coming, 1 on air, 2 ended. */
    private int state(JsonObject show) {
        long now = System.currentTimeMillis();
        return now < start(show) ? 0 : now < end(show) ? 1 : 2;
    }

    /** 0 not started, 1 running, 2 ended: activities run for their days from the server's start. */
    private int activityState(JsonObject a) {
        return System.currentTimeMillis() < now0 + num(a, "days") * 24 * HOUR ? 1 : 2;
    }

    private List<JsonObject> showsByStart() {
        List<JsonObject> list = list("shows");
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(start(a), start(b));
            }
        });
        return list;
    }

    private List<JsonObject> videosByDate() {
        List<JsonObject> list = list("videos");
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return num(a, "daysAgo") - num(b, "daysAgo");
            }
        });
        return list;
    }

    private List<JsonObject> videosOf(List<Integer> theatres) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject v : videosByDate()) {
            if (theatres.contains(num(v, "theatreId"))) {
                found.add(v);
            }
        }
        return found;
    }

    /** A video by id or uuid. */
    private JsonObject video(String id) {
        for (JsonObject v : list("videos")) {
            if (str(v, "id").equals(id) || str(v, "uuid").equals(id)) {
                return v;
            }
        }
        return null;
    }

    /** The theatres u follows: the default ones and those subscribed. */
    private List<JsonObject> subscribed(JsonObject u) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject t : list("theatres")) {
            if (isSubscribed(u, t)) {
                found.add(t);
            }
        }
        return found;
    }

    private boolean isSubscribed(JsonObject u, JsonObject t) {
        return bool(t, "default") || u != null && has(u, "subscriptions", str(t, "id"));
    }

    private JsonObject coupon(JsonObject u, String id) {
        for (JsonObject c : list(coupons)) {
            if (str(c, "id").equals(id) && str(c, "userId").equals(str(u, "uid")) && !bool(c, "used")
                    && System.currentTimeMillis() < now0 + num(c, "days") * 24 * HOUR) {
                return c;
            }
        }
        return null;
    }

    /** The user holding a seat of a show (row and seat 1-based), or null while it is free. */
    private JsonObject seatHolder(String liveId, String hallId, String areaId, int rowId, int cloneId) {
        for (JsonObject u : list(users)) {
            for (JsonObject t : list(array(u, "tickets"))) {
                if (str(t, "liveId").equals(liveId) && str(t, "hallId").equals(hallId) && str(t, "areaId").equals(areaId)
                        && num(t, "rowId") == rowId && num(t, "cloneId") == cloneId) {
                    return u;
                }
            }
        }
        return null;
    }

    /** The card pack page: the user's card and the card on sale, with a button that buys it. */
    private String cardPage(JsonObject u, String message) {
        JsonObject offer = seed.getAsJsonObject("cardOffer");
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>我的卡包</title></head><body>");
        if (message != null) {
            html.append("<p id=\"message\">").append(message).append("</p>");
        }
        if (u == null) {
            html.append("<p>请先登录</p>");
        } else {
            if (u.has("cardTimes")) {
                html.append("<p id=\"card\">").append(str(offer, "name")).append("：剩余").append(num(u, "cardTimes"))
                        .append("次，有效期至").append(new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA).format(new Date(cardUntil(u))))
                        .append("</p>");
            }
            html.append("<p>余额：").append(num(u, "goldBalance")).append("金币</p>");
            html.append("<form method=\"post\" action=\"buyCard\"><input type=\"hidden\" name=\"uid\" value=\"")
                    .append(str(u, "uid")).append("\"><button type=\"submit\">").append(num(offer, "price")).append("金币购买")
                    .append(str(offer, "name")).append("（").append(num(offer, "times")).append("次，").append(num(offer, "days"))
                    .append("天）</button></form>");
        }
        return html.append("</body></html>").toString();
    }

    /** When the user's card pack runs out: a bought card's date, else a seeded card's (30 days on). */
    private long cardUntil(JsonObject u) {
        return u.has("cardUntil") ? u.get("cardUntil").getAsLong() : now0 + 30 * 24 * HOUR;
    }

    private void record(JsonObject u, int type, String name, String money) {
        JsonObject rec = new JsonObject();
        rec.addProperty("type", type);
        rec.addProperty("name", name);
        rec.addProperty("money", money);
        rec.addProperty("time", time(System.currentTimeMillis()));
        add(u, "records", rec);
    }

    /** A user by uid or cnUid. */
    private JsonObject user(String id) {
        if (id == null || id.trim().length() == 0) {
            return null;
        }
        JsonObject u = userBy("uid", id.trim());
        return u != null ? u : userBy("cnUid", id.trim());
    }

    /** The app passes the uid where the user center expects its token; both are taken. */
    private JsonObject userByToken(String token) {
        JsonObject u = user(token);
        return u != null ? u : userBy("hUid", token);
    }

    private JsonObject userBy(String key, String value) {
        if (value == null || value.length() == 0) {
            return null;
        }
        for (JsonObject u : list(users)) {
            if (value.equals(str(u, key))) {
                return u;
            }
        }
        return null;
    }

    private String avatar(JsonObject u) {
        return u == null || str(u, "faceUrl").length() == 0 ? "http://img.example/avatar/default.png" : str(u, "faceUrl");
    }

    private String cover(String kind, String id) {
        return "http://img.example/" + kind + "/" + id + ".jpg";
    }

    private String categoryName(int id) {
        return name("videoCategories", id);
    }

    private String name(String collection, int id) {
        JsonObject c = byId(collection, String.valueOf(id));
        return c == null ? "" : str(c, "name");
    }

    /** Search: the title (a theatre's name) holds the word. */
    private boolean matches(JsonObject o, String key, String word) {
        return str(o, key).contains(word);
    }

    private JsonObject byId(String collection, String id) {
        if (id == null) {
            return null;
        }
        for (JsonObject o : list(collection)) {
            if (str(o, "id").equals(id.trim())) {
                return o;
            }
        }
        return null;
    }

    private JsonObject byKey(String collection, String key, String value) {
        for (JsonObject o : list(collection)) {
            if (str(o, key).equals(value)) {
                return o;
            }
        }
        return null;
    }

    private List<JsonObject> list(String collection) {
        return list(seed.getAsJsonArray(collection));
    }

    private static List<JsonObject> list(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** Page page (counted from 1) of size items; the route classes share it, and find and s. */
    static <T> List<T> page(List<T> list, int page, int size) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        return from >= list.size() ? new ArrayList<T>() : list.subList(from, Math.min(list.size(), from + size));
    }

    static JsonArray page(JsonArray array, int page, int size) {
        List<JsonElement> all = new ArrayList<>();
        for (JsonElement e : array) {
            all.add(e);
        }
        JsonArray part = new JsonArray();
        for (JsonElement e : page(all, page, size)) {
            part.add(e);
        }
        return part;
    }

    /** The first object of array whose key reads as value, or null. */
    static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            if (value != null && value.equals(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray array(JsonObject o, String key) {
        if (o == null) {
            return new JsonArray();
        }
        if (!o.has(key)) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    private static boolean has(JsonObject o, String key, String value) {
        for (JsonElement e : array(o, key)) {
            if (e.isJsonPrimitive() && e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static void add(JsonObject o, String key, Object value) {
        if (value instanceof JsonElement) {
            array(o, key).add((JsonElement) value);
        } else if (value instanceof Number) {
            array(o, key).add(new JsonPrimitive((Number) value));
        } else {
            array(o, key).add(new JsonPrimitive(String.valueOf(value)));
        }
    }

    private static void remove(JsonObject o, String key, String value) {
        JsonArray a = array(o, key);
        for (int n = a.size() - 1; n >= 0; n--) {
            if (a.get(n).isJsonPrimitive() && a.get(n).getAsString().equals(value)) {
                a.remove(n);
            }
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static boolean bool(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    private static JsonObject ok() {
        return fail(0, "");
    }

    /** A code 0 answer carrying data. */
    private static JsonObject ok(JsonElement data) {
        JsonObject answer = ok();
        answer.add("data", data);
        return answer;
    }

    private static JsonObject fail(int code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("errMsg", msg);
        return answer;
    }

    /** errorCode/errorMessage answers (comment service, ErrorMessage beans). */
    private static JsonObject error(String code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("errorCode", code);
        answer.addProperty("errorMessage", msg);
        return answer;
    }
}

package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * The server stand-in's answers for the OkGo version of the app (portal, live and video API under
 * /20/..., favourites, feedback): phone login with an image code and an SMS code, favourites, watch
 * history, appointments, orders and feedback, from the "okgo" part of the store.
 */
class OkGoRoutes {

    private final JsonObject store;
    private final Random random = new Random();
    private String imageCode;
    private final Map<String, String> smsCodes;
    final List<JsonObject> suggestions = new ArrayList<>();
    private int nextId = 9000;

    OkGoRoutes(JsonObject store, Map<String, String> smsCodes) {
        this.store = store;
        this.smsCodes = smsCodes;
    }

    void register(Map<String, GoldenLineServer.Endpoint> endpoints) {
        endpoints.put("/20/api/mwlive/user/mobile_send_code.do", new GoldenLineServer.Endpoint() {
            public Object answer(GoldenLineServer.Req r) {
                return imageCode();
            }
        });
        endpoints.put("/20/api/mwlive/user/mobile_send.do", new GoldenLineServer.Endpoint() {
            public Object answer(GoldenLineServer.Req r) {
                if (imageCode == null || !imageCode.equalsIgnoreCase(r.str("verifyCode", ""))) {
                    return code("400", "图形验证码错误");
                }
                imageCode = null;
                smsCodes.put(r.str("mobile"), String.format("%06d", random.nextInt(1000000)));
                return code("200", "发送成功");
            }
        });
        endpoints.put("/20/api/mwlive/user/mobile_login.do", new GoldenLineServer.Endpoint() {
            public Object answer(GoldenLineServer.Req r) {
                String mobile = r.str("mobile");
                String sms = smsCodes.get(mobile);
                if (sms == null || !sms.equals(r.str("sm_code"))) {
                    return code("400", "验证码错误");
                }
                smsCodes.remove(mobile);
                JsonObject user = find(array("users"), "mobile", mobile);
                if (user == null) {
                    user = new JsonObject();
                    user.addProperty("id", "" + nextId++);
                    user.addProperty("mobile", mobile);
                    user.addProperty("user_title", "用户" + mobile.substring(mobile.length() - 4));
                    array("users").add(user);
                }
                JsonObject answer = code("200", "登录成功");
                answer.add("data", user);
                return answer;
            }
        });
        endpoints.put("/favorites/list", new GoldenLineServer.Endpoint() {
            public Object answer(GoldenLineServer.Req r) {
                JsonArray page = page(favourites(r.str("uid")), r.num("page", 1), r.num("rows", 10));
                JsonArray rows = new JsonArray();
                for (JsonElement id : page) {
                    JsonObject v = find(array("videos"), "id", id.getAsString());
                    JsonObject row = new JsonObject();
                    row.addProperty("id", v.get("id").getAsString());
                    row.addProperty("vodName", v.get("video_name").getAsString());
                    row.addProperty("vodCoverUrl", v.get("cover_img").getAsString());
                    row.addProperty("duration", v.get("duration").getAsString());
                    row.addProperty("createTime", System.currentTimeMillis());
                    rows.add(row);
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("code", 200);
                answer.add("data", rows);
                return answer;
            }
        });
        endpoints.put("/favorites/create", new GoldenLineServer.Endpoint() {
            public Object answer(GoldenLineServer.Req r) {
                return favourite(r, true);
            }
        });
        endpoints.put("/favorites/destroy", new GoldenLineServer.Endpoint() {
            public Object answer(GoldenLineServer.Req r) {
                return favourite(r, false);
            }
        });
        endpoints.put("/20/api/mwlive/user/user_live_order.do", new GoldenLineServer.Endpoint() {
            public Object answer(GoldenLineServer.Req r) {
                return orders(r, "liveOrders");
            }
        });
        endpoints.put("/20/api/mwlive/user/user_gift_order.do", new GoldenLineServer.Endpoint() {
            public Object answer(GoldenLineServer.Req r) {
                return orders(r, "giftOrders");
            }
        });
        endpoints.put("/20/service/userSuggestion.action", new GoldenLineServer.Endpoint() {
            public Object answer(GoldenLineServer.Req r) {
                if (r.str("suggestion", "").trim().isEmpty() || r.str("contact", "").trim().isEmpty()) {
                    JsonObject answer = new JsonObject();
                    answer.addProperty("resultCode", "02");
                    return answer;
                }
                suggestions.add(r.params);
                JsonObject answer = new JsonObject();
                answer.addProperty("resultCode", "01");
                return answer;
            }
        });
    }

    private JsonObject favourite(GoldenLineServer.Req r, boolean add) {
        JsonArray list = favourites(r.str("uid"));
        String vid = r.str("vid");
        boolean had = false;
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getAsString().equals(vid)) {
                list.remove(i);
                had = true;
            }
        }
        if (add) {
            list.add(vid);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", add || had ? 200 : 400);
        answer.addProperty("data", add || had);
        return answer;
    }

    private JsonArray favourites(String uid) {
        JsonObject all = store.getAsJsonObject("favourites");
        if (!all.has(uid)) {
            all.add(uid, new JsonArray());
        }
        return all.getAsJsonArray(uid);
    }

    private JsonObject orders(GoldenLineServer.Req r, String kind) {
        JsonArray mine = new JsonArray();
        for (JsonElement e : array(kind)) {
            if (e.getAsJsonObject().get("user_id").getAsString().equals(r.str("user_id"))) {
                mine.add(e);
            }
        }
        JsonObject data = new JsonObject();
        data.add("data_list", page(mine, r.num("page_index", 1), r.num("page_size", 10)));
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("total", mine.size());
        data.add("page", pageInfo);
        JsonObject answer = code("200", "成功");
        answer.add("data", data);
        return answer;
    }

    /** A new image code, drawn on a small picture; mobile_send.do asks for it back. */
    private byte[] imageCode() {
        imageCode = String.format("%04d", random.nextInt(10000));
        BufferedImage image = new BufferedImage(80, 30, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 80, 30);
        g.setColor(Color.BLACK);
        g.drawString(imageCode, 20, 20);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    String imageCodeIssued() {
        return imageCode;
    }

    private JsonArray array(String key) {
        return store.getAsJsonArray(key);
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && v.getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray page(JsonArray all, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private static JsonObject code(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }
}

package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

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

import static server.GoldenLineServer.find;
import static server.GoldenLineServer.page;

/**
 * The server stand-in's answers for the OkGo version of the app (portal, live and video API under
 * /20/..., favourites, feedback): app and home configuration, banners, lives with gifts, tickets,
 * appointments and gift ranking, video types and modules, videos with comments, likes and watch
 * history, favourites, phone login and binding with image and SMS codes, orders, H5 payments (never
 * paid) and feedback, from the "okgo" part of the store. /live/get hands out the address of the live
 * chat (OkGoChatRelay).
 */
class OkGoRoutes {

    private final JsonObject store;
    private final Random random = new Random();
    private String imageCode;
    private final Map<String, String> smsCodes;
    final List<JsonObject> suggestions = new ArrayList<>();
    private int nextId = 9000;

    private final long started = System.currentTimeMillis();
    private final int chatPort;

    OkGoRoutes(JsonObject store, Map<String, String> smsCodes, int chatPort) {
        this.store = store;
        this.smsCodes = smsCodes;
        this.chatPort = chatPort;
        // new users, comments, history rows and orders count on from past the seeded users
        for (JsonElement user : array("users")) {
            nextId = Math.max(nextId, user.getAsJsonObject().get("id").getAsInt() + 1);
        }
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
        endpoints.put("/20/api/mwlive/user/user_unbundle_getCode.do", new GoldenLineServer.Endpoint() {
            public Object answer(GoldenLineServer.Req r) {
                if (find(array("users"), "mobile", r.str("mobile", "")) == null) {
                    return code("400", "手机号未注册");
                }
                smsCodes.put(r.str("mobile"), String.format("%06d", random.nextInt(1000000)));
                return code("200", "发送成功");
            }
        });
        endpoints.put("/20/api/mwlive/user/user_unbundle_checkCode.do", new GoldenLineServer.Endpoint() {
            public Object answer(GoldenLineServer.Req r) {
                String sms = smsCodes.get(r.str("mobile", ""));
                if (sms == null || !sms.equals(r.str("sm_code"))) {
                    return code("400", "验证码错误");
                }
                smsCodes.remove(r.str("mobile"));
                return code("200", "验证成功");
            }
        });
        endpoints.put("/20/api/mwlive/user/mobile_bind.do", new GoldenLineServer.Endpoint() {
            public Object answer(GoldenLineServer.Req r) {
                String mobile = r.str("mobile", "");
                String sms = smsCodes.get(mobile);
                if (sms == null || !sms.equals(r.str("sm_code"))) {
                    return code("400", "验证码错误");
                }
                JsonObject user = find(array("users"), "id", r.str("user_id", ""));
                JsonObject holder = find(array("users"), "mobile", mobile);
                if (user == null || holder != null && holder != user) {
                    return code(user == null ? "400" : "202", user == null ? "用户不存在" : "该手机号已被绑定");
                }
                smsCodes.remove(mobile);
                user.addProperty("mobile", mobile);
                JsonObject answer = code("200", "绑定成功");
                answer.add("data", user);
                return answer;
            }
        });
        endpoints.put("/20/api/mwlive/appinfo/appconfig.do", new GoldenLineServer.Endpoint() {
            public Object answer(GoldenLineServer.Req r) {
                return ok(store.get("appConfig"));
            }
        });
        endpoints.put("/20/api/mwlive/switchconfig/getSWValueByKey.do", new GoldenLineServer.Endpoint() {
            public Object answer(GoldenLineServer.Req r) {
                JsonElement value = store.getAsJsonObject("switches").get(r.str("key", ""));
                if (value == null) {
                    return code("400", "没有该开关");
                }
                JsonObject data = new JsonObject();
                data.add("value", value);
                return ok(data);
            }
        });
        endpoints.put("/config/home", new GoldenLineServer.Endpoint() {
            public Object answer(GoldenLineServer.Req r) {
                JsonArray sections = new JsonArray();
                for (JsonElement e : array("home")) {
                    JsonObject section = new JsonObject();
                    section.addProperty("name", e.getAsJsonObject().get("name").getAsString());
                    section.addProperty("api", r.base + e.getAsJsonObject().get("path").getAsString());
                    sections.add(section);
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("code", 200);
                answer.add("data", sections);
                return answer;
            }
        });
        endpoints.put("/20/service/iBacManage.action", new GoldenLineServer.Endpoint() {
            public Object answer(GoldenLineServer.Req r) {
                JsonObject params = new JsonObject();
                params.add("list", page(array("banners"), r.num("pageNo", 1), r.num("pageSize", 8)));
                JsonObject answer = new JsonObject();
                answer.addProperty("resultCode", "01");
                answer.addProperty("resultMsg", "成功");
                answer.add("params", params);
                return answer;
            }
        });
        GoldenLineServer.Endpoint lives = new GoldenLineServer.Endpoint() {
            public Object answer(GoldenLineServer.Req r) {
                boolean coming = r.str("_path").endsWith("live_before_list.do");
                JsonArray chosen = new JsonArray();
                for (JsonElement e : array("lives")) {
                    if ((status(e.getAsJsonObject()) == 0) == coming) {
                        chosen.add(live(e.getAsJsonObject(), r));
                    }
                }
                return pageAnswer(chosen, r);
            }
        };
        endpoints.put("/20/api/mwlive/live/live_list.do", lives);
        endpoints.put("/20/api/mwlive/live/live_before_list.do", lives);
        endpoints.put("/20/api/mwlive/live/get_live_make.do", new GoldenLineServer.Endpoint() {
            public Object answer(GoldenLineServer.Req r) {
                JsonArray mine = new JsonArray();
                for (JsonElement id : ids("appointments", r.str("user_id", ""))) {
                    mine.add(live(find(array("lives"), "id", id.getAsString()), r));
                }
                return pageAnswer(mine, r);
            }
        });
        endpoints.put("/20/api/mwlive/live/live_make.do", new GoldenLineServer.Endpoint() {
            public Object answer(GoldenLineServer.Req r) {
                JsonObject live = find(array("lives"), "id", r.str("live_id", ""));
                if (live == null || status(live) != 0 || find(array("users"), "id", r.str("user_id", "")) == null) {
                    return code("400", "预约失败");
                }
                JsonArray mine = ids("appointments", r.str("user_id"));
                if (!mine.contains(live.get("id"))) {
                    mine.add(live.get("id"));
                }
                return code("200", "预约成功");
            }
        });
        endpoints.put("/20/api/mwlive/live/live_ismake.do", new GoldenLineServer.Endpoint() {
            public Object answer(GoldenLineServer.Req r) {
                return ok(new JsonPrimitive(ids("appointments", r.str("user_id", "")).contains(new JsonPrimitive(r.str("live_id", ""))) ? "1" : "0"));
            }
        });
        endpoints.put("/live/get", new GoldenLineServer.Endpoint() {
            public Object answer(GoldenLineServer.Req r) {
                JsonObject live = find(array("lives"), "id", r.str("liveId", ""));
                if (live == null) {
                    return code("404", "直播不存在");
                }
                JsonObject data = live(live, r);
                data.addProperty("appointCount", "" + appointCount(live.get("id")));
                data.addProperty("share_url", r.base + "/share/live/" + live.get("id").getAsString());
                // the chat relay's address, on the host the app reached this server by
                data.addProperty("wssUrl", "ws://" + r.base.substring("http://".length()).replaceFirst(":\\d+$", "") + ":" + chatPort + "/");
                JsonObject answer = new JsonObject();
                answer.addProperty("code", 200);
                answer.add("data", data);
                return answer;
            }
        });
        endpoints.put("/20/service/queryGift.action", new GoldenLineServer.Endpoint() {
            public Object answer(GoldenLineServer.Req r) {
                JsonObject params = new JsonObject();
                params.add("list", page(array("gifts"), r.num("pageNo", 1), r.num("pageSize", 100)));
                JsonObject answer = new JsonObject();
                answer.addProperty("resultCode", "01");
                answer.add("params", params);
                return answer;
            }
        });
        endpoints.put("/20/service/queryTicket.action", new GoldenLineServer.Endpoint() {
            public Object answer(GoldenLineServer.Req r) {
                JsonObject answer = new JsonObject();
                boolean held = ids("tickets", r.str("userID", "")).contains(new JsonPrimitive(r.str("liveID", "")));
                answer.addProperty("resultCode", held ? "01" : "02");
                if (held) {
                    answer.addProperty("params", r.str("liveID"));
                }
                return answer;
            }
        });
        endpoints.put("/20/service/queryGiftRank.action", new GoldenLineServer.Endpoint() {
            public Object answer(GoldenLineServer.Req r) {
                Map<String, Integer> sums = new java.util.LinkedHashMap<>();
                for (JsonElement e : array("giftOrders")) {
                    JsonObject o = e.getAsJsonObject();
                    if (o.has("live_id") && o.get("live_id").getAsString().equals(r.str("liveId", ""))) {
                        String uid = o.get("user_id").getAsString();
                        sums.put(uid, (sums.containsKey(uid) ? sums.get(uid) : 0) + o.get("oper_money").getAsInt());
                    }
                }
                List<Map.Entry<String, Integer>> ranked = new ArrayList<>(sums.entrySet());
                java.util.Collections.sort(ranked, new java.util.Comparator<Map.Entry<String, Integer>>() {
                    public int compare(Map.Entry<String, Integer> a, Map.Entry<String, Integer> b) {
                        return b.getValue() - a.getValue();
                    }
                });
                JsonArray list = new JsonArray();
                for (Map.Entry<String, Integer> e : ranked) {
                    JsonObject user = find(array("users"), "id", e.getKey());
                    JsonObject row = new JsonObject();
                    row.addProperty("userName", user == null ? e.getKey() : user.get("user_title").getAsString());
                    row.addProperty("imgUrl", "");
                    row.addProperty("amount", "" + e.getValue());
                    list.add(row);
                }
                JsonObject params = new JsonObject();
                params.add("list", list);
                JsonObject answer = new JsonObject();
                answer.addProperty("resultCode", "01");
                answer.add("params", params);
                return answer;
            }
        });
        GoldenLineServer.Endpoint viewReport = new GoldenLineServer.Endpoint() {
            public Object answer(GoldenLineServer.Req r) {
                JsonObject live = find(array("lives"), "id", r.str("id", ""));
                if (live == null) {
                    return code("400", "直播不存在");
                }
                if (r.str("_path").endsWith("videoview_begin.do")) {
                    live.addProperty("play_count", "" + (live.get("play_count").getAsInt() + 1));
                }
                return code("200", "成功");
            }
        };
        endpoints.put("/20/api/mwlive/live/videoview_begin.do", viewReport);
        endpoints.put("/20/api/mwlive/live/videoview_end.do", viewReport);
        endpoints.put("/20/api/mwlive/vodnav/getvodNavs.do", new GoldenLineServer.Endpoint() {
            public Object answer(GoldenLineServer.Req r) {
                JsonArray navs = new JsonArray();
                for (JsonElement e : array("navs")) {
                    JsonObject nav = e.getAsJsonObject().deepCopy();
                    nav.remove("subTypes");
                    nav.remove("modules");
                    navs.add(nav);
                }
                return ok(navs);
            }
        });
        endpoints.put("/20/api/mwlive/vodnav/vodNavInfoDetail.do", new GoldenLineServer.Endpoint() {
            public Object answer(GoldenLineServer.Req r) {
                JsonObject nav = find(array("navs"), "id", r.str("id", ""));
                if (nav == null) {
                    return code("404", "没有该分类");
                }
                JsonObject data = new JsonObject();
                data.add("subTypes", nav.get("subTypes"));
                return ok(data);
            }
        });
        endpoints.put("/20/api/mwlive/vodmodule/vodNavModules.do", new GoldenLineServer.Endpoint() {
            public Object answer(GoldenLineServer.Req r) {
                JsonObject nav = find(array("navs"), "id", r.str("navId", ""));
                JsonArray modules = new JsonArray();
                for (JsonElement e : nav == null ? new JsonArray() : nav.getAsJsonArray("modules")) {
                    JsonObject m = new JsonObject();
                    m.add("id", e.getAsJsonObject().get("id"));
                    m.add("name", e.getAsJsonObject().get("name"));
                    modules.add(m);
                }
                return ok(modules);
            }
        });
        endpoints.put("/20/api/mwlive/vodmodule/vodModuleItems.do", new GoldenLineServer.Endpoint() {
            public Object answer(GoldenLineServer.Req r) {
                for (JsonElement nav : array("navs")) {
                    JsonObject m = find(nav.getAsJsonObject().getAsJsonArray("modules"), "id", r.str("moduleId", ""));
                    if (m != null) {
                        return ok(m.get("items"));
                    }
                }
                return code("404", "没有该模块");
            }
        });
        endpoints.put("/20/api/mwlive/newvod/selectVodsList.do", new GoldenLineServer.Endpoint() {
            public Object answer(GoldenLineServer.Req r) {
                String name = r.str("vodName", "");
                String first = r.str("vodFirType", "");
                String second = r.str("vodSedType", "");
                List<JsonObject> chosen = new ArrayList<>();
                for (JsonElement e : array("videos")) {
                    JsonObject v = e.getAsJsonObject();
                    if (v.get("video_name").getAsString().contains(name) && (first.isEmpty() || first.equals(v.get("type").getAsString()))
                            && (second.isEmpty() || second.equals(v.get("subType").getAsString()))) {
                        chosen.add(v);
                    }
                }
                // sortType 2: most watched first; else as stored (newest first)
                if ("2".equals(r.str("sortType"))) {
                    java.util.Collections.sort(chosen, new java.util.Comparator<JsonObject>() {
                        public int compare(JsonObject a, JsonObject b) {
                            return b.get("watchs").getAsInt() - a.get("watchs").getAsInt();
                        }
                    });
                }
                JsonArray all = new JsonArray();
                for (JsonObject v : chosen) {
                    all.add(v);
                }
                JsonObject data = new JsonObject();
                data.add("list", page(all, r.num("page_index", 1), r.num("page_size", 10)));
                data.addProperty("total", all.size());
                return ok(data);
            }
        });
        endpoints.put("/video/get", new GoldenLineServer.Endpoint() {
            public Object answer(GoldenLineServer.Req r) {
                JsonObject v = find(array("videos"), "id", r.str("vid", ""));
                if (v == null) {
                    return code("404", "视频不存在");
                }
                JsonObject data = new JsonObject();
                data.add("id", v.get("id"));
                data.add("vodName", v.get("video_name"));
                data.add("vodText", v.get("vodText"));
                data.add("vodCoverUrl", v.get("cover_img"));
                String play = r.base + "/vod/" + v.get("id").getAsString();
                data.addProperty("playM3u8Url", play + ".m3u8");
                data.addProperty("video_url480", play + "_480.mp4");
                data.addProperty("video_url720", play + "_720.mp4");
                data.addProperty("share_url", r.base + "/share/vod/" + v.get("id").getAsString());
                data.addProperty("isFavorite", ids("favourites", r.str("uid", "")).contains(v.get("id")) ? 1 : 0);
                // where the asking user left off (the history route keeps it), 0 if nowhere
                JsonObject seen = find(ids("history", r.str("uid", "")), "vodId", v.get("id").getAsString());
                data.addProperty("watchs", seen == null ? 0 : seen.get("watchs").getAsDouble());
                return ok(data);
            }
        });
        endpoints.put("/20/api/mwlive/pc/getVodBySimilar.do", new GoldenLineServer.Endpoint() {
            public Object answer(GoldenLineServer.Req r) {
                JsonObject v = find(array("videos"), "id", r.str("vod_id", ""));
                JsonArray similar = new JsonArray();
                for (JsonElement e : array("videos")) {
                    if (v != null && e != v && e.getAsJsonObject().get("type").equals(v.get("type"))) {
                        similar.add(e);
                    }
                }
                return ok(similar);
            }
        });
        endpoints.put("/20/api/mwlive/vodcomment/selectVodCommentList.do", new GoldenLineServer.Endpoint() {
            public Object answer(GoldenLineServer.Req r) {
                JsonArray rows = new JsonArray();
                List<JsonElement> all = new ArrayList<>();
                for (JsonElement e : array("vodComments")) {
                    all.add(0, e);
                }
                for (JsonElement e : all) {
                    JsonObject c = e.getAsJsonObject();
                    if (c.get("vodId").getAsString().equals(r.str("vodId", ""))) {
                        JsonObject user = find(array("users"), "id", c.get("user_id").getAsString());
                        JsonObject row = c.deepCopy();
                        row.remove("likes");
                        row.addProperty("name", user == null ? "" : user.get("user_title").getAsString());
                        row.addProperty("file_url", "");
                        row.addProperty("is_liked", c.getAsJsonArray("likes").contains(new JsonPrimitive(r.str("user_id", ""))) ? "1" : "0");
                        row.addProperty("liked_num", "" + c.getAsJsonArray("likes").size());
                        rows.add(row);
                    }
                }
                JsonObject data = new JsonObject();
                data.add("list", page(rows, r.num("page_index", 1), 10));
                data.addProperty("total", rows.size());
                return ok(data);
            }
        });
        endpoints.put("/20/api/mwlive/vodcomment/createVodComment.do", new GoldenLineServer.Endpoint() {
            public Object answer(GoldenLineServer.Req r) {
                String content = r.str("content", "").trim();
                if (content.isEmpty() || find(array("videos"), "id", r.str("vodId", "")) == null
                        || find(array("users"), "id", r.str("comment_user_id", "")) == null) {
                    return code("400", "评论失败");
                }
                JsonObject c = new JsonObject();
                c.addProperty("id", "c" + nextId++);
                c.addProperty("vodId", r.str("vodId"));
                c.addProperty("user_id", r.str("comment_user_id"));
                c.addProperty("content", content);
                c.addProperty("createTime", System.currentTimeMillis());
                c.add("likes", new JsonArray());
                array("vodComments").add(c);
                return code("200", "评论成功");
            }
        });
        endpoints.put("/20/api/mwlive/vodcomment/vodCommentLiked.do", new GoldenLineServer.Endpoint() {
            public Object answer(GoldenLineServer.Req r) {
                JsonObject c = find(array("vodComments"), "id", r.str("comment_id", ""));
                if (c == null) {
                    return code("400", "评论不存在");
                }
                JsonPrimitive uid = new JsonPrimitive(r.str("user_id", ""));
                // a like carries the video's id, taking it back does not
                if (r.str("vodId") != null) {
                    if (!c.getAsJsonArray("likes").contains(uid)) {
                        c.getAsJsonArray("likes").add(uid);
                    }
                } else {
                    c.getAsJsonArray("likes").remove(uid);
                }
                return code("200", "成功");
            }
        });
        endpoints.put("/20/api/mwlive/userwatch/create_watch_his.do", new GoldenLineServer.Endpoint() {
            public Object answer(GoldenLineServer.Req r) {
                if (find(array("videos"), "id", r.str("vod_id", "")) == null) {
                    return code("400", "视频不存在");
                }
                JsonArray mine = ids("history", r.str("user_id", ""));
                for (int i = mine.size() - 1; i >= 0; i--) {
                    if (mine.get(i).getAsJsonObject().get("vodId").getAsString().equals(r.str("vod_id"))) {
                        mine.remove(i);
                    }
                }
                JsonObject h = new JsonObject();
                h.addProperty("id", "h" + nextId++);
                h.addProperty("vodId", r.str("vod_id"));
                h.addProperty("watchs", r.str("watchs", "0"));
                mine.add(h);
                return code("200", "成功");
            }
        });
        endpoints.put("/20/api/mwlive/userwatch/get_watch_his.do", new GoldenLineServer.Endpoint() {
            public Object answer(GoldenLineServer.Req r) {
                JsonArray rows = new JsonArray();
                JsonArray mine = ids("history", r.str("user_id", ""));
                for (int i = mine.size() - 1; i >= 0; i--) {
                    JsonObject row = mine.get(i).getAsJsonObject().deepCopy();
                    JsonObject v = find(array("videos"), "id", row.get("vodId").getAsString());
                    row.add("vodName", v.get("video_name"));
                    row.add("vodCoverUrl", v.get("cover_img"));
                    row.add("duration", v.get("duration"));
                    rows.add(row);
                }
                JsonObject data = new JsonObject();
                data.add("data", page(rows, r.num("page_index", 1), r.num("page_size", 10)));
                data.addProperty("totalCount", rows.size());
                return ok(data);
            }
        });
        endpoints.put("/20/api/mwlive/userwatch/delete_watch_his.do", new GoldenLineServer.Endpoint() {
            public Object answer(GoldenLineServer.Req r) {
                List<String> gone = java.util.Arrays.asList(r.str("ids", "").split(","));
                JsonArray mine = ids("history", r.str("user_id", ""));
                for (int i = mine.size() - 1; i >= 0; i--) {
                    if (gone.contains(mine.get(i).getAsJsonObject().get("id").getAsString())) {
                        mine.remove(i);
                    }
                }
                return code("200", "删除成功");
            }
        });
        endpoints.put("/favorites/list", new GoldenLineServer.Endpoint() {
            public Object answer(GoldenLineServer.Req r) {
                JsonArray page = page(ids("favourites", r.str("uid")), r.num("page", 1), r.num("rows", 10));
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
                if (find(array("videos"), "id", r.str("vid", "")) == null || find(array("users"), "id", r.str("uid", "")) == null) {
                    return code("400", "收藏失败");
                }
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
        // H5 payment of a live or a gift: a WeChat order, handed to WeChat, which is not installed
        // here; the result is the order's state in the store, and nothing pays an order
        GoldenLineServer.Endpoint payOrder = new GoldenLineServer.Endpoint() {
            public Object answer(GoldenLineServer.Req r) {
                boolean gift = r.str("_path").endsWith("payGift.do");
                String liveId = r.str(gift ? "receiveLiveID" : "live_id", "");
                if (find(array("users"), "id", r.str("userId", "")) == null || find(array("lives"), "id", liveId) == null
                        || gift && find(array("gifts"), "id", r.str("giftID", "")) == null) {
                    return code("400", "下单失败");
                }
                JsonObject order = new JsonObject();
                order.addProperty("orderNo", "P" + nextId++);
                order.addProperty("user_id", r.str("userId"));
                order.addProperty("live_id", liveId);
                order.addProperty("paid", false);
                array("payOrders").add(order);
                JsonObject data = new JsonObject();
                data.add("orderNo", order.get("orderNo"));
                data.addProperty(gift ? "mweb_url" : "mwebUrl", "weixin://wap/pay?prepayid%3D" + order.get("orderNo").getAsString());
                return ok(data);
            }
        };
        endpoints.put("/mwh5/api/mwh5/pay/payView.do", payOrder);
        endpoints.put("/mwh5/api/mwh5/pay/payGift.do", payOrder);
        GoldenLineServer.Endpoint payResult = new GoldenLineServer.Endpoint() {
            public Object answer(GoldenLineServer.Req r) {
                JsonObject order = find(array("payOrders"), "orderNo", r.str("orderNum", ""));
                if (order == null) {
                    return code("400", "订单不存在");
                }
                return ok(new JsonPrimitive(order.get("paid").getAsBoolean() ? "1" : "0"));
            }
        };
        endpoints.put("/mwh5/api/mwh5/pay/liveViewPayResult.do", payResult);
        endpoints.put("/mwh5/api/mwh5/pay/gitfWebPayResult.do", payResult);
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
        JsonArray list = ids("favourites", r.str("uid"));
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

    /** The user's part of a per-user list of the store (appointments, favourites, history, tickets). */
    private JsonArray ids(String key, String uid) {
        JsonObject all = store.getAsJsonObject(key);
        if (!all.has(uid)) {
            all.add(uid, new JsonArray());
        }
        return all.getAsJsonArray(uid);
    }

    private int appointCount(JsonElement liveId) {
        int n = 0;
        for (Map.Entry<String, JsonElement> e : store.getAsJsonObject("appointments").entrySet()) {
            n += e.getValue().getAsJsonArray().contains(liveId) ? 1 : 0;
        }
        return n;
    }

    private static int status(JsonObject live) {
        return live.get("live_status").getAsInt();
    }

    /** A live as the lists and the detail show it: its begin time counted from now (beginHours). */
    private JsonObject live(JsonObject live, GoldenLineServer.Req r) {
        JsonObject out = live.deepCopy();
        out.remove("beginHours");
        long begin = started + live.get("beginHours").getAsLong() * 3600 * 1000;
        out.addProperty("begin_time", begin);
        out.addProperty("beginTime", begin);
        out.addProperty("new_play_url", live.has("play_m3u8_url") ? live.get("play_m3u8_url").getAsString() : "");
        out.addProperty("subscrib_num", "" + appointCount(live.get("id")));
        out.add("cur_viewers", live.get("play_count"));
        out.add("watch_num", live.get("play_count"));
        // the app shows create_time as the start (my appointments)
        out.addProperty("create_time", begin);
        return out;
    }

    private JsonObject pageAnswer(JsonArray all, GoldenLineServer.Req r) {
        JsonObject data = new JsonObject();
        data.add("data_list", page(all, r.num("page_index", 1), r.num("page_size", 10)));
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("total", all.size());
        data.add("page", pageInfo);
        return ok(data);
    }

    private JsonObject orders(GoldenLineServer.Req r, String kind) {
        JsonArray mine = new JsonArray();
        for (JsonElement e : array(kind)) {
            if (e.getAsJsonObject().get("user_id").getAsString().equals(r.str("user_id"))) {
                mine.add(e);
            }
        }
        return pageAnswer(mine, r);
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

    /** A "200" answer carrying data. */
    private static JsonObject ok(JsonElement data) {
        JsonObject answer = code("200", "成功");
        answer.add("data", data);
        return answer;
    }

    private static JsonObject code(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }
}

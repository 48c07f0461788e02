package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import static server.V1Routes.status;

/**
 * The V1 player's part of the stand-in (util.DataLoader, util.ApiUtils and the player's statistics
 * post forms to /shockwave/<action>): programmes, lives, press conferences, the square, the
 * interactive channels, related items, the order relation of paid programmes, and the ad awards
 * ("awards" lists those on offer) and live votes of signed-in users, kept in memory from seed.json's
 * "v1player" object. A paid programme is open only to a user who bought it, and
 * only a test's own call (GoldenLineServer.v1Buy) buys one.
 */
class V1PlayerRoutes {
    private final JsonObject store;
    /** The V1 users (V1Routes keeps them): awards and votes are kept for these only. */
    private final JsonArray users;

    V1PlayerRoutes(JsonObject store, JsonArray users) {
        this.store = store;
        this.users = users;
    }

    void install(Map<String, GoldenLineServer.Endpoint> endpoints) {
        put(endpoints, "media/vod", byField("vods", "mediaId", "mediaId"));
        put(endpoints, "inter/vod", byField("vods", "docID", "id"));
        put(endpoints, "media/live", byField("lives", "docID", "id"));
        put(endpoints, "media/news", byField("news", "docID", "id"));
        put(endpoints, "square/detail", byField("squares", "docID", "id"));
        put(endpoints, "square/list", new GoldenLineServer.Endpoint() {
            public Object answer(GoldenLineServer.Req r) {
                JsonObject page = status(0, null);
                page.add("programs", store.getAsJsonArray("squares"));
                return page;
            }
        });
        put(endpoints, "inter/channel", new GoldenLineServer.Endpoint() {
            public Object answer(GoldenLineServer.Req r) {
                JsonObject channel = find("channels", "id", r.str("id"));
                if (channel == null) {
                    return status(404, null);
                }
                JsonObject list = status(0, null);
                list.add("current", channel.get("current"));
                list.add("impend", channel.get("impend"));
                return list;
            }
        });
        put(endpoints, "media/related", new GoldenLineServer.Endpoint() {
            public Object answer(GoldenLineServer.Req r) {
                return others("vods", "mediaId", r.str("mediaId", ""));
            }
        });
        put(endpoints, "inter/detail", new GoldenLineServer.Endpoint() {
            public Object answer(GoldenLineServer.Req r) {
                if (find("lives", "docID", r.str("id")) == null) {
                    return status(404, null);
                }
                JsonObject page = status(0, null);
                page.add("recommend", others("lives", "docID", r.str("id")));
                return page;
            }
        });
        put(endpoints, "video/check", new GoldenLineServer.Endpoint() {
            public Object answer(GoldenLineServer.Req r) {
                JsonObject item = null;
                for (String list : new String[]{"vods", "lives", "news", "squares"}) {
                    item = item != null ? item : find(list, "mediaId", r.str("mediaId"));
                }
                boolean paidFor = item != null && open(item, r.str("uid", "0"));
                JsonObject page = new JsonObject();
                page.addProperty("errorCode", paidFor ? "0" : item == null ? "0404" : "0101");
                page.addProperty("errorMessage", paidFor ? "已订购" : item == null ? "节目不存在" : "未订购");
                if (!paidFor && item != null) {
                    page.add("result", store.getAsJsonObject("offer"));
                }
                return page;
            }
        });
        put(endpoints, "video/award", new GoldenLineServer.Endpoint() {
            public Object answer(GoldenLineServer.Req r) {
                boolean given = keep(r, "awarded", find("awards", "award", r.str("award")), "flag", "award");
                JsonObject page = new JsonObject();
                page.addProperty("errorCode", given ? "0" : "1");
                page.addProperty("errorMessage", given ? "已领取" : "不能领取");
                return page;
            }
        });
        put(endpoints, "inter/send", new GoldenLineServer.Endpoint() {
            public Object answer(GoldenLineServer.Req r) {
                return status(keep(r, "votes", find("lives", "docID", r.str("programId")), "programId", "qzId", "text") ? 0 : 1, null);
            }
        });
        GoldenLineServer.Endpoint ok = new GoldenLineServer.Endpoint() {
            public Object answer(GoldenLineServer.Req r) {
                return status(0, null);
            }
        };
        for (String action : new String[]{"stat/play", "stat/duration", "stat/playerEvent"}) {
            put(endpoints, action, ok);
        }
        // each programme's video file at its address (what the player's download saves); a paid
        // programme's goes only to a user who bought it (uid), anyone else gets a 404
        for (JsonElement e : store.getAsJsonArray("vods")) {
            final JsonObject vod = e.getAsJsonObject();
            endpoints.put(URI.create(vod.get("MAM_VideoFlashUrl").getAsString()).getPath(), new GoldenLineServer.Endpoint() {
                public Object answer(GoldenLineServer.Req r) {
                    return open(vod, r.str("uid", "0")) ? videoFile(vod) : null;
                }
            });
        }
    }

    /** An MP4 (ISO base media) file: its file type box, then a media data box with the programme's record. */
    private static byte[] videoFile(JsonObject vod) {
        byte[] data = vod.toString().getBytes(StandardCharsets.UTF_8);
        return ByteBuffer.allocate(32 + data.length).putInt(24).put("ftypisom".getBytes(StandardCharsets.US_ASCII))
                .putInt(512).put("isomiso2".getBytes(StandardCharsets.US_ASCII))
                .putInt(8 + data.length).put("mdat".getBytes(StandardCharsets.US_ASCII)).put(data).array();
    }

    /** Keeps the signed-in user's request (uid and fields) under list when its item is known; false if not kept. */
    private boolean keep(GoldenLineServer.Req r, String list, JsonObject item, String... fields) {
        if (item == null || GoldenLineServer.find(users, "uid", r.str("uid")) == null) {
            return false;
        }
        JsonObject kept = new JsonObject();
        kept.addProperty("uid", r.str("uid"));
        for (String field : fields) {
            kept.addProperty(field, r.str(field));
        }
        store.getAsJsonArray(list).add(kept);
        return true;
    }

    /** The user buys the programme (for tests only: no payment service pays here). */
    void buy(String uid, String mediaId) {
        JsonObject purchase = new JsonObject();
        purchase.addProperty("uid", uid);
        purchase.addProperty("mediaId", mediaId);
        store.getAsJsonArray("purchases").add(purchase);
    }

    /** Whether the item is open to the user: it has no VIP product, or the user bought it. */
    private boolean open(JsonObject item, String uid) {
        if (!item.has("vip_product_id")) {
            return true;
        }
        for (JsonElement e : store.getAsJsonArray("purchases")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("uid").getAsString().equals(uid) && p.get("mediaId").getAsString().equals(item.get("mediaId").getAsString())) {
                return true;
            }
        }
        return false;
    }

    private GoldenLineServer.Endpoint byField(final String list, final String field, final String param) {
        return new GoldenLineServer.Endpoint() {
            public Object answer(GoldenLineServer.Req r) {
                JsonObject item = find(list, field, r.str(param));
                return item == null ? status(404, null) : item;
            }
        };
    }

    /** The items of list other than the one whose field is value. */
    private JsonArray others(String list, String field, String value) {
        JsonArray others = new JsonArray();
        for (JsonElement e : store.getAsJsonArray(list)) {
            if (!value.equals(e.getAsJsonObject().get(field).getAsString())) {
                others.add(e);
            }
        }
        return others;
    }

    private JsonObject find(String list, String field, String value) {
        return GoldenLineServer.find(store.getAsJsonArray(list), field, value);
    }

    private static void put(Map<String, GoldenLineServer.Endpoint> endpoints, String action, GoldenLineServer.Endpoint e) {
        endpoints.put("/shockwave/" + action, e);
    }
}

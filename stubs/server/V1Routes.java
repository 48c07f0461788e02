/*
 * Answers the V1 actions under /shockwave/ from JSON arrays kept in one store object, registered
 * into the shared endpoint map by install. All handlers read and change that same store, so a user
 * created by fastAccess or edited by update or bindEmail is what later lookups find, and missing
 * lists are created empty on first use by array.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.GoldenLineServer.str;

/**
 * The V1 server of the stand-in (util.Analytics posts forms to /shockwave/<action>): users and
 * their profiles, push bindings, channels and sub-channels, topics, search, quiz records and ads,
 * kept in memory from seed.json's "v1" object; page statistics are accepted and not kept.
 */
class V1Routes {
    private static final String BASE = "/shockwave/";
    private final JsonObject store;
    private final Map<String, String> smsCodes;

    /** smsCodes: the server's codes texted to each mobile (GoldenLineServer.smsCode reads them). */
    V1Routes(JsonObject store, Map<String, String> smsCodes) {
        this.store = store;
        this.smsCodes = smsCodes;
    }

    void install(Map<String, GoldenLineServer.Endpoint> endpoints) {
        GoldenLineServer.Endpoint stat = new GoldenLineServer.Endpoint() {
            public Object answer(GoldenLineServer.Req r) {
                return status(0, null);
            }
        };
        put(endpoints, "stat/page", stat);
        put(endpoints, "stat/event", stat);
        put(endpoints, "user/login", new GoldenLineServer.Endpoint() {
            public Object answer(GoldenLineServer.Req r) {
                JsonObject u = find("users", "uname", r.str("username"));
                if (u == null) {
                    u = find("users", "mobile", r.str("username"));
                }
                if (u == null || !r.str("password", "").equals(str(u, "password"))) {
                    return status(1001, "用户名或密码错误");
                }
                return profile(u);
            }
        });
        put(endpoints, "push/bind", new GoldenLineServer.Endpoint() {
            public Object answer(GoldenLineServer.Req r) {
                JsonObject binding = new JsonObject();
                binding.addProperty("clientid", r.str("clientid"));
                binding.addProperty("uid", r.str("uid"));
                array("bindings").add(binding);
                JsonObject answer = status(0, null);
                answer.addProperty("userID", r.str("uid"));
                return answer;
            }
        });
        put(endpoints, "user/update", new GoldenLineServer.Endpoint() {
            public Object answer(GoldenLineServer.Req r) {
                JsonObject u = find("users", "uid", r.str("uid"));
                String key = r.str("key", "");
                if (u == null) {
                    return status(1002, "用户不存在");
                }
                u.addProperty(key.equals("nick") ? "nickname" : key, r.str("value"));
                return profile(u);
            }
        });
        put(endpoints, "user/bindEmail", new GoldenLineServer.Endpoint() {
            public Object answer(GoldenLineServer.Req r) {
                JsonObject u = find("users", "uid", r.str("uid"));
                String email = r.str("email", "");
                if (email.isEmpty()) {
                    return status(1111, "EMAIL不能为空");
                } else if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    return status(-1, "EMAIL格式错误");
                } else if (find("users", "email", email) != null) {
                    return status(1113, "该E-MAIL名已存在");
                } else if (u == null || !str(u, "email").isEmpty()) {
                    return status(1114, "已绑定过E-MAIL");
                }
                u.addProperty("email", email);
                return profile(u);
            }
        });
        put(endpoints, "user/sendCode", new GoldenLineServer.Endpoint() {
            public Object answer(GoldenLineServer.Req r) {
                if (!r.str("mobile", "").matches("1[3-9]\\d{9}")) {
                    return status(1201, "手机号错误");
                }
                smsCodes.put(r.str("mobile"), r.str("code"));
                return status(0, null);
            }
        });
        put(endpoints, "user/fastAccess", new GoldenLineServer.Endpoint() {
            public Object answer(GoldenLineServer.Req r) {
                JsonObject u = find("users", "mobile", r.str("mobile"));
                if (u == null) {
                    u = new JsonObject();
                    u.addProperty("uid", 9000 + array("users").size() + 1);
                    u.addProperty("uname", r.str("mobile"));
                    u.addProperty("nickname", r.str("mobile"));
                    u.addProperty("mobile", r.str("mobile"));
                    u.addProperty("email", "");
                    u.addProperty("inviteKey", "GL" + u.get("uid").getAsString());
                    array("users").add(u);
                }
                return profile(u);
            }
        });
        put(endpoints, "user/inviteCode", new GoldenLineServer.Endpoint() {
            public Object answer(GoldenLineServer.Req r) {
                JsonObject u = find("users", "uid", r.str("uid"));
                JsonObject answer = status(u == null ? 1002 : 0, null);
                answer.addProperty("invite_key", u == null ? null : str(u, "inviteKey"));
                return answer;
            }
        });
        put(endpoints, "quiz/records", new GoldenLineServer.Endpoint() {
            public Object answer(GoldenLineServer.Req r) {
                JsonArray list = new JsonArray();
                for (JsonElement e : array("quizzes")) {
                    JsonObject q = e.getAsJsonObject();
                    String state = r.str("state", "all");
                    if (str(q, "uid").equals(r.str("uid")) && (state.equals("all") || state.equals(str(q, "result")))) {
                        list.add(q);
                    }
                }
                JsonObject answer = status(0, null);
                answer.add("list", list);
                return answer;
            }
        });
        put(endpoints, "quiz/detail", new GoldenLineServer.Endpoint() {
            public Object answer(GoldenLineServer.Req r) {
                JsonObject q = find("quizzes", "qzId", r.str("qzid"));
                return q == null || !str(q, "uid").equals(r.str("uid")) ? null : q;
            }
        });
        put(endpoints, "channel/tabs", new GoldenLineServer.Endpoint() {
            public Object answer(GoldenLineServer.Req r) {
                JsonObject answer = status(0, null);
                answer.addProperty("version", "1");
                answer.add("channels", array("channels"));
                return answer;
            }
        });
        put(endpoints, "channel/subchannels", new GoldenLineServer.Endpoint() {
            public Object answer(GoldenLineServer.Req r) {
                JsonElement list = store.getAsJsonObject("subchannels").get(r.str("cid", ""));
                return list == null ? new JsonArray() : list;
            }
        });
        put(endpoints, "topic/list", new GoldenLineServer.Endpoint() {
            public Object answer(GoldenLineServer.Req r) {
                JsonArray topics = new JsonArray();
                for (JsonElement e : array("topics")) {
                    if (str(e.getAsJsonObject(), "cid").equals(r.str("cid"))) {
                        topics.add(e);
                    }
                }
                return page(topics, r.num("page", 1));
            }
        });
        put(endpoints, "topic/detail", new GoldenLineServer.Endpoint() {
            public Object answer(GoldenLineServer.Req r) {
                JsonObject t = find("topics", "docID", r.str("id"));
                return t == null ? null : page(t.getAsJsonArray("programs"), 1);
            }
        });
        put(endpoints, "search", new GoldenLineServer.Endpoint() {
            public Object answer(GoldenLineServer.Req r) {
                JsonArray found = new JsonArray();
                for (JsonObject p : programs()) {
                    if (str(p, "title").contains(r.str("key", ""))) {
                        found.add(p);
                    }
                }
                return page(found, 1);
            }
        });
        put(endpoints, "search/suggest", new GoldenLineServer.Endpoint() {
            public Object answer(GoldenLineServer.Req r) {
                JsonArray titles = new JsonArray();
                for (JsonObject p : programs()) {
                    if (str(p, "title").startsWith(r.str("key", ""))) {
                        titles.add(p.get("title"));
                    }
                }
                return titles;
            }
        });
        put(endpoints, "ad/list", new GoldenLineServer.Endpoint() {
            public Object answer(GoldenLineServer.Req r) {
                return store.getAsJsonObject("ads");
            }
        });
    }

    private static void put(Map<String, GoldenLineServer.Endpoint> endpoints, String action, GoldenLineServer.Endpoint e) {
        endpoints.put(BASE + action, e);
    }

    private JsonObject profile(JsonObject u) {
        JsonObject p = u.deepCopy();
        p.remove("password");
        p.addProperty("code", 0);
        return p;
    }

    /** The programmes of all topics. */
    private List<JsonObject> programs() {
        List<JsonObject> all = new ArrayList<JsonObject>();
        for (JsonElement t : array("topics")) {
            for (JsonElement p : t.getAsJsonObject().getAsJsonArray("programs")) {
                all.add(p.getAsJsonObject());
            }
        }
        return all;
    }

    private static JsonObject page(JsonArray items, int page) {
        int size = 10;
        JsonObject answer = status(0, null);
        answer.addProperty("page", page);
        answer.addProperty("pages", (items.size() + size - 1) / size);
        answer.add("topics", GoldenLineServer.page(items, page, size));
        return answer;
    }

    private JsonArray array(String name) {
        if (!store.has(name)) {
            store.add(name, new JsonArray());
        }
        return store.getAsJsonArray(name);
    }

    private JsonObject find(String list, String field, String value) {
        return GoldenLineServer.find(array(list), field, value);
    }

    static JsonObject status(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        if (message != null) {
            o.addProperty("errorMessage", message);
        }
        return o;
    }
}

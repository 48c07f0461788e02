/*
 * A stand-in for the app's chat server (room chat and private chat of the free live rooms), which
 * is not available. It speaks the protocol of util.ChatConnection: TCP, one JSON object per line
 * (see the comment at the top of ChatConnection). It relays each room message to every client
 * that joined the room, the sender included, and each private message to the receiver's
 * connections and back to the sender's; it keeps the messages for history requests. Users are
 * looked up in the GoldenLineServer store, which gives the names and avatars sent along. Point the
 * app at it with the system property goldenline.chat=127.0.0.1:PORT.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChatRelayServer extends JsonLineServer<ChatRelayServer.Client> {

    /** One connected app. */
    static class Client extends JsonLineServer.Connection {
        String userId;
        String name;
        String icon;
        final Set<String> rooms = new HashSet<>();

        Client(Socket socket) {
            super(socket);
        }
    }

    private final GoldenLineServer users;
    /** Messages by room id, and private messages by the two user ids ("a|b", a before b). */
    private final Map<String, List<JsonObject>> history = new HashMap<>();

    private ChatRelayServer(int port, GoldenLineServer users) throws IOException {
        super(port, "ChatRelayServer");
        this.users = users;
        listen();
    }

    /** Starts a relay on port (0 = any free port) whose users are those of the users store. */
    public static ChatRelayServer start(int port, GoldenLineServer users) throws IOException {
        return new ChatRelayServer(port, users);
    }

    @Override
    Client connected(Socket socket) {
        return new Client(socket);
    }

    @Override
    boolean received(Client client, JsonObject json) {
        String cmd = str(json, "cmd");
        if ("login".equals(cmd)) {
            String[] profile = users.profile(str(json, "userId"));
            if (profile == null) {
                client.send(answer("login", 1, "用户不存在"));
                return false;
            }
            synchronized (this) {
                client.userId = str(json, "userId");
                client.name = profile[0];
                client.icon = profile[1];
            }
            client.send(answer("login", 0, null));
        } else if (client.userId == null) {
            client.send(answer(cmd, 2, "未登录"));
            return false;
        } else if ("join".equals(cmd)) {
            String roomId = str(json, "roomId");
            JsonObject answer = answer("join", roomId.length() == 0 ? 1 : 0, roomId.length() == 0 ? "没有房间号" : null);
            answer.addProperty("roomId", roomId);
            if (roomId.length() > 0) {
                synchronized (this) {
                    client.rooms.add(roomId);
                }
            }
            client.send(answer);
        } else if ("message".equals(cmd)) {
            message(client, str(json, "type"), str(json, "to"), str(json, "content"));
        } else if ("history".equals(cmd)) {
            String with = str(json, "with");
            int count = json.has("count") ? json.get("count").getAsInt() : 20;
            JsonArray messages = new JsonArray();
            synchronized (this) {
                List<JsonObject> list = history.get(client.rooms.contains(with) ? with : pair(client.userId, with));
                for (int i = list == null ? 0 : Math.max(0, list.size() - count); list != null && i < list.size(); i++) {
                    messages.add(list.get(i));
                }
            }
            JsonObject answer = answer("history", 0, null);
            answer.addProperty("with", with);
            answer.add("messages", messages);
            client.send(answer);
        }
        return true;
    }

    private void message(Client from, String type, String to, String content) {
        JsonObject message = new JsonObject();
        message.addProperty("cmd", "message");
        message.addProperty("type", type);
        message.addProperty("from", from.userId);
        message.addProperty("fromName", from.name);
        message.addProperty("fromIcon", from.icon);
        message.addProperty("content", content);
        message.addProperty("time", System.currentTimeMillis());
        List<Client> receivers = new ArrayList<>();
        synchronized (this) {
            String key;
            if ("chatRoom".equals(type)) {
                if (!from.rooms.contains(to)) {
                    return;
                }
                key = to;
                for (Client c : open) {
                    if (c.rooms.contains(to)) {
                        receivers.add(c);
                    }
                }
            } else if ("private".equals(type) && to.length() > 0) {
                key = pair(from.userId, to);
                for (Client c : open) {
                    if (to.equals(c.userId) || from.userId.equals(c.userId)) {
                        receivers.add(c);
                    }
                }
            } else {
                return;
            }
            List<JsonObject> list = history.get(key);
            if (list == null) {
                list = new ArrayList<>();
                history.put(key, list);
            }
            list.add(message);
        }
        for (Client c : receivers) {
            c.send(message);
        }
    }

    private static String pair(String a, String b) {
        return a.compareTo(b) < 0 ? a + "|" + b : b + "|" + a;
    }

    private static JsonObject answer(String cmd, int code, String message) {
        JsonObject json = new JsonObject();
        json.addProperty("cmd", cmd);
        json.addProperty("code", code);
        if (message != null) {
            json.addProperty("message", message);
        }
        return json;
    }
}

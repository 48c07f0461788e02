/*
 * A stand-in for the room server of the paid live shows, which is not available. It speaks the
 * protocol of util.SocketManager: TCP, one JSON object per line keyed by "cmd" (see the comment
 * at the top of SocketManager). A 1001 joins the sender to its room: the joiner gets the room's
 * recent chat and gifts as one 1009, then everyone in the room gets the 1001 with the new
 * audience count. 1004 (chat) and 1005 (gift) are relayed to everyone in the room, the sender
 * included. A 1002, or a closed connection, leaves the room and everyone left gets the 1002.
 * system() sends a 2001 notice for the room, as the show's operator does (notice, ranking, end of
 * the show, vote page). Point the app at it with the system property goldenline.room=127.0.0.1:PORT.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoomRelayServer extends JsonLineServer<RoomRelayServer.Client> {

    /** How many chat lines and gifts a joiner gets in its 1009. */
    private static final int RECENT = 20;

    /** One connected app. */
    static class Client extends JsonLineServer.Connection {
        String roomId;
        String userId;
        String nickName;
        String head;

        Client(Socket socket) {
            super(socket);
        }
    }

    /** The clients that joined a room; guarded by this. */
    private final List<Client> clients = new ArrayList<>();
    private final Map<String, List<JsonObject>> recent = new HashMap<>();

    private RoomRelayServer(int port) throws IOException {
        super(port, "RoomRelayServer");
        listen();
    }

    /** Starts a relay on port (0 = any free port). */
    public static RoomRelayServer start(int port) throws IOException {
        return new RoomRelayServer(port);
    }

    /** How many are in the room of live show roomId. */
    public synchronized int audience(String roomId) {
        return members(roomId).size();
    }

    /**
     * Sends a system message (2001) to the room: sysMsg holds the SocSysMsgBean fields, contentType
     * 1 notice (sysMsgContent), 2 ranking (rankList), 3 end of the show (goldAmount), 4 vote page
     * (sysMsgContent "1" shows it at voteUrl, other values hide it).
     */
    public void system(String roomId, JsonObject sysMsg) {
        JsonObject data = new JsonObject();
        data.addProperty("msgbody", sysMsg.toString());
        JsonObject json = new JsonObject();
        json.addProperty("cmd", 2001);
        json.add("data", data);
        List<Client> receivers;
        synchronized (this) {
            receivers = members(roomId);
        }
        for (Client c : receivers) {
            c.send(json);
        }
    }

    @Override
    Client connected(Socket socket) {
        return new Client(socket);
    }

    @Override
    boolean received(Client client, JsonObject json) {
        int cmd;
        try {
            cmd = json.get("cmd").getAsInt();
        } catch (RuntimeException e) {
            return true;
        }
        if (cmd == 1002) {
            return false;
        }
        handle(client, cmd, json);
        return true;
    }

    @Override
    void closed(Client client) {
        leave(client);
    }

    private void handle(Client client, int cmd, JsonObject json) {
        if (cmd == 1001) {
            JsonObject batch = null;
            synchronized (this) {
                if (client.roomId != null) {
                    return;
                }
                client.roomId = str(json, "roomID");
                client.userId = str(json, "user_id");
                client.nickName = str(json, "nickName");
                client.head = str(json, "imgUrl");
                clients.add(client);
                List<JsonObject> list = recent.get(client.roomId);
                if (list != null && !list.isEmpty()) {
                    JsonArray all = new JsonArray();
                    for (JsonObject m : list) {
                        all.add(m);
                    }
                    JsonObject data = new JsonObject();
                    data.add("allsms", all);
                    batch = new JsonObject();
                    batch.addProperty("cmd", 1009);
                    batch.add("data", data);
                }
            }
            if (batch != null) {
                client.send(batch);
            }
            broadcastUsers(client, 1001, client.nickName + " 进入了直播间");
        } else if ((cmd == 1004 || cmd == 1005) && client.roomId != null) {
            JsonObject message = from(client, cmd);
            JsonElement data = json.get("data");
            message.add("data", data != null && data.isJsonObject() ? data : new JsonObject());
            List<Client> receivers;
            synchronized (this) {
                List<JsonObject> list = recent.get(client.roomId);
                if (list == null) {
                    list = new ArrayList<>();
                    recent.put(client.roomId, list);
                }
                list.add(message);
                if (list.size() > RECENT) {
                    list.remove(0);
                }
                receivers = members(client.roomId);
            }
            for (Client c : receivers) {
                c.send(message);
            }
        }
    }

    private void leave(Client client) {
        boolean left;
        synchronized (this) {
            left = clients.remove(client);
        }
        if (left) {
            broadcastUsers(client, 1002, client.nickName + " 离开了直播间");
        }
    }

    /** 1001 or 1002 about client, with the audience count after it came or went, to everyone in its room. */
    private void broadcastUsers(Client client, int cmd, String text) {
        JsonObject message = from(client, cmd);
        List<Client> receivers;
        synchronized (this) {
            receivers = members(client.roomId);
        }
        JsonObject data = new JsonObject();
        data.addProperty("room_online_users", receivers.size());
        data.addProperty("msgbody", text);
        message.add("data", data);
        for (Client c : receivers) {
            c.send(message);
        }
    }

    private JsonObject from(Client client, int cmd) {
        JsonObject json = new JsonObject();
        json.addProperty("cmd", cmd);
        json.addProperty("user_id", client.userId);
        json.addProperty("nickName", client.nickName);
        json.addProperty("sender_head", client.head);
        return json;
    }

    private List<Client> members(String roomId) {
        List<Client> list = new ArrayList<>();
        for (Client c : clients) {
            if (roomId != null && roomId.equals(c.roomId)) {
                list.add(c);
            }
        }
        return list;
    }
}

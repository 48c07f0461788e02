/*
 * A stand-in for the live rooms' chat server of the OkGo version (activity.VideoDetailsActivity,
 * fragment.video_detail.VideoLeftFragment), which is not available. It speaks what the app sends
 * over a websocket (Java-WebSocket does the protocol): socket.io-style text frames
 * 42["join",{roomID,...}] and 42["msg",{cmd,...}]. A join puts the client in its room and tells the
 * room who came and how many are in it; each message goes to every client in the sender's room,
 * the sender included, as 42["sys",{...}], which is how the app reads it. GoldenLineServer starts
 * it and /live/get hands out its address as wssUrl.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

class OkGoChatRelay extends WebSocketServer {

    private final CountDownLatch started = new CountDownLatch(1);

    OkGoChatRelay() {
        super(new InetSocketAddress("127.0.0.1", 0));
        setReuseAddr(true);
        setDaemon(true);
    }

    /** Starts the relay on a free port and returns it. */
    int open() {
        start();
        try {
            started.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return getPort();
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public synchronized void onMessage(WebSocket conn, String text) {
        int start = text.indexOf('[');
        if (start < 0) {
            return;
        }
        JsonArray frame;
        try {
            frame = new JsonParser().parse(text.substring(start)).getAsJsonArray();
        } catch (RuntimeException e) {
            return;
        }
        if (frame.size() < 2 || !frame.get(1).isJsonObject()) {
            return;
        }
        JsonObject body = frame.get(1).getAsJsonObject();
        String event = frame.get(0).getAsString();
        if (event.equals("join") && body.has("roomID")) {
            conn.setAttachment(body.get("roomID").getAsString());
            JsonObject joined = new JsonObject();
            joined.addProperty("cmd", 1001);
            joined.addProperty("msg", "加入房间");
            joined.add("nickName", body.get("nickName"));
            joined.add("imgUrl", body.get("imgUrl"));
            joined.add("user_id", body.get("user_id"));
            toRoom((String) conn.getAttachment(), joined);
            count((String) conn.getAttachment());
        } else if (event.equals("msg") && conn.getAttachment() != null) {
            toRoom((String) conn.getAttachment(), body);
        }
    }

    @Override
    public synchronized void onClose(WebSocket conn, int code, String reason, boolean remote) {
        if (conn.getAttachment() != null) {
            count((String) conn.getAttachment());
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
    }

    /** Tells the room how many are in it. */
    private void count(String room) {
        JsonObject data = new JsonObject();
        data.addProperty("total_views", members(room).size());
        JsonObject update = new JsonObject();
        update.addProperty("cmd", 1001);
        update.addProperty("msg", "人数更新");
        update.add("data", data);
        toRoom(room, update);
    }

    private void toRoom(String room, JsonObject body) {
        JsonArray frame = new JsonArray();
        frame.add("sys");
        frame.add(body);
        for (WebSocket member : members(room)) {
            member.send("42" + frame);
        }
    }

    private List<WebSocket> members(String room) {
        List<WebSocket> in = new ArrayList<>();
        for (WebSocket c : getConnections()) {
            if (c.isOpen() && room.equals(c.getAttachment())) {
                in.add(c);
            }
        }
        return in;
    }
}

package com.galdeza.goldenline.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.galdeza.goldenline.model.User;
import com.galdeza.goldenline.ui.listener.JoinRoomCallback;
import com.galdeza.goldenline.ui.model.MsgBean;
import com.galdeza.goldenline.ui.model.SocMsg;
import com.galdeza.goldenline.ui.model.SocRoomMultiMsgResp;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The room socket of a paid live show: one room at a time, over TCP.
 * <p>
 * Every message either way is one JSON object on one UTF-8 line ending in "\n", keyed by "cmd":
 * <pre>
 * C: {"cmd":1001,"roomID":L,"user_id":U,"nickName":N,"imgUrl":I}          join the room of live show L
 * C: {"cmd":1004|1005,"roomID":L,"user_id":U,"nickName":N,"sender_head":I,"data":MsgBean}   chat / gift
 * C: {"cmd":1002,"roomID":L,"user_id":U,"nickName":N}                      leave; then the client closes
 * S: {"cmd":1001|1002,"user_id":..,"nickName":..,"sender_head":..,"data":{"room_online_users":n,"msgbody":..}}
 * S: {"cmd":1004|1005|1006,"user_id":..,"nickName":..,"sender_head":..,"data":MsgBean fields}
 * S: {"cmd":1009,"data":{"allsms":[messages as above]}}
 * S: {"cmd":2001,"data":{"msgbody":"&lt;SocSysMsgBean JSON&gt;"}}
 * </pre>
 * The join counts as done when the server sends back the 1001 of this user. The server relays
 * 1004 and 1005 to everyone in the room, the sender included. Every line read is posted to the
 * room's Handler with what = cmd and obj = the parsed SocMsg (SocRoomMultiMsgResp for 1009).
 * While in a room, gifts posted on the MessageBus are sent. The server is "host:port" from the
 * system property "goldenline.room", else room.service.example:9090.
 */
public class SocketManager {

    private static final String DEFAULT_SERVER = "room.service.example:9090";

    /** The room server could not be reached. */
    public static final int JOIN_ERROR_CONNECT = 1;
    /** The connection ended before the join was confirmed. */
    public static final int JOIN_ERROR_CLOSED = 2;

    private static final SocketManager instance = new SocketManager();

    private final Gson gson = new Gson();
    private final ExecutorService writer = Executors.newSingleThreadExecutor();

    private volatile Socket socket;
    private volatile Handler handler;
    private String roomId = "";
    private String userId = "";
    private String nickName = "";
    private String avatar = "";

    private final MessageBus.Receiver busReceiver = new MessageBus.Receiver() {
        @Override
        public void onMessage(int cmd, MsgBean msg) {
            sendMessage(cmd, msg);
        }
    };

    public static SocketManager getInstance() {
        return instance;
    }

    /**
     * Leaves any room first, then connects on a background thread and joins the room of liveId as
     * the logged-in user. The callback is called on the handler's thread.
     */
    public void joinRoom(Context context, String liveId, Handler handler, final JoinRoomCallback callback) {
        leaveRoom();
        User user = new UserService(context).getUser();
        roomId = liveId;
        userId = user.getUid() == null ? "" : user.getUid();
        nickName = !TextUtils.isEmpty(user.getNickname()) ? user.getNickname() : (user.getUname() == null ? "" : user.getUname());
        avatar = user.getAvatar() == null ? "" : user.getAvatar();
        this.handler = handler;
        final Socket s = new Socket();
        socket = s;
        MessageBus.getInstance().register(busReceiver);
        final String join = line(1001, "imgUrl", avatar, null);
        final String room = liveId;
        new Thread("SocketManager") {
            @Override
            public void run() {
                read(s, join, room, callback);
            }
        }.start();
    }

    private void read(Socket s, String join, final String room, final JoinRoomCallback callback) {
        boolean connected = false;
        boolean joined = false;
        String server = ChatConnection.serverAddress("goldenline.room", null, DEFAULT_SERVER);
        try {
            ChatConnection.open(s, server);
            connected = true;
            ChatConnection.write(s, join);
            BufferedReader reader = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8"));
            String text;
            while ((text = reader.readLine()) != null) {
                Object msg;
                int cmd;
                try {
                    JsonObject json = new JsonParser().parse(text).getAsJsonObject();
                    cmd = json.get("cmd").getAsInt();
                    msg = cmd == 1009 ? gson.fromJson(json, SocRoomMultiMsgResp.class) : gson.fromJson(json, SocMsg.class);
                    if (!joined && cmd == 1001 && userId.equals(((SocMsg) msg).user_id)) {
                        joined = true;
                        post(s, new Runnable() {
                            @Override
                            public void run() {
                                callback.onJoinSuccess();
                            }
                        });
                    }
                } catch (RuntimeException e) {
                    LogUtil.error("SocketManager bad line " + text + ": " + e);
                    continue;
                }
                Handler h = handler;
                if (s == socket && h != null) {
                    h.sendMessage(h.obtainMessage(cmd, msg));
                }
            }
        } catch (IOException e) {
            LogUtil.error("SocketManager room connection " + server + ": " + e);
        }
        ChatConnection.close(s);
        if (!joined) {
            final int what = connected ? JOIN_ERROR_CLOSED : JOIN_ERROR_CONNECT;
            post(s, new Runnable() {
                @Override
                public void run() {
                    callback.onJoinFailed(what, room);
                }
            });
        }
    }

    /**
     * Runs r on the room's handler, unless the room has been left meanwhile.
     */
    private void post(Socket s, Runnable r) {
        Handler h = handler;
        if (s == socket && h != null) {
            h.post(r);
        }
    }

    /**
     * One line of this user in the current room; data is left out when null.
     */
    private String line(int cmd, String avatarKey, String avatarValue, MsgBean data) {
        JsonObject json = new JsonObject();
        json.addProperty("cmd", cmd);
        json.addProperty("roomID", roomId);
        json.addProperty("user_id", userId);
        json.addProperty("nickName", nickName);
        if (avatarKey != null) {
            json.addProperty(avatarKey, avatarValue);
        }
        if (data != null) {
            json.add("data", gson.toJsonTree(data));
        }
        return json.toString();
    }

    /**
     * Sends a chat line (1004) or a gift (1005) to the room; dropped when not in a room.
     */
    public void sendMessage(int cmd, MsgBean msg) {
        Socket s = socket;
        if (s == null) {
            LogUtil.info("SocketManager not in a room, dropped " + cmd);
            return;
        }
        ChatConnection.send(writer, s, line(cmd, "sender_head", avatar, msg));
    }

    /**
     * Says goodbye to the room and closes the connection. Nothing more reaches the handler.
     */
    public void leaveRoom() {
        MessageBus.getInstance().unregister(busReceiver);
        final Socket s = socket;
        socket = null;
        handler = null;
        if (s == null) {
            return;
        }
        final String leave = line(1002, null, null, null);
        writer.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (s.isConnected()) {
                        ChatConnection.write(s, leave);
                    }
                } catch (IOException e) {
                    LogUtil.error("SocketManager leave: " + e);
                }
                ChatConnection.close(s);
            }
        });
    }
}

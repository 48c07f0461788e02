package com.galdeza.goldenline.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Date;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Client of the chat server: room chat and private chat over one TCP connection.
 * <p>
 * Every message either way is one JSON object on one UTF-8 line ending in "\n":
 * <pre>
 * C: {"cmd":"login","userId":U,"token":T}
 * S: {"cmd":"login","code":0}                     code other than 0: refused, "message" says why
 * C: {"cmd":"join","roomId":R}                     only when a room id was given, after login
 * S: {"cmd":"join","roomId":R,"code":0}
 * C: {"cmd":"message","type":"chatRoom","to":R,"content":C}    sendText
 * C: {"cmd":"message","type":"private","to":U2,"content":C}    sendMessage
 * S: {"cmd":"message","type":"chatRoom"|"private","from":U,"fromName":N,"fromIcon":I,"content":C,"time":ms}
 * C: {"cmd":"history","with":X,"count":20}                      X is a room id or a user id
 * S: {"cmd":"history","with":X,"code":0,"messages":[message objects as above]}
 * </pre>
 * The server sends a room message to every member of the room, the sender included, and a
 * private message to its receiver and back to its sender. The server is "host:port"; the system
 * property "goldenline.chat", when set, replaces it.
 */
public class ChatConnection {

    private static final String DEFAULT_SERVER = "chat.service.example:5222";

    /** The server could not be reached or refused the login or the join. */
    public static final int EVENT_CONNECT_FAILED = 1001;
    /** The connection broke after it was made. */
    public static final int EVENT_DISCONNECTED = 1002;
    /** Logged in. */
    public static final int EVENT_LOGGED_IN = 2001;
    /** Joined the room. */
    public static final int EVENT_JOINED = 2004;

    /**
     * Called on the connection's thread.
     */
    public interface ChatListener {
        /**
         * @param type     "chatRoom" or "private"
         * @param fromId   the sender's user id
         * @param fromName the sender's name
         * @param fromIcon the sender's avatar URL
         * @param self     true when this user sent it
         */
        void onMessage(String type, String fromId, String fromName, String fromIcon, String content, Date date, boolean self);

        /**
         * One of the EVENT_* codes.
         */
        void onEvent(int event);
    }

    /**
     * Outcome of loadMessages, called on the main thread (the screens update their lists in it).
     */
    public interface ChatCallback {
        void onSuccess();

        void onFailure(int errorCode, String errorMessage);
    }

    private final ChatListener listener;
    private final ExecutorService writer = new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
    private final LinkedList<ChatCallback> historyCallbacks = new LinkedList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private volatile Socket socket;
    private volatile String userId = "";
    private volatile String roomId = "";
    private volatile boolean closed = true;

    public ChatConnection(ChatListener listener) {
        this.listener = listener;
    }

    /**
     * Connects on a background thread, logs in and joins roomId when it is not empty. A
     * connection already open is closed first. The arguments come in the order in which
     * BaseChatFragment hands its getUserId2(), getServerUrl(), getRoomId() and getToken() on; the
     * private chat returns its user id from getServerUrl() and nothing from getUserId2().
     */
    public synchronized void connect(String serverUrl, String userId, String roomId, String token) {
        disconnect();
        this.userId = userId == null ? "" : userId;
        this.roomId = roomId == null ? "" : roomId;
        closed = false;
        final String server = serverAddress("goldenline.chat", serverUrl, DEFAULT_SERVER);
        final String loginToken = token == null ? "" : token;
        final Socket s = new Socket();
        socket = s;
        new Thread("ChatConnection") {
            @Override
            public void run() {
                read(s, server, loginToken);
            }
        }.start();
    }

    /**
     * A socket server as "host:port": the system property when set, else given, else fallback; a
     * scheme in front is dropped. SocketManager finds its room server with it too.
     */
    static String serverAddress(String property, String given, String fallback) {
        String server = System.getProperty(property);
        if (TextUtils.isEmpty(server)) {
            server = given;
        }
        if (TextUtils.isEmpty(server)) {
            return fallback;
        }
        int scheme = server.indexOf("://");
        return scheme >= 0 ? server.substring(scheme + 3) : server;
    }

    /**
     * Connects s to server, "host:port", giving up after 10 seconds.
     */
    static void open(Socket s, String server) throws IOException {
        int colon = server.lastIndexOf(':');
        s.connect(new InetSocketAddress(server.substring(0, colon), Integer.parseInt(server.substring(colon + 1))), 10000);
    }

    private void read(Socket s, String server, String token) {
        boolean connected = false;
        boolean refused = false;
        try {
            open(s, server);
            connected = true;
            write(s, new JSONObject().put("cmd", "login").put("userId", userId).put("token", token).toString());
            BufferedReader reader = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8"));
            String line;
            while (!refused && (line = reader.readLine()) != null) {
                try {
                    refused = !handle(s, new JSONObject(line));
                } catch (JSONException e) {
                    LogUtil.error("ChatConnection bad line " + line + ": " + e);
                }
            }
        } catch (Exception e) {
            if (!closed) {
                LogUtil.error("ChatConnection chat connection " + server + ": " + e);
            }
        }
        close(s);
        synchronized (this) {
            if (s == socket || socket == null) {
                if (!refused && !closed) {
                    listener.onEvent(connected ? EVENT_DISCONNECTED : EVENT_CONNECT_FAILED);
                }
                closed = true;
                failHistory(-1, "连接已断开");
            }
        }
    }

    /**
     * Returns false when the connection is to be dropped.
     */
    private boolean handle(Socket s, JSONObject json) throws JSONException, IOException {
        String cmd = json.optString("cmd");
        int code = json.optInt("code", 0);
        if ("login".equals(cmd)) {
            if (code != 0) {
                LogUtil.error("ChatConnection login refused: " + json.optString("message"));
                listener.onEvent(EVENT_CONNECT_FAILED);
                return false;
            }
            listener.onEvent(EVENT_LOGGED_IN);
            if (!TextUtils.isEmpty(roomId)) {
                write(s, new JSONObject().put("cmd", "join").put("roomId", roomId).toString());
            }
        } else if ("join".equals(cmd)) {
            if (code != 0) {
                LogUtil.error("ChatConnection join refused: " + json.optString("message"));
                listener.onEvent(EVENT_CONNECT_FAILED);
                return false;
            }
            listener.onEvent(EVENT_JOINED);
        } else if ("message".equals(cmd)) {
            deliver(json);
        } else if ("history".equals(cmd)) {
            ChatCallback callback;
            synchronized (historyCallbacks) {
                callback = historyCallbacks.poll();
            }
            if (code == 0) {
                JSONArray messages = json.optJSONArray("messages");
                for (int i = 0; messages != null && i < messages.length(); i++) {
                    deliver(messages.getJSONObject(i));
                }
                if (callback != null) {
                    succeed(callback);
                }
            } else if (callback != null) {
                fail(callback, code, json.optString("message"));
            }
        }
        return true;
    }

    private void deliver(JSONObject message) {
        String from = message.optString("from");
        listener.onMessage(message.optString("type"), from, message.optString("fromName"), message.optString("fromIcon"),
                message.optString("content"), new Date(message.optLong("time", System.currentTimeMillis())), from.equals(userId));
    }

    private void failHistory(int code, String message) {
        while (true) {
            ChatCallback callback;
            synchronized (historyCallbacks) {
                callback = historyCallbacks.poll();
            }
            if (callback == null) {
                return;
            }
            fail(callback, code, message);
        }
    }

    private void succeed(final ChatCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    private void fail(final ChatCallback callback, final int code, final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(code, message);
            }
        });
    }

    /**
     * Writes line and its "\n"; lines written from several threads do not mix.
     */
    static void write(Socket s, String line) throws IOException {
        OutputStream out = s.getOutputStream();
        synchronized (s) {
            out.write((line + "\n").getBytes("UTF-8"));
            out.flush();
        }
    }

    /**
     * Queues line for s on writer, so the caller does not wait for the network.
     */
    static void send(ExecutorService writer, final Socket s, final String line) {
        writer.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    write(s, line);
                } catch (IOException e) {
                    LogUtil.error("ChatConnection send: " + e);
                }
            }
        });
    }

    /**
     * Queues a line for the current connection; it is dropped when there is none.
     */
    private void send(final JSONObject json) {
        final Socket s = socket;
        if (s == null || closed) {
            LogUtil.info("ChatConnection not connected, dropped " + json);
            return;
        }
        send(writer, s, json.toString());
    }

    static void close(Socket s) {
        try {
            s.close();
        } catch (IOException e) {
            LogUtil.error("ChatConnection close: " + e);
        }
    }

    public void disconnect() {
        closed = true;
        if (socket != null) {
            close(socket);
            socket = null;
        }
    }

    /**
     * Asks for the last count messages of tag, a room id or a user id. They come to the listener
     * as messages, then the callback is told. Without a connection the callback fails.
     */
    public void loadMessages(String tag, int count, ChatCallback callback) {
        if (socket == null || closed) {
            fail(callback, -1, "未连接");
            return;
        }
        synchronized (historyCallbacks) {
            historyCallbacks.add(callback);
        }
        try {
            send(new JSONObject().put("cmd", "history").put("with", tag).put("count", count));
        } catch (JSONException e) {
            LogUtil.error("ChatConnection loadMessages: " + e);
        }
    }

    /**
     * Sends content to the joined room.
     */
    public void sendText(String content) {
        try {
            send(new JSONObject().put("cmd", "message").put("type", "chatRoom").put("to", roomId).put("content", content));
        } catch (JSONException e) {
            LogUtil.error("ChatConnection sendText: " + e);
        }
    }

    /**
     * Sends content to the user with id to.
     */
    public void sendMessage(String to, String content) {
        try {
            send(new JSONObject().put("cmd", "message").put("type", "private").put("to", to).put("content", content));
        } catch (JSONException e) {
            LogUtil.error("ChatConnection sendMessage: " + e);
        }
    }
}

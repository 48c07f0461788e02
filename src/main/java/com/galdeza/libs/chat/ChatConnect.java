/*
 * Puts a chat room client behind a login step and a session counter. init authenticates through
 * ChatAuthApi. On success, and only if no destroy or re-init has happened since, it starts a
 * background HandlerThread and a ChatRoomClient and reports StateInitDone. connect posts enter and
 * join onto that thread, while send and isJoin use the client directly. Login failures become
 * ChatState error codes for the callback and are reported through ProbeUtil.
 */
package com.galdeza.libs.chat;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import com.galdeza.libs.chat.data.api.ChatAuthApi;
import com.galdeza.libs.chat.model.ErrorMessage;
import com.galdeza.libs.util.Config;
import com.galdeza.libs.util.NetUtil;
import com.galdeza.libs.util.ProbeUtil;
import com.galdeza.libs.util.data.okhttp3.Call;
import com.galdeza.libs.util.data.okhttpUtil.callback.GenericsCallback;

public class ChatConnect {

    private ChatRoomClient chatRoom;

    private String roomId;
    private String nickName;
    /**
     * Used only while no client exists; initChatRoom hands it to each new client.
     */
    private int maxStanzas = 5;

    private Handler handler;

    private ChatCallback callback;

    /**
     * Incremented by every destroy. A login callback compares it with the value captured by its
     * own init and skips room setup when they differ, so a stale login cannot create a client. It
     * is volatile so the increment is visible to whichever thread runs that callback.
     */
    private volatile int session;


    public ChatConnect(ChatCallback callback) {
        this.callback = callback;
    }

    public static String getVersion() {
        return "1.2";
    }


    /**
     * Prefixes the id with the app id up to and including its first underscore, unless the id is
     * empty or already has an underscore. For example, app id "ab_12" and id "room" give
     * "ab_room", while "x_room" comes back unchanged, as does any id when the app id has no
     * underscore.
     */
    private String buildRoomId(String id) {
        if (TextUtils.isEmpty(id) || id.contains("_")) return id;

        String appId = Config.getAppId();
        if (appId.contains("_")) id = appId.substring(0, appId.indexOf("_") + 1) + id;

        return id;
    }

    public void init(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }

        // Tears down the previous room and advances session before capturing it, so only this
        // init's login can go on to build a room.
        destroy();
        final int loginSession = session;

        // The prefixed id is used for the room and for error reports, while the login request and
        // the probe below get the raw id.
        roomId = buildRoomId(id);

        ChatAuthApi.login(id, new GenericsCallback<ErrorMessage>() {
            @Override
            public void onError(Call call, Exception e) {
                // No network is reported as a network failure, and anything else as an internal
                // error. handleLoginResult also lands here, with a null call.
                if (!NetUtil.checkNetwork(Config.getContext())) {
                    // 网络连接失败
                    callback.onChatState(ChatState.ErrorInitNetwork, ChatState.message_error_init_network);
                    reportError(ChatState.message_error_init_network, null);
                } else {
                    // 内部错误
                    callback.onChatState(ChatState.ErrorInitOther, ChatState.message_error_init_other);
                    reportError(ChatState.message_error_init_other, null);
                }
                if (e != null) {
                    Log.e("Chat", "error ", e);
                }
            }

            @Override
            public void onResponse(ErrorMessage response, Exception e) {
                handleLoginResult(response, e);
            }

            public void handleLoginResult(ErrorMessage response, Exception e) {
                // Error code "0" means success. Any other non-empty code is an auth failure, with
                // the server message appended. A null response or an empty code falls through to
                // onError.
                if ((response != null) && ("0".equals(response.getErrorCode()))) {
                    if (loginSession == session) {
                        initChatRoom();
                    }
                } else if (response != null && !TextUtils.isEmpty(response.getErrorCode())) {
                    // 认证失败
                    callback.onChatState(ChatState.ErrorInitAuth, ChatState.message_error_init_auth + response.getErrorMessage());
                    reportError(ChatState.message_error_init_auth + response.getErrorMessage(), null);
                } else {
                    onError(null, e);
                }
            }
        });

        // Sent as soon as the login request is issued, whatever its outcome.
        ProbeUtil.probeApp("2004", ChatConnect.getVersion(), "1700", id, "rid", null);
    }

    private void initChatRoom() {

        // Each successful login of the current session starts a new background thread, and
        // destroy() quits its looper.
        HandlerThread handlerThread = new HandlerThread("ChatBackgroundThread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());

        // The client gets the same callback, so room messages and states go straight to the
        // caller.
        chatRoom = new ChatRoomClient(callback);
        chatRoom.setMaxStanzas(maxStanzas);
        callback.onChatState(ChatState.StateInitDone, ChatState.message_state_init_done);
    }

    /**
     * Goes to the live client when there is one, otherwise it is stored for the next initChatRoom.
     * A value given to a live client is not stored, so a later init applies the last value that
     * was stored.
     */
    public void setMaxStanzas(int newStanzas) {
        if (chatRoom != null) {
            chatRoom.setMaxStanzas(newStanzas);
        } else {
            maxStanzas = newStanzas;
        }
    }

    /**
     * The nick is saved even when no room exists, but nothing is posted then; the caller has to
     * call connect again after StateInitDone. Enter and join run in order on the background
     * thread, and their exceptions are only logged.
     */
    public void connect(String nick) {
        nickName = nick;
        if ((handler == null) || (chatRoom == null)) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    chatRoom.enterRoom(roomId);
                    chatRoom.joinRoom(nickName);
                } catch (Exception e) {
                    Log.e("Chat", "", e);
                }
            }
        });
    }

    /**
     * Reports the prefixed roomId, unlike the probe in init.
     */
    private void reportError(String message, Exception ex) {
        ProbeUtil.probeApp("2004", ChatConnect.getVersion(), "1000", roomId, "rid", ProbeUtil.getErrorMessage("聊天室", message, ex));
    }

    public boolean isJoin() {
        return (chatRoom != null && chatRoom.isJoined());
    }

    public void send(String message) {
        if ((chatRoom != null)) {
            chatRoom.sendMessage(message);
        }
    }

    /**
     * Can be called repeatedly; once the client and handler are gone, a further call only advances
     * session.
     */
    public void destroy() {
        session++;
        if (chatRoom != null) {
            chatRoom.close();
            chatRoom = null;
        }

        if (handler != null) {
            // Quitting the looper ends the background thread, and posted tasks that have not run
            // yet are discarded.
            handler.getLooper().quit();
            handler.removeCallbacks(null);
            handler = null;
        }
    }
}

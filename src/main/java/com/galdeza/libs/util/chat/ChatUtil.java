/*
 * A static facade over the chat client. Each method passes its arguments unchanged to the object
 * returned by ChatClient.getInstance() and returns that object's result where there is one. No
 * state is held here, so any required order of calls, such as init before connect or login before
 * sending, is up to that client. Listener parameters are handed over for it to report operation
 * results. The set methods register handlers for later events, and the remove methods take back
 * listeners given to the matching set methods.
 */
package com.galdeza.libs.util.chat;

import android.content.Context;

import com.galdeza.libs.util.chat.base.IChat;
import com.galdeza.libs.util.chat.model.CNChatRoomInfo;
import com.galdeza.libs.util.chat.model.CNUserInfo;
import com.galdeza.libs.util.chat.model.ConnectionStatus;

/**
 * Desc:聊天客户端
 */
public class ChatUtil {

    /**
     * 初始化IM
     */
    public static void init(Context context){
        ChatClient.getInstance().init();
    }

    /**
     * 连接IM
     * @param listener 是否成功
     */
    public static void connect(final IChat.OnConnectListener listener){
        ChatClient.getInstance().connect(listener);
    }

    /**
     * Variant that gives the client an explicit user to connect as. The one-argument connect
     * passes no user and leaves that choice to the client.
     */
    public static void connect(CNUserInfo user, final IChat.OnConnectListener listener){
        ChatClient.getInstance().connect(user, listener);
    }

    /**
     * 加入已存在聊天室，必须检查存在
     * @param targetId 目标ID
     * @param messageCount 消息数量
     * @param operationListener 是否成功
     */
    public static void joinExistChatRoom(String targetId, final int messageCount, final IChat.OnOperationListener operationListener){
        ChatClient.getInstance().joinExistChatRoom(targetId, messageCount, operationListener);
    }

    /**
     * Takes the same arguments as joinExistChatRoom but goes to the client's
     * joinExitChatRoomNoCheck instead.
     */
    public static void joinExistChatroomNoCheck(String targetId, final int messageCount, final IChat.OnOperationListener operationListener){
        ChatClient.getInstance().joinExitChatRoomNoCheck(targetId, messageCount, operationListener);
    }


    /**
     * 加入聊天室
     * @param targetId 目标id
     * @param messageCount 消息数量
     * @param operationListener 是否成功
     */
    public static void joinChatRoom(String targetId, final int messageCount, final IChat.OnOperationListener operationListener){
        ChatClient.getInstance().joinChatRoom(targetId, messageCount, operationListener);
    }

    /**
     * Goes to joinChatRoomNoCheck rather than joinChatRoom; targetId, messageCount and listener
     * are passed through as given.
     */
    public static void joinChatroomNoCheck(String targetId, final int messageCount,  final IChat.OnOperationListener operationListener){
        ChatClient.getInstance().joinChatRoomNoCheck(targetId, messageCount, operationListener);
    }

    /**
     * 退出聊天室
     * @param targetId 目标id
     * @param operationListener 是否成功
     */
    public static void quitChatRoom(String targetId, final IChat.OnOperationListener operationListener){
        ChatClient.getInstance().quitChatRoom(targetId, operationListener);
    }

    /**
     * The room info comes back through callback, not as a return value. The count and member order
     * are handed to the client as given.
     */
    public static void getChatRoomInfo(final String chatroomId, final int count, final CNChatRoomInfo.ChatRoomMemberOrder order,
                                       final IChat.CNResultCallback<CNChatRoomInfo> callback){
        ChatClient.getInstance().getChatRoomInfo(chatroomId, count, order, callback);
    }

    /**
     * 登出
     */
    public static void logOut(final IChat.OnConnectListener listener){
        ChatClient.getInstance().logOut(listener);
    }

    /**
     * 登入到IM服务器
     * @param user 用户
     * @param listener 是否成功
     */
    public static void login(CNUserInfo user, final IChat.OnConnectListener listener){
        ChatClient.getInstance().login(user, listener);
    }

    /**
     * 断开连接
     */
    public static void disconnect(boolean clearToken){
        // The clearToken flag is passed straight through; what gets cleared is decided by the
        // client.
        ChatClient.getInstance().disconnect(clearToken);
    }

    /**
     * The channel, content and userInfo strings go to the client unchanged, together with the
     * listener for the send result.
     */
    public static void sendMessage(String channelId, String content, String userInfo,  final IChat.OnSendMessageListener onSendMessageListener){
        ChatClient.getInstance().sendMessage(channelId, content, userInfo, onSendMessageListener);
    }

    /**
     * Queries the client on every call; nothing is cached here.
     */
    public static ConnectionStatus getCurrentConnectionStatus(){
        return ChatClient.getInstance().getCurrentConnectionStatus();
    }

    /**
     * Also read fresh from the client each time; may reflect whatever user the client last
     * connected or logged in.
     */
    public static CNUserInfo getCurrentUserInfo(){
        return ChatClient.getInstance().getCurrentUserInfo();
    }


    public static void setConnectStatusListener(IChat.OnConnectStatusListener listener){
        ChatClient.getInstance().setConnectStatusListener(listener);
    }

    public static void setOnReceiveMessageListener(IChat.OnReceiveMessageListener registerCallback){
        ChatClient.getInstance().setOnReceiveMessageListener(registerCallback);
    }
    public static void setKickedOfflineListener(IChat.OnKickedOfflineListener listener){
        ChatClient.getInstance().setKickedOfflineListener(listener);
    }

    public static void setOnChatRoomActionListener(IChat.OnChatRoomActionListener listener){
        ChatClient.getInstance().setOnChatRoomActionListener(listener);
    }

    /**
     * The public name getLatestMessages forwards to the client's getLatestMessage, with targetId
     * and count unchanged.
     */
    public static void getLatestMessages(String targetId, int count, IChat.OnLatestMessageListener listener){
        ChatClient.getInstance().getLatestMessage(targetId, count, listener);
    }

    /**
     * Phone and nickname are forwarded as given; there is no listener, so no result comes back to
     * the caller.
     */
    public static void modifyUser(String phone, String nickname){
        ChatClient.getInstance().modifyUser(phone, nickname);
    }

    /**
     * Counterpart of setConnectStatusListener; the listener goes to the client unchanged.
     */
    public static void removeConnectStatusListener(IChat.OnConnectStatusListener listener){
        ChatClient.getInstance().removeConnectStatusListener(listener);
    }

    /**
     * Counterpart of setOnReceiveMessageListener; the listener goes to the client unchanged.
     */
    public static void removeReceiveMessageListener(IChat.OnReceiveMessageListener listener){
        ChatClient.getInstance().removeReceiveMessageListener(listener);
    }
}

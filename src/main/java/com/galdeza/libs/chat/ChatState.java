/*
 * State and error codes passed to ChatCallback.onChatState, each paired with a Chinese message
 * string. Positive values from 8193 to 8196 are progress states. Negative values from -4097 down
 * to -4112 are errors. The message for being disconnected after a long idle period has no code of
 * its own.
 */
package com.galdeza.libs.chat;

public interface ChatState {

    int StateReconnect = 8193;

    String message_state_reconnect = "与服务器重新连接";

    int StateConnect = 8194;

    String message_state_connect = "与服务器建立连接";

    int StateInitDone = 8195;

    String message_state_init_done = "初始化完成";

    int StateJoin = 8196;

    String message_state_join = "聊天室登录成功";

    int ErrorChat = -4098; // 聊天室连接失败

    String message_error_chat = "聊天室连接失败";

    int ErrorConnect = -4097;

    String message_error_connect = "连接服务器失败";

    int ErrorName = -4099;

    String message_error_name = "昵称冲突";

    int ErrorLeave = -4100;

    String message_error_leave = "退出聊天室异常";

    int ErrorSendNoConnect = -4101;

    String message_error_send_no_connect = "消息发送失败 没有连接聊天室";

    int ErrorSendOther = -4102;

    String message_error_send_other = "消息发送失败";

    int ErrorConnectCloseOnError = -4103;

    String message_error_close_on_error = "聊天室异常断开";

    int ErrorInitAuth = -4104;

    String message_error_init_auth = "认证失败 ";

    int ErrorInitNetwork = -4105;

    String message_error_init_network = "网络连接失败";

    int ErrorInitOther = -4112;

    String message_error_init_other = "内部错误";

    String message_error_connect_kicked = "聊天室断开连接 长时间处于空闲状态";
}

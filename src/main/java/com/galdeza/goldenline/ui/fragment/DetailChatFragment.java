/*
 * Shows a live chat room's messages in a RecyclerView and sends the user's chat text and gifts
 * into it, on top of BaseChatFragment. The room, user and video ids come from the arguments and
 * reach the base class through the getter overrides. Incoming messages arrive in addMessage, which
 * keeps only chatRoom messages whose JSON body has type 1, 2 or 3, tells a ChatActivityCallback
 * host, and appends a row to the adapter. GiftHelper and ChatHelper open from the two buttons and
 * send back through sendMessage; both are released in onDestroy.
 */
package com.galdeza.goldenline.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.ChatModel;
import com.galdeza.goldenline.model.chat.RecyclerChat;
import com.galdeza.goldenline.model.chat.XMPPItem;
import com.galdeza.goldenline.model.chat.XMPPMessageItem;
import com.galdeza.goldenline.ui.adapter.ChatAdapter;
import com.galdeza.goldenline.ui.base.BaseChatFragment;
import com.galdeza.goldenline.ui.listener.ChatActivityCallback;
import com.galdeza.goldenline.util.ChatHelper;
import com.galdeza.goldenline.util.ChatListener;
import com.galdeza.goldenline.util.GiftHelper;
import com.galdeza.goldenline.util.LogUtil;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class DetailChatFragment extends BaseChatFragment implements ChatListener {
    // message types shown in the chat list
    public static final List<String> messageTypes = Arrays.asList("1", "2", "3");

    protected
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    private ChatAdapter adapter;

    private GiftHelper giftHelper;
    private ChatHelper chatHelper;

    private String roomId;
    private String userName;
    private String userIcon;
    private String userId;
    private String videoId;
    private boolean destroyed = false;
    private Gson gson = new Gson();

    public static DetailChatFragment newInstance(String roomId, String videoId, String userId, String userName, String userIcon) {
        DetailChatFragment f = new DetailChatFragment();
        Bundle args = new Bundle();
        // The room id is stored under "roomID", the key onCreate reads back.
        args.putString("roomID", roomId);
        args.putString("userId", userId);
        args.putString("userName", userName);
        args.putString("userIcon", userIcon);
        args.putString("videoId", videoId);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        roomId = getArgument("roomID");
        userName = getArgument("userName");
        userIcon = getArgument("userIcon");
        userId = getArgument("userId");
        videoId = getArgument("videoId");


        // Adapter and helpers are made here, before the view exists, so onViewCreated can attach
        // the adapter at once.
        adapter = new ChatAdapter(getActivity());
        // This fragment is passed as the ChatListener, so both helpers send through sendMessage.
        giftHelper = new GiftHelper(getActivity(), videoId, this);
        chatHelper = new ChatHelper(getActivity(), this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_detail_chat;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        // The helpers are released after the base class teardown.
        if (null != giftHelper) {
            giftHelper.release();
        }
        if (null != chatHelper) {
            chatHelper.release();
        }
    }

    @Override
    protected String getUserName() {
        return userName;
    }

    @Override
    protected String getRoomId() {
        return roomId;
    }

    @Override
    protected String getUserIcon() {
        return userIcon;
    }

    @Override
    protected String getUserId() {
        return userId;
    }

    @Override
    protected String getUserId2() {
        return "";
    }

    @Override
    protected String getToken() {
        return "";
    }

    @Override
    protected String getServerUrl() {
        return userId;
    }

    @OnClick({R.id.fr_chatroom_img_gift, R.id.fr_chatroom_img_chat})
    protected void onClick(View button) {
        switch (button.getId()) {
            case R.id.fr_chatroom_img_gift:
                //送礼物
                giftHelper.show(button);
                break;
            case R.id.fr_chatroom_img_chat:
                //发消息
                chatHelper.show(button);
                break;
        }

    }

    @Override
    protected void addMessage(String type, String fromId, String from, String icon, String msg, Date date, boolean self) {
        // Skips messages while the fragment has no activity, and any type other than chatRoom.
        if (getActivity() == null || !type.equals("chatRoom")) {
            return;
        }
        try {
            String trimedMsg = msg.trim();
            // Only a body whose trimmed form starts with { and ends with } is parsed; for example
            // {"type":"2"} passes, while plain text such as hi is dropped without logging.
            if (trimedMsg.indexOf("{") == 0 && trimedMsg.lastIndexOf("}") == trimedMsg.length() - 1) {
                LogUtil.log("DetailChatFragment receive type = " + type + " fromId = " + fromId + " from = " + from
                        + " icon = " + icon + " msg = " + msg + " date = " + date + " self = " + self);
                // Parsed once as XMPPItem to read the type, and again as XMPPMessageItem only for
                // a listed type; both parses use the untrimmed text.
                XMPPItem item = gson.fromJson(msg, XMPPItem.class);
                if (isMessageType(item.getType())) {
                    XMPPMessageItem messageItem = gson.fromJson(msg, XMPPMessageItem.class);
                    messageItem.setDate(date);
                    messageItem.setUserName(from);
                    messageItem.setUserIcon(icon);
                    // The host hears of the message before the row is added, and only when the
                    // activity implements ChatActivityCallback.
                    if (getActivity() instanceof ChatActivityCallback) {
                        ((ChatActivityCallback) getActivity()).onChatMessage(false, messageItem);
                    }
                    // Types 1, 2 and 3 map to RecyclerChat view types 35, 32 and 34, and each case
                    // then scrolls to the new last row.
                    switch (item.getType()) {
                        case "1":
                            adapter.addItem(new RecyclerChat(35, messageItem));
                            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                            break;
                        case "2":
                            adapter.addItem(new RecyclerChat(32, messageItem));
                            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                            break;
                        case "3":
                            adapter.addItem(new RecyclerChat(34, messageItem));
                            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                            break;
                    }


                }
            }

        } catch (Exception e) {
            // Malformed JSON or any other exception while parsing or adding is logged, and the
            // message is dropped.
            Log.e("Message", "error ", e);
        }

    }

    private static boolean isMessageType(String type) {
        // Null or empty types are rejected before the list lookup; for example "2" passes and "4"
        // does not.
        return !TextUtils.isEmpty(type) && messageTypes.indexOf(type) != -1;
    }

    @Override
    public void sendMessage(String message) {
        // Called by GiftHelper and ChatHelper and forwarded to the base class sendText.
        sendText(message);
    }

    @Override
    public void onEvent(int eventId) {
        // The base class handles the event first; only 2004 gets extra handling here.
        super.onEvent(eventId);
        switch (eventId) {
            // The seconds value is current milliseconds divided by 1000 with integer division, so
            // 1234567 ms becomes "1234".
            case 2004:
                // send a chat model stamped with the current time in seconds
                sendText(gson.toJson(new ChatModel("", String.valueOf(System.currentTimeMillis() / 1000L), "1")));
                break;
        }
    }
}

/*
 * A base fragment for chat screens that owns one ChatConnection, shows a loading or retry state in
 * shared empty-view widgets, and hands incoming messages to subclasses. onCreate builds the
 * preferences helper, the ChatHandler and the connection, and onViewCreated then connects with the
 * user id, server URL, room id and token that subclasses supply. Connection events arrive through
 * onEvent and become handler messages that either show the retry button or hide the empty view.
 * onMessage posts each message to the UI thread for addMessage, and onDestroy unregisters from
 * EventBus and disconnects.
 */
package com.galdeza.goldenline.ui.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.util.ChatConnection;
import com.galdeza.libs.util.SharedPreferencesHelper;
import com.galdeza.libs.util.ui.emojicon.EmojiconParser;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public abstract class  BaseChatFragment extends BaseFragment2 implements ChatConnection.ChatListener {
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault());
    static {
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
    }

    /**
     * These are the empty-state widgets bound by Butter Knife. Every use below checks each one for
     * null before touching it.
     */
    @BindView(android.R.id.empty)
    View mEmptyView;
    @BindView(R.id.empty_load)
    View mEmptyLoad;
    @BindView(R.id.empty_progressbar)
    View mEmptyProgressbar;
    @BindView(R.id.empty_text)
    TextView mEmptyText;
    @BindView(R.id.empty_button)
    TextView mEmptyButton;
    @BindView(R.id.reconnect_msg)
    TextView vReconnectMsg;
    /**
     * showError attaches this listener to the empty button, so tapping retry runs connect again.
     * connect shows the loading state before reconnecting.
     */
    protected View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            connect();
        }
    };


    private SharedPreferencesHelper preferences;
    private ChatConnection connection;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here: the handler and the connection must exist before onViewCreated calls
        // connect. The handler is created on the thread running onCreate, the main thread, so its
        // messages are handled there.
        preferences = SharedPreferencesHelper.getInstance(getActivity());
        handler = new ChatHandler();
        connection = new ChatConnection(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        connect();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (connection != null) {
            connection.disconnect();
        }
    }

    /**
     * Passes the tag and a fixed count of 20 to the connection, so every caller uses the same
     * count.
     */
    protected void loadHistory(String tag, ChatConnection.ChatCallback callback) {
        connection.loadMessages(tag, 20, callback);
    }

    /**
     * A private chat is loaded through the history path, with the other user's id used as the tag.
     */
    protected void openPrivateChat(String userId, ChatConnection.ChatCallback callback) {
        loadHistory(userId, callback);
    }

    /**
     * Shows the loading state first, so progress stays visible until onEvent reports success or
     * failure. The four connection arguments are read from the abstract getters on each call,
     * including retries.
     */
    private void  connect() {
        showLoading();
        connection.connect(getUserId2(), getServerUrl(), getRoomId(), getToken());
    }

    public boolean isConnected() {
        return connection != null;
    }

    protected void showLoading() {
        // getActivity is null once the fragment is detached, and the early return avoids touching
        // views and resources then.
        if (getActivity() == null) {
            return;
        }
        if (mEmptyView != null) mEmptyView.setVisibility(View.VISIBLE);
        if (mEmptyLoad != null) mEmptyLoad.setVisibility(View.VISIBLE);
        if (mEmptyProgressbar != null) mEmptyProgressbar.setVisibility(View.VISIBLE);
        if (mEmptyText != null) mEmptyText.setText(R.string.string_loading);
        // The retry button is hidden while loading, so it cannot start a second connect.
        if (mEmptyButton != null) mEmptyButton.setVisibility(View.GONE);
    }

    /**
     * Hides the loading group and reuses the empty button as the retry control, with the given
     * text as its label.
     */
    protected void showError(String text) {
        if (getActivity() == null) {
            return;
        }
        if (mEmptyView != null) mEmptyView.setVisibility(View.VISIBLE);
        if (mEmptyLoad != null) mEmptyLoad.setVisibility(View.GONE);
        if (mEmptyButton != null) {
            mEmptyButton.setText(text);
            mEmptyButton.setVisibility(View.VISIBLE);
            mEmptyButton.setOnClickListener(retryListener);
        }
    }

    protected void hideEmpty() {
        if (mEmptyView != null) mEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    protected void  sendText(String content) {
        // Content passes through EmojiconParser.emojiText before sending. Nothing is sent while
        // the connection is null.
        if (connection != null) {
            connection.sendText(EmojiconParser.emojiText(content));
        }
    }

    protected void sendMessage(String type, String content) {
        if (connection != null) {
            connection.sendMessage(type, EmojiconParser.emojiText(content));
        }
    }

    @Override
    public void onMessage(final String id, final String userId, final String bizId, final String img, final String content, final Date date, final boolean sendByUser) {
        android.app.Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The listener callback may arrive off the main thread, so addMessage is posted to the UI
        // thread. A message that arrives after the fragment is detached is dropped.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                addMessage(id, userId, bizId, img, content, date, sendByUser);
            }
        });
    }

    /**
     * In the code here, addMessage is called only from the UI-thread runnable in onMessage.
     */
    abstract protected String  getRoomId();
    abstract protected void addMessage(String id, String userId, String bizId, String img, String content, Date  date, boolean sendByUser);



    abstract protected String getUserId2();
    abstract protected String getToken();
    abstract protected String getServerUrl();

    /**
     * Maps raw connection codes to handler messages. 1001 and 1002 show the retry button, 2001,
     * 2002 and 2004 hide the empty view, and any other code is ignored. Sending through the
     * handler moves the view work onto the main thread.
     */
    @Override
    public void onEvent(int event) {
        switch (event) {
            case 1001:
            case 1002:
                handler.sendEmptyMessage(STATUS_ERROR);
                break;
            case 2001:
            case 2002:
            case 2004:
                handler.sendEmptyMessage(STATUS_SHOW);
                break;
        }
    }

    private ChatHandler handler;

    private static final int STATUS_ERROR = 1;
    private static final int STATUS_SHOW = 2;

    private class ChatHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case STATUS_ERROR: // 显示重试按钮
                    // getString throws when the fragment is not attached, so this check must come
                    // before it, even though showError checks again.
                    if (getActivity() != null) {
                        showError(getString(R.string.click_retry));
                    }
                    break;
                case STATUS_SHOW:
                    hideEmpty();
                    break;
            }
        }
    }
}

/*
 * Hosts the chat column of a live video detail screen: a comment list, a banner for users who
 * enter, gift animations and a WebSocket connection to the room server. The socket connects in the
 * background, and onConnected sends a join frame for the room. Each incoming text frame is
 * reshaped into a JSON object and passed to a Handler. The Handler parses it into a CommentBean
 * and, by its cmd, appends a comment, shows the enter banner, adds a like or updates viewer counts
 * on VideoDetailsActivity. The comments list and the connected flag are shared between the
 * Handler, the socket callbacks and CommentAdapter.
 */
package com.galdeza.goldenline.fragment.video_detail;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.activity.VideoDetailsActivity;
import com.galdeza.goldenline.base.BaseActivity;
import com.galdeza.goldenline.bean.CommentBean;
import com.galdeza.goldenline.utils.GsonUtil;
import com.galdeza.goldenline.utils.LogUtils;
import com.galdeza.goldenline.utils.SpUtils;
import com.galdeza.goldenline.utils.TelNumMatch;
import com.galdeza.goldenline.utils.UIUtils;
import com.galdeza.goldenline.utils.UserUtils;
import com.galdeza.goldenline.view.CircularImage;
import com.galdeza.goldenline.view.gift.AnimMessage;
import com.galdeza.goldenline.view.gift.LPAnimationManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VideoLeftFragment extends Fragment {
    private View rootView;
    private String wsUrl;
    private String roomId;
    private RecyclerView commentRecycler;
    private CommentAdapter adapter;
    /**
     * Public and passed as a whole to VideoDetailsActivity.showComments. The adapter reads from it
     * with a one-row offset for the header.
     */
    public ArrayList<CommentBean> comments = new ArrayList<>();
    private int position;
    private TextView newMessageText;

    private LinearLayout personEnterLayout;
    private TextView personEnterText;
    /**
     * Rebuilt for every enter event that is shown, so it refers only to the most recent banner
     * animation.
     */
    public ValueAnimator personEnterAnimator;
    /**
     * Set on the UI thread once the socket connects. The header row reads it to show or hide the
     * join lines.
     */
    boolean connected = false;

    /**
     * The keys "roomid" and "wssurl" must match the ones onCreateView reads back from the
     * arguments.
     */
    public static VideoLeftFragment newInstance(String roomId, String wsUrl) {
        VideoLeftFragment fragment = new VideoLeftFragment();
        Bundle bundle = new Bundle();
        bundle.putString("roomid", roomId);
        bundle.putString("wssurl", wsUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The last adapter position is the newest comment, because position 0 is the header row.
     */
    public void scrollToBottom() {
        commentRecycler.scrollToPosition(adapter.getItemCount() - 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (getArguments() != null) {
            roomId = getArguments().getString("roomid");
            wsUrl = getArguments().getString("wssurl");
        }
        rootView = inflater.inflate(R.layout.fragment_detail_left, null);
        newMessageText = (TextView) rootView.findViewById(R.id.tv_msg);
        personEnterLayout = (LinearLayout) rootView.findViewById(R.id.ll_person_enter);
        personEnterText = (TextView) rootView.findViewById(R.id.tv_person_enter);

        // Uses the username when one is set and falls back to the mobile number otherwise. The
        // same fallback is used in sendLike, onConnected and the header row.
        if (TextUtils.isEmpty(UserUtils.getUsername())) {
            personEnterText.setText(UserUtils.getMobile());
        } else {
            personEnterText.setText(UserUtils.getUsername());
        }


        // The gift animation manager is set up here with its container and released in onDestroy.
        LPAnimationManager.init(getActivity());
        LPAnimationManager.addGiftContainer((LinearLayout) rootView.findViewById(R.id.ll_gift_container));

        rootView.findViewById(R.id.ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BaseActivity) getActivity()).onBlankAreaClick();
            }
        });
        try {
            // The second argument is a connection timeout in milliseconds: 24*60*60*1000 =
            // 86,400,000, one day. connectAsynchronously returns at once, so every SocketListener
            // callback runs off the UI thread.
            socketClient = new WebSocketFactory()
                    .createSocket(wsUrl, 24 * 60 * 60 * 1000)
                    .setFrameQueueSize(5)
                    .setMissingCloseFrameAllowed(false)
                    .addListener(new SocketListener())
                    .connectAsynchronously();
        } catch (IOException e) {
            LogUtils.i("error");
        }

        commentRecycler = (RecyclerView) rootView.findViewById(R.id.rv);
        final LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        commentRecycler.setLayoutManager(manager);
        commentRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int position = layoutManager.findLastVisibleItemPosition();
                LogUtils.i(position + "---" + (comments.size() - 3 + ""));
                // A list counts as at the bottom when the last visible row is within the final
                // three. For example, with 10 comments there are 11 rows (0..10), the threshold is
                // 7, and rows 8, 9 or 10 being visible sets isAtBottom.
                if (position > comments.size() - 3) {

                    isAtBottom = true;
                } else {
                    isAtBottom = false;
                }
            }
        });
        // The adapter is created after the socket starts. A frame that reaches the Handler before
        // this point would reach adapter while it is still null, and the Handler's outer catch
        // would swallow the resulting exception.
        adapter = new CommentAdapter();
        commentRecycler.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LPAnimationManager.release();
        // socketClient stays null if createSocket threw, so the check avoids disconnecting a
        // socket that was never made.
        if (socketClient != null) {
            socketClient.disconnect();
        }
    }

    /**
     * Backslashes are doubled before quotes are escaped. In the other order, the backslash added
     * before each quote would be doubled again. Example: a"b\c becomes a\"b\\c.
     */
    private static String escapeJson(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    /**
     * Flips the "isfirst" preference on every call, then queues an AnimMessage with the gift
     * manager.
     */
    public void showAnimalMessage(String nickname, String picPath, int giftNum, String giftUrl) {
        if (SpUtils.getBoolean("isfirst")) {
            SpUtils.putBoolean("isfirst", false);
        } else {
            SpUtils.putBoolean("isfirst", true);
        }
        AnimMessage message = new AnimMessage(nickname, picPath, giftNum, giftUrl);
        LPAnimationManager.addAnimalMessage(message);
    }

    public void sendLike() {
        // The frame is "42" followed by a JSON array of an event name and a payload. The like flag
        // appears both inside data and at the top level. The Handler accepts either form when a
        // cmd 1055 frame comes back.
        String str = "42[\"msg\",{\"cmd\":1055,\"user_type\":101,\"data\":{\n            \"likeTheLive\":1\n        },\"msg\":\"自定义消息--用户喜欢该直播间\",\"nickName\":\""
                + escapeJson(TextUtils.isEmpty(UserUtils.getUsername()) ? UserUtils.getMobile() : UserUtils.getUsername())
                + "\",\"likeTheLive\": 1 ,\"user_id\":\"" + UserUtils.getUserId() + "\"}]";
        LogUtils.i("str----" + str);
        // Needs socketClient to be non-null, which holds only after onCreateView created the
        // socket.
        socketClient.sendText(str);
    }

    /**
     * Row 0 is a header showing the local user's join state. Rows 1..n are comments, with row i
     * showing comments.get(i - 1).
     */
    private class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            switch (viewType) {
                case 1:
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false);
                    holder = new CommentHolder(view);
                    break;
                case 2:
                    View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_header, parent, false);
                    holder = new HeaderHolder(headerView);
                    break;
                default:
                    holder = new CommentHolder(null);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof CommentHolder) {
                CommentHolder commentHolder = (CommentHolder) holder;
                // The minus one undoes the header offset that getItemCount adds.
                CommentBean bean = comments.get(position - 1);
                // Type 1004 shows the comment body from data.msgbody. Type 1001 with the room join
                // message shows sys.msg instead. Other types leave the recycled holder's previous
                // content in place.
                if (bean.sys.cmd == 1004) {
                    if (bean.sys.imgUrl == null || TextUtils.isEmpty(bean.sys.imgUrl)) {
                        Glide.with(UIUtils.getContext()).load(Integer.valueOf(R.drawable.no_header)).centerCrop().error(R.drawable.no_header).diskCacheStrategy(DiskCacheStrategy.ALL).into(commentHolder.avatar);
                    } else {
                        Glide.with(UIUtils.getContext()).load(bean.sys.imgUrl).centerCrop().error(R.drawable.no_header).diskCacheStrategy(DiskCacheStrategy.ALL).into(commentHolder.avatar);
                    }
                    if (TelNumMatch.isValidPhoneNumber(bean.sys.nickName)) {
                        // A nickname that TelNumMatch accepts as a phone number is masked to its
                        // first three and last four characters. For example, 12345678901 becomes
                        // 123****8901.
                        commentHolder.nameView.setText(bean.sys.nickName.substring(0, 3) + "****" + bean.sys.nickName.substring(bean.sys.nickName.length() - 4, bean.sys.nickName.length()));
                    } else {
                        commentHolder.nameView.setText(bean.sys.nickName);
                    }
                    commentHolder.contentView.setText(bean.sys.data.msgbody);
                } else if (bean.sys.cmd == 1001 && bean.sys.msg.equals("加入房间")) {
                    if (bean.sys.imgUrl == null || TextUtils.isEmpty(bean.sys.imgUrl)) {
                        Glide.with(UIUtils.getContext()).load(Integer.valueOf(R.drawable.no_header)).error(R.drawable.no_header).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(commentHolder.avatar);
                    } else {
                        Glide.with(UIUtils.getContext()).load(bean.sys.imgUrl).centerCrop().error(R.drawable.no_header).diskCacheStrategy(DiskCacheStrategy.ALL).into(commentHolder.avatar);
                    }
                    if (TelNumMatch.isValidPhoneNumber(bean.sys.nickName)) {
                        commentHolder.nameView.setText(bean.sys.nickName.substring(0, 3) + "****" + bean.sys.nickName.substring(bean.sys.nickName.length() - 4, bean.sys.nickName.length()));
                    } else {
                        commentHolder.nameView.setText(bean.sys.nickName);
                    }
                    commentHolder.contentView.setText(bean.sys.msg);
                }
            } else if (holder instanceof HeaderHolder) {
                HeaderHolder headerHolder = (HeaderHolder) holder;
                if (TextUtils.isEmpty(UserUtils.getUsername())) {
                    headerHolder.joinView.setText(UserUtils.getMobile() + "  加入聊天室");
                } else {
                    headerHolder.joinView.setText(UserUtils.getUsername() + "  加入聊天室");
                }

                // The header's lines stay hidden until onConnected sets connected and calls
                // notifyDataSetChanged.
                if (connected) {
                    headerHolder.successView.setVisibility(View.VISIBLE);
                    headerHolder.joinView.setVisibility(View.VISIBLE);
                } else {
                    headerHolder.successView.setVisibility(View.GONE);
                    headerHolder.joinView.setVisibility(View.GONE);
                }

            }
        }

        @Override
        public int getItemCount() {
            // One extra row for the header at position 0.
            return comments.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return 2;
            } else {
                return 1;
            }
        }

        class CommentHolder extends RecyclerView.ViewHolder {
            private CircularImage avatar;
            private TextView nameView;
            private TextView contentView;
            private View container;

            public CommentHolder(View itemView) {
                super(itemView);
                container = itemView.findViewById(R.id.ll_all);
                avatar = (CircularImage) itemView.findViewById(R.id.iv_cover);
                nameView = (TextView) itemView.findViewById(R.id.tv_name);
                contentView = (TextView) itemView.findViewById(R.id.tv_msg);
            }
        }

        class HeaderHolder extends RecyclerView.ViewHolder {
            private TextView successView;
            private TextView joinView;
            private TextView lineView;

            public HeaderHolder(View itemView) {
                super(itemView);
                lineView = (TextView) itemView.findViewById(R.id.tv_line);
                successView = (TextView) itemView.findViewById(R.id.tv_successs);
                joinView = (TextView) itemView.findViewById(R.id.tv_jiaru);
            }
        }

    }


    /**
     * Assigned in onCreateView. Both sendLike and onConnected send frames through it.
     */
    public WebSocket socketClient;

    /**
     * Its callbacks run on the socket library's thread. UI work is handed to the Handler or to
     * runOnUiThread.
     */
    private class SocketListener extends WebSocketAdapter {

        @Override
        public void onTextMessage(WebSocket webSocket, String str) {
            try {
                super.onTextMessage(webSocket, str);
                LogUtils.i(str);

                String strTemp = str;
                // Drops leading characters until the text starts with "[". Then it strips the
                // outer brackets, wraps the rest in braces and turns the first comma into a colon.
                // Example: 42["msg",{...}] becomes ["msg",{...}], then "msg",{...}, then
                // {"msg":{...}}.
                for (int i = 0; i < strTemp.length(); i++) {
                    if (!strTemp.startsWith("[")) {
                        strTemp = strTemp.substring(1, strTemp.length());

                    } else {
                        strTemp = strTemp.substring(1, strTemp.length() - 1);
                        strTemp = "{" + strTemp + "}";
                        strTemp = strTemp.replaceFirst(",", ":");
                        break;
                    }
                }
                // A new Message carries the reshaped string to the Handler. Parsing and all view
                // updates happen there on its thread.
                Message message = new Message();
                message.obj = strTemp;
                handler.sendMessage(message);
            } catch (Exception ex) {
                LogUtils.i(String.valueOf(ex.getMessage()).trim());
            }
        }

        @Override
        public void onConnected(final WebSocket webSocket, Map<String, List<String>> map) throws Exception {
            super.onConnected(webSocket, map);
            LogUtils.i("连接成功");

            // getActivity is null once the fragment is detached, and then the connected flag and
            // the refresh are skipped. The join frame below is still sent.
            final Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        connected = true;
                        adapter.notifyDataSetChanged();

                    }
                });
            }

            String str;
            if (TextUtils.isEmpty(UserUtils.getUsername())) {
                str = UserUtils.getMobile();
            } else {
                str = UserUtils.getUsername();
            }
            // roomId is inserted without quotes, so it goes out as a JSON number. User values are
            // escaped for JSON strings. The join is sent only after the connection succeeds.
            String str_data = "42[\"join\",{\"cmd\":1001,\"appID\":3,\"user_type\":102,\"roomID\":" + roomId + ""
                    + ",\"user_id\":\"" + UserUtils.getUserId() + "\",\"nickName\":\"" + escapeJson(str) + "\",\"imgUrl\":\"" + escapeJson(UserUtils.getHeader()) + "\"}]";


            // Sent from the socket thread right after the connection opens, so the server learns
            // the room and user before any like is sent.
            socketClient.sendText(str_data);
        }

        /**
         * Connect errors and disconnects are only logged. No reconnect is attempted here.
         */
        @Override
        public void onConnectError(WebSocket webSocket, WebSocketException exception) throws Exception {
            super.onConnectError(webSocket, exception);
            LogUtils.i("连接错误：" + exception.getMessage());
        }

        @Override
        public void onDisconnected(WebSocket webSocket, WebSocketFrame closeFrame, WebSocketFrame closeFrameRemote,
                      boolean closedByServer) throws Exception {
            super.onDisconnected(webSocket, closeFrame, closeFrameRemote, closedByServer);
            LogUtils.i("断开连接");
        }
    }

    /**
     * A Handler built with the no-argument constructor is tied to the looper of the thread that
     * creates the fragment. handleMessage runs there, so it can touch views.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            String str = msg.obj.toString();
            try {
                // Any parse failure, or a missing sys or data, falls through to the outer catch
                // and the frame is dropped silently.
                CommentBean bean = GsonUtil.GsonToBean(str, CommentBean.class);
                if (bean.sys.cmd == 1004) {
                    // The same list is handed to the activity, then the adapter is refreshed.
                    comments.add(bean);
                    ((VideoDetailsActivity) getActivity()).showComments(comments);
                    adapter.notifyDataSetChanged();

                    // When the user has scrolled up, a tappable new message hint is shown instead
                    // of jumping to the bottom.
                    if (!isAtBottom) {//如果不是在最底部
                        LogUtils.i("----!isbottom");
                        newMessageText.setVisibility(View.VISIBLE);
                        newMessageText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                commentRecycler.scrollToPosition(adapter.getItemCount() - 1);
                            }
                        });
                        // The int animator goes from 2 to 0 over 2500 ms with a linear curve. The
                        // value is truncated, so it first drops below 1 just past the halfway
                        // point, and the hint is hidden after about 1250 ms.
                        ValueAnimator valueAnimator = ValueAnimator.ofInt(2, 0).setDuration(2500);
                        valueAnimator.setInterpolator(new LinearInterpolator());
                        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                int cycleValues = (int) animation.getAnimatedValue();
                                if (cycleValues < 1) {
                                    newMessageText.setVisibility(View.GONE);
                                }
                            }
                        });
                        valueAnimator.start();
                    } else {
                        // When the user was already near the bottom, the list follows the newest
                        // comment.
                        commentRecycler.scrollToPosition(adapter.getItemCount() - 1);
                    }

                } else if (bean.sys.cmd == 1001 && bean.sys.msg.equals("加入房间")) {
                    // Join events whose nickname equals the admin name show no banner.
                    if (bean.sys.nickName.equals("管理员")) {
                    } else {
                        personEnterText.setText(bean.sys.nickName);
                        personEnterLayout.setVisibility(View.VISIBLE);

                        // The same 2-to-0 timing as the new message hint hides the enter banner
                        // about 1.25 s after it appears.
                        personEnterAnimator = ValueAnimator.ofInt(2, 0).setDuration(2500);
                        personEnterAnimator.setInterpolator(new LinearInterpolator());
                        personEnterAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                int cycleValues = (int) animation.getAnimatedValue();
                                if (cycleValues < 1) {
                                    personEnterLayout.setVisibility(View.GONE);
                                }
                            }
                        });
                        personEnterAnimator.start();
                    }

                } else if (bean.sys.cmd == 1055 && bean.sys.likeTheLive == 1) {
                    // 喜欢
                    ((VideoDetailsActivity) getActivity()).flowLikeView.addLike();
                } else if (bean.sys.cmd == 1055 && bean.sys.data != null && bean.sys.data.likeTheLive == 1) {
                    // 喜欢
                    ((VideoDetailsActivity) getActivity()).flowLikeView.addLike();
                } else if (bean.sys.cmd == 1001 && bean.sys.msg.equals("人数更新")) {
                    // Each block has its own try, so a failure in one group of views, such as a
                    // null fullscreen panel or missing live info, does not stop the others from
                    // getting the count.
                    try {
                        int count = bean.sys.data.total_views;
                        VideoDetailsActivity videoDetailsActivity;
                        videoDetailsActivity = (VideoDetailsActivity) getActivity();
                        // A live_status of 0 shows a fixed comment label in place of the viewer
                        // count.
                        if (videoDetailsActivity.liveInfo.data.live_status == 0) {
                            videoDetailsActivity.middleTabText.setText("评论");
                        } else {
                            videoDetailsActivity.middleTabText.setText(count + "人");
                        }
                        videoDetailsActivity.stateOneCounts.setText(count + "");
                        videoDetailsActivity.stateTwoCounts.setText(count + "");
                        videoDetailsActivity.stateThreeCounts.setText(count + "");

                        videoDetailsActivity.stateOneCount.setText(count + "");
                        videoDetailsActivity.stateTwoCount.setText(count + "");
                        videoDetailsActivity.stateThreeCount.setText(count + "");
                    } catch (Exception ex) {

                    }

                    // Only updated when the fullscreen panel exists.
                    try {
                        int count = bean.sys.data.total_views;
                        VideoDetailsActivity videoDetailsActivity = (VideoDetailsActivity) getActivity();
                        if (videoDetailsActivity.controlPanel.fullscreenPanel != null) {
                            videoDetailsActivity.controlPanel.fullscreenPanel.showCountText.setText(count + "人观看");
                            videoDetailsActivity.controlPanel.fullscreenPanel.showCountsText.setText("" + count);
                        }
                    } catch (Exception ex) {

                    }

                    try {
                        int count = bean.sys.data.total_views;
                        ((VideoDetailsActivity) getActivity()).controlPanel.showCountText.setText(count + "人观看");
                    } catch (Exception ex) {

                    }


                }

            } catch (Exception e) {
            }
        }

    };

    /**
     * Starts true, so the first comments scroll into view before any scroll event has fired.
     */
    boolean isAtBottom = true;
}

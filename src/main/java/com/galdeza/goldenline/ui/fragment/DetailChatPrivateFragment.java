/*
 * Runs a private chat tied to one live session, with a seat map for picking the chat partner.
 * onCreate splits the launch seat string into a theatre id and seat parts. The view then loads
 * seat occupants for five named partitions in parallel and, once every request succeeds, builds
 * one tab per partition that draws its occupants on a 10×11 grid. Tapping another user's occupied
 * seat fills a bottom bar, and the join button opens a chat with that user through openPrivateChat
 * and sends a greeting. Incoming messages pass through addMessage, which either appends them to
 * the list or flags the sender's seat through the shared maps.
 */
package com.galdeza.goldenline.ui.fragment;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.api.ApiService;
import com.galdeza.goldenline.model.ChatModel;
import com.galdeza.goldenline.model.chat.RecyclerChat;
import com.galdeza.goldenline.model.chat.XMPPItem;
import com.galdeza.goldenline.model.chat.XMPPMessageItem;
import com.galdeza.goldenline.model.request.SeatsRequest;
import com.galdeza.goldenline.model.response.BaseResponse;
import com.galdeza.goldenline.model.response.SelectSeatResponse;
import com.galdeza.goldenline.ui.adapter.ChatAdapter;
import com.galdeza.goldenline.ui.base.BaseChatFragment;
import com.galdeza.goldenline.ui.listener.ChatActivityCallback;
import com.galdeza.goldenline.ui.model.PartitionSeat;
import com.galdeza.goldenline.ui.views.DownDetectEditText;
import com.galdeza.goldenline.ui.widget.selectionview.data.SeatUserBean;
import com.galdeza.goldenline.ui.widget.selectionview.view.RowBarImpl;
import com.galdeza.goldenline.ui.widget.selectionview.view.Seat;
import com.galdeza.goldenline.ui.widget.selectionview.view.SeatImagePoolImpl;
import com.galdeza.goldenline.ui.widget.selectionview.view.SeatSelectionListener;
import com.galdeza.goldenline.ui.widget.selectionview.view.SeatSelectionView;
import com.galdeza.goldenline.ui.widget.selectionview.view.SeatTable;
import com.galdeza.goldenline.ui.widget.selectionview.view.SeatType;
import com.galdeza.goldenline.util.ChatConnection;
import com.galdeza.goldenline.util.DensityUtil;
import com.galdeza.goldenline.util.SeatHelper;
import com.galdeza.goldenline.util.ServiceFactory;
import com.galdeza.goldenline.util.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 私聊
 */
public class DetailChatPrivateFragment extends BaseChatFragment implements RadioGroup.OnCheckedChangeListener {

    /**
     * Message type codes accepted as chat; buildChatJson also sends type "2", so a peer's own
     * messages pass isChatType.
     */
    public final static List<String> chatTypes = Arrays.asList("2");
    private String theatreId;
    private String theatreSeatRow;
    private String theatreSeatColumn;
    private String theatreSeatExtra;
    private ChatAdapter chatAdapter;
    @BindView(R.id.recyclerview)
    protected RecyclerView recyclerView;
    @BindView(R.id.layout_private_chat_select)
    protected View mLayoutChatSlect;
    @BindView(R.id.chooseseat_selection_view)
    protected SeatSelectionView mSeatSelectionView;
    @BindView(R.id.partition_group)
    protected RadioGroup mPartitionGroup;
    @BindView(R.id.chooseseat_bottom_bar)
    protected View chooseseat_bottom_bar;
    @BindView(R.id.chat_join_btn)
    protected View chat_join_btn;
    @BindView(R.id.rl_error_seat)
    RelativeLayout rl_error_seat;
    /**
     * Filled on first use by connect() and reused for every tab button.
     */
    private LayoutInflater layoutInflater;
    private Gson gson = new Gson();
    private PopupWindow inputPopup;
    private DownDetectEditText chatInput;
    /**
     * Set in onDestroy; the Enter-key handler and updatePartitionTabs check it so late callbacks
     * leave a finished fragment alone.
     */
    private boolean isDestroyed = false;
    private PopupWindow chatPopup;
    private SeatImagePoolImpl seatImagePool;
    private SeatTable seatTable;
    /**
     * Occupants grouped per partition, replaced only when every partition request succeeds; while
     * it is empty, updatePartitionTabs starts a load instead of building tabs.
     */
    private List<PartitionSeat> partitionSeats = new ArrayList<>();
    private String liveId;
    /**
     * User id of the chat opened by startChatWith; while empty, sendChatMessage refuses to send.
     */
    private String chatTargetUserId;
    /**
     * Users whose messages arrived outside the open chat; showPartition sets each seated user's
     * note flag from this list.
     */
    private List<String> noteUserIds = new ArrayList<>();
    /**
     * User id to occupant across all partitions, rebuilt in updatePartitionTabs;
     * updateSeatSelection ignores ids missing here.
     */
    private Map<String, SeatUserBean> seatUsersById = new HashMap<>();
    /**
     * True while partition requests are in flight, so a second loadSeats only shows a toast.
     */
    private boolean isLoadingSeats = false;

    /**
     * Partitions requested from the server, in tab order; their count decides when all responses
     * are in.
     */
    private List<String> partitionNames = Arrays.asList("A", "B", "C", "D", "E");
    /**
     * Responses keyed by partition name; a null value records a failed request.
     */
    private Map<String, SelectSeatResponse> seatResponses = new HashMap<>();

    /**
     * Arguments are read back in onCreate; theatreSeat must be in the dash-separated form parsed
     * there.
     */
    public static DetailChatPrivateFragment newInstance(String userId, String userName, String userIcon, String liveId,String theatreSeat) {
        DetailChatPrivateFragment fragment = new DetailChatPrivateFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putString("userName", userName);
        bundle.putString("userIcon", userIcon);
        bundle.putString("liveId", liveId);
        bundle.putString("theatreSeat", theatreSeat);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.user_face_iv)
    SimpleDraweeView user_face_iv;
    @BindView(R.id.user_gener_iv)
    ImageView user_gener_iv;
    @BindView(R.id.check_user_name_tv)
    TextView check_user_name_tv;
    private String userName, userIcon, userId,theatreSeat;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userName = getStringArgument("userName");
        userIcon = getStringArgument("userIcon");
        userId = getStringArgument("userId");
        liveId = getStringArgument("liveId");
        theatreSeat = getStringArgument("theatreSeat");
        if (!TextUtils.isEmpty(theatreSeat)) {
            // four "-" separated parts, each ending in a one-character suffix that is stripped
            String[] theatreInfor = theatreSeat.split("-");
            // For example a part "12X" becomes "12"; a string with fewer than four parts, or an
            // empty part, throws here.
            theatreId = theatreInfor[0].substring(0, theatreInfor[0].length() - 1);
            theatreSeatRow = theatreInfor[1].substring(0, theatreInfor[1].length() - 1);
            theatreSeatColumn = theatreInfor[2].substring(0, theatreInfor[2].length() - 1);
            theatreSeatExtra = theatreInfor[3].substring(0, theatreInfor[3].length() - 1);

        } else {
            // theatreId stays null, so setupSeatTable shows the error overlay and loadSeats sends
            // no requests.
            ToastUtil.show("座位信息加载失败");
        }
        // Created before the view exists so addMessage and startChatWith always have an adapter to
        // use.
        chatAdapter = new ChatAdapter(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(chatAdapter);
        recyclerView.setHasFixedSize(true);
        // The seat table must exist before updatePartitionTabs, because checking the first tab
        // leads to resetSeats and showPartition, which use it.
        setupSeatTable();
        // On first call partitionSeats is empty, so this only starts the network load; tabs follow
        // once it succeeds.
        updatePartitionTabs();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set first so any callback arriving during teardown already sees it.
        isDestroyed = true;
        if (inputPopup != null) {
            inputPopup.dismiss();
            inputPopup = null;
        }
        if (chatPopup != null) {
            chatPopup.dismiss();
            chatPopup = null;
        }
        // Releases the seat images registered in setupSeatTable.
        if (seatImagePool != null) {
            seatImagePool.destroy();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_detail_private_chat;
    }

    /**
     * Each of these getters hands a launch argument, as it stands, to the base chat fragment;
     * getUserId2 returns an empty string.
     */
    @Override
    protected String getRoomId() {
        return userName;
    }


    @Override
    protected String getUserId2() {
        return "";
    }

    @Override
    protected String getToken() {
        return userIcon;
    }

    @Override
    protected String getServerUrl() {
        return userId;
    }

    /**
     * Handles each incoming message. Only "private" messages with a target, a JSON body, a type in
     * chatTypes and a matching liveId get through. Those from the launch user or the current chat
     * target go to the host and the list, and any other sender only gets a note on their seat.
     */
    @Override
    protected void addMessage(String chatType, String chatTarget, final String nodeName, final String fromAvatar, String message, final Date date, final boolean isSelf) {

        // Detached fragment: no activity or views to update.
        if (getActivity() == null) {
            return;
        }
        if (!chatType.equals("private") || TextUtils.isEmpty(chatTarget)) {
            return;
        }
        try {
            message = message.trim();
            // Skips text that is not a JSON object before Gson sees it; "hi" returns here, "{...}"
            // goes on.
            if (message.indexOf("{") != 0 || message.lastIndexOf("}") != message.length() - 1) {
                return;
            }
            // First parse reads only the type; the full item is parsed only for accepted types.
            XMPPItem xmppItem = gson.fromJson(message, XMPPItem.class);
            if (isChatType(xmppItem.getType())) {
                final XMPPMessageItem xmppMessageItem = gson.fromJson(message, XMPPMessageItem.class);
                String liveId = xmppMessageItem.getLiveId();
                // A message for another live session is dropped; when this fragment has no liveId,
                // every liveId passes.
                if (!TextUtils.isEmpty(this.liveId) && !this.liveId.equals(liveId)) {
                    return;
                }
                if (chatTarget.equals(userId) || chatTarget.equals(chatTargetUserId)) {
                    xmppMessageItem.setDate(date);
                    xmppMessageItem.setUserName(nodeName);
                    xmppMessageItem.setUserIcon(fromAvatar);
                    if (getActivity() instanceof ChatActivityCallback) {
                        ((ChatActivityCallback) getActivity()).onPrivateMessage(true, xmppMessageItem);
                    }
                    switch (xmppItem.getType()) {
                        case "2":
                            // Own and received messages use different item view types, chosen by
                            // isSelf.
                            chatAdapter.addFirst(new RecyclerChat(isSelf ? 31 : 32, xmppMessageItem));
                            recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                            break;
                    }
                } else {
                    // message from another user: mark that user's seat
                    updateSeatSelection(chatTarget, true);
                }
            }
        } catch (Exception e) {
            // Any parse or cast error is logged and the message is dropped.
            Log.e("Message", "error ", e);
        }
    }

    /**
     * Adds or removes the user in noteUserIds without duplicates, then redraws that user's seat
     * note through SeatHelper; ids of users not seated in a loaded partition return at once.
     */
    private void updateSeatSelection(String userId, boolean isSelected) {
        if (!seatUsersById.containsKey(userId)) {
            return;
        }
        if (isSelected && !noteUserIds.contains(userId)) {
            noteUserIds.add(userId);
        } else if (!isSelected && noteUserIds.contains(userId)) {
            noteUserIds.remove(userId);
        }
        SeatUserBean seatUserBean = seatUsersById.get(userId);
        SeatHelper.updateSeatNote(isSelected, mSeatSelectionView, seatTable, seatUserBean);
    }

    /**
     * True only for a non-empty type listed in chatTypes, for example "2" gives true and "1" gives
     * false.
     */
    private static boolean isChatType(String type) {
        if (TextUtils.isEmpty(type)) {
            return false;
        } else {
            return !(chatTypes.indexOf(type) == -1);
        }
    }


    @OnClick({R.id.fr_chatroom_img_chat})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.fr_chatroom_img_chat:
                showChatInput(view);
                break;
        }
    }


    /**
     * Each call inflates a new full-screen input popup at the bottom and replaces inputPopup and
     * chatInput. Enter sends the text, tapping click_view clears and closes it, and a touch
     * outside closes it.
     */
    private void showChatInput(final View anchorView) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // A throwaway LinearLayout parent lets the root's layout params resolve, while
        // attachToRoot false keeps the view unattached.
        View contentView = inflater.inflate(R.layout.layout_chat_input, new LinearLayout(getActivity()), false);

        contentView.findViewById(R.id.click_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chatInput.setText("");
                inputPopup.dismiss();
            }
        });
        chatInput = (DownDetectEditText) contentView.findViewById(R.id.chat_content);
        chatInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Only ACTION_DOWN is handled, so one Enter press sends once, not again on
                // ACTION_UP.
                if (!isDestroyed && i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager.isActive()) {
                        inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                    }
                    String content = chatInput.getText().toString();
                    // sendChatMessage also closes the popup, whether or not the text was sent.
                    sendChatMessage(content);
                    chatInput.setText("");
                    return true;
                }
                return false;
            }
        });
        inputPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        inputPopup.setTouchable(true);
        inputPopup.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch outside the popup closes it.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    inputPopup.dismiss();
                }
                return false;
            }
        });
        inputPopup.setOutsideTouchable(true);
        // PopupWindow on older platform versions only reacts to outside touches when it has a
        // background drawable.
        inputPopup.setBackgroundDrawable(new BitmapDrawable());
        inputPopup.setFocusable(true);
        inputPopup.setAnimationStyle(R.style.animation);
        // Each setSoftInputMode call replaces the previous mode, so ADJUST_RESIZE is the one in
        // effect.
        inputPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        inputPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        inputPopup.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        inputPopup.update();
        // The edit text takes focus before the keyboard is toggled, so typing goes straight into
        // it.
        chatInput.requestFocus();
        inputPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        inputPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(1000, InputMethodManager.HIDE_NOT_ALWAYS);

    }



    /**
     * Sends only when a chat target is set and the message is non-empty, as JSON built by
     * buildChatJson, to chatTargetUserId. The popup is closed in every case.
     */
    public void sendChatMessage(String message) {
        if (TextUtils.isEmpty(chatTargetUserId)) {
            ToastUtil.show("还没有选择聊天用户哦~");
        } else {
            if (TextUtils.isEmpty(message)) {
                ToastUtil.show("不能发送空消息呦~");
            } else {
                sendMessage(chatTargetUserId, buildChatJson(message));
            }
        }
        if (inputPopup != null && inputPopup.isShowing()) {
            inputPopup.dismiss();
        }
    }

    private String buildChatJson(String message) {
        // Time is in whole seconds, for example 12345678 ms becomes "12345"; type "2" is in
        // chatTypes so the receiver's addMessage accepts it.
        ChatModel chatModel = new ChatModel(message, String.valueOf((new Date()).getTime() / 1000), "2", liveId);
        return gson.toJson(chatModel);
    }

    public boolean hasChatTarget() {
        return !TextUtils.isEmpty(chatTargetUserId);
    }

    /**
     * The target is set before the connection attempt, so it stays set even when onFailure runs.
     * On success the old messages are cleared, the host is told and a greeting is sent through
     * sendChatMessage.
     */
    private void startChatWith(String userId) {

        chatTargetUserId = userId;
        openPrivateChat(userId, new ChatConnection.ChatCallback() {
            @Override
            public void onSuccess() {
                if (chatAdapter != null) {
                    chatAdapter.clear();
                }
                if (getActivity() instanceof ChatActivityCallback) {
                    ((ChatActivityCallback) getActivity()).onPrivateChatOpened();
                }
                sendChatMessage("Hello !");
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                ToastUtil.show("暂时无法操作，稍后重试~");
            }
        });
    }

    /**
     * The join button reads the user id that onUnavailableSeatSelect stored as the bottom bar's
     * tag, so it relies on a seat having been tapped first.
     */
    @OnClick({R.id.chat_join_btn, R.id.close, R.id.show_private_chat, R.id.back_private_chat, R.id.show_private_chat_btn})
    protected void onClickView(View view) {
        switch (view.getId()) {
            case R.id.chat_join_btn:
                startChatWith(chooseseat_bottom_bar.getTag().toString());
                chooseseat_bottom_bar.setVisibility(View.GONE);
                hidePartitionPanel();
                break;
            case R.id.close:
                chooseseat_bottom_bar.setVisibility(View.GONE);
                break;
            case R.id.show_private_chat:
                // Rebuilds the tabs from loaded data, or starts the load if none is there yet.
                updatePartitionTabs();
                break;
            case R.id.back_private_chat:
                hidePartitionPanel();
                break;
        }
    }

    /**
     * The checked id is the partition index set in updatePartitionTabs; resetSeats clears the
     * previous partition's occupants before showPartition draws the new one.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        resetSeats();
        showPartition(i);
    }

    private LayoutInflater connect() {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(getActivity());
        }
        return layoutInflater;
    }

    /**
     * Builds a 10-row, 11-column grid of 42dp seats and registers one image per seat state. The
     * listener acts only on taps on occupied seats, where another user's seat clears its note and
     * fills the bottom bar with that user's profile.
     */
    private void setupSeatTable() {
        // The overlay is shown but the table is still built, so the tab code can use it.
        if (TextUtils.isEmpty(theatreId)) {
            rl_error_seat.setVisibility(View.VISIBLE);
        }
        seatTable = new SeatTable(10, 11, DensityUtil.dip2px(getActivity(), 42), DensityUtil.dip2px(getActivity(), 42), 1);
        seatImagePool = new SeatImagePoolImpl();
        seatImagePool.setImage(SeatType.SINGLE, "AVAILABLE", BitmapFactory.decodeResource(getResources(), R.mipmap.seat_private));
        seatImagePool.setImage(SeatType.SINGLE, "UNAVAILABLE", BitmapFactory.decodeResource(getResources(), R.mipmap.seat_selected));
        seatImagePool.setImage(SeatType.SINGLE, "SELECTED", BitmapFactory.decodeResource(getResources(), R.mipmap.seat_selected));//选中
        seatImagePool.setImage(SeatType.SINGLE, "MALE", BitmapFactory.decodeResource(getResources(), R.mipmap.private_chat_male_icon));//男
        seatImagePool.setImage(SeatType.SINGLE, "FEMALE", BitmapFactory.decodeResource(getResources(), R.mipmap.private_chat_female_icon));//女
        seatImagePool.setImage(SeatType.SINGLE, "DEFAULT", BitmapFactory.decodeResource(getResources(), R.mipmap.icon_default_portrait_87));//默认
        seatImagePool.setImage(SeatType.SINGLE, "REDPOIN", BitmapFactory.decodeResource(getResources(), R.mipmap.notify_red));//红点
        mSeatSelectionView.setData(seatTable);
        mSeatSelectionView.setImagePool(seatImagePool);
        mSeatSelectionView.setBackground(0xF7F7F7);
        mSeatSelectionView.setRowBar(new RowBarImpl(DensityUtil.dip2px(getActivity().getApplicationContext(), 18), 10, 0x80000000, 0xFFF0F0F0, DensityUtil.dip2px(getActivity().getApplicationContext(), 12)));
        mSeatSelectionView.setOutlineDelay(1000);
        mSeatSelectionView.setSeatSelectionListener(new SeatSelectionListener() {
            @Override
            public boolean onSeatSelect(Seat seat) {
                return false;
            }

            @Override
            public boolean onSeatDeselect(Seat seat) {
                return false;
            }

            @Override
            public void onInvalidAreaClick() {
            }

            @Override
            public void onUnavailableSeatSelect(Seat seat) {
                // Seats held by the launch user are ignored.
                if (seat != null && seat.getSeatUser() != null && !seat.getSeatUser().getUserId().equals(userId)) {

                    chat_join_btn.setVisibility(seat.getSeatUser().getUserId().equals(userId) ? View.GONE : View.VISIBLE);

                    // The note is cleared because the user's profile is now open in the bottom
                    // bar.
                    updateSeatSelection(seat.getSeatUser().getUserId(), false);
                    user_face_iv.setImageURI(Uri.parse(seat.getSeatUser().getSmallHeadPortrait()));
                    user_gener_iv.setImageResource(seat.getSeatUser().getGender() == 1 ? R.mipmap.privatechat_male_icon : R.mipmap.privatechat_female_icon);
                    check_user_name_tv.setText(seat.getSeatUser().getNick());
                    chooseseat_bottom_bar.setVisibility(View.VISIBLE);
                    // The tag carries the user id that the join button passes to startChatWith.
                    chooseseat_bottom_bar.setTag(seat.getSeatUser().getUserId());
                }
            }
        });
    }

    /**
     * A null list means failure: a toast is shown and the previous partitionSeats are kept.
     * seatResponses is cleared in both cases so the next load starts empty.
     */
    private void onPartitionsLoaded(List<PartitionSeat> partitionSeats) {
        seatResponses.clear();
        if (partitionSeats == null) {
            ToastUtil.show("用户数据加载失败");
        } else {
            this.partitionSeats = partitionSeats;
            updatePartitionTabs();
        }
    }

    /**
     * Fails when any partition has no entry, or when a response is null or has a non-zero code;
     * for example a failed "C" request stores null and ends here. On success it builds the
     * partitions in partitionNames order, so tab index i is partitionNames[i].
     */
    private void onAllSeatsFetched() {
        isLoadingSeats = false;
        for (String partitionName : partitionNames) {
            if (!seatResponses.containsKey(partitionName)) {
                onPartitionsLoaded(null);
                return;
            }
        }
        for (BaseResponse baseResponse : seatResponses.values()) {
            if (baseResponse != null && baseResponse.getCode() == 0) {
                continue;
            }
            onPartitionsLoaded(null);
            return;
        }
        List<PartitionSeat> partitionSeatList = new ArrayList<>();
        for (String partitionName : partitionNames) {
            SelectSeatResponse seatResponse = seatResponses.get(partitionName);
            PartitionSeat partitionSeat = new PartitionSeat();
            partitionSeat.setPartitionName(partitionName);
            partitionSeat.setPartitionUsers(seatResponse.getRecordList());
            partitionSeatList.add(partitionSeat);
        }
        onPartitionsLoaded(partitionSeatList);
    }

    private void onSeatResponse(String partitionName, SelectSeatResponse seatResponse) {
        // Counts distinct names: with five names this fires on the fifth different response,
        // success or failure, and a repeated name does not add to the count.
        seatResponses.put(partitionName, seatResponse);
        if (seatResponses.keySet().size() == partitionNames.size()) {
            onAllSeatsFetched();
        }
    }

    /**
     * Sends one request per partition name. isLoadingSeats is set only when theatreId is present;
     * without one nothing is requested and the flag stays false.
     */
    private void loadSeats() {
        if (isLoadingSeats) {
            ToastUtil.show("正在加载请稍候");
        } else {
            for (final String partitionName : partitionNames) {
                if (!TextUtils.isEmpty(theatreId)) {
                    isLoadingSeats = true;
                    // Long.valueOf throws NumberFormatException if theatreId is not numeric.
                    ServiceFactory.create(ApiService.class).getSeats(new SeatsRequest(liveId, Long.valueOf(theatreId), partitionName), new Callback<SelectSeatResponse>() {
                        @Override
                        public void success(SelectSeatResponse selectSeatResponse, Response response) {
                            onSeatResponse(partitionName, selectSeatResponse);
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            onSeatResponse(partitionName, null);
                        }
                    });
                }
            }
        }
    }

    /**
     * Makes every grid cell AVAILABLE with no occupant, creating seats on the first call. Row and
     * column ids are 1-based strings, so cell (0,4) gets row "1" and column "5".
     */
    private void resetSeats() {
        for (int i = 0; i < 10; i++) {
            seatTable.setRowId(i, (i + 1) + "");
            for (int j = 0; j < 11; j++) {
                // column index 3 is left empty as an aisle
                if (j == 3)
                    continue;
                Seat seat = seatTable.getSeat(i, j);
                if (seat != null) {
                    seat.setState("AVAILABLE");
                    seat.setSeatUser(null);
                } else {
                    seat = new Seat(SeatType.SINGLE, "AVAILABLE");
                    seat.setColumnId((j + 1) + "");
                    seat.setRowId((i + 1) + "");
                    seatTable.setSeat(i, j, seat);
                }
            }
        }
    }

    /**
     * Draws one partition's occupants onto the reset grid. Positions from the server are 1-based
     * and skip the aisle, so column 4 maps to index 3 and is shifted to 4, while column 3 stays at
     * index 2. When getSeat returns null the occupant is not drawn.
     */
    private void showPartition(int index) {
        if (seatTable == null || partitionSeats == null) {
            return;
        }
        // The index comes from the radio button ids set in updatePartitionTabs, which match
        // positions in this list.
        PartitionSeat partitionSeat = partitionSeats.get(index);
        Seat seat;
        int row;
        int column;
        for (SeatUserBean partitionUser : partitionSeat.getPartitionUsers()) {
            // The note flag comes from messages stored by updateSeatSelection.
            partitionUser.setHasNote(noteUserIds.indexOf(partitionUser.getUserId()) != -1);
            row = partitionUser.getRowId() - 1;
            column = partitionUser.getCloneId() - 1;
            // skip over the empty aisle column
            if (column >= 3)
                column += 1;
            seat = seatTable.getSeat(row, column);
            if (seat != null) {
                seat.setState("UNAVAILABLE_" + partitionUser.getUserId());
                seat.setSeatUser(partitionUser);
                seat.setHallId(partitionSeat.getPartitionName());
                SeatHelper.bindSeatImage(getResources(), seat, partitionUser, mSeatSelectionView, seatImagePool);
            }
        }
        mSeatSelectionView.invalidate();
    }

    /**
     * With no data this starts a load, and a successful load calls back here. Otherwise it
     * rebuilds one radio button per partition and the user index, then shows the panel.
     */
    private void updatePartitionTabs() {
        if (isDestroyed || getActivity() == null)
            return;
        if (partitionSeats.size() == 0) {
            loadSeats();
            return;
        }
        // The listener is removed while clearing, so clearCheck and removeAllViews do not trigger
        // onCheckedChanged; it is restored before the buttons are added, so checking button 0
        // draws the first partition.
        mPartitionGroup.setOnCheckedChangeListener(null);
        mPartitionGroup.clearCheck();
        mPartitionGroup.removeAllViews();
        mPartitionGroup.setOnCheckedChangeListener(this);
        seatUsersById.clear();
        for (PartitionSeat partitionSeat : partitionSeats) {
            RadioButton radioButton = (RadioButton) connect().inflate(R.layout.layout_detail_private_chat_partition_item, mPartitionGroup, false);
            // The button id is the partition's index in the list; onCheckedChanged passes it on to
            // showPartition.
            radioButton.setId(partitionSeats.indexOf(partitionSeat));
            radioButton.setText(partitionSeat.getPartitionName());
            mPartitionGroup.addView(radioButton);
            for (SeatUserBean seatUserBean : partitionSeat.getPartitionUsers()) {
                seatUsersById.put(seatUserBean.getUserId(), seatUserBean);
            }
            if (radioButton.getId() == 0) {
                radioButton.setChecked(true);
            }
        }
        mLayoutChatSlect.setVisibility(View.VISIBLE);
    }

    /**
     * Only hides the panel; the loaded partitions and seat state are kept for the next show.
     */
    private void hidePartitionPanel() {
        mLayoutChatSlect.setVisibility(View.GONE);
    }

}

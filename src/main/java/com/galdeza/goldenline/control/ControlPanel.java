/*
 * Drives a video player's overlay in two variants: the panel placed on the page and a second
 * ControlPanel that toggleFullscreen builds and attaches to a new full-screen VideoView whose
 * parent is the current one. The setup override a(Context) looks up the views, builds the comment
 * dialog and installs every listener, and the overridden no-argument callbacks then rearrange the
 * top bar, the bottom bars, chat, alerts and completion layouts according to window type and the
 * type string. The bars are auto-hidden by hideRunnable, which scheduleHide posts 3000 ms later
 * and cancelHide removes, so handlers usually cancel first and reschedule last. State passes
 * between panels through SpUtils keys, the "zzsy_data" preferences and the parent panel's tv_state
 * text, and many actions call into whichever detail activity UIUtils reports in the foreground.
 */
package com.galdeza.goldenline.control;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.RequiresApi;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.anenn.flowlikeviewlib.FlowLikeView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.activity.VideoDetailsActivity;
import com.galdeza.goldenline.activity.VideoTypeDetailsActivity;
import com.galdeza.goldenline.bean.BangdanBean;
import com.galdeza.goldenline.bean.CommentBean;
import com.galdeza.goldenline.bean.GiftInfoBean;
import com.galdeza.goldenline.utils.LogUtils;
import com.galdeza.goldenline.utils.SpUtils;
import com.galdeza.goldenline.utils.ToastUtils;
import com.galdeza.goldenline.utils.UIUtils;
import com.galdeza.goldenline.utils.UserUtils;
import com.galdeza.goldenline.view.ButtomDialogViewNew;
import com.galdeza.goldenline.view.CircularImage;
import com.galdeza.goldenline.view.gift.AnimMessage;
import com.galdeza.goldenline.view.gift.LPAnimationManager;

import java.util.ArrayList;

import org.salient.artplayer.AbsControlPanel;
import org.salient.artplayer.VideoView;
import org.salient.artplayer.e;
import org.salient.artplayer.l;

/**
 * 视频播放控制面板
 */

public class ControlPanel extends AbsControlPanel {
    private final String TAG = ControlPanel.class.getSimpleName();
    private View topLayout;
    private View bottomLayout;
    private View bottomLayoutFull;
    private SeekBar bottomSeekBar;
    private SeekBar bottomSeekBarFull;
    private CheckBox playCheck;
    private CheckBox playCheckFull;
    private TextView currentTimeText;
    private TextView totalTimeText;
    private TextView currentTimeTextFull;
    private TextView totalTimeTextFull;
    private CheckBox volumeCheck;

    private ImageView refreshSmallButton;
    private ImageView refreshButton;
    //当前播放状态
    String playState;
    private ImageView leftButton;
    private ImageView leftButtonAlt;
    private ImageView rightButton;
    /**
     * Public so that toggleFullscreen can copy both count texts into the new full-screen panel,
     * which shows showCountText only in full screen, as e() decides.
     */
    public TextView showCountText;
    public TextView showCountsText;
    private TextView yuanshiModeText;
    private TextView mode720Text;
    private TextView mode480Text;
    private ImageView likeButton;
    private ImageView giftButton;
    private ImageView lockButton;
    public ImageView shareFullButton;
    private ImageView shareQqButton;
    private ImageView shareSinaButton;

    private ImageView shareWxButton;
    public TextView shareText;
    private String currentQuality;

    private ImageView sharePyqButton;

    private ImageView shareLinkButton;
    private TextView titleText;
    private LinearLayout shareLayoutFull;
    private View shareButton;
    private TextView startText2;
    private View shareLayout;
    private View shareYqkLayout;
    private View shareTextLayout;
    private ImageView shareSinaButtonFull;
    private ImageView shareWxButtonFull;
    private ImageView sharePyqButtonFull;
    private ImageView shareLinkButtonFull;

    private ImageView shareQqButtonFull;
    private TextView startText2Full;

    private LinearLayout progressTimeLayout;

    private LinearLayout operationLayout;
    private TextView alertText;
    private TextView confirmText;

    private ProgressBar loadingBar;
    private ImageView videoCover;
    private View startButton2;
    private LinearLayout startLayoutFull;
    private ImageView playButton;
    private View shareSinaNew;//微博
    private View shareWxNew;//微信
    private View sharePyqNew;//朋友圈
    private View shareLinkNew;//复制链接
    public TextView showModeText;
    public TextView bangdanText;
    public RelativeLayout bangdanLayout;
    public RelativeLayout qingxiduLayout;
    public RelativeLayout shareNewLayout;
    private LinearLayout alertLayout;
    private RecyclerView bangdanRecycler;
    private View guideLayout;
    private LinearLayout chatLayout;
    private LinearLayout completeLayout;
    public ImageView collectState;
    public ImageView collectStateFull;

    private TextView stateText;
    private View stateView;
    public TextView shareTextFull;
    private LinearLayout stateLayout;
    private ViewPager giftPager;
    private ScrollView chatScroll;
    private FlowLikeView flowLikeView;
    /**
     * Toggled by lockButton; while true in full screen the panel's click handler returns at once,
     * and hideRunnable skips lockButton so the lock icon stays where it is.
     */
    private boolean isLocked;

    /**
     * Last currentPosition received by the three-argument progress callback, written on the main
     * thread inside the posted runnable and public for other classes to read.
     */
    public long position;
    /**
     * Index into giftList kept as a decimal string, set by a gift slot click as page * 8 + slot;
     * buyGiftButton parses it back with Integer.parseInt, and null or empty means nothing has been
     * picked yet.
     */
    private String selectedGiftId;

    private VideoGestureListener touchListener;
    protected GestureDetector gestureDetector;
    //评论
    private ImageView chatToggle;
    /**
     * The "zzsy_data" preferences, whose "zzsy_chat_on" flag restores chatToggle's selected state
     * at setup and is rewritten on each toggle tap.
     */
    private SharedPreferences chatPrefs;
    private LinearLayout giftBottomLayout;

    /**
     * Local copy of the foreground activity's gift list, refilled on every gift button click;
     * pager pages and selectedGiftId both index into it.
     */
    private ArrayList<GiftInfoBean.DataList> giftList = new ArrayList<GiftInfoBean.DataList>();
    private View buyGiftButton;
    /**
     * Content kind set through setType: "1" and "2" move full screen onto bottomLayoutFull and
     * enable chat, "1" also removes the seek bar and times, and "3" only changes lockButton
     * handling. It starts as an empty string, which matches none of these codes.
     */
    public String type = "";
    /**
     * Set only when toggleFullscreen enters full screen; switchWindowMode then uses this panel's w
     * instead of the current one's.
     */
    public ControlPanel fullscreenPanel;
    private LinearLayout completeLayoutFull;
    private View shareQqNew;
    private View giftFullMask;
    public ButtomDialogViewNew commentDialog;
    private View commentDialogView;
    public EditText commentEdit;
    public TextView sendText;
    private EditText commentInput;
    private View finishLayout;
    /**
     * Written by the chat ScrollView's scroll listener; when false while bottomLayoutFull is
     * visible, showChatMessages shows the new-message hint instead of jumping to the end.
     */
    public boolean atBottom = true;
    private View shareCardNew;
    private View msgView;

    /**
     * All three constructors defer to the base class; toggleFullscreen creates its full-screen
     * copy with this one-argument form.
     */
    public ControlPanel(Context context) {
        super(context);
    }

    public ControlPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ControlPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 是否显示键盘，通过最底层布局的高度和最底层布局的底部到软键盘顶部的距离的差值来比较
     *
     * @param rootView 最底层布局
     * @return 返回真为软键盘显示，否则为隐藏
     */
    @SuppressLint("NewApi")
    private boolean isKeyboardVisible(View rootView) {
        final int softKeyboardHeight = 100;
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        // heightDiff is how far the root view's bottom reaches below the visible window frame;
        // with density 3.0 the limit is 100 * 3.0 = 300 px, so a 900 px gap counts as the keyboard
        // shown and a 120 px gap does not.
        int heightDiff = rootView.getBottom() - r.bottom;
        return heightDiff > softKeyboardHeight * dm.density;
    }


    /**
     * Calls the base a(Context) first, then looks up views, creates the comment dialog and wires
     * listeners. Several listeners refer to fields assigned further down, such as commentDialog
     * and chatToggle, which works because those listeners only run later on user taps, after this
     * method has returned.
     */
    @SuppressLint({"WrongViewCast", "NewApi"})
    @Override
    @RequiresApi(api = 3)
    protected void a(Context context) {
        super.a(context);
        commentInput = (EditText) findViewById(R.id.et_comment);
        showModeText = (TextView) findViewById(R.id.tv_show_mode);
        refreshSmallButton = (ImageView) findViewById(R.id.iv_refresh_small);
        refreshButton = (ImageView) findViewById(R.id.iv_refresh);
        //初始化礼物动画管理器
        LPAnimationManager.init(UIUtils.getForegroundActivity());
        //添加礼物布局容器
        LPAnimationManager.addGiftContainer((LinearLayout) findViewById(R.id.ll_gift_containers));
        // Tapping the inline comment field hands input to the bottom dialog: a is called on
        // bottomLayoutFull, the dialog is shown, and a background thread sleeps 100 ms before
        // messaging inputHandler, so the keyboard request reaches the main thread after the dialog
        // has had time to appear.
        commentInput.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                a(bottomLayoutFull);
                commentDialog.show();
                Thread inputThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        SystemClock.sleep(100);
                        inputHandler.sendEmptyMessage(0);
                    }
                });
                inputThread.start();
            }
        });
        //评论弹窗
        commentDialogView = View.inflate(getContext(), R.layout.dialog_comment, null);
        commentEdit = (EditText) commentDialogView.findViewById(R.id.et_comment);
        // IME_FLAG_NO_EXTRACT_UI stops the keyboard from switching to a full-screen extract editor
        // in landscape, so the dialog's own field stays in view while typing.
        commentEdit.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        sendText = (TextView) commentDialogView.findViewById(R.id.tv_send);
        sendText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //评论
                String text = commentEdit.getText().toString().trim();
                // Blank or whitespace-only text is dropped without feedback; more than 41
                // characters after trimming gets a toast and leaves the dialog open with the text
                // intact.
                if(TextUtils.isEmpty(text)){
                    return;
                }
                if (commentEdit.getText().toString().trim().length()>41) {
                    ToastUtils.show("评论输入字体过长，请重新编辑");
                } else {
                    // Only a VideoDetailsActivity in front receives the text through sendDanmu;
                    // with any other activity the tap does nothing, so the text and dialog stay as
                    // they are.
                    if(UIUtils.getForegroundActivity() instanceof VideoDetailsActivity){
                        ((VideoDetailsActivity) UIUtils.getForegroundActivity()).sendDanmu(text);
                        commentEdit.setText("");
                        // The field is cleared before dismissing so the next opening of the dialog
                        // starts empty.
                        commentDialog.dismiss();
                        ToastUtils.show("评论成功");
                        cancelHide();
                        // After sending, the bars are rearranged between cancelHide and
                        // scheduleHide, and chatLayout only gets b back when the chat toggle is on
                        // and the window is full screen.
                        b(bottomLayoutFull,topLayout,lockButton);
                        if (chatToggle.isSelected()
                                && w.getWindowType() == VideoView.a.FULLSCREEN) {
                            b(chatLayout,commentInput);
                        } else {
                            a(commentInput);
                            chatLayout.setVisibility(View.GONE);
                        }
                        a(bottomLayout);
                        scheduleHide();


                    }

                }
            }
        });
        // Built after sendText's listener is installed; setCancelable and
        // setCanceledOnTouchOutside let the back key or a tap outside dismiss it, and the
        // transparent window background lets the inflated layout draw its own edges.
        commentDialog = new ButtomDialogViewNew(getContext(), commentDialogView, true, true);
        commentDialog.setCancelable(true);
        commentDialog.setCanceledOnTouchOutside(true);
        commentDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        flowLikeView = (FlowLikeView) findViewById(R.id.flowLikeView);
        // Each panel starts unlocked, including the full-screen copy that toggleFullscreen
        // creates.
        isLocked = false;
        giftPager = (ViewPager) findViewById(R.id.vp_gift_full);
        giftBottomLayout = (LinearLayout) findViewById(R.id.ll_gift_bottom_full);
        // The empty listener makes the gift sheet clickable, so taps on it are consumed there and
        // do not reach giftFullMask or the panel's own click handler.
        giftBottomLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        buyGiftButton = findViewById(R.id.buy_gift);
        buyGiftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectedGiftId is the list index as text. A gift whose giveCurrencyValue / 100.0
                // equals 0 is animated locally with count 1 and the sheet closes; any other price
                // calls switchWindowMode and then hands the id to the activity's buyGift. Example:
                // a value of 0 takes the local branch, 500 gives 5.0 and goes to buyGift.
                if (!TextUtils.isEmpty(selectedGiftId)) {
                    GiftInfoBean.DataList dataList = giftList.get(Integer.parseInt(selectedGiftId));
                    if(dataList.giveCurrencyValue / 100.0 == 0d){
                        //播放礼物消息
                        giftBottomLayout.setVisibility(View.GONE);
                        // Every free gift flips the stored "isfirst" boolean, so it alternates
                        // from one free gift to the next.
                        if(SpUtils.getBoolean("isfirst")){
                            SpUtils.putBoolean("isfirst",false);
                        }else {
                            SpUtils.putBoolean("isfirst",true);
                        }
                        LPAnimationManager.addAnimalMessage(new AnimMessage(UserUtils.getUsername(), dataList.giftImg, 1, dataList.giftName));
                    }else {
                        switchWindowMode();
                        Activity activity = UIUtils.getForegroundActivity();
                        if (activity instanceof VideoDetailsActivity) {
                            ((VideoDetailsActivity) activity).buyGift(selectedGiftId);
                        }
                    }

                } else {
                    ToastUtils.show("请选择礼物");
                }
            }
        });
        giftButton = (ImageView) findViewById(R.id.iv_gift);
        // "SW_STATE" is read once at setup for the gift button; e() reads the same key again for
        // bangdanText.
        if(SpUtils.getBoolean("SW_STATE")){
            giftButton.setVisibility(VISIBLE);
        }else {
            giftButton.setVisibility(GONE);
        }
        likeButton =(ImageView)findViewById(R.id.iv_zan);
        likeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                flowLikeView.a();
            }
        });
        // Rebuilds the local gift list from the foreground VideoDetailsActivity, clearing isChoose
        // on every item first, then installs a fresh GiftPagerAdapter so the page count matches
        // the new size. The items added are the same objects as in the activity's list, so the
        // cleared flags are seen there as well.
        giftButton .setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取礼物列表
                if (UIUtils.getForegroundActivity() instanceof VideoDetailsActivity) {
                    VideoDetailsActivity activity = (VideoDetailsActivity) UIUtils.getForegroundActivity();
                    giftList.clear();
                    for (int i = 0; i < activity.giftList.size(); i++) {
                        activity.giftList.get(i).isChoose = false;
                        giftList.add(activity.giftList.get(i));
                    }
                    giftPager.setAdapter(new GiftPagerAdapter());
                    // b is only called on the sheet when a VideoDetailsActivity is in front;
                    // otherwise the tap leaves the sheet and giftList unchanged.
                    b(giftBottomLayout);
                }
            }
        });
        giftFullMask = findViewById(R.id.view_gift_full);
        // Tapping the mask outside the gift sheet closes it but keeps selectedGiftId and the
        // isChoose flags.
        giftFullMask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                giftBottomLayout.setVisibility(GONE);
            }
        });
        shareLayout = findViewById(R.id.share_wwww);
        titleText = (TextView) findViewById(R.id.tv_title);
        lockButton = (ImageView) findViewById(R.id.iv_lock);
        lockButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //切换锁屏
                isLocked = !isLocked;
                if (isLocked) {
                    lockButton.setImageResource(R.drawable.lock_h);
                    a(topLayout, bottomLayout, bottomLayoutFull);
                    chatLayout.setVisibility(GONE);
                    setOnTouchListener(new OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return false;
                        }
                    });
                } else {
                    lockButton.setImageResource(R.drawable.unlock_h);
                    setOnTouchListener(new OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (gestureDetector.onTouchEvent(event)) {
                                return true;
                            }
                            return touchListener.onTouch(v, event);
                        }
                    });
                    cancelHide();
                    // Types "1" and "2" use bottomLayoutFull together with chat handling; every
                    // other type calls b on bottomLayout with topLayout and lockButton.
                    if (type.equals("2") || type.equals("1")) {
                        b(bottomLayoutFull, topLayout, lockButton);
                        if (chatToggle.isSelected()
                                && w.getWindowType() == VideoView.a.FULLSCREEN) {
                            b(chatLayout,commentInput);
                        } else {
                            a(commentInput);
                            chatLayout.setVisibility(View.GONE);
                        }
                    } else {
                        b(bottomLayout, topLayout, lockButton);
                    }
                    scheduleHide();
                }
            }
        });
        // The title comes from whichever detail activity is in front at setup time; with neither,
        // titleText keeps the layout's own text.
        if (UIUtils.getForegroundActivity() instanceof VideoDetailsActivity) {
            VideoDetailsActivity activity = (VideoDetailsActivity) UIUtils.getForegroundActivity();
            titleText.setText(activity.liveInfo.data.live_name);
        } else if (UIUtils.getForegroundActivity() instanceof VideoTypeDetailsActivity) {
            VideoTypeDetailsActivity activity = (VideoTypeDetailsActivity) UIUtils.getForegroundActivity();
            titleText.setText(activity.videoInfo.data.vodName);

        }
        shareTextLayout = findViewById(R.id.tvwwww);
        shareYqkLayout = findViewById(R.id.tvyqk);

        bangdanLayout = (RelativeLayout) findViewById(R.id.rl_bangdan);
        qingxiduLayout = (RelativeLayout) findViewById(R.id.rl_qingxidu);
        shareNewLayout = (RelativeLayout) findViewById(R.id.rl_share_new);

        showCountText = (TextView) findViewById(R.id.tv_show_count);
        showCountsText = (TextView) findViewById(R.id.tv_show_counts);
        yuanshiModeText = (TextView) findViewById(R.id.tv_yuanshi_show_mode);
        mode720Text = (TextView) findViewById(R.id.tv_720_show_mode);
        mode480Text = (TextView) findViewById(R.id.tv_480_show_mode);
        shareFullButton = (ImageView) findViewById(R.id.iv_share_full);
        bangdanText = (TextView) findViewById(R.id.tv_bangdang);
        // Opens the ranking overlay with the list held by the VideoDetailsActivity's rightFragment
        // and calls a on both bottom bars, the top bar and lockButton; with another activity
        // setInfo is skipped and the overlay opens with its previous rows.
        bangdanText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                b(bangdanLayout);

                if (UIUtils.getForegroundActivity() instanceof VideoDetailsActivity) {
                    ArrayList<BangdanBean.List> rankings = ((VideoDetailsActivity) UIUtils.getForegroundActivity()).rightFragment.rankingList;
                    setInfo(rankings);
                }
                a(bottomLayoutFull, bottomLayout, topLayout, lockButton);
            }
        });
        // A tap anywhere on the ranking overlay closes it, since its rows sit inside this layout.
        bangdanLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                bangdanLayout.setVisibility(GONE);
            }
        });
        qingxiduLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                qingxiduLayout.setVisibility(GONE);
            }
        });
        // Each quality button first stores the value of e.a().q() under "aaaa" and calls
        // toggleFullscreen, then, if it is not already selected, marks itself, updates
        // showModeText and asks the VideoTypeDetailsActivity to switch URL. e() later reads "aaaa"
        // back and passes it to e.a().a only when label and videoQuality agree.
        yuanshiModeText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SpUtils.putInt("aaaa", (int) e.a().q());
                toggleFullscreen();
                if(!yuanshiModeText.isSelected()){
                    if (UIUtils.getForegroundActivity() instanceof VideoTypeDetailsActivity) {
                        qingxiduLayout.setVisibility(GONE);
                        mode720Text.setSelected(false);
                        mode480Text.setSelected(false);
                        yuanshiModeText.setSelected(true);
                        showModeText.setText("原始");
                        VideoTypeDetailsActivity activity = (VideoTypeDetailsActivity) UIUtils.getForegroundActivity();
                        // videoQuality is written before switchPlayUrl so that e() on the next
                        // playback finds "yuanshi" and selects the matching label.
                        activity.videoQuality="yuanshi";
                        activity.switchPlayUrl(activity.videoInfo.data.playM3u8Url);

                    }
                }
            }
        });
        // Same sequence as the original-quality button, using the 720 URL, the "720" quality value
        // and the "超清" label.
        mode720Text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SpUtils.putInt("aaaa", (int) e.a().q());
                toggleFullscreen();
                if(!mode720Text.isSelected()){
                    //切换数字清晰度
                    qingxiduLayout.setVisibility(GONE);
                    mode720Text.setSelected(true);
                    mode480Text.setSelected(false);
                    yuanshiModeText.setSelected(false);
                    showModeText.setText("超清");
                    VideoTypeDetailsActivity activity = (VideoTypeDetailsActivity) UIUtils.getForegroundActivity();
                    activity.videoQuality="720";
                    activity.switchPlayUrl(activity.videoInfo.data.video_url720);

                }
            }
        });
        // Same sequence again for the 480 URL, the "480" quality value and the "高清" label.
        mode480Text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SpUtils.putInt("aaaa", (int) e.a().q());
                toggleFullscreen();
                if(!mode480Text.isSelected()){
                    //切换数字清晰度
                    qingxiduLayout.setVisibility(GONE);
                    mode720Text.setSelected(false);
                    mode480Text.setSelected(true);
                    showModeText.setText("高清");
                    yuanshiModeText.setSelected(false);
                    VideoTypeDetailsActivity activity = (VideoTypeDetailsActivity) UIUtils.getForegroundActivity();
                    activity.videoQuality="480";
                    activity.switchPlayUrl(activity.videoInfo.data.video_url480);

                }
            }
        });
        // Opens the quality picker and calls a on the bars; picking a quality or tapping the
        // overlay closes it again.
        showModeText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //画质
                qingxiduLayout.setVisibility(VISIBLE);
                a(bottomLayoutFull, bottomLayout, topLayout, lockButton);
            }
        });
        shareFullButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                shareNewLayout.setVisibility(VISIBLE);
                // Types "1" and "2" show the card option with shareYqkLayout and hide shareLayout
                // with shareTextLayout; every other type gets the opposite, so only one of the two
                // pairs is visible at a time.
                if (type.equals("2") || type.equals("1")) {
                    shareCardNew.setVisibility(VISIBLE);
                    shareYqkLayout.setVisibility(VISIBLE);
                    shareLayout.setVisibility(GONE);
                    shareTextLayout.setVisibility(GONE);
                } else {
                    shareLayout.setVisibility(VISIBLE);
                    shareTextLayout.setVisibility(VISIBLE);
                    shareCardNew.setVisibility(GONE);
                    shareYqkLayout.setVisibility(GONE);
                }
            }
        });
        shareNewLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                shareNewLayout.setVisibility(GONE);
            }
        });
        playButton = (ImageView) findViewById(R.id.start);
        startButton2 = findViewById(R.id.start2);
        startLayoutFull = (LinearLayout) findViewById(R.id.start2_f);
        guideLayout = findViewById(R.id.ll_guide);
        chatLayout = (LinearLayout) findViewById(R.id.ll_chat);

        shareQqButton = (ImageView) findViewById(R.id.share_qq);
        shareSinaButton = (ImageView) findViewById(R.id.share_sina);
        shareWxButton = (ImageView) findViewById(R.id.share_wx);
        sharePyqButton = (ImageView) findViewById(R.id.share_pyq);
        shareLinkButton = (ImageView) findViewById(R.id.share_link);
        shareLinkButton = (ImageView) findViewById(R.id.share_link);
        chatToggle = (ImageView) findViewById(R.id.cbBottomchat);
        bangdanRecycler = (RecyclerView) findViewById(R.id.rv);
        // A plain vertical LinearLayoutManager; the adapter is attached lazily the first time
        // setInfo runs.
        bangdanRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        shareQqButtonFull = (ImageView) findViewById(R.id.share_qq_f);
        shareSinaButtonFull = (ImageView) findViewById(R.id.share_sina_f);
        shareWxButtonFull = (ImageView) findViewById(R.id.share_wx_f);
        sharePyqButtonFull = (ImageView) findViewById(R.id.share_pyq_f);
        shareLinkButtonFull = (ImageView) findViewById(R.id.share_link_f);
        shareQqNew = findViewById(R.id.share_qq_new);
        shareSinaNew = findViewById(R.id.share_sina_new);
        shareWxNew = findViewById(R.id.share_wx_new);
        sharePyqNew = findViewById(R.id.share_pyq_new);
        shareLinkNew = findViewById(R.id.share_link_new);
        shareCardNew = findViewById(R.id.share_card_new);
        startText2 = (TextView) findViewById(R.id.tv_start2);
        startText2Full = (TextView) findViewById(R.id.tv_start2_f);
        shareText = (TextView) findViewById(R.id.tv_share);
        shareTextFull = (TextView) findViewById(R.id.tv_share_f);
        shareButton = findViewById(R.id.share);
        shareLayoutFull = (LinearLayout) findViewById(R.id.share_f);
        // Both collect entries act only when a VideoTypeDetailsActivity is in front, calling w.a()
        // and then onCollectClick; with another activity the tap does nothing.
        shareButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (UIUtils.getForegroundActivity() instanceof VideoTypeDetailsActivity) {
                    w.a();
                    ((VideoTypeDetailsActivity) UIUtils.getForegroundActivity()).onCollectClick();
                }
            }
        });
        shareLayoutFull.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UIUtils.getForegroundActivity() instanceof VideoTypeDetailsActivity) {
                    w.a();
                    ((VideoTypeDetailsActivity) UIUtils.getForegroundActivity()).onCollectClick();
                }
            }
        });
        // The first-run guide is dismissed by any tap on it; toggleFullscreen decides whether it
        // is ever shown.
        guideLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                guideLayout.setVisibility(GONE);
            }
        });
        completeLayout = (LinearLayout) findViewById(R.id.complete_layout);
        finishLayout = findViewById(R.id.llFinishZhibo);
        stateText = (TextView) findViewById(R.id.tv_state);
        stateView = findViewById(R.id.view_state);
        stateLayout = (LinearLayout) findViewById(R.id.ll_state);
        chatScroll = (ScrollView) findViewById(R.id.sc);
        huifangStateText = (TextView) findViewById(R.id.tv_huifang_state);
        completeLayoutFull = (LinearLayout) findViewById(R.id.complete_layout_fullscreen);
        bottomSeekBar = (SeekBar) findViewById(R.id.bottom_seek_progress);
        bottomSeekBarFull = (SeekBar) findViewById(R.id.bottom_seek_progress_full);
        bottomLayout = findViewById(R.id.layout_bottom);
        bottomLayoutFull = findViewById(R.id.layout_bottom_full);
        // bottomLayoutFull gets a right after lookup, the same call the callbacks use whenever the
        // regular bottom bar is the active one.
        a(bottomLayoutFull);
        topLayout = findViewById(R.id.layout_top);
        currentTimeText = (TextView) findViewById(R.id.current);
        currentTimeTextFull = (TextView) findViewById(R.id.current_full);
        totalTimeText = (TextView) findViewById(R.id.total);
        totalTimeTextFull = (TextView) findViewById(R.id.total_full);
        volumeCheck = (CheckBox) findViewById(R.id.ivVolume);
        loadingBar = (ProgressBar) findViewById(R.id.loading);
        leftButton = (ImageView) findViewById(R.id.ivLeft);
        leftButtonAlt = (ImageView) findViewById(R.id.ivLefts);
        videoCover = (ImageView) findViewById(R.id.video_cover);
        alertLayout = (LinearLayout) findViewById(R.id.llAlert);
        alertText = (TextView) findViewById(R.id.tvAlert);
        confirmText = (TextView) findViewById(R.id.tvConfirm);
        rightButton = (ImageView) findViewById(R.id.ivRight);
        operationLayout = (LinearLayout) findViewById(R.id.llOperation);
        progressTimeLayout = (LinearLayout) findViewById(R.id.llProgressTime);
        playCheck = (CheckBox) findViewById(R.id.cbBottomPlay);
        playCheckFull = (CheckBox) findViewById(R.id.cbBottomPlay_full);
        collectState = (ImageView) findViewById(R.id.tv_collect_state);
        collectStateFull = (ImageView) findViewById(R.id.tv_collect_state_f);

        // The panel itself listens for these views: onClick dispatches on view id, and the three
        // SeekBar callbacks serve both the regular and the full-screen seek bar.
        rightButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        leftButtonAlt.setOnClickListener(this);
        bottomSeekBar.setOnSeekBarChangeListener(this);
        bottomSeekBarFull.setOnSeekBarChangeListener(this);
        volumeCheck.setOnClickListener(this);
        playButton.setOnClickListener(this);
        startButton2.setOnClickListener(this);
        startLayoutFull.setOnClickListener(this);
        playCheck.setOnClickListener(this);
        playCheckFull.setOnClickListener(this);
        // Returns early with no w, in locked full screen, or when w.f() is false. Otherwise it
        // toggles the bar set: if the active bottom bar is visible, a is called on it with
        // topLayout and lockButton and chat hides; if not, b is called on them, lockButton only in
        // full screen and chat only when toggled on.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (w == null) {
                    return;
                }
                if (w.getWindowType() == VideoView.a.FULLSCREEN && isLocked) {
                    return;
                }
                if (!w.f()) {
                    return;
                }

                cancelHide();
                try {
                    // A null type makes equals throw here, and the catch below then toggles
                    // bottomLayout alone.
                    if (w.getWindowType() == VideoView.a.FULLSCREEN && (type.equals("1") || type.equals("2"))) {
                        if (bottomLayoutFull.getVisibility() == View.VISIBLE) {
                            a(bottomLayoutFull, topLayout, lockButton);
                            chatLayout.setVisibility(GONE);
                        } else {
                            if (w.getWindowType() == VideoView.a.FULLSCREEN) {
                                b(lockButton);
                            } else {
                                a(lockButton);
                            }
                            b(bottomLayoutFull, topLayout);
                            if (chatToggle.isSelected()
                                    && w.getWindowType() == VideoView.a.FULLSCREEN) {
                                b(chatLayout);
                            }
                            a(bottomLayout);
                        }
                    } else {
                        if (bottomLayout.getVisibility() == View.VISIBLE) {
                            a(bottomLayout, topLayout, lockButton);
                            chatLayout.setVisibility(GONE);
                        } else {
                            if (w.getWindowType() == VideoView.a.FULLSCREEN) {
                                b(lockButton);
                            } else {
                                a(lockButton);
                            }
                            b(bottomLayout, topLayout);
                            if (chatToggle.isSelected()
                                    && w.getWindowType() == VideoView.a.FULLSCREEN) {
                                b(chatLayout);
                            }
                            a(bottomLayoutFull);
                        }
                        // Outside full screen topLayout gets b again at the end, whichever branch
                        // ran above.
                        if (w.getWindowType() != VideoView.a.FULLSCREEN) {
                            b(topLayout);
                        }
                    }

                } catch (Exception e) {
                    // Fallback toggle when the type check throws: bottomLayout's own visibility
                    // decides between a and b, with chat returning only when toggled on in full
                    // screen.
                    if (bottomLayout.getVisibility() == View.VISIBLE) {
                        a(bottomLayout);
                        chatLayout.setVisibility(GONE);
                    } else {
                        b(bottomLayout, topLayout);
                        if (chatToggle.isSelected()
                                && w.getWindowType() == VideoView.a.FULLSCREEN) {
                            b(chatLayout);
                        }
                        a(bottomLayoutFull);
                    }
                }
                // Reached only after the early returns above, so every tap that changed the bars
                // restarts the 3000 ms hide countdown.
                scheduleHide();
            }
        });
        //手势监听
        touchListener = new VideoGestureListener(this);
        gestureDetector = new GestureDetector(getContext(), touchListener);
        // gestureDetector sees each event first; only events it does not consume reach
        // touchListener.onTouch, the same chain the unlock branch of lockButton restores.
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (gestureDetector.onTouchEvent(event)) {
                    return true;
                }
                return touchListener.onTouch(v, event);
            }
        });
        chatPrefs = getContext().getSharedPreferences("zzsy_data", Context.MODE_PRIVATE);
        // Chat defaults to off; the saved flag sets chatToggle's selected state and decides
        // whether commentInput gets b or a at startup.
        if (chatPrefs.getBoolean("zzsy_chat_on", false)) {
            chatToggle.setSelected(true);
            b(commentInput);
        } else {
            chatToggle.setSelected(false);
            a(commentInput);
        }
        chatToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the selected state, commits the new flag synchronously, shows a toast and
                // calls b on chatLayout or hides it, then calls b or a on commentInput to match
                // the new state.
                boolean isSelected = chatToggle.isSelected();
                chatToggle.setSelected(!isSelected);
                SharedPreferences.Editor editor = chatPrefs.edit();
                editor.putBoolean("zzsy_chat_on", !isSelected);
                editor.commit();
                if (chatToggle.isSelected()) {
                    Toast.makeText(getContext(), "弹幕已开启", Toast.LENGTH_SHORT).show();
                    b(chatLayout);
                } else {
                    Toast.makeText(getContext(), "弹幕已关闭", Toast.LENGTH_SHORT).show();
                    chatLayout.setVisibility(GONE);
                }

                if (chatToggle.isSelected()) {
                    b(commentInput);
                } else {
                    a(commentInput);
                }
            }
        });
        // Every share target other than copy-link follows one pattern: call a on
        // completeLayoutFull, close the share overlay, call switchWindowMode, then call the
        // matching share method on whichever detail activity is in front.
        shareWxButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                a(completeLayoutFull);
                shareNewLayout.setVisibility(GONE);
                switchWindowMode();
                Activity activity = UIUtils.getForegroundActivity();
                if (activity instanceof VideoDetailsActivity) {
                    ((VideoDetailsActivity) activity).shareToWeChat();
                } else if (activity instanceof VideoTypeDetailsActivity) {
                    ((VideoTypeDetailsActivity) activity).shareToWeChat();
                }

            }
        });
        shareWxButtonFull.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                a(completeLayoutFull);
                shareNewLayout.setVisibility(GONE);
                switchWindowMode();
                Activity activity = UIUtils.getForegroundActivity();
                if (activity instanceof VideoDetailsActivity) {
                    ((VideoDetailsActivity) activity).shareToWeChat();
                } else if (activity instanceof VideoTypeDetailsActivity) {
                    ((VideoTypeDetailsActivity) activity).shareToWeChat();
                }
            }
        });
        shareWxNew.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                a(completeLayoutFull);
                shareNewLayout.setVisibility(GONE);
                switchWindowMode();
                Activity activity = UIUtils.getForegroundActivity();
                if (activity instanceof VideoDetailsActivity) {
                    ((VideoDetailsActivity) activity).shareToWeChat();
                } else if (activity instanceof VideoTypeDetailsActivity) {
                    ((VideoTypeDetailsActivity) activity).shareToWeChat();
                }
            }
        });
        sharePyqButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                a(completeLayoutFull);
                shareNewLayout.setVisibility(GONE);
                switchWindowMode();
                Activity activity = UIUtils.getForegroundActivity();
                if (activity instanceof VideoDetailsActivity) {
                    ((VideoDetailsActivity) activity).shareToMoments();
                } else if (activity instanceof VideoTypeDetailsActivity) {
                    ((VideoTypeDetailsActivity) activity).shareToMoments();
                }
            }
        });
        sharePyqButtonFull.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                a(completeLayoutFull);
                shareNewLayout.setVisibility(GONE);
                switchWindowMode();
                Activity activity = UIUtils.getForegroundActivity();
                if (activity instanceof VideoDetailsActivity) {
                    ((VideoDetailsActivity) activity).shareToMoments();
                } else if (activity instanceof VideoTypeDetailsActivity) {
                    ((VideoTypeDetailsActivity) activity).shareToMoments();
                }
            }
        });
        sharePyqNew.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                a(completeLayoutFull);
                shareNewLayout.setVisibility(GONE);
                switchWindowMode();
                Activity activity = UIUtils.getForegroundActivity();
                if (activity instanceof VideoDetailsActivity) {
                    ((VideoDetailsActivity) activity).shareToMoments();
                } else if (activity instanceof VideoTypeDetailsActivity) {
                    ((VideoTypeDetailsActivity) activity).shareToMoments();
                }
            }
        });
        shareQqButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                a(completeLayoutFull);
                shareNewLayout.setVisibility(GONE);
                switchWindowMode();
                Activity activity = UIUtils.getForegroundActivity();
                if (activity instanceof VideoDetailsActivity) {
                    ((VideoDetailsActivity) activity).shareToQq();
                } else if (activity instanceof VideoTypeDetailsActivity) {
                    ((VideoTypeDetailsActivity) activity).shareToQq();
                }
            }
        });
        shareQqButtonFull.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                a(completeLayoutFull);
                shareNewLayout.setVisibility(GONE);
                switchWindowMode();

                Activity activity = UIUtils.getForegroundActivity();
                if (activity instanceof VideoDetailsActivity) {
                    ((VideoDetailsActivity) activity).shareToQq();
                } else if (activity instanceof VideoTypeDetailsActivity) {
                    ((VideoTypeDetailsActivity) activity).shareToQq();
                }
            }
        });
        shareQqNew.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                a(completeLayoutFull);
                shareNewLayout.setVisibility(GONE);
                switchWindowMode();
                Activity activity = UIUtils.getForegroundActivity();
                if (activity instanceof VideoDetailsActivity) {
                    ((VideoDetailsActivity) activity).shareToQq();
                } else if (activity instanceof VideoTypeDetailsActivity) {
                    ((VideoTypeDetailsActivity) activity).shareToQq();
                }
            }
        });
        shareSinaButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击分享
                a(completeLayoutFull);
                shareNewLayout.setVisibility(GONE);
                switchWindowMode();
                Activity activity = UIUtils.getForegroundActivity();
                if (activity instanceof VideoDetailsActivity) {
                    ((VideoDetailsActivity) activity).shareToWeibo();
                } else if (activity instanceof VideoTypeDetailsActivity) {
                    ((VideoTypeDetailsActivity) activity).shareToWeibo();
                }

            }
        });
        shareSinaButtonFull.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                a(completeLayoutFull);
                shareNewLayout.setVisibility(GONE);
                switchWindowMode();
                Activity activity = UIUtils.getForegroundActivity();
                if (activity instanceof VideoDetailsActivity) {
                    ((VideoDetailsActivity) activity).shareToWeibo();
                } else if (activity instanceof VideoTypeDetailsActivity) {
                    ((VideoTypeDetailsActivity) activity).shareToWeibo();
                }
            }
        });
        shareSinaNew.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                a(completeLayoutFull);
                shareNewLayout.setVisibility(GONE);
                switchWindowMode();
                Activity activity = UIUtils.getForegroundActivity();
                if (activity instanceof VideoDetailsActivity) {
                    ((VideoDetailsActivity) activity).shareToWeibo();
                } else if (activity instanceof VideoTypeDetailsActivity) {
                    ((VideoTypeDetailsActivity) activity).shareToWeibo();
                }
            }
        });
        // The copy-link buttons neither close the overlay nor call switchWindowMode; they only
        // forward to the activity's copyShareLink.
        shareLinkButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = UIUtils.getForegroundActivity();
                if (activity instanceof VideoDetailsActivity) {
                    ((VideoDetailsActivity) activity).copyShareLink();
                } else if (activity instanceof VideoTypeDetailsActivity) {
                    ((VideoTypeDetailsActivity) activity).copyShareLink();
                }
            }
        });
        shareLinkButtonFull.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = UIUtils.getForegroundActivity();
                if (activity instanceof VideoDetailsActivity) {
                    ((VideoDetailsActivity) activity).copyShareLink();
                } else if (activity instanceof VideoTypeDetailsActivity) {
                    ((VideoTypeDetailsActivity) activity).copyShareLink();
                }
            }
        });
        shareLinkNew.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = UIUtils.getForegroundActivity();
                if (activity instanceof VideoDetailsActivity) {
                    ((VideoDetailsActivity) activity).copyShareLink();
                } else if (activity instanceof VideoTypeDetailsActivity) {
                    ((VideoTypeDetailsActivity) activity).copyShareLink();
                }
            }
        });
        // Card sharing is forwarded only to a VideoDetailsActivity; with another activity the
        // overlay still closes and switchWindowMode still runs.
        shareCardNew.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                a(completeLayoutFull);
                shareNewLayout.setVisibility(GONE);
                switchWindowMode();
                Activity activity = UIUtils.getForegroundActivity();
                if (activity instanceof VideoDetailsActivity) {
                    ((VideoDetailsActivity) activity).shareCard();
                }
            }
        });
    }

    /**
     * Calls a on the play button, loading bar, top bar, lockButton and the bottom bar chosen by
     * type and window, hides chat, then shows the no-network alert; the catch uses bottomLayout
     * when the type check throws.
     */
    @Override
    public void a() {

        try {
            if (w.getWindowType() == VideoView.a.FULLSCREEN && (type.equals("1") || type.equals("2"))) {
                a(playButton, bottomLayoutFull, loadingBar, topLayout, lockButton);
            } else {
                a(playButton, bottomLayout, loadingBar, topLayout, lockButton);
            }
        } catch (Exception e) {
            a(playButton, bottomLayout, loadingBar, topLayout, lockButton);

        }
        chatLayout.setVisibility(GONE);
        showNoNetwork();
    }

    /**
     * Reuses alertLayout for the offline message: confirmText loses its text and gets the refresh
     * drawable, and its listener is replaced on each call, so the alert shown last decides what
     * the button does.
     */
    private void showNoNetwork() {
        b(alertLayout);
        alertText.setText("网络未连接，请检查网络设置");
        confirmText.setText("");
        confirmText.setBackgroundResource(R.drawable.refresh_no_net_video);
        confirmText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing when w is null; otherwise calls a on the alert before w.c().
                if (w != null) {
                    a(alertLayout);
                    w.c();
                }
            }
        });
    }

    /**
     * Calls a on bars, loading and alert, hides chat, calls b on cover and play button and
     * unchecks both play boxes. volumeCheck is checked when e.a().g() is false. The state badge is
     * then copied from the parent panel's tv_state, so a full-screen copy shows the same label as
     * the panel it came from.
     */
    @Override
    public void b() {
        try {
            if (w.getWindowType() == VideoView.a.FULLSCREEN && (type.equals("1") || type.equals("2"))) {
                a(bottomLayoutFull, loadingBar, alertLayout);
            } else {
                a(bottomLayout, loadingBar, alertLayout);
            }
        } catch (Exception e) {
            a(bottomLayout, bottomLayoutFull, loadingBar, alertLayout);
        }

        chatLayout.setVisibility(GONE);
        b(videoCover, playButton);
        playCheck.setChecked(false);
        playCheckFull.setChecked(false);
        if (e.a().g()) {
            volumeCheck.setChecked(false);
        } else {
            volumeCheck.setChecked(true);
        }
        if (w != null) {
            if (w.getParentVideoView() != null) {
                if (w.getParentVideoView().getControlPanel() != null) {
                    TextView state = (TextView) w.getParentVideoView().getControlPanel().findViewById(R.id.tv_state);
                    // The three recognised labels are the texts setState writes; any other text,
                    // empty included, hides stateLayout.
                    if (state.getText().toString().trim().equals("回放")) {
                        stateLayout.setVisibility(VISIBLE);
                        stateText.setText("回放");
                        stateView.setVisibility(GONE);
                        stateLayout.setBackgroundResource(R.drawable.border_live3_6dp_full);
                    } else if (state.getText().toString().trim().equals("直播中")) {
                        stateLayout.setVisibility(VISIBLE);
                        stateText.setText("直播中");
                        stateView.setVisibility(VISIBLE);
                        stateLayout.setBackgroundResource(R.drawable.border_live2_6dp_full);
                    } else if (state.getText().toString().trim().equals("预约")) {
                        stateLayout.setVisibility(VISIBLE);
                        stateText.setText("预约");
                        stateView.setVisibility(GONE);
                        stateLayout.setBackgroundResource(R.drawable.border_live1_6dp_full);
                    } else {
                        stateLayout.setVisibility(GONE);
                    }
                }
            }
        }
    }

    @Override
    public void c() {
        b(loadingBar);
    }

    @Override
    public void d() {
        a(loadingBar);
    }

    /**
     * Checks both play boxes, picks the right-button icon and showModeText by window type,
     * arranges bars, chat, share and quality controls by type, then restores a saved position.
     */
    @Override
    public void e() {
        playCheck.setChecked(true);
        playCheckFull.setChecked(true);
        if (w.getWindowType() == VideoView.a.FULLSCREEN) {
            b(showModeText);
            rightButton.setImageResource(R.drawable.video_full_new);
        } else {
            showModeText.setVisibility(GONE);
            rightButton.setImageResource(R.drawable.ic_video_fullscreen);
        }
        //底部
        try {
            // Full screen with type "1" or "2" calls b on bottomLayoutFull and lockButton; every
            // other case calls b on bottomLayout and a on bottomLayoutFull with lockButton.
            if (w.getWindowType() == VideoView.a.FULLSCREEN && (type.equals("1") || type.equals("2"))) {
                b(bottomLayoutFull, topLayout, lockButton);
                a(bottomLayout);
            } else {
                b(bottomLayout, topLayout);
                a(bottomLayoutFull, lockButton);
            }

        } catch (Exception e) {
            b(bottomLayout, topLayout, lockButton);
            a(bottomLayoutFull);
        }
        if(chatToggle.isSelected()
                && w.getWindowType() == VideoView.a.FULLSCREEN){
            b(chatLayout);

        }
        // These calls come after the bar layout is settled and scheduleHide runs right after, so
        // the hide countdown starts from the arranged state.
        a(playButton, videoCover, loadingBar, operationLayout, progressTimeLayout, alertLayout);
        scheduleHide();
        // Types "1" and "2" hide the collect entries and show chatToggle only in full screen; type
        // "1" also hides the full-screen seek bar and times and calls a on the small ones. Other
        // types show the collect entries and hide chat and its toggle.
        if (type.equals("2") || type.equals("1")) {
            shareButton.setVisibility(GONE);
            shareLayoutFull.setVisibility(GONE);

            if (w.getWindowType() == VideoView.a.FULLSCREEN) {
                if(chatToggle.isSelected()){
                    b(chatLayout,chatToggle);

                }else {
                    b(chatToggle);
                }
            } else {
                chatLayout.setVisibility(GONE);
                chatToggle.setVisibility(GONE);
            }
            if (type.equals("1")) {
                bottomSeekBarFull.setVisibility(GONE);
                currentTimeTextFull.setVisibility(GONE);
                totalTimeTextFull.setVisibility(GONE);
                a(currentTimeText,bottomSeekBar,totalTimeText);
            } else if (type.equals("2")) {
            }
        } else {
            b(shareButton, shareLayoutFull);
            chatLayout.setVisibility(GONE);
            chatToggle.setVisibility(GONE);
        }
        // The quality picker mirrors the activity's videoQuality; an unknown value leaves the
        // labels as they were. The 720 and 480 options are made visible when their URLs are
        // non-empty and are never hidden here.
        if(UIUtils.getForegroundActivity() instanceof VideoTypeDetailsActivity){
            VideoTypeDetailsActivity activity = (VideoTypeDetailsActivity) UIUtils.getForegroundActivity();
            currentQuality = activity.videoQuality;
            if (currentQuality.equals("yuanshi")) {
                showModeText.setText("原始");
                yuanshiModeText.setSelected(true);
                mode720Text.setSelected(false);
                mode480Text.setSelected(false);
            } else if (currentQuality.equals("720")) {
                showModeText.setText("超清");
                yuanshiModeText.setSelected(false);
                mode720Text.setSelected(true);
                mode480Text.setSelected(false);
            } else if (currentQuality.equals("480")) {
                showModeText.setText("高清");
                yuanshiModeText.setSelected(false);
                mode720Text.setSelected(false);
                mode480Text.setSelected(true);
            }
            if (activity.videoInfo.data.video_url720 != null && !(TextUtils.isEmpty(activity.videoInfo.data.video_url720))) {
                mode720Text.setVisibility(VISIBLE);
            }
            if (activity.videoInfo.data.video_url480 != null && !(TextUtils.isEmpty(activity.videoInfo.data.video_url480))) {
                mode480Text.setVisibility(VISIBLE);
            }
        }


        // In full screen, type "1" or "2" shows the count, plus bangdanText when "SW_STATE" is on;
        // other types call a on both. The share button gets b for every type.
        if (w.getWindowType() == VideoView.a.FULLSCREEN) {
            b(titleText);
            b(lockButton);
            if (type.equals("2") || type.equals("1")) {
                if (SpUtils.getBoolean("SW_STATE")) {
                    b(showCountText, bangdanText);
                }else {
                    b(showCountText);
                    bangdanText.setVisibility(GONE);
                }

            } else {
                a(showCountText, bangdanText);

            }
            b(shareFullButton);

        } else {
            // Outside full screen the comment dialog is dismissed and the ranking and share
            // entries hidden, so nothing opened in full screen lingers on the small panel.
            a(showCountText, shareFullButton, titleText, lockButton);
            commentDialog.dismiss();
            bangdanText.setVisibility(GONE);
            shareNewLayout.setVisibility(GONE);
        }


        // In full screen with a VideoDetailsActivity in front, chat is rebuilt from
        // leftFragment.comments; any exception, such as a null fragment or list, is swallowed so
        // the rest of this callback still runs.
        if (UIUtils.getForegroundActivity() instanceof VideoDetailsActivity
                && w.getWindowType() == VideoView.a.FULLSCREEN) {
            try {
                showChatMessages(((VideoDetailsActivity) UIUtils.getForegroundActivity()).leftFragment.comments);
            } catch (Exception e) {

            }
        }


        // "aaaa" is used only in full screen when label and videoQuality agree, e.g. "超清" with
        // "720"; it is passed to e.a().a unchanged and reset to 0. Otherwise a non-zero "watchs"
        // value is multiplied by 1000, so 90 becomes 90000, passed on and reset. Resetting stops
        // later calls of e() from seeking again.
        int aaaa = SpUtils.getInt("aaaa");
        int progress = SpUtils.getInt("watchs");
        if (aaaa > 0 && w != null && w.getWindowType() == VideoView.a.FULLSCREEN
                && ((showModeText.getText().toString().trim().equals("原始") && "yuanshi".equals(currentQuality)) ||
                (showModeText.getText().toString().trim().equals("超清") && "720".equals(currentQuality)) || (showModeText.getText().toString().trim().equals("高清") && "480".equals(currentQuality)))) {
            e.a().a(aaaa);
            SpUtils.putInt("aaaa", 0);
        } else if (progress != 0) {
            //点播播放
            e.a().a(progress * 1000);
            SpUtils.putInt("watchs", 0);
        }

    }

    /**
     * Unchecks both play boxes and arranges the bars much like e(); the one difference is that
     * outside the type "1"/"2" full-screen case, type "3" leaves lockButton untouched. Chat
     * returns only when toggled on in full screen.
     */
    @Override
    public void f() {
        playCheck.setChecked(false);
        playCheckFull.setChecked(false);

        //底部
        try {
            if (w.getWindowType() == VideoView.a.FULLSCREEN && (type.equals("1") || type.equals("2"))) {
                b(bottomLayoutFull, topLayout, lockButton);
                a(bottomLayout);
            } else {
                b(bottomLayout, topLayout);
                if (type.equals("3")) {
                    a(bottomLayoutFull);
                } else {
                    a(bottomLayoutFull, lockButton);
                }
            }
        } catch (Exception e) {
            b(bottomLayout, topLayout, lockButton);
            a(bottomLayoutFull);
        }
        if(chatToggle.isSelected()
                && w.getWindowType() == VideoView.a.FULLSCREEN){
            b(chatLayout);

        }
        a(videoCover, loadingBar, operationLayout, progressTimeLayout);

    }

    /**
     * Unchecks both play boxes, calls a on bars, lockButton, loading and play button, hides chat
     * and sets both start texts to "重新播放".
     */
    @Override
    public void g() {
        playCheck.setChecked(false);
        playCheckFull.setChecked(false);
        try {
            if (w.getWindowType() == VideoView.a.FULLSCREEN && (type.equals("1") || type.equals("2"))) {
                a(bottomLayoutFull);
            } else {
                a(bottomLayout);
            }
        } catch (Exception e) {
            a(bottomLayout);
        }
        a(lockButton, loadingBar, playButton, topLayout);

        chatLayout.setVisibility(GONE);
        startText2.setText("重新播放");
        startText2Full.setText("重新播放");
        if (w.getWindowType() == VideoView.a.FULLSCREEN || w.getWindowType() == VideoView.a.TINY) {
            chatLayout.setVisibility(GONE);

        }

        // Exactly one completion layout gets b: completeLayoutFull in full screen, completeLayout
        // otherwise. The collect label follows collectStateFull in full screen and collectState on
        // the small panel.
        if (w.getWindowType() == VideoView.a.FULLSCREEN) {
            a(completeLayout);
            b(completeLayoutFull);

            if (collectStateFull.isSelected()) {
                shareText.setText("取消收藏");
                shareTextFull.setText("取消收藏");
            } else {
                shareText.setText("收藏视频");
                shareTextFull.setText("收藏视频");
            }

        } else {
            //小屏的时候
            a(completeLayoutFull);
            b(completeLayout);

            if (collectState.isSelected()) {
                shareText.setText("取消收藏");
                shareTextFull.setText("取消收藏");
            } else {
                shareText.setText("收藏视频");
                shareTextFull.setText("收藏视频");
            }
        }
    }

    @Override
    public void a(int percent) {
        // A percent of 0 is ignored, so it never resets a secondary progress already drawn; any
        // other value is applied to both seek bars.
        if (percent != 0) {
            bottomSeekBar.setSecondaryProgress(percent);
            bottomSeekBarFull.setSecondaryProgress(percent);
        }
    }

    @Override
    public void a(int mode, int subMode) {
        this.mode = mode;
        this.subMode = subMode;
    }

    @Override
    public void a(final int progress, final long currentPosition, final long duration) {
        // Posted to the view's queue so widgets are updated on the main thread whichever thread
        // reports progress. Both time pairs show the same values, and the full-screen total gets a
        // "/" prefix.
        post(new Runnable() {
            @Override
            public void run() {
                LogUtils.i("position---"+currentPosition);
                position=currentPosition;
                bottomSeekBar.setProgress(progress);
                bottomSeekBarFull.setProgress(progress);
                currentTimeText.setText(l.a(currentPosition));
                currentTimeTextFull.setText(l.a(currentPosition));
                totalTimeText.setText(l.a(duration));
                totalTimeTextFull.setText("/" + l.a(duration));
            }
        });
    }

    /**
     * Calls b on leftButton, then refreshes volume box, play button and state badge.
     */
    @Override
    public void i() {
        if (w != null) {
            if (w.getWindowType() == VideoView.a.FULLSCREEN) {
            }
        }
        b(leftButton);
        refreshPlayState();

    }

    private int mode;

    private int subMode;

    @Override
    public void j() {
        if (w != null) {
            if (w.getWindowType() == VideoView.a.TINY) {
            }
        }
        // Same as i() but calls b on rightButton.
        b(rightButton);
        refreshPlayState();
    }

    @Override
    public void h() {

    }

    /**
     * While dragging, e.a().p() is called, auto-hide is cancelled and each ancestor is asked not
     * to intercept touches, so a scrolling parent cannot take over the drag.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        e.a().p();
        cancelHide();
        ViewParent parent = getParent();
        while (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
            parent = parent.getParent();
        }
    }

    /**
     * Undoes the start step: e.a().o(), auto-hide rescheduled, interception allowed again. The
     * seek only happens while e.a().b() reports PLAYING or PAUSED.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        e.a().o();
        scheduleHide();
        ViewParent parent = getParent();
        while (parent != null) {
            parent.requestDisallowInterceptTouchEvent(false);
            parent = parent.getParent();
        }
        e.b status = e.a().b();
        if (status != e.b.PLAYING && status != e.b.PAUSED) {
            return;
        }
        // The progress is treated as a share of 100: progress 40 with d() of 200000 gives 0.4 and
        // a target of 80000.
        double percent = seekBar.getProgress() * 1.0 / 100;
        long position = (long) (e.a().d() * percent);
        e.a().a(position);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags are previewed, at duration * progress / 100 in long arithmetic, so
        // 200000 and 40 give 80000; the real seek waits for onStopTrackingTouch.
        if (fromUser) {
            long duration = e.a().d();
            long newPosition = (duration * progress / 100);
            currentTimeText.setText(l.a(newPosition));
            currentTimeTextFull.setText(l.a(newPosition));
        }
    }

    /**
     * 弹出非Wifi网络播放提示
     */
    public void showMobileDataWarning() {
        try {
            if (w.getWindowType() == VideoView.a.FULLSCREEN && (type.equals("1") || type.equals("2"))) {
                a(playButton, bottomLayoutFull, loadingBar, topLayout, lockButton);
            } else {
                a(playButton, bottomLayout, loadingBar, topLayout, lockButton);
            }
        } catch (Exception e) {
            a(playButton, bottomLayout, loadingBar, topLayout, lockButton);
        }
        chatLayout.setVisibility(GONE);
        b(alertLayout);
        alertText.setText("正在使用非Wifi网络，播放将产生流量费用");
        confirmText.setText("继续播放");
        confirmText.setBackgroundResource(R.drawable.start_icon);
        confirmText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (w != null) {
                    a(alertLayout);
                    w.c();
                }
            }
        });
    }

    /**
     * Each path cancels auto-hide first and reschedules at the end, except the early returns
     * inside branches, which leave the timer cancelled.
     */
    @Override
    public void onClick(View v) {
        cancelHide();
        int i = v.getId();
        if (i == R.id.ivLeft) {

            if (w == null) return;

            // Both left buttons act the same: in full screen, a on completeLayoutFull then w.a();
            // in the TINY window, w.b(); in any other window nothing beyond the timer handling.
            if (w.getWindowType() == VideoView.a.FULLSCREEN) {
                a(completeLayoutFull);
                w.a();
            } else if (w.getWindowType() == VideoView.a.TINY) {
                w.b();
            }
        } else if (i == R.id.ivLefts) {
            if (w == null) return;

            if (w.getWindowType() == VideoView.a.FULLSCREEN) {
                a(completeLayoutFull);
                w.a();
            } else if (w.getWindowType() == VideoView.a.TINY) {
                w.b();
            }
        } else if (i == R.id.ivRight) {
            toggleFullscreen();
        } else if (i == R.id.ivVolume) {
            // Checked passes false to e.a().a(boolean) and unchecked passes true; b() and
            // refreshPlayState set the box from e.a().g() with the same inverted mapping.
            if (volumeCheck.isChecked()) {
                e.a().a(false);
            } else {
                e.a().a(true);
            }
        } else if (i == R.id.start) {
            startPlayback();
        } else if (i == R.id.start2) {
            a(completeLayout);

            if (w == null) {
                return;
            }

            if (w.f() && e.a().i()) {
                return;
            }

            if (!l.a(getContext())) {
                a();
                return;
            }

            if (!l.b(getContext())) {
                showMobileDataWarning();
                return;
            }

            w.c();
        } else if (i == R.id.start2_f) {
            a(completeLayoutFull);
            if (w == null) {
                return;
            }

            if (w.f() && e.a().i()) {
                return;
            }

            if (!l.a(getContext())) {
                a();
                return;
            }

            if (!l.b(getContext())) {
                showMobileDataWarning();
                return;
            }

            w.c();
        } else if (i == R.id.cbBottomPlay) {
            if (w == null) {
                return;
            }

            // The box has already toggled when onClick runs, so checked goes through the same
            // guard chain to w.c(), and unchecked calls w.e().
            if (playCheck.isChecked()) {
                if (w.f() && e.a().i()) {
                    return;
                }

                if (!l.a(getContext())) {
                    a();
                    return;
                }

                if (!l.b(getContext())) {
                    showMobileDataWarning();
                    return;
                }

                w.c();

            } else {
                w.e();
            }
        } else if (i == R.id.cbBottomPlay_full) {
            if (w == null) {
                return;
            }

            if (playCheckFull.isChecked()) {
                if (w.f() && e.a().i()) {
                    return;
                }

                if (!l.a(getContext())) {
                    a();
                    return;
                }

                if (!l.b(getContext())) {
                    showMobileDataWarning();
                    return;
                }

                w.c();

            } else {
                w.e();
            }
        }
        scheduleHide();
    }

    /**
     * Hides stateTwoView, sets videoStarted and calls reportViewBegin on a VideoDetailsActivity
     * before the guard chain, so these happen even if a guard then stops playback.
     */
    public void startPlayback() {
        if (UIUtils.getForegroundActivity() instanceof VideoDetailsActivity) {
            ((VideoDetailsActivity) UIUtils.getForegroundActivity()).stateTwoView.setVisibility(GONE);
            ((VideoDetailsActivity) UIUtils.getForegroundActivity()).videoStarted = true;
            ((VideoDetailsActivity) UIUtils.getForegroundActivity()).reportViewBegin();
            LogUtils.i("------------------------------maidian--------------------------");
        }

        a(completeLayout);


        if (w == null) {
            return;
        }

        if (w.f() && e.a().i()) {
            return;
        }

        if (!l.a(getContext())) {

            a();
            return;
        }

        if (!l.b(getContext())) {
            showMobileDataWarning();
            return;
        }
        w.c();

        // For type "1", after w.c() the seek bar and times get a and both refresh buttons get b
        // and listeners, the same set-up setType("1") performs.
        if (type.equals("1")) {
            a(currentTimeText, bottomSeekBar, totalTimeText);
            b(refreshSmallButton, refreshButton);
            refreshSmallButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UIUtils.getForegroundActivity() instanceof VideoDetailsActivity) {

                        ((VideoDetailsActivity) UIUtils.getForegroundActivity()).reloadVideo();
                    }
                }
            });
            refreshButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UIUtils.getForegroundActivity() instanceof VideoDetailsActivity) {
                        toggleFullscreen();
                        ((VideoDetailsActivity) UIUtils.getForegroundActivity()).restartPlayback();
                    }
                }
            });
        }
    }

    /**
     * Entering writes "zzsy_chat_on" true to SpUtils, builds a VideoView whose parent is w with
     * w's data source and data in FULLSCREEN, and a new ControlPanel carrying type, counts and
     * collect state. Leaving calls a on completeLayoutFull and w.a().
     */
    public void toggleFullscreen() {
        Log.i("tang", "1----" + showCountText.getText().toString().trim());
        if (w == null) {
            return;
        }

        if (w.getWindowType() != VideoView.a.FULLSCREEN) {//tiny和normal下进入全屏
            SpUtils.putBoolean("zzsy_chat_on", true);
            a(completeLayout);
            VideoView videoView = new VideoView(getContext());
            videoView.setParentVideoView(w);
            videoView.a(w.getDataSourceObject(), VideoView.a.FULLSCREEN, w.getData());
            fullscreenPanel = new ControlPanel(getContext());
            fullscreenPanel.setType(type);
            fullscreenPanel.showCountText.setText(showCountText.getText().toString().trim());
            fullscreenPanel.showCountsText.setText(showCountsText.getText().toString().trim());
            // The collect state is passed on through the new panel's views, looked up by id:
            // selected gives "取消收藏" with like_tab_collect, otherwise "收藏视频" with iv_2.
            if (collectState.isSelected()) {
                fullscreenPanel.findViewById(R.id.tv_collect_state_f).setSelected(true);
                ((TextView) fullscreenPanel.findViewById(R.id.tv_share)).setText("取消收藏");
                ((TextView) fullscreenPanel.findViewById(R.id.tv_share_f)).setText("取消收藏");
                ((ImageView) fullscreenPanel.findViewById(R.id.tv_collect_state_f)).setImageResource(R.drawable.like_tab_collect);
            } else {
                fullscreenPanel.findViewById(R.id.tv_collect_state_f).setSelected(false);
                ((TextView) fullscreenPanel.findViewById(R.id.tv_share)).setText("收藏视频");
                ((TextView) fullscreenPanel.findViewById(R.id.tv_share_f)).setText("收藏视频");
                ((ImageView) fullscreenPanel.findViewById(R.id.tv_collect_state_f)).setImageResource(R.drawable.iv_2);
            }
            try {
                // The guide shows on the first full-screen entry only, since the
                // "video_guide_show" flag is set before it is made visible; errors are swallowed.
                if (!SpUtils.getBoolean("video_guide_show")) {
                    SpUtils.putBoolean("video_guide_show", true);
                    fullscreenPanel.findViewById(R.id.ll_guide).setVisibility(VISIBLE);
                }
            } catch (Exception e) {

            }
            videoView.setControlPanel(fullscreenPanel);
            videoView.a(6);
        } else {
            a(completeLayoutFull);
            w.a();
        }
    }

    /**
     * Returns false for every event, so touches are left to the listeners installed in setup.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_DOWN) {

        }
        return false;
    }

    /**
     * Play button gets a while e.a().b() is PLAYING or PAUSED and b otherwise; volume box and
     * state badge follow the same rules as in b().
     */
    public void refreshPlayState() {

        if (e.a().g()) {
            volumeCheck.setChecked(false);
        } else {
            volumeCheck.setChecked(true);
        }
        e.b playState = e.a().b();
        if (playState == e.b.PLAYING || playState == e.b.PAUSED) {
            a(playButton);
        } else {
            b(playButton);
        }
        if (w != null) {
            if (w.getParentVideoView() != null) {
                if (w.getParentVideoView().getControlPanel() != null) {
                    TextView state = (TextView) w.getParentVideoView().getControlPanel().findViewById(R.id.tv_state);
                    if (state.getText().toString().trim().equals("回放")) {
                        stateLayout.setVisibility(VISIBLE);
                        stateText.setText("回放");
                        stateView.setVisibility(GONE);
                        stateLayout.setBackgroundResource(R.drawable.border_live3_6dp_full);
                    } else if (state.getText().toString().trim().equals("直播中")) {
                        stateLayout.setVisibility(VISIBLE);
                        stateText.setText("直播中");
                        stateView.setVisibility(VISIBLE);
                        stateLayout.setBackgroundResource(R.drawable.border_live2_6dp_full);
                    } else if (state.getText().toString().trim().equals("预约")) {
                        stateLayout.setVisibility(VISIBLE);
                        stateText.setText("预约");
                        stateView.setVisibility(GONE);
                        stateLayout.setBackgroundResource(R.drawable.border_live1_6dp_full);
                    } else {
                        stateLayout.setVisibility(GONE);
                    }
                }
            }
        }
    }

    @Override
    protected int getResourceId() {
        return R.layout.salient_layout_video_control_panel;
    }

    /**
     * Removing the pending hide on detach keeps hideRunnable from running against a panel that has
     * left the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelHide();
    }

    private final long delayMillis = 3000;

    /**
     * Does nothing unless e.a().r() is this panel's w and e.a().i() is true. Then a is called on
     * the active bottom bar, play button and top bar, and on lockButton only when unlocked, for
     * type "1"/"2" in full screen or type "3" in full screen.
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            if (e.a().r() != w) return;
            if (!e.a().i()) return;
            try {

                if (w.getWindowType() == VideoView.a.FULLSCREEN && (type.equals("1") || type.equals("2"))) {
                    a(bottomLayoutFull, playButton, topLayout);
                    if (!isLocked && (type.equals("2") || type.equals("1"))) {
                        a(lockButton);
                        Log.i("tang","111");
                    }
                } else {
                    a(bottomLayout, playButton, topLayout);
                    if (type.equals("3") && w.getWindowType() == VideoView.a.FULLSCREEN && !isLocked) {
                        a(lockButton);
                        Log.i("tang","222");
                    }

                    // Outside full screen topLayout gets b again straight after a, so the small
                    // panel's top bar returns.
                    if (w.getWindowType() != VideoView.a.FULLSCREEN) {
                        b(topLayout);
                    }
                }
            } catch (Exception e) {
                a(bottomLayout, playButton, topLayout);
                if (type.equals("3") && w.getWindowType() == VideoView.a.FULLSCREEN && !isLocked) {
                    a(lockButton);
                    Log.i("tang","333");
                }
            }
            // Chat hides on every run that passes the two checks at the top.
            chatLayout.setVisibility(GONE);
        }
    };

    /**
     * Cancel-then-post keeps one pending hide while attached, so repeated taps restart the 3000 ms
     * countdown rather than stacking several.
     */
    private void scheduleHide() {
        cancelHide();
        postDelayed(hideRunnable, delayMillis);
    }

    private void cancelHide() {
        // getHandler is null before attach; then nothing is removed.
        Handler handler = getHandler();
        if (handler != null && hideRunnable != null) {
            handler.removeCallbacks(hideRunnable);
        }
    }

    /**
     * Codes: "2" (live ended) shows "回放", "1" (live) shows "直播中" with stateView, "0" (not started)
     * shows "预约"; anything else hides the badge. These are the labels that b() and
     * refreshPlayState look for on the parent panel.
     */
    public void setState(String state) {
        playState = state;
        stateLayout.setVisibility(VISIBLE);
        if (state.equals("2")) {/**直播结束**/
            stateText.setText("回放");
            stateView.setVisibility(GONE);
            stateLayout.setBackgroundResource(R.drawable.border_live3_6dp_full);
        } else if (state.equals("1")) {/**正在直播**/
            stateText.setText("直播中");
            stateView.setVisibility(VISIBLE);
            stateLayout.setBackgroundResource(R.drawable.border_live2_6dp_full);
        } else if (state.equals("0")) {/**直播未开始**/
            stateText.setText("预约");
            stateView.setVisibility(GONE);
            stateLayout.setBackgroundResource(R.drawable.border_live1_6dp_full);
        } else {
            stateLayout.setVisibility(GONE);
        }

    }

    /**
     * Rebuilds chatLayout from scratch with one row per message; only cmd 1004 rows get avatar,
     * name and text, others are added with the row layout's own content. A row that throws is
     * logged and skipped, and later rows still go in.
     */
    @SuppressLint("NewApi")
    @RequiresApi(api = 23)
    public void showChatMessages(final ArrayList<CommentBean> chatMsg) {
        chatLayout.removeAllViews();
        for (int i = 0; i < chatMsg.size(); i++) {

            try {
                final CommentBean bean = chatMsg.get(i);

                View view = View.inflate(getContext(), R.layout.item_tv_chat, null);
                TextView contentTv = (TextView) view.findViewById(R.id.tv);
                TextView nameTv = (TextView) view.findViewById(R.id.tv_name);
                CircularImage cover = (CircularImage) view.findViewById(R.id.civ_cover);
                if (bean.sys.cmd == 1004) {
                    // A null or empty imgUrl loads the no_header drawable, which is also the error
                    // image for a failed load.
                    if (bean.sys.imgUrl != null && !TextUtils.isEmpty(bean.sys.imgUrl)) {
                        Glide.with(UIUtils.getContext()).load(bean.sys.imgUrl).centerCrop().error(R.drawable.no_header)
                                .diskCacheStrategy(DiskCacheStrategy.ALL).into(cover);
                    } else {
                        Glide.with(UIUtils.getContext()).load(Integer.valueOf(R.drawable.no_header)).centerCrop()
                                .error(R.drawable.no_header).diskCacheStrategy(DiskCacheStrategy.ALL).into(cover);
                    }
                    nameTv.setText(bean.sys.nickName + "： ");
                    contentTv.setText(bean.sys.data.msgbody);
                }
                chatLayout.addView(view);
            } catch (Exception e) {
                Log.i("tang", "error");
            }


        }
        // Posted so the scroll runs after the new rows have been laid out.
        chatScroll.post(new Runnable() {
            @Override
            public void run() {
                chatScroll.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
        // setOnScrollChangeListener only exists from API 23; below it atBottom keeps its previous
        // value, true at start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        chatScroll.setOnScrollChangeListener(new OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // At bottom when content height minus viewport height equals scrollY: 1200 of
                // content in a 400 viewport counts as bottom only at scrollY 800.
                if ((chatScroll.getChildAt(0).getHeight() - chatScroll.getHeight()) == chatScroll.getScrollY()) {
                    LogUtils.i("底端");
                    atBottom = true;
                } else {
                    LogUtils.i("非底端");
                    atBottom = false;
                }
            }
        });
        }
        // When the user has scrolled up in full-screen bar mode, the list is not moved; tv_msg
        // shows, and tapping it scrolls to the end.
        if (!atBottom && bottomLayoutFull.getVisibility() == VISIBLE) {
            msgView = findViewById(R.id.tv_msg);
            msgView.setVisibility(VISIBLE);
            msgView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    chatScroll.post(new Runnable() {
                        @Override
                        public void run() {
                            chatScroll.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                }
            });
            // The int animator truncates 2 - 2 * fraction, so the value drops to 0 past the
            // halfway mark: at 1500 ms the fraction is 0.6, 2 - 1.2 = 0.8 truncates to 0 and the
            // hint hides, about 1250 ms in.
            ValueAnimator animator = ValueAnimator.ofInt(2, 0).setDuration(2500);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int time = (int) animation.getAnimatedValue();
                    LogUtils.i("time----" + time);
                    if (time < 1) {
                        msgView.setVisibility(GONE);
                    }
                }
            });
            animator.start();
        } else {
            chatScroll.post(new Runnable() {
                @Override
                public void run() {
                    chatScroll.fullScroll(ScrollView.FOCUS_DOWN);
                }
            });
        }
    }

    /**
     * Stores type for every later decision; only "1" acts at once, calling a on the small seek bar
     * and times and b on both refresh buttons. Those buttons call reloadVideo, or toggleFullscreen
     * then restartPlayback. Errors such as views not yet looked up are swallowed.
     */
    public void setType(String type) {
        this.type = type;


        if (type != null) {
            try {
                if (type.equals("1")) {
                    a(currentTimeText, bottomSeekBar, totalTimeText);
                    b(refreshSmallButton, refreshButton);
                    refreshSmallButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (UIUtils.getForegroundActivity() instanceof VideoDetailsActivity) {

                                ((VideoDetailsActivity) UIUtils.getForegroundActivity()).reloadVideo();
                            }
                        }
                    });
                    refreshButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (UIUtils.getForegroundActivity() instanceof VideoDetailsActivity) {
                                toggleFullscreen();
                                ((VideoDetailsActivity) UIUtils.getForegroundActivity()).restartPlayback();
                            }
                        }
                    });
                }
            } catch (Exception e) {

            }

        }
    }

    /**
     * Ranking rows bound from bangdanList, which setInfo refills in place so a single adapter
     * instance can be reused.
     */
    private class BangdanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bangdan_full, parent, false);
            return new BangdanViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof BangdanViewHolder) {
                BangdanViewHolder viewHolder = (BangdanViewHolder) holder;
                BangdanBean.List bean = bangdanList.get(position);
                Glide.with(getContext()).load(bean.imgUrl).centerCrop().into(viewHolder.avatarImage);
                // The first three rows get their own border drawables, later rows a transparent
                // background; the rank text is position + 1.
                if (position == 0) {
                    viewHolder.rankText.setBackgroundResource(R.drawable.border_b1_20dp);
                } else if (position == 1) {
                    viewHolder.rankText.setBackgroundResource(R.drawable.border_b2_20dp);
                } else if (position == 2) {
                    viewHolder.rankText.setBackgroundResource(R.drawable.border_b3_20dp);
                } else {
                    viewHolder.rankText.setBackgroundResource(android.R.color.transparent);
                }
                viewHolder.nameText.setText(bean.userName);
                // amount is a decimal string divided by 100 before formatting, so "1250" becomes
                // 12.5; a non-numeric amount throws NumberFormatException.
                viewHolder.prizeText.setText("¥" + UIUtils.formatDouble(Double.parseDouble(bean.amount) / 100));
                viewHolder.rankText.setText((position + 1) + "");
            }
        }

        @Override
        public int getItemCount() {
            return bangdanList.size();
        }

        class BangdanViewHolder extends RecyclerView.ViewHolder {
            private TextView nameText;
            private TextView prizeText;
            private CircularImage avatarImage;
            private TextView rankText;

            public BangdanViewHolder(View itemView) {
                super(itemView);
                nameText = (TextView) itemView.findViewById(R.id.tv_name);
                prizeText = (TextView) itemView.findViewById(R.id.tv_prize);
                avatarImage = (CircularImage) itemView.findViewById(R.id.iv_cover);
                rankText = (TextView) itemView.findViewById(R.id.tv_count);
            }
        }
    }

    private ArrayList<BangdanBean.List> bangdanList = new ArrayList<BangdanBean.List>();
    private TextView huifangStateText;
    private BangdanAdapter bangdanAdapter;

    /**
     * Copies rankings into bangdanList, then creates the adapter on first use or notifies the
     * existing one; a null list throws at size().
     */
    public void setInfo(ArrayList<BangdanBean.List> rankings) {
        bangdanLayout.setVisibility(VISIBLE);

        Log.i("tang", "list.size()-------" + rankings.size());
        bangdanList.clear();
        bangdanList.addAll(rankings);
        if (bangdanAdapter == null) {
            bangdanAdapter = new BangdanAdapter();
            bangdanRecycler.setAdapter(bangdanAdapter);
        } else {
            bangdanAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Uses the full-screen panel's w once this panel has created one, and its own w otherwise.
     */
    private void switchWindowMode() {
        if (fullscreenPanel != null) {
            fullscreenPanel.w.a();
        } else {
            w.a();
        }
    }

    /**
     * Bound to the Looper of the thread that builds the panel; after the 100 ms delay it toggles
     * the keyboard, then asks for it to be shown for commentInput.
     */
    @SuppressLint("HandlerLeak")
    Handler inputHandler = new Handler() {
        @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
        @Override
        public void handleMessage(Message msg) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
                InputMethodManager m = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(commentInput, InputMethodManager.SHOW_IMPLICIT);
            super.handleMessage(msg);
        }
    };

    /**
     * Calls a on the controls and state badge, hides chat, fills tv1 and tv2, calls b on
     * finishLayout and reports that no replay is available.
     */
    public void showLiveEnded() {
        a(playButton, bottomLayout, loadingBar,lockButton,playButton,stateLayout);
        chatLayout.setVisibility(GONE);
        TextView tv1 = (TextView) findViewById(R.id.tv1);
        tv1.setText("该直播已结束，谢谢您的观看！");
        TextView tv2 = (TextView) findViewById(R.id.tv2);
        tv2.setText("累计观看人数");
        b(finishLayout);
        huifangStateText.setText("该直播暂不支持回放");
    }

    /**
     * Same as showLiveEnded except for the huifangStateText message, which reports that the replay
     * is being generated.
     */
    public void showReplayGenerating() {
        a(playButton, bottomLayout, loadingBar,lockButton,playButton,stateLayout);
        chatLayout.setVisibility(GONE);
        TextView tv1 = (TextView) findViewById(R.id.tv1);
        tv1.setText("该直播已结束，谢谢您的观看！");
        TextView tv2 = (TextView) findViewById(R.id.tv2);
        tv2.setText("累计观看人数");
        b(finishLayout);
        huifangStateText.setText("回放生成中");
    }

    /**
     * Pages of up to 8 gifts from giftList; each instantiateItem inflates a fresh vp_gift_full
     * page and fills its 8 slots.
     */
    class GiftPagerAdapter extends PagerAdapter {
        private ArrayList<LinearLayout> giftItems;
        private ArrayList<ImageView> giftImages;
        private ArrayList<TextView> giftNames;
        private ArrayList<TextView> giftPrices;

        @Override
        public int getCount() {
            // Ceiling of size / 8: 17 gifts give 2 full pages plus 1, so 3; 16 give 2; an empty
            // list gives 0 pages.
            if (giftList.size() % 8 == 0) {
                return giftList.size() / 8;
            } else {
                return giftList.size() / 8 + 1;
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are the inflated views themselves, so identity comparison is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = UIUtils.inflate(R.layout.vp_gift_full);
            // The slot lists are rebuilt for each page and only hold the page built last;
            // fillGiftPage receives them as arguments.
            giftItems = new ArrayList<LinearLayout>();
            giftItems.add((LinearLayout) view.findViewById(R.id.ll_1));
            giftItems.add((LinearLayout) view.findViewById(R.id.ll_2));
            giftItems.add((LinearLayout) view.findViewById(R.id.ll_3));
            giftItems.add((LinearLayout) view.findViewById(R.id.ll_4));
            giftItems.add((LinearLayout) view.findViewById(R.id.ll_5));
            giftItems.add((LinearLayout) view.findViewById(R.id.ll_6));
            giftItems.add((LinearLayout) view.findViewById(R.id.ll_7));
            giftItems.add((LinearLayout) view.findViewById(R.id.ll_8));
            giftImages = new ArrayList<ImageView>();
            giftImages.add((ImageView) view.findViewById(R.id.iv_gift_1));
            giftImages.add((ImageView) view.findViewById(R.id.iv_gift_2));
            giftImages.add((ImageView) view.findViewById(R.id.iv_gift_3));
            giftImages.add((ImageView) view.findViewById(R.id.iv_gift_4));
            giftImages.add((ImageView) view.findViewById(R.id.iv_gift_5));
            giftImages.add((ImageView) view.findViewById(R.id.iv_gift_6));
            giftImages.add((ImageView) view.findViewById(R.id.iv_gift_7));
            giftImages.add((ImageView) view.findViewById(R.id.iv_gift_8));
            giftNames = new ArrayList<TextView>();
            giftNames.add((TextView) view.findViewById(R.id.tv_gift_1));
            giftNames.add((TextView) view.findViewById(R.id.tv_gift_2));
            giftNames.add((TextView) view.findViewById(R.id.tv_gift_3));
            giftNames.add((TextView) view.findViewById(R.id.tv_gift_4));
            giftNames.add((TextView) view.findViewById(R.id.tv_gift_5));
            giftNames.add((TextView) view.findViewById(R.id.tv_gift_6));
            giftNames.add((TextView) view.findViewById(R.id.tv_gift_7));
            giftNames.add((TextView) view.findViewById(R.id.tv_gift_8));
            giftPrices = new ArrayList<TextView>();
            giftPrices.add((TextView) view.findViewById(R.id.tv_gift_prize_1));
            giftPrices.add((TextView) view.findViewById(R.id.tv_gift_prize_2));
            giftPrices.add((TextView) view.findViewById(R.id.tv_gift_prize_3));
            giftPrices.add((TextView) view.findViewById(R.id.tv_gift_prize_4));
            giftPrices.add((TextView) view.findViewById(R.id.tv_gift_prize_5));
            giftPrices.add((TextView) view.findViewById(R.id.tv_gift_prize_6));
            giftPrices.add((TextView) view.findViewById(R.id.tv_gift_prize_7));
            giftPrices.add((TextView) view.findViewById(R.id.tv_gift_prize_8));
            try {
                ArrayList<GiftInfoBean.DataList> sub = new ArrayList<GiftInfoBean.DataList>();
                // Items start at position * 8; exactly 8 remaining takes 8, otherwise subCount
                // items are taken, so page 2 of 17 gifts has 1. Exceptions are swallowed and the
                // page is still added.
                int subCount = giftList.size() - position * 8;
                if (subCount == 8) {
                    for (int i = 0; i < 8; i++) {
                        sub.add(giftList.get(position * 8 + i));
                    }
                } else {
                    for (int i = 0; i < subCount; i++) {
                        sub.add(giftList.get(position * 8 + i));
                    }
                }

                fillGiftPage(giftItems, giftImages, giftNames, giftPrices, sub);
            } catch (Exception e) {

            }
            container.addView(view);
            return view;
        }

        /**
         * Fills one slot per item with image, name and price giveCurrencyValue / 100.0, so 250
         * shows "¥2.5" and 0 shows "免费". Chosen items get the red border, and slots past the list
         * size up to 8 have image, name and price set to GONE.
         */
        public void fillGiftPage(ArrayList<LinearLayout> giftItems, ArrayList<ImageView> giftImages,
                                 ArrayList<TextView> giftNames, ArrayList<TextView> giftPrices,
                                 ArrayList<GiftInfoBean.DataList> giftList) {
            for (int i = 0; i < giftList.size(); i++) {
                Glide.with(UIUtils.getContext()).load(giftList.get(i).giftImg).into(giftImages.get(i));
                giftNames.get(i).setText(giftList.get(i).giftName);
                double price = giftList.get(i).giveCurrencyValue / 100.0;
                giftPrices.get(i).setText("¥" + price);
                if (price == 0d) {
                    giftPrices.get(i).setText("免费");
                } else {
                    giftPrices.get(i).setText("¥" + price);

                }
                giftImages.get(i).setVisibility(VISIBLE);
                giftNames.get(i).setVisibility(VISIBLE);
                giftPrices.get(i).setVisibility(VISIBLE);
                if (giftList.get(i).isChoose) {
                    giftItems.get(i).setBackgroundResource(R.drawable.border_red_trans);
                } else {
                    giftItems.get(i).setBackgroundResource(R.color.transparent);
                }
                final int index = i;
                giftItems.get(i).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The clicked index in the full list is page times 8 plus slot: page 1,
                        // slot 3 gives 11, stored as "11" here and on a VideoDetailsActivity.
                        int position = giftPager.getCurrentItem() * 8 + index;
                        selectedGiftId = position + "";
                        try {
                            if (UIUtils.getForegroundActivity() instanceof VideoDetailsActivity) {
                                ((VideoDetailsActivity) UIUtils.getForegroundActivity()).selectedGiftId = selectedGiftId;
                            }
                        } catch (Exception e) {

                        }
                        // 在完整礼物列表中标记选中项
                        for (int i = 0; i < ControlPanel.this.giftList.size(); i++) {
                            if (i == position) {
                                ControlPanel.this.giftList.get(i).isChoose = true;
                            } else {
                                ControlPanel.this.giftList.get(i).isChoose = false;
                            }
                        }
                        // setAdapter sends a ViewPager back to page 0, so the current page is
                        // saved first and restored after the rebuilt adapter shows the new
                        // highlight.
                        int currentItem = giftPager.getCurrentItem();
                        giftPager.setAdapter(new GiftPagerAdapter());
                        giftPager.setCurrentItem(currentItem);
                    }
                });
            }
            for (int i = giftList.size(); i < 8; i++) {
                giftImages.get(i).setVisibility(GONE);
                giftNames.get(i).setVisibility(GONE);
                giftPrices.get(i).setVisibility(GONE);
            }
        }
    }
}

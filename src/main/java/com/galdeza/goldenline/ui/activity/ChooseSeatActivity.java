/*
 * Seat-picking screen for one session in one hall. initView reads the hall, area, price and timing
 * from the launch extras and builds a fixed seat grid plus five area tabs, and onCreate then asks
 * SeatPresenter for the current area's seats. Through the SeatView methods it implements, the
 * activity shows a progress dialog, messages and the booked seats, which are marked unavailable
 * and tied to their users. Switching tabs clears the selection, greys out the whole grid and
 * reloads for the new area letter. A seat pick records its row and column, and the confirm button
 * forwards them to ConfirmOrderActivity. The screen closes on a RESULT_OK from a started activity
 * or on EventBus event 0x21.
 */
package com.galdeza.goldenline.ui.activity;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.EventType;
import com.galdeza.goldenline.ui.activity.presenter.SeatPresenter;
import com.galdeza.goldenline.ui.activity.view.SeatView;
import com.galdeza.goldenline.ui.base.BaseActivity;
import com.galdeza.goldenline.ui.model.ScreenInfoBean;
import com.galdeza.goldenline.ui.widget.animation.Techniques;
import com.galdeza.goldenline.ui.widget.animation.YoYoAnimator;
import com.galdeza.goldenline.ui.widget.selectionview.data.AuditoriumInfo;
import com.galdeza.goldenline.ui.widget.selectionview.data.DataEmulate;
import com.galdeza.goldenline.ui.widget.selectionview.data.MySelectedSeats;
import com.galdeza.goldenline.ui.widget.selectionview.data.SeatUserBean;
import com.galdeza.goldenline.ui.widget.selectionview.view.MidLineImpl;
import com.galdeza.goldenline.ui.widget.selectionview.view.OutlineMapImpl;
import com.galdeza.goldenline.ui.widget.selectionview.view.RowBarImpl;
import com.galdeza.goldenline.ui.widget.selectionview.view.Seat;
import com.galdeza.goldenline.ui.widget.selectionview.view.SeatImagePoolImpl;
import com.galdeza.goldenline.ui.widget.selectionview.view.SeatSelectionListener;
import com.galdeza.goldenline.ui.widget.selectionview.view.SeatSelectionView;
import com.galdeza.goldenline.ui.widget.selectionview.view.SeatTable;
import com.galdeza.goldenline.ui.widget.selectionview.view.SeatType;
import com.galdeza.goldenline.util.DateUtil;
import com.galdeza.goldenline.util.DensityUtil;
import com.galdeza.goldenline.util.LogUtil;
import com.galdeza.goldenline.util.ResourceUtil;
import com.galdeza.goldenline.util.ScreenUtil;
import com.galdeza.goldenline.util.SeatHelper;
import com.galdeza.goldenline.util.TextBuilder;
import com.galdeza.goldenline.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;
import java.util.Locale;

public class ChooseSeatActivity extends BaseActivity implements SeatView {

    /**
     * These fields are null until Butter Knife binding runs through ChooseSeatActivity_ViewBinder,
     * so no method here may touch them earlier.
     */
    @BindView(R.id.chooseseat_layout_changearea_root)
    RelativeLayout layout_area_list;
    @BindView(R.id.chooseseat_layout_top_indicator)
    LinearLayout layout_topindicator;
    @BindView(R.id.chooseseat_img_change)
    ImageView img_change;
    @BindView(R.id.chooseseat_tv_name)
    TextView tv_name;
    @BindView(R.id.chooseseat_tv_time)
    TextView tv_time;
    @BindView(R.id.chooseseat_selection_view)
    SeatSelectionView seatSelectionView;
    @BindView(R.id.chooseseat_bottom_bar)
    RelativeLayout layout_bottom_bar;
    @BindView(R.id.chooseseat_tv_price)
    TextView tv_price;
    @BindView(R.id.chooseseat_btn_confirm)
    View btn_confirm;

    @BindView(R.id.chooseseat_img_collapse)
    ImageView img_collapse;
    /**
     * The five area tabs are addressed by index 0 to 4 in selectArea and by areas A to E in
     * onClick, in the order tv_a, tv_b, tv_c, tv_d, tv_e.
     */
    @BindView(R.id.theatrearea_tv_a)
    TextView tv_a;
    @BindView(R.id.theatrearea_tv_b)
    TextView tv_b;
    @BindView(R.id.theatrearea_tv_c)
    TextView tv_c;
    @BindView(R.id.theatrearea_tv_d)
    TextView tv_d;
    @BindView(R.id.theatrearea_tv_e)
    TextView tv_e;
    @BindView(R.id.chooseseat_layout_containter)
    LinearLayout layout_container;


    /**
     * Both maps use keys 1, 2 and 3, the same keys buildAreaText gives to the title, count and
     * price lines of a tab label.
     */
    private SparseArray<Integer> textColors;
    private SparseArray<Integer> textSizes;

    /**
     * This is the grid built by DataEmulate.initSeatTable3. setAllSeatsState and showSeats assume
     * it has 10 rows, 11 columns and an aisle at column index 3.
     */
    private SeatTable seatTable;
    private SeatImagePoolImpl imagePool;
    private MySelectedSeats selectedSeats;
    private SeatPresenter presenter;

    /**
     * This is the tab index from 0 to 4, and it starts at 0 so tab A counts as selected.
     * selectArea compares it with the new index to decide whether anything changes.
     */
    private int currentArea = 0;
    /**
     * These hold drawable resource ids that selectArea swaps onto the old and new tab backgrounds.
     */
    private int selectedBackground;
    private int unselectedBackground;
    /**
     * These values are copied from the intent extras in initView and passed on to loadSeats and
     * ConfirmOrderActivity. areaId is also rewritten to a letter from A to E by selectArea.
     */
    private String liveId;
    private float price;  //收费
    private String areaId; //区域ID
    private String startTime;
    private ScreenInfoBean screenInfo;

    private  String coverUrl;
    private  String liveTitle;
    private  String desc;
   //////////////////// ActivityLifecycle  ///////////////////////
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps onEventBusCallBack live for the
        // whole activity lifetime.
        EventBus.getDefault().register(this);

        presenter = new SeatPresenter();
        // The view is attached before any loadSeats call so that the presenter has a SeatView to
        // report to.
        presenter.attachView(this);
        setContentView(R.layout.activity_chooseseat);
        initColors();

        // liveId, screenInfo and areaId are only set in initView, and screenInfo is dereferenced
        // here, so initView must already have run during the steps above.
        presenter.loadSeats(liveId, screenInfo.getHallId(), areaId);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        imagePool.destroy();

        super.onDestroy();
    }

    /**
     * The colors and sizes are indexed by line number within an area label: 1 is the area title, 2
     * is the seat count and 3 is the price.
     */
    private void initColors() {
        selectedBackground = R.drawable.rectangle_f8b451;
        unselectedBackground = R.drawable.rectangle_c5c5c5;

        textColors = new SparseArray<>();
        textColors.put(1, ResourceUtil.getColor(this, R.color.color_333));
        textColors.put(2, Color.parseColor("#727272"));
        textColors.put(3, Color.parseColor("#f8b551"));

        textSizes = new SparseArray<>();
        textSizes.put(1, 13);
        textSizes.put(2, 10);
        textSizes.put(3, 9);
    }

    /**
     * This packs every argument into one Bundle under the keys that initView reads back, so a key
     * renamed here must be renamed there too. screenInfoBean travels as a Parcelable under "data".
     */
    public static void start(Context activity, String liveId, float price, String areaId, String startTime,
                          ScreenInfoBean screenInfoBean, String coverUrl, String liveTitle, String desc) {
        final Intent i = new Intent(activity, ChooseSeatActivity.class);
        Bundle b = new Bundle();
        b.putString("liveId", liveId);
        b.putFloat("price", price);
        b.putString("areaId", areaId);
        b.putParcelable("data", screenInfoBean);
        b.putString("startTime", startTime);
        b.putString("coverUrl", coverUrl);
        b.putString("liveTitle", liveTitle);
        b.putString("desc", desc);
        i.putExtras(b);
        activity.startActivity(i);
    }

    @Override
    protected void initView() {
        super.initView();

        // getExtras is dereferenced without a check, so the activity has to be launched through
        // start or with the same extras.
        Bundle bundle = this.getIntent().getExtras();
        liveId = bundle.getString("liveId");
        screenInfo = bundle.getParcelable("data");
        areaId = bundle.getString("areaId");
        price = bundle.getFloat("price");
        startTime = bundle.getString("startTime");

        coverUrl = bundle.getString("coverUrl");
        liveTitle = bundle.getString("liveTitle");
        desc = bundle.getString("desc");

        img_change.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);

        // %d needs an integer hall id, otherwise String.format throws. For example, hall 3 gives
        // the title "NO.3号厅".
        setTitle(String.format(Locale.CHINA, "NO.%d号厅", screenInfo.getHallId()));

        initSeatView();

        img_collapse.setOnClickListener(this);

        tv_a.setOnClickListener(this);
        tv_b.setOnClickListener(this);
        tv_c.setOnClickListener(this);
        tv_d.setOnClickListener(this);
        tv_e.setOnClickListener(this);
    }

    /**
     * This builds the session header, the area tab labels, the seat grid styling, the seat images
     * and the selection listener. It runs before any seat data has loaded.
     */
    private void initSeatView() {
        AuditoriumInfo data = new AuditoriumInfo();
        data.setSession(DateUtil.getInstance().formatTime(0, startTime, "yyyy-MM-dd HH:mm:ss", 0));
        data.setAuditoriumName(screenInfo.getTitle());
        data.setMaxSeatNum(1);
        data.setPrice(price);

        // The grid comes from DataEmulate and does not depend on screenInfo. Server data only
        // changes seat states later, in showSeats.
        seatTable = DataEmulate.initSeatTable3(getApplicationContext());

        // The tabs map A to the centre, B to the left, C to the right, D to the bottom and E to
        // the top area count. Each count is shown over a fixed total of 100, and every tab shows
        // the same price.
        tv_a.setText(TextBuilder.create().setColors(textColors).setSizes(textSizes).setTexts(buildAreaText("A区", screenInfo.getAreaCenter(), 100, price)).build());
        tv_b.setText(TextBuilder.create().setColors(textColors).setSizes(textSizes).setTexts(buildAreaText("B区", screenInfo.getAreaLeft(), 100, price)).build());
        tv_c.setText(TextBuilder.create().setColors(textColors).setSizes(textSizes).setTexts(buildAreaText("C区", screenInfo.getAreaRight(), 100, price)).build());
        tv_d.setText(TextBuilder.create().setColors(textColors).setSizes(textSizes).setTexts(buildAreaText("D区", screenInfo.getAreaBottom(), 100, price)).build());
        tv_e.setText(TextBuilder.create().setColors(textColors).setSizes(textSizes).setTexts(buildAreaText("E区", screenInfo.getAreaTop(), 100, price)).build());

        tv_name.setText(data.getAuditoriumName());
        tv_time.setText(formatSession(data.getSession()));

        // Selection bookkeeping goes through MySelectedSeats, which is given the seat view, the
        // session data and the bottom bar, container and price views.
        selectedSeats = new MySelectedSeats(seatSelectionView, data, getApplicationContext(), layout_bottom_bar, layout_container, tv_price, null);

        //seatSelectionView初始化
        seatSelectionView.setData(seatTable);
        //整体背景
        seatSelectionView.setBackground(0xF7F7F7);
        //设置行栏
        seatSelectionView.setRowBar(new RowBarImpl(DensityUtil.dip2px(getApplicationContext(), 18), 10, 0x80000000, 0xFFF0F0F0, DensityUtil.dip2px(getApplicationContext(), 12)));
        //外框图
        seatSelectionView.setOutlineMap(new OutlineMapImpl(ScreenUtil.getScreenWidth(getApplicationContext()) * 2 / 5, 0x70000000, 0xFFFAFAFA, 0xFFFF5050, 0xFF20FF20, 0xC0F0F020, DensityUtil.dip2px(getApplicationContext(), 1f)));
        seatSelectionView.setOutlineDelay(1000);
        //舞台下方中线
        seatSelectionView.setMidLine(new MidLineImpl(DensityUtil.dip2px(getApplicationContext(), 2f), 0xFFC0C0C0, true, new float[]{DensityUtil.dip2px(getApplicationContext(), 2f), DensityUtil.dip2px(getApplicationContext(), 5f)}));
        //保留图像池, 需要调用destroy()方法释放
        imagePool = new SeatImagePoolImpl();
        // The keys AVAILABLE, UNAVAILABLE and SELECTED are the same state strings that
        // setAllSeatsState assigns, so every reset state has an image.
        imagePool.setImage(SeatType.SINGLE, "AVAILABLE", BitmapFactory.decodeResource(getResources(), R.mipmap.seat_nor));
        imagePool.setImage(SeatType.SINGLE, "UNAVAILABLE", BitmapFactory.decodeResource(getResources(), R.mipmap.seat_selected));
        imagePool.setImage(SeatType.SINGLE, "SELECTED", BitmapFactory.decodeResource(getResources(), R.mipmap.seat_selected));
        // 头像池
        imagePool.setImage(SeatType.SINGLE, "MALE", BitmapFactory.decodeResource(getResources(), R.mipmap.private_chat_male_icon));
        imagePool.setImage(SeatType.SINGLE, "FEMALE", BitmapFactory.decodeResource(getResources(), R.mipmap.private_chat_female_icon));
        imagePool.setImage(SeatType.SINGLE, "DEFAULT", BitmapFactory.decodeResource(getResources(), R.mipmap.icon_default_portrait_87));
        //未读消息提醒
        imagePool.setImage(SeatType.SINGLE, "REDPOIN", BitmapFactory.decodeResource(getResources(), R.mipmap.notify_red));

        seatSelectionView.setImagePool(imagePool);
        // Selection and deselection are delegated to selectedSeats, and its boolean result is
        // returned to the view. Selection also stores the seat position used later by the confirm
        // button.
        seatSelectionView.setSeatSelectionListener(new SeatSelectionListener() {
            @Override
            public boolean onSeatSelect(Seat seat) {
                // Seat rows are 0-based, so row 0 is stored as "1". The column is kept as the
                // seat's own column id.
                selectedRow = String.valueOf(seat.getRow() + 1);
                selectedColumnId = seat.getColumnId();
                return selectedSeats.onSelect(seat);
            }

            @Override
            public boolean onSeatDeselect(Seat seat) {
                return selectedSeats.onDeselect(seat);
            }

            @Override
            public void onUnavailableSeatSelect(Seat seat) {
                // A toast appears only for seats that carry a user, which showSeats attaches.
                // Seats greyed out by selectArea have no user and stay silent.
                if (seat != null && seat.getSeatUser() != null) {
                    ToastUtil.show("该座位已被预约");
                }
            }

            @Override
            public void onInvalidAreaClick() {

            }
        });
    }

    /**
     * This turns a session string into text such as weekday + " 3月9日 19:30". The session must have
     * its month at 5–7, day at 8–10 and HH:mm at 11–16, and at least 16 characters, or substring
     * throws.
     */
    private String formatSession(String session) {
        StringBuilder time = new StringBuilder();
        time.append(DateUtil.getInstance().getWeekday(session));

        // A leading zero is dropped, so "03" becomes "3". A month such as "12" is left as it is.
        String month = session.substring(5, 7);
        if (month.startsWith("0")) {
            month = month.substring(1);
        }
        String dayOfMonth = session.substring(8, 10);
        if (dayOfMonth.startsWith("0")) {
            dayOfMonth = dayOfMonth.substring(1);
        }
        time.append(" ").append(month).append("月");
        time.append(dayOfMonth).append("日");

        time.append(" ").append(session.substring(11, 16));
        return time.toString();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Every listener registered in initView routes here. Tab ids map to the area indexes 0 to
        // 4, and the two arrow images expand or collapse the area list.
        switch (v.getId()) {
            case R.id.chooseseat_img_change:
                LogUtil.log("ChooseSeatActivity img_change.onClick");
                animateAreaList(false);
                break;
            case R.id.chooseseat_btn_confirm:
                // selectedRow and selectedColumnId are still null if no seat has been selected
                // since the activity started.
                ConfirmOrderActivity.start(this, String.valueOf(screenInfo.getHallId()), liveId, areaId, price, selectedRow, selectedColumnId,
                        liveTitle, desc, coverUrl, startTime, screenInfo.getTitle());
                break;
            case R.id.theatrearea_tv_a:
                selectArea(0);
                break;
            case R.id.theatrearea_tv_b:
                selectArea(1);
                break;
            case R.id.theatrearea_tv_c:
                selectArea(2);
                break;
            case R.id.theatrearea_tv_d:
                selectArea(3);
                break;
            case R.id.theatrearea_tv_e:
                selectArea(4);
                break;

            case R.id.chooseseat_img_collapse:
                animateAreaList(true);
                break;
            default:
                break;
        }
    }

    /**
     * Collapse slides the list out upward and expand slides it in downward, both over 1200. Both
     * force the list VISIBLE when the animation starts, and neither changes visibility at the end.
     */
    private void animateAreaList(boolean collapse) {
        if (collapse) {
            //collapse
            YoYoAnimator
                    .with(Techniques.SlideOutUp)
                    .duration(1200)
                    .interpolate(new AccelerateDecelerateInterpolator())
                    .withListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            if (layout_area_list.getVisibility() != View.VISIBLE) {
                                layout_area_list.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    })
                    .playOn(layout_area_list);

        } else {
            //expand
            YoYoAnimator
                    .with(Techniques.SlideInDown)
                    .duration(1200)
                    .interpolate(new AccelerateDecelerateInterpolator())
                    .withListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            if (layout_area_list.getVisibility() != View.VISIBLE) {
                                layout_area_list.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    })
                    .playOn(layout_area_list);
        }
    }

    /**
     * This returns three lines keyed 1, 2 and 3. For example, ("A区", 37, 100, 12.5f) gives "A区\n",
     * "37/100\n" and "金币 12.50", and TextBuilder styles each line through textColors and
     * textSizes.
     */
    private SparseArray buildAreaText(String title, int current, int total, float price) {
        SparseArray array = new SparseArray();
        array.put(1, title + "\n");
        array.put(2, current + "/" + total + "\n");
        array.put(3, String.format(Locale.CHINA, "金币 %.2f", price));
        return array;
    }

    /**
     * The current selection is always dropped, even when the same tab is tapped again. All other
     * work happens only for a different tab.
     */
    private void selectArea(int areaIndex) {
        selectedSeats.removeAllSeat();
        // Every seat is set to UNAVAILABLE without a user until showSeats answers for the new area
        // and sets seats back to AVAILABLE.
        if (currentArea != areaIndex) {

            //clear all seat
            setAllSeatsState("UNAVAILABLE");
            seatSelectionView.invalidate();

            // Only the background of the previously selected tab is reset, using currentArea
            // before it is overwritten below.
            switch (currentArea) {
                case 0:
                    tv_a.setBackgroundResource(unselectedBackground);
                    break;
                case 1:
                    tv_b.setBackgroundResource(unselectedBackground);
                    break;
                case 2:
                    tv_c.setBackgroundResource(unselectedBackground);
                    break;
                case 3:
                    tv_d.setBackgroundResource(unselectedBackground);
                    break;
                case 4:
                    tv_e.setBackgroundResource(unselectedBackground);
                    break;
                default:
                    break;
            }
            // Each index sets areaId to the letter sent to loadSeats, so the confirm button later
            // forwards the area that is on screen.
            switch (areaIndex) {
                case 0:
                    areaId = "A";
                    tv_a.setBackgroundResource(selectedBackground);
                    presenter.loadSeats(liveId, screenInfo.getHallId(), "A");
                    break;
                case 1:
                    areaId = "B";
                    tv_b.setBackgroundResource(selectedBackground);
                    presenter.loadSeats(liveId, screenInfo.getHallId(), "B");
                    break;
                case 2:
                    tv_c.setBackgroundResource(selectedBackground);
                    presenter.loadSeats(liveId, screenInfo.getHallId(), "C");
                    areaId = "C";
                    break;
                case 3:
                    areaId = "D";
                    tv_d.setBackgroundResource(selectedBackground);
                    presenter.loadSeats(liveId, screenInfo.getHallId(), "D");
                    break;
                case 4:
                    areaId = "E";
                    tv_e.setBackgroundResource(selectedBackground);
                    presenter.loadSeats(liveId, screenInfo.getHallId(), "E");
                    break;
                default:
                    break;
            }
            // currentArea is updated only after both switches, because the first switch needs the
            // old value.
            currentArea = areaIndex;
            animateAreaList(true);
        }
    }

    /**
     * Any activity started from here that returns RESULT_OK closes this screen too and passes
     * RESULT_OK back to its own caller.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onSeatCountChanged(int size) {

    }


    /**
     * onSeatSelect writes these and the confirm button reads them. Deselecting a seat or changing
     * area does not clear them.
     */
    private String selectedRow;
    private String selectedColumnId;

    @Override
    public void showLoading() {
        showProgressDialog("获取选座信息", "请稍候...");
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.show(message);
    }

    /**
     * The grid is reset to AVAILABLE with users removed, and then each returned booking claims its
     * seat. Seats not in the data stay selectable.
     */
    @Override
    public void showSeats(List<SeatUserBean> data) {
        setAllSeatsState("AVAILABLE");
        seatSelectionView.invalidate();
        for (SeatUserBean seatUser : data) {
            // Server ids are 1-based and are moved to 0-based grid indexes.
            int column = seatUser.getCloneId() - 1;
            int row = seatUser.getRowId() - 1;
            // column 3 is the aisle, skip it
            if (column >= 3) {
                column += 1;
            }
            // The shift over the aisle means cloneId 3 maps to column 2 and cloneId 4 maps to
            // column 4. Column index 3 is never addressed.
            Seat seat = seatTable.getSeat(row, column);
            // The state string carries the user id, so booked seats differ from the plain
            // UNAVAILABLE used during an area switch.
            seat.setState("UNAVAILABLE_" + seatUser.getUserId());
            seat.setSeatUser(seatUser);
            SeatHelper.bindSeatUser(getResources(), seat, seatUser, seatSelectionView,
                    imagePool);
        }
    }

    /**
     * This walks all 10 rows and 11 columns and applies one state to each seat. It also clears
     * every seat user, so occupants from the previous area do not remain.
     */
    private void setAllSeatsState(String state) {
        for (int x = 0; x < 10; x++) {
            for (int y = 0; y < 11; y++) {
                // Column 3 is the aisle in the grid layout and is skipped, matching the shift in
                // showSeats.
                if (y == 3) {
                    continue;
                }
                final Seat seat = seatTable.getSeat(x, y);
                seat.setState(state);
                seat.setSeatUser(null);
            }
        }
        // The outline map is refreshed once after the whole loop.
        seatSelectionView.refreshOutlineMap();
    }

    /**
     * Only event type 0x21 is acted on, and it closes the screen. Other types are ignored.
     */
    @Subscribe
    public void onEventBusCallBack(EventType eventType) {
        switch (eventType.getType()) {
            case 0x21:
                finish();
                break;
        }
    }
}

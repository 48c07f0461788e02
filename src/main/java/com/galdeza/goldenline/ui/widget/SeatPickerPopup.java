/*
 * Builds the panel in code: the shared title bar with the hall title and area letter, a
 * SeatSelectionView filling the middle, and a bottom bar with a price label and a confirm button.
 * The seat grid comes from DataEmulate and is then overlaid with the taken seats fetched by
 * loadSeats, which marks each one with its user. Selection events go through MySelectedSeats,
 * limited to one seat, while selectedSeat remembers the current pick for the confirm button. The
 * bitmap pool is owned here and released whenever the popup closes.
 */
package com.galdeza.goldenline.ui.widget;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.api.ApiService;
import com.galdeza.goldenline.model.request.SeatsRequest;
import com.galdeza.goldenline.model.response.SelectSeatResponse;
import com.galdeza.goldenline.ui.activity.ConfirmOrderActivity;
import com.galdeza.goldenline.ui.model.ScreenInfoBean;
import com.galdeza.goldenline.ui.model.SeatBean;
import com.galdeza.goldenline.ui.widget.selectionview.data.AuditoriumInfo;
import com.galdeza.goldenline.ui.widget.selectionview.data.DataEmulate;
import com.galdeza.goldenline.ui.widget.selectionview.data.MySelectedSeats;
import com.galdeza.goldenline.ui.widget.selectionview.data.SeatUserBean;
import com.galdeza.goldenline.ui.widget.selectionview.view.RowBarImpl;
import com.galdeza.goldenline.ui.widget.selectionview.view.Seat;
import com.galdeza.goldenline.ui.widget.selectionview.view.SeatImagePoolImpl;
import com.galdeza.goldenline.ui.widget.selectionview.view.SeatSelectionListener;
import com.galdeza.goldenline.ui.widget.selectionview.view.SeatSelectionView;
import com.galdeza.goldenline.ui.widget.selectionview.view.SeatTable;
import com.galdeza.goldenline.ui.widget.selectionview.view.SeatType;
import com.galdeza.goldenline.util.DensityUtil;
import com.galdeza.goldenline.util.SeatHelper;
import com.galdeza.goldenline.util.ServiceFactory;
import com.galdeza.goldenline.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Seat picking inside the player screen, the panel form of ChooseSeatActivity: the seats of one
 * area of a hall (10 rows of 10, taken seats loaded from the server), one seat can be picked, and
 * "确认选座" posts it as a SeatBean on the EventBus and opens ConfirmOrderActivity for it.
 */
public class SeatPickerPopup extends PopupWindow {

    private final Activity activity;
    private final SeatSelectionView seatView;
    private final SeatTable seatTable;
    /**
     * Images keyed by seat type and state name. This popup creates the pool and destroys it.
     */
    private final SeatImagePoolImpl imagePool = new SeatImagePoolImpl();
    private final MySelectedSeats selectedSeats;
    /**
     * The last seat passed to onSeatSelect, cleared on deselect. The confirm button reads it.
     */
    private Seat selectedSeat;

    public SeatPickerPopup(final Activity activity, final String coverUrl, final ScreenInfoBean screen, final String liveId,
                           final int hallId, final String areaId, final String title, final String desc,
                           final String startTime, final float price, int height) {
        super(activity);
        this.activity = activity;
        // 12dp in pixels via DensityUtil, used for side padding throughout.
        int padding = DensityUtil.dip2px(activity, 12);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        root.addView(ScreenPickerPopup.titleBar(activity, screen.getTitle() + "  " + areaId + "区", padding, this));

        seatView = new SeatSelectionView(activity);
        // Zero height with weight 1 lets the seat grid fill what the title bar and the 52dp bottom
        // bar leave.
        root.addView(seatView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        RelativeLayout bottomBar = new RelativeLayout(activity);
        bottomBar.setPadding(padding, 0, padding, 0);
        bottomBar.setBackgroundColor(Color.parseColor("#f7f7f7"));
        LinearLayout container = new LinearLayout(activity);
        // Generated ids are needed because RelativeLayout rules refer to siblings by id. The price
        // label is placed LEFT_OF the confirm button's id.
        container.setId(View.generateViewId());
        container.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        containerParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        bottomBar.addView(container, containerParams);
        TextView confirmView = new TextView(activity);
        confirmView.setId(View.generateViewId());
        confirmView.setText("确认选座");
        confirmView.setTextColor(Color.WHITE);
        confirmView.setGravity(Gravity.CENTER);
        confirmView.setBackgroundColor(Color.parseColor("#f8b551"));
        confirmView.setPadding(padding, 0, padding, 0);
        RelativeLayout.LayoutParams confirmParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(activity, 36));
        confirmParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        confirmParams.addRule(RelativeLayout.CENTER_VERTICAL);
        bottomBar.addView(confirmView, confirmParams);
        TextView priceView = new TextView(activity);
        priceView.setTextColor(Color.parseColor("#f8b551"));
        priceView.setPadding(0, 0, padding, 0);
        RelativeLayout.LayoutParams priceParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The price label sits left of the confirm button, both vertically centred, while the
        // container stays at the left edge.
        priceParams.addRule(RelativeLayout.LEFT_OF, confirmView.getId());
        priceParams.addRule(RelativeLayout.CENTER_VERTICAL);
        bottomBar.addView(priceView, priceParams);
        root.addView(bottomBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(activity, 52)));

        AuditoriumInfo info = new AuditoriumInfo();
        info.setAuditoriumName(screen.getTitle());
        info.setSession(startTime);
        // A maximum of one seat, matching the single SeatBean built on confirm.
        info.setMaxSeatNum(1);
        info.setPrice(price);
        // MySelectedSeats is given the seat view, the hall info and the bottom bar's views, and it
        // decides the result of each select and deselect below.
        selectedSeats = new MySelectedSeats(seatView, info, activity, bottomBar, container, priceView, null);

        // The grid comes from local emulated data; only the taken marks come from the server.
        seatTable = DataEmulate.initSeatTable3(activity);
        // Bitmaps for each state name the grid can use. UNAVAILABLE and SELECTED share the same
        // drawable.
        imagePool.setImage(SeatType.SINGLE, "AVAILABLE", BitmapFactory.decodeResource(activity.getResources(), R.mipmap.seat_nor));
        imagePool.setImage(SeatType.SINGLE, "UNAVAILABLE", BitmapFactory.decodeResource(activity.getResources(), R.mipmap.seat_selected));
        imagePool.setImage(SeatType.SINGLE, "SELECTED", BitmapFactory.decodeResource(activity.getResources(), R.mipmap.seat_selected));
        imagePool.setImage(SeatType.SINGLE, "MALE", BitmapFactory.decodeResource(activity.getResources(), R.mipmap.private_chat_male_icon));
        imagePool.setImage(SeatType.SINGLE, "FEMALE", BitmapFactory.decodeResource(activity.getResources(), R.mipmap.private_chat_female_icon));
        imagePool.setImage(SeatType.SINGLE, "DEFAULT", BitmapFactory.decodeResource(activity.getResources(), R.mipmap.icon_default_portrait_87));
        imagePool.setImage(SeatType.SINGLE, "REDPOIN", BitmapFactory.decodeResource(activity.getResources(), R.mipmap.notify_red));
        // The table must be set before loadSeats runs at the end, because the loaded marks change
        // seats of this same table.
        seatView.setData(seatTable);
        seatView.setBackground(0xF7F7F7);
        seatView.setRowBar(new RowBarImpl(DensityUtil.dip2px(activity, 18), 10, 0x80000000, 0xFFF0F0F0, DensityUtil.dip2px(activity, 12)));
        seatView.setImagePool(imagePool);
        seatView.setSeatSelectionListener(new SeatSelectionListener() {
            @Override
            public boolean onSeatSelect(Seat seat) {
                // The seat is remembered before MySelectedSeats answers. Its return value tells
                // the view whether the selection stands.
                selectedSeat = seat;
                return selectedSeats.onSelect(seat);
            }

            @Override
            public boolean onSeatDeselect(Seat seat) {
                selectedSeat = null;
                return selectedSeats.onDeselect(seat);
            }

            @Override
            public void onUnavailableSeatSelect(Seat seat) {
                // Only seats carrying a user, set by loadSeats, show the toast; other unavailable
                // seats stay silent.
                if (seat.getSeatUser() != null) {
                    ToastUtil.show("该座位已被预约");
                }
            }

            @Override
            public void onInvalidAreaClick() {
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the pick as strings: hall 5 becomes "5" and table row index 2 becomes row
                // "3", while the seat number is the seat's column id as is.
                SeatBean seatBean = new SeatBean();
                seatBean.setHallId(String.valueOf(hallId));
                seatBean.setAreaId(areaId);
                seatBean.setRowId(String.valueOf(selectedSeat.getRow() + 1));
                seatBean.setCloneId(selectedSeat.getColumnId());
                // Posts first, then opens the order screen with the same values, then closes.
                // Closing also frees the image pool.
                EventBus.getDefault().post(seatBean);
                ConfirmOrderActivity.start(activity, seatBean.getHallId(), liveId, areaId, price,
                        seatBean.getRowId(), seatBean.getCloneId(), title, desc, coverUrl, startTime, screen.getTitle());
                dismiss();
            }
        });

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(height);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every close, whether by the close mark, an outside tap or confirm, so
                // the bitmaps are freed once per popup.
                imagePool.destroy();
            }
        });

        // Started last, after the grid and listener are in place. The answer arrives later and
        // edits the table already shown.
        loadSeats(liveId, hallId, areaId);
    }

    /**
     * Marks the seats taken in this area; each is drawn with its user by SeatHelper.
     */
    private void loadSeats(String liveId, int hallId, String areaId) {
        // The hall id is widened to long for the request; liveId and areaId pass as given.
        ServiceFactory.create(ApiService.class).getSeats(new SeatsRequest(liveId, (long) hallId, areaId), new Callback<SelectSeatResponse>() {
            @Override
            public void success(SelectSeatResponse response, Response raw) {
                // A null body or any code other than 0 leaves every seat as built and only shows a
                // toast.
                if (response == null || response.getCode() != 0) {
                    ToastUtil.show("座位信息加载失败");
                    return;
                }
                for (SeatUserBean seatUser : response.getRecordList()) {
                    // server numbers are 1-based; table column 3 is the aisle
                    int column = seatUser.getCloneId() - 1;
                    // Examples: seat 3 gives column 2 unchanged; seat 4 gives 3, shifted to 4 past
                    // the aisle; seat 10 ends in column 10.
                    if (column >= 3) {
                        column += 1;
                    }
                    // Server row 1 is table row 0.
                    Seat seat = seatTable.getSeat(seatUser.getRowId() - 1, column);
                    // Seats for which the table returns null are skipped, so one unmatched record
                    // does not stop the rest.
                    if (seat == null) {
                        continue;
                    }
                    // The state name carries the user id after the UNAVAILABLE_ prefix, so user 42
                    // gives "UNAVAILABLE_42". setSeatUser sets what the unavailable-seat toast
                    // checks.
                    seat.setState("UNAVAILABLE_" + seatUser.getUserId());
                    seat.setSeatUser(seatUser);
                    SeatHelper.bindSeatUser(activity.getResources(), seat, seatUser, seatView, imagePool);
                }
                // One redraw after all marks instead of one per seat.
                seatView.invalidate();
            }

            @Override
            public void failure(RetrofitError error) {
                // A failed call shows the same toast as a bad code and leaves the grid unmarked.
                ToastUtil.show("座位信息加载失败");
            }
        });
    }
}

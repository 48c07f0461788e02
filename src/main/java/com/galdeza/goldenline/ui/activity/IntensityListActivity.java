/*
 * Shows every live show the user has subscribed to, as one list grouped by day with sticky day
 * headers, above a strip of seven dates starting today. onCreate builds the date strip, then the
 * list, then sends one request. A successful reply is flattened into liveShows and converted,
 * index for index, into programs and programTimes, so one position names the same show in all
 * three. Tapping a date scrolls to that day's first show, and syncDateWithPosition moves the date
 * highlight to the day of a given list position. EventBus events open a show's detail page, and a
 * failed request shows the empty view with a reload button.
 */
package com.galdeza.goldenline.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.api.ApiService;
import com.galdeza.goldenline.model.home.IntensityListEvent;
import com.galdeza.goldenline.model.request.AllSubscribeListRequest;
import com.galdeza.goldenline.model.response.AllSubscribeResponse;
import com.galdeza.goldenline.model.response.bean.LiveShowBean;
import com.galdeza.goldenline.ui.adapter.IntensityListAdapter;
import com.galdeza.goldenline.ui.base.BaseLoadActivity;
import com.galdeza.goldenline.ui.base.SingleChoiceAdapter;
import com.galdeza.goldenline.ui.model.DateItemBean;
import com.galdeza.goldenline.ui.model.IntensityProgramBean;
import com.galdeza.goldenline.ui.model.VideoTypeBean;
import com.galdeza.goldenline.ui.widget.PlayerListLayoutParent;
import com.galdeza.goldenline.ui.widget.VideoTypePopup;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullToRefreshLayout;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullableRecyclerView;
import com.galdeza.goldenline.util.DateUtil;
import com.galdeza.goldenline.util.LogUtil;
import com.galdeza.goldenline.util.PullLoadScrollListener;
import com.galdeza.goldenline.util.ResourceUtil;
import com.galdeza.goldenline.util.ServiceFactory;
import com.galdeza.goldenline.util.UserService;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 全部预约列表页
 */

public class IntensityListActivity extends BaseLoadActivity implements PullLoadScrollListener.OnPullListener {


    /**
     * Hidden at start and after a successful load, and made visible when the request fails or the
     * reply carries a nonzero code.
     */
    protected
    @BindView(R.id.empty)
    View mEmptyView;
    @BindView(R.id.list)
    PullableRecyclerView mReyclerView;
    /**
     * Looked up by id in onCreate instead of being bound, and its clicks go to onClick, which
     * sends the request again.
     */
    private Button emptyButton;
    @BindView(R.id.empty_load)
    protected LinearLayout empty_load;
    @BindView(R.id.pull_to_refresh)
    PullToRefreshLayout pullToRefreshLayout;
    /**
     * Assigned in initRecycler and kept so scrollToTime can scroll by adapter position.
     */
    private LinearLayoutManager layoutManager;
    @BindView(R.id.playerLayout)
    protected PlayerListLayoutParent playerLayout;

    public static void start(Context context) {
        Intent intent = new Intent(context, IntensityListActivity.class);
        context.startActivity(intent);
    }

    private IntensityListAdapter programAdapter;
    private StickyRecyclerHeadersDecoration stickyDecoration;
    /**
     * One item per entry of liveShows, in the same order, rebuilt from scratch by fillPrograms on
     * every successful reply.
     */
    private List<IntensityProgramBean> programs = new ArrayList<>();
    /**
     * Filter categories built in setupViews, one per title in the string array, each with an id
     * equal to its array index.
     */
    private List<VideoTypeBean> videoTypes = new ArrayList<>();

    /**
     * Id of the category last picked through a VideoTypeBean event, and handed to the popup each
     * time it opens.
     */
    private int selectedVideoType = 0;

    private UserService userService;

    /**
     * initRecycler must run before loadSubscribes, because the reply handlers write into
     * programAdapter and read stickyDecoration.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intentsitylist);

        userService = new UserService(this);

        playerLayout.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);

        emptyButton = (Button) findViewById(R.id.empty_button);
        emptyButton.setOnClickListener(this);

        // Paired with unregister in onDestroy, and the @Subscribe methods below receive events
        // only while registered.
        EventBus.getDefault().register(this);

        initDateGrid();

        initRecycler();

        // Sends the only request that fills this list, and the reload button sends it again later.
        loadSubscribes(true);

    }

    /**
     * The scroll listener gets this activity as its callback, and the sticky decoration reads its
     * headers from the same adapter that holds the rows.
     */
    private void initRecycler() {
        mReyclerView.addOnScrollListener(new PullLoadScrollListener(this));
        mReyclerView.setHasFixedSize(true);
        mReyclerView.setItemViewCacheSize(10);
        mReyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(this));

        programAdapter = new IntensityListAdapter(this);
        mReyclerView.setAdapter(programAdapter);

        // Built over programAdapter, so header positions follow the same data as the rows.
        stickyDecoration = new StickyRecyclerHeadersDecoration(programAdapter);
        mReyclerView.addItemDecoration(stickyDecoration);

        // Keep the sticky headers in step with the adapter's data
        programAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                stickyDecoration.invalidateHeaders();
            }
        });
    }

    /**
     * Parsed start times, appended by toProgramBean in the same order as programs, so entry i is
     * the start time of programs[i].
     */
    private List<Long> programTimes = new ArrayList<>();

    /**
     * The anonymous callback handles the reply, not this activity's own success and failure
     * overrides. getUser() is dereferenced without a null check, so a user must be present.
     */
    private void loadSubscribes(final boolean min) {
        ApiService apiService = ServiceFactory.createService(ApiService.class);
        String uid = userService.getUser().getUid();

        apiService.getAllSubscribeList(new AllSubscribeListRequest(uid), new retrofit.Callback() {
            @Override
            public void success(Object o, Response response) {
                // A null body passes the cast and reaches the else branch below.
                handleSubscribeResponse((AllSubscribeResponse) o, response);
            }

            public void handleSubscribeResponse(AllSubscribeResponse allSubscribeResponse, Response httpResponse) {
                // Code 0 is success. Any other code, or a null body, leaves the current list
                // untouched and shows the reload state over it.
                if (allSubscribeResponse != null && allSubscribeResponse.getCode() == 0) {
                    playerLayout.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.GONE);
                    fillPrograms(allSubscribeResponse);
                } else {
                    mEmptyView.setVisibility(View.VISIBLE);
                    emptyButton.setVisibility(View.VISIBLE);
                    // INVISIBLE, unlike GONE, keeps the view's space in the layout.
                    empty_load.setVisibility(View.INVISIBLE);
                    emptyButton.setText("点击重新加载");
                }
            }

            // Network and conversion errors get the same reload state as a nonzero code, and are
            // logged as well.
            @Override
            public void failure(RetrofitError retrofitError) {
                mEmptyView.setVisibility(View.VISIBLE);
                Log.e("IntensityListActivity", "failure: " + retrofitError);

                emptyButton.setText("点击重新加载");
                emptyButton.setVisibility(View.VISIBLE);
                empty_load.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Raw shows from the last reply, in list order. The event handlers index into it by list
     * position.
     */
    private List<LiveShowBean> liveShows = new ArrayList<>();

    /**
     * Clears the previous shows, start times and pending date tap, then rebuilds all three lists
     * from the reply.
     */
    private void fillPrograms(AllSubscribeResponse allSubscribeResponse) {
        programs.clear();
        selectedDatePosition = -1;
        if (programTimes != null && programTimes.size() > 0) {
            programTimes.clear();
        }
        liveShows.clear();
        // The list order is the order of these seven lists. Day headers assume the shows arrive
        // sorted by time, because only neighbouring items are compared.
        liveShows.addAll(allSubscribeResponse.getOneLiveList());
        liveShows.addAll(allSubscribeResponse.getTwoLiveList());
        liveShows.addAll(allSubscribeResponse.getThreeLiveList());
        liveShows.addAll(allSubscribeResponse.getFourLiveList());
        liveShows.addAll(allSubscribeResponse.getFiveLiveList());
        liveShows.addAll(allSubscribeResponse.getSixLiveList());
        liveShows.addAll(allSubscribeResponse.getSevenLiveList());

        for (LiveShowBean liveShow : liveShows) {
            IntensityProgramBean programBean = toProgramBean(liveShow);
            programs.add(programBean);
        }
        // Tag 1 marks the first show of each day: item 0 always, and then any item whose day
        // differs from the item before it. For example, start times of 10:00 and 20:00 on one day
        // and 09:00 the next give tags 1, none, 1.
        for (int i = 0; i < programs.size(); i++) {
            if (i == 0) {
                programs.get(i).setTag(1);
            } else {
                IntensityProgramBean currentItem = programs.get(i);
                IntensityProgramBean lastItem = programs.get(i - 1);
                if (!DateUtil.getInstance().isSameDay(lastItem.getTime(), currentItem.getTime())) {
                    programs.get(i).setTag(1);
                }
            }
        }
        programAdapter.setData(programs);

        // headerHeight is written only here, measured in pixels from the header of row 0 after the
        // new data is set.
        View headerView = stickyDecoration.getHeaderView(mReyclerView, 0);
        headerHeight = headerView.getBottom() - headerView.getTop();
    }

    /**
     * Copies the display fields from a show and also appends its parsed start time to
     * programTimes. programTimes stays aligned with programs only because fillPrograms calls this
     * once per show, in order.
     */
    private IntensityProgramBean toProgramBean(LiveShowBean liveShow) {
        IntensityProgramBean program = new IntensityProgramBean();

        program.setUrl(liveShow.getLiveShowthumbnailImg());
        program.setVideoTag(0);
        program.setTitle(liveShow.getLiveShowtitle());
        program.setDes(liveShow.getLiveShowDes());
        // The raw string is kept for display and for the same-day check, and only the parsed value
        // goes into programTimes.
        program.setTime(liveShow.getLiveShowStartTime());
        long timeStamp = DateUtil.getInstance().parseTime(liveShow.getLiveShowStartTime(), "yyyy-MM-dd HH:mm:ss");
        programTimes.add(timeStamp);
        program.setOnline(liveShow.getOrderedNumber());
        program.setVideoType(liveShow.getLiveShowCategoryId());
        program.setImgs(liveShow.getOrderImages());

        return program;
    }

    /**
     * Treats the event's position as an index into liveShows, which matches the adapter's row
     * index because both lists share one order. contentType 1 opens the VIP page, which also
     * receives the live state.
     */
    @Subscribe
    public void onEventBusCallBack(IntensityListEvent event) {
        LiveShowBean liveShowBean = liveShows.get(event.getPosition());
        if (liveShowBean.contentType == 1) {
            SubscribeShowVipActivity.start(this, liveShowBean, liveShowBean.getLiveState());
        } else {
            SubscribeShowActivity.start(this, liveShowBean);
        }
    }

    /**
     * Seven entries with today first, so position i is i days after today. Each entry holds its
     * full yyyy-MM-dd date, the day of the month and a weekday label.
     */
    private List<DateItemBean> dateItems;

    private void initDateGrid() {
        dateItems = new ArrayList<>();

        // Days 0 through 6, so the strip covers today and the following six days.
        int count = 7;
        for (int i = 0; i < count; i++) {
            DateItemBean dd = new DateItemBean();
            String date = DateUtil.getInstance().getDateAfterDays(i);
            dd.setTime(date);
            // Reparses the full date and keeps only the two-digit day of the month.
            String day = DateUtil.getInstance().formatDate(date, "yyyy-MM-dd", "dd");
            dd.setDate(day);

            int weekDay = DateUtil.getInstance().getWeekDay(date);
            dd.setWeekDay(weekDay);
            // Maps each Calendar weekday constant to the single Chinese weekday character shown
            // above the day number.
            switch (weekDay) {
                case Calendar.SUNDAY:
                    dd.setWeek("日");
                    break;
                case Calendar.MONDAY:
                    dd.setWeek("一");
                    break;
                case Calendar.TUESDAY:
                    dd.setWeek("二");
                    break;
                case Calendar.WEDNESDAY:
                    dd.setWeek("三");
                    break;
                case Calendar.THURSDAY:
                    dd.setWeek("四");
                    break;
                case Calendar.FRIDAY:
                    dd.setWeek("五");
                    break;
                case Calendar.SATURDAY:
                    dd.setWeek("六");
                    break;
            }
            dateItems.add(dd);
        }
        dateAdapter = new IntensityListActivity.DateGridAdapter(this);
        dateAdapter.setData(dateItems, 0);
        grid_head.setAdapter(dateAdapter);
        // The tapped index is stored before scrolling, so a scroll sync that follows finds a
        // pending tap and keeps this date highlighted.
        grid_head.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                selectedDatePosition = position;

                String date = dateItems.get(position).getTime();
                // A bare date parses to the start of that day, so the scroll lands on the first
                // show at or after that day's midnight.
                long timestamp = DateUtil.getInstance().parseTime(date, "yyyy-MM-dd");
                scrollToTime(timestamp);
                selectDateItem(position);
            }
        });
    }

    /**
     * Creates the adapter's checked set on first use, then highlights either a date that was
     * tapped and is still pending, or the given position.
     */
    private void selectDateItem(int position) {
        SparseBooleanArray checkedItems = dateAdapter.getCheckedItems();
        if (checkedItems == null) {
            checkedItems = new SparseBooleanArray();
            dateAdapter.setCheckedItems(checkedItems);
        }
        // Does nothing when the position is already highlighted.
        if (checkedItems != null && !checkedItems.get(position)) {
            // A pending tap takes priority once. Example: after a tap on date 3, a sync that asks
            // for date 4 selects date 3 and clears the pending value, and the next sync for date 4
            // then selects date 4.
            if (selectedDatePosition != -1 && selectedDatePosition != position) {
                dateAdapter.select(selectedDatePosition);
                selectedDatePosition = -1;
            } else {
                dateAdapter.select(position);
            }
        }
    }

    /**
     * Counts the shows that start before the timestamp. In a time-sorted list that count is the
     * index of the first show at or after it. For example, with shows at 09:00 and 12:00 yesterday
     * and 08:00 today, today's midnight gives position 2.
     */
    private void scrollToTime(long timestamp) {
        int position = 0;
        if (programTimes != null && programTimes.size() > 0) {
            for (int i = 0; i < programTimes.size(); i++) {
                long time = programTimes.get(i);
                if (time < timestamp) {
                    position++;
                }
            }
        }
        // Offset 0 puts the row at the top of the visible list.
        layoutManager.scrollToPositionWithOffset(position, 0);
    }


    /**
     * Sets the title and a hidden filter button whose clicks still go to onClick. Pull-up is
     * turned off, so only pull-down refresh is offered.
     */
    @Override
    protected void setupViews() {
        super.setupViews();
        setTitleText("全部预约");
        tv_edit.setText("筛选");
        tv_edit.setVisibility(View.GONE);
        tv_edit.setOnClickListener(this);

        if (pullToRefreshLayout != null) {
            pullToRefreshLayout.setOnPullListener(this);
            pullToRefreshLayout.setPullUpEnable(false);
        }

        try {
            // The count of 123 and the type of 1 are the same for every category, and only the
            // name and id differ.
            String[] categoryTitles = ResourceUtil.getStringArray(this, R.array.videotype);
            if (categoryTitles != null && categoryTitles.length > 0) {
                for (int i = 0; i < categoryTitles.length; i++) {
                    String title = categoryTitles[i];
                    VideoTypeBean t = new VideoTypeBean();
                    t.setCount(123);
                    t.setName(title);
                    t.setType(1);
                    t.setId(i);
                    videoTypes.add(t);
                }
            }
        } catch (Exception e) {
            // Any error while reading the array is printed, and videoTypes keeps whatever entries
            // were added before it.
            e.printStackTrace();
        }
    }

    /**
     * empty_button sends the request again. menu_edit opens the category popup below tv_edit, but
     * only when categories exist.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.empty_button:
                loadSubscribes(false);
                break;
            case R.id.menu_edit:
                LogUtil.log("IntensityListActivityonClick 筛选");
                if (videoTypes != null && videoTypes.size() > 0) {
                    VideoTypePopup popup = new VideoTypePopup(this, videoTypes, selectedVideoType);
                    popup.showAsDropDown(tv_edit);
                }
                break;
        }
    }

    /**
     * Routes a show posted directly on the bus the same way as the position event, and ignores
     * null.
     */
    @Subscribe
    public void onEventCallBack(LiveShowBean liveBean) {
        if (liveBean != null) {
            if (liveBean.contentType == 1) {
                SubscribeShowVipActivity.start(this, liveBean, liveBean.getLiveState());
            } else {
                SubscribeShowActivity.start(this, liveBean);
            }
        }
    }

    /**
     * Only records the picked category id for the next time the popup opens.
     */
    @Subscribe
    public void onEventCallBack(VideoTypeBean t) {
        if (t != null) {
            selectedVideoType = t.getId();
            LogUtil.log("IntensityListActivity onEventCallBack 分类筛选项  t = " + t);
        }
    }

    /**
     * Unregisters before the base teardown so that no event reaches a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onLoadMoreData() {

    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        super.onRefresh(pullToRefreshLayout);
        LogUtil.log("IntensityListActivity onRefresh ");
    }

    /**
     * These base-class callbacks only log here, because the subscription request uses its own
     * callback in loadSubscribes.
     */
    @Override
    public void success(Object o, Response response) {
        super.success(o, response);
        LogUtil.log("IntensityListActivity success o = " + o + " response = " + response);
    }

    @Override
    public void failure(RetrofitError error) {
        super.failure(error);
        LogUtil.log("IntensityListActivity failure error = " + error);
    }

    private int headerHeight;

    /**
     * Converts the start time of the show at the position to yyyy-MM-dd. It returns if the
     * highlighted date already matches, and otherwise highlights the first date item with that
     * day. A show outside the seven-day strip changes nothing.
     */
    @Override
    public void syncDateWithPosition(int position) {
        IntensityProgramBean programBean = programs.get(position);
        String time = programBean.getTime();
        String date = DateUtil.getInstance().formatDate(time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");

        if (dateItems != null && dateItems.size() > 0) {
            SparseBooleanArray checkedItems = dateAdapter.getCheckedItems();
            if (checkedItems != null) {
                // The key of the first true entry is the highlighted date's index in dateItems.
                int key = checkedItems.keyAt(checkedItems.indexOfValue(true));
                DateItemBean dateItem = dateItems.get(key);
                String dateItemTime = dateItem.getTime();
                if (date.equals(dateItemTime)) {
                    return;
                }
            }
            for (int i = 0; i < dateItems.size(); i++) {
                DateItemBean dateItem = dateItems.get(i);
                String dateItemTime = dateItem.getTime();
                if (dateItemTime.equals(date)) {
                    selectDateItem(i);
                    break;
                }
            }
        }
    }

    /**
     * Index of a date the user tapped whose highlight is still pending for scroll syncing, or -1
     * when there is none.
     */
    private int selectedDatePosition = -1;

    /**
     * Date strip filled and wired for clicks by initDateGrid.
     */
    @BindView(R.id.intensitylist_grid)
    public GridView grid_head;

    private DateGridAdapter dateAdapter;

    /**
     * Single-choice adapter for the date strip. getView reads the base class's checkedItems to
     * decide which day gets the circle.
     */
    class DateGridAdapter extends SingleChoiceAdapter<DateItemBean> {

        public DateGridAdapter(Context context) {
            super(context);
        }

        @Override
        public void setData(List data, int type) {
            super.setData(data, type);
        }

        /**
         * A recycled row brings its holder in the view tag, so findViewById runs only when a row
         * is first inflated.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DateViewHolder holder = null;
            View rowView = convertView;
            if (rowView == null) {
                rowView = inflater.inflate(R.layout.layout_dategridview_item, parent, false);
                holder = new DateViewHolder();
                holder.weekView = (TextView) rowView.findViewById(R.id.dategv_item_tv_week);
                holder.dayView = (TextView) rowView.findViewById(R.id.dategv_item_tv_day);

                rowView.setTag(holder);
            } else {
                holder = (DateViewHolder) rowView.getTag();
            }

            holder.weekView.setText(data.get(position).getWeek());
            holder.dayView.setText(data.get(position).getDate());

            // The checked day gets the gradient circle. Resource 0 clears the background, which
            // recycled rows need because they may still carry the circle.
            if (checkedItems.get(position)) {
                holder.dayView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.circle_gradient_ff732e));
            } else {
                holder.dayView.setBackgroundResource(0);
            }

            return rowView;
        }

        class DateViewHolder {
            TextView weekView;
            TextView dayView;
        }
    }
}

/*
 * Lets the user choose a hall (a "screen") for a live event before choosing a seat. start packs
 * the event details into the intent, and onCreate reads them back and asks a ChooseScreenPresenter
 * to load the halls for the live id stored in data. The presenter replies through showLoading,
 * hideLoading, showError and onScreensLoaded. onScreensLoaded builds one ChooseScreenView per hall
 * inside a paging view with dot indicators. Swipes and the arrow buttons keep currentIndex in step
 * while the title, seat count and price labels follow the current page. Picking a hall opens
 * ChooseSeatActivity, and this screen closes on an OK result or on an EventBus event of type 33.
 */
package com.galdeza.goldenline.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.EventType;
import com.galdeza.goldenline.ui.activity.contract.ChooseScreenCallback;
import com.galdeza.goldenline.ui.activity.presenter.ChooseScreenPresenter;
import com.galdeza.goldenline.ui.adapter.ScreenPagerAdapter;
import com.galdeza.goldenline.ui.base.BaseActivity;
import com.galdeza.goldenline.ui.model.ScreenInfoBean;
import com.galdeza.goldenline.ui.widget.ChooseScreenView;
import com.galdeza.goldenline.ui.widget.autoscrollviewpager.AutoScrollViewPager;
import com.galdeza.goldenline.ui.widget.autoscrollviewpager.CircleIndicator;
import com.galdeza.goldenline.util.ResourceUtil;
import com.galdeza.goldenline.util.TextBuilder;
import com.galdeza.goldenline.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class ChooseScreenActivity extends BaseActivity implements ChooseScreenCallback, ChooseScreenView.ScreenSelectListener {

    @BindView(R.id.choosescreen_img_next)
    ImageView mNextScreenPage;
    @BindView(R.id.choosescreen_img_last)
    ImageView mPreviousScreenPage;

    @BindView(R.id.choosescreen_tv_seats)
    TextView mSelectedTv;
    @BindView(R.id.choosescreen_tv_title)
    TextView mScreenTitleTv;
    @BindView(R.id.choosescreen_tv_price)
    TextView mPriceTv;
    private List<ScreenInfoBean> screens = new ArrayList<>();
    private ChooseScreenPresenter presenter;
    /**
     * Holds the live id; readIntentExtras overwrites it with the "data" extra, which is null when
     * that extra is absent.
     */
    private String data = "33";
    private float price;
    private String startTime;
    private String coverUrl;
    private String liveTitle;
    private String desc;
    private AutoScrollViewPager viewPager;
    /**
     * Index of the page currently shown. It is updated by onPageSelected and by the arrow buttons,
     * and the arrows keep it within 0 to screens.size() - 1.
     */
    private int currentIndex = 0;
    /**
     * texts and colors share keys 1 and 2. Key 1 is the current-seat count and key 2 is the
     * "/total" part, and each is paired with the color stored under the same key.
     */
    private SparseArray<String> texts;
    private SparseArray<Integer> colors;

    /**
     * The extra keys written here must match the ones readIntentExtras reads; the live id goes
     * under "data".
     */
    public static void start(Context context, String liveId, float price, String startTime, String coverUrl, String liveTitle, String desc) {
        Intent intent = new Intent(context, ChooseScreenActivity.class);
        intent.putExtra("data", liveId);
        intent.putExtra("price", price);
        intent.putExtra("startTime", startTime);
        intent.putExtra("coverUrl", coverUrl);
        intent.putExtra("liveTitle", liveTitle);
        intent.putExtra("desc", desc);
        context.startActivity(intent);
    }

    private void readIntentExtras() {
        data = getIntent().getStringExtra("data");
        // A missing price extra reads as 0.
        price = getIntent().getFloatExtra("price", 0.00f);
        startTime = getIntent().getStringExtra("startTime");
        coverUrl = getIntent().getStringExtra("coverUrl");
        liveTitle = getIntent().getStringExtra("liveTitle");
        desc = getIntent().getStringExtra("desc");
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, so the type-33 close event can
        // reach this screen for its whole lifetime.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_choosescreen);
        readIntentExtras();
        presenter = new ChooseScreenPresenter();
        presenter.attach(this);
        // The reply arrives through the callback methods, either onScreensLoaded with the halls or
        // showError with a message.
        presenter.loadScreens(data);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("预约选座");
        colors = new SparseArray<>();
        // The keys match those used in texts: key 1 colors the current-seat count and key 2 colors
        // the "/total" part.
        colors.put(1, ResourceUtil.getColor(this, R.color.color_text_ff584b));
        colors.put(2, ResourceUtil.getColor(this, R.color.color_text_7d7d7d));
        mPreviousScreenPage.setOnClickListener(this);
        mNextScreenPage.setOnClickListener(this);
    }

    /**
     * Requires at least one hall, because screens.get(0) throws IndexOutOfBoundsException on an
     * empty list. It also reads colors, which initView fills.
     */
    private void setupScreens() {
        RelativeLayout layout_banner = (RelativeLayout) findViewById(R.id.layout_banner);
        viewPager = (AutoScrollViewPager) layout_banner.findViewById(R.id.viewPager);
        // Views are added in the same order as screens, so pager position i always matches
        // screens.get(i) in onPageSelected.
        List<ChooseScreenView> list = new ArrayList<ChooseScreenView>(screens.size());
        for (int i = 0; i < screens.size(); i++) {
            ScreenInfoBean info = screens.get(i);
            ChooseScreenView view = new ChooseScreenView(this);
            view.setData(this, screens.get(i));
            view.setAreas(info.getAreaCenter(), info.getAreaLeft(), info.getAreaRight(), info.getAreaBottom(), info.getAreaTop());
            list.add(view);
        }
        // The header labels start from the first hall; later pages update them in onPageSelected.
        ScreenInfoBean screenInfoBean = screens.get(0);
        mScreenTitleTv.setText(screenInfoBean.getTitle());
        texts = new SparseArray<>();
        texts.put(1, String.valueOf(screenInfoBean.getCurrentSeats()));
        texts.put(2, "/" + String.valueOf(screenInfoBean.getSeatCount()));
        mSelectedTv.setText(TextBuilder.getInstance().setColors(colors).setTexts(texts).build());
        ScreenPagerAdapter screenAdapter = new ScreenPagerAdapter(list);
        viewPager.setAdapter(screenAdapter);
        viewPager.setCurrentItem(currentIndex);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                currentIndex = i;
                ScreenInfoBean info = screens.get(i);
                texts.clear();
                texts.put(1, String.valueOf(info.getCurrentSeats()));
                texts.put(2, "/" + String.valueOf(info.getSeatCount()));
                mSelectedTv.setText(TextBuilder.getInstance().setColors(colors).setTexts(texts).build());
                mScreenTitleTv.setText(info.getTitle());
                // A price of -1 leaves the previous price text in place. Any other price is shown
                // with two decimals, so 12.5 becomes "12.50".
                if (info.getPrice() != -1) {
                    mPriceTv.setText(String.format("%.2f", (double) info.getPrice()));
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        LinearLayout viewGroup = (LinearLayout) layout_banner.findViewById(R.id.viewGroup);
        layout_banner.setVisibility(View.VISIBLE);
        CircleIndicator mIndicator = new CircleIndicator(this);
        mIndicator.setmDrawableResNormal(R.drawable.circle_unselected);
        mIndicator.setmDrawableResSelected(R.drawable.circle_selected);
        mIndicator.setViewPager(viewPager);
        mIndicator.setPageDotGroup(viewGroup);
        // The number of dots equals the number of halls, one per pager page.
        mIndicator.setItemsCount(screens.size());
        mIndicator.init();
    }

    @Override
    public void showLoading() {
        showProgressDialog("正在拉取厅信息", "请稍候...");
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void showError(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void onScreensLoaded(List<ScreenInfoBean> screens) {
        // The list is cleared and refilled rather than replaced, so setupScreens and the page
        // listener keep reading the same list object.
        this.screens.clear();
        this.screens.addAll(screens);
        setupScreens();
    }

    @Override
    public void onScreenSelected(ScreenInfoBean screen, String liveId) {
        // Forwards the event details read from the intent, together with the chosen hall and the
        // live id given by the hall view.
        ChooseSeatActivity.start(this, data, price, liveId, startTime, screen, coverUrl, liveTitle, desc);
    }

    @Override
    public void onCountChanged(int count) {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.choosescreen_img_next:
                // Each arrow moves one page and stops at the ends; with 3 halls, "next" at index 2
                // does nothing.
                if (currentIndex < screens.size() - 1) {
                    currentIndex++;
                    viewPager.setCurrentItem(currentIndex);
                }
                break;
            case R.id.choosescreen_img_last:
                if (currentIndex > 0) {
                    currentIndex--;
                    viewPager.setCurrentItem(currentIndex);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result returned to this activity closes it as well.
        if (resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @Subscribe
    public void onEventBusCallBack(EventType eventType) {
        // Only events whose type is 33 close this screen; all other events are ignored.
        if (eventType.getType() == 33) {
            finish();
        }
    }
}

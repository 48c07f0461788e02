/*
 * Shows a swipeable banner of OpenVipItem pages with a row of dot indicators and a title line.
 * init inflates the layout and sizes the pager to a 1.9:1 box based on the shorter display side.
 * setData must be called before the banner shows content: it stores the items, restores that
 * height, builds the dots and attaches a BannerPagerAdapter and page listener. dispatchTouchEvent
 * records touch state that the rest of the view can read.
 */
package com.galdeza.goldenline.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.OpenVipItem;
import com.galdeza.goldenline.util.DensityUtil;
import com.galdeza.goldenline.util.ScreenUtil;
import com.galdeza.goldenline.util.ToastUtil;

import java.util.List;

public class OpenVIPBannerView extends RelativeLayout{

	private ViewPager viewPager;
	private BannerPagerAdapter adapter;
	private LinearLayout dotContainer;
	TextView titleView;
	List<OpenVipItem> items;

	private RelativeLayout bannerTitle;
	private RelativeLayout searchLayout;
	private TextView searchButton;

	/**
	 * Static, so the time of the latest touch-down is shared by every instance of this banner.
	 */
	private static long lastTouchTime = 0;

	private float touchStartX = 0;

	private boolean touching = false;
	private boolean autoPlay = true;

	ImageView[] dots;

	Context context;

	int screenWidth = 0;
	int bannerHeight =0;

	private ViewPager.OnPageChangeListener pageChangeListener
			= new BannerPageChangeListener(OpenVIPBannerView.this);

	/**
	 * Chains through the two-argument constructor with null attributes to the three-argument one,
	 * which already sets context and runs init.
	 */
	public OpenVIPBannerView(final Context context) {
		this(context, null);
		this.context = context;
	}

	public OpenVIPBannerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public OpenVIPBannerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	private void init() {
		int width = getResources().getDisplayMetrics().widthPixels;
		int height = getResources().getDisplayMetrics().heightPixels ;
		
		// The shorter side keeps the size the same in portrait and landscape; e.g. 1080x1920 gives
		// width 1080 and height (int)(1080/1.9) = 568.
		int rolewidth = Math.min(width, height);
		int roleheight  = (int) (rolewidth/1.9);
		
		// Inflating with this view as root attaches the children, so the findViewById calls below
		// must come after it.
		LayoutInflater.from(getContext()).inflate(R.layout.view_banner_open_vip, this);
		viewPager = (ViewPager) findViewById(R.id.banner_fcv_scroller);
		viewPager.getLayoutParams().width = rolewidth;
		viewPager.getLayoutParams().height = roleheight;
		screenWidth = ScreenUtil.getScreenWidth(context);
		bannerHeight = DensityUtil.dip2px(context, 221);
		
		dotContainer = (LinearLayout) findViewById(R.id.layout_dot_container);
		titleView = (TextView) findViewById(R.id.tv_banner_title);
		bannerTitle = (RelativeLayout) findViewById(R.id.banner_title_layout);
	}

	private void createDots(int count) {
		// Builds a fresh array and clears old dots, so calling setData again does not stack extra
		// indicators.
		dots = new ImageView[count];
		dotContainer.removeAllViews();

		final int space = ToastUtil.dip2px(getContext(), 3);
		// Each dot is 7dp square with 3dp on both sides, so 13dp of row width per item.
		final int dotSize = ToastUtil.dip2px(getContext(), 7);

		for (int i = 0; i < count; i++) {
			ImageView dot = new ImageView(getContext());
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dotSize, dotSize);
			layoutParams.setMargins(space, 0, space, 0);
			dot.setLayoutParams(layoutParams);
			dots[i] = dot;
			dots[i].setBackgroundResource(R.drawable.ic_banner_dot_normal);
			dotContainer.addView(dot);
		}

	}


	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Only a plain ACTION_DOWN records the time and start X; getAction is not masked, so
			// secondary-pointer actions fall to default.
			lastTouchTime = System.currentTimeMillis();
			touchStartX = ev.getX();
			this.touching = true;
			// Nothing in this class sets autoPlay back to true, so the first touch turns it off
			// for good.
			autoPlay = false;
			break;
		case MotionEvent.ACTION_UP:
			this.touching = false;
			break;
		default:
			break;
		}

		// The event always continues to super, so the pager and children still handle it; the
		// flags only record state.
		return super.dispatchTouchEvent(ev);
	}

	public View getBannerTitle() {
		return bannerTitle != null ? bannerTitle : null;
	}


	public View getSearchButton() {
		return searchButton != null ? searchButton : null;
	}
	public View getSearchLayout() {
		return searchLayout != null ? searchLayout : null;
	}


	public void setData(List<OpenVipItem> items) {
		// Null or empty input collapses the pager to 1px and keeps any earlier items and adapter.
		if (items == null || items.size() <= 0) {
			viewPager.getLayoutParams().height = 1;
			return;
		}

		this.items = items;
		// Restores the init height, undoing an earlier collapse; requestLayout is needed because
		// changing the params alone does not relayout.
		viewPager.getLayoutParams().height = (int) (Math.min(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels) / 1.9);
		viewPager.requestLayout();

		titleView.setText(this.items.get(0).getTitle());

		createDots(this.items.size());
		 adapter = new BannerPagerAdapter(this, this.items);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(pageChangeListener);
		// Starts on a multiple of the item count near 500, e.g. 3 items gives 500 - 2 = 498.
		viewPager.setCurrentItem(500 - 500 % this.items.size());
	}

}

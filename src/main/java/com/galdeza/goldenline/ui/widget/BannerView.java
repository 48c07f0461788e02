/*
 * A home-page carousel that inflates a layout holding a ViewPager, a row of indicator dots and a
 * title, and fills them from a list of HomeProgramItem. setData sizes the pager, builds one dot
 * per item and installs an adapter whose page count is Integer.MAX_VALUE, so each page position
 * maps back to an item by position modulo the item count and the carousel appears endless. The
 * listener registered in setData repaints the dots and title on each page change, using the same
 * modulo mapping. Items whose extend1 is "6" show a fetched advert instead of their own image, and
 * bindAd loads that advert's image, reports its impression URLs and sets a click handler that
 * reports click URLs and opens the landing URL. dispatchTouchEvent records touch state before
 * passing each event on.
 */
package com.galdeza.goldenline.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdeza.analytics.agent.Analytics;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.api.ApiService;
import com.galdeza.goldenline.model.HomeProgramItem;
import com.galdeza.goldenline.model.admodel.AdItemChildBanner;
import com.galdeza.goldenline.model.admodel.AdParent;
import com.galdeza.goldenline.ui.base.BasePagerAdapter;
import com.galdeza.goldenline.util.DensityUtil;
import com.galdeza.goldenline.util.DeviceInfo;
import com.galdeza.goldenline.util.ImageLoader;
import com.galdeza.goldenline.util.LogUtil;
import com.galdeza.goldenline.util.ScreenUtil;
import com.galdeza.goldenline.util.ServiceFactory;
import com.galdeza.goldenline.util.ToastHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.List;

import retrofit.RetrofitError;

/**
 * 轮播广告条
 */
public class BannerView extends RelativeLayout {
	/**
	 * Static, so the value is shared by every BannerView, and each ACTION_DOWN on any of them
	 * overwrites it.
	 */
	private static long lastTouchTime = 0;

	// 轮播广告条
	private ViewPager viewPager;

	/**
	 * Replaced with a new adapter on every non-empty setData call.
	 */
	private BannerPagerAdapter adapter;

	/**
	 * One view per item, in item order, so dots[i] belongs to items.get(i); createIndicators
	 * replaces the array on each setData.
	 */
	private ImageView[] dots;
	private Context context;

	// 当前页面变化监听器
	private ViewPager.h pageChangeListener = new ViewPager.h() {

		@Override
		public void b(int position) {
			// Resets every dot to the unselected image and a 6dp square with 3dp side margins,
			// then selects the dot whose index equals position modulo the item count. For example,
			// with 4 items and position 502, dot 2 is selected because 502 % 4 = 2.
			for (int i = 0; i < dots.length; i++) {
				int margin = ToastHelper.dip2px(getContext(),3);
				int size = ToastHelper.dip2px(getContext(),6);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size,size);
				layoutParams.setMargins(margin, 0, margin, 0);
				dots[i].setLayoutParams(layoutParams);
				dots[i].setImageResource(R.mipmap.banner_nor);
				if (position % items.size() == i) {
					dots[i].setImageResource(R.mipmap.banner_select);
				}
			}
			// The same modulo the adapter uses, so the title matches the image on screen.
			HomeProgramItem item = items.get(position % items.size());
			titleView.setText(item.getTitle());
		}
	};

	// 广告标题
	private TextView titleView;
	// 屏幕宽度
	private int screenWidth = 0;
	// 图片高度
	private int imageHeight = 0;
	// 广告集合
	private List<HomeProgramItem> items;
	// 指示器容器
	private LinearLayout indicatorLayout;
	// 广告条标题
	private RelativeLayout bannerTitleLayout;

	private RelativeLayout searchLayout;

	private TextView searchButton;

	public BannerView(Context context) {
		// The three-argument constructor already stores the context and runs initViews, so the
		// assignment after this call sets the same value again.
		this(context, null);
		this.context = context;
	}

	public BannerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private float touchDownX = 0;
	private boolean touching = false;
	private boolean neverTouched = true;


	/**
	 * Only records touch state; the event is always passed to the superclass unchanged, so the
	 * pager still receives its swipes.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastTouchTime = System.currentTimeMillis();
				touchDownX = event.getX();
				touching = true;
				neverTouched = false;
				break;
			case MotionEvent.ACTION_UP:
				touching = false;
				break;
		}

		return super.dispatchTouchEvent(event);
	}

	public BannerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
	}

	private void initViews() {
		//得到屏幕宽高
		int screenwidth = getResources().getDisplayMetrics().widthPixels;
		int screenheight = getResources().getDisplayMetrics().heightPixels;
		// Passing this as the root attaches the inflated layout to this view, which is why the
		// findViewById calls below can find its children.
		LayoutInflater.from(this.getContext()).inflate(
				R.layout.banner_home, this);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		//设置广告窗口的高度
		int min= Math.min(screenwidth,screenheight);
		viewPager.getLayoutParams().width=min;
		viewPager.getLayoutParams().height=(int)(min / 1.9);
		// These two values are the target decode size passed to ImageLoader.displayResized, not
		// the size of the pager.
		screenWidth = ScreenUtil.getScreenWidth(context);
		imageHeight = DensityUtil.dip2px(context, 221);

		indicatorLayout = (LinearLayout) findViewById(R.id.viewGroup);
		titleView = (TextView) findViewById(R.id.title);
		bannerTitleLayout = (RelativeLayout) findViewById(R.id.bannertitle);
	}

	public View getBannerTitle() {
		return bannerTitleLayout != null ? bannerTitleLayout : null;
	}

	public View getSearchLayout() {
		return searchLayout != null ? searchLayout : null;
	}

	public View getSearchButton() {

		return searchButton != null ? searchButton : null;
	}

	/**
	 * With a non-empty list, this reapplies the pager height, keeps the list, shows the first
	 * title, rebuilds the dots and the adapter, and jumps near the middle of the virtual range. A
	 * null or empty list only shrinks the pager to a height of 1 px.
	 */
	public void setData(List<HomeProgramItem> homeBannerItems) {
		if (homeBannerItems != null && homeBannerItems.size() > 0) {
			viewPager.getLayoutParams().height = (int) (Math.min(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels) / 1.9);
			viewPager.requestLayout();
			this.items = homeBannerItems;
			titleView.setText(items.get(0).getTitle());
			createIndicators(items.size());

			adapter = new BannerPagerAdapter(
					items);
			viewPager.setAdapter(adapter);
			viewPager.setOnPageChangeListener(pageChangeListener);

			// Starts on a multiple of the item count, so the first page shows item 0 and the user
			// can scroll backwards as well. For example, with 3 items: 500 - 500 % 3 = 498, and
			// 498 % 3 = 0.
			int initPage = 500 - 500 % items.size();
			viewPager.setCurrentItem(initPage);
		} else {
			viewPager.getLayoutParams().height = 1;
		}
	}

	/**
	 * 创建指示器
	 *
	 * @param number 指示器数量
	 */
	private void createIndicators(int number) {
		// Clears the old dots first, so calling setData again does not add to the existing dots.
		dots = new ImageView[number];
		indicatorLayout.removeAllViews();
		for (int i = 0; i < number; i++) {
			ImageView imageView = new ImageView(getContext());
			int margin = ToastHelper.dip2px(getContext(),3);
			int size = ToastHelper.dip2px(getContext(),6);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size,size);
			layoutParams.setMargins(margin, 0, margin, 0);
			imageView.setLayoutParams(layoutParams);
			dots[i] = imageView;
			// Every dot starts with the selected image; the page listener later resets all of them
			// but one.
			imageView.setImageResource(R.mipmap.banner_select);
			indicatorLayout.addView(imageView);
		}
	}


	// 轮播条分页适配器
	private class BannerPagerAdapter extends
			BasePagerAdapter<HomeProgramItem> {

		public BannerPagerAdapter(List<HomeProgramItem> list) {
			super(list);
		}

		@Override
		public int getCount() {
			// With at least one item, the pager reports Integer.MAX_VALUE pages, and
			// instantiateItem maps each position back into range with a modulo.
			return (getList() != null && getList().size() > 0) ? Integer.MAX_VALUE
					: 0;
		}

		@Override
		public View instantiateItem(ViewGroup container, int position) {
			// The index comes from getList() but the item is read from items; both refer to the
			// list passed to setData.
			int realPosition = position % getList().size();
			final HomeProgramItem item = items.get(realPosition);
			// Creates a fresh image view for every page instantiation, with the click_refresh
			// drawable as both placeholder and background. FIT_XY stretches the image to fill the
			// page.
			final SimpleDraweeView imageView = new SimpleDraweeView(getContext());
			imageView.getHierarchy().a(R.drawable.click_refresh);
			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			imageView.setLayoutParams(layoutParams);
			imageView.setBackgroundResource(R.drawable.click_refresh);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);

			// Any extend1 other than "6" shows the item's own image and gets a click handler. That
			// handler only logs for "5", reads the URL for "4", and for "2", "1" and "0" sends a
			// distinct analytics event.
			if (!item.getExtend1().equals("6")) {
				if (!TextUtils.isEmpty(item.getImg())) {
					ImageLoader.displayResized(imageView,
							Uri.parse(item.getImg()), screenWidth, imageHeight);
				}
				imageView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if ("5".equals(item.getExtend1())) {
							LogUtil.info("BannerView go htmlAcivity ");
						} else {
							if ("4".equals(item.getExtend1())) {
								String url = item.getUrl();
							} else {
								if ("2".equals(item.getExtend1())) {
									Analytics.onEvent("GSBMasterAndroid");
								} else if ("1".equals(item.getExtend1())) {
									Analytics.onEvent("GSBLivingAndroid");
								} else if ("0".equals(item.getExtend1())) {
									Analytics.onEvent("GSBDemandAndroid");
								}
								String contid = item.getContid();

							}
							LogUtil.info("BannerView 跳转页面 ");
						}
					}
				});
			} else {
				//获取屏幕的长宽
				DisplayMetrics dm = new DisplayMetrics();
				// The display size is sent with the ad request as strings; this local screenWidth
				// hides the field of the same name.
				final WindowManager manager =(WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
				int screenWidth = manager.getDefaultDisplay().getWidth();
				int screenHeight = manager.getDefaultDisplay().getHeight();
				//广告请求
				ApiService api = ServiceFactory.create("https://api.adserver.example/portal-clt",ApiService.class);
				// Asynchronous request. Each time a page for an extend1 "6" item is created, a new
				// request goes out, and its callback binds the result to that page's own
				// imageView.
				api.requestAd("1", "android", Build.VERSION.RELEASE, "46000", "2", "2", "13800000000", DeviceInfo.getDeviceId(context), DeviceInfo.getAndroidId(context), Build.MANUFACTURER, Build.MODEL, screenHeight + "", screenWidth + "", DeviceInfo.getNetworkType(context), DeviceInfo.getLocalIp(context), new retrofit.Callback<AdParent>() {
					@Override
					public void success(AdParent adParent, retrofit.client.Response response) {
						// No seats, or no ads in the first seat, counts as no advert, and the
						// placeholder stays in place.
						if (adParent.getSeats() == null || adParent.getSeats().isEmpty()
								|| adParent.getSeats().get(0).getAds().isEmpty()) {
							LogUtil.info("广告获取失败");
						} else {
							bindAd(imageView,adParent);
						}
					}

					@Override
					public void failure(RetrofitError error) {
						ToastHelper.show(context, "error:" + error.getMessage());
					}
				});

			}
			// The page view is both added to the container and returned as the key object for the
			// pager.
			container.addView(imageView);
			return imageView;
		}
	}

	//广告绑定
	private void bindAd(SimpleDraweeView imageView, AdParent adParent) {
		LogUtil.debug("广告成功了");
		LogUtil.debug("adsData1=" + adParent);
		LogUtil.debug("adsData2="+adParent.getSeats().get(0).getAds().get(0).getBanner().getImage().isEmpty());
		if (!adParent.getSeats().get(0).getAds().get(0).getBanner().getImage().isEmpty()) {
			ImageLoader.display(imageView, Uri.parse(adParent.getSeats().get(0).getAds().get(0).getBanner().getImage()));
		} else {
			ImageLoader.display(imageView, Uri.parse(""));
		}

		if (adParent.getSeats() != null) {
			// Kept final so the click listener below can report on and open this same banner.
			final AdItemChildBanner banner = adParent.getSeats().get(0).getAds().get(0).getBanner();

			//------------------------数据上报和广告点击事件-------------------------//

			//数据上报impressurl
			reportImpressions(banner);

			//广告点击事件
			imageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					//上报点击clickurl
					reportClicks(banner);

					//点击跳转链接landingurl
					openLandingUrl(banner.getLandingurl());
				}
			});

		} else {
			LogUtil.info("广告点击失败");
		}
	}

	//数据上报
	private void reportImpressions(AdItemChildBanner banner) {
		// Sends one asynchronous GET per impression URL; the requests may complete in any order.
		List<String> impressUrls = banner.getImpressurl();
		for (int i = 0; i < impressUrls.size(); i++) {
			String url = impressUrls.get(i);
			sendTrackingRequest(url);
		}
	}

	//广告点击跳转链接
	private void openLandingUrl(String landingUrl) {
		// A null landing URL is only logged; otherwise ACTION_VIEW lets the system choose the app
		// that opens the link.
		if (landingUrl != null) {
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			Uri content_url = Uri.parse(landingUrl);
			intent.setData(content_url);
			context.startActivity(intent);
		} else {
			LogUtil.info("广告点击失败");
		}
	}

	//数据上报
	private void reportClicks(AdItemChildBanner banner) {
		// Same pattern as reportImpressions, but over the click URLs.
		List<String> impressUrls = banner.getClickurl();
		for (int i = 0; i < impressUrls.size(); i++) {
			String url = impressUrls.get(i);
			sendTrackingRequest(url);
		}
	}

	//广告请求回调监听
	private void sendTrackingRequest(String url) {
		// A fire-and-forget GET on a new client; failures are only logged, and nothing is retried.
		Request request = new Request.Builder().url(url).build();

		OkHttpClient client = new OkHttpClient();
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Request request, IOException e) {
				LogUtil.debug("xk===广告请求失败");
			}

			@Override
			public void onResponse(Response response) throws IOException {
				LogUtil.debug("xk===广告请求成功");
				// Closing the body releases the underlying connection.
				response.body().close();
			}
		});
	}
}
